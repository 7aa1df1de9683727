/*
 * Shows one service's details. It fills two grids and a list from a shared list of placeholder
 * items, then asks MainController for the service by the id passed in the intent. When the
 * "get_service_details" event arrives, it fills the title, introduction, price and description.
 * The loaded ServiceDetails is kept so the next button can pass it on to AppointFormActivity, and
 * a tap on the guarantee row opens a dialog. The loading indicator shown in getData is hidden in
 * onEvent on both success and failure.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.adapter.ProductIntroduceAdapter;
import com.lorvivan.nursinghomeuser.adapter.ProtocolAdapter;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Item;
import com.lorvivan.nursinghomeuser.entity.ServiceDetails;
import com.lorvivan.nursinghomeuser.util.AppUtil;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.titlebar.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailsActivity2 extends BaseActivity {
    @BindView(R.id.title_bar)
    Titlebar mTitlebar;
    @BindView(R.id.recycler_view_product_introduce)
    RecyclerView mRvProductIntroduce;
    @BindView(R.id.recycler_view_adapt_symptom)
    RecyclerView mRvAdaptSymptom;
    @BindView(R.id.recycler_view_protocol)
    RecyclerView mRvProtocol;

    @BindView(R.id.tv_intrude)
    TextView mTvIntrude;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;

    /**
     * Backs all three adapters, which hold this same list. initData puts two empty Items in it, so
     * it has to be filled before initView builds the adapters for them to show rows.
     */
    private List<Item> mItems = new ArrayList<>();
    /**
     * Null until the details event succeeds with a result; after that, it is what the next button
     * passes on.
     */
    private ServiceDetails mServiceDetails;

    @Override
    public int getContentViewId() {
        return R.layout.activity_hot_service_details2;
    }

    @Override
    public void initData() {
        mItems.add(new Item());
        mItems.add(new Item());
    }

    @Override
    public void initView() {
        // Shown until notifyDataSetChanged replaces it with the loaded service name.
        String title = getIntent().getStringExtra("intent_title");
        mTitlebar.setTitle(title);

        ProductIntroduceAdapter productIntroduceAdapter = new ProductIntroduceAdapter(mItems);
        ProtocolAdapter protocolAdapter = new ProtocolAdapter(mItems);

        mRvProductIntroduce.setLayoutManager(new GridLayoutManager(this, 2));
        mRvProductIntroduce.setAdapter(productIntroduceAdapter);
        mRvAdaptSymptom.setLayoutManager(new GridLayoutManager(this, 2));
        // One adapter instance backs both grids, so both show the same rows from mItems.
        mRvAdaptSymptom.setAdapter(productIntroduceAdapter);
        mRvProtocol.setLayoutManager(new LinearLayoutManager(this));
        mRvProtocol.setAdapter(protocolAdapter);
    }

    @Override
    public void getData() {
        showLoading();

        String id = getIntent().getStringExtra("intent_id");
        // Returns nothing here; the answer comes back through onEvent with the code
        // "get_service_details".
        MainController.getInstance().getServiceDetails(id);
    }

    @OnClick({R.id.btn_next, R.id.fl_service_guarantee})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:

                // Opens the appointment form only when AppUtil.isLogin returns true. If the
                // details have not loaded yet, the extra carries null.
                if(AppUtil.isLogin(this)){
                    Intent intent = new Intent(ServiceDetailsActivity2.this, AppointFormActivity.class);
                    intent.putExtra("intent_service", mServiceDetails);
                    startActivity(intent);
                }


                break;
            case R.id.fl_service_guarantee:
                showGuaranteeDialog();
                break;
        }
    }


    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "get_service_details":
                if (event.isSuccess()) {
                    ServiceDetails service = (ServiceDetails) event.getResult();
                    notifyDataSetChanged(service);
                } else {
                    // A failed load shows the error and closes the screen, and hideLoading below
                    // still runs in both branches.
                    toast(event.getErrMessage());
                    finish();
                }
                hideLoading();

                break;
        }
    }

    private void notifyDataSetChanged(ServiceDetails service) {
        // A successful event with no result leaves the views and mServiceDetails as they were. For
        // example, a price of "80" is shown as "80元/次".
        if (service != null) {
            mServiceDetails = service;
            mTitlebar.setTitle(service.getName());
            mTvIntrude.setText(service.getIntroduction());
            mTvPrice.setText(service.getPrice() + "元/次");
            mTvDescribe.setText(service.getDetail());
        }
    }

    private void showGuaranteeDialog() {
        // Built anew on each tap. The custom layout is wrapped in a scroll view, and the single
        // positive button closes the dialog.
        new MaterialDialog.Builder(this)
                .title("平台服务")
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.text_black)
                .customView(R.layout.layout_dialog_service_guarantee, true)
                .positiveText("明白了")
                .build()
                .show();
    }
}
