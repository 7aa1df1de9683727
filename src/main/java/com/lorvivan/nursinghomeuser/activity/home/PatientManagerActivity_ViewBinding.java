/*
 * Connects a PatientManagerActivity to its inflated layout through ButterKnife. The constructor
 * looks up the recycler list, the no-patient tip and the content container by id and writes them
 * into the activity's fields. It then routes clicks on both add-patient controls to the activity's
 * single onClick. unbind reverses all of this and may be called only once; afterwards the
 * activity's fields are null.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

public class PatientManagerActivity_ViewBinding<T extends PatientManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener, because the activity has no field for
   * this view.
   */
  private View tvAddPatientView;

  private View btnAddPatientView;

  @UiThread
  public PatientManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is of another type, and the
    // quoted description names the failing field in that message.
    target.mRvSuper = Utils.findRequiredViewAsType(source, R.id.super_recycler_view, "field 'mRvSuper'", SuperRecyclerView.class);
    target.mLlNoPatientTip = Utils.findRequiredViewAsType(source, R.id.ll_no_patient_tip, "field 'mLlNoPatientTip'", LinearLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_patient, "method 'onClick'");
    tvAddPatientView = view;
    // Both add controls call the same onClick, so the activity must tell them apart by the id of
    // the view it receives. The debouncing listener drops a second click that lands before the
    // main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_patient, "method 'onClick'");
    btnAddPatientView = view;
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
    // A second unbind fails here, because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvSuper = null;
    target.mLlNoPatientTip = null;
    target.mRlContent = null;

    // The listeners capture the final target from the constructor, so they are removed to stop
    // later clicks from reaching an activity whose fields are now null.
    tvAddPatientView.setOnClickListener(null);
    tvAddPatientView = null;
    btnAddPatientView.setOnClickListener(null);
    btnAddPatientView = null;

    this.target = null;
  }
}
