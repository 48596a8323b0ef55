/*
 * Builds a VersionModel from a response's title, comment, image URL and link URL, and keeps it in
 * _versionModel for the caller.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.VersionModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;

public class VersionReformer extends BaseReformer implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public VersionModel _versionModel ;
	
	/**
	 * Each call replaces _versionModel with a fresh instance. A null baseData throws
	 * NullPointerException.
	 */
	public void dataToVersionReformer(ResponseModel baseData){
		_versionModel = new VersionModel();
		_versionModel.title = baseData.title;
		_versionModel.comment = baseData.comment;
		_versionModel.imageUrl = baseData.imageUrl;
		_versionModel.linkUrl = baseData.linkUrl;
	}

}
