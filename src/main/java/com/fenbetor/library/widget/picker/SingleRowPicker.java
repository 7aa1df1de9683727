/*
 * Shows one wheel of strings with an optional label after it and reports the chosen string on
 * confirm. init applies the colours, text size 14, offset 2 and a default range of "0".."19".
 * Setters only store values that makeCenterView reads when it builds the wheel. The wheel listener
 * then keeps mRowRight current, and onSubmit passes it to the OnPickListener if one is set.
 * WeekDayPicker extends this class and replaces the range in its constructor.
 */
package com.fenbetor.library.widget.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.fenbetor.library.R;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * 单列的Picker控件
 */

public class SingleRowPicker extends WheelPicker {

    /** 右边列选中值 */
    private String mRowRight = "";
    /** 右边列标识 */
    private String mRowRightLabel = "";
    /** 右边列值区间 */
    private List<String> mRangRights = new ArrayList();

    private OnPickListener onPickListener;

    /**
     * init runs inside the constructor, so subclass constructors can rely on the default range
     * already existing.
     */
    public SingleRowPicker(Activity activity) {
        super(activity);

        //初始化一些默认状态
        init();
    }

    /**
     * 初始化一些默认状态
     */
    private void init() {
        //主题色
        int color = activity.getResources().getColor(R.color.colorPrimary);
        //取消按钮文字颜色
        setCancelTextColor(activity.getResources().getColor(R.color.white));
        //确定按钮文字颜色
        setSubmitTextColor(activity.getResources().getColor(R.color.white));
        //标题颜色
        setTitleTextColor(activity.getResources().getColor(R.color.white));
        //设置内容字体大小
        setTextSize(14);
        //设置文字颜色
        setTextColor(color);
        //设置滚轮偏移量
        setOffset(2);
        //设置顶部背景色
        setTopBackgroundColor(color);
        //设置动画
        setAnimationStyle(R.style.AnimBottom);

        //默认值
        for (int i = 0; i < 20; i++) {
            // Twenty default entries, "0" to "19".
            mRangRights.add(String.valueOf(i));
        }
    }

    /**
     * 设置标识说明
     * @param rowRightLabel
     */
    public void setRowLabel(String rowRightLabel){

        this.mRowRightLabel = rowRightLabel;
    }

    /**
     * 设置选择的项的文本
     *
     * @param rowRight
     */
    public void setSelectedItem(String rowRight) {

        // Only stored; it becomes the wheel's preselection the next time makeCenterView runs.
        this.mRowRight = rowRight;
    }

    /**
     * 设置选择的索引
     * @param position 索引
     */
    public void setSelectedItem(int position){
        // A null or empty list makes the call do nothing; on a non-empty list, an index outside
        // 0..size-1 throws IndexOutOfBoundsException.
        if(mRangRights != null && mRangRights.size() > 0){
            this.mRowRight = mRangRights.get(position);
        }
    }
    /**
     * 设置数据List
     * @param rangRight
     */
    public void setRang(List<String> rangRight){

        // Replaces the reference; a selection made earlier keeps its string even if the new list
        // lacks it.
        mRangRights = rangRight;
    }
    /**
     * 设置范围：最小值一直为0
     *
     * @param rightMax 右边最大值
     */
    public void setRang(int rightMax) {

        // Example: setRang(2) gives "0", "1", "2".
        mRangRights = convert(rightMax);
    }

    private List<String> convert(int value){
        List<String> list = new ArrayList<>();
        // The upper bound is inclusive, so there are value + 1 entries; a negative value returns
        // an empty list.
        for(int i = 0; i <= value; i++){
            list.add(String.valueOf(i));
        }
        return list;
    }

    public void setOnPickListener(OnPickListener listener) {

        this.onPickListener = listener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final WheelView rowRightView = new WheelView(activity);
        rowRightView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        rowRightView.setTextSize(textSize);
        rowRightView.setTextColor(textColorNormal, textColorFocus);
        rowRightView.setOffset(offset);
        layout.addView(rowRightView);

        final TextView rowRightTextView = new TextView(activity);
        rowRightTextView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        rowRightTextView.setTextSize(textSize);
        rowRightTextView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(mRowRightLabel)) {
            rowRightTextView.setText(mRowRightLabel);
        }
        layout.addView(rowRightTextView);

        //设置初始选择的值
        rowRightView.setItems(mRangRights, mRowRight);
        rowRightView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                // Keeps mRowRight in step with the wheel, so onSubmit reports the item it last
                // stopped on.
                mRowRight = item;
            }
        });

        return layout;
    }

    @Override
    protected void onSubmit() {
        // super.onSubmit runs before the listener; without a listener the pick is not passed
        // anywhere.
        super.onSubmit();
        if (onPickListener != null) {
            onPickListener.onPicked(mRowRight);
        }
    }

    public interface OnPickListener {
        void onPicked(String rowRight);
    }
}
