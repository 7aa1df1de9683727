/*
 * Covers About us, reached through the Mine tab and Settings, along with its in-app HTML page and
 * the version check that shows an update dialog. The update check first asks for storage
 * permission. answerStorage plays back the user's answer through Robolectric's record of
 * permission requests. updateDialog ignores the loading dialog, so tests only ever see the real
 * update dialog. A test that changes the version the server serves puts it back afterwards.
 */
package com.lorvivan.nursinghomeuser.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvivan.nursinghomeuser.AppRunner;
import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.activity.base.CommonH5Activity;
import com.lorvivan.nursinghomeuser.activity.mine.AboutUsActivity;
import com.lorvivan.nursinghomeuser.activity.mine.LinkWeActivity;
import com.lorvivan.nursinghomeuser.activity.mine.SettingsActivity;
import com.lorvivan.nursinghomeuser.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** About us, its product introduction page and the update check (from About us and at start). */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends MineScreens {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Opens About us the way a user would, through the Mine tab's settings icon, so each step also
     * checks which class was started.
     */
    private static AboutUsActivity aboutUs() {
        Activity main = AppRunner.start();
        Activity settings = tapOpens(main, mineTab(main).findViewById(R.id.iv_settings), SettingsActivity.class);
        return tapOpens(settings, settings.findViewById(R.id.tv_about_us), AboutUsActivity.class);
    }

    /** The user answers the system's storage permission question that the activity asked. */
    private static void answerStorage(Activity activity, boolean grant) {
        ShadowActivity.IntentForResult request;
        // Each call consumes one queued request, so requests for other permissions are dropped on
        // the way. If the queue empties without a storage request, the method fails.
        while ((request = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            if (names != null && Arrays.asList(names).contains(STORAGE)) {
                if (grant) {
                    // Granting in the application shadow before delivering the result makes later
                    // permission checks see the grant. A denial leaves the permission ungranted.
                    shadowOf(activity.getApplication()).grantPermissions(names);
                }
                int[] results = new int[names.length];
                Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                // Robolectric records a permission request as a started-for-result intent carrying
                // the names. Answering it with those names and one result per name delivers the
                // user's answer to the activity.
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("storage permission not asked");
    }

    /** The update dialog last shown (the loading dialog is not one). */
    private static AlertDialog updateDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so the latest alert dialog may be the loading one.
        // That case counts as no update dialog.
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    private static AlertDialog awaitUpdateDialog() {
        AppRunner.waitFor(() -> updateDialog() != null);
        assertTrue(updateDialog().isShowing());
        return updateDialog();
    }

    @Test
    public void aboutUsShowsTheVersionTheIntroductionAndContact() throws Exception {
        AboutUsActivity about = aboutUs();
        assertEquals("版本号：V1.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());

        Activity page = tapOpens(about, about.findViewById(R.id.tv_produce_introduction), CommonH5Activity.class);
        assertEquals("健护宝简介", ((TextView) page.findViewById(R.id.tv_titlebar_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/produce_introduction.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset shows that the page the web view loaded is present in the app's
        // assets. close releases the stream.
        page.getAssets().open("produce_introduction.html").close();

        Activity contact = tapOpens(about, about.findViewById(R.id.tv_link_we), LinkWeActivity.class);
        assertEquals("联系我们", texts(contact).get(0));
    }

    @Test
    public void h5PageShowsProgressAndItsErrorPanelReloads() {
        AboutUsActivity about = aboutUs();
        Activity page = tapOpens(about, about.findViewById(R.id.tv_produce_introduction), CommonH5Activity.class);
        WebView web = page.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        ProgressBar progress = page.findViewById(R.id.pb_load_progress);
        View error = page.findViewById(R.id.ll_error_net);

        // Progress arrives straight from the chrome client: at 40 the bar shows that value, and at
        // 100 it hides.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertTrue(progress.isShown());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(progress.isShown());

        // An error followed by the page finishing shows the error panel. Tapping the panel reloads
        // once, and a later finish without an error hides it again.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(error.isShown());
        tap(error);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(error.isShown());

        // back steps through the page history before it closes the page
        shadowOf(web).setCanGoBack(true);
        // While history exists, the first left button goes back and leaves the page open. The
        // second left button finishes the page.
        tap(page.findViewById(R.id.ctv_titlebar_left));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        tap(page.findViewById(R.id.ctv_titlebar_left_second));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogOnceStorageIsAllowed() {
        AboutUsActivity about = aboutUs();
        tap(about.findViewById(R.id.tv_update));
        // Denying storage gives the expected toast and no update dialog, so the check waits on the
        // permission.
        answerStorage(about, false);
        assertEquals("请在设置中找健护宝开启存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(updateDialog());

        tap(about.findViewById(R.id.tv_update));
        answerStorage(about, true);
        // The dialog's texts are compared in order: title, size and notes, then the two buttons.
        assertEquals(Arrays.asList("是否升级到1.1版本？", "新版本大小：5M\n\n1. 优化预约流程\n2. 修复已知问题", "以后再说", "升级"),
                AppRunner.texts(awaitUpdateDialog().getWindow().getDecorView()));
    }

    @Test
    public void theSameVersionSaysThereIsNone() {
        AboutUsActivity about = aboutUs();
        // Storage is granted up front, so the tap runs the check with no question to answer.
        shadowOf(about.getApplication()).grantPermissions(STORAGE);
        // serveVersion returns the version served before it. The server now reports the app's own
        // version, and finally restores the old one even when an assertion fails.
        String served = AppRunner.server().serveVersion(AppUtil.getVersionName(about));
        try {
            tap(about.findViewById(R.id.tv_update));
            AppRunner.waitFor(() -> "没有新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(updateDialog());
        } finally {
            AppRunner.server().serveVersion(served);
        }
    }

    @Test
    public void theUpdateCheckRunsAtStartOnceStorageIsAllowed() {
        Activity main = AppRunner.start();
        // No update dialog exists until the storage question that main asked at start has been
        // answered.
        assertNull(updateDialog());
        answerStorage(main, true);
        assertTrue(AppRunner.texts(awaitUpdateDialog().getWindow().getDecorView()).contains("是否升级到1.1版本？"));
    }
}
