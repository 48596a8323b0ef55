package com.lorvelix.fit.common.event_transmit.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A single payload shared by every event code. Each converter sets only its own fields, and the
 * rest stay null.
 */
public class EventTransmitActionModel implements Serializable {

    /**
     * 共用
     */
    public String acName;
    public String nextActName;//下一个动作名称
    public String url;//动作视频地址

    /*在开始倒计时*/
    public String countdownT;//倒计时时间
    public String isPlayNum;//是否播放数字的语音

    /*训练开始*/
    public String acType;//0:计数，1：计时
    public String acCnt;//当前动作次数
    public String acTotalCnt;//动作总次数
    public String actVoiceUrl;//本次要播放的动作名语音地址
    public String actIndexType;

    /*休息提示*/
    public String restHint;//休息提示

    /*完成训练*/
    public String fitTotalDuration;//训练总时长
    public String acCalorie;//卡路里消耗量
    public String averHeartRate; // 平均心率
    public String maxHeartRate; // 最高心率

    /*当前训练时间*/
    public String fitDuration;//训练时长

    public String heartRate;//实时心跳

    public String rollbackStop;//离开时，是否有回退动作

    /**
     * Set only by the finish message, as the decimal text of an int.
     */
    public String randomIndex;

    public ArrayList<String> urlList;//预加载需要的url

    public String trainSource;//训练来源

    public String isFirst;
    public String isLast;
    /**
     * Set only by the training-time message (flag 14). Every other message keeps the default
     * false.
     */
    public boolean stopFlag = false;

    public String acProgress;//进度
    public String maxProgress;//最大进度
}
