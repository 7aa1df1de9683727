/*
 * Static helpers for gating actions behind login, reading the app version, deriving sex and age
 * from an ID number, and trimming a Set-Cookie value. isLogin builds on hasLogin, which needs both
 * the stored login flag and a current user from MainController. When either is missing, isLogin
 * opens LoginActivity. The ID helpers read fixed character positions and return a sentinel (null
 * or 0) instead of throwing on short or non-digit input.
 */
package com.lorvivan.nursinghomeuser.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fenbetor.library.util.ToastUtil;
import com.lorvivan.nursinghomeuser.activity.login.LoginActivity;
import com.lorvivan.nursinghomeuser.controller.MainController;

import java.util.Calendar;

/**
 * 应用工具类
 */
public class AppUtil {

    /**
     * 已登录时返回true；未登录时提示并打开登录页，返回false
     */
    public static boolean isLogin(Context context) {
        boolean login = hasLogin();
        if (!login) {
            ToastUtil.showShort("请先登录");
            Intent intent = new Intent(context, LoginActivity.class);
            // Starting an activity from a non-Activity context, such as the application or a
            // service, requires FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own
            // task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return login;
    }

    /**
     * 登录成功且资料完整后sp_login_state为true，并且有当前用户
     */
    public static boolean hasLogin() {
        return SharedPreferencesUtil.getInstance().getBoolean("sp_login_state", false)
                && MainController.getInstance().getCurrentUser() != null;
    }

    public static String getVersionName(Context context) {
        try {
            // Falls back to an empty string rather than null when the package is not found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 18位身份证第17位：奇数为男"1"，偶数为女"2"；号码不足17位返回null
     */
    public static String getSexFromIdCard(String idCard) {
        if (idCard == null || idCard.length() < 17 || !Character.isDigit(idCard.charAt(16))) {
            return null;
        }
        // Index 16 is the 17th character, and subtracting '0' gives its digit: '7' gives 7, which
        // is odd, so "1".
        return (idCard.charAt(16) - '0') % 2 == 1 ? "1" : "2";
    }

    /**
     * 由身份证第7-14位的出生日期算周岁，无法解析时返回0
     */
    public static int getOldFromIdCard(String idCard) {
        if (idCard == null || idCard.length() < 14 || !TextUtils.isDigitsOnly(idCard.substring(6, 14))) {
            return 0;
        }
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        Calendar now = Calendar.getInstance();
        // Counts whole years: with birth month 6 day 15 and today month 6 day 14, the year
        // difference is reduced by one. Calendar.MONTH is zero-based, hence the +1.
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        // A birth date later than today gives a negative age, which is clamped to 0.
        return Math.max(age, 0);
    }

    /**
     * Set-Cookie头中的"name=value"部分，可直接作为Cookie头；null返回null
     */
    public static String getSessionId(String setCookie) {
        if (setCookie == null) {
            return null;
        }
        // Keeps only the text before the first ';', so "JSESSIONID=abc; Path=/; HttpOnly" yields
        // "JSESSIONID=abc". Input without ';' comes back whole, trimmed.
        return setCookie.split(";")[0].trim();
    }
}
