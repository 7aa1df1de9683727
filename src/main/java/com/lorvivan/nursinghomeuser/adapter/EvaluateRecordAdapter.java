/*
 * Lists evaluation records, one row each. A row shows the reviewer's avatar and name, the creation
 * time, two labelled scores, the comment text, the task name and a service image. Images are
 * loaded through ImageUtil using the adapter's context.
 */
package com.lorvivan.nursinghomeuser.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Evaluate;
import com.lorvivan.nursinghomeuser.util.ImageUtil;

import java.util.List;

/**
 * 评价记录适配器
 */
public class EvaluateRecordAdapter extends BaseQuickAdapter<Evaluate> {

    public EvaluateRecordAdapter(List<Evaluate> data) {
        super(R.layout.item_evaluate_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Evaluate item) {

        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        // The last argument is passed as null; the avatar comes from the item's user_avatar value.
        ImageUtil.setUserAvatar(mContext, item.getUser_avatar(), ivAvatar, null);
        baseViewHolder.setText(R.id.tv_name, item.getUser_name());
        baseViewHolder.setText(R.id.tv_date, item.getCreate_time());
        // For example, a professional score of 5 shows as "专业能力：5"; the service score below
        // follows the same pattern.
        baseViewHolder.setText(R.id.tv_professional_score, String.format("专业能力：%1$s", item.getPro_score()));
        baseViewHolder.setText(R.id.tv_service_score, String.format("服务态度：%1$s", item.getSer_score()));
        baseViewHolder.setText(R.id.tv_evaluate_content, item.getDetails());
        baseViewHolder.setText(R.id.tv_item_name, item.getTask_name());
        ImageView ivImg = baseViewHolder.getView(R.id.iv_img);
        // The service image is loaded from the item's ser_img URL into the row's image view.
        ImageUtil.loadImageByUrl(mContext, item.getSer_img(), ivImg);
    }
}
