/*
 * Base popup that inflates a layout, binds its views with ButterKnife and shows it full width and
 * content height, focusable, closing on outside touch, with the AnimBottom animation. Building it
 * dims the host activity window, and dismissing restores it.
 */
package com.lorvivan.nursinghomeuser.widgets.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.lorvivan.nursinghomeuser.R;

/**
 * @Description: popupWindow的基类，实现公共方法
 */

abstract class BasePopupView extends PopupWindow {

    private final Activity mContext;

    BasePopupView(Activity context, int layoutId) {
        this.mContext = context;

        setContentView(context, layoutId);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        setAnimationStyle(R.style.AnimBottom);

        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        setWindowBack();

    }


    /**
     * 设置窗口透明度
     */
    public void setWindowBack() {
        // Dimming happens when the popup is built, not when it is shown. The dismiss listener set
        // here puts alpha back to 1.0, and a later setOnDismissListener call would replace it.
        final Window window = mContext.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(params);
            }
        });
    }


    private void setContentView(Activity context, int layoutId) {
        View inflate = LayoutInflater.from(context).inflate(layoutId, null);

        // Binding uses this, so a subclass's annotated fields and click handlers are wired here.
        // Those fields must have no initializer, or the initializer would reset them after this
        // super constructor returns.
        ButterKnife.bind(this, inflate);

        setContentView(inflate);
    }

}
