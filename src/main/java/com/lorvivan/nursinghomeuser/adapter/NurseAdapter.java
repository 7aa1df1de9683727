/*
 * Lists recommended nurses, one row each, showing the name and experience, a hospital and
 * department line, the listed skills and an avatar loaded through ImageUtil.
 */
package com.lorvivan.nursinghomeuser.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Nurse;
import com.lorvivan.nursinghomeuser.util.ImageUtil;

import java.util.List;

/**
 * 护士列表适配器
 */
public class NurseAdapter extends BaseQuickAdapter<Nurse> {

    public NurseAdapter(List<Nurse> data) {
        super(R.layout.item_recommend_nurse, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Nurse item) {
        baseViewHolder.setText(R.id.tv_name, item.getName());
        baseViewHolder.setText(R.id.tv_experience, item.getExperience());
        // Hospital and department are joined with a bar, for example "A | B".
        baseViewHolder.setText(R.id.tv_hospital, String.format("%1$s | %2$s", item.getHospital(), item.getDepartment()));
        // Skills get the 擅长： label in front, for example "擅长：X".
        baseViewHolder.setText(R.id.tv_expert, String.format("擅长：%1$s", item.getSkills()));

        ImageView iv = baseViewHolder.getView(R.id.iv_avatar);
        // The nurse avatar goes through a loader separate from the user-avatar one used elsewhere.
        ImageUtil.setNurserAvatar(mContext, item.getAvatar(), iv);
    }
}
