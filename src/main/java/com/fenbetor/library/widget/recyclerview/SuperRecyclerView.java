/*
 * List view inflated from one layout: a SwipeRefreshLayout around a SwipeMenuRecyclerView, plus
 * empty, progress and load-more views. Exactly one of the recycler, empty and progress views is
 * visible at a time. An adapter data observer switches between the recycler and the empty view as
 * the item count changes, and setAdapterWithProgress starts in the progress state until the first
 * such change. Loading more is triggered from a scroll listener and guarded by a flag that the
 * caller clears.
 */
package com.fenbetor.library.widget.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.fenbetor.library.R;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 封装列表：可侧滑菜单的 RecyclerView，下拉刷新，滑到底加载更多，以及空视图和加载中视图。
 * 刷新和加载更多只在设置了对应监听后才起作用；结束时由调用方 setRefreshing(false) / setLoadingMore(false)。
 * 侧滑菜单的 creator 和监听须在 setAdapter 之前设置。
 */
public class SuperRecyclerView extends FrameLayout {

    private SwipeRefreshLayout mRefreshLayout;
    private SwipeMenuRecyclerView mRecyclerView;
    private View mEmptyView;
    private View mProgressView;
    private View mLoadMoreView;

    /**
     * Null until setLoadMoreListener is called; while null, reaching the bottom triggers nothing.
     */
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Raised before onLoadMore is called, so more scroll events during loading do not fire it
     * again. Only setLoadingMore(false) rearms the trigger.
     */
    private boolean mIsLoadingMore;

    /**
     * Only whole-data changes, inserts and removals are observed. Item range changes and moves
     * leave the visible state as it is.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with attach set to true, so its views become children of this
        // FrameLayout before they are looked up.
        LayoutInflater.from(context).inflate(R.layout.layout_super_recyclerview, this, true);
        mRefreshLayout = findViewById(R.id.srv_refresh_layout);
        mRecyclerView = findViewById(R.id.srv_recycler_view);
        mEmptyView = findViewById(R.id.srv_empty);
        mProgressView = findViewById(R.id.srv_progress);
        mLoadMoreView = findViewById(R.id.srv_load_more);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh stays off until setRefreshListener turns it on.
        mRefreshLayout.setEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 向上滑到了底部
                if (dy > 0 && mLoadMoreListener != null && !mIsLoadingMore
                        && !recyclerView.canScrollVertically(1)) {
                    // The flag is raised before calling out, so a listener that finishes
                    // synchronously can clear it from inside onLoadMore. A list too short to
                    // scroll never produces dy above zero, so it never triggers here.
                    setLoadingMore(true);
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer is detached from the adapter returned by getOriginAdapter, so the replaced
        // adapter can no longer switch this view's state.
        RecyclerView.Adapter old = mRecyclerView.getOriginAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        mRecyclerView.setAdapter(adapter);
        // The observer is registered on the adapter passed in; a null adapter throws here.
        adapter.registerAdapterDataObserver(mDataObserver);
        // A new adapter starts out showing the list, even when it is empty, until its first data
        // change.
        showRecycler();
    }

    /**
     * 显示加载中，直到适配器的数据变化
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        // This overrides the state that setAdapter just set. The recycler is INVISIBLE rather than
        // GONE, so it keeps its place in the layout.
        mRecyclerView.setVisibility(INVISIBLE);
        mEmptyView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        mRecyclerView.setVisibility(INVISIBLE);
        mProgressView.setVisibility(GONE);
        mEmptyView.setVisibility(VISIBLE);
    }

    private void showRecycler() {
        mProgressView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    private void update() {
        // Runs only from the observer, which is registered only by setAdapter, so an adapter is
        // always present here.
        if (mRecyclerView.getOriginAdapter().getItemCount() == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    public void setRefreshListener(final OnRefreshListener listener) {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The caller's listener is wrapped to fit SwipeRefreshLayout. The spinner keeps
                // turning until setRefreshing(false) is called.
                listener.onRefresh();
            }
        });
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadingMore(boolean loadingMore) {
        mIsLoadingMore = loadingMore;
        mLoadMoreView.setVisibility(loadingMore ? VISIBLE : GONE);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        // Passed straight to the inner list; the creator builds the menu items for each row.
        mRecyclerView.setSwipeMenuCreator(creator);
    }

    public void setSwipeMenuItemClickListener(final OnSwipeMenuItemClickListener listener) {
        mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(final SwipeMenuBridge menuBridge) {
                // The bridge callback is adapted to the older listener signature. The Closeable
                // closes the open menu through the bridge.
                Closeable closeable = new Closeable() {
                    @Override
                    public void smoothCloseRightMenu() {
                        menuBridge.closeMenu();
                    }
                };
                listener.onItemClick(closeable, menuBridge.getAdapterPosition(), menuBridge.getPosition(),
                        menuBridge.getDirection());
            }
        });
    }
}
