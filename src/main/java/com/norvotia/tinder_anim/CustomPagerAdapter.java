/*
 * Supplies ViewPager pages from a list of image resource ids, with one inflated page per entry.
 * instantiateItem inflates and attaches a page and returns that view as its key; isViewFromObject
 * matches by identity, and destroyItem removes the same view.
 */
package com.norvotia.tinder_anim;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvotia.R;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<Integer> item_images;

    public CustomPagerAdapter(Context mContext, FragmentManager supportFragmentManager, ArrayList<Integer> item_images) {
        this.mContext = mContext;
        this.item_images = item_images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the pager_item_details layout root to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.pager_item_details, container, false);

        ImageView ivImage = itemView.findViewById(R.id.ivImage);

        // position runs from 0 to getCount()-1, so each list entry must be a valid drawable
        // resource id.
        ivImage.setImageResource(item_images.get(position));



        container.addView(itemView);

        return itemView;
    }



    @Override
    public int getCount() {
        return item_images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;

    }


}
