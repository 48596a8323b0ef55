/*
 * Converts a lose-fat plan response into a LoseFatPlanReformer. The String overload parses JSON
 * into GetLoseFatPlanData and forwards it with isBack set to false. The BaseData overload copies
 * the plan data and service list, and picks the share image nearer to the screen's aspect ratio,
 * caching it. It then gives certain days a placeholder training entry.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EnttrainPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.GetLoseFatPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.LoseFatPlanReformer;

import java.util.ArrayList;

public class GetLoseFatPlanReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strKey,String strData,boolean isBack) {
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strData, GetLoseFatPlanData.class),false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey,BaseData baseData,boolean isBack) {
        if (baseData == null) return null;
        LoseFatPlanReformer loseFatPlanReformer  = new LoseFatPlanReformer();
        GetLoseFatPlanData data = (GetLoseFatPlanData) baseData;
        // The entity is shared with the parsed data, so the share URL written below lands on both.
        loseFatPlanReformer.entLoseFatData = data.entLoseFatData;
        loseFatPlanReformer.lstGoldService = data.lstGoldService;
        // pick the share image whose aspect ratio is closest to the screen's
        float ratio = BaseApplication.screenWidth/(float)BaseApplication.screenRealHeight;
        float shareImage1Distance = Math.abs(ratio - 0.46182266f);
        float shareImageDistance = Math.abs(ratio - 0.5622189f);

        // On equal distances, shareImage1 is chosen, since its distance then equals the minimum.
        loseFatPlanReformer.entLoseFatData.currentShareImageUrl = shareImage1Distance == Math.min(shareImage1Distance, shareImageDistance) ? loseFatPlanReformer.entLoseFatData.shareImage1 : loseFatPlanReformer.entLoseFatData.shareImage;
        GlideUtils.downloadImgCache(loseFatPlanReformer.entLoseFatData.currentShareImageUrl);

        loseFatPlanReformer.lstLoseFatPlan = data.lstLoseFatPlan;
        // The loop walks the same list objects as the parsed data, so the changes below alter
        // those day entries.
        for (EntloseFatPlanData entloseFatPlanData : loseFatPlanReformer.lstLoseFatPlan){
            // Days with isTrainDay "2" or "3" get a one-element list holding a blank
            // EnttrainPlanData, replacing any existing list; other values keep theirs.
            if ("3".equals(entloseFatPlanData.isTrainDay) || "2".equals(entloseFatPlanData.isTrainDay)){
                ArrayList<EnttrainPlanData> list = new ArrayList<>();
                list.add(new EnttrainPlanData());
                entloseFatPlanData.lstTrainPlan = list;
            }
        }
        return loseFatPlanReformer;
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
