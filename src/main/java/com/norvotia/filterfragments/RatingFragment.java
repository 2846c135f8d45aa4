/*
 * Lets the user toggle any of five rating rows and keeps the set of toggled star counts, as the
 * strings "1" to "5", in FilterValues. Every row uses this fragment as its click listener; onClick
 * maps the view id to that row, its rating bar and its star count. changeReviewStars then flips
 * the row's look using the row's selected flag, while setRating flips set membership by whether
 * the set already holds the number. The flag and the set are toggled separately, so both must
 * change together through changeReviewStars to keep agreeing. Nothing is published to FilterValues
 * until the first click.
 */
package com.norvotia.filterfragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvotia.R;
import com.norvotia.databinding.FragmentRatingFilterBinding;
import com.norvotia.utils.FilterValues;

import java.util.HashSet;
import java.util.Set;

public class RatingFragment extends Fragment implements View.OnClickListener {

    private Context context;
    private FragmentRatingFilterBinding ratingFilterBinding;
    /**
     * Holds star counts as text; e.g. tapping rows two and five once each leaves {"2", "5"}.
     */
    private Set<String> selectedRating;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ratingFilterBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_rating_filter,
                container, false);
        // initVariables runs before the listeners are attached, so any click finds the set already
        // created.
        initVariables();
        setListeners();
        return ratingFilterBinding.getRoot();
    }

    private void initVariables() {
        selectedRating = new HashSet<>();
    }

    private void setListeners() {
        ratingFilterBinding.lvRatingOne.setOnClickListener(this);
        ratingFilterBinding.lvRatingTwo.setOnClickListener(this);
        ratingFilterBinding.lvRatingThree.setOnClickListener(this);
        ratingFilterBinding.lvRatingFour.setOnClickListener(this);
        ratingFilterBinding.lvRatingFive.setOnClickListener(this);
    }

    /**
     * isSelected is the row's state before this tap: a selected row becomes unselected with the
     * unfilled background and primary-colored stars, and an unselected row becomes selected with
     * the filled background and white stars.
     */
    private void changeReviewStars(LinearLayout linearLayout, AppCompatRatingBar
            appCompatRatingBar, boolean isSelected, int selectedValue) {
        Drawable drawable = appCompatRatingBar.getProgressDrawable();
        // mutate() gives this bar's drawable its own state, so the color filter set below does not
        // tint other views built from the same drawable.
        drawable.mutate();
        // The set is toggled before the look changes and does not depend on isSelected.
        setRating(selectedValue);
        if (isSelected) {
            linearLayout.setSelected(false);
            linearLayout.setBackground(ContextCompat.getDrawable(getActivity(),
                    R.drawable.bg_rating_bar_unfilled));
            drawable.setColorFilter(ContextCompat.getColor(getActivity(),
                    R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        } else {
            linearLayout.setSelected(true);
            linearLayout.setBackground(ContextCompat.getDrawable(getActivity(),
                    R.drawable.bg_rating_bar_filled));
            drawable.setColorFilter(ContextCompat.getColor(getActivity(),
                    android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Toggles by the decimal text of the value; e.g. 3 adds "3" when absent and removes it when
     * present. The set is republished after every call, and it is published as null if it was
     * never created.
     */
    private void setRating(int selectedValue) {
        if (selectedRating != null && selectedRating.contains("" + selectedValue)) {
            selectedRating.remove("" + selectedValue);
        } else if (selectedRating != null)
            selectedRating.add("" + selectedValue);
        FilterValues.setSelectedRating(selectedRating);
    }

    @Override
    public void onClick(View view) {
        // Each case passes that row's own layout, rating bar and star count; an id that matches no
        // case does nothing.
        switch (view.getId()) {
            case R.id.lv_rating_five:
                changeReviewStars(ratingFilterBinding.lvRatingFive, ratingFilterBinding.ratingBarFive,
                        ratingFilterBinding.lvRatingFive.isSelected(), 5);
                break;

            case R.id.lv_rating_four:
                changeReviewStars(ratingFilterBinding.lvRatingFour, ratingFilterBinding.ratingBarFour,
                        ratingFilterBinding.lvRatingFour.isSelected(), 4);
                break;

            case R.id.lv_rating_one:
                changeReviewStars(ratingFilterBinding.lvRatingOne, ratingFilterBinding.ratingBarOne,
                        ratingFilterBinding.lvRatingOne.isSelected(), 1);
                break;

            case R.id.lv_rating_three:
                changeReviewStars(ratingFilterBinding.lvRatingThree, ratingFilterBinding.ratingBarThree,
                        ratingFilterBinding.lvRatingThree.isSelected(), 3);
                break;

            case R.id.lv_rating_two:
                changeReviewStars(ratingFilterBinding.lvRatingTwo, ratingFilterBinding.ratingBarTwo,
                        ratingFilterBinding.lvRatingTwo.isSelected(), 2);
                break;

        }
    }

}
