/*
 * Wires EvaluateRecordActivity's mRvSuper field to the super_recycler_view found in the given
 * source view, and unbind sets that field back to null.
 */
package com.lorvivan.nursinghomeuser.activity.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

public class EvaluateRecordActivity_ViewBinding<T extends EvaluateRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluateRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This fails at once if the view is absent or is not a SuperRecyclerView.
    target.mRvSuper = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mRvSuper'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRvSuper = null;

    this.target = null;
  }
}
