/*
 * Lists Baidu map POI search results, each row showing the POI's name and address fields as given.
 */
package com.lorvivan.nursinghomeuser.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;

import java.util.List;

public class ChooseAddressAdapter extends BaseQuickAdapter<PoiInfo> {

    public ChooseAddressAdapter(List<PoiInfo> data) {
        super(R.layout.item_choose_address, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PoiInfo item) {

        baseViewHolder.setText(R.id.tv_name, item.name);
        baseViewHolder.setText(R.id.tv_address, item.address);
    }
}
