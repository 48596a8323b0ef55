/*
 * Converts a browse reply into a BrowseArticleListReformer carrying a category list, an article
 * topic list, the paging flag and the category name. The string overload parses the JSON with the
 * shared Gson and delegates to the BaseData overload. That overload copies each entry into a new
 * BrowseEntity and adjusts some fields for display. Both lists are always assigned, and are empty
 * rather than null when the reply has none.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.BrowseData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class BrowseArticleListReformerImpl implements ReformerInterface {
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
        // A null or empty body makes Gson return null, and the overload below then returns null.
        BrowseData data = gson.fromJson(value, BrowseData.class);
        return dataToReformer(key, data, isRefresh);
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData object, boolean isRefresh) {
        if (object == null) return null;

        // The cast throws ClassCastException for any other BaseData subtype.
        BrowseData data = (BrowseData) object;
        BrowseArticleListReformer reformer = new BrowseArticleListReformer();
        ArrayList<BrowseEntity> categoryList = new ArrayList<>();
        // A null or empty category list leaves categoryList empty instead of failing.
        if (data.lstCategory != null&&data.lstCategory.size()!=0) {
            for (BrowseEntity bean : data.lstCategory) {
                BrowseEntity entity = new BrowseEntity();
                entity.categoryId = bean.categoryId;
                entity.imageURL = bean.imageURL;
                // Names are shown as hashtags, so a category named Yoga becomes #Yoga.
                entity.categoryName = "#" + bean.categoryName;
                entity.olapInfo = bean.olapInfo;
                // contentNumber becomes display text: the count followed by the common_400 string
                // resource.
                entity.contentNumber = bean.contentNumber + StringUtils.getStringResources(R.string.common_400);
                categoryList.add(entity);
            }
        }
        reformer.lstCategory = categoryList;
        //分页查询是否继续加载数据
        reformer.hasNextPage = data.hasNextPage;
        //分类名称
        reformer.categoryName = data.categoryName;

        ArrayList<BrowseEntity> topicList = new ArrayList<>();
        // Topics, like categories, are copied into fresh BrowseEntity objects; any field not set
        // here keeps the BrowseEntity default.
        if (data.lstTopic != null&&data.lstTopic.size()!=0) {
            for (BrowseEntity bean : data.lstTopic) {
                // The topic's lastDate is stored twice: once converted by convertTimeByBrowse for
                // display, and once raw in loadMoreData, the value used to load the next page.
                BrowseEntity entity = new BrowseEntity();
                //是否显示new标志
                entity.isNewTag = bean.isNewTag;
                //文章id
                entity.tpcId = bean.tpcId;
                //缩略图
                entity.imageUrl = bean.imageUrl;
                //专辑大图
                entity.bigImageUrl = bean.bigImageUrl;
                //专辑url
                entity.tpcUrl = bean.tpcUrl;
                //标题
                entity.tpcTitle = bean.tpcTitle;
                //描述
                entity.tpcDescribe = bean.tpcDescribe;
                //最后更新时间
                entity.lastDate = StringUtils.convertTimeByBrowse(bean.lastDate);
                //加载更多参数
                entity.loadMoreData = bean.lastDate;
                //点赞数
                entity.likeNum = bean.likeNum;
                //是否点赞
                entity.isLike = bean.isLike;
                //评论条数
                entity.commentNumber = bean.commentNumber;
                //分享条数
                entity.shareNumber = bean.shareNumber;
                //olap
                entity.olapInfo = bean.olapInfo;
                //添加时间
                entity.inputDate = bean.inputDate;
                topicList.add(entity);
            }
        }
        reformer.lstTopic = topicList;

        return reformer;
    }
}
