/*
 * Tests paying for an appointment. It opens the detail screen of an unpaid two-time booking, taps
 * pay, and checks the amount shown, the payment method dialog, the refusal without WeChat, and the
 * voucher screens. The result screen is opened with an intent built the way WeChat answers a
 * payment. Its panel depends only on whether the test server has marked the task paid: content
 * when paid, error otherwise. The retry button asks the server again.
 */
package com.lorvivan.nursinghomeuser.booking;

import static com.lorvivan.nursinghomeuser.booking.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.home.PaymentActivity;
import com.lorvivan.nursinghomeuser.activity.home.VoucherDescriptionActivity;
import com.lorvivan.nursinghomeuser.activity.home.VoucherListActivity;
import com.lorvivan.nursinghomeuser.activity.main.MainActivity;
import com.lorvivan.nursinghomeuser.activity.mine.appoint.AppointDetailActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;
import com.lorvivan.nursinghomeuser.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Paying an appointment (PaymentActivity) and the result screen WeChat opens (WXPayEntryActivity). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** An unpaid appointment of 2 times, its detail screen opened as the appointment list opens it, and 立即付款. */
    private static PaymentActivity openPayment(String phone) {
        // Two times at 200 each, so the screen should show ￥400.
        AppRunner.start();
        AppRunner.signIn(phone);
        Screens.book(2, "-1");
        // The detail screen is opened with the newest appointment as its intent_object, as the
        // appointment list would open it.
        AppointDetailActivity detail = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(),
                AppointDetailActivity.class).putExtra("intent_object", Screens.appointments().get(0)));
        tap(detail.findViewById(R.id.btn_right), "立即付款");
        return AppRunner.next(detail);
    }

    /** What WeChat sends to the app's wxapi.WXPayEntryActivity after a payment, read by IWXAPI.handleIntent. */
    private static Intent payResponse(int errCode) {
        // The response is packed into extras by PayResp.toBundle. The content, SDK version and
        // package given below are the same three values passed to the checksum call, so they must
        // stay in step with it.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdkVersion = 0x28000000;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    /** The pre-order the pay button asks for once WeChat is there (this device has none), then WeChat's answer. */
    private static WXPayEntryActivity payInWeChat(String taskId, boolean paid) {
        // The pre-order that the pay button would place is requested directly, because the device
        // has no WeChat.
        AppRunner.call("pre_pay", () -> MainController.getInstance().prePay(taskId, "1"));
        // The WeChat answer below is always ERR_OK. Which panel shows depends only on this server
        // mark.
        if (paid) {
            AppRunner.server().markPaid(taskId);
        }
        WXPayEntryActivity result = AppRunner.open(payResponse(BaseResp.ErrCode.ERR_OK));
        // Exactly one of the two panels shows once the payment query returns.
        AppRunner.waitFor(() -> result.findViewById(R.id.ll_content).isShown() || result.findViewById(R.id.ll_error).isShown());
        return result;
    }

    @Test
    public void payShowsAmountAndMethodStopsWithoutWeChatLeavingTheTaskUnpaidAndOpensVouchers() {
        PaymentActivity payment = openPayment("13900091011");
        assertTrue(Screens.shown(payment).contains("[支付订单, 应付金额, ￥400,"));

        // Picking Alipay in the method dialog closes the dialog and shows the choice on the
        // payment screen.
        tap(payment.findViewById(R.id.ll_pay_method));
        Dialog methods = ShadowDialog.getLatestDialog();
        tap(methods.getWindow().getDecorView(), "支付宝支付");
        assertFalse(methods.isShowing());
        assertTrue(Screens.shown(payment).contains("支付宝支付"));

        // Without WeChat the tap only toasts. The button stays enabled, the task stays unpaid
        // ("1"), and the pay flag is still written as flag_service.
        tap(payment.findViewById(R.id.btn_pay));
        assertEquals("您还未安装微信，请先安装", Screens.toast());
        assertTrue(payment.findViewById(R.id.btn_pay).isEnabled());
        assertEquals("1", Screens.appointments().get(0).getState());
        assertEquals("flag_service", SharedPreferencesUtil.getInstance().getString("sp_pay_flag", ""));

        // There are no vouchers, so the list shows its empty text. Its title-bar right button
        // opens the voucher description.
        tap(payment.findViewById(R.id.fl_voucher));
        VoucherListActivity vouchers = Screens.opened(payment, VoucherListActivity.class);
        assertTrue(Screens.shown(vouchers).contains("暂无可用的代金券"));
        tap(vouchers.findViewById(R.id.ctv_titlebar_right));
        Activity description = Screens.opened(vouchers, VoucherDescriptionActivity.class);
        assertTrue(Screens.shown(description).startsWith("[代金券说明, 1. 代金券可在"));
    }

    @Test
    public void aPaidOrderShowsItsNumberMethodAndPriceAndFinishGoesHome() {
        String taskId = openPayment("13900091013").getIntent().getStringExtra("intent_id");
        WXPayEntryActivity result = payInWeChat(taskId, true);

        List<String> shown = new ArrayList<>(AppRunner.texts(result.findViewById(R.id.ll_content)));
        // The third text is the order number, which ends with the task id. It is removed so the
        // fixed texts can be compared exactly.
        assertTrue(shown.remove(2).endsWith(taskId));
        assertEquals("[支付成功, 订单号, 支付方式, 微信支付, 支付金额, 400元]", shown.toString());
        tap(result.findViewById(R.id.btn_finish));
        // Finish leads back to the home screen.
        Screens.opened(result, MainActivity.class);
    }

    @Test
    public void anUnpaidOrderShowsTheErrorPanelWhoseRetryAsksAgain() {
        String taskId = openPayment("13900091014").getIntent().getStringExtra("intent_id");
        WXPayEntryActivity result = payInWeChat(taskId, false);
        // The server has not marked the task paid, so the error panel with its retry button shows.
        assertEquals("[订单未支付,请稍后重新, 重新查询]", AppRunner.texts(result.findViewById(R.id.ll_error)).toString());

        // Once the server marks the task paid, retry brings up the content panel and hides the
        // error.
        AppRunner.server().markPaid(taskId);
        tap(result.findViewById(R.id.btn_retry));
        AppRunner.waitFor(() -> result.findViewById(R.id.ll_content).isShown());
        assertFalse(result.findViewById(R.id.ll_error).isShown());
    }
}
