/*
 * Product spec-and-quantity picker. initData fills in the image, price and stock, caps the
 * quantity control at the stock and builds selectable category tags. Tag clicks enable the buy
 * button only while a tag is selected. Both the buy button and the close icon report the chosen
 * category and quantity to OnOrderSelectedListener, with the isBuy flag telling them apart, and
 * then dismiss.
 */
package com.lorvivan.nursinghomeuser.widgets.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.adapter.GoodsCategoryAdapter;
import com.lorvivan.nursinghomeuser.entity.Goods;
import com.lorvivan.nursinghomeuser.util.ImageUtil;
import com.lorvivan.nursinghomeuser.widgets.QuantityControllerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

/**
 * 商城
 * 规格数量选择弹出层
 */
public class GoodsOrderPopupView extends BasePopupView implements TagFlowLayout.OnTagClickListener {


    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.qcv)
    QuantityControllerView mQcv;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;

    private OnOrderSelectedListener mListener;

    /**
     * Kept here as well because the base class holds its own context privately; image loading
     * needs it.
     */
    private Activity mContext;

    public GoodsOrderPopupView(Activity context) {
        super(context, R.layout.layout_popup_goods_type);
        this.mContext = context;
    }


    /**
     * With null goods only the quantity is reset to 0; nothing else changes.
     */
    public void initData(Goods goods) {
        if (goods != null) {
            ImageUtil.loadImageByUrl(mContext, goods.getUrl(), mIvImg);

            mTvPrice.setText("￥" + goods.getPrice());
            mTvStock.setText("库存" + goods.getStock() + "件");
            // Stock is a string, so a non-numeric value makes parseInt throw
            // NumberFormatException. An empty one leaves no cap and sets the quantity to 0.
            if (!TextUtils.isEmpty(goods.getStock())) {
                mQcv.setMaxValue(Integer.parseInt(goods.getStock()));
            } else {
                mQcv.setQuantity(0);
            }

            if (!TextUtils.isEmpty(goods.getCategory())) {
                // Categories are separated by ';', e.g. "S;M;L" gives three tags. Without
                // categories, no adapter or tag listener is set, and buy is enabled at once.
                String[] category = goods.getCategory().split(";");
                GoodsCategoryAdapter adapter = new GoodsCategoryAdapter(Arrays.asList(category));
                mTagFlowLayout.setAdapter(adapter);
                mTagFlowLayout.setOnTagClickListener(this);
            } else {
                mBtnBuy.setEnabled(true);
            }

        } else {
            mQcv.setQuantity(0);
        }
    }


    @OnClick({R.id.btn_buy, R.id.iv_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy: {
                if (mListener != null) {
                    mListener.onOrderSelectedListener(getSelectedValue(), mQcv.getQuantity(), true);
                }
                dismiss();
                break;
            }
            // The close icon also reports the selection, with isBuy false, so the listener can
            // keep the choice without buying.
            case R.id.iv_dismiss: {
                if (mListener != null) {
                    mListener.onOrderSelectedListener(getSelectedValue(), mQcv.getQuantity(), false);
                }

                dismiss();
                break;
            }
        }
    }


    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Buy is enabled exactly when at least one tag is selected: one selected tag enables it,
        // and zero disables it.
        int selectedListSize = mTagFlowLayout.getSelectedList().size();
        mBtnBuy.setEnabled(selectedListSize > 0);

        return false;
    }

    /**
     * Returns the category text at the first position the selected set yields, or null when
     * nothing is selected. With several tags selected, which one comes first depends on the set's
     * iteration order.
     */
    public String getSelectedValue() {
        Set<Integer> selectedList = mTagFlowLayout.getSelectedList();
        if (selectedList != null && selectedList.size() > 0) {
            Iterator<Integer> iterator = selectedList.iterator();
            if (iterator.hasNext()) {
                Integer position = iterator.next();
                return (String) mTagFlowLayout.getAdapter().getItem(position);
            }
        }

        return null;
    }

    public interface OnOrderSelectedListener {
        void onOrderSelectedListener(String category, int num, boolean isBuy);
    }


    public void setOnOrderSelectedListener(OnOrderSelectedListener listener) {
        this.mListener = listener;
    }
}
