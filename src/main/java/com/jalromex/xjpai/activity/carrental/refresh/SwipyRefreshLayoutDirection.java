package com.jalromex.xjpai.activity.carrental.refresh;

/**
 * An enum used to represent the swipe direction of SwipyRefreshLayout.
 */
public enum SwipyRefreshLayoutDirection {
    /**
     * Swipe direction: top to bottom.
     */
    TOP(0),

    /**
     * Swipe direction: bottom to top.
     */
    BOTTOM(1),

    /**
     * Swipe direction: both TOP and BOTTOM.
     */
    BOTH(2);

    private int mValue;

    SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }

    /**
     * Returns the direction whose value matches. Any other value, such as -1 or 5, falls back to
     * BOTH, so callers never get null.
     */
    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }

        return SwipyRefreshLayoutDirection.BOTH;
    }
}
