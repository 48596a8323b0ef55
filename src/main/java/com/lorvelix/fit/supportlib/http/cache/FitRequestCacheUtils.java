/*
 * Front end of the API response cache. A key is built from the API path plus the request model's
 * non-null fields and hashed with MD5; the same key names the file that FitCacheStoreUtils writes
 * and reads. Responses are stored as "json±time". Reads are refused for POST paths, when global or
 * app-level switches are off, or while the network is up and the API has not been flagged.
 * FitCacheTimeLimitUtils then judges the stored time.
 */
package com.lorvelix.fit.supportlib.http.cache;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.MD5Util;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.lang.reflect.Field;

public class FitRequestCacheUtils {
    /**
     * 缓存日志输出标记
     **/
    public static final String STR_TAG = "api缓存";

    private String strApiName;                  // API接口名称：例如：/SFitWeb/sfit/getLoadData
    private String strJson;                     // API响应的Json文字
    private RequestModel requestModel;          // API请求Bean对象，里面会包含请求参数

    /**
     * For reads and expiry checks; strJson stays null, so writeJsonToCache does nothing on such an
     * instance.
     */
    public FitRequestCacheUtils(String mStrApiName, RequestModel mRequestModel) {
        strApiName = mStrApiName;
        requestModel = mRequestModel;
    }

    public FitRequestCacheUtils(String mStrApiName, RequestModel mRequestModel, String mStrJson) {
        strJson = mStrJson;
        strApiName = mStrApiName;
        requestModel = mRequestModel;
    }

    /**
     * 从本地缓存获取Json数据
     * @return Json数据返回，数组的第一个位置：Json文本数据主体，第二个位置：缓存存储时间
     */
    public String[] getDataFromCache() {
        String strKey = spliceCacheKey();
        // {"", ""} is the "no cache" answer returned on every refusal path.
        String[] resultArr = {"", ""};

        //缓存总开关，关闭时屏蔽所有缓存
        if(VersionUpdateCheck.IS_CLOSE_WHOLE_CACHE){
            return resultArr;
        }

        LogUtils.e(STR_TAG+"------------------------------", "-----------------------------------------");
        LogUtils.e(STR_TAG + " 接口名:", strApiName);

        if (StringUtils.isNull(strKey)) {
            LogUtils.e(STR_TAG, "文件Key为空");
            return resultArr;
        }

        // 针对API做出限制：1.Post接口不检索 2.全局使用本地缓存的开关为关闭状态时不检索
        if (new FitCacheApiName().isPostApi(strApiName) || !SharePreferenceUtils.getGlobalUseCacheFlg()) {
            return resultArr;
        }else{
            String nativeJsonTemp = FitCacheStoreUtils.readCacheToJson(strKey);
            // 当前没有网络 或者 API被设为使用缓存时，使用缓存
            boolean isOnlyUseCache = SharePreferenceUtils.getApiIsUseCache(strApiName);
            // Cache is used only when there is no network or the API was flagged after a
            // successful write; online with the flag unset returns empty.
            if(CompDeviceInfoUtils.checkNetwork() && !isOnlyUseCache)
                return resultArr;
            if (StringUtils.isNull(nativeJsonTemp))
                return resultArr;
            else {
                String TAG = "±";

                // If the JSON body itself contains "±", the split yields more than two parts and
                // the entry is ignored.
                String[] result = nativeJsonTemp.split(TAG);
                if(result.length == 2){
                    resultArr = result;
                    LogUtils.e(STR_TAG + " 本地缓存的Json：", resultArr[0]);
                }
            }
        }
        return resultArr;
    }

    /**
     * 判断缓存是否在有效期
     * @return true：缓存已失效
     */
    public boolean checkCacheTimeLimit(String strCacheTime){
        // Keyed by the API path, not the hashed file key, because the limit map holds paths.
        return new FitCacheTimeLimitUtils(strApiName,strCacheTime).checkCacheTimeLimit();
    }

    /**
     * 将Json写入本地缓存
     */
    public void writeJsonToCache() {
        String strKey = spliceCacheKey();

        // Nothing is written when the key or the response text is empty.
        if (StringUtils.isNull(strKey) || StringUtils.isNull(strJson)) {
            LogUtils.e(STR_TAG, " 文件Key或者Json为空，无需缓存到本地");
            return;
        }

        // The time after "±" is parsed later with pattern "yyyy-MM-dd HH:mm:ss", so
        // DateUtils.getStrCurrentTime must produce that format.
        FitCacheStoreUtils.writerJsonToCache(strApiName, strKey, strJson + "±" + DateUtils.getStrCurrentTime());
    }

    /**
     * 将API和API请求参数进行拼装并且进行生产缓存Key
     */
    public String spliceCacheKey(){
        if(StringUtils.isNull(strApiName))
            return "";

        StringBuilder keyBuilder = new StringBuilder();

        try
        {
            // 拼装Api开头准备进行加密计算
            keyBuilder.append(strApiName);

            if(requestModel != null){
                // Only fields declared on the model's own class are read, not inherited ones, and
                // Java does not guarantee their order, which the key depends on.
                Field[] childField = requestModel.getClass().getDeclaredFields();

                for(Field cF : childField) {
                    cF.setAccessible(true);
                    // Null fields are skipped because String.valueOf turns them into "null", which
                    // also skips a real "null" string; the named bookkeeping fields never affect
                    // the key.
                    if(!"null".equals(String.valueOf(cF.get(requestModel))) && !"serialVersionUID".equals(cF.getName())
                            && !"strKey".equals(cF.getName()) && !"strTrainStatus".equals(cF.getName())
                            && !"strIsUseCache".equals(cF.getName()) && !"apiPath".equals(cF.getName())){
                        String strValue = String.valueOf(cF.get(requestModel));
                        // Length prefix keeps values from running together: path
                        // "/SFitWeb/sfit/getLoadData" with field page = "2" becomes
                        // "/SFitWeb/sfit/getLoadData|page:1:2" before hashing.
                        keyBuilder.append('|').append(cF.getName()).append(':').append(strValue.length()).append(':').append(strValue);
                    }
                }
            }
        }catch (Exception ex){
            LogUtils.e(ex);
            // Any reflection failure yields "", which both read and write treat as no cache.
            return "";
        }
        return MD5Util.MD5(keyBuilder.toString());
    }

}
