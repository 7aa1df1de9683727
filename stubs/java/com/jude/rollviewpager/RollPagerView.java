package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Stand-in for jude's RollPagerView (not served here): a paging banner (a ViewPager) that turns
 * to the next page by itself every few seconds on a Handler, with a HintView over its bottom
 * edge. Turning stops while a finger is down and for good after pause().
 */
public class RollPagerView extends RelativeLayout {

    private static final long DELAY = 3000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mHintView;
    private LoopPagerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mPaused;
    private boolean mTouching;
    private boolean mAttached;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!mPaused && !mTouching && mAdapter != null && mAdapter.getCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs reach only RelativeLayout here, while RollPagerView itself reads its own
        // attributes from them, such as the play delay and the hint's colour and gravity; here the
        // delay is always DELAY.
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null && mAdapter != null && mAdapter.getRealCount() > 0) {
                    ((HintView) mHintView).setCurrent(position % mAdapter.getRealCount());
                }
            }
        });
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = (View) hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mHintView, lp);
        if (mAdapter != null) {
            initHint();
        }
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(adapter.getStartPosition(), false);
        if (mHintView != null) {
            initHint();
        }
        schedule();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Stops the automatic turning; the pages can still be swiped. */
    public void pause() {
        mPaused = true;
        mHandler.removeCallbacks(mTurn);
    }

    /** Called by LoopPagerAdapter with the real position of the page tapped. */
    public void onPageClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    private void initHint() {
        ((HintView) mHintView).initView(mAdapter.getRealCount());
        if (mAdapter.getRealCount() > 0) {
            ((HintView) mHintView).setCurrent(mViewPager.getCurrentItem() % mAdapter.getRealCount());
        }
    }

    private void schedule() {
        mHandler.removeCallbacks(mTurn);
        if (!mPaused && mAttached) {
            mHandler.postDelayed(mTurn, DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        mTouching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
