/*
 * Binds the health-file more-info fragment's twelve text views and registers eight clickable rows
 * whose taps all go to the fragment's onClick. The text views show values and the rows receive
 * taps, so a row and its label are separate views: for example, fl_drink is tapped while tv_drink
 * shows the value. The constructor must run on the UI thread after the layout is inflated. unbind
 * clears everything once and throws on a second call.
 */
package com.lorvivan.nursinghomeuser.fragment.healthfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class MoreInfoFragment_ViewBinding<T extends MoreInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Row views are held here rather than on the fragment, purely so that unbind can detach their
   * listeners.
   */
  private View flDrinkView;

  private View flSmokeView;

  private View flEducationView;

  private View flRhTypeView;

  private View flBloodTypeView;

  private View rlAllergyView;

  private View rlHeredityView;

  private View rlSickView;

  @UiThread
  public MoreInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not a TextView, so the layout and this list must change together.
    target.mTvDrink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'mTvDrink'", TextView.class);
    target.mTvSmoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'mTvSmoke'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvRhType = Utils.findRequiredViewAsType(source, R.id.tv_rh_type, "field 'mTvRhType'", TextView.class);
    target.mTvBloodType = Utils.findRequiredViewAsType(source, R.id.tv_blood_type, "field 'mTvBloodType'", TextView.class);
    target.mTvAllergy = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'mTvAllergy'", TextView.class);
    target.mTvHeredity = Utils.findRequiredViewAsType(source, R.id.tv_heredity, "field 'mTvHeredity'", TextView.class);
    target.mTvSick = Utils.findRequiredViewAsType(source, R.id.tv_sick, "field 'mTvSick'", TextView.class);
    // Job, nation, relative and group have labels but no click row in this binding.
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'mTvNation'", TextView.class);
    target.mTvRelative = Utils.findRequiredViewAsType(source, R.id.tv_relative, "field 'mTvRelative'", TextView.class);
    target.mTvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'mTvGroup'", TextView.class);
    // The description says only 'method' because these rows are never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.fl_drink, "method 'onClick'");
    flDrinkView = view;
    // Every row shares one handler through target.onClick, which receives the tapped view and must
    // branch on its id. Adding a row therefore also needs a matching branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_smoke, "method 'onClick'");
    flSmokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_education, "method 'onClick'");
    flEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_rh_type, "method 'onClick'");
    flRhTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_blood_type, "method 'onClick'");
    flBloodTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_allergy, "method 'onClick'");
    rlAllergyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_heredity, "method 'onClick'");
    rlHeredityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sick, "method 'onClick'");
    rlSickView = view;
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
    // The local copy lets the body clear the fragment's fields while this.target stays set until
    // the final step.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references to the views, so the fragment does not
    // keep them reachable.
    target.mTvDrink = null;
    target.mTvSmoke = null;
    target.mTvEducation = null;
    target.mTvRhType = null;
    target.mTvBloodType = null;
    target.mTvAllergy = null;
    target.mTvHeredity = null;
    target.mTvSick = null;
    target.mTvJob = null;
    target.mTvNation = null;
    target.mTvRelative = null;
    target.mTvGroup = null;

    // Detaching each listener removes the view's reference to the fragment captured in the
    // closure.
    flDrinkView.setOnClickListener(null);
    flDrinkView = null;
    flSmokeView.setOnClickListener(null);
    flSmokeView = null;
    flEducationView.setOnClickListener(null);
    flEducationView = null;
    flRhTypeView.setOnClickListener(null);
    flRhTypeView = null;
    flBloodTypeView.setOnClickListener(null);
    flBloodTypeView = null;
    rlAllergyView.setOnClickListener(null);
    rlAllergyView = null;
    rlHeredityView.setOnClickListener(null);
    rlHeredityView = null;
    rlSickView.setOnClickListener(null);
    rlSickView = null;

    // Cleared last, this is what makes a repeat call throw IllegalStateException.
    this.target = null;
  }
}
