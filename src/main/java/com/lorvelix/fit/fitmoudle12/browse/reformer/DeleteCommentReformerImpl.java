/*
 * Reads the outcome of a delete-comment request as a result and message pair. The string overload
 * parses the JSON itself with org.json rather than the shared factory. It sets result to Y for an
 * empty response and to N when anything throws. Otherwise it fills a DeleteCommentData that the
 * object overload copies into a DeleteCommentReformer.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.DeleteCommentData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.DeleteCommentReformer;

import org.json.JSONObject;

public class DeleteCommentReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isHttpGET) {
        DeleteCommentData commentData;
        try {
            // An empty response counts as success
            if (StringUtils.isNull(strJson)) {
                DeleteCommentReformer reformer = new DeleteCommentReformer();
                reformer.result = "Y";
                return reformer;
            }
            JSONObject json = new JSONObject(strJson);
            commentData = new DeleteCommentData();
            // getString throws when a key is missing. A body that has result but no message
            // therefore goes to the catch and yields N, and the parsed result is discarded.
            commentData.result = json.getString("result");
            commentData.message = json.getString("message");
        } catch (Exception e) {
            LogUtils.e(e);
            DeleteCommentReformer reformer = new DeleteCommentReformer();
            reformer.result = "N";
            return reformer;
        }
        return dataToReformer(strKey, commentData, false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData mBaseData, boolean isHttpGET) {
        // Expects a non-null DeleteCommentData. The string overload reaches this line only with
        // one it built itself.
        DeleteCommentData commentData = (DeleteCommentData) mBaseData;
        DeleteCommentReformer reformer = new DeleteCommentReformer();
        reformer.result = commentData.result;
        reformer.message = commentData.message;
        return reformer;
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
