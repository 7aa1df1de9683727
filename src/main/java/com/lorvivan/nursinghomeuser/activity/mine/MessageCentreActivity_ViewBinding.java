/*
 * Fills a MessageCentreActivity's recycler list and count text fields from its layout and nulls
 * them in unbind. There are no click bindings, and unbind throws once the bindings are cleared.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

public class MessageCentreActivity_ViewBinding<T extends MessageCentreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageCentreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.mSuperRv = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mSuperRv'", SuperRecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSuperRv = null;
    target.mTvCount = null;

    this.target = null;
  }
}
