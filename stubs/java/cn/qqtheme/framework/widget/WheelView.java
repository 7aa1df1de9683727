/*
 * A ScrollView over a column of rows, with offset blank rows at each end so the first and last
 * items can reach the middle; its height is fixed at 2 × offset + 1 rows. Row height is 2.4 times
 * the text size in pixels, rounded, so 16 sp at density 1 gives 38 px rows and a 114 px wheel at
 * offset 1. A selected string that is not in the list selects row 0, and an empty list reports
 * nothing.
 */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for qqtheme's WheelView (not served here): a vertical wheel of strings. It shows the
 * selected row in the middle with `offset` rows above and below, snaps to a row when a scroll or
 * fling ends, draws the middle row in the focus colour, and reports the selected row to its
 * OnWheelViewListener (also the selection that setItems sets, in a message posted to the view's
 * handler, so that a listener set right after setItems hears it).
 */
public class WheelView extends ScrollView {

    private static final int DEFAULT_COLOR_NORMAL = 0xFF999999;
    private static final int DEFAULT_COLOR_FOCUS = 0xFF0288CE;

    private final LinearLayout mRows;
    private final List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mTextSize = 16;
    private int mColorNormal = DEFAULT_COLOR_NORMAL;
    private int mColorFocus = DEFAULT_COLOR_FOCUS;
    private int mItemHeight;
    private int mSelectedIndex;
    private int mPendingScrollIndex = -1;
    private int mLastScrollY;
    private OnWheelViewListener mListener;

    /** Polls until a scroll or fling has come to rest, then snaps to the nearest row. */
    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != mLastScrollY) {
                mLastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            int index = Math.max(0, Math.min(mItems.size() - 1, Math.round((float) y / mItemHeight)));
            if (y != index * mItemHeight) {
                smoothScrollTo(0, index * mItemHeight);
            }
            if (index != mSelectedIndex && !mItems.isEmpty()) {
                mSelectedIndex = index;
                report(true);
            }
        }
    };

    /** Reports the selection that setItems made. */
    private final Runnable mReportSelection = new Runnable() {
        @Override
        public void run() {
            if (!mItems.isEmpty()) {
                report(false);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows);
        measureItemHeight();
    }

    public void setTextSize(int sp) {
        mTextSize = sp;
        measureItemHeight();
        rebuild();
    }

    public void setTextColor(int normalColor, int focusColor) {
        mColorNormal = normalColor;
        mColorFocus = focusColor;
        refreshColors(getScrollY());
    }

    public void setOffset(int offset) {
        mOffset = offset;
        rebuild();
    }

    public void setItems(List<String> items, String selected) {
        mItems.clear();
        mItems.addAll(items);
        rebuild();
        mSelectedIndex = Math.max(0, mItems.indexOf(selected));
        scrollToIndex(mSelectedIndex);
        removeCallbacks(mReportSelection);
        post(mReportSelection);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private void report(boolean isUserScroll) {
        if (mListener != null) {
            mListener.onSelected(isUserScroll, mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }

    private void measureItemHeight() {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                getResources().getDisplayMetrics());
        mItemHeight = (int) (px * 2.4f + 0.5f);
    }

    private void rebuild() {
        mRows.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mRows.addView(makeRow(""));
        }
        for (String item : mItems) {
            mRows.addView(makeRow(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mRows.addView(makeRow(""));
        }
        scrollToIndex(mSelectedIndex);
        requestLayout();
    }

    private TextView makeRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        row.setSingleLine(true);
        row.setGravity(Gravity.CENTER);
        int padding = mItemHeight / 2;
        row.setPadding(padding, 0, padding, 0);
        row.setText(text);
        return row;
    }

    /** Scrolls now, and again once laid out (a ScrollView clamps scrolls made before layout). */
    private void scrollToIndex(int index) {
        mPendingScrollIndex = index;
        scrollTo(0, index * mItemHeight);
        refreshColors(index * mItemHeight);
    }

    private void refreshColors(int scrollY) {
        int focus = mItemHeight == 0 ? 0 : Math.round((float) scrollY / mItemHeight) + mOffset;
        for (int i = 0; i < mRows.getChildCount(); i++) {
            ((TextView) mRows.getChildAt(i)).setTextColor(i == focus ? mColorFocus : mColorNormal);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingScrollIndex >= 0) {
            scrollTo(0, mPendingScrollIndex * mItemHeight);
            mPendingScrollIndex = -1;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshColors(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLastScrollY = -1;
            removeCallbacks(mSettle);
            postDelayed(mSettle, 50);
        }
        return super.onTouchEvent(ev);
    }

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }
}
