/*
 * Converts a feedback-detail response into a GetFeedBackInfoReformer. The string overload parses
 * the JSON into EntfeedbackDetData with the Gson instance from FitGsonFactory and forwards it. The
 * BaseData overload then copies the feedback text and images, the reply text and images, and the
 * feedback type. getReformerInterface and getURL return null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntfeedbackDetData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.GetFeedBackInfoReformer;

public class GetFeedBackInfoReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String s, String s1, boolean isLocalOrRunTime) {
        // Gson fills fields by JSON key name, so any key missing from the body leaves its field
        // null, and that null is copied into the reformer unchanged.
        EntfeedbackDetData feedbackModel = FitGsonFactory.create().fromJson(s1, EntfeedbackDetData.class);
        return dataToReformer(s,feedbackModel,isLocalOrRunTime);
    }

    @Override
    public BaseReformer dataToReformer(String s, BaseData baseData, boolean b) {
        GetFeedBackInfoReformer resultModel = new GetFeedBackInfoReformer();
        EntfeedbackDetData feedbackModel = (EntfeedbackDetData) baseData;
        resultModel.feedbackWord = feedbackModel.feedbackWord;
        // The image lists are assigned by reference, so the reformer shares them with the parsed
        // data and does not hold its own copy.
        resultModel.lstFeedbackImg = feedbackModel.lstFeedbackImg;
        resultModel.replyWord = feedbackModel.replyWord;
        resultModel.lstReplyImg = feedbackModel.lstReplyImg;
        resultModel.feedType = feedbackModel.feedType;
        return resultModel;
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
