/*
 * Lists the current user's addresses in a swipe-menu recycler, loading them with
 * MainController.getAddress and refreshing from "get_address" events. Each row's swipe menu offers
 * edit, which opens AddressEditActivity with the address, and delete; the adapter's callback sets
 * the default. Each of these records the row in mPosition, and the matching event handler later
 * reads that index to update the same row and the cached CurrentUser. When not opened from
 * settings, tapping a row returns the address text and id to the caller through setResult.
 * Successful add or modify events from the edit screen trigger a reload without the spinner.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.lorvivan.nursinghomeuser.adapter.AddressAdapter;
import com.lorvivan.nursinghomeuser.constant.Constant;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Address;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.fenbetor.library.adapter.BaseSwipeMenuAdapter;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.util.ScreenUtil;
import com.fenbetor.library.widget.recyclerview.RecycleViewDivider;
import com.fenbetor.library.widget.recyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>地址管理页面，展示当前用户的地址信息</p>
 */

public class AddressManagerActivity extends BaseActivity implements BaseSwipeMenuAdapter.OnItemClickListener, OnSwipeMenuItemClickListener, AddressAdapter.OnSetDefaultAddressListener {

    @BindView(R.id.super_recycler_view)
    SuperRecyclerView mRvSuper;
    @BindView(R.id.ll_no_address_tip)
    LinearLayout mllNoAddressTip;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;

    /**
     * Backs the adapter directly and is changed in place, so notifyDataSetChanged on the adapter
     * shows each change.
     */
    private List<Address> mAddresses = new ArrayList<>();
    private AddressAdapter mAdapter;

    private String mFlag;//flag等于 "flag_settings" : 该页面为设置中查看地址，无选择地址功能，点击条目无反应
    // flag为其他值：该页面为选择地址，有选择地址功能，点击条目将返回所选地址

    private int mPosition;//当前点击条目
    @Override
    public int getContentViewId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public void initData() {
        mFlag = getIntent().getStringExtra("intent_flag");
    }


    @Override
    public void initView() {
        mAdapter = new AddressAdapter(mAddresses);
        mAdapter.setOnSetDefaultAddressListener(this);
        mAdapter.setOnItemClickListener(this);
        mRvSuper.setLayoutManager(new LinearLayoutManager(this));
        mRvSuper.addItemDecoration(new RecycleViewDivider(this, R.drawable.line_solid));
        mRvSuper.setSwipeMenuCreator(mSwipeMenuCreator);
        mRvSuper.setSwipeMenuItemClickListener(this);
        mRvSuper.setAdapterWithProgress(mAdapter);
        // Starts with the list shown; notifyDataSetChanged swaps to the no-address tip once an
        // empty or null result arrives.
        mllNoAddressTip.setVisibility(View.GONE);
        mRlContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        // The first load shows the spinner; reloads after other events call getData(false) so no
        // extra spinner appears.
        getData(true);
    }

    @OnClick({R.id.tv_add_address, R.id.btn_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
            case R.id.btn_add_address:
                startActivity(AddressEditActivity.class);
                break;
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "get_address":
                if(event.isSuccess()){
                    notifyDataSetChanged((List<Address>) event.getResult());
                }else {
                    // Error code "4" sends the user to LoginActivity with a re-login toast; any
                    // other error shows the message and the recycler's empty state.
                    if("4".equals(event.getErrorCode())){
                        toast("请重新登录");
                        startActivity(LoginActivity.class);
                    }else {
                        toast(event.getErrMessage());
                        mRvSuper.showEmpty();
                    }
                }
                hideLoading();
                break;
            case "delete_address":
                if (event.isSuccess()) {
                    toast("删除成功");
                    // The default flag is checked before the remove, because removing shifts the
                    // indices mPosition refers to; deleting the default clears the cached user's
                    // address.
                    if("1".equals(mAddresses.get(mPosition).getIf_default())){
                        updateDefaultAddress(null);
                    }
                    mAddresses.remove(mPosition);
                    mAdapter.notifyDataSetChanged();
                } else {
                    toast(event.getErrMessage());
                }
                hideLoading();
                break;
            case "set_default_address":
                if(event.isSuccess()){
                    toast("设置默认地址成功");
                    // Marks the row default locally, then reloads silently so the server's flags
                    // for every row replace the local list.
                    Address address = mAddresses.get(mPosition);
                    address.setIf_default("1");
                    mAddresses.set(mPosition,address);
                    getData(false);
                    updateDefaultAddress(address);
                }else {
                    toast(event.getErrMessage());
                }
                hideLoading();
                break;
            case "add_address":
                // Reloads after the edit screen reports success, so the new or changed address
                // appears when the user returns here.
                if(event.isSuccess()){
                    getData(false);
                }
                break;
            case "modify_address":
                if(event.isSuccess()){
                    getData(false);
                }
                break;
        }
    }

    /**
     * 更新默认地址
     * @param address 传null 表示清除默认地址
     */
    private void updateDefaultAddress(Address address) {
        CurrentUser currentUser =  MainController.getInstance().getCurrentUser();
        currentUser.setAddress(address);
        MainController.getInstance().setCurrentUser(currentUser);
    }

    /**
     * 更新UI
     */
    private void notifyDataSetChanged(List<Address> result) {

        // A null or empty result shows the tip and hides the list; only a non-empty result
        // replaces mAddresses, so an empty result leaves the earlier items in it.
        if(result != null){
            if(result.size() > 0){
                mAddresses.clear();
                mAddresses.addAll(result);
                mllNoAddressTip.setVisibility(View.GONE);
                mRlContent.setVisibility(View.VISIBLE);
            }else {
                mllNoAddressTip.setVisibility(View.VISIBLE);
                mRlContent.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }else {
            mllNoAddressTip.setVisibility(View.VISIBLE);
            mRlContent.setVisibility(View.GONE);
        }
    }

    /**
     * Builds two 80dp right-side items, and their order fixes menuPosition: edit is added first as
     * 0 and delete second as 1.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem editItem = new SwipeMenuItem(swipeRightMenu.getContext());
            editItem.setTextSize(16);
            editItem.setTextColor(getResources().getColor(R.color.white));
            editItem.setText("编辑");
            editItem.setWidth(ScreenUtil.dpToPxInt(swipeRightMenu.getContext(), 80.0F));
            editItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            editItem.setBackgroundColor(getResources().getColor(R.color.google_blue));

            SwipeMenuItem deleteItem = new SwipeMenuItem(swipeRightMenu.getContext());
            deleteItem.setTextSize(16);
            deleteItem.setTextColor(getResources().getColor(R.color.white));
            deleteItem.setText("删除");
            deleteItem.setWidth(ScreenUtil.dpToPxInt(swipeRightMenu.getContext(), 80.0F));
            deleteItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            deleteItem.setBackgroundColor(getResources().getColor(R.color.google_red));

            swipeRightMenu.addMenuItem(editItem);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    public void onItemClick(View view, int adapterPosition) {
        if (!"flag_settings".equals(mFlag)) {
            Intent data = new Intent();
            // Area and detail are joined with no separator; for example, "X" plus "Y" gives "XY".
            data.putExtra("intent_select_address", mAddresses.get(adapterPosition).getAddr()+mAddresses.get(adapterPosition).getAddress());
            data.putExtra("intent_id", mAddresses.get(adapterPosition).getId());
            // The caller must check this same result code, as AddressEditActivity does for its own
            // picker.
            setResult(Constant.RESULT_CODE_SELECT_ADDRESS, data);
            finish();
        }
    }

    @Override
    public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
        // The cases follow the order the items were added in mSwipeMenuCreator.
        switch (menuPosition){
            case 0:
                editAddress(adapterPosition);
                break;
            case 1:
                deleteAddress(adapterPosition);
                break;
        }
        // Closes the open menu after either action, so the row is back to normal when the user
        // returns.
        closeable.smoothCloseRightMenu();
    }

    private void editAddress(int adapterPosition) {
        // mPosition is also recorded here, so a later "delete_address" event handled by this
        // screen removes this row.
        mPosition = adapterPosition;
        Address address = mAddresses.get(adapterPosition);
        Intent intent = new Intent(this, AddressEditActivity.class);
        intent.putExtra("intent_address",address);
        startActivity(intent);
    }

    private void deleteAddress(int adapterPosition) {
        showLoading();
        mPosition = adapterPosition;
        Address address = mAddresses.get(adapterPosition);
        MainController.getInstance().deleteAddress(address.getId());
    }

    /**
     * 设置默认地址
     */
    @Override
    public void onSetDefaultAddress(Address address, int position) {
        showLoading();
        mPosition = position;
        // The row index is kept because the "set_default_address" event carries no position.
        MainController.getInstance().setDefaultAddress(address.getId());
    }

    /**
     * Fetches the whole list again; the result arrives as "get_address" in onEvent, which hides
     * the spinner either way.
     */
    public void getData(boolean isShow) {
        if(isShow){
            showLoading();
        }
        MainController.getInstance().getAddress();
    }
}
