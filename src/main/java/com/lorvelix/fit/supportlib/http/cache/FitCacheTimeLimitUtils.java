/*
 * Decides whether a cached response has expired by comparing its stored timestamp with the current
 * time against a limit in seconds. The limit comes from a per-API map when an entry exists,
 * otherwise 300 seconds. A true result means expired, and missing or unparseable data also yields
 * true.
 */
package com.lorvelix.fit.supportlib.http.cache;

import com.lorvelix.fit.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class FitCacheTimeLimitUtils {

    /**
     * 默认的缓存时间限制是5分钟
     */
    private static final int DEFAULT_TIMELIMIT = 300;
    /**
     * 针对特定接口存储的缓存时间
     */
    private HashMap<String, String> apiCacheTimeLimitMap;
    /**
     * 本次请求的接口名称
     */
    private String strKey;
    /**
     * 本次请求的接口最后一次缓存时间
     */
    private String apiLastStoreTime;

    /**
     * Each instance builds its own limit map, so one is created per check.
     */
    FitCacheTimeLimitUtils(String mStrKey,String mApiLastStoreTime){
        strKey = mStrKey;
        apiLastStoreTime = mApiLastStoreTime;
        initApiCacheTimeLimit();
    }

    /**
     * 判断缓存是否在有效期
     * @return true：缓存已失效
     */
    boolean checkCacheTimeLimit(){
        // 接口无缓存
        if(StringUtils.isNull(apiLastStoreTime) || StringUtils.isNull(strKey)){
            // 无缓存
            return true;
        }
        // 获取针对特定接口的缓存时间
        int planCacheTimeLimit = 0;
        // Map values must be numeric strings; Integer.valueOf throws for anything else, and this
        // lookup is outside the try.
        if(!StringUtils.isNull(apiCacheTimeLimitMap.get(strKey))){
            planCacheTimeLimit = Integer.valueOf(apiCacheTimeLimitMap.get(strKey));
        }
        // A stored limit of "0" also falls back to the default, so a limit of zero cannot be
        // configured.
        if(planCacheTimeLimit == 0)
            planCacheTimeLimit = DEFAULT_TIMELIMIT;
        // 进行时间差比较,对比API结构缓存的最后更新和当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
        try {
            Date lastUpdateTime = sdf.parse(apiLastStoreTime);
            // Whole seconds, absolute, so a timestamp in the future also counts as age. Stored
            // 12:00:00, now 12:04:59 gives 299 < 300, not expired; at 12:05:00 it gives 300,
            // expired.
            long seconds = Math.abs((new Date().getTime() - lastUpdateTime.getTime())/1000);
            return !(seconds < planCacheTimeLimit);
        } catch (Exception e) {
            // 时间解析失败时默认视为过期
        }
        return true;
    }

    private void initApiCacheTimeLimit(){
        apiCacheTimeLimitMap = new HashMap<>();

        // This entry equals the default; add an API path with its seconds here to give it its own
        // limit.
        apiCacheTimeLimitMap.put("/SFitWeb/sfit/getTrainTab","300");
    }

}
