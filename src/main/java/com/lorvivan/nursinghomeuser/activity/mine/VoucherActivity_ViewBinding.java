/*
 * Sends clicks on the voucher and VIP texts of a VoucherActivity to its onClick without storing
 * any views on the activity. unbind removes both listeners and throws if called again.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class VoucherActivity_ViewBinding<T extends VoucherActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, because the activity holds no fields for these views.
   */
  private View tvVoucherView;

  private View tvVipView;

  @UiThread
  public VoucherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_voucher, "method 'onClick'");
    tvVoucherView = view;
    // Both listeners share onClick, so the activity must tell them apart by view id. Debouncing
    // drops a second tap that comes before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onClick'");
    tvVipView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    tvVoucherView.setOnClickListener(null);
    tvVoucherView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;

    this.target = null;
  }
}
