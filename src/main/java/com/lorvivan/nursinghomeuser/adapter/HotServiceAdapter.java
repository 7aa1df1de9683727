/*
 * Lists popular nurse services with the name as title and the introduction as subtitle, giving
 * each row a ripple background.
 */
package com.lorvivan.nursinghomeuser.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.NurseService;

import java.util.List;

public class HotServiceAdapter extends BaseQuickAdapter<NurseService> {

    public HotServiceAdapter(List<NurseService> data) {
        super(R.layout.item_hot_service, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NurseService item) {
        // The background is reset on every bind, so each reused row view keeps the ripple.
        baseViewHolder.itemView.setBackgroundResource(R.drawable.ripple_bg);
        baseViewHolder.setText(R.id.tv_title, item.getName());
        baseViewHolder.setText(R.id.tv_subtitle, item.getIntroduction());
    }

}
