/*
 * Shows chosen images after a single add tile and passes taps back to the caller: the add tile
 * asks for a new image, each image's close icon asks to remove it, and tapping an image reports
 * its position. The add tile always sits at position 0, so positions are one higher than
 * multiImagePath indexes, and the caller must convert them back. Paths are relative and get the
 * image host prefix before loading. Adding is refused once five paths are held.
 */
package com.norvotia.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.R;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.LayoutAddImageBinding;
import com.norvotia.databinding.LayoutImageItemBinding;
import com.norvotia.interfaces.MultiImageAddOrRemoveClick;
import com.norvotia.interfaces.WebServices;

import java.util.List;

public class MultiImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Shared with the caller; its size drives the item count and the five-image limit, and changes
     * to it show after a notify call.
     */
    private List<String> multiImagePath;
    private MultiImageAddOrRemoveClick imageAddOrRemoveClick;
    /**
     * View types of the add tile and of the image tiles.
     */
    private final int ADD_LAYOUT = 0;
    private final int IMAGE_LAYOUT = 1;
    private RecyclerItemClick recyclerItemClick;

    public MultiImageAdapter(Activity activity, MultiImageAddOrRemoveClick imageAddOrRemoveClick, List<String> multiImagePath, RecyclerItemClick recyclerItemClick) {
        this.activity = activity;
        this.imageAddOrRemoveClick = imageAddOrRemoveClick;
        this.multiImagePath = multiImagePath;
        this.recyclerItemClick = recyclerItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than ADD_LAYOUT gets the image tile holder.
        if (viewType == ADD_LAYOUT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_image, parent, false);
            holder = new ViewResource(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_item, parent, false);
            holder = new ImageViewResource(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ADD_LAYOUT) {
            ViewResource viewResource = (ViewResource) holder;
            viewResource.addImageBinding.ivAddImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit is checked at tap time against the current list size: with five
                    // paths the toast shows and onAddClick is not called; otherwise onAddClick
                    // receives ADD_LAYOUT, which is 0.
                    if (multiImagePath.size() >= 5) {
                        Toast.makeText(activity, "Can not Select more than Five Images", Toast.LENGTH_SHORT).show();
                    } else
                        imageAddOrRemoveClick.onAddClick(ADD_LAYOUT);
                }
            });
        } else if (holder.getItemViewType() == IMAGE_LAYOUT) {
            ImageViewResource viewResource = (ImageViewResource) holder;
            viewResource.binding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position, which is the path index plus one; for example,
                    // closing the first image reports 1.
                    imageAddOrRemoveClick.onCloseClick(holder.getAdapterPosition());
                }
            });
            // Position 0 is the add button, so image paths are offset by one.
            Glide.with(activity).load(WebServices.imageHost("https://api.example") + multiImagePath.get(position - 1)).apply(new RequestOptions().placeholder(R.drawable.placeholder_profile)).into(viewResource.binding.ivPicture);
            viewResource.binding.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reports the position captured when the row was bound, which is also one
                    // higher than the path index.
                    recyclerItemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the add tile; with two paths, positions 1 and 2 show paths 0 and 1.
        return position == 0 ? ADD_LAYOUT : IMAGE_LAYOUT;
    }

    @Override
    public int getItemCount() {
        // One extra row for the add tile, so an empty list still shows it.
        return multiImagePath.size() + 1;
    }


    public class ViewResource extends RecyclerView.ViewHolder {

        private LayoutAddImageBinding addImageBinding;

        public ViewResource(@NonNull View itemView) {
            super(itemView);
            addImageBinding = DataBindingUtil.bind(itemView);
        }
    }

    public class ImageViewResource extends RecyclerView.ViewHolder {

        private LayoutImageItemBinding binding;

        public ImageViewResource(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
