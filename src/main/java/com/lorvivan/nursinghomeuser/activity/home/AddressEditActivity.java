/*
 * Creates a new address or edits an existing one, depending on whether an Address arrives in the
 * "intent_address" extra, which initData turns into the isModify flag that initView then reads.
 * The area text and its coordinates come back from ChooseAddressActivity through onActivityResult,
 * and the detail line comes from the edit text. saveOrModify validates both and asks
 * MainController to add or modify, while the title bar's right control asks it to delete. Each
 * request answers asynchronously as a DataEvent in onEvent, which on success may store the
 * returned address as the current user's default and closes the screen.
 */
package com.lorvivan.nursinghomeuser.activity.home;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.constant.Constant;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Address;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.widget.edittext.ClearEditText;
import com.fenbetor.library.widget.titlebar.Titlebar;

public class AddressEditActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.title_bar)
    Titlebar mTitlebar;
    @BindView(R.id.edt_details)
    ClearEditText mEdtDetails;
    @BindView(R.id.btn_save_address)
    Button mBtnAddress;
    @BindView(R.id.cb_set_default)
    AppCompatCheckBox mCbSetDefault;

    private boolean isModify;//是否为修改地址标识
    private Address mAddress;

    /**
     * Stays null until an area is picked in ChooseAddressActivity, so in modify mode a null here
     * means the stored coordinates are reused.
     */
    private LatLng mLatLng;

    private boolean isOriDefaultAddress;//是否原来默认地址
    @Override
    public int getContentViewId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initData() {
        // A null extra means the screen was opened to add an address, so isModify stays false.
        mAddress = (Address) getIntent().getSerializableExtra("intent_address");
        if (mAddress != null) {
            isModify = true;
        }
    }

    @Override
    public void initView() {
        if(isModify){
            mTvAddress.setText(mAddress.getAddr());
            mEdtDetails.setText(mAddress.getAddress());
            // The checkbox is hidden only for an address already marked "1", because it is already
            // the default and there is nothing to set.
            mBtnAddress.setText("修改地址");
            if("1".equals(mAddress.getIf_default())){
                isOriDefaultAddress = true;
                mCbSetDefault.setVisibility(View.GONE);
            }
        }else{
            // In add mode there is no stored address to delete, so the title bar control that
            // triggers deleteAddress is hidden.
            mTitlebar.getRightCtv().setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_address, R.id.ctv_titlebar_right, R.id.btn_save_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                Intent intent = new Intent(this, ChooseAddressActivity.class);
                startActivityForResult(intent, Constant.REQUEST_CODE_SELECT_ADDRESS);
                break;
            case R.id.btn_save_address:
                saveOrModify();
                break;
            case R.id.ctv_titlebar_right:
                showLoading();
                // Only reachable in modify mode, since the control is hidden otherwise; the answer
                // comes back as "delete_address" in onEvent.
                MainController.getInstance().deleteAddress(mAddress.getId());
                break;
        }
    }

    /**
     * 保存或者修改地址
     */
    private void saveOrModify() {
        String address = mTvAddress.getText().toString();
        String details = mEdtDetails.getText().toString().trim();
        // Stays "0" unless the checkbox is checked at the moment of saving.
        String ifDefault = "0";
        if (check(address, details)) {
            showLoading();
            if (mCbSetDefault.isChecked()) {
                ifDefault = "1";
            }
            if (isModify) {
                // Coordinates come from a newly picked area, else from the stored address. A former
                // default is sent as "1", so editing cannot unset it.
                MainController.getInstance().modifyAddress(mAddress.getId(), address, details, mLatLng != null ? mLatLng.longitude : mAddress.getLongitude(), mLatLng != null ? mLatLng.latitude : mAddress.getLatitude(),
                        isOriDefaultAddress?"1":ifDefault);
            } else {
                MainController.getInstance().addAddress(address, details, mLatLng.longitude, mLatLng.latitude, ifDefault);
            }
        }

    }

    /**
     * Returns true only when an area has been chosen and the trimmed detail is non-empty, toasting
     * the first missing field; for example, a picked area with details "   " trims to "" and fails
     * on the second branch.
     */
    private boolean check(String address, String details) {
        boolean checkResult = false;
        // The prompt text itself counts as no selection, the same as an empty view.
        if (TextUtils.isEmpty(address) || "选择所在地区/街道".equals(address)) {
            toast("选择所在地区/街道");
        } else if (TextUtils.isEmpty(details)) {
            toast("请输入详细地址");
        } else {
            checkResult = true;
        }

        return checkResult;
    }

    @Override
    public void onEvent(DataEvent event) {
        // Every branch calls hideLoading so it pairs with the showLoading issued before the
        // matching request.
        switch (event.getEventCode()) {
            case "add_address":
                if (event.isSuccess()) {
                    Address address = (Address) event.getResult();
                    // The checkbox is read when the response arrives, not when the request was
                    // sent.
                    if (mCbSetDefault.isChecked()) {
                        updateDefaultAddress(address);
                    }
                    toast("新增成功");
                    finish();
                } else {
                    toast(event.getErrMessage());
                }
                hideLoading();
                break;
            case "modify_address":
                if (event.isSuccess()) {
                    Address address = (Address) event.getResult();
                    // A former default stays default after editing, so the cached user's address
                    // is refreshed in that case too, even when the checkbox is hidden.
                    if (isOriDefaultAddress || mCbSetDefault.isChecked()) {
                        updateDefaultAddress(address);
                    }
                    toast("修改成功");
                    finish();
                } else {
                    toast(event.getErrMessage());
                }
                hideLoading();
                break;
            case "delete_address":
                // A failed delete gives no toast and leaves the screen open; only the spinner is
                // hidden.
                if (event.isSuccess()) {
                    finish();
                }
                hideLoading();
                break;
        }
    }

    /**
     * 更新默认地址
     *
     * @param address 当前请求的地址
     */
    private void updateDefaultAddress(Address address) {
        // Replaces the address on the cached CurrentUser and writes the same object back through
        // setCurrentUser.
        CurrentUser currentUser = MainController.getInstance().getCurrentUser();
        currentUser.setAddress(address);
        MainController.getInstance().setCurrentUser(currentUser);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match; any other result, such as backing
        // out, keeps the earlier area and coordinates.
        if (requestCode == Constant.REQUEST_CODE_SELECT_ADDRESS) {
            if (resultCode == Constant.RESULT_CODE_SELECT_ADDRESS) {
                if (data != null) {
                    mTvAddress.setText(data.getStringExtra("intent_select_address"));
                    // Coordinates of the picked area, read in saveOrModify.
                    mLatLng = data.getParcelableExtra("intent_object");
                }
            }
        }
    }
}
