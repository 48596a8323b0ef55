/*
 * Download payload: three string lists of link ids, URLs and sizes, a list of music video info,
 * and the CustomUrlEntity list that CustomizeData also holds as lstRet.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.data.VideoInfoData;
import com.lorvelix.fit.common.model.CustomizeModel;

import java.io.Serializable;
import java.util.ArrayList;

public class DownLoadReformer extends BaseReformer implements Serializable
{
    public ArrayList<String> linkIds;
    public ArrayList<String> linkUrls;
    public ArrayList<String> linkSizes;
    public ArrayList<VideoInfoData> musicInfoList;

    //下载数据列表
    public ArrayList<CustomizeModel.CustomUrlEntity> lstRet;
}
