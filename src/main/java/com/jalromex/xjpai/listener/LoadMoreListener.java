/*
 * Reads positions from the LinearLayoutManager given at construction, which must be the one the
 * RecyclerView uses. Subclasses supply onLoadMore.
 */
package com.jalromex.xjpai.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when a list scrolled down shows its last row, unless a load is under way
 * (isLoading, which the caller sets and clears).
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    /**
     * Set true when a load starts and false when it ends; while it is true, scrolling never calls
     * onLoadMore.
     */
    public boolean isLoading = false;
    private final LinearLayoutManager layoutManager;

    public LoadMoreListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls count: with 20 rows, a last visible position of 19 reaches 20 - 1
        // and triggers a load.
        if (dy > 0 && !isLoading
                && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    /**
     * Whether the rows fill the list, i.e. some row lies outside the visible part.
     */
    public boolean isFullAScreen(RecyclerView recyclerView) {
        // With 5 rows all fully visible, first is 0 and last is 4, so it returns false.
        return layoutManager.findFirstCompletelyVisibleItemPosition() > 0
                || layoutManager.findLastCompletelyVisibleItemPosition() < layoutManager.getItemCount() - 1;
    }
}
