/*
 * Lists the user's patients with a swipe menu to edit or delete each one, and returns a tapped
 * patient to the caller as the result. getData asks MainController for the list, and the
 * get_patient_list event fills mPatients, which the adapter shares, and switches between the list
 * and the empty tip. Add and edit open PatientEditActivity. When add_patient or modify_patient
 * events arrive here, the list is reloaded. Delete records the row in mPosition and removes it
 * only after delete_patient reports success.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.login.LoginActivity;
import com.lorvivan.nursinghomeuser.adapter.PatientAdapter;
import com.lorvivan.nursinghomeuser.constant.Constant;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Patient;
import com.fenbetor.library.adapter.BaseSwipeMenuAdapter;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.util.ScreenUtil;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭关系人管理
 */
public class PatientManagerActivity extends BaseActivity implements BaseSwipeMenuAdapter.OnItemClickListener,
        OnSwipeMenuItemClickListener {


    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mRvSuper;
    @BindView(R.id.ll_no_patient_tip)
    LinearLayout mLlNoPatientTip;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    /**
     * Row index of the last edit or delete. The delete_patient handler removes the row at this
     * index.
     */
    private int mPosition;
    private PatientAdapter mAdapter;

    /**
     * The same list instance is handed to the adapter and never reassigned, so all updates change
     * its contents in place.
     */
    private List<Patient> mPatients = new ArrayList<>();


    @Override
    public int getContentViewId() {
        return R.layout.activity_patient_manager;
    }


    @Override
    public void initView() {
        mAdapter = new PatientAdapter(mPatients);
        mAdapter.setOnItemClickListener(this);
        mRvSuper.setLayoutManager(new LinearLayoutManager(this));
        mRvSuper.addItemDecoration(new RecycleViewDivider(this, R.drawable.line_solid));
        mRvSuper.setSwipeMenuCreator(mSwipeMenuCreator);
        mRvSuper.setSwipeMenuItemClickListener(this);
        mRvSuper.setAdapterWithProgress(mAdapter);


    }

    /**
     * Every row gets the same two right-side items. Edit is added first (menu position 0) and
     * delete second (position 1), matching the switch in the swipe menu click handler.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            //右侧添加编辑和删除菜单
            SwipeMenuItem editMenu = new SwipeMenuItem(swipeRightMenu.getContext());
            editMenu.setTextSize(16);
            editMenu.setTextColor(getResources().getColor(R.color.white));
            editMenu.setText("编辑");
            // Both items are 80dp wide, converted to pixels for the row's context.
            editMenu.setWidth(ScreenUtil.dpToPxInt(swipeRightMenu.getContext(), 80));
            editMenu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            editMenu.setBackgroundColor(getResources().getColor(R.color.google_blue));
            SwipeMenuItem deleteMenu = new SwipeMenuItem(swipeRightMenu.getContext());
            deleteMenu.setTextSize(16);
            deleteMenu.setTextColor(getResources().getColor(R.color.white));
            deleteMenu.setText("删除");
            deleteMenu.setWidth(ScreenUtil.dpToPxInt(swipeRightMenu.getContext(), 80));
            deleteMenu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteMenu.setBackgroundColor(getResources().getColor(R.color.google_red));
            swipeRightMenu.addMenuItem(editMenu);
            swipeRightMenu.addMenuItem(deleteMenu);
        }
    };

    /**
     * Also called after add or modify events. Loading stays visible until the get_patient_list
     * event arrives.
     */
    @Override
    public void getData() {
        showLoading();
        MainController.getInstance().getPatientList();
    }

    @OnClick({R.id.tv_add_patient, R.id.btn_add_patient})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_patient:
            case R.id.tv_add_patient:
                //新增病人
                startActivity(PatientEditActivity.class);
                break;
        }
    }


    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "get_patient_list":
                if (event.isSuccess()) {
                    // The result is cast to a patient list. notifyDataSetChanged handles a null
                    // result.
                    notifyDataSetChanged((List<Patient>) event.getResult());
                } else {
                    if ("4".equals(event.getErrorCode())) {
                        toast("请重新登录");
                        startActivity(LoginActivity.class);
                    } else {
                        toast(event.getErrMessage());
                        // The empty state is shown only for failures other than the re-login code.
                        mRvSuper.showEmpty();
                    }
                }
                hideLoading();
                break;
            case "add_patient":
            case "modify_patient":
                //新增或修改病人后刷新列表
                getData();
                break;
            case "delete_patient":
                if (event.isSuccess()) {
                    toast("删除成功");
                    // Uses the row index saved by delete(), then refreshes the adapter.
                    mPatients.remove(mPosition);
                    mAdapter.notifyDataSetChanged();
                } else {
                    toast(event.getErrMessage());
                }
                hideLoading();
                break;
        }
    }


    /**
     * A non-empty result replaces mPatients and shows the list; for example, 3 patients are copied
     * in and the tip is hidden. An empty result shows the tip but leaves the old entries in
     * mPatients. A null result shows the tip without notifying the adapter.
     */
    private void notifyDataSetChanged(List<Patient> result) {
        if (result != null) {
            if (result.size() > 0) {
                mPatients.clear();
                mPatients.addAll(result);
                mLlNoPatientTip.setVisibility(View.GONE);
                mRlContent.setVisibility(View.VISIBLE);
            } else {
                mLlNoPatientTip.setVisibility(View.VISIBLE);
                mRlContent.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            mLlNoPatientTip.setVisibility(View.VISIBLE);
            mRlContent.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the tapped patient under "intent_patient" with RESULT_CODE_PATIENT, then closes this
     * screen.
     */
    @Override
    public void onItemClick(View view, int position) {
        //选择病人后返回结果并结束页面
        Patient patient = mPatients.get(position);
        Intent data = new Intent();
        data.putExtra("intent_patient", patient);
        setResult(Constant.RESULT_CODE_PATIENT, data);
        finish();
    }

    /**
     * menuPosition follows the order in mSwipeMenuCreator: 0 edits and 1 deletes. The menu is
     * closed after either action.
     */
    @Override
    public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
        switch (menuPosition) {
            case 0:
                modify(adapterPosition);
                break;
            case 1:
                delete(adapterPosition);
                break;
        }
        closeable.smoothCloseRightMenu();
    }

    /**
     * Opens the editor in edit mode by passing the patient under the key that
     * PatientEditActivity.initData reads.
     */
    private void modify(int adapterPosition) {
        mPosition = adapterPosition;
        Patient patient = mPatients.get(adapterPosition);
        Intent intent = new Intent(this, PatientEditActivity.class);
        intent.putExtra("intent_patient", patient);
        startActivity(intent);
    }

    /**
     * The row stays in the list until the delete_patient event reports success.
     */
    private void delete(int adapterPosition) {
        showLoading();
        mPosition = adapterPosition;
        Patient patient = mPatients.get(adapterPosition);
        MainController.getInstance().deletePatient(patient.getId());
    }

}
