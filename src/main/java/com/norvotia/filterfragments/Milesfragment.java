/*
 * Drives a single-value distance slider and stores its value in FilterValues as miles. Setup sets
 * the header text, attaches a listener, and parses the value label once to store a starting value.
 * Later slider moves write the new int into the label and store it again, so the label text
 * decides the stored value.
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

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.norvotia.R;
import com.norvotia.databinding.FragmentMilesFilterBinding;
import com.norvotia.utils.FilterValues;

public class Milesfragment extends Fragment {

    private Context context;
    private FragmentMilesFilterBinding milesFilterBinding;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        milesFilterBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_miles_filter,
                container, false);
        milesFilterBinding.tvTopText.setText(getString(R.string.miles));
        setListener();
        // Runs before any slider move, so the first stored value is whatever the label shows from
        // the layout.
        setMilesValue();
        return milesFilterBinding.getRoot();
    }

    private void setListener() {
        milesFilterBinding.milesSeekBar.setOnSeekbarChangeListener(new OnSeekbarChangeListener() {
            @Override
            public void valueChanged(Number value) {
                // A null value is ignored, leaving both the label and the stored miles unchanged.
                if (value != null) {
                    milesFilterBinding.tvMilesValue.setText("" + value.intValue());
                    setMilesValue();
                }
            }
        });

    }

    /**
     * If the label is empty or not a plain integer, the parse throws, the trace is logged and
     * FilterValues keeps its prior miles value.
     */
    private void setMilesValue() {
        try {
            int milesValue = Integer.parseInt(milesFilterBinding.tvMilesValue.getText().toString());
            FilterValues.setMiles(milesValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
