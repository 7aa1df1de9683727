/*
 * Wires the title bar's right view of a VipCentreActivity layout to the activity's onClick through
 * a debouncing listener, and removes that listener in unbind.
 */
package com.lorvivan.nursinghomeuser.activity.mine.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class VipCentreActivity_ViewBinding<T extends VipCentreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener, which captures target.
   */
  private View ctvTitlebarRightView;

  @UiThread
  public VipCentreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_right, "method 'onClick'");
    ctvTitlebarRightView = view;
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
    // Throws on a second unbind, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ctvTitlebarRightView.setOnClickListener(null);
    ctvTitlebarRightView = null;

    this.target = null;
  }
}
