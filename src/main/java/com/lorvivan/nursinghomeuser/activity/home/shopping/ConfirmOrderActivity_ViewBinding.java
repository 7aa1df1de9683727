/*
 * Connects ConfirmOrderActivity to its layout. The constructor looks up ten views by id and stores
 * them in the activity's fields, then attaches click listeners to the address row and the submit
 * button; both listeners forward to the activity's onClick. The two clickable views are kept in
 * fields so unbind can detach their listeners. unbind clears every bound field and the target, and
 * it can run only once.
 */
package com.lorvivan.nursinghomeuser.activity.home.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.widgets.QuantityControllerView;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  protected T target;

  private View rlAddressView;

  private View tvSubmitOrderView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // has a different type, and the message names the field.
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mIvImgGoods = Utils.findRequiredViewAsType(source, R.id.iv_img_goods, "field 'mIvImgGoods'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsCategory = Utils.findRequiredViewAsType(source, R.id.tv_goods_category, "field 'mTvGoodsCategory'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mQcv = Utils.findRequiredViewAsType(source, R.id.qcv, "field 'mQcv'", QuantityControllerView.class);
    target.mTvPriceExpress = Utils.findRequiredViewAsType(source, R.id.tv_price_express, "field 'mTvPriceExpress'", TextView.class);
    target.mTvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'mTvPriceTotal'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    rlAddressView = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
    // run, so a quick double tap on the row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onClick'");
    tvSubmitOrderView = view;
    // The same debouncing applies to submit, so a double tap before the reset runs sends the order
    // only once.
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
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvReceiver = null;
    target.mTvTel = null;
    target.mIvImgGoods = null;
    target.mTvGoodsName = null;
    target.mTvGoodsCategory = null;
    target.mTvPrice = null;
    target.mQcv = null;
    target.mTvPriceExpress = null;
    target.mTvPriceTotal = null;
    target.mTvAddress = null;

    // Detaching the listeners drops the anonymous listener objects, which hold references to the
    // activity.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;

    this.target = null;
  }
}
