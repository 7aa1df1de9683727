/*
 * Lists nurse services with the name as title and the introduction as subtitle, reusing the
 * mother-baby care item layout but setting no ripple background.
 */
package com.lorvivan.nursinghomeuser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.NurseService;

import java.util.List;

public class CommonServiceAdapter extends BaseQuickAdapter<NurseService> {

    public CommonServiceAdapter(List<NurseService> data) {
        super(R.layout.item_mother_baby_care, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NurseService item) {
        baseViewHolder.setText(R.id.tv_title, item.getName());
        baseViewHolder.setText(R.id.tv_subtitle, item.getIntroduction());
    }
}
