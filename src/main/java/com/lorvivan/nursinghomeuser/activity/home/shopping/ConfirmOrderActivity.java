/*
 * Confirms a goods order. It reads the goods, chosen category and quantity from the starting
 * intent, shows them with the current user's receiver details, and keeps the total price in step
 * with the quantity control. The address row opens AddressManagerActivity and takes the picked
 * address back in onActivityResult. Submitting checks that an address is shown, sends a
 * GoodsOrderSubmit through MainController, and on the "submit_goods_order" event opens
 * PaymentActivity. mNumber is shared state: set from the intent, clamped in initView, updated by
 * the quantity listener and read by submitOrder.
 */
package com.lorvivan.nursinghomeuser.activity.home.shopping;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.home.AddressManagerActivity;
import com.lorvivan.nursinghomeuser.activity.home.PaymentActivity;
import com.lorvivan.nursinghomeuser.constant.Constant;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.entity.Goods;
import com.lorvivan.nursinghomeuser.entity.GoodsOrder;
import com.lorvivan.nursinghomeuser.entity.GoodsOrderSubmit;
import com.lorvivan.nursinghomeuser.util.ImageUtil;
import com.lorvivan.nursinghomeuser.widgets.QuantityControllerView;
import com.fenbetor.library.entity.DataEvent;

public class ConfirmOrderActivity extends BaseActivity implements QuantityControllerView.OnQuantityChangedListener {
    @BindView(R.id.tv_receiver)
    TextView mTvReceiver;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.iv_img_goods)
    ImageView mIvImgGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_category)
    TextView mTvGoodsCategory;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.qcv)
    QuantityControllerView mQcv;
    @BindView(R.id.tv_price_express)
    TextView mTvPriceExpress;
    @BindView(R.id.tv_price_total)
    TextView mTvPriceTotal;

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Must be present in the intent, because initView, calculateTotalPrice and submitOrder all
     * dereference it.
     */
    private Goods mGoods;
    private String mCategory;
    /**
     * Quantity ordered; it defaults to 0 when the intent has no "intent_int" extra.
     */
    private int mNumber;

    @Override
    public int getContentViewId() {
        return R.layout.activity_confrim_order;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mGoods = (Goods) intent.getSerializableExtra("intent_object");
        mCategory = intent.getStringExtra("intent_string");
        mNumber = intent.getIntExtra("intent_int", 0);
    }

    @Override
    public void initView() {
        CurrentUser currentUser = MainController.getInstance().getCurrentUser();

        mTvTel.setText(currentUser.getTel());
        mTvReceiver.setText("收货人：" + currentUser.getName());
        // Without a saved address the field stays empty, so check() blocks submitting until one is
        // picked.
        if (currentUser.getAddress() != null) {
            mTvAddress.setText(currentUser.getAddress().getAddr() + currentUser.getAddress().getAddress());
        }
        ImageUtil.loadImageByUrl(this, mGoods.getUrl(), mIvImgGoods);

        mTvGoodsName.setText(mGoods.getName());
        mTvGoodsCategory.setText(mCategory);
        mTvPrice.setText("￥ " + mGoods.getPrice());

        mTvPriceExpress.setText("快递 ￥" + mGoods.getPrice_express());
        // Stock arrives as a string, and when set it becomes the control's maximum before the
        // quantity is applied; a non-numeric value throws NumberFormatException. With no stock the
        // quantity is set to 0, and a quantity of 0 makes the total equal the express price.
        if (!TextUtils.isEmpty(mGoods.getStock())) {
            mQcv.setMaxValue(Integer.parseInt(mGoods.getStock()));
            mQcv.setQuantity(mNumber);
        } else {
            mQcv.setQuantity(0);
        }
        // The quantity shown, clamped to the stock, is the one the total and the order use.
        mNumber = mQcv.getQuantity();
        mTvPriceTotal.setText("￥ " + calculateTotalPrice(mNumber));
        // Registered after the first total is drawn, so every later change goes through
        // onQuantityChanged.
        mQcv.setOnQuantityChangedListener(this);

    }


    @OnClick({R.id.rl_address, R.id.tv_submit_order})
    public void onClick(View view) {
        switch (view.getId()) {
            //选择收货地址
            case R.id.rl_address:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                startActivityForResult(intent, Constant.REQUEST_CODE_SELECT_ADDRESS);
                break;

            //提交订单
            case R.id.tv_submit_order:
                if (check()) {
                    submitOrder();
                }
                break;
        }
    }

    private boolean check() {

        boolean result = true;
        // The shown text is all that is checked. It comes either from the user's saved address or
        // from the one picked in AddressManagerActivity.
        String address = mTvAddress.getText().toString().trim();

        if (TextUtils.isEmpty(address)) {
            toast("请选择收货地址");
            result = false;
        }

        return result;
    }

    private void submitOrder() {

        // Hidden again in onEvent when the "submit_goods_order" result arrives, whether it
        // succeeded or not.
        showLoading();

        GoodsOrderSubmit goodsOrderSubmit = new GoodsOrderSubmit();

        goodsOrderSubmit.setGoods_id(mGoods.getId());
        goodsOrderSubmit.setCategory(mCategory);
        goodsOrderSubmit.setPrice_express(mGoods.getPrice_express());
        // The submitted price is the full total including express, not the unit price.
        goodsOrderSubmit.setPrice(String.valueOf(calculateTotalPrice(mNumber)));
        goodsOrderSubmit.setAmount(String.valueOf(mNumber));
        goodsOrderSubmit.setAddress(mTvAddress.getText().toString().trim());
        goodsOrderSubmit.setState("1");

        MainController.getInstance().submitGoodsOrder(goodsOrderSubmit);
    }

    @Override
    public void onQuantityChanged(int quantity) {
        // Keeps mNumber in step so that submitOrder sends the quantity currently shown.
        mNumber = quantity;
        mTvPriceTotal.setText("￥ " + calculateTotalPrice(quantity));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the address picker with the matching result code and data updates the
        // address; any other result leaves the current one.
        if (Constant.REQUEST_CODE_SELECT_ADDRESS == requestCode
                && Constant.RESULT_CODE_SELECT_ADDRESS == resultCode && null != data) {

            String addressStr = data.getStringExtra("intent_select_address");
            data.getStringExtra("intent_id");

            mTvAddress.setText(addressStr);
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "submit_goods_order":
                if (event.isSuccess()) {
                    GoodsOrder order = (GoodsOrder) event.getResult();
                    // A success event without a result is reported as a parse error, and the
                    // screen stays open.
                    if(order == null){
                        toast("数据解析异常");
                    }else {
                        toast("提交订单成功，请及时支付");
                        // PaymentActivity gets the price carried in the event's order rather than
                        // the locally computed total, plus the order id and the "flag_goods"
                        // marker.
                        Intent intent = new Intent(this, PaymentActivity.class);
                        intent.putExtra("intent_string", order.getPrice());
                        intent.putExtra("intent_id", order.getId());
                        intent.putExtra("intent_flag", "flag_goods");
                        startActivity(intent);
                    }
                } else {
                    toast(event.getErrMessage());
                }
                hideLoading();

                break;
        }
    }


    /**
     * For example, 2 items at "12.5" plus "6" express gives 2 × 12.5 + 6 = 31.0. Empty strings
     * count as 0 and non-numeric ones throw NumberFormatException. The total is rounded to cents,
     * so the float math leaves no rounding noise in it.
     */
    private float calculateTotalPrice(int number) {
        String priceExpressStr = mGoods.getPrice_express();
        String priceGoodsStr = mGoods.getPrice();

        float priceExpress = 0;
        float priceGoods = 0;

        if (!TextUtils.isEmpty(priceExpressStr)) {
            priceExpress = Float.parseFloat(priceExpressStr);
        }

        if (!TextUtils.isEmpty(priceGoodsStr)) {
            priceGoods = Float.parseFloat(priceGoodsStr);
        }


        // For example, 3 × 9.99 + 5 comes out near 34.97 with float noise; times 100 it rounds to
        // 3497, and dividing by 100f gives 34.97.
        return Math.round((number * priceGoods + priceExpress) * 100) / 100f;
    }
}
