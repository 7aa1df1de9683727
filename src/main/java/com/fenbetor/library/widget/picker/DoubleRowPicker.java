/*
 * Shows two side-by-side wheels of strings, each followed by a label, and reports both chosen
 * strings when the dialog is confirmed. Setters only store labels, ranges and selections.
 * makeCenterView reads them when it builds the wheels, so they must be set before it runs. Each
 * wheel's listener writes the item it stops on back into mRowLeft or mRowRight. onSubmit passes
 * those two fields to the OnPickListener if one is set.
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
 * 两列的Picker控件
 */

public class DoubleRowPicker extends WheelPicker {

    /** 左边列选中值 */
    private String mRowLeft = "";
    /**
     * Right-hand selection: like mRowLeft it starts empty, makeCenterView uses it to preselect the
     * wheel, and the wheel listener overwrites it once the user scrolls.
     */
    private String mRowRight = "";
    /** 左边列标识 */
    private String mRowLeftLabel = "左";
    /**
     * Text of the TextView after the right wheel; an empty or null label leaves that TextView
     * without text.
     */
    private String mRowRightLabel = "右";
    /** 左边列值区间 */
    private List<String> mRangLefts = new ArrayList();
    /**
     * Both ranges start as "0".."19" from init; the setRang overloads replace the list references
     * rather than adding to them.
     */
    private List<String> mRangRights = new ArrayList();

    private OnPickListener onPickListener;

    /**
     * init runs after super(activity) because it reads the inherited activity field to look up
     * colour and style resources.
     */
    public DoubleRowPicker(Activity activity) {
        super(activity);

        //初始化一些默认状态
        init();
    }

    /**
     * 初始化一些默认状态
     */
    private void init() {
        //取消按钮文字颜色
        setCancelTextColor(activity.getResources().getColor(R.color.white));
        //确定按钮文字颜色
        setSubmitTextColor(activity.getResources().getColor(R.color.white));
        //标题颜色
        setTitleTextColor(activity.getResources().getColor(R.color.white));
        //顶部背景色
        setTopBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        //设置动画
        setAnimationStyle(R.style.AnimBottom);

        //设置默认值
        for (int i = 0; i < 20; i++) {
            // Twenty entries, "0" to "19", so the wheels have items even if setRang is never
            // called.
            mRangLefts.add(String.valueOf(i));
            mRangRights.add(String.valueOf(i));
        }
    }

    /**
     * 设置标识说明
     * @param rowLeftLabel
     * @param rowRightLabel
     */
    public void setRowLabel(String rowLeftLabel, String rowRightLabel){
        this.mRowLeftLabel = rowLeftLabel;
        this.mRowRightLabel = rowRightLabel;
    }

    /**
     * 设置选择的项的文本
     *
     * @param rowLeft 左
     * @param rowRight 右
     */
    public void setSelectedItem(String rowLeft, String rowRight) {
        // Only stored; the wheels pick these values up as their preselection the next time
        // makeCenterView runs.
        this.mRowLeft = rowLeft;
        this.mRowRight = rowRight;
    }

    /**
     * 设置两列的数据List
     * @param rangLeft
     * @param rangRight
     */
    public void setRang(List<String> rangLeft, List<String> rangRight){
        // The given lists are kept by reference, so changes the caller makes to them before
        // makeCenterView runs are shown too.
        mRangLefts = rangLeft;
        mRangRights = rangRight;
    }
    /**
     * 设置范围：最小值一直为0
     *
     * @param leftMax 左边最大值
     * @param rightMax 右边最大值
     */
    public void setRang(int leftMax, int rightMax) {
        // Example: setRang(3, 5) gives "0".."3" on the left and "0".."5" on the right.
        mRangLefts = convert(leftMax);
        mRangRights = convert(rightMax);
    }

    /**
     * Returns value + 1 strings from "0" to value inclusive; a negative value gives an empty list.
     */
    private List<String> convert(int value){
        List<String> list = new ArrayList<>();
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
        // The order of the addView calls fixes the layout: left wheel, its label, right wheel, its
        // label. Text size, colours and offset come from inherited fields.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final WheelView rowLeftView = new WheelView(activity);
        rowLeftView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        rowLeftView.setTextSize(textSize);
        rowLeftView.setTextColor(textColorNormal, textColorFocus);
        rowLeftView.setOffset(offset);
        layout.addView(rowLeftView);

        final TextView rowLeftTextView = new TextView(activity);
        rowLeftTextView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        rowLeftTextView.setTextSize(textSize);
        rowLeftTextView.setTextColor(textColorFocus);
        if (!TextUtils.isEmpty(mRowLeftLabel)) {
            rowLeftTextView.setText(mRowLeftLabel);
        }
        layout.addView(rowLeftTextView);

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

        // mRowLeft picks the initial item; the listener then keeps the field in step, so onSubmit
        // reports the item the user last stopped on.
        rowLeftView.setItems(mRangLefts, mRowLeft);
        rowLeftView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                mRowLeft = item;
            }
        });

        rowRightView.setItems(mRangRights, mRowRight);
        rowRightView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                mRowRight = item;
            }
        });

        return layout;
    }

    @Override
    protected void onSubmit() {
        // super.onSubmit runs first; without a listener the picked values are not passed anywhere.
        super.onSubmit();
        if (onPickListener != null) {
            onPickListener.onPicked(mRowLeft, mRowRight);
        }
    }

    public interface OnPickListener {
        void onPicked(String rowLeft, String rowRight);
    }
}
