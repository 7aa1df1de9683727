package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for aspsine's SwipeToLoadLayout load-more listener (not served here): called when the
 * user pulls the list up past its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
