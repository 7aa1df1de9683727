/*
 * Sets the single text field of a BonusActivity from its layout and nulls it again in unbind,
 * which may be called only once. The lookup throws if the view is missing or not a TextView.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class BonusActivity_ViewBinding<T extends BonusActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BonusActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvHowGetBonus = Utils.findRequiredViewAsType(source, R.id.tv_how_get_bonus, "field 'mTvHowGetBonus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHowGetBonus = null;

    // Dropping target makes a second unbind throw above.
    this.target = null;
  }
}
