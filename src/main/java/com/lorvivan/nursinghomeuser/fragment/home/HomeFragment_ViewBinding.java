/*
 * Binds the home fragment's marquee, rolling pager, recycler view and scroll view, and registers
 * fourteen tappable entries that all forward to the fragment's onClick. The entries mix text views
 * and layout rows but are handled alike: each is found by id, stored here and given a debouncing
 * listener. The constructor must run on the UI thread with the inflated layout. unbind nulls the
 * four fields, detaches all fourteen listeners and clears target, and it throws if called again.
 */
package com.lorvivan.nursinghomeuser.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.jude.rollviewpager.RollPagerView;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The fourteen fields below hold the tappable views only for unbind; the fragment itself gets no
   * reference to them.
   */
  private View tvHealthExerciseView;

  private View rlTreatmentView;

  private View rlHealthGuaranteeView;

  private View rlGroupTaskView;

  private View tvNutritionView;

  private View tvHomeNurseView;

  private View tvRehabilitationView;

  private View tvShoppingView;

  private View tvMotherBabyCareView;

  private View rlNurseGoHomeView;

  private View tvPostoperationView;

  private View tvMouthView;

  private View tvHealthBeautyView;

  private View tvCityView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Third-party widget types are checked on cast, so swapping the widget in the layout without
    // updating it here fails at bind time.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MarqueeView.class);
    target.mVpRoll = Utils.findRequiredViewAsType(source, R.id.roll_pager_view, "field 'mVpRoll'", RollPagerView.class);
    // Despite the field name, this holds a plain RecyclerView found under recycler_view, and the
    // layout must declare that type.
    target.mRvSuper = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRvSuper'", RecyclerView.class);
    // The layout must use the support NestedScrollView class, or the typed lookup throws.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // Each entry is independent, and a missing id aborts binding before any later listener is set.
    view = Utils.findRequiredView(source, R.id.tv_health_exercise, "method 'onClick'");
    tvHealthExerciseView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_treatment, "method 'onClick'");
    rlTreatmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_health_guarantee, "method 'onClick'");
    rlHealthGuaranteeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_task, "method 'onClick'");
    rlGroupTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nutrition, "method 'onClick'");
    tvNutritionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_nurse, "method 'onClick'");
    tvHomeNurseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rehabilitation, "method 'onClick'");
    tvRehabilitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping, "method 'onClick'");
    tvShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mother_baby_care, "method 'onClick'");
    tvMotherBabyCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_nurse_go_home is a row container rather than a text view, but the stored type is just
    // View, so either kind works.
    view = Utils.findRequiredView(source, R.id.rl_nurse_go_home, "method 'onClick'");
    rlNurseGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_postoperation, "method 'onClick'");
    tvPostoperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mouth, "method 'onClick'");
    tvMouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_beauty, "method 'onClick'");
    tvHealthBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_city passes its own view to onClick like the others, and the fragment tells it apart by
    // id.
    view = Utils.findRequiredView(source, R.id.tv_city, "method 'onClick'");
    tvCityView = view;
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
    // Read into a local so this.target can be cleared last while the fields below are nulled
    // through the local.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMarqueeView = null;
    target.mVpRoll = null;
    target.mRvSuper = null;
    target.mScrollView = null;

    // Each listener is removed before its field is nulled; in the reverse order the field would
    // already be null and the call would throw.
    tvHealthExerciseView.setOnClickListener(null);
    tvHealthExerciseView = null;
    rlTreatmentView.setOnClickListener(null);
    rlTreatmentView = null;
    rlHealthGuaranteeView.setOnClickListener(null);
    rlHealthGuaranteeView = null;
    rlGroupTaskView.setOnClickListener(null);
    rlGroupTaskView = null;
    tvNutritionView.setOnClickListener(null);
    tvNutritionView = null;
    tvHomeNurseView.setOnClickListener(null);
    tvHomeNurseView = null;
    tvRehabilitationView.setOnClickListener(null);
    tvRehabilitationView = null;
    tvShoppingView.setOnClickListener(null);
    tvShoppingView = null;
    tvMotherBabyCareView.setOnClickListener(null);
    tvMotherBabyCareView = null;
    rlNurseGoHomeView.setOnClickListener(null);
    rlNurseGoHomeView = null;
    tvPostoperationView.setOnClickListener(null);
    tvPostoperationView = null;
    tvMouthView.setOnClickListener(null);
    tvMouthView = null;
    tvHealthBeautyView.setOnClickListener(null);
    tvHealthBeautyView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;

    // Clearing target last marks the binding as spent, so a later unbind throws
    // IllegalStateException.
    this.target = null;
  }
}
