package com.norvotia.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page whenever the list is scrolled down to within a few rows of its end. The
 * caller keeps a second request from starting while one is running.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 3;
    private int currentPage = 1;
    private LinearLayoutManager layoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1 - VISIBLE_THRESHOLD) {
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    /**
     * Called with the number of the page the scroll has reached.
     */
    public abstract void onLoadMore(int currentPage);
}
