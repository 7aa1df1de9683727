package com.vector.update_app;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for update-app's UpdateCallback (not served here): what UpdateAppManager.checkNewApp
 * reports, on the main thread: onBefore, then hasNewApp or noNewApp, then onAfter. parseJson
 * reads the update JSON (null when it is not JSON).
 */
public class UpdateCallback {

    protected UpdateAppBean parseJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new UpdateAppBean()
                    .setUpdate(object.optString("update"))
                    .setNewVersion(object.optString("new_version"))
                    .setApkFileUrl(object.optString("apk_file_url"))
                    .setUpdateLog(object.optString("update_log"))
                    .setTargetSize(object.optString("target_size"))
                    .setNewMd5(object.optString("new_md5"))
                    .setConstraint(object.optBoolean("constraint", false));
        } catch (JSONException e) {
            return null;
        }
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialog();
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp() {
    }
}
