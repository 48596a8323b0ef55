/*
 * Wraps the history list from a VIP history response in a VipHistReformer. The JSON overload
 * parses the text into VipHistData with the shared Gson and delegates. The mapping overload
 * returns null for null data and otherwise passes lstVipHist through without filtering or copying.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.VipHistData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.VipHistReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

public class VipHistReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        // strKey and flg are passed along but not read by the mapping.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, VipHistData.class), flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg)
    {
        if (null == data)
            return null;

        VipHistData vipHistData = (VipHistData) data;
        VipHistReformer vipHistReformer = new VipHistReformer();
        // The same list object is assigned, so changes made through the reformer also show in the
        // parsed data, and a null list stays null.
        vipHistReformer.lstVipHist = vipHistData.lstVipHist;

        return vipHistReformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
    {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }
}
