/*
 * Wraps one tag string, stored as given in a public field.
 */
package com.lorvelix.fit.fitmoudle.event;

public class BuyYearVipEvent
{
  public String pageTag;
  
  public BuyYearVipEvent(String tag)
  {
    this.pageTag = tag;
  }
}
