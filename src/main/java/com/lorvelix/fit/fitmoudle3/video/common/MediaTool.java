/*
 * A single static check of the background-music switch, stored as a float in the tbl_volume_info
 * preferences.
 */
package com.lorvelix.fit.fitmoudle3.video.common;

import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.fitmoudle3.video.common.constant.Constant3;

public class MediaTool {

    /**
     * 背景音乐是否打开：音乐设置页关掉时存MUSIC_OFF，从未设置过时为打开
     */
    public static boolean isMusicOn() {
        return PreferencesTools.getFloatValueToKey("tbl_volume_info", Constant3.KEY_MUSIC_TOGGLE) != Constant3.MUSIC_OFF;
    }
}
