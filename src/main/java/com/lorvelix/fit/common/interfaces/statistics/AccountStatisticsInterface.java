/*
 * Declares account statistics hooks, each taking no arguments and returning a String.
 */
package com.lorvelix.fit.common.interfaces.statistics;

public interface AccountStatisticsInterface {

    //app评级按钮点击
    String appPraiseBtnClick();

    //广告点击
    String statsFitAdClick();
}
