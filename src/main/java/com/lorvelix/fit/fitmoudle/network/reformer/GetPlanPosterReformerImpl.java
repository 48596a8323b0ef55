/*
 * Parses the plan-poster response and, for each material, picks the image whose target aspect
 * ratio is closer to the screen's. It then caches the list as JSON in shared preferences, and
 * PresenterImpl.getPlanPoster checks that cache before requesting again. The JSON overload parses
 * with FitGsonFactory and delegates to the BaseData overload. The two lookup methods return null.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.network.data.GetPlanPosterData;
import com.lorvelix.fit.fitmoudle.network.model.SharePosterModel;

public class GetPlanPosterReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String url, String json, boolean isFinish) {
        return this.dataToReformer(url, FitGsonFactory.create().fromJson(json, GetPlanPosterData.class), isFinish);
    }

    @Override
    public BaseReformer dataToReformer(String url, BaseData data, boolean isFinish) {
        GetPlanPosterData posterData = (GetPlanPosterData) data;
        GetPlanPosterReformer reformer = new GetPlanPosterReformer();

        // Screen width over real height; for example, 1080x2340 gives about 0.4615.
        float aspectRatio = (float) BaseApplication.screenWidth / BaseApplication.screenRealHeight;

        // 根据屏幕宽高比选择更接近的海报图
        if (posterData.lstMaterial == null) {
            return reformer;
        }
        for (SharePosterModel item : posterData.lstMaterial) {
            // With 0.4615 the distances are about 0.1007 and 0.0205, so imageURL3 is chosen. The
            // result depends only on the screen, so every item takes the same field.
            float url2Distance = Math.abs(aspectRatio - 0.5622189F);
            float url3Distance = Math.abs(aspectRatio - 0.48200515F);
            // On a tie url2Distance equals the minimum, so imageURL2 wins.
            item.currentImageUrl = url2Distance == Math.min(url2Distance, url3Distance) ? item.imageURL2 :
                    item.imageURL3;
            LogUtils.e("海报图实际使用链接：", item.currentImageUrl);
        }
        reformer.lstMaterial = posterData.lstMaterial;

        // Stores the list with currentImageUrl set; a null lstMaterial returns earlier and leaves
        // the old cache in place.
        SharePreferenceUtils.putSharePoster(new Gson().toJson(reformer.lstMaterial));
        return reformer;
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
