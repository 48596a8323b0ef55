/*
 * Static helpers for file I/O, for running a JavaScript function from an asset, and for the API
 * cache. writerFile overwrites a file. readAssetFile and readFile return file text; on error they
 * log it and return whatever was read, which may be empty. invokeJsMethod evaluates a script
 * loaded with readAssetFile in a javax.script engine and calls one named function. The cache
 * methods turn a FitUrl into its URL with ReformerImpl or call FitCacheStoreUtils directly.
 */
package com.lorvelix.fit.supportlib;

import android.content.res.AssetManager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.supportlib.http.cache.FitCacheStoreUtils;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class CommonUtils {

    public static ArrayList<String> fileList;

    public static void writerFile(File file, String strFile) {
        BufferedWriter bufferedWriter = null;
        try {
            //false 表示覆盖写，true表示追加
            bufferedWriter = new BufferedWriter(new FileWriter(file, false));
            bufferedWriter.write(strFile);
            bufferedWriter.flush();
            LogUtils.d("写入成功:", strFile);
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            // bufferedWriter stays null when FileWriter throws, so this check avoids a second
            // exception inside finally.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }
    }

    // 读取assets目录下文件
    public static String readAssetFile(String fileName) {
        AssetManager assetManager = BaseApplication.appliContext.getAssets();
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader in = null;
        InputStream open = null;
        try {
            // A missing asset makes open throw; the exception is logged and an empty string is
            // returned.
            open = assetManager.open(fileName);
            if (open != null) {
                in = new BufferedReader(new InputStreamReader(open));
                String line;
                // readLine drops line breaks, so a '\n' is appended after each line to keep
                // them apart.
                while ((line = in.readLine()) != null) {
                    stringBuffer.append(line).append('\n');
                }
            }

        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            try {
                if (open != null) {
                    open.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        // The result ends with a '\n' after the last line: a file holding "a\nb" comes back as
        // "a\nb\n".
        return stringBuffer.toString();
    }

    // 读取私有目录下文件
    public static String readFile(String fileName) {
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader in = null;
        try {
            // fileName is resolved inside the app's internal files directory.
            File file = new File(BaseApplication.appliContext.getFilesDir().getAbsolutePath() + "/", fileName);
            if (!file.exists()) {
                // A missing file returns "" before any reader is opened.
                return "";
            }
            in = new BufferedReader(new FileReader(file));
            String line;
            while ((line = in.readLine()) != null) {
                // Unlike readAssetFile, line breaks are dropped here, so "a\nb" reads back as
                // "ab".
                stringBuffer.append(line);
            }

        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        return stringBuffer.toString();
    }


    /**
     * 执行assets目录下js文件中的方法
     */
    public static Object invokeJsMethod(String jsFileName, String jsFuncName, Object... jsFuncArgs) {
        ScriptEngineManager manager = new ScriptEngineManager();
        // If no engine is registered under "javascript", engine is null; eval then throws a
        // NullPointerException, which the catch below handles, and null is returned.
        ScriptEngine engine = manager.getEngineByName("javascript");
        try {
            engine.eval(readAssetFile(jsFileName));
            // An engine that cannot invoke functions falls through and returns null.
            if (engine instanceof Invocable) {
                Invocable invoke = (Invocable) engine;
                return invoke.invokeFunction(jsFuncName, jsFuncArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means failure, but the JS function itself may also return null, so callers
        // cannot tell the two apart.
        return null;
    }


    /**
     * 使指定接口的缓存失效
     */
    public static void deleteMyAllCache(EnumConstant.FitUrl url) {
        // The enum is first turned into its request URL, which is what FitCacheStoreUtils is
        // given.
        FitCacheStoreUtils.setApiCacheInvalid(new ReformerImpl().getURL(url));
    }

    @Deprecated
    public static boolean deleteMyDataCache(EnumConstant.FitUrl url) {
        try {
            deleteFile(url);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return false;
    }

    /**
     * 删除全部缓存
     */
    public static boolean deleteAllCache() {
        FitCacheStoreUtils.delAllCache();
        // Returns true without checking whether delAllCache succeeded.
        return true;
    }

    public static void deleteFile(EnumConstant.FitUrl url) {
    }

    public static boolean deleteMyDataCache2(EnumConstant.FitUrl url, RequestModel model) {
        return true;
    }
}
