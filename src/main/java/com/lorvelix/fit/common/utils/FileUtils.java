/*
 * Builds and maintains app file locations: it resolves download, external-files and cache
 * subdirectories, creating them when needed, and deletes, renames, copies and size-checks files.
 * The directory helpers read the context from BaseApplication.appliContext, so that static field
 * must be set before they run. copyFolder walks a tree recursively and hands each plain file to
 * copyFile, which streams bytes through an 8 KB buffer and removes a half-written target on an I/O
 * error. deleteDir also recurses depth-first. Copy and close errors are logged through LogUtils
 * rather than thrown.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.net.Uri;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件和目录工具
 */
public class FileUtils {

    /**
     * 相册选图允许的最大文件大小（字节）
     */
    private static final long MAX_CHOICE_FILE_SIZE = 20L * 1024 * 1024;

    /**
     * 下载文件的本地路径：ALBUM_VIDEO_FILE_NAME + folderName + "/" + 链接最后一段。
     * 链接带"?"参数时参数也在文件名里，由调用方去掉。
     */
    public static String makeLocalFileName(String folderName, String url) {
        // The folder name is appended directly after ALBUM_VIDEO_FILE_NAME with no separator
        // added, so any separator must already be part of that constant or of folderName.
        File folder = new File(VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath() + "/" + url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 应用外部文件目录下的子目录，不存在时创建；外部存储不可用时用内部文件目录
     */
    public static File getDiskExternalDir(String dirName) {
        Context context = BaseApplication.appliContext;
        // getExternalFilesDir(null) returns null when shared storage is unavailable, which is why
        // the internal files directory is the fallback.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 应用缓存目录下的子目录，不存在时创建；外部缓存不可用时用内部缓存目录
     */
    public static File getDiskCacheDir(String dirName) {
        Context context = BaseApplication.appliContext;
        // getExternalCacheDir also returns null when shared storage is unavailable; the internal
        // cache dir is the fallback then.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 删除单个文件，文件不存在时什么也不做
     */
    public static boolean delSignFile(String filePath) {
        File file = new File(filePath);
        // isFile() is false for directories and missing paths, so the short-circuit leaves them
        // untouched and returns false; a directory path is never deleted here.
        return file.isFile() && file.delete();
    }

    /**
     * 删除记录用户行为的文件（在本地文件根目录下）
     */
    public static boolean deleteUserBehavior(String fileName) {
        return delSignFile(VersionUpdateCheck.ALBUM_FILE_BASE_PATH + fileName);
    }

    /**
     * 本地文件的Uri，用于通知媒体库扫描
     */
    public static Uri getTakePhotoUri(String filePath) {
        return Uri.fromFile(new File(filePath));
    }

    /**
     * 文件或目录改名，原文件不存在或改名失败时返回false
     */
    public static boolean renameToNewFile(String oldFileName, String newFileName) {
        File oldFile = new File(oldFileName);
        // File.renameTo reports failure by returning false rather than throwing, for example when
        // the target lies on another filesystem.
        return oldFile.exists() && oldFile.renameTo(new File(newFileName));
    }

    /**
     * 文件是否超过相册选图允许的大小
     */
    public static boolean getFileSize(File file) {
        // True only for an existing file strictly larger than 20 × 1024 × 1024 = 20,971,520 bytes;
        // a missing file counts as not too large.
        return file.exists() && file.length() > MAX_CHOICE_FILE_SIZE;
    }

    /**
     * 删除目录及其中的全部内容，也可删除单个文件
     */
    public static boolean deleteDir(File dir) {
        // Returning false for a missing path lets callers tell that nothing was deleted.
        if (dir == null || !dir.exists()) {
            return false;
        }
        // listFiles is null for a plain file or an unreadable directory, so a file skips the loop
        // and is deleted directly below.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete only removes an empty directory; their
                // results are ignored, and only the final delete decides the return value.
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /**
     * 把oldFile目录的内容复制到newFile目录下，已有的同名文件被覆盖。oldFile不存在时什么也不做
     */
    public static void copyFolder(File oldFile, File newFile) {
        if (oldFile == null || !oldFile.exists()) {
            return;
        }
        // A plain file at the top level is copied to newFile itself, not into it.
        if (oldFile.isFile()) {
            copyFile(oldFile, newFile);
            return;
        }
        // The target directory is created before recursing so that each child copy has a parent to
        // write into.
        if (!newFile.exists()) {
            newFile.mkdirs();
        }
        File[] children = oldFile.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child keeps its name under newFile, so copying directory a (holding b/c.txt) to
            // t gives t/b/c.txt.
            copyFolder(child, new File(newFile, child.getName()));
        }
    }

    private static void copyFile(File source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            // Opening the output truncates any existing target, which is how same-named files get
            // overwritten.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream; the > 0 test ends the loop there.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            LogUtils.e(e);
            // A target that was opened (and so truncated) is left part-written: it is removed.
            if (out != null) {
                closeQuietly(out);
                // Setting out to null keeps the finally block from closing it a second time.
                out = null;
                target.delete();
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Close errors are logged and swallowed so cleanup inside a finally never replaces the
     * original exception; null is skipped so streams that never opened can be passed.
     */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * 背景音乐文件名（或路径）转换为显示名：下载的音乐文件名"时间&音乐名&分类id&音乐id&原文件名&是否vip"
     * 取音乐名（"^"还原为空格），其他去掉目录和扩展名，如 ".../music/Morning.mp3" 为 "Morning"
     */
    public static String convertBgMusicName(String fileName) {
        if (fileName == null)
            return "";
        // Only the last path segment is examined, so '&' characters in directory names cannot
        // affect the split.
        String name = new File(fileName).getName();
        String[] parts = name.split("&");
        // Any name holding at least one '&' is treated as the download format and yields its
        // second field; "t&Morning^Run&3&7&a.mp3&0" gives "Morning Run".
        if (parts.length > 1)
            return parts[1].replace("^", " ");
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name such as ".bgm" whole instead of returning an empty string.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 拍照保存路径：缓存目录 photo 下以时间命名的 jpg
     */
    public static String getPhotopath() {
        // The millisecond time makes the name, for example 1234567890123.jpg, so two calls in the
        // same millisecond get the same path.
        return new File(getDiskCacheDir("photo"), System.currentTimeMillis() + ".jpg").getPath();
    }
}
