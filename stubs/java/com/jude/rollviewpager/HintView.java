package com.jude.rollviewpager;

/**
 * Stand-in for jude's HintView (not served here): the page indicator a RollPagerView shows over
 * its bottom edge; told the page count and the current page.
 */
public interface HintView {
    void initView(int length);

    void setCurrent(int current);
}
