package com.lorvelix.fit.fitmoudle8.widget;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.File;
import java.util.ArrayList;

/**
 * Helpers of the course and action pages: the unlock state of an action, actions as the player's
 * ActionModel, and where a course video lies on the device.
 */
public class Find04TrainInfoTools {

    /** What the course page's list rows ask of the page. */
    public interface TrainInfoCustomListener {
        void equipItemClick();

        void trainMusicItemClick();

        void initFinished();

        void changeAction(ActionModel actionModel);
    }

    private Context context;
    private FitInterfaceUtils.UIInitListener listener;

    public Find04TrainInfoTools() {
    }

    public Find04TrainInfoTools(Context context, FitInterfaceUtils.UIInitListener listener) {
        this.context = context;
        this.listener = listener;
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
