/*
 * Video download info response: ids, link URL, size and music fields, all held as strings with no
 * logic.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;

public class VideoInfoData extends BaseData{

    //视频ID
    public String categoryId;

    //视频下载链接
    public String linkUrl;

    //视频大小
    public String linkSize;

    //音频ID
    public String musicId;

    public String musicName;
}
