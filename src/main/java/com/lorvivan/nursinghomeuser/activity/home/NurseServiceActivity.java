/*
 * Shows all nurse services in a two-column grid under a header view. initView builds the adapter
 * over mNurseServices and adds the header. getData shows loading and calls
 * MainController.getNurseService, and the reply comes back to onEvent as "get_nurse_service". On
 * success each service gets a local icon by its position and is appended to the list; on failure
 * only a toast is shown. Tapping an item opens ServiceDetailsActivity2 with the id at that list
 * position.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.adapter.NurseServiceAdapter;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.NurseService;
import com.lorvivan.nursinghomeuser.widgets.SpaceItemDecoration;
import com.fenbetor.library.entity.DataEvent;

import java.util.ArrayList;
import java.util.List;

public class NurseServiceActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener{

    /**
     * Held as a plain RecyclerView, so it is given the adapter with setAdapter and has no empty
     * view to show on failure.
     */
    @BindView(R.id.super_recycler_view)
    RecyclerView mRvSuper;

    private NurseServiceAdapter mAdapter;

    private List<NurseService> mNurseServices = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_nurse_service;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mAdapter = new NurseServiceAdapter(mNurseServices);
        mAdapter.setOnRecyclerViewItemClickListener(this);

        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_header_nurse_service, null);
        // The header is added to the adapter, so it is counted among the adapter's items alongside
        // the services.
        mAdapter.addHeaderView(headerView);

        // A span count of 2 lays the items out two to a row.
        mRvSuper.setLayoutManager(new GridLayoutManager(this, 2));
        mRvSuper.addItemDecoration(new SpaceItemDecoration(3));
        mRvSuper.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();

        MainController.getInstance().getNurseService();
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()){
            case "get_nurse_service":
                // hideLoading runs on both outcomes. Unlike the list screens, a failure here shows
                // no empty view.
                if (event.isSuccess()){
                    List<NurseService> result = (List<NurseService>) event.getResult();
                    notifyDataSetChanged(result);
                }else {
                    toast(event.getErrMessage());
                }
                hideLoading();
                break;
            default:
                break;
        }
    }

    private void notifyDataSetChanged(List<NurseService> result) {
        if (result != null){
            for (int i = 0; i < result.size(); i++) {
                NurseService nurseService = result.get(i);
                // Icons are picked by position modulo 8, so the set repeats every eight items: i =
                // 8 gets the same icon as i = 0, and i = 9 the same as i = 1.
                switch (i%8){
                    case 0:
                        nurseService.setImgId(R.mipmap.icon_mother_baby_care);
                        break;
                    case 1:
                        nurseService.setImgId(R.mipmap.icon_postoperation_care);
                        break;
                    case 2:
                        nurseService.setImgId(R.mipmap.icon_mouth_care);
                        break;
                    case 3:
                        nurseService.setImgId(R.mipmap.icon_home_nurse);
                        break;
                    case 4:
                        nurseService.setImgId(R.mipmap.icon_rehabilitation_home);
                        break;
                    case 5:
                        nurseService.setImgId(R.mipmap.icon_health_exercise);
                        break;
                    case 6:
                        nurseService.setImgId(R.mipmap.icon_health_beauty);
                        break;
                    case 7:
                        nurseService.setImgId(R.mipmap.icon_health_nutrition);
                        break;
                }
                // Each service is appended to mNurseServices after its icon is set, and the
                // entries already there stay.
                mNurseServices.add(nurseService);
            }
            // The adapter is refreshed once after the loop rather than once per item.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ServiceDetailsActivity2.class);
        // position is used directly as the index into mNurseServices.
        intent.putExtra("intent_id", mNurseServices.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
