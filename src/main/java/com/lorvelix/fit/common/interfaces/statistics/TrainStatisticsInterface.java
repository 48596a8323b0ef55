/*
 * Declares two training statistics hooks, each taking no arguments and returning a String.
 */
package com.lorvelix.fit.common.interfaces.statistics;

public interface TrainStatisticsInterface {

    String recommendCourseAction();

    String trainShortTimeRemind();
}
