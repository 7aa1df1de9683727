/*
 * A LinearLayout that inflates a TextView and a divider line, then shows either a value or a hint
 * with left and right compound drawables, colours and a divider tint that follow two flags. The
 * constructor reads the styled attributes into fields first, then builds the views from those
 * fields. setText and setTextHint set isAvailable and then clear focus. setFocus picks the
 * drawable pair and text colour from both flags and recolours the divider when it is shown.
 * mLDrawable and mRDrawable remember the last non-null drawable on each side, so the single-side
 * setters can keep the other side.
 */
package com.lorvivan.nursinghomeuser.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.nursinghomeuser.R;

public class CompatTextView extends LinearLayout {

    /**
     * Both views come from the inflated layout and stay null until initView has run.
     */
    private TextView mTextView;
    private View mDivideView;

    /**
     * Last non-null drawable applied to each side; setLeftDrawable and setRightDrawable reuse the
     * opposite one.
     */
    private Drawable mLDrawable;
    private Drawable mRDrawable;

    /**
     * Attribute drawables: the left side has a normal variant (hint shown), a complete variant
     * (value shown) and a focus variant, while the right side has normal and focus only.
     */
    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;
    private Drawable mRightDrawableFocus;
    private Drawable mLeftDrawableFocus;
    private Drawable mLeftDrawableComplete;

    private String mText;
    private String mTextHint;
    private int mTextColor;
    private int mTextColorHint;
    private float mTextSize;


    private boolean isShowDivideLine;
    private boolean isShowRightDrawable;
    private boolean isAvailable;
    private boolean isFocus;
    private int mLineColor;
    private int mLineColorFocus;

    public CompatTextView(Context context) {
        this(context, null);
    }

    public CompatTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttr must run before initView, because initView reads the text, size, drawables and
     * divider flag that initAttr stores.
     */
    public CompatTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initView();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Fallback colours for missing attributes; the two line colours always come from
        // resources, never from attributes.
        final int TEXT_COLOR = getResources().getColor(R.color.text_black);
        final int TEXT_COLOR_HINT = getResources().getColor(R.color.text_black_light);
        mLineColor = getResources().getColor(R.color.line_gray);
        mLineColorFocus = getResources().getColor(R.color.colorPrimary);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CompatTextView);

        mText = ta.getString(R.styleable.CompatTextView_ctv_text);
        mTextHint = ta.getString(R.styleable.CompatTextView_ctv_textHint);
        mTextColor = ta.getColor(R.styleable.CompatTextView_ctv_textColor, TEXT_COLOR);
        mTextColorHint = ta.getColor(R.styleable.CompatTextView_ctv_textColorHint, TEXT_COLOR_HINT);
        // The default is 15sp converted to pixels, for example 30px when the scaled density is 2;
        // initView applies it with COMPLEX_UNIT_PX so it is not scaled a second time.
        mTextSize = ta.getDimension(R.styleable.CompatTextView_ctv_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        mRightDrawable = ta.getDrawable(R.styleable.CompatTextView_ctv_rightDrawable);
        mRightDrawableFocus = ta.getDrawable(R.styleable.CompatTextView_ctv_rightDrawableFocus);
        mLeftDrawableFocus = ta.getDrawable(R.styleable.CompatTextView_ctv_leftDrawableFocus);
        mLeftDrawable = ta.getDrawable(R.styleable.CompatTextView_ctv_leftDrawable);
        mLeftDrawableComplete = ta.getDrawable(R.styleable.CompatTextView_ctv_leftDrawableComplete);

        // Both flags default to true when the attribute is absent.
        isShowDivideLine = ta.getBoolean(R.styleable.CompatTextView_ctv_isShowDivideLine, true);
        isShowRightDrawable = ta.getBoolean(R.styleable.CompatTextView_ctv_isShowRightDrawable, true);
        // With the right drawable turned off, both right variants are null, so every later
        // setLeftRightDrawable call here passes null for the right side.
        if (!isShowRightDrawable) {
            mRightDrawable = null;
            mRightDrawableFocus = null;
            mRDrawable = null;
        }
        ta.recycle();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below search inside it.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_compat_text_view, this);
        mTextView = contentView.findViewById(R.id.text);
        mDivideView = contentView.findViewById(R.id.divide_line);

        setLeftRightDrawable(mLeftDrawable, mRightDrawable);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        // Text takes priority over the hint; if both are empty neither setter runs, so isAvailable
        // stays false and the drawables set just above remain.
        if (!TextUtils.isEmpty(mText)) {
            setText(mText);
        } else if (!TextUtils.isEmpty(mTextHint)) {
            setTextHint(mTextHint);
        }
        mDivideView.setVisibility(isShowDivideLine ? View.VISIBLE : View.GONE);
    }

    /**
     * setAvailable(true) switches the left drawable to the complete variant, and setFocus(false)
     * then reapplies it, restores mTextColor and resets the divider to mLineColor.
     */
    public void setText(String text) {
        mTextView.setTextColor(mTextColor);
        mTextView.setText(text);
        setAvailable(true);
        setFocus(false);
    }

    public void setTextHint(String hint) {
        mTextView.setTextColor(mTextColorHint);
        mTextView.setText(hint);
        setAvailable(false);
        setFocus(false);
    }

    public void setDivideLineColor(int color) {
        mDivideView.setBackgroundColor(color);
    }

    /**
     * The remembered right drawable gets its bounds reset before both sides are applied; a null
     * argument changes nothing.
     */
    public void setLeftDrawable(Drawable drawable) {
        if (mRDrawable != null) {
            mRDrawable.setBounds(0, 0, mRDrawable.getIntrinsicWidth(), mRDrawable.getIntrinsicHeight());
        }
        if (drawable != null) {
            mLDrawable = drawable;
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTextView.setCompoundDrawables(drawable, null, mRDrawable, null);
        }
    }

    public void setRightDrawable(Drawable drawable) {
        if (mLDrawable != null) {
            mLDrawable.setBounds(0, 0, mLDrawable.getIntrinsicWidth(), mLDrawable.getIntrinsicHeight());
        }
        if (drawable != null) {
            mRDrawable = drawable;
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTextView.setCompoundDrawables(mLDrawable, null, drawable, null);
        }
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so each drawable gets its intrinsic size.
     * A null argument clears that side on the TextView, yet the remembered field keeps its
     * previous drawable.
     */
    public void setLeftRightDrawable(Drawable lDrawable, Drawable rDrawable) {
        if (lDrawable != null) {
            lDrawable.setBounds(0, 0, lDrawable.getIntrinsicWidth(), lDrawable.getIntrinsicHeight());
            mLDrawable = lDrawable;
        }
        if (rDrawable != null) {
            rDrawable.setBounds(0, 0, rDrawable.getIntrinsicWidth(), rDrawable.getIntrinsicHeight());
            mRDrawable = rDrawable;
        }
        mTextView.setCompoundDrawables(lDrawable, null, rDrawable, null);
    }

    /**
     * Only the left drawable switches, between complete and normal; the right stays mRightDrawable
     * and the text colour is not touched.
     */
    public void setAvailable(boolean available) {
        isAvailable = available;
        if (available) {
            setLeftRightDrawable(mLeftDrawableComplete, mRightDrawable);
        } else {
            setLeftRightDrawable(mLeftDrawable, mRightDrawable);
        }
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * Focus shows the focus drawables and paints the text in the primary colour also used for the
     * focused line. Unfocused, isAvailable chooses between value and hint styling.
     */
    public void setFocus(boolean focus) {
        isFocus = focus;
        if (focus) {
            setLeftRightDrawable(mLeftDrawableFocus, mRightDrawableFocus);
            mTextView.setTextColor(mLineColorFocus);
        } else {
            if (isAvailable) {
                setLeftRightDrawable(mLeftDrawableComplete, mRightDrawable);
                mTextView.setTextColor(mTextColor);
            } else {
                setLeftRightDrawable(mLeftDrawable, mRightDrawable);
                mTextView.setTextColor(mTextColorHint);
            }

        }
        // A hidden divider keeps whatever colour it had.
        if (isShowDivideLine) {
            setDivideLineColor(focus ? mLineColorFocus : mLineColor);
        }

    }

    public boolean isFocus() {
        return this.isFocus;
    }
}
