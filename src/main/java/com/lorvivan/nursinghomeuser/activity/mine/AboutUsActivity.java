/*
 * Shows the app version and three entries: one opens a bundled HTML page in CommonH5Activity, one
 * opens LinkWeActivity, and one runs an update check. The update path runs in a fixed order.
 * Storage write permission is requested first through RxPermissions, and only when it is granted
 * does updateApp build an UpdateAppManager that fetches a JSON file under Url.BASE_URL. The base
 * activity's loading indicator is shown around that request, which ends in either the library's
 * update dialog or a short toast saying there is no new version.
 */
package com.lorvivan.nursinghomeuser.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.UpdateAppHttpUtil;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.BaseActivity;
import com.lorvivan.nursinghomeuser.activity.base.CommonH5Activity;
import com.lorvivan.nursinghomeuser.constant.Url;
import com.lorvivan.nursinghomeuser.util.AppUtil;

import rx.functions.Action1;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        // The version name comes from AppUtil when the view is set up and gets a "V" prefix, so a
        // version name of 1.2.0 is shown ending in V1.2.0.
        mTvVersionName.setText("版本号：V" + AppUtil.getVersionName(this));
    }

    @OnClick({R.id.tv_produce_introduction,R.id.tv_link_we,R.id.tv_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_produce_introduction:
                Intent intent = new Intent(this, CommonH5Activity.class);
                intent.putExtra("intent_title_h5", "健护宝简介");
                intent.putExtra("intent_url_h5", "file:///android_asset/produce_introduction.html");
                startActivity(intent);
                break;
            case R.id.tv_link_we:
                Intent linkWeIntent = new Intent(this,LinkWeActivity.class);
                startActivity(linkWeIntent);
                break;
            case R.id.tv_update:
                checkUpdate();
                break;
        }
    }

    /**
     * Storage write permission is requested before any update work, since an update may write a
     * downloaded package to storage. A denial only shows a toast pointing to system settings and
     * is not retried.
     */
    private void checkUpdate() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    public void call(Boolean granted) {
                        if (granted) {
                            updateApp();
                        } else {
                            toast("请在设置中找健护宝开启存储权限");
                        }
                    }
                });
    }

    public void updateApp() {
        // The descriptor path is appended directly to Url.BASE_URL, so BASE_URL must end with a
        // slash for the URL to be well formed.
        String updateUrl = Url.BASE_URL + "jhb/update/json/user/json.txt";
        int themeColor = 0xff39c1e9;
        new UpdateAppManager.Builder()
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl(updateUrl)
                .setTopPic(R.mipmap.top_3)
                .setThemeColor(themeColor)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Reached only through the hasNewApp callback; the manager's own dialog
                        // then takes over the choice to update.
                        updateAppManager.showDialog();
                    }

                    @Override
                    public void onBefore() {
                        // onBefore and onAfter bracket the request, so the indicator shown here is
                        // hidden in onAfter whether or not a new version is found.
                        showLoading();
                    }

                    @Override
                    public void onAfter() {
                        hideLoading();
                    }

                    @Override
                    public void noNewApp() {
                        Toast.makeText(AboutUsActivity.this, "没有新版本", Toast.LENGTH_SHORT).show();
                    }
                });
    }


}
