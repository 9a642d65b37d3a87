// Stand-in for EaseUI (app-modified): the A-Z,# index beside a contact list; touching a letter scrolls the list to
// the first user with that initial.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseSidebar extends View {
    private static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) canvas.drawText(LETTERS[i], getWidth() / 2f, step * (i + 0.8f), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        if (listView == null || i < 0 || i >= LETTERS.length) return true;
        ListAdapter adapter = listView.getAdapter();
        // The target row is found by walking the adapter for the first matching initial, where
        // EaseUI's sidebar asks the adapter, as a SectionIndexer, for the section's position.
        for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
            Object item = adapter.getItem(p);
            if (item instanceof EaseUser && LETTERS[i].equals(((EaseUser) item).getInitialLetter())) {
                listView.setSelection(p);
                break;
            }
        }
        return true;
    }
}
