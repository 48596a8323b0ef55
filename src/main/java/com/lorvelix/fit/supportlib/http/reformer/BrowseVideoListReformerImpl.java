/*
 * Builds a BrowseVideoListReformer from a video browse reply: hashtag categories, this week's
 * videos flattened into one list, the paging flag, and videos of other categories. The string
 * overload parses the JSON with the shared Gson. It then calls the BaseData overload with
 * isRefresh forced to false. All three lists are always assigned and are empty rather than null
 * when the reply lacks them.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.BrowseData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.BrowseItemEntity;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

public class BrowseVideoListReformerImpl implements ReformerInterface {
    @Override
    public String getURL(EnumConstant.FitUrl fitCode) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitCode) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String key, String value, boolean isRefresh) {
        Gson gson = FitGsonFactory.create();
        BrowseData data = gson.fromJson(value, BrowseData.class);
        // The caller's isRefresh is not passed on; false is used instead, though the overload
        // below does not read it.
        return dataToReformer(key, data, false);
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData object, boolean isRefresh) {
        // A null or empty body parsed by Gson arrives here as null and yields a null reformer.
        if (object == null) return null;

        // The cast throws ClassCastException for any other BaseData subtype.
        BrowseData data = (BrowseData) object;
        BrowseVideoListReformer reformer = new BrowseVideoListReformer();

        ArrayList<BrowseEntity> categoryList = new ArrayList<>();
        if (data.lstCategory != null&&data.lstCategory.size()!=0) {
            for (BrowseEntity bean : data.lstCategory) {
                BrowseEntity entity = new BrowseEntity();
                entity.categoryId = bean.categoryId;
                entity.imageURL = bean.imageURL;
                // Category names get a leading #, so Yoga becomes #Yoga.
                entity.categoryName = "#" + bean.categoryName;
                entity.olapInfo = bean.olapInfo;
                categoryList.add(entity);
            }
        }
        reformer.lstCategory = categoryList;

        //本周视频
        ArrayList<BrowseEntity> newVideoList = new ArrayList<>();
        // Weeks are flattened into one list. A week with videos A, B and C adds three entries in
        // that order, and only the entry for A carries the week name. A week whose lstVideo is
        // empty adds nothing, so its name does not appear.
        if (data.lstWeekVideo != null&&data.lstWeekVideo.size()!=0) {
            for (BrowseItemEntity bean : data.lstWeekVideo) {
                BrowseEntity entity = new BrowseEntity();
                entity.weekName = bean.weekName;
                // The entity made for the week is reused for the video at index 0; each later
                // video gets a fresh entity without weekName.
                for (BrowseEntity subBean : bean.lstVideo) {
                    // only the first video of the week keeps the week name
                    if(bean.lstVideo.indexOf(subBean)!=0){
                        entity = new BrowseEntity();
                    }
                    //视频id
                    entity.tpcId = subBean.tpcId;
                    //图片路径
                    entity.imageUrl = subBean.imageUrl;
                    //标题
                    entity.tpcTitle = subBean.tpcTitle;
                    //分类
                    entity.categoryName = subBean.categoryName;
                    //视频时长
                    entity.duration = subBean.duration;
                    //视频路径
                    entity.videoURL = subBean.videoURL;
                    //标签描述
                    entity.tpcDescribe = subBean.tpcDescribe;
                    //是否点赞
                    entity.isLike = subBean.isLike;
                    //点赞数量
                    entity.likeNum = subBean.likeNum;
                    //评论数量
                    entity.commentNumber = subBean.commentNumber;
                    //分享数量
                    entity.shareNumber = subBean.shareNumber;
                    //olap
                    entity.olapInfo = subBean.olapInfo;
                    entity.lastDate = subBean.lastDate;
                    // strDesc and strCategory hold the same text: the hashtag category, a bullet,
                    // and the duration formatted by convertTimeByVideo.
                    entity.strDesc = "#" + subBean.categoryName + "  •  " + StringUtils.convertTimeByVideo(subBean.duration);
                    entity.strCategory = "#" + subBean.categoryName + "  •  " + StringUtils.convertTimeByVideo(subBean.duration);
                    newVideoList.add(entity);
                }
            }
        }
        reformer.lstWeekVideo = newVideoList;
        reformer.hasNextPage = data.hasNextPage;
        //其他分类视频
        ArrayList<BrowseEntity> videoList = new ArrayList<>();
        if (data.lstVideo != null&&data.lstVideo.size()!=0) {
            // Each other-category video is copied into a new BrowseEntity in the reply's order.
            for (BrowseEntity bean : data.lstVideo) {
                BrowseEntity entity = new BrowseEntity();
                //视频id
                entity.tpcId = bean.tpcId;
                //图片路径
                entity.imageUrl = bean.imageUrl;
                //标题
                entity.tpcTitle = bean.tpcTitle;
                //分类
                entity.categoryName = bean.categoryName;
                //视频时长
                entity.duration = bean.duration;
                //视频路径
                entity.videoURL = bean.videoURL;
                //标签描述
                entity.tpcDescribe = bean.tpcDescribe;
                //olap
                entity.olapInfo = bean.olapInfo;
                // Unlike week videos, these keep inputDate and not lastDate.
                entity.inputDate = bean.inputDate;
                //点赞数
                entity.likeNum = bean.likeNum;
                //是否点赞
                entity.isLike = bean.isLike;
                //评论条数
                entity.commentNumber = bean.commentNumber;
                //分享条数
                entity.shareNumber = bean.shareNumber;
                // Other-category videos get strDesc in the same hashtag, bullet and duration form,
                // but no strCategory and no weekName.
                entity.strDesc = "#" + bean.categoryName + "  •  " + StringUtils.convertTimeByVideo(bean.duration);
                videoList.add(entity);
            }
        }
        reformer.lstVideo = videoList;
        return reformer;
    }
}
