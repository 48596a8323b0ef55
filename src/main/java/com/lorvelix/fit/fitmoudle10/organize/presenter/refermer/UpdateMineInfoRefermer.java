/*
 * Turns a user-info response into the application's current UserModel. dataToReformer with a
 * String parses the JSON into UserData and delegates to the BaseData overload. That overload
 * copies the fields of mineinfo one by one into a new UserModel and stores it in
 * BaseApplication.userModel. Both overloads return null, so the effect is that assignment, not the
 * return value; getURL and getReformerInterface also return null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.UserData;

public class UpdateMineInfoRefermer implements ReformerInterface
{
    @Override
    public String getURL(EnumConstant.FitUrl url)
    {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
    {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String urlMethod, String buffer, boolean isEncryption)
    {
        // FitGsonFactory builds the parser on each call; false is passed for isEncryption whatever
        // value came in, and the BaseData overload never reads the flag.
        return this.dataToReformer(urlMethod, FitGsonFactory.create().fromJson(buffer, UserData.class), false);
    }

    @Override
    public BaseReformer dataToReformer(String urlMethod, BaseData _data, boolean isEncryption)
    {
        // A new UserModel is filled instead of storing mineinfo itself; each assignment copies a
        // value or reference as is, and UserModel fields not listed below keep whatever its
        // constructor gives them.
        UserModel _model = new UserModel();
        // Requires _data to be a UserData with a non-null mineinfo: another BaseData subtype fails
        // the cast, and a null mineinfo throws on the first field read.
        UserModel _userInfo = ((UserData)_data).mineinfo;
        _model.userId = _userInfo.userId;
        _model.uid = _userInfo.uid;
        _model.userImg = _userInfo.userImg;
        _model.heardImg = _userInfo.heardImg;
        _model.userName = _userInfo.userName;
        _model.userSex = _userInfo.userSex;
        _model.birthday = _userInfo.birthday;
        _model.region = _userInfo.region;
        _model.height = _userInfo.height;
        _model.weight = _userInfo.weight;
        _model.bmi = _userInfo.bmi;
        _model.introduce = _userInfo.introduce;
        _model.weixinUid = _userInfo.weixinUid;
        _model.weiboUid = _userInfo.weiboUid;
        _model.qqUid = _userInfo.qqUid;
        _model.phoneNumber = _userInfo.phoneNumber;
        _model.addPhoneNumber = _userInfo.addPhoneNumber;
        _model.terrace = _userInfo.terrace;
        _model.loginTerrace = _userInfo.loginTerrace;
        _model.gradeName = _userInfo.gradeName;
        _model.grade = _userInfo.grade;
        _model.trainTime = _userInfo.trainTime;
        _model.trainCount = _userInfo.trainCount;
        _model.sbjRecordCount = _userInfo.sbjRecordCount;
        _model.addressBookf = _userInfo.addressBookf;
        _model.weibof = _userInfo.weibof;
        _model.nearf = _userInfo.nearf;
        _model.fitGoal = _userInfo.fitGoal;
        _model.fitBase = _userInfo.fitBase;
        _model.coachSexf = _userInfo.coachSexf;
        _model.allOnOff = _userInfo.allOnOff;
        _model.coachNotification = _userInfo.coachNotification;
        _model.remindf = _userInfo.remindf;
        _model.remindTime = _userInfo.remindTime;
        _model.remindLandFlg = _userInfo.remindLandFlg;
        _model.decoratioCount = _userInfo.decoratioCount;
        _model.orderf = _userInfo.orderf;
        _model.qiniuToken = _userInfo.qiniuToken;
        _model.lstDecoration = _userInfo.lstDecoration;
        _model.password = _userInfo.password;
        _model.isLogin = _userInfo.isLogin;
        _model.gradeImage = _userInfo.gradeImage;
        _model.isLight = _userInfo.isLight;
        _model.tag = _userInfo.tag;
        _model.appStoreUrl = _userInfo.appStoreUrl;
        _model.olapInfo = _userInfo.olapInfo;
        _model.city = _userInfo.city;
        _model.cityCode = _userInfo.cityCode;
        _model.dfficultyCode = _userInfo.dfficultyCode;
        _model.strBindStatus = _userInfo.strBindStatus;
        _model.targetCode = _userInfo.targetCode;
        _model.targetWeight = _userInfo.targetWeight;
        _model.currentWeight = _userInfo.currentWeight;
        _model.photoNumber = _userInfo.photoNumber;
        _model.cusTrainFlg = _userInfo.cusTrainFlg;
        _model.cusTrainTime = _userInfo.cusTrainTime;

        //通知内容
        _model.messageRemindFlag = _userInfo.messageRemindFlag;
        _model.systemRemindFlag = _userInfo.systemRemindFlag;
        _model.reminderFlag = _userInfo.reminderFlag;
        _model.commentRemindFlag = _userInfo.commentRemindFlag;
        _model.likeRemindFlag = _userInfo.likeRemindFlag;
        // The global user is replaced only after all fields are copied; the previous model object
        // is left unmodified.
        BaseApplication.userModel = _model;
        // Returning null means callers get no reformer back; the update is visible only through
        // BaseApplication.userModel.
        return null;
    }
}
