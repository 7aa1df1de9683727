/*
 * Butter Knife binder that sets PsychologyFragment's mRvSuper from the inflated view and clears it
 * again when unbound.
 */
package com.lorvivan.nursinghomeuser.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

public class PsychologyFragment_ViewBinding<T extends PsychologyFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PsychologyFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception if the view with this id is missing or is not a
        // SuperRecyclerView.
        target.mRvSuper = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mRvSuper'", SuperRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Only the first unbind succeeds; any later call throws because target has already been
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvSuper = null;

        this.target = null;
    }
}
