/*
 * Static helpers for the physical test player. They read the music setting, list usable background
 * tracks from the music folder filtered by VIP status, find the selected track, and blend colors.
 * They also convert PhyActModel lists into the PlanReformer/ActionModel shape, and copy default
 * tracks from the train video folder into the music folder. Copied tracks are named as '&'-joined
 * fields, and getBgMusicList, isVipMusic and copyDefaultBgToMusicFile all read that naming to
 * decide whether a track is VIP-only or already copied.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.graphics.Color;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.data.VideoInfoData;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import java.io.File;
import java.util.ArrayList;

public class PhysicalPlayTools {

    public static Long getTotalTimeStartTime(String nTime){
        // The input is trimmed before parsing; a null nTime throws.
        return StringUtils.timeStr2Long(nTime.trim());
    }

    /**
     * 是否打开背景音乐
     */
    public static boolean isMusicOn(){
        // True only when the stored state equals Constant.MUSIC_ON; any other stored value counts
        // as off.
        return Constant.MUSIC_ON == MinesecSharePreUtils.getPhysicalMusicState();
    }

    /**
     * 判断传入的背景音乐出自登录用户还是会员用户
     * @param strInfo 字符串信息
     * @return true为会员 false为非会员
     */
    public static boolean isVipMusic(String strInfo) {

        boolean result = false;

        try {
            // A name counts as VIP only with exactly six '&' fields and "1" last, for example
            // "t&name&c&id&file&1". The five-field names written by copyDefaultBgToMusicFile give
            // false. A null strInfo is caught and also gives false.
            String[] infos = strInfo.split("&");
            if (infos.length == 6 && "1".equals(infos[5])) {
                result = true;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

        return result;
    }

    /**
     * 获取可用的背景音乐
     */
    public static ArrayList<File> getBgMusicList(String defBgMName) {

        File parentFile = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);

        ArrayList<File> turnsMusicList = new ArrayList<>();

        // A missing path or a plain file yields an empty list.
        if (parentFile.isDirectory()) {
            File[] files = parentFile.listFiles();
            if (files == null) {
                return turnsMusicList;
            }
            if (files.length == 0) {
                return turnsMusicList;
            }
            for (File file : files) {
                // VIP users keep every file, and other users keep only non-VIP names; the file
                // whose converted name equals defBgMName is then excluded.
                if("1".equals(BaseApplication.userModel.isVip) || !isVipMusic(file.getName())) {
                    if (!defBgMName.equals(FileUtils.convertBgMusicName(file.getName()))) {
                        turnsMusicList.add(file);
                    }
                }
            }
        }

        return turnsMusicList;
    }

    public static int getSelectedIndex(PhyActReformer reformer){
        int r = -1;
        for(File f : reformer.bgMusicList){
            // Matches by absolute path against currentBgUrl; the result stays -1 when no file
            // matches.
            if(f.getAbsolutePath().equals(reformer.currentBgUrl)){
                r = reformer.bgMusicList.indexOf(f);
                break;
            }
        }

        return r;
    }

    /**
     * 计算从开始颜色值到结束颜色值的渐变过程中，指定百分比的中间色
     *
     * @param beginColor  开始颜色
     * @param endColor    结束颜色
     * @param rate        百分比
     * @return  中间色
     */
    public static int computeGradientColor(int beginColor, int endColor, float rate){
        // rate is clamped to [0,1], so values outside that range give exactly the begin or end
        // color.
        if (rate<0){
            rate =0f;
        }else if (rate >1){
            rate =1f;
        }

        int sa = Color.alpha(beginColor);
        int ea = Color.alpha(endColor);
        int da = ea - sa;

        int sr = Color.red(beginColor);
        int er = Color.red(endColor);
        int dr = er - sr;

        int sg = Color.green(beginColor);
        int eg = Color.green(endColor);
        int dg = eg - sg;

        int sb = Color.blue(beginColor);
        int eb = Color.blue(endColor);
        int db = eb - sb;

        // Each channel is interpolated separately and rounded. For example, from 0xFF000000 to
        // 0xFFFFFFFF at 0.5, each of red, green and blue is round(127.5)=128 and alpha stays 255,
        // giving 0xFF808080.
        int ra = Math.round(sa + da*rate);
        int rr = Math.round(sr + dr*rate);
        int rg = Math.round(sg + dg*rate);
        int rb = Math.round(sb + db*rate);
        return Color.argb(ra, rr, rg, rb);
    }

    /**
     * 将PhyActReformer对象转原有的PlanReformer对象
     * @param allActList List<PhyActModel>
     * @return PlanReformer
     */
    public static PlanReformer convertPlanReformer(ArrayList<PhyActModel> allActList){

        // All actions go, in list order, into one single stage of one plan.
        PlanReformer planReformer = new PlanReformer();

        PlanModel planModel = new PlanModel();

        StageModel stageModel = new StageModel();

        ArrayList<StageModel> stageModelArrayList = new ArrayList<>();

        ArrayList<ActionModel> actionArray = new ArrayList<>();

        for(PhyActModel phyActModel : allActList){
            actionArray.add(PhysicalPlayTools.convertActionModel(phyActModel));
        }

        stageModel.actionArray = actionArray;

        stageModelArrayList.add(stageModel);

        planModel.stageArray = stageModelArrayList;

        planReformer._individualInfo = planModel;

        planModel.olapInfo = "";

        return planReformer;
    }

    /**
     * 将PhyActModel对象转原有的ActionModel对象
     * @param phyActModel PhyActModel
     * @return ActionModel
     */
    public static ActionModel convertActionModel(PhyActModel phyActModel){

        ActionModel actionModel = new ActionModel();

        // Fields are copied one by one; the comment and error lists are rebuilt as new
        // CommentErrorEntity lists.
        actionModel.actionInGroupIndex = phyActModel.actionInGroupIndex;

        actionModel.indexWithOutRest = phyActModel.indexWithOutRest;

        actionModel.actionName = phyActModel.name;

        actionModel.actionType = phyActModel.type;

        actionModel.actionDuration = phyActModel.duration;

        actionModel.actionDurationUnit = phyActModel.durationUnit;

        actionModel.actionImageURL = phyActModel.imageURL;

        actionModel.actionVideoURL = phyActModel.actionVideoURL;

        actionModel.actionVoiceURL = phyActModel.actionVoiceURL;

        actionModel.difficultyLevel = phyActModel.difficultyLevel;

        actionModel.apparatus = phyActModel.apparatus;

        actionModel.part = phyActModel.part;

        actionModel.actionId = phyActModel.actionId;

        actionModel.muscleImage = phyActModel.muscleImage;

        actionModel.videoTime = phyActModel.videoTime;

        actionModel.isLike = phyActModel.isLike;

        actionModel.inputDate = phyActModel.inputDate;

        actionModel.energyActFlag = phyActModel.energyActFlag;

        actionModel.endTime = phyActModel.endTime;

        actionModel.olapInfo = phyActModel.olapInfo;

        ArrayList<ActionModel.CommentErrorEntity> lstComments = new ArrayList<>();

        // lstComment and lstError must be non-null, or these loops throw.
        for(PhyActItemModel commentItem : phyActModel.lstComment){
            ActionModel.CommentErrorEntity commentItemO = new ActionModel.CommentErrorEntity();
            commentItemO.comment = commentItem.comment;
            commentItemO.commentTitle = commentItem.commentTitle;
            lstComments.add(commentItemO);
        }

        actionModel.lstComment = lstComments;

        ArrayList<ActionModel.CommentErrorEntity> lstErrors = new ArrayList<>();

        for(PhyActItemModel errorItem : phyActModel.lstError){
            ActionModel.CommentErrorEntity errorItemO = new ActionModel.CommentErrorEntity();
            errorItemO.comment = errorItem.comment;
            errorItemO.commentTitle = errorItem.commentTitle;
            lstErrors.add(errorItemO);
        }

        actionModel.lstError = lstErrors;

        actionModel.videoSize = phyActModel.videoSize;

        actionModel.voiceSize = phyActModel.voiceSize;

        return actionModel;
    }

    /** 把默认音乐拷贝到本地音乐文件夹 **/
    public static void copyDefaultBgToMusicFile(ArrayList<VideoInfoData> defaultBgList, String strRecId, String strRecName, String strCategoryId, String strRecUrl) {

        // Any exception is logged and ends the whole copy at that point.
        try {

            /**默认背景音乐列表为空时，自动添加一条默认背景音乐资源*/
            if (defaultBgList.size() == 0) {
                // The placeholder entry is added to the caller's own list, so the caller sees it
                // afterwards.
                VideoInfoData defaltVideoData = new VideoInfoData();
                defaltVideoData.musicId = strRecId;
                defaltVideoData.musicName = strRecName;
                defaltVideoData.categoryId = strCategoryId;
                defaltVideoData.linkUrl = strRecUrl;
                defaultBgList.add(defaltVideoData);
            }

            // A separate copy is made so that removing already-copied tracks does not change
            // defaultBgList while it is being iterated below.
            ArrayList<VideoInfoData> resultBgList = new ArrayList<>(defaultBgList);

            File videoFileFolder = new File(VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + convertTrainName() + "/");
            File newFileFolder = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);

            /** 检查本地音乐目录中的音乐资源 **/
            if (newFileFolder.exists()) {

                String[] newMFolderFiles = newFileFolder.list();
                if (newMFolderFiles != null) {

                    for (String f : newMFolderFiles) {

                        // Names with '&' count as already-copied tracks and their entries are
                        // removed from the copy list; names without '&' are deleted from the music
                        // folder.
                        if(f.contains("&")){
                            //已归档的音乐资源，根据音乐名移除对应默认音乐list
                            for(VideoInfoData data : defaultBgList){
                                // A null musicName throws here, which the outer catch turns into
                                // an early end of the whole copy.
                                if(data.musicName.equals(FileUtils.convertBgMusicName(f))){
                                    resultBgList.remove(data);
                                    break;
                                }
                            }
                        } else {
                            //名字不含"&"的音乐资源，删除
                            File ff = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + f);
                            if(ff.exists()){
                                ff.delete();
                            }
                        }
                    }

                }

            }

            /** 检查fitFile里面有无要拷贝的相应资源 **/
            if (videoFileFolder.exists() && resultBgList.size() > 0) {

                File[] videoFolderFiles = videoFileFolder.listFiles();

                if(videoFolderFiles != null){
                    for (File f : videoFolderFiles) {
                        // For each file in the train folder, the first remaining entry whose URL
                        // file name equals the file's name is copied, then the inner loop stops.
                        for(VideoInfoData o : resultBgList){
                            /** 下载到本地的音乐资源地址，以"/"分割，构造出新的名字 去匹配未归档的资源*/
                            if (getUrlName(o.linkUrl).equals(f.getName())) {
                                File newFileFolderF = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);
                                // Makes sure the music path is a directory: a plain file in its
                                // place is deleted first, and mkdir creates only that last folder.
                                if (!newFileFolderF.exists()) {
                                    newFileFolderF.mkdir();
                                } else {
                                    if (!newFileFolderF.isDirectory()) {
                                        newFileFolderF.delete();
                                        newFileFolderF.mkdir();
                                    }
                                }

                                // For example, name "Morning Run", category "3", id "12" and URL
                                // ".../abc.mp3" give "<millis>&Morning^Run&3&12&abc.mp3". The '^'
                                // stands in for spaces, and the five fields mark the track as
                                // non-VIP.
                                String newFileName = System.currentTimeMillis() + "&" + o.musicName.replace(" ", "^")
                                        + "&" + o.categoryId + "&" + o.musicId + "&" + getUrlName(o.linkUrl);

                                File newFile = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + newFileName);

                                FileUtils.copyFolder(f, newFile);

                                break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private static String getUrlName(String strUrl) {

        // Returns the text after the last '/', otherwise the last '&' field, otherwise "". For
        // example, "a/b/c.mp3" gives "c.mp3"; a null or empty URL gives "".
        String result = "";

        try {
            if (StringUtils.isNull(strUrl)) {
                return result;
            }
            if (!StringUtils.isNull(strUrl)) {
                if (strUrl.contains("/")) {
                    result = strUrl.substring(strUrl.lastIndexOf("/") + 1);
                } else if (strUrl.contains("&")) {
                    result = strUrl.split("&")[strUrl.split("&").length - 1];
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }

        return result;
    }

    /**
     * 获取训练资源地址
     */
    public static String getAlbumTrainPath(String videoPath) {
        // Uses convertTrainName as the train folder name.
        return getAlbumTrainPath(convertTrainName(), videoPath);
    }

    /**
     * 获取训练名称
     */
    public static String convertTrainName(){

        // String concatenation turns a null constant into "null" rather than throwing.
        String rName = "" + VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME;

        return rName;
    }

    /**
     * 根据训练名称获取已下载的资源地址
     * @param trainName not null
     * @param videoPath not null
     */
    public static String getAlbumTrainPath(String trainName, String videoPath) {

        // Stays null when the file is absent or the path already contains "/storage".
        String strResult = null;

        String trainPath = VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + trainName + "/";

        if (videoPath.contains("?")) {
            // The query string after the last '?' is dropped before the file name is taken.
            videoPath = videoPath.substring(0, videoPath.lastIndexOf("?"));
        }

        if (!videoPath.contains("/storage")) {
            videoPath = videoPath.substring(videoPath.lastIndexOf("/") + 1);
            File file = new File(trainPath + videoPath);
            if (file.exists()) {
                strResult = file.getAbsolutePath();
            }
        }

        return strResult;
    }
}
