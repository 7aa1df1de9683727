package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for recyclerview-swipe 1.0.x's Closeable (not in the served 1.1.4): handed to an
 * OnSwipeMenuItemClickListener to close the open swipe menu of the row.
 */
public interface Closeable {
    void smoothCloseRightMenu();
}
