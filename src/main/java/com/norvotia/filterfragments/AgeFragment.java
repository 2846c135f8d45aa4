/*
 * Shows an age range slider and copies its chosen pair into the shared FilterValues store. When
 * the view is created, the two labels are seeded with 18 and 60, a range listener is attached, and
 * the labels are parsed and pushed once. After that, each slider move rewrites both labels and
 * pushes again, so the labels are the only place the stored pair is read from.
 */
package com.norvotia.filterfragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.norvotia.R;
import com.norvotia.databinding.FragmentAgeFilterBinding;
import com.norvotia.utils.FilterValues;

public class AgeFragment extends Fragment {

    private Context context;
    private FragmentAgeFilterBinding ageFilterBinding;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ageFilterBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_age_filter,
                container, false);
        // setData must run before setAgeValue so the first push parses 18 and 60 rather than
        // whatever text the layout starts with.
        setData();
        setListener();
        setAgeValue();
        return ageFilterBinding.getRoot();
    }

    private void setData() {
        ageFilterBinding.minAge.setText("18");
        ageFilterBinding.maxAge.setText("60");
    }

    private void setListener() {
        ageFilterBinding.crystalRangeSeekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // Only the int part is shown and stored, so a fractional slider value such as 30.7
                // becomes 30.
                ageFilterBinding.minAge.setText("" + minValue.intValue());
                ageFilterBinding.maxAge.setText("" + maxValue.intValue());
                setAgeValue();
            }
        });
    }


    /**
     * Parses the labels rather than the slider; e.g. labels 25 and 40 store {25, 40}. If either
     * label is not a plain integer, the parse throws, the trace is logged and FilterValues is not
     * updated by this call.
     */
    private void setAgeValue() {
        try {
            int[] age = {Integer.parseInt(ageFilterBinding.minAge.getText().toString()),
                    Integer.parseInt(ageFilterBinding.maxAge.getText().toString())};
            FilterValues.setAge(age);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
