/*
 * Encrypts text with AES in ECB mode using PKCS5 padding and returns it as Base64 text from the
 * sibling Base64 class.
 */
package com.fenbetor.library.util.aes;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding加密，密钥取UTF-8字节补零或截断到16字节，结果为Base64文本
 */
public class AES {

    public static String encrypt(String key, String content) {
        Charset utf8 = Charset.forName("UTF-8");
        try {
            // The key is padded with zero bytes or cut to 16 bytes, so a 20-byte key keeps only
            // its first 16 and a 128-bit key is always used.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(key.getBytes(utf8), 16), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return Base64.encode(cipher.doFinal(content.getBytes(utf8)));
        } catch (GeneralSecurityException e) {
            // Checked crypto failures become an unchecked exception, so callers never get null
            // back.
            throw new IllegalStateException(e);
        }
    }
}
