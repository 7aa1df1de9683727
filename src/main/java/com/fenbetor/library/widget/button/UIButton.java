/*
 * Draws its own button background, either a filled circle or a filled rounded rectangle, and swaps
 * between a pressed and an unpressed paint as touches arrive. init reads the shape, corner radius,
 * both colours and a pressed alpha from XML attributes, then builds the two paints. onSizeChanged
 * stores the size that onDraw uses, and onTouchEvent flips the pressed flag and redraws. The label
 * is still drawn by the Button superclass, on top of the shape.
 */
package com.fenbetor.library.widget.button;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.fenbetor.library.R;

/**
 * <b>功能描述：</b> 类似ios的按键<br>
 */
public class UIButton extends Button {
    /**
     * 按钮形状类型:
     * 1:矩形
     * 0:圆形
     */
    protected int mShapeType = 1;
    /**
     * 默认角弧半径
     */
    protected int mRadius;
    /**
     * 未按下时的背景颜色
     */
    private int mUnPressedColor;

    /**
     * Protected, like the shape, radius and size fields, so subclasses can draw with the same
     * state.
     */
    protected Paint mUnPressedPaint;

    /**
     * 颜色覆盖的alpha值，默认0xff
     */
    private int mCoverAlpha = 0xff;
    private Paint mPressedPaint;
    private int mPressedColor;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; moves and other actions leave
     * it unchanged.
     */
    private boolean isPressed = false;
    /**
     * 宽和高
     */
    protected int mWidth;
    protected int mHeight;


    public UIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UIButton(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public UIButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public UIButton(Context context) {
        this(context, null);
    }

    protected void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is read or created, so both paints stay null there.
        if (!isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UIButton);
            // Only 0 selects the circle in onDraw; 1 and every other value draw the rounded
            // rectangle.
            mShapeType = a.getInt(R.styleable.UIButton_shapeType, 1);
            mRadius = a.getDimensionPixelSize(R.styleable.UIButton_cornerRadius,
                    getResources().getDimensionPixelSize(R.dimen.grid_4));
            //正常状态下的颜色，默认深灰色
            mUnPressedColor = a.getColor(R.styleable.UIButton_colorUnPressed, Color.DKGRAY);
            // Applied to the pressed paint on each press. Paint alpha runs from 0 to 255, so the
            // default 0xff leaves the pressed colour fully opaque.
            mCoverAlpha = a.getInteger(R.styleable.UIButton_alphaPressed, mCoverAlpha);
            //按下时的颜色，默认灰色
            mPressedColor = a.getColor(R.styleable.UIButton_colorPressed, Color.GRAY);
            a.recycle();

            mUnPressedPaint = new Paint();
            mUnPressedPaint.setStyle(Paint.Style.FILL);
            mUnPressedPaint.setColor(mUnPressedColor);
            mUnPressedPaint.setAntiAlias(true);

            mPressedPaint = new Paint();
            mPressedPaint.setStyle(Paint.Style.FILL);
            mPressedPaint.setColor(mPressedColor);
            mPressedPaint.setAntiAlias(true);

            // Keeps onDraw running. The transparent background set below replaces the theme's
            // button background, so only the shape from onDraw shows behind the text.
            setWillNotDraw(false);
            setDrawingCacheEnabled(true);
            setClickable(true);
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both start at 0, so the shape has no size until the first layout reports one.
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is centred in the view, and its radius comes from the width alone. For a 210
        // px wide view the radius is 210 / 2.1038, about 99.8 px, whatever the height.
        if (mShapeType == 0) {
            if (isPressed) {
                canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2.1038F, mPressedPaint);
            } else {
                canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2.1038F, mUnPressedPaint);
            }
        } else {
            // The rectangle fills the whole view and uses mRadius for both corner radii.
            RectF rectF = new RectF();
            rectF.set(0, 0, mWidth, mHeight);
            if (isPressed) {
                canvas.drawRoundRect(rectF, mRadius, mRadius, mPressedPaint);
            } else {
                canvas.drawRoundRect(rectF, mRadius, mRadius, mUnPressedPaint);
            }
        }
        // Called after the shape so the button text is drawn on top of it.
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Restores the cover alpha on every press, because setPressedColor replaces the
                // paint alpha with the colour's own alpha.
                mPressedPaint.setAlpha(mCoverAlpha);
                isPressed = true;
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPressed = false;
                invalidate();
                break;
            default:
                break;
        }
        // Returning the superclass result keeps normal click handling. setClickable(true) in init
        // makes the view keep receiving the rest of the touch stream.
        return super.onTouchEvent(event);
    }


    public int getUnPressedColor() {
        return mUnPressedColor;
    }

    public void setUnPressedColor(int mUnPressedColor) {
        this.mUnPressedColor = mUnPressedColor;
        // The paint is updated as well as the field, because onDraw reads only the paint.
        this.mUnPressedPaint.setColor(mUnPressedColor);
        invalidate();
    }

    public int getPressedColor() {
        return mPressedColor;
    }

    public void setPressedColor(int mPressedColor) {
        this.mPressedColor = mPressedColor;
        // setColor also sets the paint alpha from the colour. mCoverAlpha comes back only on the
        // next ACTION_DOWN.
        this.mPressedPaint.setColor(mPressedColor);
        invalidate();
    }


}
