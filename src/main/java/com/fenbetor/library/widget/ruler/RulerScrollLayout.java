package com.fenbetor.library.widget.ruler;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.fenbetor.library.util.CommonUtility;

public class RulerScrollLayout extends HorizontalScrollView {
	private RulerView mRulerView;
	private ScrollListener scrollListener = null; // 滚动监听
	private int lastX = 0;
	private int touchUpCode = 2; // ACTION_UP的手势

	public RulerScrollLayout(Context context) {
		this(context, null);
	}

	public RulerScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RulerScrollLayout(Context context, AttributeSet attrs, int defStyle)  {
		super(context, attrs, defStyle);
		// Software rendering is forced only from API 12 up, and never in the layout editor.
		if (!isInEditMode() && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// RulerView reads this view's size while measuring, when it is still 0 on the first pass,
		// so it is measured again once the size is known.
		if (mRulerView != null) {
			mRulerView.post(new Runnable() {
				public void run() {
					mRulerView.requestLayout();
				}
			});
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(l);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Every touch event first reports the current offset, before the scroll view handles it.
		if (null != scrollListener) {
			scrollListener.onScrollChanged(getScrollX());
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Each message reports getScrollX again. On up and cancel this report comes 100 ms
			// later, and after an up the ruler snaps to the reported value once it has stopped.
			handler.sendEmptyMessage(0);
			break;
		case MotionEvent.ACTION_UP:
			handler.sendMessageDelayed(handler.obtainMessage(touchUpCode), 100);
			break;
		case MotionEvent.ACTION_CANCEL:
			handler.sendMessageDelayed(handler.obtainMessage(1), 100);
			break;
		}
		return super.onTouchEvent(ev);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!CommonUtility.isNull(scrollListener)) {
				scrollListener.onScrollChanged(getScrollX());
				if (msg.what == touchUpCode) {
					if (lastX != getScrollX()) { // 还在滚动，稍后再看
						lastX = getScrollX();
						sendMessageDelayed(obtainMessage(touchUpCode), 100);
					} else {
						scrollListener.onScrollRebound(lastX);
					}
				}
			}
		}
	};

	public void removeScrollLayoutListener() {
		scrollListener = null;
	}

	/**
	 * Replaces any earlier listener; one listener is held at a time.
	 */
	public void setScrollListener(ScrollListener scrollListener, RulerView view) {
		this.scrollListener = scrollListener;
		this.mRulerView = view;
	}

	/**
	 * 滚动监听接口
	 */
	public interface ScrollListener {
		public void onScrollChanged(int scrollX);

		public void onScrollRebound(int scrollX);
	}
}
