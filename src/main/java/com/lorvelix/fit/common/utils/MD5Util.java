/*
 * Produces lowercase hex MD5 strings from text by hashing its UTF-8 bytes and mapping each byte to
 * two characters from HEX_DIGITS.
 */
package com.lorvelix.fit.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要工具
 */
public class MD5Util {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 返回UTF-8字节的MD5，32位小写十六进制。null按""处理
     */
    public static String MD5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
            char[] result = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // The high nibble is shifted down and masked with 0x0f, so the negative byte 0xA3
                // (-93) still indexes 10 and 3, giving "a3".
                result[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
                result[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
            }
            return new String(result);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this "" fallback is not expected to be
            // reached.
            LogUtils.e(e);
            return "";
        }
    }
}
