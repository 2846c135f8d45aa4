/*
 * Shows a static about page with a toolbar whose back arrow acts like the system back button. The
 * layout is inflated through data binding without being attached to the container. The binding is
 * kept only as a local, since nothing on the page changes after creation.
 */
package com.norvotia.companion.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.databinding.FragmentAboutCompanionBinding;

/**
 * The about page, opened from the settings.
 */
public class AboutCompanionFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAboutCompanionBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_companion, container, false);
        binding.toolbar.tvTitle.setText(R.string.about);
        binding.toolbar.ivBack.setOnClickListener(this);
        binding.tvAbout.setText(R.string.about_companion_text);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Hands back to the host activity, which pops this fragment if it is on the back
                // stack. getActivity returns null while the fragment is detached.
                getActivity().onBackPressed();
                break;
        }
    }
}
