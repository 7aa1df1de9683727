/*
 * String helpers: an empty check, random digit strings drawn from SecureRandom, lenient float
 * parsing, and an InputFilter factory. The filter strips emoji-like code points from typed or
 * pasted text and shows a toast when it removes any.
 */
package com.fenbetor.library.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.security.SecureRandom;

/**
 * 字符串工具类
 */
public class StringUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * n位随机数字
     */
    public static String generateRandom(int n) {
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            // Each digit is drawn on its own, so the output can start with 0 and must stay a
            // string rather than be parsed as a number.
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 无法解析时返回0
     */
    public static float toFloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 过滤表情符号的输入，过滤时提示
     */
    public static InputFilter getEmojiFilter(final Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean removed = false;
                // The loop steps by code point, so a surrogate pair is kept or dropped as a whole
                // and never split.
                for (int i = start; i < end; ) {
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    if (isEmoji(codePoint)) {
                        removed = true;
                    } else {
                        sb.append(source, i, i + count);
                    }
                    i += count;
                }
                if (!removed) {
                    // Returning null tells the EditText to accept the original input unchanged,
                    // spans included.
                    return null;
                }
                Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                // The replacement is a plain String, so any spans on the input are lost whenever
                // something was removed.
                return sb.toString();
            }
        };
    }

    private static boolean isEmoji(int codePoint) {
        // 补充平面（大部分表情）、杂项符号与装饰符号、零宽连接符和变体选择符
        return Character.isSupplementaryCodePoint(codePoint) || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || codePoint == 0x200D || codePoint == 0xFE0F;
    }
}
