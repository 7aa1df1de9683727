package com.yanzhenjie.recyclerview.swipe;

/**
 * Stand-in for recyclerview-swipe 1.0.x's OnSwipeMenuItemClickListener (not in the served
 * 1.1.4, whose SwipeMenuItemClickListener gets a SwipeMenuBridge instead): told the row's
 * adapter position, the menu item's index and the menu's direction
 * (SwipeMenuRecyclerView.LEFT_DIRECTION / RIGHT_DIRECTION), with a Closeable for the menu.
 */
public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
