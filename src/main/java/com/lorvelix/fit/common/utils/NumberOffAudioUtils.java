/*
 * Builds asset path strings for training sound cues. Each method returns a fixed path or appends
 * the given number, so getNumAudio(3) gives "Sounds/Number/3". Nothing here checks that the asset
 * exists.
 */
package com.lorvelix.fit.common.utils;

public class NumberOffAudioUtils {

    // 获取空的半拍声音
    public static String getEmptyHalfSound(){
        return "Sounds/emptySound";
    }

    // 报数的声音，num为要报的数字
    public static String getNumAudio(int num){
        return "Sounds/Number/" + num;
    }

    // 开始训练的声音
    public static String getGoAudio(){
        return "Sounds/go";
    }

    // 训练完成的声音
    public static String getFinishAudio(){
        return "Sounds/finish";
    }

    // 休息结束的声音
    public static String getRestEndAudio(){
        return "Sounds/Rest/restEnd";
    }

    // 计次动作开始最后endingTime次倒数时的提示声，如"最后3次"
    public static String getEndingTimeAudioCount(int endingTime){
        return "Sounds/EndingCount/" + endingTime;
    }
}
