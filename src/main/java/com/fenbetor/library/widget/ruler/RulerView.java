/*
 * Draws a horizontal ruler on a canvas and turns the scroll offset of its enclosing
 * RulerScrollLayout into a numeric value. In onMeasure it finds that layout as its grandparent and
 * registers a listener with it. It then copies the parent's size and left padding, which onDraw
 * uses to line up tick 0 with the parent's centre. When the ruler scrolls, the offset is converted
 * to a value and reported to SmoothListener. When scrolling stops, the value is rounded to
 * mPrecision digits and the ruler scrolls to that exact tick. smooth(value) does the reverse
 * conversion and scrolls to a given value.
 */
package com.fenbetor.library.widget.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.fenbetor.library.R;
import com.fenbetor.library.util.CommonUtility;

import java.util.Locale;

/**
 * 标尺
 * 
 */
public class RulerView extends View {
	/**
	 * Null until the first onMeasure outside edit mode, which also clears the null check in
	 * smooth.
	 */
	private RulerScrollLayout scrollLayout;

	/**
	 * Parent size and left padding are copied in onMeasure and read in onDraw and when sizing this
	 * view.
	 */
	private float mParentWidth;
	private float mParentHeight;
	private float mParentPaddingLeft;

	private Paint mTextPaint = new Paint(); // 数字画笔
	private Paint mScalePaint = new Paint(); // 刻度画笔

	/**
	 * Tick heights in pixels from dimension resources; every 10th tick is long, every 5th middle,
	 * the rest short.
	 */
	private float SCALE_LENGTH_LONG = getResources().getDimension(R.dimen.rule_scale_length_long);
	private float SCALE_LENGTH_MIDDLE = getResources().getDimension(R.dimen.rule_scale_length_middle);
	private float SCALE_LENGTH_SHORT = getResources().getDimension(R.dimen.rule_scale_length_short);
	private final float SCALE_WIDTH = getResources().getDimension(R.dimen.rule_scale_width);

	/**
	 * Pixel gap between neighbouring ticks; the ruler_scaleTick attribute can override it.
	 */
	private float mScaleTick = getResources().getDimension(R.dimen.rule_scale_tick);
	private float TEXT_PADDING = getResources().getDimension(R.dimen.rule_text_padding);

	private final int SCALE_COLOR = 0xffafafaf;
	private final float TEXT_SIZE = getResources().getDimension(R.dimen.rule_textSize);
	private final int TEXT_COLOR = 0xffafafaf;

	/**
	 * Upper end of the range; with the defaults the ruler spans 0 to 50.
	 */
	private float mMaxNum = 50;
	private float mMinNum = 0; // 最小值

	private float mWidth;
	private Rect mTextRect = new Rect();
	private SmoothListener smoothListener;

	private int mScaleRate = 10; // 比例尺(scaleRate=1时,10等份，刻度上显示全部数字，
	// scaleRate等于10或100时，刻度上没有数字；scaleRate等于10时，每等份是1/10，
	// scaleRate等于100时，每等份是1)
	private int mPrecision = 0; // 精度，小数点后几位
	/**
	 * Half the parent width; it is added on both sides of the ruler in onMeasure so each end can
	 * scroll to the centre.
	 */
	private float mStartX = 0;


	public RulerView(Context context) {
		super(context);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		init(context, null);
	}

	public RulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RulerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Reads the styled attributes and computes mWidth; in edit mode nothing is read and mWidth
	 * stays 0.
	 */
	private void init(Context context, AttributeSet attrs) {
		if (!isInEditMode()) {
			this.setWillNotDraw(false);

			mScalePaint.setStrokeWidth(SCALE_WIDTH); // 刻度厚度
			mScalePaint.setAntiAlias(true);

			mTextPaint.setTextSize(TEXT_SIZE);
			mTextPaint.setColor(TEXT_COLOR);
			mTextPaint.setAntiAlias(true);

			/** 获得自定义属性 */
			if (!CommonUtility.isNull(attrs)) {
				TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Ruler);
				mMaxNum = array.getFloat(R.styleable.Ruler_ruler_maxNum, mMaxNum); // 最大值

				mMinNum = array.getFloat(R.styleable.Ruler_ruler_minNum, mMinNum); // 最小值
				mScaleTick = array.getDimension(R.styleable.Ruler_ruler_scaleTick, mScaleTick); // 刻度间隔
				mScaleRate = array.getInteger(R.styleable.Ruler_ruler_scaleRate, mScaleRate); // 比例尺
				mPrecision = array.getInteger(R.styleable.Ruler_ruler_precision, mPrecision); // 精度，小数点后几位
				array.recycle();
			}
			// The tick count is (max - min) * 10 / rate. With the defaults 0, 50 and 10 that is 50
			// ticks, so mWidth = tick * 46.3.
			mWidth = (float) (mScaleTick * (((mMaxNum - mMinNum) * 10 / mScaleRate) - 3.7));
			// 标尺整体宽度，根据样式计算
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The x at which a tick sits in the middle of the parent, so tick i is centred when
		// scrollX equals i * mScaleTick.
		float startXRedLine = ((mParentWidth - SCALE_WIDTH) / 2);
		mScalePaint.setColor(SCALE_COLOR);
		// Reusable variable
		float tempHeight = SCALE_LENGTH_SHORT;
		// Draws one tick per count; with the defaults i runs from 0 to 49.
		for (int i = 0; i < ((mMaxNum - mMinNum) * 10 / mScaleRate); i++) { // 每等分10份
			float curX = (i * mScaleTick + startXRedLine + 2 - mParentPaddingLeft);
			tempHeight = SCALE_LENGTH_SHORT;
			if (i % 10 == 0) { // 刻度（i%10==0表示该刻度上显示数字）
				tempHeight = SCALE_LENGTH_LONG;
				// i * mScaleRate / 10 is integer division, and the float mMinNum is added to it.
				// With i = 10, rate 10 and min 0 the label is "10.0", which becomes "10" below.
				String text = i * mScaleRate / 10 + mMinNum + ""; // 刻度上的数字
				
				if(mScaleRate > 1){
					text = text.replace(".0", "");
				}
				mTextPaint.getTextBounds(text, 0, text.length(), mTextRect);
				int textWidth = mTextRect.width();
				// Centres the label over its tick and places its baseline above the long tick.
				canvas.drawText(text, curX - textWidth / 2, mParentHeight - (tempHeight + TEXT_PADDING / 2), mTextPaint);
			} else if (i % 5 == 0) {
				tempHeight = SCALE_LENGTH_MIDDLE;
			}
			// Each tick grows upward from the bottom edge of the parent.
			canvas.drawLine(curX, mParentHeight, curX, mParentHeight - tempHeight, mScalePaint); // 画刻度
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!isInEditMode()) {
			if(CommonUtility.isNull(scrollLayout)){
				// The cast needs the grandparent to be a RulerScrollLayout; any other type throws
				// ClassCastException.
				scrollLayout = (RulerScrollLayout) this.getParent().getParent();
				// Passing this view lets the layout ask it to measure again when its own size
				// changes.
				scrollLayout.setScrollListener(listener, RulerView.this);
			}
			
			// Parent size is read while measuring, so it is 0 until the parent has been laid out;
			// RulerScrollLayout then has this view measured again.
			mParentWidth = scrollLayout.getWidth();
			mParentHeight = scrollLayout.getHeight();
			mStartX = mParentWidth / 2;
			mParentPaddingLeft = scrollLayout.getPaddingLeft();

			int height = MeasureSpec.getSize(heightMeasureSpec);
			// Width is the ruler width plus the parent width plus one tick; height is the spec
			// size as given.
			setMeasuredDimension((int) (mWidth + mStartX * 2 + mScaleTick), height);
		}
	}

	/**
	 * Turns scroll offsets from RulerScrollLayout into values for SmoothListener.
	 */
	private RulerScrollLayout.ScrollListener listener = new RulerScrollLayout.ScrollListener() {

		@Override
		public void onScrollChanged(int scrollX) { // 滚动回调
			// value = min + scrollX / (10 * tick) * rate. With tick 10, rate 10 and scrollX 250,
			// this gives 25. Values below mMinNum clamp to it, and the result is rounded to
			// mPrecision digits with a decimal point, whatever the device locale, for parseFloat.
			float step = scrollX / mScaleTick / 10;
			float onTextNumber = mMinNum + step * mScaleRate;
			if (onTextNumber < mMinNum) {
				onTextNumber = mMinNum;
			}
			String textValue = String.format(Locale.US, "%." + mPrecision + "f", onTextNumber);
			if (!CommonUtility.isNull(smoothListener)) {
				smoothListener.notifyValue(Float.parseFloat(textValue));
			}
		}

		@Override
		public void onScrollRebound(int scrollX) {// 回弹回调
			float step = scrollX / mScaleTick / 10;
			float onTextNumber = mMinNum + step * mScaleRate;
			if (onTextNumber < mMinNum) {
				onTextNumber = mMinNum;
			}
			String textValue = String.format(Locale.US, "%." + mPrecision + "f", onTextNumber);
			// Maps the rounded value back to pixels. With scrollX 253, tick 10, rate 10 and
			// precision 0: 25.3 rounds to "25", giving x = 250.
			float x = (Float.parseFloat(textValue) - mMinNum) * 10 * mScaleTick / mScaleRate;
			if (!CommonUtility.isNull(smoothListener)) {
				smoothListener.notifyValue(Float.parseFloat(textValue));
			}
			if (null != scrollLayout) {
				// The snap scroll fires onScrollChanged again, which reports the rounded value
				// once more.
				scrollLayout.smoothScrollTo((int) x, 0);
			}
		}
	};

	/**
	 * The listener gets values from scrolling, from snapping and from smooth.
	 */
	public void setSmoothListener(SmoothListener smoothListener) {
		this.smoothListener = smoothListener;
	}

	public interface SmoothListener {
		void notifyValue(float score);
	}

	/**
	 * The listener, if set, is told before scrolling. If onMeasure has not yet found the scroll
	 * layout, one retry runs after 300 ms.
	 */
	public void smooth(final float value) {// 滑动到指定数值
		// 自动归零的标尺
		float x = (value - mMinNum) * 10 * mScaleTick / mScaleRate;
		if (!CommonUtility.isNull(smoothListener)) {
			smoothListener.notifyValue(value);
		}
		// x uses the same mapping as in the rebound, without clamping or rounding. For value 12.5
		// with min 0, tick 10 and rate 10, x = 125.
		if (null != scrollLayout) {
			scrollLayout.smoothScrollTo((int) x, 0);
		} else {
			postDelayed(new Runnable() {
				public void run() {
					if (null != scrollLayout) {
						scrollLayout.smoothScrollTo((int) x, 0);
					}
				}
			}, 300);
		}
	}
}
