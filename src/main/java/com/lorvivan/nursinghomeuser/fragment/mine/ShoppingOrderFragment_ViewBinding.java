/*
 * Binds ShoppingOrderFragment's mSuperRv to the super_recycler_view view inside the given source,
 * and the lookup fails if that view is missing or of another type. unbind clears the field and
 * throws IllegalStateException when called after the bindings are already cleared.
 */
package com.lorvivan.nursinghomeuser.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

public class ShoppingOrderFragment_ViewBinding<T extends ShoppingOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSuperRv = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mSuperRv'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSuperRv = null;

    this.target = null;
  }
}
