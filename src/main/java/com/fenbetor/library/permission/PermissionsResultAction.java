/*
 * Callback base for one manifest permission request. It keeps the set of permissions still
 * unanswered and removes each one as its result arrives. It posts onDenied to the main thread on
 * the first refusal, or onGranted once the set empties.
 */
package com.fenbetor.library.permission;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 权限申请结果回调：全部允许时onGranted，有一个被拒绝时onDenied，在主线程回调且只回调一次
 */
public abstract class PermissionsResultAction {

    /**
     * Names still awaiting an answer. A result for a name not in this set is ignored, which lets
     * results for other actions' permissions pass through.
     */
    private final Set<String> mPermissions = new HashSet<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    synchronized void registerPermissions(String[] permissions) {
        Collections.addAll(mPermissions, permissions);
    }

    /**
     * @return true when this action has been answered and can be dropped
     */
    synchronized boolean onResult(final String permission, Permissions result) {
        // Returning false keeps the action in the manager's queue.
        if (!mPermissions.remove(permission)) {
            return false;
        }
        if (result == Permissions.DENIED) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onDenied(permission);
                }
            });
            // One refusal finishes the action. Its other outstanding names are dropped with it,
            // because the manager stops calling an action once it has been removed.
            return true;
        }
        // GRANTED, or NOT_FOUND: a permission this system does not know cannot be asked for
        if (mPermissions.isEmpty()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onGranted();
                }
            });
            return true;
        }
        return false;
    }
}
