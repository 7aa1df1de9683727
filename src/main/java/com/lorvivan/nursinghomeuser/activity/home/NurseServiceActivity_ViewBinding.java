/*
 * Assigns the view under super_recycler_view, cast to RecyclerView, to
 * NurseServiceActivity.mRvSuper; the lookup throws if that view is missing or of another type.
 * unbind nulls the field and target, so a repeated call throws.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class NurseServiceActivity_ViewBinding<T extends NurseServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NurseServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvSuper = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mRvSuper'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvSuper = null;

    this.target = null;
  }
}
