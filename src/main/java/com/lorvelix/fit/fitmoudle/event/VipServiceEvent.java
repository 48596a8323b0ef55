/*
 * Has two string fields and no constructor, so both stay null until assigned directly.
 */
package com.lorvelix.fit.fitmoudle.event;

public class VipServiceEvent
{
  public String isPayVip;
  public String isVipYear;
}
