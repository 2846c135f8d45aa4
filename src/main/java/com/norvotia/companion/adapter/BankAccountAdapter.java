/*
 * Lists a user's bank accounts followed by one trailing card for adding another account, using two
 * view types. getItemViewType decides which rows are account rows and which is the add card, and
 * onCreateViewHolder and onBindViewHolder both switch on that type. The holder created for a type
 * is therefore the one cast back when it is bound. Account rows bind placeholder text into the
 * bank-account layout. The add card forwards taps to the RecyclerItemClick given to the
 * constructor.
 */
package com.norvotia.companion.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.LayoutAddMoreBinding;
import com.norvotia.databinding.LayoutCellBankAccountBinding;
import com.norvotia.responsebeans.CardResponse;

import java.util.List;

public class BankAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes: 0 marks the trailing add card and 1 marks an account row.
     */
    private final int ADD_LAYOUT = 0;
    private final int LIST_LAYOUT = 1;
    private Activity activity;
    private List<CardResponse> cardList;
    private RecyclerItemClick recyclerItemClick;

    public BankAccountAdapter(Activity activity, RecyclerItemClick recyclerItemClick) {
        this.activity = activity;
        this.recyclerItemClick = recyclerItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == LIST_LAYOUT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_bank_account, parent, false);
            holder = new ViewResource(v);
        } else {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_more, parent, false);
            holder = new AddMoreViewResource(v1);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The type was set by getItemViewType, so each cast below matches the holder class that
        // onCreateViewHolder built for it.
        if (holder.getItemViewType() == LIST_LAYOUT) {
            ViewResource viewResource = (ViewResource) holder;
            viewResource.bankAccountBinding.tvAccountHolderNameValue.setText("testing");
            viewResource.bankAccountBinding.tvBranchNameValue.setText("Text Branch");
            viewResource.bankAccountBinding.tvAccountNumberValue.setText("Testing");
            viewResource.bankAccountBinding.tvRoutingValue.setText("$20");
        } else if (holder.getItemViewType() == ADD_LAYOUT) {
            AddMoreViewResource viewResource = (AddMoreViewResource) holder;
            viewResource.binding.tvSaveCard.setText(activity.getString(R.string.add_bank_account));
            viewResource.binding.cvSaveCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays right if rows have moved since. For the add card it is the last index.
                    recyclerItemClick.onClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the add card. A null list still yields 1, so the add card
        // shows before any data exists.
        return cardList == null ? 1 : cardList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add card sits at index cardList.size(). With 2 accounts, positions 0 and 1 are
        // account rows and position 2 is the add card. A null or empty list makes position 0 the
        // add card.
        if (cardList != null && cardList.size() > 0 && position != cardList.size()) {
            return LIST_LAYOUT;
        } else {
            return ADD_LAYOUT;
        }
    }

    public class AddMoreViewResource extends RecyclerView.ViewHolder {
        private LayoutAddMoreBinding binding;
        public AddMoreViewResource(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the generated binding to the inflated view, and the
            // holder keeps it so bind calls reach views directly.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public class ViewResource extends RecyclerView.ViewHolder {
        private LayoutCellBankAccountBinding bankAccountBinding;
        public ViewResource(View itemView) {
            super(itemView);
            bankAccountBinding = DataBindingUtil.bind(itemView);
        }
    }

}
