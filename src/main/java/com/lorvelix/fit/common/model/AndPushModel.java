/*
 * Serializable push reminder settings for a user: a reminder time, an on/off flag, seven per-day
 * flags from sunFlg to satFlg, and an input date.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class AndPushModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String remindT;
	public String openFlg;
	public String sunFlg;
	public String monFlg;
	public String tueFlg;
	public String webFlg;
	public String thuFlg;
	public String friFlg;
	public String satFlg;
	public String userId;
	public String inputDate;
}
