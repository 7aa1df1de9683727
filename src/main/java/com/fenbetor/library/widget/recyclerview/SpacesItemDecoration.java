/*
 * Even spacing for grid layouts, where an item's column is its adapter position modulo spanCount.
 */
package com.fenbetor.library.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格的等间距：列与列、行与行之间留 space 像素，四周不留。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;
    private int mSpanCount;

    public SpacesItemDecoration(int space, int spanCount) {
        this.mSpace = space;
        this.mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // 每格分摊的左右间距合计相同，各列宽度一致
        outRect.left = column * mSpace / mSpanCount;
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        // Every row except the first gets the top gap.
        if (position >= mSpanCount) {
            outRect.top = mSpace;
        }
    }
}
