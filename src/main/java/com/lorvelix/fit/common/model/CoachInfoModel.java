/*
 * Serializable coach profile: photo, label, name, profile text, background image, a credentials
 * list, and teaching-scope and comment lists of CoachItemModel.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CoachInfoModel implements Serializable
{
  public String img;
  public String label;
  public String name;
  public String profile;
  public String bgImg;
  public ArrayList<String> credentialslist;
  public ArrayList<CoachItemModel> teachingScopeList;
  public ArrayList<CoachItemModel> commentList;
}
