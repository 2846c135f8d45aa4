/*
 * Shows one tutorial page as a full-screen image. newInstance stores a drawable resource id in the
 * fragment's arguments, and onCreateView inflates the data-bound layout and sets that id on its
 * image view.
 */
package com.norvotia.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.databinding.FragmentTutorialBinding;

/**
 * One page of the tutorial: a full-page image.
 */
public class TutorialFragment extends Fragment {

    /**
     * Bundle key that newInstance writes the image resource id under and onCreateView reads it
     * back from.
     */
    private static final String ARG_IMAGE = "image";

    /**
     * The id goes in the arguments bundle rather than a field because the framework restores
     * arguments when it recreates a fragment through the no-argument constructor.
     */
    public static TutorialFragment newInstance(int imageRes, int position) {
        TutorialFragment fragment = new TutorialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_IMAGE, imageRes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        FragmentTutorialBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false);
        // Relies on the arguments that newInstance set.
        binding.ivTutorial.setImageResource(getArguments().getInt(ARG_IMAGE));
        return binding.getRoot();
    }
}
