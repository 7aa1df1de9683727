/*
 * A callback with two hooks, createChild and createGroup, each given a SwipeMenu to fill.
 */
package com.fenbetor.library.widget.listview.SwipeMenu_Expandable;

public interface SwipeMenuExpandableCreator {

    void createChild(SwipeMenu menu);

    void createGroup(SwipeMenu menu);

}
