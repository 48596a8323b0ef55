/*
 * Serializable summary of a user's curriculum or custom plan: ids, name, images, difficulty,
 * duration, calories, week and day counters, dates, participant count and state flags. Every value
 * except hidNextBtn is a string, so flags such as hasHistoryFlag and cusExpiredFlag carry text
 * codes; hidNextBtn is a boolean that starts false.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CurriculumModel implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String hasHistoryFlag;
  public String hasCusFlag;
  public String curriculumId;
  public String curriculumName;
  public String imageURL;
  public String curriculumImageUrl;
  public String difficultName;
  public String trainDuration;
  public String calorie;
  public String curWeek;
  public String customDays;
  public String stateCode;
  public String planId;
  public String olapInfo;
  public String numberOfParticipants;
  public String endDate;
  public String trainNums;
  public String finishDays;
  public String zeroNum;
  public String curriculumType;
  public String cusExpiredFlag;
  public String zeroLink;
  public String dayType;
  public String courseNumber;
  public String startDate;
  public String noDay;
  public String expiredTitle;
  public boolean hidNextBtn;
}
