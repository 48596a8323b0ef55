/*
 * Holds one action of a single training, such as its title, loop count, cost time, video,
 * equipment and preparation seconds, in private string fields.
 */
package com.lorvelix.fit.common.model;

public class SingleTrainActModel extends BaseModel {
    private String actExpId;
    private String actExpTitle;
    private String comment;
    private String actloop_num;
    private String costTime;
    private String actVideo;
    private String actVideoSimg;
    private String mechTrain;
    private String strCSecs;//准备秒数
    private String trainPart;
    private String degreeDiff;
    private String sDetDispFlg;
    private String strActType = null;
    private String strCSecFlg;
}
