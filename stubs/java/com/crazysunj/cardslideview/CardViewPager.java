// Stand-in for CardSlideView (crazysunj) CardViewPager, written for this app's calls.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager whose pages are views made by a CardHandler. notifyUI(0) shows the card style
 * (neighbours peek by the card padding, pages apart by the card margin, side pages scaled down and
 * flatter by the card transformer); notifyUI(1) the plain style. Padding and margin are in dp.
 * The FragmentManager given to bind is not needed: pages are plain views.
 */
public class CardViewPager extends ViewPager {
    public static final int MODE_CARD = 0;
    public static final int MODE_NORMAL = 1;

    private CardHandler<Object> handler;
    private final List<Object> data = new ArrayList<>();
    private int mode = MODE_CARD;
    private float maxElevation;
    private float scaleDelta;

    public CardViewPager(Context context) {
        this(context, null);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setOffscreenPageLimit(2);
    }

    @SuppressWarnings("unchecked")
    public <T> void bind(FragmentManager fragmentManager, CardHandler<T> handler, List<T> data) {
        this.handler = (CardHandler<Object>) handler;
        this.data.clear();
        if (data != null) this.data.addAll(data);
        setAdapter(new CardAdapter());
    }

    public void setCardPadding(float paddingDp) {
        int pad = dp(paddingDp);
        setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
    }

    public void setCardMargin(float marginDp) {
        setPageMargin(dp(marginDp));
    }

    /** Side pages: elevation 0..maxElevation (px) and scale 1 - scaleDelta at one page away. */
    public void setCardTransformer(float maxElevation, float scaleDelta) {
        this.maxElevation = maxElevation;
        this.scaleDelta = scaleDelta;
    }

    public void notifyUI(int mode) {
        this.mode = mode;
        setPageTransformer(false, mode == MODE_CARD ? new CardTransformer() : null);
        if (mode != MODE_CARD) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setScaleX(1f);
                child.setScaleY(1f);
            }
        }
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class CardTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float offset = Math.min(1f, Math.abs(position - (float) getPaddingLeft() / Math.max(1, getMeasuredWidth() - getPaddingLeft() - getPaddingRight())));
            float scale = 1f - scaleDelta * offset;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setElevation(maxElevation * (1f - offset));
        }
    }

    private class CardAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = handler.onBind(getContext(), data.get(position), position, mode);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
