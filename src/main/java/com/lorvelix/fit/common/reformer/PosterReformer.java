/*
 * Holds two lists of PosterModel packets, a last update time and two deletion values, with no
 * logic of its own; it is Serializable with a fixed serialVersionUID.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PosterModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PosterReformer extends BaseReformer implements Serializable{
	private static final long serialVersionUID = 1L;
	public String lastUpdateTime;
	public String deletePos;
	public String deleteWm;
	public ArrayList<PosterModel> lstWmPacket;
	public ArrayList<PosterModel> lstPosPacket;
}
