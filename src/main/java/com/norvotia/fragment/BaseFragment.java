package com.norvotia.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.norvotia.utils.PrefManager;

/**
 * Base of the client's fragments: prefManager is ready from onAttach on.
 */
public class BaseFragment extends Fragment {

    protected PrefManager prefManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        prefManager = PrefManager.getInstance(context);
    }
}
