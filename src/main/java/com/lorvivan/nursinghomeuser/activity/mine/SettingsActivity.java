/*
 * Settings screen whose initView shows the password, logout and address-management entries only
 * for a logged-in user, then shows the combined size of the external and internal cache
 * directories. Clicks open the related screens, log out through MainController and restart
 * LoginActivity in a cleared task, or delete cached files and recompute the size. getCacheSize and
 * clearCache walk the same two directory trees recursively, so the size shown after clearing
 * reflects what remains.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.home.AddressManagerActivity;
import com.lorvivan.nursinghomeuser.activity.login.LoginActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;
import com.lorvivan.nursinghomeuser.util.AppUtil;

import java.io.File;

/**
 * description: 设置
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.switch_notify)
    SwitchButton mSwitchNotify;
    @BindView(R.id.tv_modify_pwd)
    TextView mTvModifyPwd;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_about_us)
    TextView mTvAboutUs;
    @BindView(R.id.tv_clear_cache)
    TextView mTvClearCache;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.btn_login_out)
    Button mBtnLoginOut;
    @BindView(R.id.divide_line_pwd)
    View mDivideLinePwd;
    @BindView(R.id.tv_address_manager)
    TextView mTvAddressManager;
    @BindView(R.id.divide_line_address)
    View mDivideLineAddress;

    @Override
    public int getContentViewId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        // Nothing here hides these views, so for a logged-out user they keep the visibility the
        // layout gives them.
        if (AppUtil.hasLogin()) {
            mTvModifyPwd.setVisibility(View.VISIBLE);
            mDivideLinePwd.setVisibility(View.VISIBLE);
            mBtnLoginOut.setVisibility(View.VISIBLE);
            mTvAddressManager.setVisibility(View.VISIBLE);
            mDivideLineAddress.setVisibility(View.VISIBLE);
        }

        showCacheSize();
    }

    /**
     * 展示缓存数据
     *
     * */
    private void showCacheSize() {
        // getExternalCacheDir can return null, which getCacheSize counts as 0; for example
        // 1,200,000 external bytes plus 300,000 internal bytes shows as the formatted size of
        // 1,500,000 bytes.
        long cacheSize = getCacheSize(getExternalCacheDir()) + getCacheSize(getCacheDir());
        mTvCacheSize.setText(Formatter.formatFileSize(this, cacheSize));
    }

    @OnClick({R.id.tv_modify_pwd, R.id.tv_about_us, R.id.btn_login_out, R.id.fl_cache_size,
            R.id.tv_address_manager})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_pwd:
                startActivity(ModifyPwdActivity.class);
                break;
            case R.id.tv_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.btn_login_out:
                MainController.getInstance().loginOut();
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK leaves LoginActivity as the only activity, so back
                // cannot return to settings after logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.fl_cache_size:
                // Only files are deleted and directories stay, so the recount below adds nothing
                // for the empty folders left behind.
                clearCache(getExternalCacheDir());
                clearCache(getCacheDir());
                showCacheSize();
                break;
            case R.id.tv_address_manager:
                Intent addressIntent = new Intent(this, AddressManagerActivity.class);
                addressIntent.putExtra("intent_flag", "flag_settings");
                startActivity(addressIntent);
                break;
        }
    }

    /**
     * 获取缓存文件夹大小
     * @param file
     * @return
     */
    private long getCacheSize(File file) {
        // Sums file lengths recursively; a null or unreadable directory adds 0. A folder with a
        // 100-byte file and a subfolder holding a 50-byte file gives 150.
        long dirSize = 0;
        if (file == null) {
            return dirSize;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            return dirSize;
        }
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                dirSize += getCacheSize(fileList[i]);
            } else {
                dirSize += fileList[i].length();
            }
        }
        return dirSize;
    }

    /**
     * 删除缓存文件
     *
     * */
    private void clearCache(File file) {
        // Deletes files at every depth but leaves the directories themselves; the result of each
        // delete is ignored.
        if (file != null && file.isDirectory()) {
            File[] fileList = file.listFiles();
            for (File childFile : fileList) {
                if (childFile.isDirectory()) {
                    clearCache(childFile);
                } else {
                    childFile.delete();
                }
            }
        }
    }
}
