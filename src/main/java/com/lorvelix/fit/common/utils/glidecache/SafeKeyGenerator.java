/*
 * Turns a Glide Key into a file name by hashing its updateDiskCacheKey bytes with SHA-256 and
 * writing the digest as lowercase hexadecimal.
 */
package com.lorvelix.fit.common.utils.glidecache;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 与Glide磁盘缓存的文件名规则相同：键的SHA-256，64位小写十六进制
 */
public class SafeKeyGenerator {

    /**
     * Lookup table from a 4-bit value (0 to 15) to its hex digit.
     */
    private static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();

    public String getSafeKey(Key key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            key.updateDiskCacheKey(messageDigest);
            byte[] bytes = messageDigest.digest();
            // A SHA-256 digest is 32 bytes, so the name is always 64 characters.
            char[] hexChars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255. Example: byte -1 gives
                // 255, whose high nibble 15 and low nibble 15 map to "ff".
                int v = bytes[i] & 0xFF;
                hexChars[i * 2] = HEX_CHAR_ARRAY[v >>> 4];
                hexChars[i * 2 + 1] = HEX_CHAR_ARRAY[v & 0x0F];
            }
            return new String(hexChars);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
