/*
 * Shows the details of one goods item passed in under the intent extra "intent_object", with a
 * one-image looping banner, a title bar that fades in as the page scrolls, and a popup for
 * choosing category and quantity. initView reads mGoods, so it depends on initData having run
 * first. The popup reports its choice through onOrderSelectedListener, which stores it in
 * hasSelect, mNumber and mCategory. The buy button then either goes straight to
 * ConfirmOrderActivity through startConfirmOrder or opens the popup again.
 */
package com.lorvivan.nursinghomeuser.activity.home.shopping;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.other.PhotoViewActivity;
import com.lorvivan.nursinghomeuser.entity.Goods;
import com.lorvivan.nursinghomeuser.util.ImageUtil;
import com.lorvivan.nursinghomeuser.widgets.popup.GoodsOrderPopupView;
import com.fenbetor.library.widget.titlebar.Titlebar;

import java.util.ArrayList;

public class GoodsDetailsActivity extends BaseActivity implements OnItemClickListener, NestedScrollView.OnScrollChangeListener, GoodsOrderPopupView.OnOrderSelectedListener {

    @BindView(R.id.fl_parent)
    FrameLayout mFlParent;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.title_bar)
    Titlebar mTitleBar;
    @BindView(R.id.roll_pager_view)
    RollPagerView mRollPagerView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_price_original)
    TextView mTvPriceOriginal;
    @BindView(R.id.tv_price_express)
    TextView mTvPriceExpress;
    @BindView(R.id.tv_sale_count)
    TextView mTvSaleCount;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.tv_category)
    TextView mTvCategory;

    private Goods mGoods;
    private GoodsOrderPopupView mGoodsOrderPopupView;
    private boolean hasSelect;
    private int mNumber;
    private String mCategory;

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initData() {
        // If the extra is missing this is null, and initView then throws on mGoods.getName().
        mGoods = (Goods) getIntent().getSerializableExtra("intent_object");
    }

    @Override
    public void initView() {
        // Starts fully transparent; onScrollChange raises the alpha as the content scrolls up.
        mTitleBar.setAlpha(0f);
        mTitleBar.setTitle(mGoods.getName());
        mTvDescribe.setText(mGoods.getIntroduce());
        mTvPrice.setText("￥" + mGoods.getPrice());
        mTvPriceOriginal.setText("原价 ￥" + mGoods.getPrice_original());
        mTvPriceExpress.setText("快递费 " + mGoods.getPrice_express());
        mTvSaleCount.setText("销量 " + mGoods.getSale() + " 件");
        mTvStock.setText("库存 " + mGoods.getStock() + " 件");
        // The strike-through paint flag marks the original price as replaced by mTvPrice.
        mTvPriceOriginal.getPaint().setStrikeThruText(true);

        //设置指示器（顺序依次）
        int color = getResources().getColor(R.color.colorPrimary);
        mRollPagerView.setHintView(new ColorPointHintView(this, color, Color.WHITE));

        mRollPagerView.setAdapter(new LoopAdapter(mRollPagerView));
        mRollPagerView.setOnItemClickListener(this);
        mScrollView.setOnScrollChangeListener(this);
        // LoopAdapter has a single page, so the banner is held still rather than rolled.
        mRollPagerView.pause();
    }

    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.tv_category})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                // hasSelect is true only after the popup reported isBuy, so the stored category
                // and number are reused without showing the popup.
                if (hasSelect) {
                    startConfirmOrder(mCategory, mNumber);
                } else {
                    // The popup is built once, on first use, and kept; later taps call
                    // setWindowBack on the existing instance before showing it again.
                    if (mGoodsOrderPopupView == null) {
                        mGoodsOrderPopupView = new GoodsOrderPopupView(this);
                        mGoodsOrderPopupView.setOnOrderSelectedListener(this);
                        mGoodsOrderPopupView.initData(mGoods);
                    } else {
                        mGoodsOrderPopupView.setWindowBack();
                    }
                    mGoodsOrderPopupView.showAtLocation(mFlParent, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.tv_category:
                // Same lazy creation as the buy branch, but this always shows the popup whatever
                // hasSelect is, so the choice can be changed.
                if (mGoodsOrderPopupView == null) {
                    mGoodsOrderPopupView = new GoodsOrderPopupView(this);
                    mGoodsOrderPopupView.setOnOrderSelectedListener(this);
                    mGoodsOrderPopupView.initData(mGoods);
                } else {
                    mGoodsOrderPopupView.setWindowBack();
                }
                mGoodsOrderPopupView.showAtLocation(mFlParent, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Only the single goods URL is sent; the banner position is forwarded as the index of the
        // photo to open first.
        ArrayList<String> photoList = new ArrayList<>();
        photoList.add(mGoods.getUrl());
        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.putStringArrayListExtra("intent_photo_url", photoList);
        intent.putExtra("intent_photo_selected", position);
        startActivity(intent);
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The grid_44 pixel size is the scroll distance over which the bar fades in. If it
        // resolves to 132 px, scrollY 66 gives alpha 0.5, and anything past 132 gives 1.
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.grid_44);
        if (scrollY > titleBarHeight) {
            mTitleBar.setAlpha(1f);
        } else {
            // The 1.0f factor forces float division; integer division would give 0 for every
            // scrollY below the height.
            float alpha = 1.0f * scrollY / titleBarHeight;
            mTitleBar.setAlpha(alpha);
        }
        // The back icon shows only when the content is at its very top; any scroll hides it.
        mIvBack.setVisibility(scrollY == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onOrderSelectedListener(String category, int number, boolean isBuy) {
        // hasSelect follows isBuy, so a choice confirmed without buying leaves it false and the
        // next buy tap opens the popup again.
        hasSelect = isBuy;
        mNumber = number;
        mCategory = category;
        if (!TextUtils.isEmpty(category)) {
            mTvCategory.setText("已选择 " + category + "\u3000x" + number);
        } else {
            mTvCategory.setText("请选择类型");
        }
        // A buy choice skips the buy button and opens order confirmation at once.
        if (isBuy) {
            startConfirmOrder(category, number);
        }
    }

    /**
     * Every page loads the same goods URL, and getRealCount reports 1, so the banner holds one
     * image.
     */
    private class LoopAdapter extends LoopPagerAdapter {

        public LoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            ImageUtil.loadImageByUrl(container.getContext(), mGoods.getUrl(), view);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getRealCount() {
            return 1;
        }
    }

    /**
     * Hands over the goods, category and quantity under the generic keys "intent_object",
     * "intent_string" and "intent_int".
     */
    private void startConfirmOrder(String category, int number) {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("intent_object", mGoods);
        intent.putExtra("intent_string", category);
        intent.putExtra("intent_int", number);
        startActivity(intent);
    }
}
