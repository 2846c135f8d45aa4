/*
 * Reuses the age range layout as a price picker from 1 to 500 and keeps the chosen pair in
 * FilterValues. Setup sets the header, the slider bounds and the "$1" and "$500" labels, attaches
 * the listener, then parses the labels once so the first push is {1, 500}. Each later slider move
 * rewrites both labels with a dollar prefix and pushes again.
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

public class PriceFragment extends Fragment {

    private Context context;
    private FragmentAgeFilterBinding filterBinding;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        filterBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_age_filter,
                container, false);
        // setValues must run before setPriceValue so the first parse reads the dollar labels set
        // there.
        setValues();
        setListener();
        setPriceValue();
        return filterBinding.getRoot();
    }

    private void setValues() {
        filterBinding.tvTopText.setText(getString(R.string.price));
        filterBinding.crystalRangeSeekBar.setMaxValue(500);
        filterBinding.crystalRangeSeekBar.setMinValue(1);
        // The labels carry the same 1 and 500 as the bounds, so the first stored pair spans the
        // whole range.
        filterBinding.minAge.setText("$1");
        filterBinding.maxAge.setText("$500");
    }

    private void setListener() {
        filterBinding.crystalRangeSeekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // The "$" prefix written here is what setPriceValue strips before parsing.
                filterBinding.minAge.setText("$" + minValue.intValue());
                filterBinding.maxAge.setText("$" + maxValue.intValue());
                setPriceValue();
            }
        });
    }

    /**
     * Strips "$" and parses; e.g. labels "$20" and "$350" give {20, 350}, min first. Any other
     * character left in the text makes the parse throw, which is logged and skips the update.
     */
    private void setPriceValue() {
        try {
            String maxPrice = filterBinding.maxAge.getText().toString().replace("$", "");
            String minPrice = filterBinding.minAge.getText().toString().replace("$", "");
            int[] priceValue = {Integer.parseInt(minPrice),
                    Integer.parseInt(maxPrice)};
            FilterValues.setPrice(priceValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
