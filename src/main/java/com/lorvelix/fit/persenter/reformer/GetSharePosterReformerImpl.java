/*
 * Converts the share poster response into a GetSharePosterReformer. It fills display text on the
 * recommended plans in place and chooses which poster to show. The poster comes from
 * AppSharePreferenceUtils when one is stored locally. Otherwise the response's first material is
 * used, and the remaining materials are saved for later reads.
 */
package com.lorvelix.fit.persenter.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.network.model.SharePosterModel;
import com.lorvelix.fit.persenter.data.GetSharePosterData;

public class GetSharePosterReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strUrl, String resString, boolean hideMask) {
        return this.dataToReformer(strUrl, (GetSharePosterData) FitGsonFactory.create().fromJson(resString, GetSharePosterData.class), false);
    }

    @Override
    public BaseReformer dataToReformer(String strUrl, BaseData baseData, boolean hideMask) {
        GetSharePosterData data = (GetSharePosterData) baseData;
        GetSharePosterReformer reformer = new GetSharePosterReformer();

        reformer.entRecommend = data.entRecommend;
        if (reformer.entRecommend != null && data.entRecommend.lstRecommend.size() > 0) {
            for (PlanModel planModel : data.entRecommend.lstRecommend) {
                // Appends the model8_059 resource text to the participant count and copies
                // imageURL into planImageURL for the view.
                planModel.planNumberOfParticipants = planModel.numberOfParticipants+ StringUtils.getStringResources(R.string.model8_059);
                planModel.planImageURL = planModel.imageURL;
                planModel.courseInfo = String.format(StringUtils.getStringResources(R.string.common_382),
                        planModel.trainDuration,planModel.calorie, StringUtils.difficultyLevel(planModel.difficultyLevel));
            }
        }

        reformer.entRecommend = data.entRecommend;
        reformer.entVip = data.entVip;
        reformer.entNewAd = data.entNewAd;

        SharePosterModel sharePosterModel = AppSharePreferenceUtils.getLocalPosterData();
        // The local store changes only when nothing is stored there and the response has
        // materials. Otherwise the stored poster is returned and lstMaterial is left as it is.
        if (sharePosterModel == null && data.lstMaterial != null && data.lstMaterial.size() > 0) {
            // 更新数据
            sharePosterModel = data.lstMaterial.get(0);
            // The first material is removed before serializing, so the saved JSON holds only the
            // materials not yet shown. With three materials, one is returned and two are stored.
            data.lstMaterial.remove(0);

            Gson gson = new Gson();
            AppSharePreferenceUtils.putLocalPosterDataJson(gson.toJson(data.lstMaterial));
        }
        reformer.sharePosterModel = sharePosterModel;

        return reformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl urlPath) {
        return null;
    }
}
