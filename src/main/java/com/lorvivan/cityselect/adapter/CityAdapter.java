/*
 * Binds City items into item_city_search rows, each showing the city name under a letter header
 * whose text is the city's pinyin.
 */
package com.lorvivan.cityselect.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.cityselect.R;
import com.lorvivan.cityselect.entity.City;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<City> {
    public CityAdapter(List<City> data) {
        super(R.layout.item_city_search, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, City item) {
        // The header's visibility follows the item's showLetter flag. Its text is set either way,
        // so a hidden header still holds the pinyin.
        baseViewHolder.setVisible(R.id.tv_letter,item.isShowLetter());
        baseViewHolder.setText(R.id.tv_letter,item.getPinyin());
        baseViewHolder.setText(R.id.tv_item,item.getName());
    }



}
