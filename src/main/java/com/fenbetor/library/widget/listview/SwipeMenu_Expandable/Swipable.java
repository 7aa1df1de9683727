/*
 * An empty interface that declares no methods for implementers.
 */
package com.fenbetor.library.widget.listview.SwipeMenu_Expandable;

public interface Swipable {

}
