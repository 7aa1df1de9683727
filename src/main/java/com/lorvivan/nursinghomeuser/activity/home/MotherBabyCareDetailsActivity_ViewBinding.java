/*
 * Binds the title bar of MotherBabyCareDetailsActivity into its mTitlebar field and clears it in
 * unbind. The lookup throws if the layout lacks title_bar, and a second unbind throws
 * IllegalStateException because target is nulled at the end.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class MotherBabyCareDetailsActivity_ViewBinding<T extends MotherBabyCareDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MotherBabyCareDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitlebar'", Titlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;

    this.target = null;
  }
}
