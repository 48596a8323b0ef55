/*
 * Lists background-music files from the album music directory for the user to choose from. It
 * leaves out the track matching bgMusicName, and, unless the user's isVip is exactly "1", any
 * track whose file name marks it as VIP.
 */
package com.lorvelix.fit.fitmoudle3.video.utils;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.File;
import java.util.ArrayList;

public class FileUtils3 {
    /**
     * Returns an empty list when the path is not a directory, cannot be listed or holds no files.
     */
    public static ArrayList<File> getBgMusicList(String bgMusicName) {
        File mMusicDir = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);
        ArrayList<File> mMusicList = new ArrayList<>();
        if (mMusicDir.isDirectory()) {
            File[] mMusicListFiles = mMusicDir.listFiles();
            if (mMusicListFiles == null) {
                return mMusicList;
            }
            if (mMusicListFiles.length == 0) {
                return mMusicList;
            }
            for (File file : mMusicListFiles) {
                // Only the value "1" unlocks VIP tracks here; any other value, including "2",
                // hides them.
                if ("1".equals(BaseApplication.userModel.isVip) || !isVipMusic(file.getName())) {
                    // File names are compared after FileUtils.convertBgMusicName, so the currently
                    // chosen track is compared in that converted form.
                    if (!bgMusicName.equals(FileUtils.convertBgMusicName(file.getName()))) {
                        mMusicList.add(file);
                    }
                }
            }
        }
        return mMusicList;
    }

    /**
     * A name is VIP only when splitting on "&" gives exactly six parts and the sixth is "1", e.g.
     * a&b&c&d&e&1 is VIP but a&b&c&d&1 is not. Any exception, such as a null name, is logged and
     * treated as non-VIP.
     */
    public static boolean isVipMusic(String strInfo) {
        boolean isVip = false;
        try {
            String[] strings = strInfo.split("&");
            if (strings.length == 6 && "1".equals(strings[5])) {
                isVip = true;
            }
            return isVip;
        } catch (Exception e) {
            LogUtils.e(e);
            return false;
        }
    }
}
