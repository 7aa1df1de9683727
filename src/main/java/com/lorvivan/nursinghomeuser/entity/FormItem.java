/*
 * Pairs a form's text view with a flag saying whether it has been filled and a tip to show when it
 * has not. It holds plain data with getters and setters and no logic.
 */
package com.lorvivan.nursinghomeuser.entity;

import com.lorvivan.nursinghomeuser.widgets.CompatTextView;

public class FormItem {
    //需要填充数据的控件
    private CompatTextView view;
    //控件是否完成填充
    private boolean hasData;
    //当没有填充的时候控件显示的提示
    private String tip;

    public FormItem() {
    }

    /**
     * hasData is left at its default of false, so the item counts as unfilled until
     * setHasData(true) is called.
     */
    public FormItem(CompatTextView view, String tip) {
        this.view = view;
        this.tip = tip;
    }
    public FormItem(CompatTextView view, boolean hasData, String tip) {
        this.view = view;
        this.hasData = hasData;
        this.tip = tip;
    }
    public CompatTextView getView() {
        return view;
    }

    public void setView(CompatTextView view) {
        this.view = view;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
