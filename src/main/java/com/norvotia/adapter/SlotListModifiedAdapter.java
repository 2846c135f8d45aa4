/*
 * Shows the slots from slots_array as cells in three states: selected (in selectedSlots),
 * available (in availableSlots) and blocked. Users can toggle only the available ones. Binding
 * copies the selected state into the cell's View selected flag, and the click handler reads that
 * flag to decide which way to toggle. It then tells the SlotsClick listener the position and
 * whether the slot was just cleared. The click handler changes only the flag, so new colours
 * appear on the next bind.
 */
package com.norvotia.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.databinding.LayoutCellSlotBinding;
import com.norvotia.interfaces.SlotsClick;

import java.util.List;

public class SlotListModifiedAdapter extends RecyclerView.Adapter<SlotListModifiedAdapter.ViewResource> {


    private List<String> availableSlots;
    private List<String> selectedSlots;
    private SlotsClick recyclerItemClick;
    private Activity activity;
    private String[] slotsList;

    public SlotListModifiedAdapter(Activity activity, SlotsClick recyclerItemClick, List<String> availableSlots, List<String> selectedSlots) {
        this.activity = activity;
        this.recyclerItemClick = recyclerItemClick;
        this.availableSlots = availableSlots;
        this.selectedSlots = selectedSlots;
        slotsList = activity.getResources().getStringArray(R.array.slots_array);
    }

    @Override
    public ViewResource onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_slot, parent, false);
        return new ViewResource(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewResource holder, final int position) {
        holder.binding.tvSlotValue.setText(slotsList[position]);

        // selectedSlots is checked first, so a slot in both lists binds as selected: green, with
        // the flag set to true.
        if (selectedSlots.contains(slotsList[position])) {
            holder.binding.lvSlot.setSelected(true);
            holder.binding.lvSlot.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
            holder.binding.tvSlotValue.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
        } else if (availableSlots.contains(slotsList[position])) {
            holder.binding.lvSlot.setSelected(false);
            holder.binding.lvSlot.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_available_slots));
            holder.binding.tvSlotValue.setTextColor(ContextCompat.getColor(activity, R.color.bg_blocked_slots_text_color));
        }
        else {
            // Slots in neither list are blocked. They show blocked colours, and because the click
            // handler checks availableSlots, taps on them are ignored.
            holder.binding.lvSlot.setSelected(false);
            holder.binding.lvSlot.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_blocked_slots));
            holder.binding.tvSlotValue.setTextColor(ContextCompat.getColor(activity, R.color.bg_blocked_slots_text_color));
        }

        holder.binding.lvSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only slots in availableSlots respond to taps. A slot that is only in
                // selectedSlots shows green but cannot be toggled.
                if (availableSlots.contains(slotsList[holder.getAdapterPosition()])) {
                    // if slot is already selected
                    if (holder.binding.lvSlot.isSelected()){
                        holder.binding.lvSlot.setSelected(false);
                       // The boolean tells which way the toggle went: true when a selected cell
                       // was just cleared, false when it was just selected. For a cell bound as
                       // selected, the first tap sends true and a second tap sends false.
                       recyclerItemClick.onClick(holder.getAdapterPosition(),true);
                    }
                    // if not selected
                    else{
                        holder.binding.lvSlot.setSelected(true);
                        recyclerItemClick.onClick(holder.getAdapterPosition(),false);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return (slotsList == null) ? 0 : slotsList.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the position it was created for.
        return position;
    }

    class ViewResource extends RecyclerView.ViewHolder {
        LayoutCellSlotBinding binding;

        ViewResource(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }


}
