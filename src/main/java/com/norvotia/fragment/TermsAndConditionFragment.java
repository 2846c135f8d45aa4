/*
 * Shows the terms and conditions text as a full-screen dialog that has a toolbar with a title and
 * a back arrow, and that back arrow dismisses the dialog.
 */
package com.norvotia.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.databinding.FragmentTermsConditionBinding;

/**
 * The terms and conditions, shown over the sign up screen in a full-screen dialog.
 */
public class TermsAndConditionFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which happens after onCreate, so
        // this is where it is set.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding stays local because no view is touched again after creation.
        FragmentTermsConditionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_condition, container, false);
        binding.toolbar.tvTitle.setText(R.string.terms_and_conditions);
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.tvTerms.setText(R.string.terms_and_conditions_text);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // This closes the dialog and uncovers the screen below it, without calling the
                // activity's back handling.
                dismiss();
                break;
        }
    }
}
