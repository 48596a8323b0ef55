/*
 * Holds a parsed user business-info payload and copies it into the shared user model kept
 * statically on BaseApplication. Anything else that reads that shared model then sees the
 * refreshed counts, coupon, invite, VIP and flag values. entUserBusInfo must be set before
 * resetUserInfo is called.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.UserBusInfoModel;

import java.io.Serializable;

public class UserBusInfoReformer extends BaseReformer implements Serializable {
    public UserBusInfoModel entUserBusInfo;
    /**
     * Overwrites each listed field of BaseApplication.userModel with the payload's value, nulls
     * included, while any unlisted field keeps its old value. A null entUserBusInfo or a null
     * shared model throws NullPointerException.
     */
    public void resetUserInfo(){
        BaseApplication.userModel.photoNumber=entUserBusInfo.photoNumber;
        BaseApplication.userModel.energyValue=entUserBusInfo.energyValue;
        BaseApplication.userModel.couponId=entUserBusInfo.couponId;
        BaseApplication.userModel.couponNum=entUserBusInfo.couponNum;
        BaseApplication.userModel.levelCode=entUserBusInfo.levelCode;
        BaseApplication.userModel.giveCommentVip=entUserBusInfo.giveCommentVip;
        BaseApplication.userModel.inviteIntr=entUserBusInfo.inviteIntr;
        BaseApplication.userModel.inviteLink=entUserBusInfo.inviteLink;
        BaseApplication.userModel.inviteImg=entUserBusInfo.inviteImg;
        BaseApplication.userModel.inviteTitle=entUserBusInfo.inviteTitle;
        BaseApplication.userModel.canDraw=entUserBusInfo.canDraw;
        BaseApplication.userModel.zeroRate=entUserBusInfo.zeroRate;
        BaseApplication.userModel.fcoinValue=entUserBusInfo.fcoinValue;
        BaseApplication.userModel.isHasLosFat=entUserBusInfo.isHasLosFat;
        BaseApplication.userModel.isJoinDetail=entUserBusInfo.isJoinDetail;
        BaseApplication.userModel.lstVipPrivilege=entUserBusInfo.lstVipPrivilege;
    }
}
