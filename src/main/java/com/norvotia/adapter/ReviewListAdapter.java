/*
 * Binds reviews into rows that show the reviewed escort's name and avatar, the star rating, the
 * review date and time, and the comment, and reports row taps by adapter position. One layer of
 * each rating bar is tinted yellow on every bind, and an empty comment falls back to a placeholder
 * string.
 */
package com.norvotia.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.R;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.LayoutCellReviewBinding;
import com.norvotia.responsebeans.GetReviewResponse;
import com.norvotia.utils.CommonUtils;

import java.util.List;

public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ViewResource> {
    private Activity activity;
    private List<GetReviewResponse.DataBean.ReviewsBean> dataBean;
    private RecyclerItemClick recyclerItemClick;


    public ReviewListAdapter(Activity activity, List<GetReviewResponse.DataBean.ReviewsBean> dataBean, RecyclerItemClick recyclerItemClick) {
        this.activity = activity;
        this.dataBean = dataBean;
        this.recyclerItemClick = recyclerItemClick;
    }

    @NonNull
    @Override
    public ViewResource onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_review, parent, false);
        return new ViewResource(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewResource holder, int position) {
        // Applied on every bind, so a recycled holder's bar is tinted as well.
        changeRatingBarColor(activity, holder.binding.ratingBar);
        // getEscortId must return a non-null object that carries the escort's name and avatar.
        holder.binding.tvName.setText(dataBean.get(position).getEscortId().getUserName());
        Glide.with(activity).load(dataBean.get(position).getEscortId().getAvatar()).apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate()).into(holder.binding.ivProfileImage);
        holder.binding.ratingBar.setRating(dataBean.get(position).getRating());
        // Date and time both come from the same createdAt string through CommonUtils, so they
        // describe one moment.
        holder.binding.tvDate.setText(CommonUtils.getDateFromString(dataBean.get(position).getCreatedAt()));
        holder.binding.tvTime.setText(CommonUtils.getTimeFromString(dataBean.get(position).getCreatedAt()));
        // A null or empty comment shows the no_description_available string instead of a blank
        // field.
        if (dataBean.get(position).getComment() != null && dataBean.get(position).getComment().length() > 0) {
            holder.binding.tvDescription.setText(dataBean.get(position).getComment());
        } else {
            holder.binding.tvDescription.setText(activity.getString(R.string.no_description_available));
        }
        holder.binding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerItemClick.onClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Expects the progress drawable to be a LayerDrawable with at least three layers, or the cast
     * or the index lookup fails. Layer index 2 gets a yellow SRC_ATOP filter, which keeps its
     * shape and replaces its colour.
     */
    private void changeRatingBarColor(Activity activity, AppCompatRatingBar ratingBar) {
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(activity, R.color.yellow), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return dataBean == null ? 0 : dataBean.size();
    }

    class ViewResource extends RecyclerView.ViewHolder {

        LayoutCellReviewBinding binding;

        ViewResource(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
