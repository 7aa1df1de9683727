/*
 * Gives BaseQuickAdapter a list of Item rows inflated from item_refund_modify_protocol; convert
 * writes nothing, so rows show only the layout's own content.
 */
package com.lorvivan.nursinghomeuser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Item;

import java.util.List;

public class ProtocolAdapter extends BaseQuickAdapter<Item> {

    public ProtocolAdapter(List<Item> data) {
        super(R.layout.item_refund_modify_protocol, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Item item) {

    }
}
