/*
 * Binds WXPayEntryActivity's content and error panels, error text, order number, payment method
 * and amount views. Taps on the title bar's left view and the retry and finish buttons go to
 * target.onClick. The constructor resolves every id in source and fails fast on a missing one.
 * unbind reverses the binding: it nulls the six fields, detaches the three listeners and clears
 * target, so a second call throws.
 */
package com.lorvivan.nursinghomeuser.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class WXPayEntryActivity_ViewBinding<T extends WXPayEntryActivity> implements Unbinder {
  protected T target;

  private View ctvTitlebarLeftView;

  private View btnRetryView;

  private View btnFinishView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup searches below source; a missing id throws with the quoted field name in the
    // message.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
    target.mTvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'mTvFree'", TextView.class);
    // The three clickable views have no fields on target and are kept only here, so unbind can
    // reach them.
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_left, "method 'onClick'");
    ctvTitlebarLeftView = view;
    // All three listeners share target.onClick and pass the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinishView = view;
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlContent = null;
    target.mLlError = null;
    target.mTvError = null;
    target.mTvOrderNumber = null;
    target.mTvPayMethod = null;
    target.mTvFree = null;

    // Listeners are removed so the views stop referring to the activity through these callbacks.
    ctvTitlebarLeftView.setOnClickListener(null);
    ctvTitlebarLeftView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    this.target = null;
  }
}
