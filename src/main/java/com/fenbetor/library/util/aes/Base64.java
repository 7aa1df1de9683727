/*
 * Thin wrapper over android.util.Base64 that encodes on one line with no line breaks and passes
 * null through.
 */
package com.fenbetor.library.util.aes;

/**
 * Base64编码（无换行），null返回null
 */
public class Base64 {

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
