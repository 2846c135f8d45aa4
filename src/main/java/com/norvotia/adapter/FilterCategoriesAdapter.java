/*
 * Lists filter category names as checkboxes and reports each check or uncheck to a
 * FilterCategoriesClick, together with the row position and the tab index fixed when the adapter
 * was built.
 */
package com.norvotia.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.norvotia.R;
import com.norvotia.databinding.LayoutCellFilterCategoryBinding;
import com.norvotia.interfaces.FilterCategoriesClick;

import java.util.List;

public class FilterCategoriesAdapter extends RecyclerView.Adapter<FilterCategoriesAdapter.ViewResource> {

    private FilterCategoriesClick categoriesClick;
    private List<String> list;
    /**
     * Passed back unchanged with every callback, so the listener learns which tab this adapter was
     * built for.
     */
    private int selectedTab;

    public FilterCategoriesAdapter(List<String> list, FilterCategoriesClick categoriesClick, int selectedTab) {
        this.list = list;
        this.categoriesClick = categoriesClick;
        this.selectedTab = selectedTab;
    }

    @Override
    public ViewResource onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_filter_category, parent, false);
        return new ViewResource(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewResource holder, int position) {
        holder.binding.checkbox.setText(list.get(position));
        // The listener is set after the text on every bind and replaces any earlier one; it fires
        // for user taps and also for any setChecked call made in code.
        holder.binding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This is the adapter position at the moment of the change, not the bound one, so
                // the index matches the current list.
                categoriesClick.onClick(holder.getAdapterPosition(), isChecked, selectedTab);
            }
        });

    }

    // Each row gets its own view type, so holders are never reused across rows.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return list.size();
    }


    public class ViewResource extends RecyclerView.ViewHolder {

        private LayoutCellFilterCategoryBinding binding;

        public ViewResource(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
