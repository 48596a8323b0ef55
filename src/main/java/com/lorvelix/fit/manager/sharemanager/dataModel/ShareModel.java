/*
 * Carries the text, links and image for a share. The constructor sets every String field to an
 * empty string, so ShareSDKTool.setParamsInfo copies no nulls unless a caller assigns one;
 * disableSSO starts false.
 */
package com.lorvelix.fit.manager.sharemanager.dataModel;

public class ShareModel
{
  public String comment;
  public boolean disableSSO;
  public String imagePath;
  public String imageUrl;
  public String site;
  public String siteUrl;
  public String text;
  public String title;
  public String titleUrl;
  public String url;

  public ShareModel()
  {
    this.title = "";
    this.titleUrl = "";
    this.text = "";
    this.imagePath = "";
    this.imageUrl = "";
    this.url = "";
    this.comment = "";
    this.site = "";
    this.siteUrl = "";
  }
}
