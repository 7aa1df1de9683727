/*
 * Turns an ExpandableListView into a list that asks for more data when the user scrolls its last
 * row fully into view. A FrameLayout holder stays attached as the list footer. The inflated
 * footer, with its spinner and status text, is put into or taken out of that holder to show
 * loading, "no more", or nothing. The list registers itself as its own scroll listener and
 * forwards scroll events to any listener the caller sets. A load runs from loadMore until the
 * caller ends it with loadMoreFinish or loadMoreFail, and setCanLoadMore turns loading off and on.
 */
package com.fenbetor.library.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetor.library.R;

public class EndlessExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private LayoutInflater mInflater;
    private RelativeLayout mFooterView;

    private TextView mTvLoadState;
    private ImageView mIvLoading;

    private RotateAnimation refreshingAnimation;

    /**
     * True from loadMore until loadMoreFinish, or until the delayed reset in loadMoreFail, so
     * repeated scroll callbacks start only one load.
     */
    private boolean mIsLoadingMore = false;
    /**
     * A boxed Boolean, so passing null to setCanLoadMore throws NullPointerException when it is
     * unboxed.
     */
    private Boolean isCanLoadMore = true;

    private String mNoMoreText = "没有更多了";
    private String mLoadMoreText = "加载中...";

    private OnScrollListener mOnScrollListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Starts at 0, which is SCROLL_STATE_IDLE, and is updated in onScrollStateChanged.
     */
    private int mCurrentScrollState;
    /**
     * Added to the list once; only its child changes, so the footer row itself never has to be
     * removed.
     */
    FrameLayout mFooterHolder;

    private void init(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //底部的加载更多动画
        refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context,
                R.anim.rotating);
        refreshingAnimation.setInterpolator(new LinearInterpolator());

        //底部加载更多视图初始化
        mFooterView = (RelativeLayout) mInflater.inflate(R.layout.listview_loadmore_footer, this,
                false);
        mIvLoading = mFooterView.findViewById(R.id.iv_loading);
        mTvLoadState = mFooterView.findViewById(R.id.tv_loadstate);
        mFooterHolder = new FrameLayout(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFooterHolder.setLayoutParams(layoutParams);
        // Added in the constructor, before a caller can set an adapter, so the holder is always
        // the list's last row.
        addFooterView(mFooterHolder);
        // The list listens to itself through the superclass. The overridden setOnScrollListener
        // only stores the caller's listener, which the two callbacks forward to.
        super.setOnScrollListener(this);
    }

    public Boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    /**
     * With false, the footer shows the no-more text with the spinner hidden; with true, the holder
     * is emptied and the text cleared. Neither branch changes mIsLoadingMore.
     */
    public void setCanLoadMore(Boolean canLoadMore) {
        if (!canLoadMore) {
            // The holder is cleared before adding, because a view that already has a parent cannot
            // be added again. Adding mFooterView while it is still in the holder would throw
            // IllegalStateException.
            mFooterHolder.removeAllViews();
            mFooterHolder.addView(mFooterView);
            mIvLoading.clearAnimation();
            mIvLoading.setVisibility(View.GONE);
            mTvLoadState.setText(mNoMoreText);
        } else {
            mFooterHolder.removeAllViews();
            mTvLoadState.setText("");
        }

        isCanLoadMore = canLoadMore;
    }

    /**
     * 设置没有更多数据时的提示文字
     *
     * @param mNoMoreText 要提示的文字
     */
    public void setNoMoreText(String mNoMoreText) {
        // Only read by setCanLoadMore(false), so a footer already showing the old text keeps it
        // until that is called again.
        this.mNoMoreText = mNoMoreText;
    }

    /**
     * 修改加载时的提示文字
     *
     * @param text 要提示的文字
     */
    public void setLoadStateText(String text) {
        mLoadMoreText = text;
        // Changes the label shown now as well as the text the next loadMore will show.
        mTvLoadState.setText(text);
    }

    public EndlessExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public EndlessExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EndlessExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The caller's listener hears every scroll before the load check runs.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }


        // Example: with 20 rows, the last visible position must be 19. If the first visible is 12,
        // the child checked is getChildAt(19 - 12) = 7, since getChildAt counts from the first
        // visible row. Its bottom must be within the list's measured height, so the row is fully
        // shown.
        if (mOnLoadMoreListener != null && view.getAdapter() != null && view.getAdapter()
                .getCount() != 0) {
            /**
             * 开始自动加载的条件>>> 加载数据必须为最后一个条目并且最后条目加载视图必须出现
             */
            boolean loadMore = (view.getLastVisiblePosition() == view.getAdapter().getCount() - 1)
                    && (view.getChildAt(view.getLastVisiblePosition() - view
                    .getFirstVisiblePosition()) != null && (view.getChildAt(view
                    .getLastVisiblePosition() - view.getFirstVisiblePosition()).getBottom()
                    <= view.getMeasuredHeight()));


            // Skipped while idle, so scroll callbacks that arrive with no scroll or fling under
            // way, such as after a layout, do not start a load.
            if (loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
                loadMore();
            }
        }
    }


    /**
     * 手动去加载更多
     */
    public void loadMore() {

        // Does nothing during a load or after setCanLoadMore(false). It can be called directly to
        // load without scrolling.
        if (!mIsLoadingMore && isCanLoadMore()) {
            mIsLoadingMore = true;
            mFooterHolder.removeAllViews();
            mTvLoadState.setText(mLoadMoreText);
            mFooterHolder.addView(mFooterView);
            mIvLoading.setVisibility(View.VISIBLE);
            mIvLoading.startAnimation(refreshingAnimation);
            // The listener runs last, after the footer is showing. The caller must end the load
            // with loadMoreFinish or loadMoreFail, or no further load starts.
            onLoadMore();
        }
    }

    /**
     * 结束加载更多
     */
    public void loadMoreFinish() {
        //上拉刷新结束，把更多View清除了
        if (isCanLoadMore) {
            // When loading has been turned off, the footer is left in place so the no-more text
            // stays visible; the flag below is cleared either way.
            mIvLoading.clearAnimation();
            mFooterHolder.removeAllViews();
        }

        mIsLoadingMore = false;
    }

    public void loadMoreFail() {
        // Waits one second before taking the footer down and allowing the next load.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                // If setCanLoadMore(false) was called during the delay, nothing here runs and
                // mIsLoadingMore stays true.
                if (isCanLoadMore) {
                    mIvLoading.clearAnimation();
                    mFooterHolder.removeAllViews();
                    mIsLoadingMore = false;
                }
            }
        }, 1000);


    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // These are the three scroll states, so focus is requested on every state change. It is
        // requested in touch mode: leaving touch mode (requestFocusFromTouch) gave the list a
        // selection that stopped the first drag and pulled later layouts back to that row.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE ||
                scrollState == OnScrollListener.SCROLL_STATE_FLING ||
                scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            view.requestFocus();
        }


        //记录当前的滚动状态
        mCurrentScrollState = scrollState;


        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private void onLoadMore() {
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Leaves the superclass listener alone, so the list keeps receiving scroll events itself.
        mOnScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
}
