/*
 * Validates an 18-character ID number step by step: length, 17 leading digits, a real birth date
 * in positions 7-14, then the weighted check character. It stops at the first failure and writes
 * that failure's reason into the caller's ErrorMsg. The checks run in this order so the checksum
 * loop only ever sees digits.
 */
package com.lorvivan.nursinghomeuser.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18位身份证号码校验（GB 11643）：长度、前17位数字、出生日期、校验码
 */
public class IdCheckUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 校验不通过时返回false，原因写入errorMsg
     */
    public static boolean checkIDCardValidate(String idCard, ErrorMsg errorMsg) {
        if (idCard == null || idCard.length() != 18) {
            errorMsg.setMsg("身份证号码长度应该为18位");
            return false;
        }
        String body = idCard.substring(0, 17);
        if (!body.matches("\\d{17}")) {
            errorMsg.setMsg("身份证号码前17位应都为数字");
            return false;
        }
        // The body has already matched 17 digits, so this date slice is always eight digits.
        if (!isValidBirthday(idCard.substring(6, 14))) {
            errorMsg.setMsg("身份证出生日期无效");
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum modulo 11 indexes CHECK_CODES: a remainder of 2 yields 'X', and a
        // remainder of 0 yields '1'.
        char checkCode = CHECK_CODES.charAt(sum % 11);
        // Upper-casing the last character means a lowercase 'x' is accepted too.
        if (Character.toUpperCase(idCard.charAt(17)) != checkCode) {
            errorMsg.setMsg("身份证号码无效，不是合法的身份证号码");
            return false;
        }
        return true;
    }

    /**
     * yyyyMMdd，1900年以后且不晚于今天
     */
    private static boolean isValidBirthday(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates, such as month 13 or day 30 of February,
        // instead of rolling them over into a later month.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // The parsed date is at midnight, so a birth date of today is not after now and
            // passes.
            return Integer.parseInt(birthday.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    public static class ErrorMsg {

        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
