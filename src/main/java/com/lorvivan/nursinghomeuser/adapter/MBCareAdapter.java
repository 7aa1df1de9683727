/*
 * Lists mother-baby care services with the name as title and the introduction as subtitle, each
 * row given a ripple background.
 */
package com.lorvivan.nursinghomeuser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.NurseService;

import java.util.List;

public class MBCareAdapter extends BaseQuickAdapter<NurseService> {

    public MBCareAdapter(List<NurseService> data) {
        super(R.layout.item_mother_baby_care, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NurseService item) {
        // Set on each bind so that every recycled row shows the same touch ripple.
        baseViewHolder.itemView.setBackgroundResource(R.drawable.ripple_bg);
        baseViewHolder.setText(R.id.tv_title, item.getName());
        baseViewHolder.setText(R.id.tv_subtitle, item.getIntroduction());
    }
}
