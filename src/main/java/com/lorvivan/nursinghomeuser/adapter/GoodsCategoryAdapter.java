/*
 * Supplies tag views to a flow layout, turning each string in the list into a text view inflated
 * from item_text_view.
 */
package com.lorvivan.nursinghomeuser.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.nursinghomeuser.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 药品规格
 */
public class GoodsCategoryAdapter extends TagAdapter<String> {


    public GoodsCategoryAdapter(List<String> list) {
        super(list);
    }

    @Override
    public View getView(FlowLayout parent, int position, String item) {
        // Inflated against the parent without attaching, so the FlowLayout adds the view itself
        // while parent layout params still apply.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_view, parent, false);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        tvContent.setText(item);
        return inflate;
    }
}
