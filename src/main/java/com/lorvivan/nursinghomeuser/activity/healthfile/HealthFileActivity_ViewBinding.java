/*
 * Binds HealthFileActivity's SuperRecyclerView field and forwards clicks on the title bar's right
 * button to target.onClick. unbind clears the field and the listener, then target, so a second
 * call throws.
 */
package com.lorvivan.nursinghomeuser.activity.healthfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

public class HealthFileActivity_ViewBinding<T extends HealthFileActivity> implements Unbinder {
  protected T target;

  private View ctvTitlebarRightView;

  @UiThread
  public HealthFileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSuperRV = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mSuperRV'", SuperRecyclerView.class);
    // Titlebar hides this button unless right_text is set, but the lookup still succeeds because a
    // hidden view stays in the layout.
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

    target.mSuperRV = null;

    ctvTitlebarRightView.setOnClickListener(null);
    ctvTitlebarRightView = null;

    this.target = null;
  }
}
