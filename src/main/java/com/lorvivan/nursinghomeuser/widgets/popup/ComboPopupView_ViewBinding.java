/*
 * Binds ComboPopupView's price, quantity and description views to its fields and routes taps on
 * the close and confirm views to target.onClick. The constructor looks up each view by id inside
 * source. unbind later clears the fields and listeners so the popup's views are released, and it
 * may run only once.
 */
package com.lorvivan.nursinghomeuser.widgets.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.widgets.QuantityControllerView;

public class ComboPopupView_ViewBinding<T extends ComboPopupView> implements Unbinder {
  protected T target;

  private View ivCloseView;

  private View tvSureView;

  @UiThread
  public ComboPopupView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mQcv = Utils.findRequiredViewAsType(source, R.id.qcv, "field 'mQcv'", QuantityControllerView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // A debouncing listener drops taps that arrive before the main thread has handled the previous
    // one, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPrice = null;
    target.mQcv = null;
    target.mTvDescribe = null;

    // The clickable views are held here because target has no fields for them; keeping them lets
    // their listeners be detached.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    this.target = null;
  }
}
