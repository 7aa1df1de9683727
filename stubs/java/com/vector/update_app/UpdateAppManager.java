package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Stand-in for update-app's UpdateAppManager (not served here): checkNewApp fetches the update
 * URL through the HttpManager, reads the JSON with the callback's parseJson, and tells the
 * callback on the main thread whether it offers a version newer than the app's versionName.
 * showDialog shows that version and its log; downloading and installing the APK is the device's
 * part, so its button only closes the dialog.
 */
public class UpdateAppManager {

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final int mTopPic;
    private final int mThemeColor;
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.mActivity;
        mHttpManager = builder.mHttpManager;
        mUpdateUrl = builder.mUpdateUrl;
        mTopPic = builder.mTopPic;
        mThemeColor = builder.mThemeColor;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        final Handler main = new Handler(Looper.getMainLooper());
        // Every check here is a GET with an empty parameter map; the library's Builder also has
        // setPost and setParams, which this stub lacks.
        mHttpManager.asyncGet(mUpdateUrl, new HashMap<String, String>(), new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        UpdateAppBean bean = callback.parseJson(result);
                        if (bean != null && bean.isUpdate() && isNewer(bean.getNewVersion(), appVersionName())) {
                            mUpdateApp = bean;
                            callback.hasNewApp(bean, UpdateAppManager.this);
                        } else {
                            callback.noNewApp();
                        }
                        callback.onAfter();
                    }
                });
            }

            @Override
            public void onError(String error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.noNewApp();
                        callback.onAfter();
                    }
                });
            }
        });
    }

    public void showDialog() {
        if (mUpdateApp == null || mActivity.isFinishing()) {
            return;
        }
        LinearLayout header = new LinearLayout(mActivity);
        header.setOrientation(LinearLayout.VERTICAL);
        if (mTopPic != 0) {
            ImageView top = new ImageView(mActivity);
            top.setImageResource(mTopPic);
            top.setAdjustViewBounds(true);
            header.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView title = new TextView(mActivity);
        title.setText("是否升级到" + mUpdateApp.getNewVersion() + "版本？");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        int padding = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, 0);
        header.addView(title);

        String message = TextUtils.isEmpty(mUpdateApp.getTargetSize()) ? "" : "新版本大小：" + mUpdateApp.getTargetSize() + "\n\n";
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setCustomTitle(header)
                .setMessage(message + mUpdateApp.getUpdateLog())
                .setPositiveButton("升级", null)
                .setCancelable(!mUpdateApp.isConstraint());
        if (!mUpdateApp.isConstraint()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positive != null && mThemeColor != 0) {
            positive.setTextColor(mThemeColor);
        }
    }

    private String appVersionName() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted versions number by number ("1.10" is newer than "1.9"); versions without
     * numbers are newer when they differ.
     */
    static boolean isNewer(String newVersion, String currentVersion) {
        if (TextUtils.isEmpty(newVersion)) {
            return false;
        }
        if (currentVersion == null) {
            return true;
        }
        String[] newParts = newVersion.replaceAll("[^0-9.]", "").split("\\.");
        String[] currentParts = currentVersion.replaceAll("[^0-9.]", "").split("\\.");
        if (newParts.length == 0 || newParts[0].isEmpty() || currentParts.length == 0 || currentParts[0].isEmpty()) {
            return !newVersion.equals(currentVersion);
        }
        for (int i = 0; i < Math.max(newParts.length, currentParts.length); i++) {
            long newPart = i < newParts.length && !newParts[i].isEmpty() ? Long.parseLong(newParts[i]) : 0;
            long currentPart = i < currentParts.length && !currentParts[i].isEmpty() ? Long.parseLong(currentParts[i]) : 0;
            if (newPart != currentPart) {
                return newPart > currentPart;
            }
        }
        return false;
    }

    public static class Builder {
        private Activity mActivity;
        private HttpManager mHttpManager;
        private String mUpdateUrl;
        private int mTopPic;
        private int mThemeColor;

        public Builder setActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            mHttpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public Builder setTopPic(int topPic) {
            mTopPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            mThemeColor = themeColor;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
