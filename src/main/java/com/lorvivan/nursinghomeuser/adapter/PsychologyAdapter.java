/*
 * Gives BaseQuickAdapter a list of Psychology rows inflated from item_pshchology; convert fills no
 * views, so each row shows the layout exactly as inflated.
 */
package com.lorvivan.nursinghomeuser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Psychology;

import java.util.List;

public class PsychologyAdapter extends BaseQuickAdapter<Psychology> {

    public PsychologyAdapter(List<Psychology> data) {
        super(R.layout.item_pshchology, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Psychology psychology) {

    }
}
