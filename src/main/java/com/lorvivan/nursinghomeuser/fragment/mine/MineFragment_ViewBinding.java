/*
 * Binds the mine fragment's name label and avatar image and registers fourteen tappable views, all
 * forwarding to the fragment's onClick. The avatar is both a field and a click target, found once
 * and then cast. Two views are looked up by literal numeric id instead of an R.id constant, so
 * they match the layout only while the resource ids keep those values. unbind clears the two
 * fields, detaches every listener and then target, and it throws if run twice.
 */
package com.lorvivan.nursinghomeuser.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  private View ivAvatarView;

  private View ivMessageView;

  private View rlHeaderView;

  private View tvCountView;

  private View tvCouponsView;

  private View tvBonusesView;

  private View tvAttentionView;

  private View tvAdviceView;

  private View tvGoodsOrderView;

  private View tvOrderView;

  private View tvHealthRecordsView;

  private View ivSettingsView;

  /**
   * Named after the literal id it was found by, and kept only so unbind can detach its listener.
   */
  private View view2131296864;

  private View view2131296965;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    // castView throws an exception naming mIvAvatar if the view found is not an ImageView.
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_header and iv_avatar each get their own listener, so the view that receives a tap decides
    // which id onClick sees.
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onClick'");
    rlHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "method 'onClick'");
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupons, "method 'onClick'");
    tvCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bonuses, "method 'onClick'");
    tvBonusesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "method 'onClick'");
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advice, "method 'onClick'");
    tvAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_order, "method 'onClick'");
    tvGoodsOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_records, "method 'onClick'");
    tvHealthRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onClick'");
    ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other lookups, this id is a literal number. If resource ids shift, the lookup
    // fails or picks up whatever view now has that id.
    view = Utils.findRequiredView(source, 2131296864, "method 'onClick'");
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296965, "method 'onClick'");
    view2131296965 = view;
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

    // Only mTvName and mIvAvatar were set on the fragment, so only these are nulled.
    target.mTvName = null;
    target.mIvAvatar = null;

    // ivAvatarView is the same view as target.mIvAvatar. Here its listener is removed, while the
    // fragment's reference was dropped above.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    rlHeaderView.setOnClickListener(null);
    rlHeaderView = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
    tvCouponsView.setOnClickListener(null);
    tvCouponsView = null;
    tvBonusesView.setOnClickListener(null);
    tvBonusesView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvAdviceView.setOnClickListener(null);
    tvAdviceView = null;
    tvGoodsOrderView.setOnClickListener(null);
    tvGoodsOrderView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvHealthRecordsView.setOnClickListener(null);
    tvHealthRecordsView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
    // The literal-id views are released the same way as the named ones.
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;

    this.target = null;
  }
}
