/*
 * Binds AttentionActivity's mRvSuper to the view with id super_recycler_view on construction and
 * clears it on unbind. findRequiredViewAsType throws if that view is missing or of another type.
 * unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

public class AttentionActivity_ViewBinding<T extends AttentionActivity> implements Unbinder
{
  protected T target;

  @UiThread
  public AttentionActivity_ViewBinding(T target, View source)
  {
    this.target = target;

    target.mRvSuper = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mRvSuper'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvSuper = null;

    this.target = null;
  }
}
