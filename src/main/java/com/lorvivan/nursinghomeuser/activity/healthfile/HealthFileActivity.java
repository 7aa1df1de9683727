/*
 * Lists patients in a recycler view and keeps the list current. getData shows a loading state and
 * asks MainController for the patient list. The answer comes back through onEvent under the code
 * get_patient_list. That handler fills the shared mPatients list or shows the empty view, and
 * hides loading either way. An add_patient event calls getData again, so the list is reloaded.
 */
package com.lorvivan.nursinghomeuser.activity.healthfile;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.home.PatientEditActivity;
import com.lorvivan.nursinghomeuser.adapter.HealthFileAdapter;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Patient;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HealthFileActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener{
    @BindView(R.id.super_recycler_view) SuperRecyclerView mSuperRV;

    /**
     * The adapter was built on this same list instance; it is refilled in place rather than
     * replaced, so the adapter keeps seeing it.
     */
    private List<Patient> mPatients = new ArrayList<>();
    private HealthFileAdapter mAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_health_file;
    }

    @Override
    public void initView() {
        mAdapter = new HealthFileAdapter(mPatients);
        //设置监听
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mSuperRV.setLayoutManager(new LinearLayoutManager(this));
        mSuperRV.addItemDecoration(new RecycleViewDivider(this, R.drawable.line_solid));
        mSuperRV.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();
        MainController.getInstance().getPatientList();
    }

    @OnClick({R.id.ctv_titlebar_right})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.ctv_titlebar_right:
                //添加
                startActivity(PatientEditActivity.class);
                break;
        }
    }

    //服务请求返回
    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()){
            case "get_patient_list":
                //获取患者列表
                if(event.isSuccess()){
                    // The result is cast unchecked to List<Patient>; a null result is handled in
                    // notifyDataSetChanged.
                    notifyDataSetChanged((List<Patient>) event.getResult());
                }else{
                    toast(event.getErrMessage());
                    mSuperRV.showEmpty();
                }
                hideLoading();
                break;
            case "add_patient":
                //添加患者
                getData();
                break;
        }
    }

    /**
     * With null, the old rows stay in mPatients and the empty view is shown; an empty list instead
     * clears the rows.
     */
    private void notifyDataSetChanged(List<Patient> result) {
        if (result != null) {
            mPatients.clear();
            mPatients.addAll(result);
            mAdapter.notifyDataSetChanged();
        } else {
            mSuperRV.showEmpty();
        }
    }

    //点击事件
    @Override
    public void onItemClick(View view, int position) {
        // position is not used: every row starts HealthFileDetailActivity the same way.
        startActivity(HealthFileDetailActivity.class);
    }

}
