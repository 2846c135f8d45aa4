/*
 * Shows every time slot from the slots_array string resource as a cell and colours each cell by
 * one of three cases: it is the start time, it is in selectedSlots, or neither. Taps on selected
 * slots are reported through SlotsClick. Binding reads startTime and selectedSlots each time a
 * cell is bound, and the click handler checks selectedSlots again when tapped, so changes to the
 * shared list show on the next bind or tap. isEndTime is passed back unchanged with every
 * callback, so the listener can tell which picker the tap came from.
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

import java.util.Calendar;
import java.util.List;

public class SlotListAdapter extends RecyclerView.Adapter<SlotListAdapter.ViewResource> {


    private String startTime,currentTime;
    private List<String> selectedSlots;
    private SlotsClick recyclerItemClick;
    private Activity activity;
    private String[] slotsList;
    private boolean isEndTime;
    private Calendar calendar;

    public SlotListAdapter(Activity activity, SlotsClick recyclerItemClick, String startTime, List<String> selectedSlots, boolean isEndTime) {
        this.activity = activity;
        this.recyclerItemClick = recyclerItemClick;
        this.startTime = startTime;
        this.selectedSlots = selectedSlots;
        this.isEndTime = isEndTime;
        calendar = Calendar.getInstance();
        // The slot array is loaded once here, and getItemCount and every bind index into it, so
        // row positions are array indexes.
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

        // startTime takes priority over selectedSlots: a slot equal to startTime, ignoring case,
        // gets dark green even if it is also selected. A null startTime goes straight to the list
        // check.
        if (startTime != null && startTime.equalsIgnoreCase(slotsList[position])) {
            holder.binding.lvSlot.setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_green));
            holder.binding.tvSlotValue.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
        } else if (selectedSlots.contains(slotsList[position])) {
            holder.binding.lvSlot.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
            holder.binding.tvSlotValue.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
        } else{
            // Slots in neither case get the blocked colours. Every branch sets both background and
            // text colour, so a reused cell keeps no colour from its previous row.
            holder.binding.lvSlot.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_blocked_slots));
            holder.binding.tvSlotValue.setTextColor(ContextCompat.getColor(activity, R.color.bg_blocked_slots_text_color));
        }

        holder.binding.lvSlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read when the cell is tapped, not taken from the bound
                // position, so the index matches the row's current place. Taps on slots outside
                // selectedSlots do nothing. A tap on a listed slot turns the cell dark green at
                // once and passes its position with isEndTime to the listener.
                if (selectedSlots.contains(slotsList[holder.getAdapterPosition()])) {
                    holder.binding.lvSlot.setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_green));
                    holder.binding.tvSlotValue.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    recyclerItemClick.onClick(holder.getAdapterPosition(), isEndTime);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return (slotsList == null) ? 0 : slotsList.length;
    }

    class ViewResource extends RecyclerView.ViewHolder {
        LayoutCellSlotBinding binding;

        ViewResource(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }


}
