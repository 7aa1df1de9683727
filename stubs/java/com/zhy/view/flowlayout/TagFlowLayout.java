package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.lorvivan.nursinghomeuser.R;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for zhy's TagFlowLayout (not served here): a FlowLayout of tags made by a TagAdapter.
 * A tap toggles the tag's selection (the tag view and its children get setSelected, so
 * state_selected selectors show it), within the XML attribute max_select (-1: no limit; with 1 a
 * tap moves the selection), and then calls the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private final int mMaxSelect;
    private final Set<Integer> mSelected = new LinkedHashSet<>();
    private TagAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mMaxSelect = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        mSelected.clear();
        Set<Integer> preChecked = mAdapter.getPreCheckedList();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = mAdapter.getView(this, i, mAdapter.getItem(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
            if (preChecked.contains(i)) {
                mSelected.add(i);
                tagView.setSelected(true);
            }
        }
    }

    private void toggle(View tagView, int position) {
        if (mSelected.contains(position)) {
            mSelected.remove(position);
            tagView.setSelected(false);
            return;
        }
        if (mMaxSelect == 1 && mSelected.size() == 1) {
            int previous = mSelected.iterator().next();
            mSelected.clear();
            getChildAt(previous).setSelected(false);
        } else if (mMaxSelect > 0 && mSelected.size() >= mMaxSelect) {
            return;
        }
        mSelected.add(position);
        tagView.setSelected(true);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
