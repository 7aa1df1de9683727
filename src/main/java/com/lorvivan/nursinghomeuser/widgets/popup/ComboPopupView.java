/*
 * Order popup for a package that shows a price, a description and a quantity control. On every
 * quantity change it recomputes the displayed price as unit price times quantity. Confirming
 * reports that total and the quantity to the OnSureListener and then dismisses; closing only
 * dismisses.
 */
package com.lorvivan.nursinghomeuser.widgets.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.widgets.QuantityControllerView;

/**
 * @Description: 套餐下单popupWindow
 */

public class ComboPopupView extends BasePopupView implements QuantityControllerView.OnQuantityChangedListener {


    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.qcv)
    QuantityControllerView mQcv;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;

    /**
     * Unit price set through setUnivalence. Until it is set it is 0, so quantity changes show ￥0
     * and the total passed to onSure is 0.
     */
    private int mUnivalence;//单价

    private OnSureListener mListener;

    public ComboPopupView(Activity context) {
        super(context, R.layout.layout_combo_popup);

        mQcv.setOnQuantityChangedListener(this);
    }

    public ComboPopupView setUnivalence(int univalence) {
        this.mUnivalence = univalence;
        return this;
    }

    /**
     * Sets only the shown text; the total sent on confirm comes from mUnivalence, not from this
     * value.
     */
    public ComboPopupView setPrice(int price) {
        mTvPrice.setText(String.format("￥%1$s", price));
        return this;
    }

    public ComboPopupView setDescribe(String describe) {
        mTvDescribe.setText(describe);
        return this;
    }

    public ComboPopupView setNum(int num) {
        mQcv.setQuantity(num);
        return this;
    }

    @OnClick({R.id.iv_close, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_sure://确定
                if (mListener != null) {
                    // With unit price 30 and quantity 3 the listener gets onSure(90, 3).
                    mListener.onSure(mUnivalence * mQcv.getQuantity(), mQcv.getQuantity());
                }

                dismiss();
                break;
        }
    }

    @Override
    public void onQuantityChanged(int quantity) {
        mTvPrice.setText(String.format("￥%1$s", mUnivalence * quantity));
    }

    public interface OnSureListener {
        void onSure(int price, int num);
    }


    public ComboPopupView setOnSureListener(OnSureListener listener) {
        this.mListener = listener;
        return this;
    }
}
