/*
 * Lists the services of type code "1" and works like CommonServiceActivity without the title
 * handling. initView ties MBCareAdapter to mNurseServices, and getData requests type "1" through
 * MainController. onEvent handles the "get_service_by_type" reply by replacing the list or showing
 * the empty view. A tapped row opens ServiceDetailsActivity2 with that service's id.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.adapter.MBCareAdapter;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.NurseService;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MotherBabyCareActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener{

    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mRvSuper;

    private MBCareAdapter mAdapter;

    private List<NurseService> mNurseServices = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_mother_baby_care;
    }

    /**
     * Nothing is read from the intent, because the type code is fixed in getData.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mAdapter = new MBCareAdapter(mNurseServices);
        mAdapter.setOnRecyclerViewItemClickListener(this);

        mRvSuper.setLayoutManager(new LinearLayoutManager(this));
        mRvSuper.addItemDecoration(new RecycleViewDivider(this, R.drawable.line_solid));
        mRvSuper.setAdapterWithProgress(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();

        // This is the same code that CommonServiceActivity maps to its first title.
        MainController.getInstance().getServiceByType("1");
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ServiceDetailsActivity2.class);
        intent.putExtra("intent_id", mNurseServices.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()){
            case "get_service_by_type":
                // hideLoading runs on both outcomes, which balances the showLoading in getData.
                if (event.isSuccess()){
                    List<NurseService> result = (List<NurseService>) event.getResult();
                    notifyDataSetChanged(result);
                }else {
                    toast(event.getErrMessage());
                    mRvSuper.showEmpty();
                }
                hideLoading();
                break;
            default:
                break;
        }
    }

    private void notifyDataSetChanged(List<NurseService> result) {
        // A null result keeps the current rows; otherwise the list is cleared and refilled in
        // place.
        if (result != null){
            mNurseServices.clear();
            mNurseServices.addAll(result);
            mAdapter.notifyDataSetChanged();
        }
    }
}
