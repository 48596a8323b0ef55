/*
 * Strips emoji by keeping only Basic Multilingual Plane code points that are neither other-symbols
 * nor surrogates.
 */
package com.lorvelix.fit.fitmoudle8.util;

/**
 * 去掉文字里的表情符号（补充平面的字符和 Unicode 的符号类字符）
 */
public class EmojiFilterUtils {

    public String filterEmoji(String source) {
        // Null passes through as null.
        if (source == null) return null;
        StringBuilder builder = new StringBuilder();
        // U+1F600 fails isBmpCodePoint and is dropped.
        source.codePoints().filter(c -> Character.isBmpCodePoint(c) && Character.getType(c) != Character.OTHER_SYMBOL && Character.getType(c) != Character.SURROGATE)
                .forEach(builder::appendCodePoint);
        return builder.toString();
    }
}
