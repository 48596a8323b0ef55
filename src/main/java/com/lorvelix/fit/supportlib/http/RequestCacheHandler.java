/*
 * Decides whether locally cached API data should be used, based on a user-model setting and a
 * register tag kept in shared preferences, and can blank that tag.
 */
package com.lorvelix.fit.supportlib.http;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;

public class RequestCacheHandler {
    /**
     * Package-private, so only classes in this package can create one.
     */
    RequestCacheHandler()
    {
    }

    public boolean checkUseCache()
    {
        // Only the exact string "1" enables caching, and the stored register tag must also be
        // non-empty.
        if("1".equals(BaseApplication.userModel.isUseLocCache))
        {
            return !StringUtils.isNull(SharePreferenceUtils.getUserRegisterTag(BaseApplication.appliContext));
        }
        return false;
    }

    public String getLocalCache(String strApiUrl)
    {
        LogUtils.e("Api的路径是：", strApiUrl);
        return "";
    }

    public void clearLocalApiCacheTag()
    {
        // Blanks the same tag that checkUseCache reads.
        SharePreferenceUtils.putUserRegisterTag(BaseApplication.appliContext, "");
    }
}
