/*
 * Builds a horizontal row of five 28dp star images. Each star's click sets the score to that
 * star's position, 1 to 5, and then calls the listener. setScore turns the selected state on for
 * the first score stars and off for the rest.
 */
package com.jalromex.xjpai.view.Label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalromex.xjpai.R;

/**
 * Five stars in a row; tapping the n-th star sets the score to n and tells the ChangeListener.
 */
public class StarLinearLayout extends LinearLayout {
    public interface ChangeListener {
        void Change(int score);
    }

    private ChangeListener changeListener;

    public StarLinearLayout(Context context) {
        this(context, null);
    }

    public StarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 28dp converted to pixels: on a density-2.0 screen each star is 56 px square.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= 5; i++) {
            // Copied into a final local so each click handler keeps its own value from 1 to 5.
            final int score = i;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.carorders_star);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new score is shown before the listener runs.
                    setScore(score);
                    if (changeListener != null) {
                        changeListener.Change(score);
                    }
                }
            });
            addView(star, new LayoutParams(size, size));
        }
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setScore(int score) {
        for (int i = 0; i < getChildCount(); i++) {
            // Star i, counted from 0, is selected when i < score: score 3 selects indexes 0, 1 and
            // 2, a score of 0 or less clears all, and above 5 selects all.
            getChildAt(i).setSelected(i < score);
        }
    }

    public void setScore(float score) {
        // Math.round rounds halves up, so 3.5 shows four stars and 3.4 shows three.
        setScore(Math.round(score));
    }
}
