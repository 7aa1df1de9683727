/*
 * Shows and edits the signed-in user's profile. initView fills the form from the controller's
 * current user, a click on the title bar's right button validates the form and sends a new
 * CurrentUser through MainController, and the outcome comes back as a DataEvent in onEvent.
 * Picking an avatar stores a signature taken from the file name, shows the local file at once and
 * uploads it; onEvent then keeps the returned avatar or shows the stored one again. When opened
 * with the intent_boolean extra set, the screen is a required completion step: the left title-bar
 * button is hidden and back is refused until a save succeeds.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.main.MainActivity;
import com.lorvivan.nursinghomeuser.application.AppApplication;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.entity.Avatar;
import com.lorvivan.nursinghomeuser.entity.CurrentUser;
import com.lorvivan.nursinghomeuser.map.MapOptions;
import com.lorvivan.nursinghomeuser.util.IdCheckUtil;
import com.lorvivan.nursinghomeuser.util.ImageUtil;
import com.lorvivan.nursinghomeuser.util.SharedPreferencesUtil;
import com.fenbetor.library.entity.DataEvent;
import com.fenbetor.library.entity.Result;
import com.fenbetor.library.widget.ActionSheetView;
import com.fenbetor.library.widget.titlebar.Titlebar;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * description: 个人资料
 */
public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    Titlebar mTitleBar;
    @BindView(R.id.ctv_titlebar_left)
    AppCompatCheckedTextView mCtvLeft;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_nickname)
    EditText mEdtNickName;
    @BindView(R.id.edt_id_card)
    EditText mEdtIdCard;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.edt_height)
    EditText mEdtHeight;
    @BindView(R.id.edt_weight)
    EditText mEdtWeight;

    /**
     * Holds the sex as a key and display value pair; it is handed to the sex action sheet, and its
     * key is what modifyPersonalInfo sends.
     */
    private Result mSexResult;
    /**
     * True in completion mode: it changes the title, hides the left button, blocks back, and on a
     * successful save sets the login state instead of showing a toast.
     */
    private boolean mIsComplete;

    /**
     * Passed to the picker as the current selection and replaced by each picker result, so a
     * reopened picker starts from the last chosen photo.
     */
    private ArrayList<String> mSelectPhoto = new ArrayList();

    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData() {
        // A missing extra reads as false, which gives the ordinary edit mode.
        mIsComplete = getIntent().getBooleanExtra("intent_boolean", false);
        if (mIsComplete)  {
            mTitleBar.setTitle("完善资料");
            mCtvLeft.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // The current user is read with no null check, so it must be set before this screen opens.
        CurrentUser currentUser = MainController.getInstance().getCurrentUser();

        // An empty sex gives a blank Result; otherwise the stored key is paired with its label
        // from MapOptions.
        if (TextUtils.isEmpty(currentUser.getSex())) {
            mSexResult = new Result();
        } else {
            mSexResult  = new Result(currentUser.getSex(), MapOptions.getSex(currentUser.getSex()));
        }
        mTvTel.setText(currentUser.getTel());
        mEdtName.setText(currentUser.getName());
        mEdtNickName.setText(currentUser.getNickname());
        mEdtIdCard.setText(currentUser.getIdcard());
        mEdtHeight.setText(currentUser.getHeight());
        mEdtWeight.setText(currentUser.getWeight());
        mTvSex.setText(mSexResult.getValue());
        // The same preference key is rewritten in onActivityResult, so a newly picked photo
        // changes the signature passed here.
        String signature = SharedPreferencesUtil.getInstance().getString("sp_avatar_signature", "");
        ImageUtil.setUserAvatar(this, currentUser.getAvatar(), mIvAvatar, signature);
    }

    @OnClick({R.id.fl_avatar, R.id.fl_sex, R.id.ctv_titlebar_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_avatar:
                // Allows one photo, with the camera and no preview; the choice comes back in
                // onActivityResult.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .setSelected(mSelectPhoto)
                        .start(this);
                break;
            case R.id.fl_sex:
                showSexActionSheetView();
                break;
            case R.id.ctv_titlebar_right:
                modifyPersonalInfo();
                break;
        }
    }

    /**
     * 修改个人资料
     *
     * */
    private void modifyPersonalInfo() {
        // Values are trimmed first, so text of only spaces counts as empty in check.
        String nickName = mEdtNickName.getText().toString().trim();
        String name = mEdtName.getText().toString().trim();
        String idCard = mEdtIdCard.getText().toString().trim();
        if (check(nickName, name, idCard)) {
            showLoading();
            // A fresh CurrentUser is built from the form with no avatar set; the phone is copied
            // from the read-only text view, and height and weight go unchecked.
            CurrentUser user = new CurrentUser();
            user.setNickname(nickName);
            user.setTel(mTvTel.getText().toString().trim());
            user.setName(name);
            user.setIdcard(idCard);
            user.setSex(mSexResult.getKey());
            user.setHeight(mEdtHeight.getText().toString().trim());
            user.setWeight(mEdtWeight.getText().toString().trim());
            // The reply arrives later as the modify_personal_info event, where the loading view
            // started above is hidden.
            MainController.getInstance().modifyPersonalInfo(user);
        }
    }

    /**
     * 数据校验
     *
     * */
    private boolean check(String nickName, String name, String idCard) {
        // Checks run in order (nickname, name, ID card empty, then ID-card format) and only the
        // first failure is shown; with both nickname and name empty, only the nickname prompt
        // appears.
        boolean valid = false;
        if (TextUtils.isEmpty(nickName)) {
            toast("请填写昵称");
        } else if (TextUtils.isEmpty(name)) {
            toast("请填写姓名");
        } else if (TextUtils.isEmpty(idCard)) {
            toast("请填写身份证号");
        } else {
            IdCheckUtil.ErrorMsg errorMsg = new IdCheckUtil.ErrorMsg();
            // On failure checkIDCardValidate leaves its message in errorMsg, which is shown as the
            // toast.
            if (!IdCheckUtil.checkIDCardValidate(idCard, errorMsg)) {
                toast(errorMsg.getMsg());
            } else {
                valid = true;
            }
        }
        return  valid;
    }

    @Override
    public void onEvent(DataEvent event) {
        switch (event.getEventCode()) {
            case "modify_personal_info":
                if (event.isSuccess()) {
                    if (mIsComplete) {
                        // In completion mode a successful save marks the user as logged in;
                        // MainActivity is started only when the app's activity list holds at most
                        // one entry, such as this screen alone.
                        SharedPreferencesUtil.getInstance().putBoolean("sp_login_state", true);
                        //如果mainActivity未打开
                        List<Activity> activitys = AppApplication.getInstance().getActivitys();
                        if (activitys.size() <= 1) {
                            startActivity(MainActivity.class);
                        }
                    } else {
                        toast("修改资料成功");
                    }
                    finish();
                } else {
                    toast(event.getErrMessage());
                }
                // Runs on both success and failure, balancing showLoading in modifyPersonalInfo.
                hideLoading();
                break;
            case "modify_avatar":
                if (event.isSuccess()) {
                    // On success the returned avatar is written into the controller's current
                    // user; a null result leaves the old avatar in place.
                    Avatar avatar = (Avatar) event.getResult();
                    if (avatar != null) {
                        CurrentUser currentUser = MainController.getInstance().getCurrentUser();
                        currentUser.setAvatar(avatar.getAvatar());
                        MainController.getInstance().setCurrentUser(currentUser);
                    }
                } else {
                    // The server kept the former avatar, so it is shown again instead of the local file.
                    toast(event.getErrMessage());
                    ImageUtil.setUserAvatar(this, MainController.getInstance().getCurrentUser().getAvatar(), mIvAvatar,
                            SharedPreferencesUtil.getInstance().getString("sp_avatar_signature", ""));
                }
        }
    }

    /**
     * 显示性别选择面板
     *
     * */
    private void showSexActionSheetView() {
        ActionSheetView sheetView = new ActionSheetView(this, getSupportFragmentManager());
        // The sheet is tied to mTvSex, the options from MapOptions.sexMap() and the current
        // mSexResult.
        sheetView.create(mTvSex, MapOptions.sexMap(), mSexResult).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666: photo preview result
        if ((requestCode == PhotoPicker.REQUEST_CODE || requestCode == 666)
                && resultCode == RESULT_OK && data != null) {
            // Kept so the next picker opening preselects it; it can be null when the extra is
            // missing, hence the check below.
            mSelectPhoto = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (mSelectPhoto != null && mSelectPhoto.size() > 0) {
                String filePath = mSelectPhoto.get(0);
                // For "/sdcard/DCIM/IMG_01.jpg", start points after the last '/' and end at the
                // last '.', so the signature is "IMG_01"; a file name without a '.' is taken whole.
                int start = filePath.lastIndexOf("/") + 1;
                int end = filePath.lastIndexOf(".") >= start ? filePath.lastIndexOf(".") : filePath.length();
                // Stored before the upload, so the value is already saved when initView or the
                // avatar failure branch in onEvent reads it.
                SharedPreferencesUtil.getInstance().putString("sp_avatar_signature", filePath.substring(start, end));
                // The local file is shown at once; the upload's outcome arrives as the
                // modify_avatar event.
                ImageUtil.setCircleAvatar(this, mIvAvatar, filePath);
                MainController.getInstance().modifyAvatar(filePath);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = true;
        // In completion mode back only shows a prompt and is not passed to super, so the screen
        // stays; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsComplete) {
            toast("请完善资料");
            consume = false;
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }
}
