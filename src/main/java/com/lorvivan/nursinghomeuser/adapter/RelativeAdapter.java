/*
 * Feeds Relative tags to a FlowLayout, building one item_text_view per tag and showing that tag's
 * value in it.
 */
package com.lorvivan.nursinghomeuser.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Relative;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class RelativeAdapter extends TagAdapter<Relative> {

    public RelativeAdapter(List<Relative> list) {
        super(list);
    }

    @Override
    public View getView(FlowLayout parent, int position, Relative item) {

        // Inflating with attachToRoot false leaves the view unattached so FlowLayout can add it
        // itself; with true, inflate would return the parent instead of the new view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_view, parent, false);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        tvContent.setText(item.getValue());
        return inflate;
    }
}
