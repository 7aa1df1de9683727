/*
 * Shows the amount due for the item given by the intent id and starts a WeChat payment for it.
 * initData reads price, id and flag, creates the WeChat API object and stores the flag in shared
 * preferences. The pay button checks the installed WeChat API level, disables itself and asks
 * MainController to pre-pay. The pre_pay event hands the returned PayReq to WeChat and re-enables
 * the button. The pay-method dialog only changes the displayed method.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.application.AppApplication;
import com.lorvivan.nursinghomeuser.constant.Constant;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.dialog.DialogManager;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;
import com.fenbetor.library.entity.DataEvent;

import java.util.List;

/**
 * 支付页面
 */
public class PaymentActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_should_free)
    TextView mTvShouldFree;
    @BindView(R.id.tv_actual_free)
    TextView mTvActualFree;
    @BindView(R.id.iv_pay_method)
    ImageView mIvPayMethod;
    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.tv_voucher)
    TextView mTvVoucher;
    /**
     * Created on the first tap of the method row and reused for later taps.
     */
    private MaterialDialog mPayMethodDialog;
    private String mTaskId;
    /**
     * "flag_goods" sends type "2" to prePay; any other value, including null, sends "1".
     */
    private String mFlag;
    private IWXAPI mWxapi;


    @Override
    public int getContentViewId() {
        return R.layout.activity_payment;
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        String price = intent.getStringExtra("intent_string");
        mTaskId = intent.getStringExtra("intent_id");
        mFlag = intent.getStringExtra("intent_flag");

       // One API object per screen, created with the app id constant and used both for the version
       // check and for sending the request.
       mWxapi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        mTvShouldFree.setText("￥" + price);
        mTvActualFree.setText(price);
        // Kept under sp_pay_flag while this screen exists; onDestroy removes it.
        SharedPreferencesUtil.getInstance().putString("sp_pay_flag", mFlag);
    }

    @OnClick({R.id.ctv_titlebar_left, R.id.ll_pay_method, R.id.fl_voucher, R.id.btn_pay})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ctv_titlebar_left:
                backActivity();
                break;
            case R.id.ll_pay_method:
                if (mPayMethodDialog == null) {
                    mPayMethodDialog = DialogManager.getInstance().paymethodDialog(this, this);
                }
                mPayMethodDialog.show();
                break;
            case R.id.fl_voucher:
                Intent intent = new Intent(this, VoucherListActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_pay:
                // On false the check has already toasted the reason and nothing is sent.
                if (checkSupportWxPay()) {
                    // Disabled until the pre_pay event arrives, so a second request cannot start
                    // meanwhile.
                    mBtnPay.setEnabled(false);
                    showLoading();
                    if ("flag_goods".equals(mFlag))
                        //商品支付
                        MainController.getInstance().prePay(mTaskId, "2");
                    else {
                        MainController.getInstance().prePay(mTaskId, "1");
                    }
                }
                break;
        }
    }

    /**
     * Click handler for the dialog's items, since this activity is passed to the dialog as its
     * listener. It changes only the shown icon and label, not what the pay button sends.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ali_pay:
                mIvPayMethod.setImageResource(R.mipmap.icon_alipay);
                mTvPayMethod.setText("支付宝支付");
                mPayMethodDialog.dismiss();
                break;
            case R.id.tv_wechat_pay:
                mIvPayMethod.setImageResource(R.mipmap.icon_wechat);
                mTvPayMethod.setText("微信支付");
                mPayMethodDialog.dismiss();
                break;
            case R.id.tv_account:
                mIvPayMethod.setImageResource(R.mipmap.icon_pay_use_money);
                mTvPayMethod.setText("账户支付");
                mPayMethodDialog.dismiss();
                break;
        }
    }


    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "pre_pay":
                if (event.isSuccess()) {
                    // Success with no result is treated as a server error.
                    if (event.getResult() == null) {
                        toast("服务器返回异常");
                    } else {
                        PayReq result = (PayReq) event.getResult();
                        mWxapi.sendReq(result);
                    }
                } else {
                    toast(event.getErrMessage());
                }
                // Re-enabled and loading hidden in every outcome, so the user can try again.
                mBtnPay.setEnabled(true);
                hideLoading();
                break;
        }
    }

    /**
     * 关闭项目预约界面并退出当前界面
     */
    private void backActivity() {
        // Finishes each AppointFormActivity in the application's activity list; this screen's
        // finish() is called inside the same loop.
        List<Activity> activitys = AppApplication.getInstance().getActivitys();
        for (Activity activity : activitys) {
            if (activity instanceof AppointFormActivity) {
                activity.finish();
            }
            finish();
        }
    }

    //检查手机是否支持微信支付相关的API
    private boolean checkSupportWxPay() {
        boolean bSupport = false;
        // A value of 0 or less is treated as WeChat not installed, and a value below the constant
        // as too old for payment.
        int wxSdkVersion = mWxapi.getWXAppSupportAPI();
        if (wxSdkVersion <= 0) {
            toast("您还未安装微信，请先安装");
        } else if (wxSdkVersion < 0x22000001) {
            toast("微信版本低不支持微信支付");
        } else {
            bSupport = true;
        }
        return bSupport;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // The back key goes through backActivity and is consumed by returning true; other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backActivity();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both payment keys when the screen is destroyed.
        SharedPreferencesUtil.getInstance().remove("sp_out_trade_id");
        SharedPreferencesUtil.getInstance().remove("sp_pay_flag");
    }
}
