/*
 * Checks the library's utility classes through their static and singleton calls under Robolectric:
 * parameter encryption and query building in EncodeUtil, SIM and operator lookup in
 * PhotoInfoUtils, toast display in ToastUtil, and debug-only logging in LogUtil. Each test first
 * sets up the platform state the helper reads, such as permissions, telephony values or
 * application flags, through Robolectric shadows. It then checks the output and restores any state
 * it changed.
 */
package com.fenbetor.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenbetor.library.util.LogUtil;
import com.fenbetor.library.util.PhotoInfoUtils;
import com.fenbetor.library.util.ToastUtil;
import com.fenbetor.library.util.aes.EncodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The library's helpers, through their public calls. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void encodeUtilPutsTheEncryptedJsonIntoTheTemplate() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", "13900001234");
        params.put("type", "1");
        String prefix = "http://127.0.0.1/api/user?param=";
        // The %s in the template is where the encrypted value goes.
        String url = EncodeUtil.encodeParams(prefix + "%s", params);

        assertTrue(url.startsWith(prefix));
        // URL-encoded Base64 of the AES cipher text of the JSON, under the code's own key placeholder.
        String cipherText = URLDecoder.decode(url.substring(prefix.length()), "utf-8");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Arrays.copyOf pads or cuts the key bytes to 16, the AES-128 key size; the test passes
        // only if EncodeUtil derives its key the same way.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                Arrays.copyOf("YOUR_AES_KEY".getBytes(StandardCharsets.UTF_8), 16), "AES"));
        String json = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        // Compared as maps, so the order of the keys in the JSON does not matter.
        assertEquals(params, new ObjectMapper().readValue(json, HashMap.class));

        String plain = EncodeUtil.transParams("http://127.0.0.1/api/user?%s", params);
        // HashMap iteration order is not fixed, so the pairs after the question mark are compared
        // as a set.
        assertEquals(new HashSet<>(Arrays.asList("phone=13900001234", "type=1")),
                new HashSet<>(Arrays.asList(plain.substring(plain.indexOf('?') + 1).split("&"))));
    }

    @Test
    public void photoInfoUtilsReadsTheSimAndOperator() {
        // Granted before getInstance so that the telephony reads below are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimSerialNumber("89860012345678901234");
        shadowOf(phone).setNetworkOperator("46001");
        PhotoInfoUtils info = PhotoInfoUtils.getInstance(app);
        // getIMSI returns the SIM serial number set on the shadow above.
        assertEquals("89860012345678901234", info.getIMSI());
        assertEquals("中国联通", info.getProviderName());
        // Changing the operator after getInstance changes the name, so the name is looked up on
        // each call rather than held by the singleton.
        shadowOf(phone).setNetworkOperator("46002");
        assertEquals("中国移动", info.getProviderName());
    }

    @Test
    public void toastUtilShowsFromAnyThreadWithTheFallbackAndTheDuration() throws InterruptedException {
        // An empty message is replaced by the fallback text.
        ToastUtil.showShort("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络繁忙请稍后再试", ShadowToast.getTextOfLatestToast());

        Thread worker = new Thread(() -> ToastUtil.showLong("已提交"));
        worker.start();
        worker.join();
        // The toast asked for on the worker thread appears only after the main looper runs, so
        // ToastUtil hands it over to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void logUtilWritesOnlyInDebuggableBuilds() {
        ApplicationInfo info = app.getApplicationInfo();
        int flags = info.flags;
        try {
            info.flags = flags | ApplicationInfo.FLAG_DEBUGGABLE;
            // init is called again after each flag change, because LogUtil decides at init, not on
            // each call, whether to write.
            LogUtil.init();
            LogUtil.d("调试信息");
            assertTrue(logged("调试信息"));

            info.flags = flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
            LogUtil.init();
            LogUtil.e("发布版不输出");
            assertFalse(logged("发布版不输出"));
        } finally {
            // Restoring the flags and calling init again keeps later tests from inheriting either
            // setting.
            info.flags = flags;
            LogUtil.init();
        }
    }

    private static boolean logged(String text) {
        // Scans only the tag LogUtil writes under, and matches by substring so that any prefix
        // added to the message does not matter.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HomeDoctor")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
