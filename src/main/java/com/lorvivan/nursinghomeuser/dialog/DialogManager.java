/*
 * A singleton that builds MaterialDialog instances for the app. Each method returns a built but
 * unshown dialog, so the caller must call show() on it. The payment dialog inflates a custom
 * layout and sends taps on all three payment options to one listener. The tip dialog shows a
 * message with confirm and cancel buttons.
 */
package com.lorvivan.nursinghomeuser.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.nursinghomeuser.R;

/**
 * 对话框管理器
 */
public class DialogManager {
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static DialogManager mInstance = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return mInstance;
    }

    public MaterialDialog paymethodDialog(Context context, View.OnClickListener onClickListener) {
        context.getResources().getColor(R.color.white);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // Inflating with a null parent means the layout's root layout parameters are not applied;
        // the view is then given to the builder as its custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_method, null);
        TextView tvAccount = view.findViewById(R.id.tv_account);
        TextView tvWechatPay = view.findViewById(R.id.tv_wechat_pay);
        TextView tvAliPay = view.findViewById(R.id.tv_ali_pay);
        // One listener serves all three options, so it has to tell them apart by view id:
        // tv_account, tv_wechat_pay or tv_ali_pay.
        tvAccount.setOnClickListener(onClickListener);
        tvWechatPay.setOnClickListener(onClickListener);
        tvAliPay.setOnClickListener(onClickListener);
        // Passing false means the custom view is not wrapped in a scroll view.
        return builder.customView(view, false).build();
    }

    /**
     * Only the confirm button gets the callback; no callback is attached to the cancel button.
     */
    public MaterialDialog tipDialog(Context context, CharSequence tip, MaterialDialog.SingleButtonCallback callback) {
        // This color is applied only to the cancel button text.
        int accentColor = context.getResources().getColor(R.color.text_black_light);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(tip)
                .negativeColor(accentColor)
                .onPositive(callback)
                .negativeText("取消")
                .positiveText("确定");
        return builder.build();
    }
}
