package com.norvotia.pager_indicator;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

/**
 * Every implementation is also a page change listener, so it must handle scroll, select and
 * scroll-state events itself.
 */
@SuppressLint("ALL")
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the ViewPager to the indicator and set the initial position.
     *
     * @param viewPager the ViewPager.
     * @param initialPosition the initial position on the ViewPager.
     */
    void setViewPager(ViewPager viewPager, int initialPosition);

    /**
     * Bind the ViewPager to the indicator.
     *
     * @param view the ViewPager.
     */
    void setViewPager(ViewPager view);

    /**
     * Set the current page of both the ViewPager and indicator.
     *
     * @param item the new current page
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener.
     *
     * @param listener ViewPager.OnPageChangeListener in charge of processing events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the page list has changed.
     */
    void notifyDataSetChanged();

}
