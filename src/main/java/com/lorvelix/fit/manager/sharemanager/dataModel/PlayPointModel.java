/*
 * Pairs a code with content; ShareSDKTool passes both to FitAction.temporaryPCB.
 */
package com.lorvelix.fit.manager.sharemanager.dataModel;

public class PlayPointModel
{
  public String code;
  public String content;
}
