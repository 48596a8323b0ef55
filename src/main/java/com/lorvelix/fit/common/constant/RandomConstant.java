/*
 * Holds string keys for cached values and fixed pools of slogan texts, share-image background
 * resource ids and feeling labels for the end-of-training screen. The pools are static finals
 * built once when the class is first initialised, so the string resources are looked up only then
 * and later resource changes do not reach them. Arrays.asList makes each pool fixed-size, so add
 * or remove throws UnsupportedOperationException. Pool sizes differ: four slogans, four
 * backgrounds, and five, four and five feeling labels.
 */
package com.lorvelix.fit.common.constant;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.Arrays;
import java.util.List;

/**
 * @des :保存随机池
 */
public class RandomConstant {

    //分享slogan的随机池的缓存key值
    public static final String STR_RANDOM_SHARE_SLOGAN = "share.slogan";
    //生成分享图背景的随机池的缓存key值
    public static final String STR_RANDOM_SAVE_TRAIN_RECORD_IMG_BG = "save.train.record.img.bg";

    //客户端用于缓存服务端发过来的感觉名称 key
    public static final String STR_FEELING_NAME_KEY01 = "feeling_name01";
    /**
     * Key for the second cached feeling name; reads and writes must use the same literal, so
     * changing it would stop lookups from finding entries stored under the old value.
     */
    public static final String STR_FEELING_NAME_KEY02 = "feeling_name02";
    /**
     * Third such key; the three feeling keys are distinct strings, so their cached entries never
     * overwrite one another.
     */
    public static final String STR_FEELING_NAME_KEY03 = "feeling_name03";

    //分享slogan的随机池
    public static final List<String> shareSloganList = Arrays.asList(
            StringUtils.getStringResources(R.string.fit_028),
            StringUtils.getStringResources(R.string.fit_039),
            StringUtils.getStringResources(R.string.fit_040),
            StringUtils.getStringResources(R.string.fit_041));

    //生成分享图随机背景的随机池
    public static final List<Integer> recordImgBgList = Arrays.asList(
            R.mipmap.save_train_record_top_bg01,
            R.mipmap.save_train_record_top_bg02,
            R.mipmap.save_train_record_top_bg03,
            R.mipmap.save_train_record_top_bg04);

    //训练结束界面中选中状态表情对应的文字
    public static final List<String> feelingList01 = Arrays.asList(
            StringUtils.getStringResources(R.string.fit_056),
            StringUtils.getStringResources(R.string.fit_057),
            StringUtils.getStringResources(R.string.fit_058),
            StringUtils.getStringResources(R.string.fit_059),
            StringUtils.getStringResources(R.string.fit_060));

    //训练结束界面中未选中状态表情对应的文字
    public static final List<String> feelingList02 = Arrays.asList(
            StringUtils.getStringResources(R.string.fit_061),
            StringUtils.getStringResources(R.string.fit_062),
            StringUtils.getStringResources(R.string.fit_063),
            StringUtils.getStringResources(R.string.fit_064));

    //训练结束界面中选中状态表情对应的文字
    public static final List<String> feelingList03 = Arrays.asList(
            StringUtils.getStringResources(R.string.fit_065),
            StringUtils.getStringResources(R.string.fit_066),
            StringUtils.getStringResources(R.string.fit_067),
            StringUtils.getStringResources(R.string.fit_068),
            StringUtils.getStringResources(R.string.fit_069));

}
