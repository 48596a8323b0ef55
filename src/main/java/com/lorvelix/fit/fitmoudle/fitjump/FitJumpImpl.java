/*
 * Collects the app's navigation calls. Most public methods pack their arguments under fixed extra
 * keys into an Intent and pass it, with a target class name as a string, to the private jump. jump
 * starts the screen, falls back to the error page, and plays the page animation. Optional Bundles
 * are copied in first by extras, so named arguments win over bundle keys. Other methods delegate
 * to VideoEntrance, store a JSON for the home screen, call a method by reflection, or clear push
 * tags.
 */
package com.lorvelix.fit.fitmoudle.fitjump;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.ErrorActivity;
import com.lorvelix.fit.supportlib.push.Push;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 跳转到其他模块页面的入口。目标页面按类名启动，所以本模块编译时不依赖它们（同 VideoEntrance）。
 */
public class FitJumpImpl {

    private static final String FIND04 = "com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity";
    private static final String WEB_URL = "com.lorvelix.fit.business.mine.activity.Mine03WebUrlActivity";
    private static final String NAV_MAIN = "com.lorvelix.fit.business.NavMainActivity";
    private static final String GOODS_INFO = "com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity";
    private static final String SHOP_RECOMMEND_LIST = "com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity";
    private static final String ENERGY_ACTION = "com.lorvelix.fit.fitmoudle9.energy.activity.EnergyActionActivity";

    /**
     * This is created on the first getInstance call and never reset. The class has no instance
     * fields, so sharing it carries no state between callers.
     */
    private static FitJumpImpl instance;

    /**
     * Because it is synchronized, two threads calling at once cannot each build their own
     * instance.
     */
    public static synchronized FitJumpImpl getInstance() {
        if (instance == null)
            instance = new FitJumpImpl();
        return instance;
    }

    /**
     * Starts the named screen with the extras already in intent. A context that is not an Activity
     * (a receiver) starts it in a new task; a screen missing from the app opens the error page.
     */
    private void jump(Context context, String className, Intent intent) {
        // The target is resolved by name within the context's package at runtime, so a wrong or
        // absent class shows up only as the ActivityNotFoundException caught below.
        intent.setClassName(context, className);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK makes
        // the platform throw. An Activity context keeps the new screen in the caller's task.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(e);
            // The error page copies the failed intent's flags, so it also gets NEW_TASK from a
            // non-Activity context, or CLEAR_TOP when a caller set it. None of the original extras
            // are passed on.
            context.startActivity(new Intent(context, ErrorActivity.class).addFlags(intent.getFlags()));
        }
        // This runs both after a normal start and after the error-page fallback.
        AnimationUtil.pageJumpAnim(context, 0);
    }

    private Intent extras(Bundle bundle) {
        // Bundle extras go in before the caller's putExtra calls, so a named argument replaces a
        // same-keyed bundle entry. For example, a bundle holding plan.id "A" called with planId
        // "B" sends "B". A null bundle gives a plain Intent.
        return bundle == null ? new Intent() : new Intent().putExtras(bundle);
    }

    /*************************** 课程详情 ***************************/

    public void taskLimitCourseJump(Context context, String planId, String showJoinBtnFlg, String intentFrom) {
        // single.type is fixed to "0" here. pushJumpTrainInfoActivity takes single.type as an
        // argument and sends no show.join.btn.flg.
        jump(context, FIND04, new Intent().putExtra("single.type", "0").putExtra("plan.id", planId).putExtra("show.join.btn.flg", showJoinBtnFlg).putExtra("intent.from", intentFrom));
    }

    public void pushJumpTrainInfoActivity(Context context, String planId, String singleType, String intentFrom, Bundle bundle) {
        // intent.from is written after the bundle, so the argument overrides any intent.from the
        // bundle carries.
        jump(context, FIND04, extras(bundle).putExtra("single.type", singleType).putExtra("plan.id", planId).putExtra("intent.from", intentFrom));
    }

    /**
     * 定制计划的课程。weekId is not read by the course page.
     */
    public void customizeJumpCourse(Context context, String planId, String showJoinBtnFlg, String customDetailId, String weekId, String customId, String trainableDay,
                                    boolean isFromCustomized, boolean isCustomizedExclusive, boolean isLastCourse, boolean isAllFinished) {
        // These are the course extras plus customized-plan keys: customDetailId under
        // customized.id, customId under base.customized.id, and trainableDay under
        // CUSTOM_PAUSE_DAY. The spelling is.lase.course is shared with fatCampJumpCourseDetail, so
        // renaming it means changing both.
        jump(context, FIND04, new Intent().putExtra("single.type", "0").putExtra("plan.id", planId).putExtra("show.join.btn.flg", showJoinBtnFlg)
                .putExtra("customized.id", customDetailId).putExtra("base.customized.id", customId).putExtra("CUSTOM_PAUSE_DAY", trainableDay)
                .putExtra("is.from.customized", isFromCustomized).putExtra("customized_exclusive", isCustomizedExclusive)
                .putExtra("is.lase.course", isLastCourse).putExtra("is.all.finished", isAllFinished));
    }

    /**
     * 减脂营的课程。weekId is not read by the course page.
     */
    public void fatCampJumpCourseDetail(Context context, String loseFatId, String customDetailId, String planId, String weekId, String showJoinBtnFlg, String trainableDay,
                                        boolean isFromCustomized, boolean isLastCourse, boolean isAllFinished) {
        // Shared values use the same keys as customizeJumpCourse. loseFatId goes under
        // FAT_CAMP_ID, and no base.customized.id or customized_exclusive extra is sent.
        jump(context, FIND04, new Intent().putExtra("single.type", "0").putExtra("plan.id", planId).putExtra("show.join.btn.flg", showJoinBtnFlg)
                .putExtra("FAT_CAMP_ID", loseFatId).putExtra("customized.id", customDetailId).putExtra("CUSTOM_PAUSE_DAY", trainableDay)
                .putExtra("is.from.customized", isFromCustomized).putExtra("is.lase.course", isLastCourse).putExtra("is.all.finished", isAllFinished));
    }

    public void pushJumpTrainListActivity(Context context, String planId, String planMessage, Bundle bundle) {
        // This sends no single.type or intent.from, only the plan id and message on top of any
        // bundle extras.
        jump(context, "com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity", extras(bundle).putExtra("plan.id", planId).putExtra("plan.message", planMessage));
    }

    public void pushJumpTrainCustomizedActivity(Context context) {
        jump(context, "com.lorvelix.fit.business.train.activity.TrainCustomizedActivity", new Intent());
    }

    public void jumpRecomm(Context context) {
        jump(context, "com.lorvelix.fit.business.train.activity.Train22RecommendActivity", new Intent());
    }

    public void jumpSpecialDetailsActivity(Context context, String selectedId) {
        jump(context, "com.lorvelix.fit.business.find.activity.FindSpecialDetailActivity", new Intent().putExtra("selected.id", selectedId));
    }

    public void jumpWholeSearchActivity(Context context, String pageJumpType) {
        jump(context, "com.lorvelix.fit.business.search.WholeSearchActivity", new Intent().putExtra("str.page.jump.type", pageJumpType));
    }

    /*************************** 训练 ***************************/

    /**
     * Week and day numbers are passed for the old customized flow; the current video page reads the
     * rest.
     */
    public void findJumpVideo01Activity(Context context, PlanReformer reformer, String loseId, String weekNum, String dayNum, String baseCustomizedId,
                                        String intentFrom, boolean isFromCustomized, boolean isLast, boolean isFinished) {
        // The reformer is an object extra, so PlanReformer must implement Serializable or
        // Parcelable for a putExtra overload to accept it. The week and day numbers travel as
        // strings.
        jump(context, VideoEntrance.CLASS_NAME_VIDEO01ACTIVITY, new Intent().putExtra("train.model", reformer).putExtra("lose.id", loseId)
                .putExtra("week.num", weekNum).putExtra("day.num", dayNum).putExtra("base.customized.id", baseCustomizedId).putExtra("intent.from", intentFrom)
                .putExtra("from.customized", isFromCustomized).putExtra("is.last", isLast).putExtra("is.finished", isFinished));
    }

    public void findJumpFind07TrainPreviewActivity(Context context, int position, PlanReformer trainModel, ActionModel actionModel) {
        // The call is delegated unchanged to VideoEntrance, so jump's flag and error-page handling
        // are not used here.
        VideoEntrance.jumpFind07TrainPreviewActivity(context, position, trainModel, actionModel);
    }

    public void jumpVideo02FinishActivity(Context context, PlanReformer reformer, int fromActivity, String olapInfo, String baseCustomizedId, boolean isOverOneThirdOfTime) {
        // This is passed straight to VideoEntrance, which gets the same six arguments in the same
        // order.
        VideoEntrance.jumpVideo02FinishActivity(context, reformer, fromActivity, olapInfo, baseCustomizedId, isOverOneThirdOfTime);
    }

    /**
     * 训练海报：page.from "0" opens on the poster side.
     */
    public void jumpTrainPosterActivity(Context context, PlanReformer reformer) {
        // Only reformer._individualInfo is sent, not the whole plan model.
        jump(context, "com.lorvelix.fit.fitmoudle.activity.SharePosterActivity", new Intent().putExtra("page.from", "0").putExtra("data.model", reformer._individualInfo));
    }

    /**
     * "0" opens the day page of the records and "1" the week page. planId is not read there.
     */
    public void pushJumpTrainRecordsActivity(Context context, String planId, String pageIndex) {
        // Integer.parseInt runs before jump, so a null or non-numeric pageIndex throws
        // NumberFormatException and no screen opens. "1" is sent as the int 1.
        jump(context, "com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity", new Intent().putExtra("current.page.index", Integer.parseInt(pageIndex)));
    }

    public void jumpFitnessTest(Context context) {
        jump(context, "com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessTestPreviewActivity", new Intent());
    }

    public void finishJumpSetNotice(Context context) {
        jump(context, "com.lorvelix.fit.business.mine.activity.Mine03SetNoticeActivity", new Intent());
    }

    /**
     * 宣传片：onlyFirstTime skips a film the account has already seen. A downloaded copy plays
     * before the link.
     */
    public void jumpPropagandaActivity(Context context, boolean onlyFirstTime) {
        // With onlyFirstTime set, a played flag returns at once. Without it, the film opens every
        // time.
        if (onlyFirstTime && SharePreferenceUtils.isPropagandaVideoPlay())
            return;
        // The flag is set before playing, even on the forced path. After any call, later
        // onlyFirstTime calls return early.
        SharePreferenceUtils.putPropagandaVideoPlay();
        // userSex "0" picks path index 0. Any other value, including null, picks index 1.
        String filePath = SharePreferenceUtils.getPropagandaFilePath()["0".equals(BaseApplication.userModel.userSex) ? 0 : 1];
        // If no file exists at the local path, the stored URL is used. The activity gets either
        // one under the same propaganda.url key.
        String url = new File(filePath).exists() ? filePath : SharePreferenceUtils.getPropagandaUrl();
        jump(context, "com.lorvelix.fit.fitmoudle.activity.PropagandaFilmActivity", new Intent().putExtra("propaganda.url", url));
    }

    /*************************** 动作库 ***************************/

    public void jumpActionListActivity(Context context) {
        jump(context, "com.lorvelix.fit.fitmoudle8.activity.action_library.ActionClassifyActivity", new Intent());
    }

    public void jumpUnLockAction(Context context) {
        jump(context, "com.lorvelix.fit.fitmoudle8.activity.action_library.ActionUnLockActivity", new Intent());
    }

    public void myLikeActionJumpDetails(Context context, int position, ArrayList<ResponseModel.ActionData> actionList, String systemTime) {
        // The list goes through putExtra's Serializable overload, since ArrayList is Serializable.
        // position is an int index into that list, stored under intent.current.actionModel.
        jump(context, "com.lorvelix.fit.fitmoudle8.activity.action_library.ActionDetailsActivity", new Intent().putExtra("intent.current.actionModel", position)
                .putExtra("original.data", actionList).putExtra("system.time", systemTime));
    }

    /*************************** 挑战、能量 ***************************/

    public void pushJumpChallengeActivity(Context context, String missionId, String missionName, String source, Bundle bundle) {
        // missionId and missionName are written after the bundle, so they override same-named
        // bundle entries.
        jump(context, "com.lorvelix.fit.fitmoudle.task.activity.Task02ChallengeDetailsActivity", extras(bundle).putExtra("missionId", missionId).putExtra("missionName", missionName));
    }

    public void noticeJumpTaskWinnerList(Context context, String missionId) {
        jump(context, "com.lorvelix.fit.fitmoudle.task.activity.Task03ChallengeWinnerListActivity", new Intent().putExtra("missionId", missionId));
    }

    public void jumpEnergyActivity(Context context) {
        // Same target and empty intent as taskJumpEnergyActivity below.
        jump(context, ENERGY_ACTION, new Intent());
    }

    public void taskJumpEnergyActivity(Context context) {
        jump(context, ENERGY_ACTION, new Intent());
    }

    public void pushJumpEnergyDetailActivity(Context context) {
        // The detail page gets no extras, so it cannot be pointed at a particular record from
        // here.
        jump(context, "com.lorvelix.fit.fitmoudle9.energy.activity.EnergyDetailActivity", new Intent());
    }

    /*************************** 内容、评论 ***************************/

    public void pushJumpArticleActivtiy(Context context, String articleUrl, String articleId) {
        // webPage.tag is always "0" from this entry.
        jump(context, "com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity", new Intent().putExtra("article.url", articleUrl)
                .putExtra("article.id", articleId).putExtra("webPage.tag", "0"));
    }

    public void pushBrowseVideoDetailsActivity(Context context, String tpcId) {
        jump(context, "com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity", new Intent().putExtra("tpc.id", tpcId));
    }

    public void jumpCommentList(Context context, String tpcId, String tpcType, String fromType, int commentNum) {
        // This delegates with showInput false, so the list opens without the input.
        jumpCommentList(context, tpcId, tpcType, fromType, commentNum, false);
    }

    /**
     * showInput opens the comment input at once (the write-comment path).
     */
    public void jumpCommentList(Context context, String tpcId, String tpcType, String fromType, int commentNum, boolean showInput) {
        // commentNum goes in as an int extra, and showInput as a boolean.
        jump(context, "com.lorvelix.fit.fitmoudle12.browse.activity.ContentCommentActivity", new Intent().putExtra("tpc.id", tpcId).putExtra("tpc.type", tpcType)
                .putExtra("from.type", fromType).putExtra("comment.num", commentNum).putExtra("show.input", showInput));
    }

    public void jumpMasterListAct(Context context) {
        jump(context, "com.lorvelix.fit.fitmoudle5.activity.MasterClassListActivity", new Intent());
    }

    public void jumpMasterDetailAct(Context context, String lessonId) {
        jump(context, "com.lorvelix.fit.fitmoudle5.activity.MasterClassDetailsActivity", new Intent().putExtra("lesson.id", lessonId));
    }

    /**
     * 伴你运动（我的课程）列表
     */
    public void jumpCourseAct(Context context, String childIndex) {
        // childIndex is sent as a string, not an int.
        jump(context, "com.lorvelix.fit.fitmoudle5.activity.MasterCourseActivity", new Intent().putExtra("child.index", childIndex));
    }

    /*************************** 商城 ***************************/

    public void pushMallGoodsInfoActivity(Context context, String goodsId) {
        jump(context, GOODS_INFO, new Intent().putExtra("goodsid", goodsId));
    }

    public void customerToCommodityInfo(Context context, String proCode) {
        // This uses the same goodsid key as pushMallGoodsInfoActivity, so a product code is read
        // as a goods id.
        jump(context, GOODS_INFO, new Intent().putExtra("goodsid", proCode));
    }

    /**
     * The goods are shown from the JSON, with no request.
     */
    public void courseJumpCommodityInfo(Context context, String goodsJson) {
        // This uses the key goodsjson instead of goodsid, so the two entry styles are told apart
        // by which key is present.
        jump(context, GOODS_INFO, new Intent().putExtra("goodsjson", goodsJson));
    }

    public void courseJumpCommodityList(Context context, String dataJson, ArrayList<String> describe, String title) {
        // describe uses the typed string-list extra, so it is read back with
        // getStringArrayListExtra.
        jump(context, SHOP_RECOMMEND_LIST, new Intent().putExtra("DATA_JSON", dataJson).putStringArrayListExtra("DESCRIBE", describe).putExtra("TITLE", title));
    }

    public void pushShopRecommendListActivity(Context context, String jumpFlg) {
        // This has the same target as courseJumpCommodityList but sends only key.jumpFlg, none of
        // DATA_JSON, DESCRIBE or TITLE.
        jump(context, SHOP_RECOMMEND_LIST, new Intent().putExtra("key.jumpFlg", jumpFlg));
    }

    public void jumpMallRecommendTabActivity(Context context, String id) {
        // The id is sent under the plain key id.
        jump(context, "com.lorvelix.fit.business.nav.activity.ShopMainActivity", new Intent().putExtra("id", id));
    }

    public void pushMineOrderTrackActivity(Context context, String orderId) {
        jump(context, "com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderTrackActivity", new Intent().putExtra("ORDER_ID", orderId));
    }

    public void jumpCouponAct(Context context) {
        jump(context, "com.lorvelix.fit.fitmoudle13.shop.activity.MineCouponActivity", new Intent());
    }

    /*************************** 网页 ***************************/

    /**
     * jumpType is the source reported by the page's statistics.
     */
    public void jumpWebActivity(Context context, String webUrl, String jumpType) {
        // The literal key 跳转类型 is shared with pushJumpWebViewActivtiy, so both must change
        // together.
        jump(context, WEB_URL, new Intent().putExtra("webUrl", webUrl).putExtra("跳转类型", jumpType));
    }

    public void settingJumpWebView(Context context, String shareFlg, String webUrl) {
        // This sends the same two extras as trainerJumpWebView below, with no jump type.
        jump(context, WEB_URL, new Intent().putExtra("share.flg", shareFlg).putExtra("webUrl", webUrl));
    }

    public void trainerJumpWebView(Context context, String shareFlg, String webUrl) {
        jump(context, WEB_URL, new Intent().putExtra("share.flg", shareFlg).putExtra("webUrl", webUrl));
    }

    public void pushJumpWebViewActivtiy(Context context, String title, String webUrl, String describe, String shareFlg, String jumpType, String childIndex) {
        // title is sent under fromFlg, not under a title key.
        jump(context, WEB_URL, new Intent().putExtra("fromFlg", title).putExtra("webUrl", webUrl).putExtra("describe", describe)
                .putExtra("share.flg", shareFlg).putExtra("跳转类型", jumpType).putExtra("childIndex", childIndex));
    }

    /**
     * H5 页面要求的跳转：存下跳转 json，由首页（AppUtils.webJumpCheck）按它跳转。
     */
    public void customizedWebJump(Context context, String jsonType, String jumpJson) {
        try {
            // The stored value is a JSON object with two string fields, jsonType and jumpJson.
            // jumpJson stays a string instead of a nested object.
            AppSharePreferenceUtils.putCustomH5JumpJson(new JSONObject().put("jsonType", jsonType).put("jumpJson", jumpJson).toString());
        } catch (JSONException e) {
            // A failed build is only logged, and nothing from this call is stored.
            LogUtils.e(e);
        }
        // The home screen opens even when storing failed.
        jump(context, NAV_MAIN, new Intent());
    }

    /**
     * Banner 点击：交给 app 层的 AppUtils.customBannerJumpNew（按类名调用）。
     */
    public void customBannerJump(Context context, ResponseModel.CarouselData carouselData, String growingIOType) {
        try {
            // The method is looked up by name on each call and invoked as static with a null
            // target. Any failure, including one thrown inside it, is caught and logged, and this
            // method returns normally.
            Class.forName("com.lorvelix.fit.common.AppUtils").getMethod("customBannerJumpNew", Context.class, ResponseModel.CarouselData.class, String.class)
                    .invoke(null, context, carouselData, growingIOType);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /*************************** 首页、账号 ***************************/

    public void jumpNavMainActivity(Context context, String childIndex) {
        // CLEAR_TOP finishes activities above an existing home screen in the task instead of
        // stacking a second copy.
        jump(context, NAV_MAIN, new Intent().putExtra("childIndex", childIndex).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * 推送、客服消息：跳转 json 已存好，首页打开后按它跳转。
     */
    public void pushJumpNavMainActivity(Context context) {
        // Same as jumpNavMainActivity but with no childIndex extra.
        jump(context, NAV_MAIN, new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * 勋章详情：medalJson is the medal as JSON.
     */
    public void pushMedalActivity(Context context, String medalJson) {
        // Gson parses before jump, so malformed JSON throws and no screen opens. MedalModel must
        // be Serializable or Parcelable for this putExtra to compile.
        jump(context, "com.lorvelix.fit.fitmoudle10.organize.activity.Mine03MedalDetailsActivity", new Intent().putExtra("model", new Gson().fromJson(medalJson, MedalModel.class)));
    }

    public void jumpToLoginActivity(Context context) {
        // The login screen gets no extras and no CLEAR_TOP, so it stacks on the current task.
        jump(context, "com.lorvelix.fit.business.account.activity.Account03LoginActivity", new Intent());
    }

    public void jumpMine03AccountActivity(Context context) {
        jump(context, "com.lorvelix.fit.fitmoudle4.setting.activity.Mine03AccountActivity", new Intent());
    }

    public void findJumpAccount02VideoGuideActivity(Context context) {
        jump(context, "com.lorvelix.fit.business.account.activity.Account02VideoGuideActivity", new Intent());
    }

    /**
     * 退出账号时清除推送标签（登录时由 LoginPresenter 添加）。
     */
    public void exitRemoveTag(Context context) {
        // A new Push is made on each call, and no screen is started.
        new Push().pushClearTag(context);
    }
}
