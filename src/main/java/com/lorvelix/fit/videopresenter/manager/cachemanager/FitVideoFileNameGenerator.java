/*
 * Names a cached video after its url. getExtension takes the text after the last dot, but only
 * when that dot follows the last slash and at most four characters follow it. getVideoName takes
 * the text between the last slash and that dot, and generate joins the two parts; when no name
 * part can be found, the url's md5 is used instead.
 */
package com.lorvelix.fit.videopresenter.manager.cachemanager;

import java.security.MessageDigest;

/**
 * 以url中的文件名作为缓存文件名, 无法解析时使用url的md5
 * For ".../clip.mp4?t=1" the extension is not found (it is longer than 4 characters), so the md5
 * of the whole url is the name.
 */
public class FitVideoFileNameGenerator {
    /** 文件后缀的最大长度 */
    private static final int MAX_EXTENSION_LENGTH = 4;

    public static String generate(String url) {
        String extension = getExtension(url);
        String name = getVideoName(url, extension);
        return extension.length() > 0 ? name + "." + extension : name;
    }

    /**
     * 获取名称
     */
    private static String getVideoName(String url, String extension) {
        int lastSlashPos = url.lastIndexOf("/");
        int lastDotPos = url.lastIndexOf(extension);
        if (extension.length() > 0 && lastSlashPos != -1 && lastSlashPos < lastDotPos - 1) {
            return url.substring(lastSlashPos + 1, lastDotPos - 1);
        }
        return computeMD5(url);
    }

    /**
     * 获得文件的后缀
     */
    private static String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1) : "";
    }

    private static String computeMD5(String string) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, which gives a
                // 32-character name.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
