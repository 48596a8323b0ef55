/*
 * Reads the response to a report request into a ReportReformer holding result and message. An
 * empty body gives Y and any parsing failure gives N. Otherwise both keys are read with org.json
 * into ReportData, which the object overload copies field for field.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.ReportData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.ReportReformer;

import org.json.JSONObject;

public class ReportReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isHttpGET) {
        ReportData reportData;
        try {
            // An empty response counts as success
            if (StringUtils.isNull(strJson)) {
                ReportReformer reformer = new ReportReformer();
                reformer.result = "Y";
                return reformer;
            }
            // Only result and message are read, and other keys in the body are ignored.
            JSONObject json = new JSONObject(strJson);
            reportData = new ReportData();
            // A missing result or message key throws, so a partial body is reported as N rather
            // than with its own result.
            reportData.result = json.getString("result");
            reportData.message = json.getString("message");
        } catch (Exception e) {
            // The error is logged and the reformer returns with result N and a null message.
            LogUtils.e(e);
            ReportReformer reformer = new ReportReformer();
            reformer.result = "N";
            return reformer;
        }
        // Passes false for isHttpGET; the object overload does not use it.
        return dataToReformer(strKey, reportData, false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData mBaseData, boolean isHttpGET) {
        // The argument must be a non-null ReportData, which the string overload always supplies.
        ReportData reportData = (ReportData) mBaseData;
        ReportReformer reportReformer = new ReportReformer();
        reportReformer.result = reportData.result;
        reportReformer.message = reportData.message;
        return reportReformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
