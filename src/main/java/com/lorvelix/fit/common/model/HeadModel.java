/*
 * Serializable header statistics: training, punch and continuous day counts, last, next, section
 * and total durations, training count, difference, calories and level name, all as strings.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class HeadModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String trainDays;
	public String punchDays;
	public String continuousDays;
	public String lastTrainDuration;
	public String nextTrainDuration;
	public String sectionDuration;
	public String trainNums;
	public String differDuration;
	public String trainDuration;
	public String calorie;
	public String levelName;
	public String olapInfo;
}
