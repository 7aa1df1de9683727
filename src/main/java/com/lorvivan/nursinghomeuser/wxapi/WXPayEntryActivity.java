/*
 * Receives the outcome of a WeChat SDK payment. The SDK calls onResp; on success the activity asks
 * MainController to look up the order, then shows the order or an error when the "query_order"
 * event arrives in onEvent. The order id and a goods flag are read from SharedPreferences, so
 * whatever started the payment must have stored them first. api is created in initView and reused
 * in onNewIntent, so initView must run before a new intent arrives.
 */
package com.lorvivan.nursinghomeuser.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.main.MainActivity;
import com.lorvivan.nursinghomeuser.constant.Constant;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.OrderInfo;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;
import com.fenbetor.library.entity.DataEvent;

public class WXPayEntryActivity extends BaseActivity implements
		IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;

	@BindView(R.id.ll_content)
	LinearLayout mLlContent;
	@BindView(R.id.ll_error)
	LinearLayout mLlError;
	@BindView(R.id.tv_error)
	TextView mTvError;
	@BindView(R.id.tv_order_number)
	TextView mTvOrderNumber;
	@BindView(R.id.tv_pay_method)
	TextView mTvPayMethod;
	@BindView(R.id.tv_free)
	TextView mTvFree;


	@Override
	public int getContentViewId() {
		return R.layout.activity_wx_pay_entry;
	}

	@Override
	public void initView() {
		api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
		// handleIntent hands the payment result in the intent to onReq or onResp on this handler.
		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replaces the stored intent so later getIntent calls see the newest result.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@OnClick({R.id.ctv_titlebar_left, R.id.btn_retry, R.id.btn_finish})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ctv_titlebar_left:
			case R.id.btn_finish:
				Intent intent = new Intent(this, MainActivity.class);
				// Both back and finish go to the main screen rather than back to the payment page.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				break;
			case R.id.btn_retry://重新查询
				// Retry reruns the lookup with the same stored order id.
				queryOrder();
				break;
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付的响应类型
		if (resp.getType() == 5) {
			// Any other code, cancelling included, shows a failure and closes without querying.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				queryOrder();
			} else {
				toast("支付失败");
				finish();
			}
		}
	}

	private void queryOrder() {
        // The loading view shown here is hidden only when the "query_order" event is handled.
        showLoading();
		// Missing values default to the empty string, so the query can run with an empty id.
		String outTradeId = SharedPreferencesUtil.getInstance().getString("sp_out_trade_id", "");
		String flag = SharedPreferencesUtil.getInstance().getString("sp_pay_flag", "");
		// "flag_goods" selects type "2"; any other value, a missing flag included, uses "1".
		if ("flag_goods".equals(flag)) {
			//商品
			MainController.getInstance().queryOrder(outTradeId,"2");
		} else {
			MainController.getInstance().queryOrder(outTradeId,"1");
		}

	}

	@Override
	public void onEvent(DataEvent event) {
		switch (event.getEventCode()) {
			case "query_order":
				if (event.isSuccess()) {
					OrderInfo orderInfo = (OrderInfo) event.getResult();
					// A success with no result is treated as a parse error and points the user to
					// the order lists.
					if (orderInfo == null) {
						mLlContent.setVisibility(View.GONE);
						mLlError.setVisibility(View.VISIBLE);
						mTvError.setText("数据解析错误,可在【我的预约/我的订单】中查询支付状态");
					} else {
						mLlContent.setVisibility(View.VISIBLE);
						mLlError.setVisibility(View.GONE);
						mTvOrderNumber.setText(orderInfo.getOut_trade_no());
						mTvPayMethod.setText("微信支付");
						mTvFree.setText(orderInfo.getPrice() + "元");
					}
				} else {
					mLlContent.setVisibility(View.GONE);
					mLlError.setVisibility(View.VISIBLE);
					mTvError.setText(event.getErrMessage() + ",请稍后重新");
					toast(event.getErrMessage());
				}
				// Hides loading on both the success and failure paths, matching showLoading in
				// queryOrder.
				hideLoading();
				break;
			default:
				break;
		}
	}

}
