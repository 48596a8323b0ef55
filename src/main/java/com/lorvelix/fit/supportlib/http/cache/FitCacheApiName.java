/*
 * Classifies API paths for the request cache. Fixed path lists are built in the constructor, so
 * each new instance rebuilds them. isPostApi treats a path in either POST list as never to be read
 * from cache. checkIsNeedClear looks only at the clearing list, so callers can tell writes that
 * should invalidate stored responses from POSTs that leave them alone. A third list, possibly
 * empty, is exposed through a getter.
 */
package com.lorvelix.fit.supportlib.http.cache;

import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

public class FitCacheApiName {
    /** Post提交的接口名称 */
    private ArrayList<String> postApiList;
    /** 无需执行清空动作的Post提交接口 */
    private ArrayList<String> postNoClearApiList;
    /** 需要清空的特定api文件列表 */
    private ArrayList<String> postClearSpecifyApiFileList;

    /**
     * Returns false for a null or empty key before touching the lists. ArrayList.contains needs an
     * exact, case-sensitive match, so the path must include the leading slash and carry no host or
     * query string.
     */
    public boolean isPostApi(String strApiKey)
    {
        return !StringUtils.isNull(strApiKey) &&
                (postApiList.contains(strApiKey) || postNoClearApiList.contains(strApiKey));
    }

    /**
     * Only postApiList counts here. For example "/SFitWeb/sfit/feedBackCus" sits in both lists, so
     * isPostApi and this method both return true for it.
     */
    public boolean checkIsNeedClear(String strApiKey)
    {
        return !StringUtils.isNull(strApiKey) && postApiList.contains(strApiKey);
    }

    /**
     * initNoClearCachePostApi assigns a fresh postNoClearApiList and initClearSpecifyApiFileList
     * appends to that list afterwards, so this call order has to be kept.
     */
    public FitCacheApiName() {
        initClearCachePostApi();
        initNoClearCachePostApi();
        initClearSpecifyApiFileList();
    }

    /**
     * 产生需要清理缓存的Post API
     */
    private void initClearCachePostApi() {
        // A new list on every call, so calling this again drops any paths added at runtime.
        postApiList = new ArrayList<>();

        // Paths here are both skipped for cache reads and reported as needing a clear; add a new
        // data-changing POST endpoint here.
        postApiList.add("/SFitWeb/sfit/joinPlan");
        postApiList.add("/SFitWeb/sfit/finishPlan");
        postApiList.add("/SFitWeb/sfit/exitMonthCus");
        postApiList.add("/SFitWeb/sfit/finishMonthCus");
        postApiList.add("/SFitWeb/sfit/updateUserInfo");
        postApiList.add("/SFitWeb/sfit/addPhoneNumber");
        postApiList.add("/SFitWeb/sfit/register");
        postApiList.add("/SFitWeb/sfit/bindAccount");
        postApiList.add("/SFitWeb/sfit/login");
        postApiList.add("/SFitWeb/sfit/setPassword");
        postApiList.add("/SFitWeb/sfit/addTrainPhoto");
        postApiList.add("/SFitWeb/sfit/deleteTrainPhoto");
        postApiList.add("/SFitWeb/sfit/joinMission");
        postApiList.add("/SFitWeb/sfit/phyPause");
        postApiList.add("/SFitWeb/sfit/setTopCourse");
        postApiList.add("/SFitWeb/sfit/unlockEnergyPlan");
        postApiList.add("/SFitWeb/sfit/startPlan");
        postApiList.add("/SFitWeb/sfit/weixinOrder");
        postApiList.add("/SFitWeb/sfit/weixinCheckResults");
        postApiList.add("/SFitWeb/sfit/getAliSign");
        postApiList.add("/SFitWeb/sfit/aliCheckResults");
        postApiList.add("/SFitWeb/sfitcmtlk/addComment");
        postApiList.add("/SFitWeb/sfitcmtlk/deleteComment");
        postApiList.add("/SFitWeb/sfitcmtlk/addLike");
        postApiList.add("/SFitWeb/sfitcmtlk/reportComment");
        postApiList.add("/SFitWeb/sfitcmtlk/freezeUser");
        postApiList.add("/SFitWeb/sfitcmtlk/deleteMessage");
        postApiList.add("/SFitWeb/sfit/fillRedeemCode");
        postApiList.add("/SFitWeb/sfit/unlockAction");
        // Paths under /SFitMallWeb share this list with the /SFitWeb ones; the lookups do not tell
        // the prefixes apart.
        postApiList.add("/SFitMallWeb/fitmall/addshopCart");
        postApiList.add("/SFitMallWeb/fitmall/updateshopCart");
        postApiList.add("/SFitMallWeb/fitmall/deleteProduct");
        postApiList.add("/SFitMallWeb/fitmall/accountshopCart");
        postApiList.add("/SFitMallWeb/fitmall/generateOrder");
        postApiList.add("/SFitMallWeb/fitmall/deleteAdress");
        postApiList.add("/SFitMallWeb/fitmall/addeditAdress");
        postApiList.add("/SFitMallWeb/fitmall/deleteOrder");
        postApiList.add("/SFitMallWeb/fitmall/cancelShipping");
        postApiList.add("/SFitMallWeb/fitmall/checkInventory");
        postApiList.add("/SFitWeb/sfit/storeComment");
        postApiList.add("/SFitWeb/sfit/recoveryTraining");
        postApiList.add("/SFitWeb/sfit/recordWeight");
        postApiList.add("/SFitWeb/sfit/jdOrder");
        postApiList.add("/SFitWeb/sfit/jdCheckResults");
        postApiList.add("/SFitWeb/sfit/bindScale");
        postApiList.add("/SFitWeb/sfit/hwCheckResults");
        postApiList.add("/SFitWeb/sfit/getHwSign");
        postApiList.add("/SFitWeb/sfit/payFcoin");
        postApiList.add("/SFitWeb/sfit/changeCusDietary");
        postApiList.add("/SFitWeb/sfit/fillInviteCode");
        postApiList.add("/SFitWeb/sfit/getCusSel");
        postApiList.add("/SFitWeb/sfitphytest/getPhyResult");
        postApiList.add("/SFitWeb/sfit/payFcoin");
        // This path also appears in postNoClearApiList; checkIsNeedClear still returns true for it
        // because that method reads only this list.
        postApiList.add("/SFitWeb/sfit/feedBackCus");
        postApiList.add("/SFitWeb/sfit/checkOppoResults"); // OPPO支付
        postApiList.add("/SFitWeb/sfit/getOppoOrder");
        postApiList.add("/SFitWeb/sfit/zeroPay");       // 激活卡支付
        postApiList.add("/SFitWeb/sfit/getMiOrder");       // 小米订单
        postApiList.add("/SFitWeb/sfit/checkMiResults");       // 小米支付结果
        postApiList.add("/SFitWeb/sfit/uploadUserSwitch"); // 开关值
        postApiList.add("/SFitWeb/sfit/logout"); // 退出登录接口
        postApiList.add("/SFitWeb/sfit/campPause");           // 训练营暂停
        postApiList.add("/SFitWeb/sfit/recoveryCamp");           // 取消
        postApiList.add("/SFitWeb/sfit/genCampDietary");           // 用户生成饮食方案
    }

    /**
     * 产生无需清理缓存的Post API
     */
    private void initNoClearCachePostApi() {
        // Paths here only stop cache reads; checkIsNeedClear returns false for them.
        postNoClearApiList = new ArrayList<>();

        postNoClearApiList.add("/SFitWeb/sfit/exitLogin");
        postNoClearApiList.add("/SFitWeb/sfit/checkVerification");
        postNoClearApiList.add("/SFitWeb/sfit/getVerification");
        postNoClearApiList.add("/SFitWeb/sfit/checkPhoneNumber");
        postNoClearApiList.add("/SFitWeb/sfit/feedback");
        postNoClearApiList.add("/SFitWeb/sfit/getMessageNumber");
        postNoClearApiList.add("/SFitWeb/sfit/checkVersion");
        postNoClearApiList.add("/SFitWeb/sfit/getWelcome");
        postNoClearApiList.add("/SFitWeb/sfit/feedBackCus");
        postNoClearApiList.add("/SFitWeb/sfit/getSystemTime");
        postNoClearApiList.add("/SFitWeb/sfit/getInviteCode");
        postNoClearApiList.add("/SFitWeb/sfitcmtlk/getContentActNumber");
        postNoClearApiList.add("/SFitWeb/sfit/getUserCampComplete"); //训练营是否完成
        postNoClearApiList.add("/SFitWeb/sfit/feedBackAct");
        postNoClearApiList.add("/SFitWeb/sfit/exitPlanReason");
        postNoClearApiList.add("/SFitWeb/sfit/receiveMedal");
        postNoClearApiList.add("/SFitWeb/sfit/getNeceData");
        // Entries are not limited to the /SFitWeb prefix; any exact path string can be listed.
        postNoClearApiList.add("/fitDcApi/sptWxH5Xly/getTrainActId4Resource");
        // 兑吧签名
        postNoClearApiList.add("/SFitWeb/sfitduiba/signSearch");
        // 搜索
        postNoClearApiList.add("/SFitWeb/sfit/getHotSearchWords");
        postNoClearApiList.add("/SFitWeb/sfit/searchTab");

        postNoClearApiList.add("/SFitWeb/sfit/getCusData");

        postNoClearApiList.add("/SFitWeb/sfit/getMessageList");
        postNoClearApiList.add("/SFitWeb/sfit/getStartInfo");

        postNoClearApiList.add("/SFitWeb/sfit/getCouponById");      // 优惠券
        postNoClearApiList.add("/SFitWeb/sfit/getWeekCusPlan");
        postNoClearApiList.add("/SFitWeb/sfit/getSharePoster");      // 分享时获取海报
        postNoClearApiList.add("/SFitWeb/sfit/getCusPayInfo");      // 获取支付后信息
        postNoClearApiList.add("/SFitWeb/sfit/getRecommend");
    }

    private void initClearSpecifyApiFileList()
    {
        // Starts empty; the getter returns whatever this list holds at call time.
        postClearSpecifyApiFileList = new ArrayList<>();

        postNoClearApiList.add("/SFitWeb/sfitphytest/getLessonDet");
        postNoClearApiList.add("/SFitWeb/sfit/getTrainData");
        postNoClearApiList.add("/SFitWeb/sfit/courseRankingList");
    }

    /**
     * Returns this instance's own list, not a copy, so a caller that changes it changes what later
     * callers of this getter see.
     */
    public ArrayList<String> getPostClearSpecifyApiFileList() {
        return postClearSpecifyApiFileList;
    }
}
