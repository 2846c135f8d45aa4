/*
 * Shows a list of earning transactions, one card per row, with transaction id, booking date,
 * counterpart name and price. Rows alternate between two background colours. userType decides
 * whose name is shown. For "client" it is the escort's, and for any other value the user's.
 */
package com.norvotia.companion.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.R;
import com.norvotia.databinding.LayoutCellMyEarningBinding;
import com.norvotia.responsebeans.MyEarningResponse;

import java.util.List;

public class MyEarningAdapter extends RecyclerView.Adapter<MyEarningAdapter.ViewResource> {
    private Context context;
    private String userType;
    private List<MyEarningResponse.DataBean.TransactionBean> transactionBeans;

    /**
     * userType is compared case-insensitively while binding, so it must not be null.
     */
    public MyEarningAdapter(Context context, List<MyEarningResponse.DataBean.TransactionBean> transactionBeans, String userType) {
        this.context = context;
        this.transactionBeans = transactionBeans;
        this.userType = userType;
    }

    @Override
    public ViewResource onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_my_earning, parent, false);
        return new ViewResource(v);
    }

    @Override
    public void onBindViewHolder(ViewResource holder, int position) {
        // Even positions use color_background and odd ones white. Rows 0, 2 and 4 are tinted and
        // rows 1 and 3 are plain.
        if (position % 2 == 0) {
            holder.binding.cvMainLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_background));
        } else {
            holder.binding.cvMainLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        }
        // A null or empty transaction id is shown as "--". Setting text in both branches also
        // clears any id left on a recycled view.
        if (transactionBeans.get(position).getTransactionId() != null && transactionBeans.get(position).getTransactionId().length() > 0) {
            holder.binding.tvTransactionId.setText(transactionBeans.get(position).getTransactionId());
        }else {
            holder.binding.tvTransactionId.setText("--");
        }
        holder.binding.tvBookingDate.setText(transactionBeans.get(position).getBookingDate());
        // "client", "Client" and "CLIENT" all select the escort's name, and every other value
        // selects the user's.
        if (userType.equalsIgnoreCase("client")) {
            holder.binding.tvClientName.setText(transactionBeans.get(position).getEscortId().getUserName());
        } else {
            holder.binding.tvClientName.setText(transactionBeans.get(position).getUserId().getUserName());
        }
        // The price is joined to a "$" sign as given, with no number formatting, so 20 shows as
        // "$20".
        holder.binding.tvBookingPrice.setText("$" + transactionBeans.get(position).getBookingPrice());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return transactionBeans == null ? 0 : transactionBeans.size();
    }

    public class ViewResource extends RecyclerView.ViewHolder {
        private LayoutCellMyEarningBinding binding;

        public ViewResource(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
