/*
 * Pull-to-refresh container that declines to take over gestures that start out horizontal, so
 * horizontally scrolling children keep receiving them.
 */
package com.jalromex.xjpai.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    // 滑动距离及坐标
    private float startX;
    private float startY;
    private boolean mIsVpDragger;
    /**
     * Distance in pixels a finger must move before it counts as a drag; ViewConfiguration scales
     * it to the screen density.
     */
    private final int mTouchSlop;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的坐标
                startY = event.getY();
                startX = event.getX();
                // 初始化标志
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // 已经为左右没必要再拦截避免造成点击事件失效
                if (mIsVpDragger) {
                    return false;
                }

                float endY = event.getY();
                float endX = event.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);

                // 发生左右滑动
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    // Once set, the flag holds for the rest of the gesture: later moves return
                    // false at once until the next down, up or cancel resets it. For example, with
                    // a slop of 8 px, a move of 20 px sideways and 5 px down marks the gesture
                    // horizontal, while 5 px sideways and 20 px down falls through to the parent's
                    // vertical handling.
                    mIsVpDragger = true;
                    return false;
                }

        }
        // 调用父类的方法
        return super.onInterceptTouchEvent(event);
    }

}
