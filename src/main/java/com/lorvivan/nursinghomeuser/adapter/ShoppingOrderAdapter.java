/*
 * Renders goods orders. Each GoodsOrder supplies a Goods for the image, name and unit price, and
 * its own category, quantity, total and shipping fee for the summary line.
 */
package com.lorvivan.nursinghomeuser.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Goods;
import com.lorvivan.nursinghomeuser.entity.GoodsOrder;
import com.lorvivan.nursinghomeuser.util.ImageUtil;

import java.util.List;

public class ShoppingOrderAdapter extends BaseQuickAdapter<GoodsOrder> {

    public ShoppingOrderAdapter(List<GoodsOrder> data) {
        super(R.layout.item_shopping_order, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsOrder item) {

        // getGoods() must not return null, since every goods call that follows would then throw
        // during binding.
        Goods goods = item.getGoods();

        ImageView iv = baseViewHolder.getView(R.id.iv_img_goods);
        ImageUtil.loadImageByUrl(mContext,goods.getUrl(), iv);

        baseViewHolder.setText(R.id.tv_goods_name, goods.getName());
        baseViewHolder.setText(R.id.tv_goods_category, item.getCategory());
        baseViewHolder.setText(R.id.tv_price, "￥ " + goods.getPrice());
        baseViewHolder.setText(R.id.tv_bottom, String.format("共计%1$s件商品　合计：￥ %2$s(含运费：%3$s)", item.getAmount(), item.getPrice(), item.getPrice_express()));
    }
}
