package com.lorvelix.fit.common.utils;

public class NumberOffAudioUtils {

    // 获取空的半拍声音
    public static String getEmptyHalfSound(){
        // Relative path with no extension. The caller resolves it.
        return "Sounds/emptySound";
    }
}
