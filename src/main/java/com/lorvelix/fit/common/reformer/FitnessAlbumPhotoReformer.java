/*
 * Serializable reformer holding an album's FitnessPicModel list in lstAlbum and a strHisotry
 * string, with serialVersionUID fixed at 1.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.FitnessPicModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FitnessAlbumPhotoReformer extends BaseReformer implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public ArrayList<FitnessPicModel> lstAlbum;
	
	public String strHisotry;
}
