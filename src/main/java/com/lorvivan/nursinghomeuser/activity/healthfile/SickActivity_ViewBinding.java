/*
 * Binds SickActivity's four text fields and two click sources to a view hierarchy, and releases
 * them again. The constructor stores each found field on the target and sends clicks on btn_finish
 * and ctv_titlebar_left to the target's onClick. unbind reverses this and may run only once.
 */
package com.lorvivan.nursinghomeuser.activity.healthfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.edittext.ClearEditText;

public class SickActivity_ViewBinding<T extends SickActivity> implements Unbinder {
  protected T target;

  private View btnFinishView;

  private View ctvTitlebarLeftView;

  @UiThread
  public SickActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEdtSurgery = Utils.findRequiredViewAsType(source, R.id.edt_surgery, "field 'mEdtSurgery'", ClearEditText.class);
    target.mEdtBlood = Utils.findRequiredViewAsType(source, R.id.edt_blood, "field 'mEdtBlood'", ClearEditText.class);
    target.mEdtInjury = Utils.findRequiredViewAsType(source, R.id.edt_injury, "field 'mEdtInjury'", ClearEditText.class);
    target.mEdtOtherSick = Utils.findRequiredViewAsType(source, R.id.edt_other_sick, "field 'mEdtOtherSick'", ClearEditText.class);
    // Both click views are kept in this object, not on the activity, so unbind can detach their
    // listeners.
    View view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinishView = view;
    // Debouncing drops clicks on any debounced view until the re-enable step posted after the last
    // accepted click runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
    });
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_left, "method 'onClick'");
    ctvTitlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View view) {
      target.onClick(view);
    }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks a binding that is already unbound, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtSurgery = null;
    target.mEdtBlood = null;
    target.mEdtInjury = null;
    target.mEdtOtherSick = null;

    // Detaching the listeners releases the anonymous listeners, which hold the activity through
    // the captured target.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    ctvTitlebarLeftView.setOnClickListener(null);
    ctvTitlebarLeftView = null;

    this.target = null;
  }
}
