/*
 * Builds a VipCommodityReformer from VipCommodityData in four steps. It picks one package from
 * lstVipPackage using the first package's isAutoRenew, then copies that package's commodity items.
 * It reduces each privilege to three fields. It groups lstVipPlan into rows of two, filling in
 * modelIndex and courseInfo. Remaining fields pass through as references. lstVipPackage must have
 * at least one entry, and lstVipPrivilege must not be null, or the method throws.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.VipCommodityData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.VipCommodityEntity;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;
import com.lorvelix.fit.common.reformer.VipCommodityReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class VipCommodityReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        // Parses with the shared Gson and delegates; strKey and flg are not used.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, VipCommodityData.class), flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg)
    {
        if (null == data)
            return null;

        VipCommodityData vipCommodityData = (VipCommodityData) data;

        VipCommodityReformer vipCommodityReformer = new VipCommodityReformer();

        VipCommodityEntity result = new VipCommodityEntity();
        // If package 0 has isAutoRenew "0", package 0 is chosen; any other value chooses package
        // 1. Example: a first package with "1" picks index 1, which then must exist.
        // result.isAutoRenew comes from the chosen package.
        result.isAutoRenew = vipCommodityData.lstVipPackage.get("0".equals(vipCommodityData.lstVipPackage.get(0).isAutoRenew) ? 0 : 1).isAutoRenew;
        VipCommodityItemEntity resultItem;
        ArrayList<VipCommodityItemEntity> resultList = new ArrayList<>();
        // The same index expression is evaluated again, so this loop reads the package chosen
        // above. Each item is copied field by field into a new entity.
        for (VipCommodityItemEntity commodityItemEntity : vipCommodityData.lstVipPackage.get("0".equals(vipCommodityData.lstVipPackage.get(0).isAutoRenew) ? 0 : 1).lstVipCommodity) {
            resultItem = new VipCommodityItemEntity();
            resultItem.commodityComment = commodityItemEntity.commodityComment;
            resultItem.commodityId = commodityItemEntity.commodityId;
            resultItem.commodityTitle = commodityItemEntity.commodityTitle;
            resultItem.commodityType = commodityItemEntity.commodityType;
            resultItem.activeImageUrl = commodityItemEntity.activeImageUrl;
            resultItem.price = commodityItemEntity.price;
            resultItem.disComment = commodityItemEntity.disComment;
            resultItem.downImageUrl = commodityItemEntity.downImageUrl;
            resultItem.commoditySlogan = commodityItemEntity.commoditySlogan;
            resultItem.downUrl = commodityItemEntity.downUrl;
            resultItem.downImageSize = commodityItemEntity.downImageSize;
            resultItem.buyTitle = commodityItemEntity.buyTitle;
            resultItem.buyComment = commodityItemEntity.buyComment;
            resultList.add(resultItem);
        }
        result.lstVipCommodity = resultList;
        vipCommodityReformer.lstVipPackage = result;

        ArrayList<VipCommodityItemEntity> privilegeList;
        privilegeList = new ArrayList<>();
        vipCommodityReformer.lstVipPrivilege = vipCommodityData.lstVipPrivilege;
        VipCommodityItemEntity privilegeItem;
        // Only privilegeId, privilegeImg and privilegeName are kept, each in a new entity.
        for (VipCommodityItemEntity commodityItemEntity : vipCommodityData.lstVipPrivilege) {
            privilegeItem = new VipCommodityItemEntity();
            privilegeItem.privilegeId = commodityItemEntity.privilegeId;
            privilegeItem.privilegeImg = commodityItemEntity.privilegeImg;
            privilegeItem.privilegeName = commodityItemEntity.privilegeName;
            privilegeList.add(privilegeItem);
        }
        // The reformer ends up holding the trimmed copies, not the response's privilege objects.
        vipCommodityReformer.lstVipPrivilege = privilegeList;

        ArrayList<PlanModel> list = new ArrayList<>();
        ArrayList<ArrayList<PlanModel>> _planArray = new ArrayList<>();
        // When lstVipPlan is null or empty, lstVipPlan on the reformer is never assigned.
        if (null != vipCommodityData.lstVipPlan && vipCommodityData.lstVipPlan.size() != 0) {
            // Unlike the package and privilege items, the source PlanModel objects are changed in
            // place and reused, not copied.
            for (PlanModel courseModel : vipCommodityData.lstVipPlan) {
                // A full row is stored only when the next plan arrives. Example: five plans give
                // [[p0,p1],[p2,p3],[p4]].
                if (list.size() == 2) {
                    _planArray.add(list);
                    list = new ArrayList<>();
                }
                // 组装model;
                courseModel.modelIndex = vipCommodityData.lstVipPlan.indexOf(courseModel);
                // Built the same way as individual courseInfo in TypeListReformerImpl: duration,
                // common_013 text, calorie via common_167, and difficulty text.
                courseModel.courseInfo = courseModel.trainDuration + StringUtils.getStringResources(R.string.common_013) + " · " +
                        String.format(StringUtils.getStringResources(R.string.common_167), courseModel.calorie) + " · " + StringUtils.difficultyLevel(courseModel.difficultyLevel);
                list.add(courseModel);
            }

            // This adds the last, possibly one-item row that the loop left open.
            _planArray.add(list);
            vipCommodityReformer.lstVipPlan = _planArray;
        }

        // These fields are assigned by reference without conversion.
        vipCommodityReformer.lstVipCus = vipCommodityData.lstVipCus;
        vipCommodityReformer.lstVipMore = vipCommodityData.lstVipMore;
        vipCommodityReformer.lstVipAct = vipCommodityData.lstVipAct;
        vipCommodityReformer.imgUrl = vipCommodityData.imgUrl;
        vipCommodityReformer.hasActive = vipCommodityData.hasActive;
        vipCommodityReformer.entVipAd = vipCommodityData.entVipAd;
        vipCommodityReformer.entPop = vipCommodityData.entPop;
        vipCommodityReformer.selCommodityIndex = vipCommodityData.selCommodityIndex;
        vipCommodityReformer.coachCompany = vipCommodityData.coachCompany;

        return vipCommodityReformer;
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
