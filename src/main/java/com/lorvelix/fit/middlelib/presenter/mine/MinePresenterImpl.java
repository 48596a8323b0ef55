package com.lorvelix.fit.middlelib.presenter.mine;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.presenter.mine.MinePresenterInterface;
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.NoticeWeekModel;
import com.lorvelix.fit.common.model.PersonalCoachModel;
import com.lorvelix.fit.common.reformer.CollectReformer;
import com.lorvelix.fit.common.reformer.HealthAndDietReformer;
import com.lorvelix.fit.common.reformer.LoginReformer;
import com.lorvelix.fit.common.reformer.MedalReformer;
import com.lorvelix.fit.common.reformer.MessageReformer;
import com.lorvelix.fit.common.reformer.NoticeReformer;
import com.lorvelix.fit.common.reformer.PersonalCoachReformer;
import com.lorvelix.fit.common.reformer.RankReformer;
import com.lorvelix.fit.common.reformer.StoreCommentReformer;
import com.lorvelix.fit.common.reformer.TrainDetialsReformer;
import com.lorvelix.fit.common.reformer.TrainPhotoReformer;
import com.lorvelix.fit.common.reformer.TrainReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.XUtilDB;
import com.lorvelix.fit.common.model.AndPushModel;
import com.lorvelix.fit.supportlib.http.reformer.VipCommodityReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.VipHistReformerImpl;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;
import com.lorvelix.fit.uicommon.R;

import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.common.util.KeyValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.MineReformer;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.minepresenter.commender.WeightCommender;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.fitmoudle.event.DelFitnessPhotoEvent;
import com.lorvelix.fit.supportlib.http.reformer.FitnessPicReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * The user's own profile for the base layer: read it, change it, log out. Results reach view
 * ("Y" or the new UserModel); view may be null.
 */
public class MinePresenterImpl implements MinePresenterInterface {

    private FitInterfaceUtils.UIInitListener view;
    private ApiInterface apiInterface;
    private WeightCommender weightCommender;

    public MinePresenterImpl(FitInterfaceUtils.UIInitListener view, ApiInterface apiInterface) {
        this.view = view;
        this.apiInterface = apiInterface;
    }

    /**
     * 获取用户信息: the answer replaces BaseApplication.userModel (still logged in) and reaches
     * view.
     */
    public void getUserInfo(Context context) {
        apiInterface.getUserInfo(context).subscribe(new UserSubscriber(false));
    }

    /**
     * 修改用户信息: only the fields set in model change; the server's copy of the user comes back.
     * view hears the server's recommendation (PlanRecommendReformer) and then "Y".
     */
    public void updateUserInfo(RequestModel model, Context context) {
        apiInterface.updateUserInfo(model, context).subscribe(new UserSubscriber(true));
    }

    /**
     * 退出登录: tells the server; the caller has already cleared the local account.
     */
    public void exitLogin(Context context) {
        apiInterface.exitLogin(context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (view != null) view.getDataSuccess("Y");
            }
        });
    }

    private class UserSubscriber extends Subscriber<ResponseModel> {
        private final boolean answerY;

        UserSubscriber(boolean answerY) {
            this.answerY = answerY;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (view != null) view.getDataFail(e.getMessage());
        }

        @Override
        public void onNext(ResponseModel responseModel) {
            if (responseModel.mineinfo != null && !StringUtils.isNull(responseModel.mineinfo.userId)) {
                boolean isLogin = BaseApplication.userModel.isLogin;
                BaseApplication.userModel = responseModel.mineinfo;
                BaseApplication.userModel.isLogin = isLogin;
            }
            if (view == null) return;
            if (answerY) {
                PlanRecommendReformer reformer = new PlanRecommendReformer();
                reformer.dataToPlanRecommendReformer(responseModel);
                view.getDataSuccess(reformer);
            }
            view.getDataSuccess(answerY ? "Y" : BaseApplication.userModel);
        }
    }

    /** Opens the device's daily weight table. */
    public void checkWeightCommender() {
        if (weightCommender == null) weightCommender = new WeightCommender();
    }

    /** Whether today's weight is already in the daily weight table. */
    public Boolean checkTodayWeight() {
        checkWeightCommender();
        return weightCommender.selectWeightCount(DateUtils.getCurDateTime01()) > 0;
    }

    /** 录入当日本地体重: one row per day, updated when it exists. */
    public void setTodayWeight(String weight) {
        checkWeightCommender();
        String today = DateUtils.getCurDateTime01();
        if (weightCommender.selectWeightCount(today) > 0) {
            weightCommender.updateWeightToday(today, weight);
        } else {
            weightCommender.addWeightToday(today, weight);
        }
    }

    /**
     * 红点数字 (notices, comments, likes, orders, the newest coupon): view hears a MineReformer.
     */
    public void getMessageNumber(RequestModel requestModel, Context context) {
        apiInterface.getMessageNumber(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (view == null || responseModel == null) return;
                MineReformer reformer = new MineReformer();
                reformer.messageModel = FitGsonFactory.create().fromJson(responseModel.strDataJson, MessageModel.class);
                view.getDataSuccess(reformer);
            }
        });
    }

    /**
     * 获取训练等级: view hears the ResponseModel (levelName, trainDuration, levelDuration,
     * levelDurationText, lstLevel), or the error's message.
     */
    public void getLevel(Context context) {
        apiInterface.getLevel(context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (view != null) view.getDataSuccess(responseModel);
            }
        });
    }

    /**
     * 体态相册: one page of the user's photos of one photoType ("0" check-in, "1" body), grouped by
     * month, from the cursor recordDate ("" for the first page). view hears a
     * FitnessAlbumPhotoReformer, or null when the page is empty.
     */
    public void getTrainPhotoAlbum(RequestModel requestModel, Context context) {
        apiInterface.getHttpNoCache(new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainPhotoAlbum), context, view, new FitnessPicReformerImpl(), requestModel);
    }

    /**
     * 删除照片 (imgId): view hears "Y", and the album pages hear a DelFitnessPhotoEvent.
     */
    public void deleteTrainPhoto(final RequestModel requestModel, Context context) {
        apiInterface.deleteTrainPhoto(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                EventBus.getDefault().post(new DelFitnessPhotoEvent(requestModel.photoType, requestModel.imgId));
                if (view != null) view.getDataSuccess("Y");
            }
        });
    }

    public void setMinePresenter(FitInterfaceUtils.UIInitListener view, ApiInterface apiInterface) {
        this.view = view;
        this.apiInterface = apiInterface;
    }

    /** Hands view what answer makes of the server's reply, or the error's message. */
    private interface Answer {
        Object of(ResponseModel responseModel);
    }

    private void answer(Observable<ResponseModel> request, final Answer answer) {
        request.subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                Object result = answer.of(responseModel);
                if (view != null) view.getDataSuccess(result);
            }
        });
    }

    /** 我的收藏: view hears a CollectReformer. */
    public void getCollect(Context context) {
        answer(FitRxRequest.createJsonRequest(0, "/SFitWeb/sfit/getCollect", new RequestModel(), context), r -> {
            CollectReformer reformer = new CollectReformer();
            reformer.dateToCollectreformer(r);
            return reformer;
        });
    }

    /**
     * 私教助理: the coach's messages for the page that opened the chat (from, title, planID); they
     * are kept in the chat table and view hears a PersonalCoachReformer.
     */
    public void getDataWithWelcome(final Context context, String from, String title, String planID) {
        RequestModel requestModel = new RequestModel();
        requestModel.flag = from;
        requestModel.comment = title;
        requestModel.planId = planID;
        answer(apiInterface.ptFeedbackResource(requestModel, context), r -> coachReformer(context, r));
    }

    private PersonalCoachReformer coachReformer(Context context, ResponseModel responseModel) {
        PersonalCoachReformer reformer = new PersonalCoachReformer();
        reformer.dateToCoachReformer(context, responseModel);
        XUtilDB.getInstance().addInfo(reformer._coachArray);
        return reformer;
    }

    /** 聊天记录 from the chat table, oldest first: the last 20, or (num an id) the 20 before it. */
    public ArrayList<PersonalCoachModel> getHistoryInfo(int num) {
        ArrayList<PersonalCoachModel> list = new ArrayList<>();
        try {
            Selector selector = XUtilDB.getInstance().getDBSelector(PersonalCoachModel.class).where("userId", "=", BaseApplication.userModel.userId);
            if (num != -1) selector.and("id", "<", num);
            List found = selector.orderBy("id", true).limit(20).findAll();
            if (found != null) list.addAll(found);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        Collections.reverse(list);
        return list;
    }

    /** 修改旧数据: the sent message's new state replaces the one shown (same lastUpdateTime). */
    public void updateToNewInfo(ArrayList<PersonalCoachModel> list, PersonalCoachModel model) {
        for (PersonalCoachModel item : list) {
            if (item == model || (item.lastUpdateTime != null && item.lastUpdateTime.equals(model.lastUpdateTime) && Constant.STR_1.equals(item.userType))) {
                item.sendState = model.sendState;
                item.imageURL = model.imageURL;
            }
        }
    }

    /** Medal colour index: 0 continuous days (MED03), 1 training times (MED02), 2 the others. */
    public int getBackgroundColor(String medalType) {
        return "MED03".equals(medalType) ? 0 : "MED02".equals(medalType) ? 1 : 2;
    }

    /**
     * 发送给私教: view hears the message with sendState 0 (sent, kept in the chat table), or
     * through getDataFail with sendState 2.
     */
    public void sendFeed(final PersonalCoachModel model, Context context) {
        RequestModel requestModel = new RequestModel();
        requestModel.contentType = model.contentType;
        requestModel.comment = model.comment;
        requestModel.imageURL = model.localImageURL;
        requestModel.lastUpdateTime = model.lastUpdateTime;
        apiInterface.ptFeedbackReq(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                model.sendState = Constant.STR_2;
                if (view != null) view.getDataFail(model);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                model.sendState = Constant.STR_0;
                XUtilDB.getInstance().addInfo(model);
                if (view != null) view.getDataSuccess(model);
            }
        });
    }

    /** 重新发送 the message at position of list. */
    public void reSendFeed(Context context, ArrayList<PersonalCoachModel> list, int position) {
        PersonalCoachModel model = list.get(position);
        model.sendState = Constant.STR_1;
        sendFeed(model, context);
    }

    /** Removes one message from the chat table. */
    public void deleteCoach(PersonalCoachModel model) {
        XUtilDB.getInstance().deletInfo(PersonalCoachModel.class, WhereBuilder.b("id", "=", model.id));
    }

    /** 绑定手机号 (phone, code, password): view hears a LoginReformer tagged "1". */
    public void addPhoneNumber(RequestModel requestModel, Context context) {
        answer(apiInterface.addPhoneNumber(requestModel, context), r -> loginReformer("1"));
    }

    private LoginReformer loginReformer(String tag) {
        LoginReformer reformer = new LoginReformer();
        reformer.tag = tag;
        return reformer;
    }

    /** Whether the two new passwords are allowed and the same; else a toast says why. */
    public boolean password(String password, String confirm, Context context) {
        String fault = !StringUtils.checkPassword(password) || !StringUtils.checkPassword(confirm) ? "密码仅支持数字，英文字母，下划线或横线"
                : !password.equals(confirm) ? "密码不一致，请重新输入" : null;
        if (fault != null) ToastUtils.makeToast(context, fault);
        return fault == null;
    }

    /** 修改密码: view hears "Y". */
    public void setPassword(RequestModel requestModel, Context context) {
        answer(apiInterface.setPassword(requestModel, context), r -> "Y");
    }

    /** 意见反馈: view hears "Y". */
    public void feedback(RequestModel requestModel, Context context) {
        answer(apiInterface.feedback(requestModel, context), r -> "Y");
    }

    /** 设备信息 for push: nobody hears the answer. */
    public void setGenDevReq(Context context) {
        apiInterface.genDevReq(new RequestModel(), context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseModel responseModel) {
            }
        });
    }

    /**
     * 消息列表 of requestModel.messageType; flag "0" asks for the page after the last message of
     * list, "1" for the newest. view hears a MessageReformer.
     */
    public void getMessageList(RequestModel requestModel, String flag, List<Object> list, Context context) {
        requestModel.flag = flag;
        Object last = list == null || list.isEmpty() ? null : list.get(list.size() - 1);
        requestModel.historyId = "0".equals(flag) && last instanceof com.lorvelix.fit.common.model.MessageModel ? ((com.lorvelix.fit.common.model.MessageModel) last).msgId : "";
        answer(apiInterface.getMessageList(requestModel, context), r -> {
            MessageReformer reformer = new MessageReformer();
            reformer.dateToMessagereformer(r);
            reformer.isArrowedFrash = "1".equals(flag);
            return reformer;
        });
    }

    /** 照片详情 (historyId): view hears a TrainPhotoReformer. */
    public void getTrainPhoto(RequestModel requestModel, Context context) {
        answer(apiInterface.getTrainPhoto(requestModel, context), r -> {
            TrainPhotoReformer reformer = new TrainPhotoReformer();
            reformer.dateToPlanReformer(r);
            return reformer;
        });
    }

    /** 获取验证码: view hears a LoginReformer tagged "0". */
    public void getPhoneCode(RequestModel requestModel, Context context) {
        answer(apiInterface.getVerification(requestModel, context), r -> loginReformer("0"));
    }

    /** 验证手机号和密码: view hears "Y". */
    public void checkPhoneNumber(RequestModel requestModel, Context context) {
        answer(apiInterface.checkPhoneNumber(requestModel, context), r -> "Y");
    }

    /** 勋章: view hears a MedalReformer. */
    public void getMedalSuccess(Context context) {
        answer(apiInterface.getMedal(context), r -> {
            MedalReformer reformer = new MedalReformer();
            reformer.dateToMedalReformer(r);
            return reformer;
        });
    }

    /** 等级: view hears a RankReformer. */
    public void getRankSuccess(Context context) {
        answer(apiInterface.getLevel(context), r -> {
            RankReformer reformer = new RankReformer();
            reformer.dataToRankReformer(r);
            return reformer;
        });
    }

    /** 训练记录 from the cursor lastId, its months numbered from monthIndex: a TrainReformer. */
    public void getTrainRecord(String lastId, Context context, final int monthIndex) {
        RequestModel requestModel = new RequestModel();
        requestModel.historyId = lastId;
        answer(apiInterface.getTrainRecord(requestModel, context), r -> {
            TrainReformer reformer = new TrainReformer();
            reformer.dateToPlanReformer(r, monthIndex);
            return reformer;
        });
    }

    /** 训练详情 of one workout: view hears a TrainDetialsReformer. */
    public void getTrainDetails(RequestModel requestModel, Context context) {
        answer(apiInterface.getTrainDetails(requestModel, context), r -> {
            TrainDetialsReformer reformer = new TrainDetialsReformer();
            reformer.dateToTrainDetialsReformer(r);
            return reformer;
        });
    }

    /** 运动和饮食资讯: view hears a HealthAndDietReformer. */
    public void getHealthAndDiet(RequestModel requestModel, Context context) {
        answer(apiInterface.getHealthAndDiet(requestModel, context), r -> {
            HealthAndDietReformer reformer = new HealthAndDietReformer();
            reformer.dateToHealthAndDietformer(r);
            return reformer;
        });
    }

    /**
     * 补偿化数据: the coach's messages since the last one kept; view hears the whole chat
     * (getHistoryInfo(-1)) with them.
     */
    public void getNewResource(final Context context, String setFlg) {
        RequestModel requestModel = new RequestModel();
        requestModel.flag = setFlg;
        requestModel.lastUpdateTime = SharePreferenceUtils.getChatLastTime(context);
        answer(apiInterface.ptFeedbackResource(requestModel, context), r -> {
            coachReformer(context, r);
            return getHistoryInfo(-1);
        });
    }

    /** Statistics: the service can't be had here, the event is only logged. */
    public void statsHealthDietArticleClick(String title) {
        LogUtils.d("statsHealthDietArticleClick", title);
    }

    /** getMessageNumber with no page's request. */
    public void getMessageNumberC() {
        getMessageNumber(new RequestModel(), BaseApplication.appliContext);
    }

    /** Number of training reminders kept. */
    public long getNoticeCount() {
        return XUtilDB.getInstance().getCount(XUtilDB.getInstance().getDBSelector(NoticeModel.class));
    }

    /** Keeps these training reminders in place of the old ones. */
    public void setNoticeItems(List<NoticeModel> list) {
        XUtilDB.getInstance().deletInfo(NoticeModel.class);
        XUtilDB.getInstance().addInfo(list);
    }

    /** A reminder at time, on, every day of the week. */
    public NoticeModel getDefaultModel(String time) {
        NoticeModel model = new NoticeModel();
        model.noticeTime = time;
        model.noticeOnOff = Constant.STR_1;
        model.weekList = new ArrayList<>();
        int[] days = {R.string.common_124, R.string.common_125, R.string.common_126, R.string.common_127, R.string.common_128, R.string.common_129, R.string.common_099};
        for (int day : days) {
            NoticeWeekModel week = new NoticeWeekModel();
            week.day = StringUtils.getStringResources(day);
            week.showOnOff = Constant.STR_1;
            model.weekList.add(week);
        }
        return model;
    }

    /** 训练提醒 from the server: kept, and view hears the NoticeReformer. */
    public void getNoticeItemsInfo() {
        answer(apiInterface.getNoticeInfo(), r -> {
            NoticeReformer reformer = new NoticeReformer();
            reformer.changePushInfo(r);
            setNoticeItems(reformer.noticeList);
            return reformer;
        });
    }

    /** The first count reminders kept. */
    public ArrayList<NoticeModel> getNoticeItems(int count) {
        ArrayList<NoticeModel> list = new ArrayList<>();
        try {
            List found = XUtilDB.getInstance().getDBSelector(NoticeModel.class).limit(count).findAll();
            if (found != null) list.addAll(found);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return list;
    }

    /** The reminders as the server's JSON list (the fields NoticeReformer reads back). */
    public String standbyPushInfo(List<NoticeModel> list) {
        ArrayList<AndPushModel> push = new ArrayList<>();
        for (NoticeModel notice : list) {
            AndPushModel model = new AndPushModel();
            model.userId = notice.userId;
            model.openFlg = notice.noticeOnOff;
            model.remindT = notice.noticeTime;
            ArrayList<NoticeWeekModel> w = notice.weekList;
            if (w != null && w.size() == 7) {
                model.monFlg = w.get(0).showOnOff;
                model.tueFlg = w.get(1).showOnOff;
                model.webFlg = w.get(2).showOnOff;
                model.thuFlg = w.get(3).showOnOff;
                model.friFlg = w.get(4).showOnOff;
                model.satFlg = w.get(5).showOnOff;
                model.sunFlg = w.get(6).showOnOff;
            }
            push.add(model);
        }
        return FitGsonFactory.create().toJson(push);
    }

    /** Sends the reminders (type as the server's ceP8); once taken they are kept, view hears "Y". */
    public void saveNoticeItemsInfo(Context context, RequestModel requestModel, final List<NoticeModel> list, String type) {
        requestModel.json = standbyPushInfo(list);
        answer(apiInterface.upNoticeInfo(requestModel, type), r -> {
            setNoticeItems(list);
            return "Y";
        });
    }

    /** BMI of weight (kg) and height (cm), one decimal; "" when either is missing. */
    public String getPersonalBMI(String weight, String height) {
        float w = StringUtils.string2Float(weight), h = StringUtils.string2Float(height) / 100f;
        return w <= 0 || h <= 0 ? "" : String.format(java.util.Locale.ROOT, "%.1f", w / (h * h));
    }

    /** 会员记录: view hears a VipHistReformer. */
    public void getVipHist(Context context, RequestModel requestModel) {
        apiInterface.getHttpNoCache(new ReformerImpl().getURL(EnumConstant.FitUrl.GetVipHist), context, view, new VipHistReformerImpl(), requestModel);
    }

    /** 应用评价: view hears a StoreCommentReformer, result "Y" once the server took it. */
    public void storeComment(Context context, RequestModel requestModel) {
        answer(FitRxRequest.createJsonRequest(1, "/SFitWeb/sfit/storeComment", requestModel, context), r -> {
            StoreCommentReformer reformer = new StoreCommentReformer();
            reformer.result = "Y";
            return reformer;
        });
    }

    /** 会员套餐: view hears a VipCommodityReformer. */
    public void getVipCommodity(Context context, RequestModel requestModel) {
        apiInterface.getHttpNoCache(new ReformerImpl().getURL(EnumConstant.FitUrl.GetVipCommodity), context, view, new VipCommodityReformerImpl(), requestModel);
    }

    /** Statistics: the service can't be had here, the event is only logged. */
    public void statsTrainFeedBackUp(String feedback, String planId) {
        LogUtils.d("statsTrainFeedBackUp", feedback + "|" + planId);
    }

    /** 体重记录 (from requestModel.recordDate): view hears the ResponseModel (lstWeight). */
    public void getWeight(RequestModel requestModel, String mDate, String lanId, Context context) {
        answer(apiInterface.getWeight(requestModel, context), r -> r);
    }
}
