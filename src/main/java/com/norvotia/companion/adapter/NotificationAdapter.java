/*
 * Shows notifications in swipeable rows with the sender's avatar, a message whose leading name is
 * set in black, and a relative time. Swipe state is kept per notification id through a shared
 * ViewBinderHelper. Dragging is locked on every row, so the swipe layout is moved only by that
 * helper. Tapping a row calls onAddClick and tapping its delete area calls onCloseClick, both with
 * the adapter position at tap time.
 */
package com.norvotia.companion.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.norvotia.R;
import com.norvotia.databinding.LayoutCellNotificationBinding;
import com.norvotia.interfaces.MultiImageAddOrRemoveClick;
import com.norvotia.responsebeans.NotificationResponse;
import com.norvotia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewResource> {
    /**
     * Holds one helper for the whole adapter, because it remembers which swipe layouts are open by
     * id across recycled views.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private List<NotificationResponse.DataBeanX> mDataSet = new ArrayList<>();
    private Activity activity;
    private MultiImageAddOrRemoveClick recyclerItemClick;

    public NotificationAdapter(Activity activity, List<NotificationResponse.DataBeanX> mDataSet, MultiImageAddOrRemoveClick recyclerItemClick) {
        this.mDataSet = mDataSet;
        this.activity = activity;
        this.recyclerItemClick = recyclerItemClick;
    }

    @Override
    public ViewResource onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_notification, parent, false);
        return new ViewResource(v);
    }

    @Override
    public void onBindViewHolder(final ViewResource holder, final int position) {
        NotificationResponse.DataBeanX data = mDataSet.get(position);
        // Locks the row against drag gestures.
        holder.binding.swipeLayout.setLockDrag(true);
        // Binds the layout under the notification's _id, so a recycled view takes on the open or
        // closed state stored for this item rather than the state of the previous one.
        binderHelper.bind(holder.binding.swipeLayout, data.get_id());

        if (mDataSet != null && position >= 0 && position < mDataSet.size()) {
            Glide.with(activity).load(mDataSet.get(position).getData().getAvatar()).apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate()).into(holder.binding.ivProfileImage);
            setSpannableString(mDataSet.get(position).getBody(), holder.binding.tvMessage, mDataSet.get(position).getData().getName());
            // The name field is cleared because the sender's name is shown inside the message text
            // instead.
            holder.binding.tvName.setText("");
            holder.binding.tvTime.setText(CommonUtils.getDifferenceBetweenTime(mDataSet.get(position).getCreatedAt()));
        }
        holder.binding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row tap is reported through onAddClick with the live adapter position.
                recyclerItemClick.onAddClick(holder.getAdapterPosition());
            }
        });

        holder.binding.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete area reports onCloseClick, so the listener decides how to remove the
                // item.
                recyclerItemClick.onCloseClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Colours the first name.length() characters of body black. The name is assumed to lead the
     * message.
     */
    private void setSpannableString(String body, TextView textView, String name) {
        SpannableString ss = new SpannableString(body);
        if (name == null) {
            // With no name given, the first whitespace-separated word of the body is used. For
            // "Guest booked you" that is "Guest", so characters 0 to 5 turn black.
            name = body.split("\\s+")[0];
        }
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ss);
        // LinkMovementMethod lets any clickable spans in the text receive taps, and the
        // transparent highlight stops the pressed text from being tinted.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public class ViewResource extends RecyclerView.ViewHolder {
        private LayoutCellNotificationBinding binding;

        public ViewResource(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
