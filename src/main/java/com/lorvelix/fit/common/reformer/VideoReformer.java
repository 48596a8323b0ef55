/*
 * Flattens a media response into three lists. videoInfoList holds per-item details, videoList
 * holds each item's link URL in the same order, and singleIdList copies the response's id list.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.data.VideoInfoData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoReformer extends BaseReformer implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public ArrayList<String> videoList ;
	public ArrayList<VideoInfoData> videoInfoList ;
	public ArrayList<String> singleIdList ;	
	
	/**
	 * Both loops walk the response lists directly, so baseData, lstRet and lstPid must be
	 * non-null. An empty response list leaves the matching field as an empty list. Index i of
	 * videoList always matches index i of videoInfoList, because both are appended in the same
	 * iteration.
	 */
	public void dataToVideoReformer(ResponseModel baseData){
		this.videoList = new ArrayList<String>();
		this.videoInfoList = new ArrayList<VideoInfoData>();
		for(ResponseModel.EntMedia entMedia : baseData.lstRet){
			VideoInfoData videoInfoData = new VideoInfoData();
			videoInfoData.linkUrl=entMedia.linkUrl;
			videoInfoData.linkSize=entMedia.linkSize;
			videoInfoData.musicId=entMedia.musicId;
			videoInfoData.musicName=entMedia.musicName;
			videoInfoData.categoryId=entMedia.categoryId;
			videoInfoList.add(videoInfoData);
			this.videoList.add(entMedia.linkUrl);
		}
		this.singleIdList = new ArrayList<String>();
		for(String p:baseData.lstPid){
			this.singleIdList.add(p);
		}
	}

}
