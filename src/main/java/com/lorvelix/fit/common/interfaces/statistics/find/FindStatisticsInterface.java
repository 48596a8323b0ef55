/*
 * Declares statistics hooks for the find area, with one method per tracked action. Every method
 * returns a String. Most take no arguments. distributionAction takes a Context, course and plan
 * ids, a finish flag and a source id, while statsTrainInfoMoreFeedBackBtn and trainInfoAction each
 * take a single id.
 */
package com.lorvelix.fit.common.interfaces.statistics.find;

import android.content.Context;

public interface FindStatisticsInterface {
    /*   功能:进入训练的事件统计
     *   参数: 1.courseId（课程id） 2.planId（plan id）3.isFinish:(区分是否完成了) 4.statisticsId:来源 */
    String distributionAction(Context mContext, String courseId, String planId, boolean isFinish, String statisticsId);

    //个性化页面退出
    String statsCustomizedExit();

    //每日推荐item点击入库
    String statsRecommendItemClick();

    //分类里面的相关课程入库
    String statsSingleRelatedCoursesClick();

    //获取sdcard权限
    String statsTakePhotoPermission();

    //训练信息页更多返回到相册的事件
    String statsTrainRecordAlbumClick();

    //训练信息页更多按钮反馈点击
    String statsTrainInfoMoreFeedBackBtn(String id);

    //训练信息页更多按钮反馈点击删除按钮点击
    String statsTrainInfoMoreDeleteClick();

    //课后点击打开相机事件
    String statsTrainFinishCameraClick();

    //查看相片界面的保存的事件
    String statsTrainInfoImgClick();

    //课后反馈按钮点击事件
    String statsTrainFinishFeedBackBtn();

    //课程详情课后反馈点击事件
    String statsTrainListMoreFeedBackBtn();

    //推送点击事件
    String statsGeTuiNoticeClick();

    //课后分享-保存本地
    String statsSaveLocalClick();

    //课后分享-印象发布
    String statsPublishFinishBtnClick();

    String statsPlanRelatedCoursesClick();

    /**
     * Declared separately from statsPlanRelatedCoursesClick, so the two are distinct hooks that
     * callers choose between.
     */
    String statsPlanRelatedCoursesClick02();

    //视频下载完成事件
    String statsVideoDownLoadFinish();

    String statsRelatedCoursesItemClick();

    String trainInfoAction(String courseId);
}
