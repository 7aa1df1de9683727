/*
 * A minus / count / plus stepper that keeps mQuantity between mMinValue and mMaxValue (1 and 10
 * unless changed). ButterKnife binds the three TextViews in initView and sends taps on both
 * buttons to onClick. onClick moves the count by one, updates the label, toggles each button's
 * enabled state and background at the bounds, and notifies the listener. setQuantity clamps the
 * value and sets both buttons at once. setMinValue and setMaxValue only store the bound and leave
 * the count and buttons unchanged, so they belong before setQuantity.
 */
package com.lorvivan.nursinghomeuser.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;

/**
 * 数量控制器
 */

public class QuantityControllerView extends LinearLayout {


    @BindView(R.id.tv_sub)
    TextView mTvSub;
    @BindView(R.id.tv_quantity)
    TextView mTvQuantity;
    @BindView(R.id.tv_add)
    TextView mTvAdd;

    // 最小值
    private int mMinValue = 1;
    // 最大值
    private int mMaxValue = 10;

    /**
     * Takes the initial minimum of 1 at construction; a later setMinValue does not move it.
     */
    private int mQuantity = mMinValue;

    private OnQuantityChangedListener mListener;

    public QuantityControllerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public QuantityControllerView(Context context) {
        this(context, null);
    }

    public QuantityControllerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_quantity_controller, this);
        // Binding fills the three TextView fields and attaches the click handlers, so it must come
        // before the fields are used below.
        ButterKnife.bind(this, inflate);
        // The count starts at the minimum, so the minus button begins disabled and gray.
        if (mQuantity <= mMinValue) {
            mTvSub.setEnabled(false);
            mTvSub.setBackgroundResource(R.drawable.bg_left_round_gray);
        }

        if (mQuantity >= mMaxValue) {
            mTvSub.setEnabled(false);
            mTvSub.setBackgroundResource(R.drawable.bg_left_round_gray);
        }
    }

    @OnClick({R.id.tv_sub, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sub:
                // No bound check here; the count stays in range only because the minus button is
                // disabled at the minimum.
                mQuantity--;
                mTvQuantity.setText(String.valueOf(mQuantity));
                if (mQuantity <= mMinValue) {
                    mTvSub.setEnabled(false);
                    mTvSub.setBackgroundResource(R.drawable.bg_left_round_gray);
                    // 在范围内，恢复可操作状态
                } else if (mQuantity == mMaxValue - 1) {
                    mTvAdd.setEnabled(true);
                    mTvAdd.setBackgroundResource(R.drawable.bg_right_round_accent);
                }
                if (mListener != null) {
                    mListener.onQuantityChanged(mQuantity);
                }
                break;
            case R.id.tv_add:
                mQuantity++;
                mTvQuantity.setText(String.valueOf(mQuantity));
                // 超出范围
                if (mQuantity >= mMaxValue) {
                    mTvAdd.setEnabled(false);
                    mTvAdd.setBackgroundResource(R.drawable.bg_right_round_gray);
                    // 在范围内，恢复可操作状态
                } else if (mQuantity == mMinValue + 1) {
                    mTvSub.setEnabled(true);
                    mTvSub.setBackgroundResource(R.drawable.bg_left_round_accent);
                }
                // The listener hears about every click step, but not about setQuantity.
                if (mListener != null) {
                    mListener.onQuantityChanged(mQuantity);
                }
                break;
            default:
                break;
        }
    }

    public int getMinValue() {
        return mMinValue;
    }

    /**
     * Values below 1 are raised to 1; for example, setMinValue(0) stores 1.
     */
    public void setMinValue(int min) {
        if (min < 1) {
            mMinValue = 1;
        } else {
            mMinValue = min;
        }
    }

    public int getQuantity() {
        return mQuantity;
    }

    /**
     * With min 1 and max 10, setQuantity(0) stores 1 (minus off, plus on), setQuantity(15) stores
     * 10 (plus off, minus on), and setQuantity(5) enables both. The label is updated in every
     * case.
     */
    public void setQuantity(int quantity) {
        // 判断是否超过范围
        if (quantity <= mMinValue) {
            mQuantity = mMinValue;
            mTvSub.setEnabled(false);
            mTvSub.setBackgroundResource(R.drawable.bg_left_round_gray);
            mTvAdd.setEnabled(true);
            mTvAdd.setBackgroundResource(R.drawable.bg_right_round_accent);
        } else if (quantity >= mMaxValue) {
            mQuantity = mMaxValue;
            mTvAdd.setEnabled(false);
            mTvAdd.setBackgroundResource(R.drawable.bg_right_round_gray);
            mTvSub.setEnabled(true);
            mTvSub.setBackgroundResource(R.drawable.bg_left_round_accent);
        } else {
            mQuantity = quantity;
            mTvAdd.setEnabled(true);
            mTvSub.setEnabled(true);
            mTvAdd.setBackgroundResource(R.drawable.bg_right_round_accent);
            mTvSub.setBackgroundResource(R.drawable.bg_left_round_accent);
        }

        mTvQuantity.setText(String.valueOf(mQuantity));
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(int max) {
        // Stored as given, with no check against the minimum or the current count.
        mMaxValue = max;
    }

    /**
     * 设置减按钮是否可用
     */
    public void setSubEnabled(boolean enable) {
        if (enable) {
            mTvSub.setEnabled(true);
            mTvSub.setBackgroundResource(R.drawable.bg_left_round_accent);
        } else {
            mTvSub.setEnabled(false);
            mTvSub.setBackgroundResource(R.drawable.bg_left_round_gray);
        }
    }

    /**
     * Like setSubEnabled, this changes only the plus button's state and background, never
     * mQuantity.
     */
    public void setAddEnabled(boolean enable) {
        if (enable) {
            mTvAdd.setEnabled(true);
            mTvAdd.setBackgroundResource(R.drawable.bg_right_round_accent);
        } else {
            mTvAdd.setEnabled(false);
            mTvAdd.setBackgroundResource(R.drawable.bg_right_round_gray);
        }
    }

    public void setOnQuantityChangedListener(OnQuantityChangedListener listener) {
        mListener = listener;
    }

    /**
     * Receives the new count after each button step.
     */
    public interface OnQuantityChangedListener {
        void onQuantityChanged(int quantity);
    }
}
