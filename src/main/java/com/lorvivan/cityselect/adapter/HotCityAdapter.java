/*
 * Binds City items into item_hot_city cells and shows only each city's name, with no letter
 * header.
 */
package com.lorvivan.cityselect.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.cityselect.R;
import com.lorvivan.cityselect.entity.City;

import java.util.List;

public class HotCityAdapter extends BaseQuickAdapter<City> {
    public HotCityAdapter(List<City> data) {
        super(R.layout.item_hot_city, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, City item) {
        baseViewHolder.setText(R.id.tv_hot_city,item.getName());
    }

}
