// Stand-in for DiscreteScrollView (DiscreteScrollView), written for this app's calls.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows one item centred at a time (snapping), the neighbours peeking at the
 * sides. Listeners hear the adapter position of the centred item whenever it changes. With an
 * InfiniteScrollAdapter it starts in the middle of the endless range, at real item 0.
 */
public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentPosition = NO_POSITION;

    private final Runnable updateCurrent = new Runnable() {
        @Override
        public void run() {
            updateCurrentItem();
        }
    };

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) updateCurrentItem();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransform();
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation == DSVOrientation.VERTICAL
                ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        listeners.add(listener);
    }

    public void removeItemChangedListener(OnItemChangedListener listener) {
        listeners.remove(listener);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransform();
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) getAdapter().unregisterAdapterDataObserver(dataObserver);
        super.setAdapter(adapter);
        currentPosition = NO_POSITION;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            onDataChanged();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        centreItems();
        applyTransform();
        removeCallbacks(updateCurrent);
        post(updateCurrent);
    }

    private boolean horizontal() {
        return layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    /** Side padding so that an item can sit in the middle, even the first and the last. */
    private void centreItems() {
        if (getChildCount() == 0) return;
        View child = getChildAt(0);
        if (horizontal()) {
            int pad = Math.max(0, (getWidth() - child.getWidth()) / 2);
            if (pad != getPaddingLeft() || pad != getPaddingRight()) setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        } else {
            int pad = Math.max(0, (getHeight() - child.getHeight()) / 2);
            if (pad != getPaddingTop() || pad != getPaddingBottom()) setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
        }
    }

    private void onDataChanged() {
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            currentPosition = NO_POSITION;
            return;
        }
        if (currentPosition == NO_POSITION || currentPosition >= adapter.getItemCount()) {
            int start = adapter instanceof InfiniteScrollAdapter ? ((InfiniteScrollAdapter<?>) adapter).getClosestPosition(0) : 0;
            currentPosition = NO_POSITION;
            scrollToPosition(start);
        }
    }

    private void updateCurrentItem() {
        View snap = snapHelper.findSnapView(layoutManager);
        if (snap == null) return;
        int position = getChildAdapterPosition(snap);
        if (position == NO_POSITION || position == currentPosition) return;
        currentPosition = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener listener : new ArrayList<>(listeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void applyTransform() {
        if (transformer == null) return;
        boolean horizontal = horizontal();
        float centre = horizontal
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            if (size <= 0) continue;
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float position = Math.max(-1f, Math.min(1f, (childCentre - centre) / size));
            transformer.transformItem(child, position);
        }
    }

    public interface OnItemChangedListener {
        void onCurrentItemChanged(@Nullable ViewHolder viewHolder, int adapterPosition);
    }
}
