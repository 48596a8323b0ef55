/*
 * Performs startup migration and reset steps for app upgrades, through static methods that share
 * nothing but the file system and shared preferences. versionCheck runs them in a fixed order:
 * rename the video folder, move the database folder, then reset the rating-prompt state when the
 * installed version has changed.
 */
package com.lorvelix.fit.manager.verupgrademanager;

import android.content.Context;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.File;

public class VerUpgrade {

    private static final String STR_VERSION_NAME01 = "1.1.1";

    /**
     * The database move has no version check, so it runs on every call; the rename only runs while
     * the installed version string is exactly "1.1.1".
     */
    public static void versionCheck(Context mContext)
    {
        // 1.1.1版本 视频本地存储路径名由train.video 改为 trainVideo
        modifyAlbumFileNameBy1_1_1();
        // 1.1.1版本 迁移数据库文件夹
        dbDataFileMoveBy1_1_1();
        // 应用评分首页提示弹窗
        gradeToastCheck(mContext);
    }

    /**
     * 1.1.1版本
     * 修改视频存储名称
     * train.video -> trainVideo
     */
    private static void modifyAlbumFileNameBy1_1_1()
    {
        if (CompDeviceInfoUtils.getVersionCode().equals(STR_VERSION_NAME01)){
            String oldFileName = VersionUpdateCheck.ALBUM_FILE_BASE_PATH + "train.video/";
            String newFileName = VersionUpdateCheck.ALBUM_FILE_BASE_PATH + "trainVideo/";
            // The rename's return value is only logged, not acted on.
            LogUtils.d("修改视频文件本地存储路径名称", String.valueOf(FileUtils.renameToNewFile(oldFileName, newFileName)));
        }
    }

    /**
     * 1.1.1版本
     * 将旧路径下的数据库文件夹复制到新路径，并删除旧的数据库文件夹
     */
    private static void dbDataFileMoveBy1_1_1()
    {
        // copy fitAppDB 文件夹
        File oldDBFile = new File(Constant.OLD_APP_DB_PATH);
        File newDBFile = new File(Constant.NEW_APP_DB_PATH);
        // Copying comes before deleting so the data is at the new path before an old folder is
        // removed; the deleted folder is OLD_APP_DB_SHARE_PATH, a separate constant from the copy
        // source.
        FileUtils.copyFolder(oldDBFile, newDBFile);
        // 删除 fitAppDB 文件夹
        File fitDBFile = new File(Constant.OLD_APP_DB_SHARE_PATH);
        FileUtils.deleteDir(fitDBFile);
    }

    /**
     * 记录当前安装版本，是否触发过首页评分弹窗
     */
    private static void gradeToastCheck(Context mContext)
    {
        String version = CompDeviceInfoUtils.getVersionCode();
        String version_old = SharePreferenceUtils.getHaveCommentVersion(mContext);
        // A first run or an upgrade leaves the stored version different from the installed one, so
        // every comment counter is cleared; storing the new version afterwards makes later calls
        // on the same version skip the reset.
        if (!version.equals(version_old)){
            // 升级版本后重置首评数据
            SharePreferenceUtils.putHaveComment(mContext, "");
            SharePreferenceUtils.putHaveCommentTime(mContext, "");
            SharePreferenceUtils.putHaveCommentCount(mContext, "");
            SharePreferenceUtils.putHaveCommentOpenCount(mContext, "");
            SharePreferenceUtils.putHaveCommentVersion(mContext, version);
            SharePreferenceUtils.putHaveCommentCheckRun(mContext, "not");
        }
    }

}
