/*
 * Binds AllergyActivity's drug and food allergy fields and sends clicks on the finish button and
 * the title bar's left button to the single target.onClick, which receives the clicked view.
 * unbind nulls the fields, detaches both listeners and then target, so it can run only once.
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

public class AllergyActivity_ViewBinding<T extends AllergyActivity> implements Unbinder {
  protected T target;

  private View btnFinishView;

  private View ctvTitlebarLeftView;

  @UiThread
  public AllergyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtDrugAllergy = Utils.findRequiredViewAsType(source, R.id.edt_drug_allergy, "field 'mEdtDrugAllergy'", ClearEditText.class);
    target.mEdtFoodAllergy = Utils.findRequiredViewAsType(source, R.id.edt_food_allergy, "field 'mEdtFoodAllergy'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_titlebar_left, "method 'onClick'");
    ctvTitlebarLeftView = view;
    // With Titlebar's own listener replaced, the left button finishes the activity only if
    // target.onClick does so.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtDrugAllergy = null;
    target.mEdtFoodAllergy = null;

    // A null listener removes the anonymous class, which holds target, from the view.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    ctvTitlebarLeftView.setOnClickListener(null);
    ctvTitlebarLeftView = null;

    this.target = null;
  }
}
