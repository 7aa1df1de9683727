/*
 * Binds each Patient to an item_patient_manager row in a swipe-menu list, writing the name, sex,
 * relation and age into its text views.
 */
package com.lorvivan.nursinghomeuser.adapter;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Patient;
import com.lorvivan.nursinghomeuser.map.MapOptions;
import com.lorvivan.nursinghomeuser.util.AppUtil;
import com.fenbetor.library.adapter.BaseSwipeMenuAdapter;

import java.util.List;

public class PatientAdapter extends BaseSwipeMenuAdapter<Patient> {

    public PatientAdapter(List<Patient> data) {
        super(R.layout.item_patient_manager, data);
    }

    @Override
    public void convert(ViewHolderHelper holder, Patient item) {
        holder.setText(R.id.tv_name, item.getName());
        // Only the code "2" shows 女, and any other value, including null, shows 男. Calling equals
        // on the literal keeps a null sex from throwing.
        holder.setText(R.id.tv_sex, "2".equals(item.getSex()) ? "女" : "男");
        holder.setText(R.id.tv_relative, MapOptions.getRelation(item.getRelation()));
        holder.setText(R.id.tv_old, AppUtil.getOldFromIdCard(item.getIdcard()) + "岁");
    }
}
