/*
 * Fetches master-class data and hands the parsed result to the screen's listener. The four public
 * methods only pick the endpoint, the ids to send and the model type. request sends the call
 * through FitRxRequest and parses the string answer with FitGson into that type, or passes a
 * message to getDataFail.
 */
package com.lorvelix.fit.fitmoudle5.presenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle5.model.LessonListModel;
import com.lorvelix.fit.fitmoudle5.model.LessonModel;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;

import rx.Subscriber;

/**
 * 大师课的请求：全部课程、我的课程（学过的）、课程详情、小节详情。Results reach the listener as
 * LessonListModel, LessonModel or LessonModel.SectionModel.
 */
public class MasterPresenter {

    private final FitInterfaceUtils.UIInitListener listener;

    public MasterPresenter(FitInterfaceUtils.UIInitListener listener) {
        this.listener = listener;
    }

    public void getAllLesson(Context context) {
        request(context, EnumConstant.FitUrl.GetAllLesson, new RequestModel(), LessonListModel.class);
    }

    public void getUserLesson(Context context) {
        request(context, EnumConstant.FitUrl.GetUserLesson, new RequestModel(), LessonListModel.class);
    }

    public void getLessonDet(Context context, String lessonId) {
        // Class details need only the class id; section details, below, send both ids.
        RequestModel model = new RequestModel();
        model.lessonId = lessonId;
        request(context, EnumConstant.FitUrl.GetLessonDet, model, LessonModel.class);
    }

    public void getLesSectionDet(Context context, String lessonId, String sectionId) {
        RequestModel model = new RequestModel();
        model.lessonId = lessonId;
        model.sectionId = sectionId;
        request(context, EnumConstant.FitUrl.GetLesSectionDet, model, LessonModel.SectionModel.class);
    }

    /**
     * type decides what the listener receives (LessonListModel, LessonModel or
     * LessonModel.SectionModel), matching the type each screen checks for.
     */
    private <T> void request(Context context, EnumConstant.FitUrl url, RequestModel model, final Class<T> type) {
        FitRxRequest.getRequest(new ReformerImpl().getURL(url), model, context).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error without text gets a fixed poor-network message, so the screen always
                // gets a String to show.
                listener.getDataFail(StringUtils.isNull(e.getMessage()) ? "网络状态不佳，请检查" : e.getMessage());
            }

            @Override
            public void onNext(String json) {
                // A body flagged by StringUtils.isNull is parsed as "{}", so the listener gets an
                // object with unset fields rather than null. For example, an empty list answer
                // leaves lstLesson null, and showLessons then shows the empty view.
                listener.getDataSuccess(FitGsonFactory.create().fromJson(StringUtils.isNull(json) ? "{}" : json, type));
            }
        });
    }
}
