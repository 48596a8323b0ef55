/*
 * Keeps five locally stored ad lists, indexed 0 to 4 (splash, pop-up, recommendation, training-tab
 * and VIP slots), merges each server response into them and chooses what to show from them.
 * updateWelcomeReformer walks the slots in index order. For each one it reads the slot's JSON from
 * SharePreferenceUtils, drops entries whose ids the response lists in deleteId together with their
 * cached image or downloaded file, and converts the response entries with dateToWelcomeReformer.
 * It then prepends the new entries, prunes expired ones and writes the slot back. The disPlay
 * methods take a reformer read back from a slot and filter its list by start and expire time and
 * by image availability, starting downloads when something is missing. Image entries live in the
 * GlideUtils cache, while non-image splash entries are fetched as files through
 * startDownLoadVideo.
 */
package com.lorvelix.fit.common.reformer;

import android.content.Context;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.ImgSizeModel;
import com.lorvelix.fit.common.model.WelcomeModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Whole instances are serialized with Gson into each slot's preference, so every slot stores a
 * complete reformer even though only the list for that slot is read back from it.
 */
public class WelcomeReformer extends BaseReformer implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Inclusive-looking bounds passed to StringUtils.getRandom and getRandom02 when picking the
     * number that names the fallback picture and text resources in getTrivia.
     */
    private static final int START_RANDOM = 1;
    private static final int END_RANDOM = 70;
    /**
     * The five public lists line up with slot indexes 0 to 4 in this order: adInfoList, adPopList,
     * adRecommendList, adTrainTabList, adVipList. Note that the field order below lists adVipList
     * before adTrainTabList.
     */
    public ArrayList<WelcomeModel> adInfoList;
    public ArrayList<WelcomeModel> adPopList;
    public ArrayList<WelcomeModel> adRecommendList;
    public ArrayList<WelcomeModel> adVipList;
    public ArrayList<WelcomeModel> adTrainTabList;

    /**
     * 使用最新的数据  更新开屏、弹窗、推荐、训练中心、会员中心广告缓存数据
     * 删除  先删本地的 再缓存
     * 新增  先缓存  成功再转成字符串存本地
     * */
    public void updateWelcomeReformer(ResponseModel response, Context mContext) {
        // The index i drives three parallel switches (read, merge, write) and is also the type
        // argument of dateToWelcomeReformer, so all four must keep the same slot numbering.
        for (int i = 0; i < 5; i++) {
            String cachedJson="";//缓存数据
            switch (i){
                case 0:cachedJson = SharePreferenceUtils.getAdLocalCacheData(mContext);
                    break;
                case 1:cachedJson=SharePreferenceUtils.getAdPopCacheData(mContext);
                    break;
                case 2:cachedJson=SharePreferenceUtils.getAdRecomCacheData(mContext);
                    break;
                case 3:cachedJson=SharePreferenceUtils.getAdTrainTabData(mContext);
                    break;
                case 4:cachedJson=SharePreferenceUtils.getAdVipData(mContext);
                    break;
            }
            // With no stored JSON for slot i, the response is converted straight into this
            // object's list and the whole object is stored. Slots 0 to 3 are stored only when
            // their new list is non-empty, while slot 4 is written even when adVipList is empty.
            // Because this object is serialized whole, lists converted in earlier loop passes are
            // included in the stored JSON too.
            if (StringUtils.isNull(cachedJson)) {// 无缓存数据 直接解析接口数据  并缓存
                dateToWelcomeReformer(response, mContext,i);
                if (i == 0 && adInfoList != null && adInfoList.size() > 0) {
                    SharePreferenceUtils.putAdLocalCacheData(mContext,new Gson().toJson(this)) ;
                } else if (i == 1 && adPopList != null && adPopList.size() > 0) {
                    SharePreferenceUtils.putAdPopCacheData(mContext,new Gson().toJson(this)) ;
                } else if (i == 2 && adRecommendList != null && adRecommendList.size() > 0) {
                    SharePreferenceUtils.putAdRecomCacheData(mContext,new Gson().toJson(this)) ;
                }else if (i == 3 && adTrainTabList != null && adTrainTabList.size() > 0) {
                    SharePreferenceUtils.putAdTrainTabData(mContext,new Gson().toJson(this)) ;
                }else if (i == 4){
                    SharePreferenceUtils.putAdVipData(mContext,new Gson().toJson(this)) ;
                }
            } else {// 有缓存数据 解析缓存数据
                // The stored JSON becomes a separate reformer. Only the list for slot i is rebuilt
                // below, and the other lists in it are written back exactly as they were read.
                WelcomeReformer cacheReformer = new Gson().fromJson(cachedJson, WelcomeReformer.class);
                ArrayList<WelcomeModel> mList;
                switch (i){
                    case 0: mList = new ArrayList<>(cacheReformer.adInfoList);
                        break;
                    case 1:mList = new ArrayList<>(cacheReformer.adPopList);
                        break;
                    case 2:mList = new ArrayList<>(cacheReformer.adRecommendList);
                        break;
                    case 3:mList = new ArrayList<>(cacheReformer.adTrainTabList);
                        break;
                    case 4:mList = new ArrayList<>(cacheReformer.adVipList);
                        break;
                    default:mList = new ArrayList<>();
                        break;
                }

                // newList is the working copy that receives removals and additions, so the cached
                // list can still be iterated unchanged.
                ArrayList<WelcomeModel> newList = new ArrayList<>(mList);

                // 删除缓存数据中id相同的数据
                if (!StringUtils.isNull(response.deleteId)) {
                    // deleteId is a comma-separated id string, for example "12,15" becomes the
                    // array ["12","15"], and each id is matched exactly against adId.
                    String[] deleteIds = response.deleteId.split(",");
                    // A further copy is iterated so that removing from newList inside the loop
                    // cannot disturb the iteration.
                    ArrayList<WelcomeModel> cacheAppList =  new ArrayList<>(mList);//防止循环嵌套修改对象内容 

                    // Each cached entry is compared with every deleted id. On a match, image
                    // entries (adType "0") have their Glide cache entry dropped, and all other
                    // entries have the local file named by ImageUtils.getAdVideoName deleted. Then
                    // the entry leaves newList, and the break moves on to the next cached entry.
                    for (WelcomeModel adInfoBean : cacheAppList) {
                        for (String id : deleteIds) {
                            deleteShowTrainTabAd(id);
                            if (id.equals(adInfoBean.adId)) {
                                if ("0".equals(adInfoBean.adType)) {
                                    if (!StringUtils.isNull(adInfoBean.useUrl)) {
                                        GlideUtils.removeImgCache(adInfoBean.useUrl);
                                    }
                                } else {
                                    if (!StringUtils.isNull(adInfoBean.imageUrl)) {
                                        FileUtils.delSignFile(ImageUtils.getAdVideoName(adInfoBean.imageUrl));
                                    }
                                }
                                newList.remove(adInfoBean);
                                break;
                            }
                        }
                    }
                }

                // Rebuilds this object's list for slot i from the response; this must happen
                // before the merge below, which reads that list.
                dateToWelcomeReformer(response, mContext,i);//解析接口数据存本地
//                最新的数据加入缓存数据中
                switch (i){
                    case 0:
                        if (adInfoList.size() > 0) {
                            newList.addAll(0, adInfoList);
                        }
                        cacheReformer.adInfoList = deleteExpireAdData(newList);
                        SharePreferenceUtils.putAdLocalCacheData(mContext,new Gson().toJson(cacheReformer));
                        break;
                    case 1:
                        if (adPopList.size() > 0) {
                            newList.addAll(0, adPopList);
                        }
                        cacheReformer.adPopList = deleteExpireAdData(newList);
                        SharePreferenceUtils.putAdPopCacheData(mContext,new Gson().toJson(cacheReformer));
                        break;
                    case 2:
                        if (adRecommendList.size() > 0) {
                            newList.addAll(0, adRecommendList);
                        }
                        cacheReformer.adRecommendList = deleteExpireAdData(newList);
                        SharePreferenceUtils.putAdRecomCacheData(mContext,new Gson().toJson(cacheReformer));
                        break;
                    case 3:
                        if (adTrainTabList.size() > 0) {
                            newList.addAll(0, adTrainTabList);
                        }
                        cacheReformer.adTrainTabList = deleteExpireAdData(newList);
                        SharePreferenceUtils.putAdTrainTabData(mContext,new Gson().toJson(cacheReformer));
                        break;
                    case 4:
                        if (adVipList.size() > 0) {
                            newList.addAll(0, adVipList);
                        }
                        cacheReformer.adVipList = deleteExpireAdData(newList);
                        SharePreferenceUtils.putAdVipData(mContext,new Gson().toJson(cacheReformer));
                        break;
                }
            }
        }
    }

    /**
     * 接口返回数据 存入对应数组中
     * type  0:开屏广告位;  1:弹窗广告位; 2:推荐服务位; 3:训练中心tab广告图片; 4:vip特权活动位
     */
    private void dateToWelcomeReformer(ResponseModel response, Context mContext, int type) {
        // A null response leaves every list as it was. Otherwise each type first resets its list
        // to empty, so a missing or empty response array produces an empty list rather than
        // leaving stale entries.
        if (response != null) {
            if (type == 0) {
                adInfoList = new ArrayList<>();
                // Returning here also skips startDownLoadVideo, so no downloads start for an empty
                // splash response.
                if (response.lstWelcome == null || response.lstWelcome.size() == 0) {
                    return;
                }
                ArrayList<String> downlUrlList = new ArrayList<>();
                for (ResponseModel.adInfoEntity welcomInfoEntity : response.lstWelcome) {
                    WelcomeModel welcomeModel = new WelcomeModel();
                    // userId is blanked for every splash entry and filled only for flag "1" below;
                    // disPlayWelcomeReformer returns flag "1" entries only when this stored id
                    // equals the current user's id.
                    welcomeModel.userId = "";
                    welcomeModel.isNew = welcomInfoEntity.isNew;
                    welcomeModel.adId = welcomInfoEntity.adId;
                    welcomeModel.imageUrl = welcomInfoEntity.imageUrl;
                    welcomeModel.adImg2 = welcomInfoEntity.adImg2;
                    welcomeModel.adImg3 = welcomInfoEntity.adImg3;
                    welcomeModel.adType = welcomInfoEntity.adType;
                    welcomeModel.adUrl = welcomInfoEntity.adUrl;
                    welcomeModel.duration = welcomInfoEntity.duration;
                    welcomeModel.flag = welcomInfoEntity.flag;
                    welcomeModel.flg = welcomInfoEntity.flg;
                    welcomeModel.planId = welcomInfoEntity.planId;
                    welcomeModel.comment = welcomInfoEntity.comment;
                    welcomeModel.startTime = welcomInfoEntity.startTime;
                    welcomeModel.expireTime = welcomInfoEntity.expireTime;
                    welcomeModel.lstImg = welcomInfoEntity.lstImg;

                    if ("1".equals(welcomInfoEntity.flag)) {
                        // Reads BaseApplication.userModel directly, so that model must already be
                        // set whenever a flag "1" splash entry arrives.
                        welcomeModel.userId = BaseApplication.userModel.userId;
                    }
                    // For image entries (adType "0"), getSuitUrl picks the URL that best fits the
                    // screen, and only flag "0" ones are fetched into the Glide cache now. Every
                    // other adType queues its imageUrl for a file download, and useUrl stays
                    // unset.
                    if ("0".equals(welcomInfoEntity.adType)) {
                        getSuitUrl(welcomeModel);
                        if ("0".equals(welcomInfoEntity.flag)) {
                            GlideUtils.downloadImgCache(mContext, welcomeModel.useUrl);//单图下载成缓存
                        }
                    } else {
                        if (!StringUtils.isNull(welcomeModel.imageUrl)) {
                            downlUrlList.add(welcomeModel.imageUrl);//视频下载成文件
                        }
                    }
                    adInfoList.add(welcomeModel);
                }
                //下载视频或动图
                startDownLoadVideo(downlUrlList);
            } else if (type == 1) {
                // Pop-up entries copy showFrequency and use imageUrl directly as useUrl.
                // displayNum and lastTime are not set here; disPlayAdPopReformer maintains them on
                // the stored copies.
                adPopList = new ArrayList<>();
                if (response.lstAdPop == null || response.lstAdPop.size() == 0) {
                    return;
                }
                for (ResponseModel.adInfoEntity adInfoEntity : response.lstAdPop) {
                    WelcomeModel welcomeModel = new WelcomeModel();
                    welcomeModel.adId = adInfoEntity.adId;
                    welcomeModel.imageUrl = adInfoEntity.imageUrl;
                    welcomeModel.adUrl = adInfoEntity.adUrl;
                    welcomeModel.flg = adInfoEntity.flg;
                    welcomeModel.planId = adInfoEntity.planId;
                    welcomeModel.startTime = adInfoEntity.startTime;
                    welcomeModel.expireTime = adInfoEntity.expireTime;
                    welcomeModel.showFrequency = adInfoEntity.showFrequency;
                    welcomeModel.useUrl = adInfoEntity.imageUrl;

                    if (!StringUtils.isNull(welcomeModel.useUrl)) {//单图下载成缓存
                        GlideUtils.downloadImgCache(mContext, welcomeModel.useUrl);
                    }
                    adPopList.add(welcomeModel);
                }
            }else if (type == 2) {
                // Recommendation entries keep only id, image, link and time window, with useUrl
                // equal to imageUrl, and each non-empty URL is fetched into the Glide cache.
                adRecommendList = new ArrayList<>();
                if (response.lstAd == null || response.lstAd.size() == 0) {
                    return;
                }
                for(ResponseModel.adInfoEntity adInfoEntity : response.lstAd){
                    WelcomeModel welcomeModel = new WelcomeModel();
                    welcomeModel.adId = adInfoEntity.adId;
                    welcomeModel.imageUrl = adInfoEntity.imageUrl;
                    welcomeModel.adUrl = adInfoEntity.adUrl;
                    welcomeModel.startTime = adInfoEntity.startTime;
                    welcomeModel.expireTime = adInfoEntity.expireTime;
                    welcomeModel.useUrl = adInfoEntity.imageUrl;

                    if (!StringUtils.isNull(welcomeModel.useUrl)) {//单图下载成缓存
                        GlideUtils.downloadImgCache(mContext, welcomeModel.useUrl);
                    }
                    adRecommendList.add(welcomeModel);
                }
            }else if (type == 3) {
                // Training-tab entries additionally keep flg and planId. Their image is cached the
                // same way as for the recommendation slot.
                adTrainTabList = new ArrayList<>();
                if (response.lstAdTrianTab == null || response.lstAdTrianTab.size() == 0) {
                    return;
                }
                for (ResponseModel.adInfoEntity adInfoEntity : response.lstAdTrianTab) {
                    WelcomeModel welcomeModel = new WelcomeModel();
                    welcomeModel.adId = adInfoEntity.adId;
                    welcomeModel.imageUrl = adInfoEntity.imageUrl;
                    welcomeModel.flg = adInfoEntity.flg;
                    welcomeModel.planId = adInfoEntity.planId;
                    welcomeModel.adUrl = adInfoEntity.adUrl;
                    welcomeModel.startTime = adInfoEntity.startTime;
                    welcomeModel.expireTime = adInfoEntity.expireTime;
                    welcomeModel.useUrl = adInfoEntity.imageUrl;

                    if (!StringUtils.isNull(welcomeModel.useUrl)) {//单图下载成缓存
                        GlideUtils.downloadImgCache(mContext, welcomeModel.useUrl);
                    }
                    adTrainTabList.add(welcomeModel);
                }
            }else if (type == 4) {
                // VIP entries mirror the recommendation slot: id, image, link and time window,
                // with the image fetched into the Glide cache.
                adVipList = new ArrayList<>();
                if (response.lstVipAd == null || response.lstVipAd.size() == 0) {
                    return;
                }
                for(ResponseModel.adInfoEntity adInfoEntity : response.lstVipAd){
                    WelcomeModel welcomeModel = new WelcomeModel();
                    welcomeModel.adId = adInfoEntity.adId;
                    welcomeModel.imageUrl = adInfoEntity.imageUrl;
                    welcomeModel.adUrl = adInfoEntity.adUrl;
                    welcomeModel.startTime = adInfoEntity.startTime;
                    welcomeModel.expireTime = adInfoEntity.expireTime;
                    welcomeModel.useUrl = adInfoEntity.imageUrl;
                    if (!StringUtils.isNull(welcomeModel.useUrl)) {//单图下载成缓存
                        GlideUtils.downloadImgCache(mContext, welcomeModel.useUrl);
                    }
                    adVipList.add(welcomeModel);
                }
            }
        }
    }

    /**
     * 删除不在范围内的广告数据
     * */
    private ArrayList<WelcomeModel> deleteExpireAdData(ArrayList<WelcomeModel> mList) {
        // Both the current time and each expireTime go through the same "yyyy-MM-dd HH:mm:ss"
        // conversion, so the parsed longs are directly comparable. This method has no try block,
        // so a parse failure propagates to updateWelcomeReformer's caller.
        long currTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getStrCurrentTime(), "yyyy-MM-dd HH:mm:ss"));
        ArrayList<WelcomeModel> newList = new ArrayList<>(mList);

        // Iterates the input while removing from the copy. The comparison is strict, so an entry
        // whose expireTime equals the current time is kept. An expired entry loses its Glide image
        // or downloaded file, chosen by adType exactly as in the deleteId path.
        for (WelcomeModel welcomeModel : mList) {
            //删除过期图片
            if (currTime >Long.parseLong(DateUtils.date2TimeStamp(welcomeModel.expireTime, "yyyy-MM-dd HH:mm:ss"))) {
                if ("0".equals(welcomeModel.adType)) {
                    if (!StringUtils.isNull(welcomeModel.useUrl)) {
                        GlideUtils.removeImgCache(welcomeModel.useUrl);
                    }
                } else {
                    if (!StringUtils.isNull(welcomeModel.imageUrl)) {
                        FileUtils.delSignFile(ImageUtils.getAdVideoName(welcomeModel.imageUrl));
                    }
                }

                newList.remove(welcomeModel);
                deleteShowTrainTabAd(welcomeModel.adId);
            }
        }
        return newList;
    }

    /**
     * 返回显示开屏广告
     *
     * @param welcomeReformer
     */
    public WelcomeModel disPlayWelcomeReformer(WelcomeReformer welcomeReformer, Context mContext) {
        // showList collects displayable entries chosen at random, and latestDynamicModel is the
        // fallback used only when showList ends up empty.
        ArrayList<WelcomeModel> showList = new ArrayList<>();
        WelcomeModel latestDynamicModel = null;
        try {
            //获取当前时间 毫秒
            long currTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getStrCurrentTime(), "yyyy-MM-dd HH:mm:ss"));
            ArrayList<String> downUrlList = new ArrayList<>();
            for (WelcomeModel showInfo : welcomeReformer.adInfoList) {
                //应用时间戳进行判断
                long appStartTime = Long.parseLong(DateUtils.date2TimeStamp(showInfo.startTime, "yyyy-MM-dd HH:mm:ss"));
                long appExpireTime = Long.parseLong(DateUtils.date2TimeStamp(showInfo.expireTime, "yyyy-MM-dd HH:mm:ss"));

                // The window is inclusive at both ends, so an entry is eligible exactly at
                // startTime and exactly at expireTime.
                if (currTime >= appStartTime && currTime <= appExpireTime) {
                    if ("0".equals(showInfo.adType)) {
                        // Image entries qualify only with flag "0" and an image already in the
                        // Glide cache. If the image is not cached, checkCacheImg may start
                        // fetching it, so the entry can qualify on a later launch.
                        if ("0".equals(showInfo.flag) && checkCacheImg(showInfo.useUrl)) {//可以增加预加载图片的功能
                            showList.add(showInfo);
                        }
                    } else {
                        // Non-image entries need their file on disk. An existing file makes the
                        // entry a candidate unless its flag is "1", and a missing file queues
                        // imageUrl for the download started after the loop.
                        File speclFile = new File(ImageUtils.getAdVideoName(showInfo.imageUrl));
                        if (speclFile.exists()) {
                            if (!"1".equals(showInfo.flag)) {
                                showList.add(showInfo);
                            }
                        } else {
                            downUrlList.add(showInfo.imageUrl);
                        }
                    }


                    // A flag "1" entry whose stored userId equals the logged-in user's id becomes
                    // the fallback. Later matches overwrite earlier ones, so the last match in
                    // list order wins.
                    if ("1".equals(showInfo.flag) && !StringUtils.isNull(BaseApplication.userModel.userId)) {
                        if (BaseApplication.userModel.userId.equals(showInfo.userId)) {
                            latestDynamicModel = showInfo;
                        }
                    }
                }
            }
            //下载视频或动图
            startDownLoadVideo(downUrlList);

            //限定时间内  优先随机返回可显示的广告 其次返回个人动态
            if (showList.size() > 0) {
                // The index comes from StringUtils.getRandom02 with bounds 0 and size-1, spreading
                // choices across all eligible entries.
                int randomIndex = StringUtils.getRandom02(0, showList.size() - 1);
                return showList.get(randomIndex);
            } else if (latestDynamicModel != null) {
                return latestDynamicModel;
            } else {
                // With no candidate and no matching fallback, and also after any exception, the
                // result comes from getTrivia, so this method never returns null from its own
                // branches.
                return getTrivia(mContext);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return getTrivia(mContext);
    }

    /**
     * 返回显示弹窗广告
     *
     * @param welcomeReformer
     * @return
     */
    public WelcomeModel disPlayAdPopReformer(WelcomeReformer welcomeReformer, Context mContext) {

        try {
            //获取当前时间 毫秒
            long currTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getStrCurrentTime(), "yyyy-MM-dd HH:mm:ss"));


            // Entries are checked in list order, and the first one that passes both the time
            // window and the frequency rules is returned. At most one pop-up is shown per call.
            for (WelcomeModel popModel : welcomeReformer.adPopList) {
                //应用时间戳进行判断
                long appStartTime = Long.parseLong(DateUtils.date2TimeStamp(popModel.startTime, "yyyy-MM-dd HH:mm:ss"));
                long appExpireTime = Long.parseLong(DateUtils.date2TimeStamp(popModel.expireTime, "yyyy-MM-dd HH:mm:ss"));

                if (currTime >= appStartTime && currTime <= appExpireTime && checkCacheImg(popModel.useUrl)) {
                    // An empty lastTime means the entry has not been shown. Showing it bumps
                    // displayNum, stores the current epoch milliseconds and writes the whole
                    // passed reformer to the pop-up preference. The caller should therefore pass
                    // the reformer read from that preference.
                    if (StringUtils.isNull(popModel.lastTime)) {
                        popModel.displayNum++;
//                        存储单次时间 now
                        popModel.lastTime = String.valueOf(System.currentTimeMillis());
                        SharePreferenceUtils.putAdPopCacheData(mContext,new Gson().toJson(welcomeReformer));
                        return popModel;
                    } else {
                        // Computes the hours since the last showing. For example, a lastTime at
                        // 10:00 and a current time of 16:30 give 6.5, which passes a showFrequency
                        // of "6" because the comparison is strict. A blank showFrequency skips the
                        // gap check.
                        float frequencyDay = Float.parseFloat(String.valueOf(System.currentTimeMillis() - Long.parseLong(popModel.lastTime))) / 3600000;
                        // 第一次显示后  判断时间
                        if ((StringUtils.isNull(popModel.showFrequency) || frequencyDay > Long.parseLong(popModel.showFrequency)) &&
                            popModel.displayNum < 3) {//未满足 间隔要求时 不显示
                            popModel.displayNum++;
                            //                        存储单次时间 now
                            popModel.lastTime = String.valueOf(System.currentTimeMillis());
                            SharePreferenceUtils.putAdPopCacheData(mContext,new Gson().toJson(welcomeReformer));
                            return popModel;
                        }
                    }
                }
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * 返回推荐页广告
     *
     * @param welcomeReformer
     * @return
     */
    public ArrayList<WelcomeModel> disPlayAdRecommendReformer(WelcomeReformer welcomeReformer) {
        try {
            long currTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getStrCurrentTime(), "yyyy-MM-dd HH:mm:ss"));
            ArrayList<WelcomeModel> list = new ArrayList<>();

            // Returns every entry that is inside its window and already cached, in list order. The
            // result is empty when nothing qualifies and null only after an exception.
            for (WelcomeModel adModel : welcomeReformer.adRecommendList) {
                long appStartTime = Long.parseLong(DateUtils.date2TimeStamp(adModel.startTime, "yyyy-MM-dd HH:mm:ss"));
                long appExpireTime = Long.parseLong(DateUtils.date2TimeStamp(adModel.expireTime, "yyyy-MM-dd HH:mm:ss"));

                if (currTime >= appStartTime && currTime <= appExpireTime && checkCacheImg(adModel.useUrl)) {
                    list.add(adModel);
                }
            }
            return list;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * 返回训练中心广告位
     *
     * @param welcomeReformer
     * @return
     */
    public ArrayList<WelcomeModel> disPlayAdTrainTabReformer(WelcomeReformer welcomeReformer) {
        try {
            long currTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getStrCurrentTime(), "yyyy-MM-dd HH:mm:ss"));
            ArrayList<WelcomeModel> list = new ArrayList<>();

            // Same filter as the recommendation slot, applied to adTrainTabList: an inclusive time
            // window plus a cached image.
            for (WelcomeModel trainTabModel : welcomeReformer.adTrainTabList) {
                long appStartTime = Long.parseLong(DateUtils.date2TimeStamp(trainTabModel.startTime, "yyyy-MM-dd HH:mm:ss"));
                long appExpireTime = Long.parseLong(DateUtils.date2TimeStamp(trainTabModel.expireTime, "yyyy-MM-dd HH:mm:ss"));

                if (currTime >= appStartTime && currTime <= appExpireTime && checkCacheImg(trainTabModel.useUrl)) {
                    list.add(trainTabModel);
                }
            }
            return list;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * 删除已显示过的训练中心广告
     * */
    private void deleteShowTrainTabAd(String currId){
        // Reads the already-shown record from preferences, with an empty record standing for a
        // new, empty reformer.
        String oldData = SharePreferenceUtils.getAlreadyShowAd();
        WelcomeReformer alreadyShowReformer;
        if (StringUtils.isNull(oldData)) {
            alreadyShowReformer = new WelcomeReformer();
        } else {
            alreadyShowReformer = new Gson().fromJson(oldData, WelcomeReformer.class);
        }

        // Removes the first entry whose adId equals currId from the deserialized copy's
        // training-tab list. The break right after the removal ends the loop before the iterator
        // is used again.
        if (alreadyShowReformer.adTrainTabList!=null&&alreadyShowReformer.adTrainTabList.size() > 0) {
            for (WelcomeModel welcomeModel : alreadyShowReformer.adTrainTabList) {
                if (welcomeModel.adId.equals(currId)){
                    alreadyShowReformer.adTrainTabList.remove(welcomeModel);
                    break;
                }
            }
        }
    }

    /**
     * 返回VIP特权活动位置广告
     *
     * @param welcomeReformer
     * @return
     */
    public WelcomeModel disPlayAdVipReformer(WelcomeReformer welcomeReformer) {
        try {
            long currTime = Long.parseLong(DateUtils.date2TimeStamp(DateUtils.getStrCurrentTime(), "yyyy-MM-dd HH:mm:ss"));
            // Returns the first VIP entry, in list order, that is inside its window and cached.
            // The result is null when none qualifies or after an exception.
            for (WelcomeModel adModel : welcomeReformer.adVipList) {
                long appStartTime = Long.parseLong(DateUtils.date2TimeStamp(adModel.startTime, "yyyy-MM-dd HH:mm:ss"));
                long appExpireTime = Long.parseLong(DateUtils.date2TimeStamp(adModel.expireTime, "yyyy-MM-dd HH:mm:ss"));

                if (currTime >= appStartTime && currTime <= appExpireTime && checkCacheImg(adModel.useUrl)) {
                    return adModel;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * 获取冷启动页需要显示的图片
     *
     * @param mContext
     * @return
     */
    public WelcomeModel getTrivia(Context mContext) {
        int imgId;
        int randomNum ;
        // The stored value has the form "number&date", with the number before the ampersand and
        // the date from DateUtils.getStrCurrentTimee after it.
        String oldNum = SharePreferenceUtils.getClodKnowledgeInfo(mContext);
        // With nothing stored yet, a number is drawn between START_RANDOM and END_RANDOM and saved
        // with the current date.
        if (StringUtils.isNull(oldNum)) {
            randomNum = StringUtils.getRandom(START_RANDOM, END_RANDOM);
            SharePreferenceUtils.putClodKnowledgeInfo(mContext, randomNum + "&" + DateUtils.getStrCurrentTimee());
        } else {
            String[] array = oldNum.split("&");
            String updateDate = array[1];
            // When DateUtils.compareDate reports true for the stored date, the same number is
            // reused and nothing is rewritten. Otherwise a new number different from the old one
            // is drawn and saved with the current date, so the picture changes only when that
            // check fails.
            if (DateUtils.compareDate(updateDate)) {
                randomNum = Integer.parseInt(array[0]);
            } else {
                randomNum = randomNum(Integer.parseInt(array[0]));
            }
            if (!DateUtils.compareDate(updateDate)) {
                SharePreferenceUtils.putClodKnowledgeInfo(mContext, randomNum + "&" + DateUtils.getStrCurrentTimee());
            }
        }
        // Resource names are built from the number, for example 17 gives "cold_knowledge_icon_17"
        // and "cold_knowledge_document_17". getIdentifier returns 0 when no such resource exists.
        imgId = mContext.getResources().getIdentifier("cold_knowledge_icon_" + randomNum, "mipmap", mContext.getPackageName());
        int stringId = mContext.getResources().getIdentifier("cold_knowledge_document_" + randomNum, "string", mContext.getPackageName());

        // Only the two resource ids and flag are set, so adId, the URLs and the time fields stay
        // unset on this fallback model.
        WelcomeModel model = new WelcomeModel();
        model.cloud_img = imgId;
        model.cloud_str = stringId;
        model.flag = Constant.STR_2;
        return model;
    }

    /**
     * 生成随机数
     *
     * @param lastNum
     * @return
     */
    private int randomNum(int lastNum) {
        // Redraws until the result differs from lastNum. This always ends because START_RANDOM to
        // END_RANDOM spans more than one value.
        int newNum = StringUtils.getRandom02(START_RANDOM, END_RANDOM);
        while (lastNum == newNum) {
            newNum = StringUtils.getRandom02(START_RANDOM, END_RANDOM);
        }
        return newNum;
    }

    /**
     * 获取最合适图片的url
     */
    private void getSuitUrl(WelcomeModel model) {
        // Reduces the screen size to a ratio. For example, 1080x1800 becomes "3:5" and uses
        // imageUrl, 1080x1920 becomes "9:16" and uses adImg3, and 1080x1440 becomes "3:4" and uses
        // adImg2. Anything else, such as 1080x2340 giving "6:13", goes to adaptationSize.
        int width = BaseApplication.screenWidth;
        int height = BaseApplication.screenRealHeight;
        String scale = minScale(width, height);
        LogUtils.e("实际宽高:", "宽：" + BaseApplication.screenWidth + "  高:" + BaseApplication.screenRealHeight);
        LogUtils.e("宽高比：", scale);

        if ("3:5".equals(scale)) {
            model.useUrl = model.imageUrl;
        } else if ("9:16".equals(scale)) {
            model.useUrl = model.adImg3;
        } else if ("3:4".equals(scale)) {
            model.useUrl = model.adImg2;
        } else {
            adaptationSize(scale, model);
        }
    }

    private void adaptationSize(String scale, WelcomeModel model) {
        // Without size variants the method returns early, and useUrl keeps whatever value it had.
        if (model.lstImg == null || model.lstImg.size() == 0) {
            return;
        }
        String[] array = scale.split(":");
        // Worked case: for "6:13", cur is about 0.4615. Variants "1080*1920" (0.5625) and
        // "1080*2400" (0.45) give gaps of about 0.101 and 0.0115, so the second variant is chosen.
        float cur = (float) Integer.parseInt(array[0]) / Integer.parseInt(array[1]);
        int index = 0;
        float[] gap = new float[model.lstImg.size()];

        for (int i = 0; i < model.lstImg.size(); i++) {
            ImgSizeModel imgInfoMove = model.lstImg.get(i);
            // Variants with a blank size or URL, or a size without "*", keep Float.MAX_VALUE and
            // so lose to any valid variant.
            gap[i] = Float.MAX_VALUE;
                if (!StringUtils.isNull(imgInfoMove.imageSize) && !StringUtils.isNull(imgInfoMove.imageUrl) && imgInfoMove.imageSize.contains("*")) {
                    String[] temp = imgInfoMove.imageSize.split("\\*");
                    float eachGap = Math.abs(cur - (float) Integer.parseInt(temp[0]) / Integer.parseInt(temp[1]));
                    gap[i] = eachGap;
                }
        }
        // Only a strictly smaller gap moves the index, so ties keep the earliest variant. If every
        // gap is MAX_VALUE, index 0 is used regardless of its validity.
        for (int j = 1; j < gap.length; j++) {
            if (gap[j] < gap[index]) {
                index = j;
            }
        }
        model.useUrl = model.lstImg.get(index).imageUrl;
    }

    /**
     * 求两个数的最小比
     *
     * @param a
     * @param b
     * @return
     */
    private String minScale(int a, int b) {
        // Counts down from the smaller value to the first common divisor, which is the greatest
        // common divisor. For example, 1080 and 1920 stop at 120, giving "9:16". If either value
        // is 0, the loop never runs and the raw pair is returned.
        int temp = Math.min(a, b);
        for (int i = temp; i > 0; i--) {
            if (a % i == 0 && b % i == 0) {
                a = a / i;
                b = b / i;
                break;
            }
        }
        return a + ":" + b;
    }

    /**
     * 启动下载队列
     * */
    public void startDownLoadVideo(ArrayList<String> downUrlList){
        // Each URL loses any query part, for example "a/b/v.mp4?t=1" becomes "a/b/v.mp4", and the
        // stripped form is both downloaded and used to name the target file. URLs whose target
        // file already exists are skipped.
        ArrayList<String> downLoadList = new ArrayList<>();

        for(String downUrl : downUrlList){
            if(downUrl.contains("?")){
                downUrl = downUrl.split("\\?")[0];
            }
            File dowFile = new File(getFilePath()+getFileName(downUrl));
            if(!dowFile.exists()){
                downLoadList.add(downUrl);
            }
        }
        // Nothing left to fetch means the downloader is never set up or touched.
        if(downLoadList.size() == 0)
            return;

        // Initializes FileDownloader with the application context only if the library has no app
        // context yet, since create() below needs it.
        if (FileDownloadHelper.getAppContext() == null) {
            FileDownloader.setup(BaseApplication.appliContext);
        }
        // Clears the library's stored task data before the new batch is queued.
        FileDownloader.getImpl().clearAllTaskData();
        ArrayList<BaseDownloadTask> mTaskList = new ArrayList<>();
        // The listener only logs progress and completion. Pending, paused, error and warn are left
        // empty, so failed downloads are not reported here.
        FileDownloadQueueSet set = new FileDownloadQueueSet(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                LogUtils.e("广告视频下载进度---"+task.getId(), soFarBytes + "---" + totalBytes);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils.e("广告视频下载进度---"+task.getId(), "下载完成");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
        for (String downUrl : downLoadList) {
            BaseDownloadTask queueTask = FileDownloader.getImpl().create(downUrl).setPath(getFilePath()+getFileName(downUrl));
            mTaskList.add(queueTask);
        }
        // Each task gets one automatic retry, and downloadTogether runs the batch in parallel
        // rather than one after another.
        set.setAutoRetryTimes(1);
        set.downloadTogether(mTaskList);
        set.start();
    }

    /**
     * Downloaded files go into an "adVideo/" folder under VersionUpdateCheck.ALBUM_FILE_BASE_PATH.
     */
    private String getFilePath() {
        return VersionUpdateCheck.ALBUM_FILE_BASE_PATH + "adVideo/";
    }
    private String getFileName(String fileUrl){
        // Uses the last path segment as the file name, for example "a/b/v.mp4" gives "v.mp4", so
        // two URLs ending in the same name share one file.
        String[] urlArray = fileUrl.split("/");
        return urlArray[urlArray.length-1];
    }

    /**
     * 检查可用图片是否源自缓存
     * */
    public boolean checkCacheImg(String imgUrl){
        // The URL is first mapped through ImageUtils.checkImgDisplayMonitor, and the mapped form
        // is the one looked up in and fetched into the Glide cache.
        String checkUrl = (String) ImageUtils.checkImgDisplayMonitor(imgUrl);
        File downFile = GlideUtils.getCacheFile(checkUrl);
        // Returns true only when Glide has a file for the URL on disk. Otherwise, when
        // CompDeviceInfoUtils reports a network, it starts a cache download and still returns
        // false for this call.
        if (downFile != null && downFile.exists()) {//可以增加预加载图片的功能
            return true;
        }else if(CompDeviceInfoUtils.checkNetwork()){
            GlideUtils.downloadImgCache(checkUrl);
        }
        return false;
    }

    /**
     * 清空前端 所有缓存数据
     * */
    public void deleteAllCacheData(Context mContext){
        try {
            // Walks the same five slots as updateWelcomeReformer. The whole loop shares one try
            // block, so an exception in one slot also skips the slots after it.
            for (int i = 0; i < 5; i++) {
                String cachedJson="";//缓存数据
                switch (i){
                    case 0:cachedJson = SharePreferenceUtils.getAdLocalCacheData(mContext);
                        break;
                    case 1:cachedJson=SharePreferenceUtils.getAdPopCacheData(mContext);
                        break;
                    case 2:cachedJson=SharePreferenceUtils.getAdRecomCacheData(mContext);
                        break;
                    case 3:cachedJson=SharePreferenceUtils.getAdTrainTabData(mContext);
                        break;
                    case 4:cachedJson=SharePreferenceUtils.getAdVipData(mContext);
                        break;
                }
                if (!StringUtils.isNull(cachedJson)) {// 有缓存数据 删除对应的图片和视频并清空缓存
                    WelcomeReformer cacheReformer = new Gson().fromJson(cachedJson, WelcomeReformer.class);

                    if (cacheReformer!=null){
                        // mList is replaced by the stored list for slot i before the cleanup loop
                        // runs.
                        ArrayList<WelcomeModel> mList = new ArrayList<>();
                        switch (i){
                            case 0: mList = cacheReformer.adInfoList;
                                break;
                            case 1:mList = cacheReformer.adPopList;
                                break;
                            case 2:mList = cacheReformer.adRecommendList;
                                break;
                            case 3:mList = cacheReformer.adTrainTabList;
                                break;
                            case 4:mList = cacheReformer.adVipList;
                                break;
                        }

                        // Image entries (adType "0") lose their Glide cache entry, and others lose
                        // the downloaded file named by ImageUtils.getAdVideoName, matching the
                        // deleteId and expiry paths.
                        for (WelcomeModel welcomeModel : mList) {
                            if ("0".equals(welcomeModel.adType)) {
                                if (!StringUtils.isNull(welcomeModel.useUrl)) {
                                    GlideUtils.removeImgCache(welcomeModel.useUrl);
                                }
                            } else {
                                if (!StringUtils.isNull(welcomeModel.imageUrl)) {
                                    FileUtils.delSignFile(ImageUtils.getAdVideoName(welcomeModel.imageUrl));
                                }
                            }
                        }

                        // After its files are removed, each slot's preference is overwritten with
                        // an empty string.
                        switch (i){
                            case 0: SharePreferenceUtils.putAdLocalCacheData(mContext,"") ;
                                break;
                            case 1:SharePreferenceUtils.putAdPopCacheData(mContext,"") ;
                                break;
                            case 2:SharePreferenceUtils.putAdRecomCacheData(mContext,"") ;
                                break;
                            case 3:SharePreferenceUtils.putAdTrainTabData(mContext,"") ;
                                break;
                            case 4:SharePreferenceUtils.putAdVipData(mContext,"") ;
                                break;
                        }
                    }
                }
            }

        }catch (Exception e){
            LogUtils.e(e);
        }
    }
}
