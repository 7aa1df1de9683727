/*
 * Connects a QuantityControllerView to the views found under a source view and undoes the
 * connection in unbind. The constructor does required lookups of the minus, count and plus views,
 * stores them in the target's fields, and wires both buttons to target.onClick. It keeps the two
 * button references so unbind can detach their listeners. unbind works once, and a second call
 * throws IllegalStateException.
 */
package com.lorvivan.nursinghomeuser.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class QuantityControllerView_ViewBinding<T extends QuantityControllerView> implements Unbinder {
    protected T target;

    /**
     * The two buttons that received click listeners, kept so unbind can remove those listeners.
     */
    private View view2131296989;

    private View view2131296827;

    @UiThread
    public QuantityControllerView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sub, "field 'mTvSub' and method 'onClick'");
        target.mTvSub = Utils.castView(view, R.id.tv_sub, "field 'mTvSub'", TextView.class);
        view2131296989 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before forwarding the view
        // to the target's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mTvQuantity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
        target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
        view2131296827 = view;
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
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSub = null;
        target.mTvQuantity = null;
        target.mTvAdd = null;

        // Removing the listeners drops the anonymous listeners, which still hold a reference to
        // target.
        view2131296989.setOnClickListener(null);
        view2131296989 = null;
        view2131296827.setOnClickListener(null);
        view2131296827 = null;

        this.target = null;
    }
}
