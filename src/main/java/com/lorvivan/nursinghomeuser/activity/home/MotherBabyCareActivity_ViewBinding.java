/*
 * Binds the single SuperRecyclerView of MotherBabyCareActivity into its mRvSuper field and clears
 * it again in unbind. The lookup throws if the layout lacks super_recycler_view, and a second
 * unbind throws IllegalStateException because target is nulled at the end.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

public class MotherBabyCareActivity_ViewBinding<T extends MotherBabyCareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MotherBabyCareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvSuper = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mRvSuper'", SuperRecyclerView.class);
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
