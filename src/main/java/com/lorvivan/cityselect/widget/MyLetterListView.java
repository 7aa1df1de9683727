/*
 * Draws 26 letters in equal vertical slots and maps each touch's y position to a slot index.
 * mChoose links onTouchEvent, which updates it and calls the listener, with onDraw, which
 * highlights that slot. Lifting the finger resets it to -1 and clears the grey touch background.
 */
package com.lorvivan.cityselect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lorvivan.cityselect.R;

/**
 * Vertical bar of the letters A to Z. Touching or sliding over it reports the letter under the
 * finger, once each time it changes.
 */
public class MyLetterListView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener mListener;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Index of the letter last reported, -1 while the bar is not touched.
     */
    private int mChoose = -1;

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each slot is a 26th of the height; in a view 520 px tall every letter gets 20 px.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The touched letter is drawn in the primary colour, the others in grey.
            mPaint.setColor(getResources().getColor(i == mChoose ? R.color.colorPrimary : R.color.text_black_light));
            // The baseline sits a quarter slot above the slot's bottom, e.g. 20 - 5 = 15 px for A
            // when slots are 20 px.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same slot mapping as onDraw: y 45 in a 520 px view gives 45 / 520 * 26 = 2.25,
        // truncated to 2, which is C.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#22000000"));
                // Reports only a change of slot, so sliding within one letter calls the listener
                // once. A touch far enough outside the view gives an index outside 0..25, and the
                // last letter stays chosen.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            // Up and cancel both reset the choice, so the next touch-down on the same letter is
            // reported again.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                mChoose = -1;
                invalidate();
                break;
        }
        // Returning true for every action keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.mListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
