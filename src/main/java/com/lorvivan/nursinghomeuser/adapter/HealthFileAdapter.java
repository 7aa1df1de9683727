/*
 * Lists health-file patients, one row each, showing the name, the relation mapped through
 * MapOptions, the sex and an age derived from the ID card number.
 */
package com.lorvivan.nursinghomeuser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Patient;
import com.lorvivan.nursinghomeuser.map.MapOptions;
import com.lorvivan.nursinghomeuser.util.AppUtil;

import java.util.List;

/**
 * 健康档案适配器
 */
public class HealthFileAdapter extends BaseQuickAdapter<Patient> {

    public HealthFileAdapter(List<Patient> data) {
        super(R.layout.item_health_file, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Patient item) {
        baseViewHolder.setText(R.id.tv_name, item.getName());
        baseViewHolder.setText(R.id.tv_relative, MapOptions.getRelation(item.getRelation()));
        // Only "2" shows 女; any other value, null included, shows 男.
        baseViewHolder.setText(R.id.tv_sex, "2".equals(item.getSex()) ? "女" : "男");
        // The age comes from AppUtil reading the ID card number, with 岁 appended, for example 70
        // gives "70岁".
        baseViewHolder.setText(R.id.tv_old, AppUtil.getOldFromIdCard(item.getIdcard()) + "岁");
    }
}
