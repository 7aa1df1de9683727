/*
 * Process-wide singleton that asks for the dangerous permissions declared in the manifest and
 * reports the outcome to PermissionsResultAction callbacks. A request checks each permission and
 * answers at once for those that are not dangerous or are already granted. It asks the system only
 * for denied permissions that are not already in flight. The action then waits in a list until the
 * host activity passes the system result back through notifyPermissionsChange. Both paths change
 * the two shared collections, so the public methods synchronize on the instance.
 */
package com.fenbetor.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 动态权限管理：申请清单中声明且尚未授予的危险权限，结果由notifyPermissionsChange送回
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 0x101;

    private static PermissionsManager mInstance;

    /**
     * Permissions already sent to the system and not yet answered. A second request skips them and
     * relies on the first request's answer.
     */
    private final Set<String> mPendingRequests = new HashSet<>();
    /**
     * Actions still waiting for at least one answer. An action leaves this list when its onResult
     * returns true.
     */
    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        String[] permissions = getManifestPermissions(activity);
        // The action learns every declared permission first, so it cannot report granted until
        // each one has been answered.
        action.registerPermissions(permissions);
        if (permissions.length == 0) {
            // With no declared permissions there is nothing to wait for, so the action is granted
            // at once and never queued.
            action.onGranted();
            return;
        }
        List<String> toRequest = new ArrayList<>();
        boolean done = false;
        for (String permission : permissions) {
            Permissions state = getState(activity, permission);
            if (state == Permissions.DENIED) {
                if (!mPendingRequests.contains(permission)) {
                    toRequest.add(permission);
                }
            } else {
                // Only the last return value is kept. It can be true only when every permission
                // was already answered, because onResult reports completion only when its set
                // empties, and a true value keeps the action out of the queue.
                done = action.onResult(permission, state);
            }
        }
        if (done) {
            return;
        }
        // The action is queued even when toRequest is empty, because its remaining permissions may
        // already be pending from an earlier request and will be answered by that result.
        mPendingActions.add(action);
        if (!toRequest.isEmpty()) {
            mPendingRequests.addAll(toRequest);
            ActivityCompat.requestPermissions(activity, toRequest.toArray(new String[toRequest.size()]), REQUEST_CODE);
        }
    }

    /**
     * 把系统返回的申请结果交给等待中的回调（onRequestPermissionsResult中调用）
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Results are paired by index up to the shorter array. A cancelled request delivers empty
        // arrays, so it answers nothing and queued actions keep waiting.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            mPendingRequests.remove(permissions[i]);
            Permissions state = results[i] == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED;
            // Walking backward lets finished actions be removed without skipping the next index.
            for (int j = mPendingActions.size() - 1; j >= 0; j--) {
                if (mPendingActions.get(j).onResult(permissions[i], state)) {
                    mPendingActions.remove(j);
                }
            }
        }
    }

    private String[] getManifestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares none; that case falls
            // through to an empty array.
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new String[0];
    }

    /**
     * DENIED only for a dangerous permission not yet granted; others need no request
     */
    private Permissions getState(Context context, String permission) {
        PermissionInfo info;
        try {
            // A name the system does not know yields NOT_FOUND, which is never put into a request.
            info = context.getPackageManager().getPermissionInfo(permission, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return Permissions.NOT_FOUND;
        }
        // Only the base protection level is compared, so flag bits in the upper part of
        // protectionLevel do not hide a dangerous permission.
        boolean dangerous = (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        if (dangerous && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return Permissions.DENIED;
        }
        return Permissions.GRANTED;
    }
}
