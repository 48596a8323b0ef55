/*
 * Serializable entry used by both teachingScopeList and commentList of CoachInfoModel, with icon,
 * text, name, id and praise-level fields.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class CoachItemModel implements Serializable
{
  public String icon;
  public String desc;
  public String json;
  public String credentials;
  public String name;
  public String coachId;
  public String img;
  public String content;
  public String praiseLevel;
}
