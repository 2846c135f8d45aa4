/*
 * Supplies a ViewPager with one page per image path. Each page is a data-bound layout whose image
 * Glide loads from the host prefix plus the path, showing a placeholder meanwhile. A tap calls
 * back with that page's position. The page view itself serves as the key object: it is added in
 * instantiateItem, matched by identity and removed in destroyItem.
 */
package com.norvotia.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.R;
import com.norvotia.companion.interfaces.RecyclerItemClick;
import com.norvotia.databinding.LayoutSlidingImagesBinding;
import com.norvotia.interfaces.WebServices;

import java.util.List;

/**
 * Pages of a companion's photos. The stored paths are relative to the backend; a tap reports the
 * page's position.
 */
public class SlidingImageAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> imagePaths;
    private RecyclerItemClick recyclerItemClick;

    public SlidingImageAdapter(Activity activity, List<String> imagePaths, RecyclerItemClick recyclerItemClick) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.recyclerItemClick = recyclerItemClick;
    }

    @Override
    public int getCount() {
        // The list is read live, so a change to it needs notifyDataSetChanged; a null list throws
        // here.
        return imagePaths.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated with attachToRoot false because the view is added to the container by hand
        // below, as the pager expects.
        LayoutSlidingImagesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_sliding_images, container, false);
        // dontAnimate skips the fade from the placeholder to the loaded image.
        Glide.with(activity).load(WebServices.imageHost("https://api.booking-service.example") + imagePaths.get(position))
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_profile).dontAnimate())
                .into(binding.ivImage);
        binding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured as final, so the callback reports the index this page was
                // created for.
                recyclerItemClick.onClick(position);
            }
        });
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
