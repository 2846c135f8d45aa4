/*
 * Lists saved payment cards followed by one add-card row, and reports taps on that row by its
 * adapter position. Each card shows its brand, a masked number ending in its last four digits, and
 * its expiry month and year. Card rows get no click handling here; only the add row calls back.
 */
package com.norvotia.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.LayoutAddMoreBinding;
import com.norvotia.databinding.LayoutSavedCardsBinding;
import com.norvotia.responsebeans.CardResponse;
import com.norvotia.utils.CommonUtils;

import java.util.List;

public class SavedCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; the adapter then shows only the add row.
     */
    private List<CardResponse> cardList;
    private RecyclerItemClick recyclerItemClick;
    private final int ADD_LAYOUT = 0;
    private final int LIST_LAYOUT = 1;

    public SavedCardAdapter(List<CardResponse> cardList, RecyclerItemClick recyclerItemClick) {
        this.cardList = cardList;
        this.recyclerItemClick = recyclerItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than LIST_LAYOUT gets the add-card holder.
        if (viewType == LIST_LAYOUT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_saved_cards, parent, false);
            holder = new ViewResource(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_more, parent, false);
            holder = new AddMoreViewResource(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == LIST_LAYOUT) {
            ViewResource viewResource = (ViewResource) holder;
            // A card row is filled in only while its position is inside the list.
            if (cardList.size() > position) {
                viewResource.savedCardsBinding.tvCardType.setText(cardList.get(position).getBrand());
                // Only the last four digits are shown, after a fixed mask prefix.
                viewResource.savedCardsBinding.tvCardNumber.setText("xxxxxxxxxxxx" + cardList.get(position).getLast4());
                // The month goes through CommonUtils.addZero before it is joined to the year with
                // a slash.
                viewResource.savedCardsBinding.tvExpiry.setText(CommonUtils.addZero(cardList.get(position).getExp_month()) + "/" + cardList.get(position).getExp_year());
            }
        } else if (holder.getItemViewType() == ADD_LAYOUT) {
            AddMoreViewResource viewResource = (AddMoreViewResource) holder;
            viewResource.binding.cvSaveCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported position equals the number of cards, for example 2 when two
                    // cards are saved.
                    recyclerItemClick.onClick(holder.getAdapterPosition());
                }
            });
        }
    }

    // The row after the last card is the add-card button.
    @Override
    public int getItemViewType(int position) {
        Log.e("positon",String.valueOf(position));
        // With two cards, positions 0 and 1 are LIST_LAYOUT and position 2 is ADD_LAYOUT; with an
        // empty or null list, position 0 is ADD_LAYOUT.
        return cardList != null && cardList.size() > 0 && position != cardList.size() ? LIST_LAYOUT : ADD_LAYOUT;
    }


    @Override
    public int getItemCount() {
        // One more row than there are cards, for the add button; a null list counts as zero cards.
        return cardList == null ? 1 : cardList.size() + 1;
    }

    public class ViewResource extends RecyclerView.ViewHolder {

        private LayoutSavedCardsBinding savedCardsBinding;

        public ViewResource(@NonNull View itemView) {
            super(itemView);
            savedCardsBinding = DataBindingUtil.bind(itemView);
        }
    }

    public class AddMoreViewResource extends RecyclerView.ViewHolder {

        private LayoutAddMoreBinding binding;

        public AddMoreViewResource(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
