/*
 * Fills CommonServiceActivity's mTitleBar and mSuperRV from title_bar and super_recycler_view;
 * each lookup throws if its view is missing or of another type. unbind nulls both fields and then
 * target, so calling it a second time throws IllegalStateException.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class CommonServiceActivity_ViewBinding<T extends CommonServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", Titlebar.class);
    target.mSuperRV = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mSuperRV'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.mSuperRV = null;

    this.target = null;
  }
}
