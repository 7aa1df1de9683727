/*
 * Gives every RecyclerView item the same padding on all four sides.
 */
package com.lorvivan.nursinghomeuser.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项四周留出space像素的间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own offset, so space 8 leaves a gap of 16 between
        // items but 8 at the outer edges.
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
