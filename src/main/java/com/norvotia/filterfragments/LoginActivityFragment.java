/*
 * Presents login-activity options from a string array resource as checkable rows and records the
 * checked texts in FilterValues. On each view creation the selection starts as an empty set, the
 * list and adapter are built, and that empty set is published before any click arrives. Row
 * toggles come back through onClick with a type tag, and only type 1 calls edit the set and
 * republish it. Because the list is filled only while building the adapter, onClick depends on
 * onCreateView having run.
 */
package com.norvotia.filterfragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.adapter.FilterCategoriesAdapter;
import com.norvotia.databinding.FragmentFilterListBinding;
import com.norvotia.interfaces.FilterCategoriesClick;
import com.norvotia.utils.FilterValues;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoginActivityFragment extends Fragment implements FilterCategoriesClick {

    private Context context;
    private FragmentFilterListBinding filterListBinding;
    private Set<String> selectedActivity;
    private List<String> list;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        filterListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_list,
                container, false);
        selectedActivity = new HashSet<>();
        initVariables();
        setAdapter();
        // Published after initVariables has replaced the set, so FilterValues holds the same
        // instance that onClick later edits; publishing before that call would leave it holding a
        // set that no click changes.
        FilterValues.setSelectedActivity(selectedActivity);
        return filterListBinding.getRoot();
    }

    private void initVariables() {
        selectedActivity = new HashSet<>();
    }

    private void setAdapter() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        filterListBinding.rvFilterList.setLayoutManager(layoutManager);
        // The 1 given here is the only type onClick acts on.
        FilterCategoriesAdapter categoriesAdapter = new FilterCategoriesAdapter(createList(), this, 1);
        filterListBinding.rvFilterList.setAdapter(categoriesAdapter);
    }

    private List<String> createList() {
        list = new ArrayList<>();
        // getActivity() must be non-null, which holds while the view is being created for an
        // attached fragment.
        String[] activityArray = getActivity().getResources().getStringArray(R.array.login_activity);
        // The adapter receives this same list, so a row position in onClick indexes the text of
        // that row.
        for (int i = 0; i < activityArray.length; i++)
            list.add(activityArray[i]);
        return list;
    }

    @Override
    public void onClick(int position, boolean isChecked, int type) {
        if (type == 1) {
            // Out-of-range positions leave the set unchanged, yet it is still republished below.
            if (list.size() > position) {
                if (isChecked) {
                    // isChecked true selects the row's text and false deselects it. Items are keyed
                    // by text, so duplicate texts collapse into one.
                    selectedActivity.add(list.get(position));
                } else if (selectedActivity.contains(list.get(position))) {
                    selectedActivity.remove(list.get(position));
                }
            }
            FilterValues.setSelectedActivity(selectedActivity);
        }
    }

}
