/*
 * Keeps one private image string, set by the constructor and read through getLocalImg.
 */
package com.lorvelix.fit.fitmoudle.event;

public class SecSendImgClickEvent
{
  private String localImg;
  
  public SecSendImgClickEvent(String url)
  {
    this.localImg = url;
  }
  
  public String getLocalImg()
  {
    return this.localImg;
  }
}
