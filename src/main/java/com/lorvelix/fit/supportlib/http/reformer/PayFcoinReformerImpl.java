/*
 * Builds a PayFcoinReformer straight from the JSON text, with no separate data class. Null or
 * empty text yields a reformer whose result is "Y"; any other text is parsed by a plain Gson into
 * the reformer itself. The BaseData overload and the lookup methods return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.PayFcoinReformer;
import com.lorvelix.fit.common.utils.StringUtils;

public class PayFcoinReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String key, String jsonData, boolean isFromCache) {
        PayFcoinReformer reformer = new PayFcoinReformer();
        if (StringUtils.isNull(jsonData)) {
            reformer.result = "Y";
            return reformer;
        }
        // Parses into the reformer class directly, so the JSON keys must match its field names.
        PayFcoinReformer curriculum = new Gson().fromJson(jsonData, PayFcoinReformer.class);
        return curriculum;
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData baseData, boolean isFromCache) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
