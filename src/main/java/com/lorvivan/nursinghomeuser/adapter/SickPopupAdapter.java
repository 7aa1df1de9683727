/*
 * Lists Sick entries in a popup, showing each name and a selection icon whose visibility follows
 * isSelected.
 */
package com.lorvivan.nursinghomeuser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Sick;

import java.util.List;

public class SickPopupAdapter extends BaseQuickAdapter<Sick> {

    public SickPopupAdapter(List<Sick> data) {
        super(R.layout.item_sick_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Sick item) {

        baseViewHolder.setText(R.id.tv_item, item.getName());
        // The flag is read only when the row binds, so changing isSelected needs a notify call
        // before the icon updates.
        baseViewHolder.setVisible(R.id.iv_selected, item.isSelected());
    }
}
