/*
 * Binds CommonH5Activity's title bar field and sends clicks on the three Titlebar buttons to
 * target.onClick. The constructor finds each view by id and throws if one is missing. unbind drops
 * the field, detaches each listener and then clears target, after which a second unbind throws.
 */
package com.lorvivan.nursinghomeuser.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class CommonH5Activity_ViewBinding<T extends CommonH5Activity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View ctvTitlebarLeftView;

  private View ctvTitlebarLeftSecondView;

  private View ctvTitlebarRightView;

  @UiThread
  public CommonH5Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", Titlebar.class);
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_left, "method 'onClick'");
    ctvTitlebarLeftView = view;
    // This replaces Titlebar's default left listener, so the back button now does only what
    // target.onClick does for that id. The debouncing wrapper drops a quick repeat click, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_left_second, "method 'onClick'");
    ctvTitlebarLeftSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;

    ctvTitlebarLeftView.setOnClickListener(null);
    ctvTitlebarLeftView = null;
    ctvTitlebarLeftSecondView.setOnClickListener(null);
    ctvTitlebarLeftSecondView = null;
    ctvTitlebarRightView.setOnClickListener(null);
    ctvTitlebarRightView = null;

    this.target = null;
  }
}
