package com.jude.rollviewpager;

/**
 * Stand-in for jude's RollPagerView click listener (not served here): told the real (not looped)
 * position of the page tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
