/*
 * Bundles a from-nav flag, a plan id and a GrowingIOVariables reference into one object with
 * public fields set only by the constructor.
 */
package com.lorvelix.fit.fitmoudle.event;

import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

public class ExitTrainEvent
{
  public GrowingIOVariables growingIOVariables;
  public boolean isFromNav;
  public String strPlanId;
  
  public ExitTrainEvent(boolean fromNav, String planId, GrowingIOVariables variables)
  {
    this.isFromNav = fromNav;
    this.strPlanId = planId;
    this.growingIOVariables = variables;
  }
}
