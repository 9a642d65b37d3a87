/*
 * Builds one equal-width title TextView per TitleInfo and listens to the ViewPager. Taps set the
 * pager's page, page scrolls move the underline, and page selection recolours the titles. current
 * and offset, set by the scroll callback and by select, decide where dispatchDraw paints the bar.
 * init must run after the pager has its pages, and each call registers this view as a listener
 * again.
 */
package com.jalromex.xjpai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tab titles tied to a ViewPager: tapping a title shows its page, and a bar under the
 * current title follows the pager.
 */
public class CaterpillarIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private static final int SELECTED = Color.parseColor("#50dced");
    private static final int NORMAL = Color.parseColor("#666666");
    private final Paint paint = new Paint();
    /**
     * Index of the page the bar starts from; together with offset, from 0 to 1 toward the next
     * page, it places the bar.
     */
    private int current;
    private float offset;

    public CaterpillarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        paint.setColor(SELECTED);
    }

    public void init(int position, List<TitleInfo> titles, final ViewPager pager) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(titles.get(i).name);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 splits the row equally among the titles.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Each init adds another listener, so two init calls with the same pager register this
        // view twice.
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(position);
        // Called directly because setCurrentItem does not report a selection when the pager is
        // already on that page.
        select(position);
    }

    private void select(int position) {
        current = position;
        // Clears the scroll fraction so the bar snaps under the chosen title.
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED : NORMAL);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the bar sits on top of them.
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float w = getWidth() / (float) getChildCount();
        // The bar is half a title wide and centred. With width 400 and 4 titles, w = 100; at page
        // 1 with offset 0.5, left = 150 + 25 = 175 and right = 225.
        float left = (current + offset) * w + w / 4;
        // The bar is 6 px tall along the bottom edge.
        canvas.drawRect(left, getHeight() - 6, left + w / 2, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling only moves the bar; the title colours change when a page is selected.
        current = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public static class TitleInfo {
        final String name;

        public TitleInfo(String name) {
            this.name = name;
        }
    }
}
