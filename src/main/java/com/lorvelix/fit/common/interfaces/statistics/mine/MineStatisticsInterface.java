/*
 * Declares two statistics hooks for the mine area, each taking no arguments and returning a
 * String.
 */
package com.lorvelix.fit.common.interfaces.statistics.mine;

public interface MineStatisticsInterface {

    //训练反馈 上传upload
    String statsTrainFeedBackUp();

    //健康文章点击入
    String statsHealthDietArticleClick();
}
