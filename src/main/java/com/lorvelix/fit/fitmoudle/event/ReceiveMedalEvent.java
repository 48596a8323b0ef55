/*
 * Carries a medal type code, plus an optional mission id and Context, through four constructors
 * that each set medalType and leave any field they omit null.
 */
package com.lorvelix.fit.fitmoudle.event;

import android.content.Context;

public class ReceiveMedalEvent
{
  /**
   * The codes are distinct numeric strings from "0" to "11", so compare them with equals rather
   * than ==.
   */
  public static final String ACCOUNT_AWARD = "8";
  public static final String ACTIVE = "11";
  public static final String CHALLENGE = "3";
  public static final String COMMENT = "10";
  public static final String ENERGY = "9";
  public static final String JOIN_COURSES = "5";
  public static final String OPEN_CUSTOM = "6";
  public static final String SHARE = "4";
  public static final String TRAIN_FINISH = "1";
  public static final String TRAIN_FINISH_CUSTOM = "2";
  public static final String TRAIN_TAB = "0";
  public static final String WEIGET_RECORD = "7";
  /**
   * Set only by the constructors that take a Context argument; otherwise null.
   */
  public Context context;
  public String medalType;
  public String missionId;
  
  public ReceiveMedalEvent(String medalType)
  {
    this.medalType = medalType;
  }
  
  public ReceiveMedalEvent(String medalType, Context context)
  {
    this.medalType = medalType;
    this.context = context;
  }
  
  public ReceiveMedalEvent(String medalType, String missionId)
  {
    this.medalType = medalType;
    this.missionId = missionId;
  }
  
  public ReceiveMedalEvent(String medalType, String missionId, Context context)
  {
    this.medalType = medalType;
    this.missionId = missionId;
    this.context = context;
  }
}
