package com.fenbetor.library.util;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegexUtils {

    /**
     * 大陆手机号：11位，1开头，第二位3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The pattern must match the whole string, so spaces, a country prefix or extra digits fail.
     * Null returns false.
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
