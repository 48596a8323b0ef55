/*
 * Stores cached API responses as plain files in the app's internal files directory, one file per
 * key, and deletes them either all at once or by name match. Writes run on a new thread per call
 * and, once the text is flushed, mark the API in shared preferences as having usable cache; reads
 * run on the caller's thread. Invalidation does not delete files: it clears a per-API status in
 * shared preferences, turning an enum URL into its path through ReformerImpl first.
 */
package com.lorvelix.fit.supportlib.http.cache;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public class FitCacheStoreUtils {

    /**
     * Returns at once; the file may not exist yet when the caller continues, so a read straight
     * after this can still see the old content or none.
     */
    static void writerJsonToCache(final String strApiName, final String strKey, final String strJson) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedWriter bw = null;
                try {
                    File file = new File(BaseApplication.appliContext.getFilesDir().getAbsolutePath() + "/", strKey);
                    // Passing false overwrites any earlier file with the same key instead of
                    // appending.
                    bw = new BufferedWriter(new FileWriter(file, false));

                    bw.write(strJson);
                    bw.flush();

                    // The use-cache flag below is set only after write and flush succeed; any
                    // exception skips it.
                    LogUtils.e(FitRequestCacheUtils.STR_TAG, "写入成功");

                    // 将此API响应的Json作为本地缓存，并且将本地缓存使用开关设为True
                    SharePreferenceUtils.putApiIsUseCache(strApiName);

                } catch (Exception ex) {
                    // Failures are only logged; the caller is never told the write failed.
                    LogUtils.e(ex);
                } finally {
                    if (bw != null) {
                        try {
                            bw.close();
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Returns "" when no file exists for the key. On a read error, whatever text was gathered
     * before the error is returned.
     */
    static String readCacheToJson(String strKey) {
        // 拼装整体的Json响应Json
        StringBuilder responseStr = new StringBuilder();
        BufferedReader bufferedReader = null;

        try {
            File file = new File(BaseApplication.appliContext.getFilesDir().getAbsolutePath() + "/", strKey);
            if(!file.exists()){
                LogUtils.e(FitRequestCacheUtils.STR_TAG+" 读取文件", "文件不存在");
                return "";
            }

            bufferedReader = new BufferedReader(new FileReader(file));
            String tempString;

            // 将本地文件内容转换为Json
            while ((tempString = bufferedReader.readLine()) != null) {
                // readLine strips line breaks and none are added back, so a file of "{" and "}" on
                // two lines comes back as "{}".
                responseStr.append(tempString);
            }
        } catch (Exception ex) {
            LogUtils.e(ex);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ex) {
                    LogUtils.e(ex);
                }
            }
        }
        LogUtils.e(FitRequestCacheUtils.STR_TAG+" 读取文件", "读取成功");
        return responseStr.toString();
    }

    /**
     * 清除所有缓存文件
     */
    public static void delAllCache(){
        try{
            // listFiles may return null; the resulting exception is caught and logged like any
            // other.
            File[] files = BaseApplication.appliContext.getFilesDir().listFiles();
            for (File file : files) {
                // Removes every file directly under the files directory, not only ones this class
                // wrote; delete results are ignored, and non-empty subdirectories are not removed.
                file.delete();
            }
            LogUtils.d(FitRequestCacheUtils.STR_TAG+"清除所有缓存：","清除成功");
        }catch(Exception ex){
            LogUtils.e(ex);
        }
    }

    /**
     * 清除部分特定缓存文件
     */
    public static void delSpecifyApiFile(ArrayList<String> clearFileApiList) throws Exception{
        // Null or empty input deletes nothing.
        if(clearFileApiList == null || clearFileApiList.size() <= 0)
            return;
        File[] files = BaseApplication.appliContext.getFilesDir().listFiles();
        for (File file : files) {
            boolean isExist = false;
            for(String curApiName:clearFileApiList){
                // Substring match on the file name: an entry "abc" would delete a file named
                // "xabcy". Unlike delAllCache, errors here propagate to the caller.
                if(file.getName().contains(curApiName)){
                    isExist = true;
                    break;
                }
            }
            if(isExist){
                file.delete();
            }
        }
    }

    /**
     * 将本地Api缓存设为失效
     * @param fitUrl URL的枚举类型
     */
    public static void setApiCacheInvalid(EnumConstant.FitUrl fitUrl){
        String argApiName;
        argApiName = new ReformerImpl().getURL(fitUrl);

        // If the enum resolves to no path, nothing is cleared.
        if(!StringUtils.isNull(argApiName)){
            setApiCacheInvalid(argApiName);
        }
    }

    /**
     * 将本地Api缓存设为失效
     * @param strApiName 接口名称
     */
    public static void setApiCacheInvalid(String strApiName){
        new SharePreferenceUtils().clearAlbumApiCacheStatus(strApiName);
    }
}
