/*
 * Helper for turning camel-case words into lowercase underscore-separated strings.
 */
package com.lorvelix.fit.common.utils.imageloader;

/**
 * 缓存目录名用的字符串处理
 */
public class StringSupport {

    /**
     * 驼峰转下划线小写，如"ImageCache"为"image_cache"
     */
    public static String underscore(String camelCasedWord) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < camelCasedWord.length(); i++) {
            char c = camelCasedWord.charAt(i);
            if (Character.isUpperCase(c)) {
                // A capital at index 0 is only lowercased, with no leading underscore. Each later
                // capital gets its own underscore, so "URLCache" becomes "u_r_l_cache".
                if (i > 0) {
                    builder.append('_');
                }
                builder.append(Character.toLowerCase(c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
