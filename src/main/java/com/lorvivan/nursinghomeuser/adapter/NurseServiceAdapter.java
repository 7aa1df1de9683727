/*
 * Lists nurse services with the name as title, the introduction as subtitle and an image from a
 * drawable resource id carried by each item.
 */
package com.lorvivan.nursinghomeuser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.NurseService;

import java.util.List;

public class NurseServiceAdapter extends BaseQuickAdapter<NurseService> {

    public NurseServiceAdapter(List<NurseService> data) {
        super(R.layout.item_nurse_service, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NurseService item) {
        baseViewHolder.setText(R.id.tv_title, item.getName());
        baseViewHolder.setText(R.id.tv_subtitle, item.getIntroduction());
        // The image is a resource id taken from the item, not a URL, so nothing is loaded from the
        // network here.
        baseViewHolder.setImageResource(R.id.iv_img, item.getImgId());
    }
}
