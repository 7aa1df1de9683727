/*
 * Binds and releases the mSuperRv view of a ShoppingMainActivity. The constructor finds
 * R.id.super_recycler_view in the source view and casts it to SuperRecyclerView. unbind clears
 * that field and the target.
 */
package com.lorvivan.nursinghomeuser.activity.home.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

public class ShoppingMainActivity_ViewBinding<T extends ShoppingMainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShoppingMainActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mSuperRv = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mSuperRv'", SuperRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSuperRv = null;

        this.target = null;
    }
}
