package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for zhy's TagAdapter (not served here): the list of tags a TagFlowLayout shows, the
 * view for each tag, and the tags to show as selected (setSelectedList), which the layout takes
 * over at once.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPositions = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void setSelectedList(int... positions) {
        mCheckedPositions.clear();
        for (int position : positions) {
            mCheckedPositions.add(position);
        }
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPositions;
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
