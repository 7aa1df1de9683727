/*
 * Shows a list of nurse services for one type code passed in the "intent_type" extra. initData
 * reads the code, and initView uses it for the title and ties the adapter to mNurseServices.
 * getData shows loading and asks MainController for that type. The reply reaches onEvent as
 * "get_service_by_type" and refills the list, and a tapped row opens ServiceDetailsActivity2 with
 * that row's id.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.adapter.CommonServiceAdapter;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.NurseService;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;
import com.fenbetor.library.widget.titlebar.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class CommonServiceActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener{

    @BindView(R.id.title_bar)
    Titlebar mTitleBar;

    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mSuperRV;

    private CommonServiceAdapter mAdapter;

    /**
     * Backing list shared with mAdapter. It is refilled in place, so the adapter keeps seeing the
     * same list object.
     */
    private List<NurseService> mNurseServices = new ArrayList<>();

    private String mServiceType;

    @Override
    public int getContentViewId() {
        return R.layout.activity_common_service;
    }

    @Override
    public void initData() {
        // Null when the extra is missing; initTitle then leaves the title alone.
        mServiceType = getIntent().getStringExtra("intent_type");
    }

    @Override
    public void initView() {
        // initTitle reads mServiceType, so the title is set only if initData has already run.
        initTitle();

        mAdapter = new CommonServiceAdapter(mNurseServices);
        mAdapter.setOnRecyclerViewItemClickListener(this);

        mSuperRV.setLayoutManager(new LinearLayoutManager(this));
        mSuperRV.addItemDecoration(new RecycleViewDivider(this, R.drawable.line_solid));
        mSuperRV.setAdapterWithProgress(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();

        MainController.getInstance().getServiceByType(mServiceType);
    }

    private void initTitle() {
        if (!TextUtils.isEmpty(mServiceType)){
            // Codes "1" to "8" each map to a fixed title; any other code leaves the title bar
            // unchanged.
            switch (mServiceType){
                case "1":
                    mTitleBar.setTitle("母婴护理");
                    break;
                case "2":
                    mTitleBar.setTitle("术后护理");
                    break;
                case "3":
                    mTitleBar.setTitle("健康口腔");
                    break;
                case "4":
                    mTitleBar.setTitle("家庭护理");
                    break;
                case "5":
                    mTitleBar.setTitle("健康康护");
                    break;
                case "6":
                    mTitleBar.setTitle("健康训练");
                    break;
                case "7":
                    mTitleBar.setTitle("健康美容");
                    break;
                case "8":
                    mTitleBar.setTitle("健康营养");
                    break;
            }
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()){
            case "get_service_by_type":
                // Both outcomes end with hideLoading, which pairs with the showLoading in getData.
                // On failure the error is toasted and the list's empty view is shown.
                if (event.isSuccess()){
                    List<NurseService> result = (List<NurseService>) event.getResult();
                    notifyDataSetChanged(result);
                }else {
                    toast(event.getErrMessage());
                    mSuperRV.showEmpty();
                }
                hideLoading();
                break;
            default:
                break;
        }
    }

    private void notifyDataSetChanged(List<NurseService> result) {
        // A null result leaves the current rows untouched. Otherwise the list is replaced: 3 rows
        // followed by a 5-item result gives 5 rows.
        if (result != null){
            mNurseServices.clear();
            mNurseServices.addAll(result);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ServiceDetailsActivity2.class);
        // position indexes mNurseServices directly, one row per list entry.
        intent.putExtra("intent_id", mNurseServices.get(position).getId());
        startActivity(intent);
    }
}
