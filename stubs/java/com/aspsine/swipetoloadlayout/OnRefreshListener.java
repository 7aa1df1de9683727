package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for aspsine's SwipeToLoadLayout refresh listener (not served here): called when the
 * user pulls the list down past its top.
 */
public interface OnRefreshListener {
    void onRefresh();
}
