/*
 * Renders the goods list. Each Goods row gets its image loaded from its URL, its name, a price
 * prefixed with ￥ and a count followed by 人已付款.
 */
package com.lorvivan.nursinghomeuser.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Goods;
import com.lorvivan.nursinghomeuser.util.ImageUtil;

import java.util.List;

public class ShoppingMainAdapter extends BaseQuickAdapter<Goods> {

    public ShoppingMainAdapter(List<Goods> data) {
        super(R.layout.item_shopping_main, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Goods item) {

        ImageView iv = baseViewHolder.getView(R.id.iv_img);
        // mContext is BaseQuickAdapter's context field. The loading itself happens inside
        // ImageUtil, so this line only hands over the URL and the target view.
        ImageUtil.loadImageByUrl(mContext, item.getUrl(), iv);
        baseViewHolder.setText(R.id.tv_name, item.getName());
        baseViewHolder.setText(R.id.tv_price, "￥" + item.getPrice());
        baseViewHolder.setText(R.id.tv_sale_count, item.getSale() + "人已付款");
    }

    @Override
    public void addHeaderView(View header) {
        // Passes straight through to BaseQuickAdapter, so header handling stays the library's own.
        super.addHeaderView(header);
    }
}
