/*
 * Binds a GoodsDetailsActivity to its layout. The constructor fills fields for the parent frame,
 * back arrow, title bar, image pager and scroll view, the price, stock, sales and description
 * texts, and the category text. It sends clicks on the back arrow, the category text and the buy
 * text to one onClick; the back arrow and category text are both fields and click sources. unbind
 * nulls all twelve fields, removes the three listeners and may be called only once.
 */
package com.lorvivan.nursinghomeuser.activity.home.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.nursinghomeuser.R;
import com.fenbetor.library.widget.titlebar.Titlebar;
import com.jude.rollviewpager.RollPagerView;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Raw views for the three click sources, kept only for unbind.
   */
  private View ivBackView;

  private View tvCategoryView;

  private View tvBuyView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFlParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mFlParent'", FrameLayout.class);
    // Looked up once as a plain View so it can be stored for the listener. castView then checks
    // that it is an ImageView, and a wrong type throws with the field name in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", Titlebar.class);
    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.roll_pager_view, "field 'mRollPagerView'", RollPagerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceOriginal = Utils.findRequiredViewAsType(source, R.id.tv_price_original, "field 'mTvPriceOriginal'", TextView.class);
    target.mTvPriceExpress = Utils.findRequiredViewAsType(source, R.id.tv_price_express, "field 'mTvPriceExpress'", TextView.class);
    target.mTvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'mTvSaleCount'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    // Same pattern as the back arrow: one lookup feeds both the mTvCategory field and its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onClick'");
    target.mTvCategory = Utils.castView(view, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The buy control has no activity field, so only the raw view is kept.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    tvBuyView = view;
    // All three listeners call one onClick, which must branch on the id of the view passed in.
    // Debouncing drops a repeat click that comes before the main thread re-enables clicks.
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

    target.mFlParent = null;
    target.mIvBack = null;
    target.mTitleBar = null;
    target.mRollPagerView = null;
    target.mScrollView = null;
    target.mTvPrice = null;
    target.mTvPriceOriginal = null;
    target.mTvPriceExpress = null;
    target.mTvSaleCount = null;
    target.mTvStock = null;
    target.mTvDescribe = null;
    target.mTvCategory = null;

    // Each listener captures the target and would otherwise keep calling it after its fields were
    // nulled above, so the listeners are removed here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;

    this.target = null;
  }
}
