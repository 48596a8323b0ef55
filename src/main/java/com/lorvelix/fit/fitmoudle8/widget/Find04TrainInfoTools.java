package com.lorvelix.fit.fitmoudle8.widget;

import android.content.Context;

import com.lorvelix.fit.common.data.VideoInfoData;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.middlelib.MiddleManager;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest.PhysicalPlayTools;

import java.io.File;
import java.util.ArrayList;

/**
 * Helpers of the course and action pages: the unlock state of an action, actions as the player's
 * ActionModel, where a course video lies on the device; and the requests of the course page
 * (details, join and leave, equipment goods) with what it keeps on the device for a course.
 */
public class Find04TrainInfoTools {

    /** What the course page's list rows ask of the page. */
    public interface TrainInfoCustomListener {
        void equipItemClick();

        void trainMusicItemClick();

        void initFinished();

        void changeAction(ActionModel actionModel);

        /** The swap of an action asked for VIP, and the swap closed (the page needs neither). */
        void jumpVipCenter();

        void onDismiss();
    }

    private Context context;
    private FitInterfaceUtils.UIInitListener listener;
    private String strPlanId, strType, individualId;

    public Find04TrainInfoTools() {
    }

    public Find04TrainInfoTools(Context context, FitInterfaceUtils.UIInitListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The course page's tools; context is the page, which hears the results. The customized
     * course's flags are the page's own: the details ask for the course by its id alone.
     */
    public Find04TrainInfoTools(Context context, String planId, String type, boolean isCustomizedExclusive, String customId) {
        this(context, (FitInterfaceUtils.UIInitListener) context);
        this.strPlanId = planId;
        this.strType = type;
    }

    /** 课程详情: the page hears a PlanReformer tagged "0". */
    public void getPlanDet() {
        RequestModel requestModel = new RequestModel();
        requestModel.planId = strPlanId;
        requestModel.flg = "0".equals(strType) ? "0" : "1";
        MiddleManager.getInstance().getFindPresenterImpl(listener, (FitInterfaceUtils.DownLoadListener) context).getPlanInfoWithPlanId(requestModel, context);
    }

    /** 加入 (flg "0") or 退出 (flg "1") the course: the page hears a PlanRecommendReformer. */
    public void joinPlan(String flg) {
        RequestModel requestModel = new RequestModel();
        requestModel.planId = strPlanId;
        requestModel.flg = flg;
        requestModel.planType = "0".equals(strType) ? "0" : "1";
        new PresenterImpl(listener).joinPlan(requestModel, context);
    }

    /** Tells the user the course is now among theirs. */
    public void showAddCourseUI() {
        ToastUtils.makeToast(context, context.getString(R.string.model8_join_success));
    }

    /** 课程器械的商品: no server path serves a course's equipment goods, so the page takes its failure path. */
    public void courseProducts(RequestModel requestModel) {
        listener.getDataFail(null);
    }

    public void setIndividualId(String individualId) {
        this.individualId = individualId;
    }

    /**
     * The rows of the course page: a blank first row (the music, equipment and tab title row),
     * then the actions of every stage. Collapsed, a list of more than 7 rows keeps its first 6.
     */
    public ArrayList<ActionModel> convertData(PlanReformer reformer, boolean collapsed) {
        ArrayList<ActionModel> rows = new ArrayList<>();
        rows.add(new ActionModel());
        if (reformer != null && reformer._individualInfo != null && reformer._individualInfo.pageDataList != null) {
            rows.addAll(reformer._individualInfo.pageDataList);
        }
        return collapsed && rows.size() > 7 ? new ArrayList<>(rows.subList(0, 6)) : rows;
    }

    /** Forgets the course's chosen music when its file is no longer on the device. */
    public void checkCourseBgMusic(String planId) {
        String musicName = SharePreferenceUtils.getCourseBgMusicName(planId);
        if (!StringUtils.isNull(musicName) && !new File(musicName).exists()) {
            SharePreferenceUtils.putCourseBgMusicName(planId, "");
        }
    }

    /**
     * Copies the course's downloaded background music to the music folder; with no music of the
     * course's own, its recommended piece stands for it.
     */
    public void copyDefaultBgToMusicFile(ArrayList<VideoInfoData> musicList, String musicId, String musicName, String categoryId, String url) {
        PhysicalPlayTools.copyDefaultBgToMusicFile(new ArrayList<>(musicList), musicId, musicName, categoryId, url);
    }

    /**
     * Adds the downloaded courses to the ids kept on the device ("a,b,"): the single course's id,
     * or with loadAll the ids of the whole download.
     */
    public void recordDownloadedSingleId(boolean loadAll, ArrayList<String> singleIdList) {
        ArrayList<String> ids = new ArrayList<>();
        if (loadAll) {
            if (singleIdList != null) ids.addAll(singleIdList);
        } else if (!StringUtils.isNull(individualId)) {
            ids.add(individualId);
        }
        String stored = SharePreferenceUtils.getDownLoadedSinglePlanId(context);
        StringBuilder builder = new StringBuilder(stored == null ? "" : stored);
        for (String id : ids) {
            if (!("," + builder + ",").contains("," + id + ",")) builder.append(id).append(",");
        }
        SharePreferenceUtils.putDownLoadedSinglePlanId(context, builder.toString());
    }

    /**
     * An action is open while the server time (yyyy-MM-dd HH:mm:ss) is at or before its unlock
     * end time (milliseconds); an action without one is locked.
     */
    public boolean checkIsUnLock(String systemTime, ResponseModel.ActionData actionData) {
        if (actionData == null || StringUtils.isNull(actionData.endTime) || StringUtils.isNull(systemTime)) return false;
        String now = DateUtils.date2TimeStamp(systemTime, "yyyy-MM-dd HH:mm:ss");
        try {
            return now != null && Long.parseLong(now) <= Long.parseLong(actionData.endTime);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The actions of the library as the action pages show them. */
    public ArrayList<ActionModel> convertActionData(ArrayList<ResponseModel.ActionData> list) {
        if (list == null) return null;
        ArrayList<ActionModel> models = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            ResponseModel.ActionData data = list.get(index);
            ActionModel model = new ActionModel();
            model.actionId = data.actionId;
            model.actionName = data.name;
            model.actionDuration = data.duration;
            model.actionDurationUnit = data.durationUnit;
            model.actionImageURL = data.imageURL;
            model.actionVideoURL = data.actionVideoURL;
            model.actionVoiceURL = data.actionVoiceURL;
            model.originActionId = data.originActionId;
            model.difficultyLevel = data.difficultyLevel;
            model.apparatus = data.apparatus;
            model.apparatusDesc = data.apparatusDesc;
            model.part = data.part;
            model.muscleImage = data.muscleImage;
            model.videoTime = data.videoTime;
            model.videoSize = data.videoSize;
            model.isLike = data.isLike;
            model.endTime = data.endTime;
            model.isWhiteBg = data.isWhiteBg;
            model.isWholeBody = data.isWholeBody;
            model.lrFlg = data.lrFlg;
            model.actDirection = data.actDirection;
            model.olapInfo = data.olapInfo;
            model.indexWithOutRest = index;
            model.lstComment = new ArrayList<>();
            if (data.lstComment != null) {
                for (ResponseModel.ActionData.LstComment comment : data.lstComment) {
                    ActionModel.CommentErrorEntity entity = new ActionModel.CommentErrorEntity();
                    entity.commentTitle = comment.commentTitle;
                    entity.comment = comment.comment;
                    model.lstComment.add(entity);
                }
            }
            model.lstError = new ArrayList<>();
            if (data.lstError != null) {
                for (ResponseModel.ActionData.LstError error : data.lstError) {
                    ActionModel.CommentErrorEntity entity = new ActionModel.CommentErrorEntity();
                    entity.comment = error.comment;
                    model.lstError.add(entity);
                }
            }
            models.add(model);
        }
        return models;
    }

    /** The folder (under the app's video folder) that holds downloaded course videos. */
    public static String convertTrainName() {
        return VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME;
    }

    /** Whether the video of url lies in the folder already. */
    public static boolean checkVideoExists(String folderName, String url) {
        if (StringUtils.isNull(url)) return false;
        return new File(FileUtils.makeLocalFileName(folderName, stripQuery(url))).exists();
    }

    /** Where the downloaded course video of url lies. */
    public static String getAlbumTrainPath(String url) {
        return FileUtils.makeLocalFileName(convertTrainName(), stripQuery(url));
    }

    private static String stripQuery(String url) {
        return url.contains("?") ? url.substring(0, url.lastIndexOf("?")) : url;
    }
}
