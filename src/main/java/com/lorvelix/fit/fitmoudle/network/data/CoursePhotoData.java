package com.lorvelix.fit.fitmoudle.network.data;

import java.io.Serializable;

/**
 * 训练完成拍照的课程信息 ("course.info"): what the data watermarks print on a photo taken after a
 * workout.
 */
public class CoursePhotoData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String strTrainName;
    public String strTrainInfo;
    /** The workout's end time; without it a photo has no data watermark. */
    public String strMoveTime;
    /** 打卡天数 */
    public String punchDays;
    /** 连续打卡天数 */
    public String continuousDays;
}
