/*
 * A callback with one method that receives a SwipeMenu to fill in.
 */
package com.fenbetor.library.widget.listview.SwipeMenu_Expandable;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
