/*
 * Wires a PaymentActivity to its layout. The constructor fills the activity's amount,
 * payment-method and voucher view fields. It sends clicks from the pay button, the title bar's
 * left control, the payment-method row and the voucher area to the activity's onclick. The pay
 * button is both a field and a click source, so it is looked up once and then cast. A second
 * unbind throws.
 */
package com.lorvivan.nursinghomeuser.activity.home;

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

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of each clicked view let unbind remove listeners, even for views the activity
   * holds no field for.
   */
  private View btnPayView;

  private View ctvTitlebarLeftView;

  private View llPayMethodView;

  private View flVoucherView;

  @UiThread
  public PaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvShouldFree = Utils.findRequiredViewAsType(source, R.id.tv_should_free, "field 'mTvShouldFree'", TextView.class);
    target.mTvActualFree = Utils.findRequiredViewAsType(source, R.id.tv_actual_free, "field 'mTvActualFree'", TextView.class);
    target.mIvPayMethod = Utils.findRequiredViewAsType(source, R.id.iv_pay_method, "field 'mIvPayMethod'", ImageView.class);
    target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
    // One lookup serves both the mBtnPay field and the listener. castView then checks the type,
    // and the description lists both uses so that a missing id is reported against each.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onclick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    // All four listeners forward to the same onclick, which must branch on the id of p0. Because
    // of debouncing, a quick double tap on pay reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mTvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'mTvVoucher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_left, "method 'onclick'");
    ctvTitlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_method, "method 'onclick'");
    llPayMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_voucher, "method 'onclick'");
    flVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvShouldFree = null;
    target.mTvActualFree = null;
    target.mIvPayMethod = null;
    target.mTvPayMethod = null;
    target.mBtnPay = null;
    target.mTvVoucher = null;

    // Each listener holds the final target captured in the constructor, so it is removed here to
    // stop a later click from reaching an activity whose fields are already null.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    ctvTitlebarLeftView.setOnClickListener(null);
    ctvTitlebarLeftView = null;
    llPayMethodView.setOnClickListener(null);
    llPayMethodView = null;
    flVoucherView.setOnClickListener(null);
    flVoucherView = null;

    this.target = null;
  }
}
