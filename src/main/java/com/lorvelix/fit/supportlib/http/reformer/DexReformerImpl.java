/*
 * Parses a JSON reply into DexData with the shared Gson, logging the time before and after parsing
 * and the cache key. It then wraps the parsed object in a DexReformer without copying it.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.DexData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.DexReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;

public class DexReformerImpl implements ReformerInterface {

    @Override
    public String getURL(EnumConstant.FitUrl fitCode) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitCode) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String key, String value, boolean isRefresh) {
        Gson gson = FitGsonFactory.create();
        LogUtils.d("json转model开始dataToReformer:", String.valueOf(System.currentTimeMillis()));
        DexData data = gson.fromJson(value, DexData.class);
        LogUtils.d("json转model结束dataToReformer:", String.valueOf(System.currentTimeMillis()));
        LogUtils.d("FileCache设置一级缓存", key);
        // isRefresh is replaced by false here; the overload below ignores it either way.
        return dataToReformer(key, data, false);
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData object, boolean isRefresh) {
        if (object == null) return null;

        DexReformer reformer = new DexReformer();
        // The reformer holds the same DexData instance, so later changes to it show through the
        // reformer; a different BaseData subtype fails this cast.
        reformer.dexData = (DexData) object;

        return reformer;
    }
}
