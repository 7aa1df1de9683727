/*
 * Lists submitted appointments, one row each, showing the date, service name, appointment time and
 * a fee line built from price and amount.
 */
package com.lorvivan.nursinghomeuser.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.AppointForm;

import java.util.List;

/**
 * 我的预约提交适配器
 */
public class AppointAdapter extends BaseQuickAdapter<AppointForm> {

    public AppointAdapter(List<AppointForm> data) {
        super(R.layout.item_appoint, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppointForm item) {
        // The date header is hidden when isSameTime is true, so consecutive entries can share one
        // date.
        baseViewHolder.setVisible(R.id.tv_date, !item.isSameTime());
        // Times of at least 10 characters keep only their first 10 characters; shorter or empty
        // times are shown unchanged.
        if(!TextUtils.isEmpty(item.getCreate_time())&&item.getCreate_time().length()>=10) {
            baseViewHolder.setText(R.id.tv_date, item.getCreate_time().substring(0, 10));
        }else {
            baseViewHolder.setText(R.id.tv_date, item.getCreate_time());
        }

        baseViewHolder.setText(R.id.tv_item, item.getService().getName());
        baseViewHolder.setText(R.id.tv_order_time, item.getAppointment_time());
        // For example, price 100 and amount 2 give "服务费100元/2次".
        baseViewHolder.setText(R.id.tv_cost, String.format("服务费%1$s元/%2$s次", item.getPrice(), item.getAmount()));
    }
}
