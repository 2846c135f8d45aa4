/*
 * Lists companion categories from a string array resource as checkable rows and keeps the set of
 * checked names in FilterValues. On each view creation it builds a fresh empty set, fills the list
 * and adapter, and publishes that empty set, which replaces any earlier selection. The adapter
 * reports toggles through onClick with a type tag; a type 0 call adds or removes the row's text
 * and publishes the same set again. The list field is filled only by createList during setAdapter,
 * so onClick relies on the view having been created first.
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CategoryFragment extends Fragment implements FilterCategoriesClick {

    private Context context;
    private FragmentFilterListBinding filterListBinding;
    private Set<String> selectedCategory;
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
        // A new set per view creation means a selection does not survive the view being rebuilt.
        selectedCategory = new HashSet<>();
        setAdapter();
        // Published before any click, so FilterValues holds an empty selection rather than
        // whatever it held before.
        FilterValues.setSelectedCategory(selectedCategory);
        return filterListBinding.getRoot();
    }

    private void setAdapter() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        filterListBinding.rvFilterList.setLayoutManager(layoutManager);
        // onClick only acts on type 0, matching the 0 given to the adapter here.
        FilterCategoriesAdapter categoriesAdapter = new FilterCategoriesAdapter(createList(), this, 0);
        filterListBinding.rvFilterList.setAdapter(categoriesAdapter);
    }

    private List<String> createList() {
        list = new ArrayList<>();
        // getActivity() must be non-null here, which holds while the fragment is attached and
        // creating its view.
        String[] categoryArray = getActivity().getResources().getStringArray(R.array.companion_category);
        list.addAll(Arrays.asList(categoryArray));
        return list;
    }

    @Override
    public void onClick(int position, boolean isChecked, int type) {
        if (type == 0) {
            // A position at or past the list size changes nothing, but the unchanged set is still
            // published below.
            if (list.size() > position) {
                if (isChecked) {
                    selectedCategory.add(list.get(position));
                } else if (selectedCategory.contains(list.get(position))) {
                    selectedCategory.remove(list.get(position));
                }
            }
            // The same set instance is handed over on every call, so FilterValues sees each edit
            // made here.
            FilterValues.setSelectedCategory(selectedCategory);
        }
    }

}
