/*
 * Shows a list of images whose relative paths are held in multiImagePath. Each image is loaded
 * with Glide, and a tap on an image is reported by position to a RecyclerItemClick listener. The
 * close icon in the item layout is hidden on every bind, so rows here only display images. A null
 * list gives zero rows.
 */
package com.norvotia.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.R;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.LayoutImageItemBinding;
import com.norvotia.interfaces.WebServices;

import java.util.List;

public class ViewMultiImageAdapter extends RecyclerView.Adapter<ViewMultiImageAdapter.ViewResource> {

    private Activity activity;
    private List<String> multiImagePath;
    private RecyclerItemClick recyclerItemClick;

    public ViewMultiImageAdapter(Activity activity, List<String> list, RecyclerItemClick recyclerItemClick) {
        this.activity = activity;
        this.multiImagePath = list;
        this.recyclerItemClick = recyclerItemClick;
    }

    @Override
    public ViewResource onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_item, parent, false);
        return new ViewResource(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewResource holder, final int position) {
        holder.binding.ivClose.setVisibility(View.GONE);
        // The full address is the string from WebServices.imageHost followed by the stored path.
        // The placeholder shows while the request loads, and dontAnimate turns off Glide's default
        // fade so the image appears at once.
        Glide.with(activity).load(WebServices.imageHost("https://api.appbackend.example")+multiImagePath.get(position)).apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate()).into(holder.binding.ivPicture);
        holder.binding.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the image is tapped, so it follows any moves since
                // binding. RecyclerView returns NO_POSITION (-1) while the row is being removed.
                recyclerItemClick.onClick(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return (multiImagePath == null) ? 0 : multiImagePath.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not shared between rows.
        return position;
    }

    public class ViewResource extends RecyclerView.ViewHolder {
        private LayoutImageItemBinding binding;

        public ViewResource(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }
}
