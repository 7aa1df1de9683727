/*
 * Binds GoodsOrderPopupView's image, price, stock, quantity, tag layout and buy button, and sends
 * taps on the buy button and the dismiss view to target.onClick. The buy button is both a field
 * and a click source, so it is looked up once. It is cast to Button for the field and kept as a
 * plain View for its listener. unbind must follow the constructor exactly once: it nulls the
 * fields, detaches both listeners and drops the target.
 */
package com.lorvivan.nursinghomeuser.widgets.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.widgets.QuantityControllerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsOrderPopupView_ViewBinding<T extends GoodsOrderPopupView> implements Unbinder {
  protected T target;

  private View btnBuyView;

  private View ivDismissView;

  @UiThread
  public GoodsOrderPopupView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mQcv = Utils.findRequiredViewAsType(source, R.id.qcv, "field 'mQcv'", QuantityControllerView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    // One lookup serves both uses; the description lists the field and the method for the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    // castView throws if the found view is not a Button.
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onClick'");
    ivDismissView = view;
    // The dismiss view has no field on target, so only this binding holds a reference to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImg = null;
    target.mTvPrice = null;
    target.mTvStock = null;
    target.mQcv = null;
    target.mTagFlowLayout = null;
    target.mBtnBuy = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;

    this.target = null;
  }
}
