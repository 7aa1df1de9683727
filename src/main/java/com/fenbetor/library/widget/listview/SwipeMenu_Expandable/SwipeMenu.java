/*
 * Holds the Context that menu-building code uses when it creates the items of one swipe menu.
 */
package com.fenbetor.library.widget.listview.SwipeMenu_Expandable;

import android.content.Context;

/**
 * 侧滑菜单，由SwipeMenuCreator或SwipeMenuExpandableCreator填充
 */
public class SwipeMenu {

    private Context mContext;

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
