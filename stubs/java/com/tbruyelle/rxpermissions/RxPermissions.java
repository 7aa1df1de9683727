package com.tbruyelle.rxpermissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.subjects.AsyncSubject;

/**
 * Stand-in for tbruyelle's RxPermissions (not served here; RxJava 1): request gives one Boolean,
 * true when every permission is granted. Permissions already granted (checkSelfPermission)
 * answer at once; otherwise the platform is asked through a headless fragment and its answer is
 * given.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        if (allGranted(permissions)) {
            return Observable.just(true);
        }
        // Below Android 6.0 this stub answers false when checkSelfPermission reports a permission
        // as not granted, while RxPermissions treats every permission as granted there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(false);
        }
        AsyncSubject<Boolean> result = AsyncSubject.create();
        FragmentManager manager = mActivity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment.ask(permissions, result);
        return result;
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the platform for the permissions and hands its answer to the waiting subject. */
    public static class PermissionsFragment extends Fragment {

        private AsyncSubject<Boolean> mResult;

        @TargetApi(Build.VERSION_CODES.M)
        void ask(String[] permissions, AsyncSubject<Boolean> result) {
            mResult = result;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || mResult == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            AsyncSubject<Boolean> result = mResult;
            mResult = null;
            result.onNext(granted);
            result.onCompleted();
        }
    }
}
