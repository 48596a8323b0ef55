package com.lorvelix.fit.common.event_transmit.data;

public class EventTransmitModel {

    /**
     * The code is sent as a decimal string. "0" and "999" also occur besides 1–22.
     */
    public String eventFlg;
    //1:开始倒计时
    //2:开始动作
    //3:预览训练
    //4:开始准备
    //5:动作训练开始
    //6:休息提示
    //7:暂停
    //8:继续
    //9:完成训练
    //10:断开连接
    //11:登录成功后返回给UI
    //12:登录失败后返回给UI
    //13:进度
    //14:计时训练时，当前消耗时间
    //15:倒计时期间离开
    //16:APP被系统杀死
    //17:APP连接成功
    //18:下载视频url
    //19:实时心跳
    //20:开始动作的链接
    //21:继续训练
    //22:通知电视初始化
    //999：心跳

    public EventTransmitActionModel acModel;
    /**
     * No converter in EventDataConvert sets this field.
     */
    public String healthAuth;

}
