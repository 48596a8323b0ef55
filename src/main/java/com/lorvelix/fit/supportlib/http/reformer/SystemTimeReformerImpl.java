/*
 * Parses the server-time response into a SystemTimeReformer and records how far the local clock is
 * from the server's. The JSON overload fills in a missing timeKey with the current date, then the
 * BaseData overload stores the local time in SharePreferenceUtils2, and also the offset when
 * timeFlg is empty.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.SystemTimeData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;

public class SystemTimeReformerImpl implements ReformerInterface {

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String type, String strJson, boolean isOnline) {

        Gson gson = FitGsonFactory.create();
        // Missing JSON short-circuits to the local date and skips the other overload, so neither
        // preference value is written.
        if (StringUtils.isNull(strJson)) {
            SystemTimeReformer systemTimeReformer = new SystemTimeReformer();
            systemTimeReformer.timeKey = DateUtils.getCurDate();
            return systemTimeReformer;
        }
        SystemTimeData systemTimeData = gson.fromJson(strJson, SystemTimeData.class);
        systemTimeData.timeKey = StringUtils.isNull(systemTimeData.timeKey) ? DateUtils.getCurDate() : systemTimeData.timeKey;

        return dataToReformer(type, systemTimeData, isOnline);
    }

    @Override
    public BaseReformer dataToReformer(String type, BaseData data, boolean isOnline) {
        if (data == null) return null;
        SystemTimeData resultData = (SystemTimeData) data;
        SystemTimeReformer res = new SystemTimeReformer();

        // The local time is saved on every call, even when no offset is computed.
        long oldTime = System.currentTimeMillis();
        SharePreferenceUtils2.putOldLocalTime(String.valueOf(oldTime));
        // Only when timeFlg is empty is timeKey parsed with the pattern yyyy-MM-dd HH:mm:ss. The
        // stored difference is the parsed stamp minus the local milliseconds, so a stamp of 1005
        // against a local 1000 stores 5.
        if (StringUtils.isNull(resultData.timeFlg)) {
            long newTime = Long.parseLong(DateUtils.date2TimeStamp(resultData.timeKey, "yyyy-MM-dd HH:mm:ss"));
            SharePreferenceUtils2.putTimeDiff(newTime - oldTime);
        }

        res.timeKey = resultData.timeKey;
        return res;
    }
}
