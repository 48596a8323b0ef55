/*
 * Holds one share's values as plain public fields with no behavior: user name and image, training
 * and calorie figures, medal data, share text, title, image and URL, and an integer share target.
 */
package com.lorvelix.fit.manager.sharemanager.dataModel;

public class SendModel
{
  public String backgroundColor;
  public String calorie;
  public int count;
  public String levelText;
  public String medalGetCounts;
  public String medalUrl;
  public String num;
  public String shareImage;
  public String sharePriFlg;
  public String shareText;
  public String shareTitle;
  public int shareTo;
  public String shareUrl;
  public String tagText;
  public String trainDay;
  public String trainNum;
  public String userImg;
  public String userName;
}
