/*
 * Keeps a "0"/"1" flag per article id and per video id in two separate preference strings read and
 * written through SharePreferenceUtils. Each string is a run of entries shaped "id±flag#". The
 * getters split on '#', take the first entry whose prefix is the id plus '±', and default to "0".
 * The putters read the whole string, rewrite matching entries or append a new one, and save the
 * rebuilt string back.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;

/**
 * 预览与喜欢保存状态数据辅助类
 */
public class BrowseLikeStatusAlbumSaveTools {
    /**
     * Used only to reach the preference storage through SharePreferenceUtils.
     */
    private Context context;
    /**
     * Ends every entry, so a stored string always ends with '#'; String.split drops the trailing
     * empty piece.
     */
    private static final String STR_SPLIT_01 = "#";
    /**
     * Separates id from flag inside an entry, so ids must contain neither separator for parsing to
     * hold.
     */
    private static final String STR_SPLIT_02 = "±";

    public BrowseLikeStatusAlbumSaveTools(Context context) {
        this.context = context;
    }

    /**
     * 根据文章id获取对应的喜欢标识
     *
     * @param strArticleId 当前文章ID
     * @return 文章喜欢/预览标识
     */
    public String getArticleLikeFlg(String strArticleId) {
        // An id rejected by StringUtils.isNull, or nothing stored yet, yields the default "0".
        if (StringUtils.isNull(strArticleId))
            return "0";
        String strArticleLikeFlg = SharePreferenceUtils.getArticleLikeFlg(context);
        if (StringUtils.isNull(strArticleLikeFlg))
            return "0";
        String[] strArr = strArticleLikeFlg.split(STR_SPLIT_01);
        if (strArr.length > 0) {
            int index = -1;
            for (int i = 0; i < strArr.length; i++) {
                // The first entry whose id matches is taken.
                if (strArr[i].startsWith(strArticleId + STR_SPLIT_02)) {
                    index = i;
                    break;
                }
            }

            if (index > -1) {
                // With "12±1#34±0#" stored, the pieces are "12±1" and "34±0", so id "34" returns
                // "0".
                return strArr[index].split(STR_SPLIT_02)[1];
            } else {
                return "0";
            }
        } else {
            return "0";
        }
    }

    /**
     * 根据视频id获取当前视频对应的喜欢状态
     *
     * @param strVideoId 视频ID
     * @return 视频喜欢/预览标识
     */
    public String getVideoLikeFlg(String strVideoId) {
        // Same parsing as getArticleLikeFlg, applied to the video preference string.
        if (StringUtils.isNull(strVideoId))
            return "0";
        String strVideoLikeFlg = SharePreferenceUtils.getVideoLikeFlg(context);
        if (StringUtils.isNull(strVideoLikeFlg))
            return "0";
        String[] strArr = strVideoLikeFlg.split(STR_SPLIT_01);
        if (strArr.length > 0) {
            int index = -1;
            for (int i = 0; i < strArr.length; i++) {
                // Matching on id plus '±' keeps id "12" from matching an entry "123±1".
                if (strArr[i].startsWith(strVideoId + STR_SPLIT_02)) {
                    index = i;
                    break;
                }
            }

            if (index > -1) {
                return strArr[index].split(STR_SPLIT_02)[1];
            } else {
                return "0";
            }
        } else {
            return "0";
        }
    }

    /**
     * 存放文章id以及对应喜欢/预览标识
     *
     * @param strTpcId 文章ID
     * @param strLikeFlg 文章标识
     */
    public void putArticleLikeFlg(String strTpcId, String strLikeFlg) {
        if (StringUtils.isNull(strTpcId))
            return;
        if (StringUtils.isNull(strLikeFlg))
            return;
        // Any flag other than "0" or "1" is ignored and nothing is written.
        if ("1".equals(strLikeFlg) || "0".equals(strLikeFlg)) {
            String strArticleLikeFlg = SharePreferenceUtils.getArticleLikeFlg(context);
            boolean addFlag = false;
            int i;
            StringBuilder sbTemp = new StringBuilder();
            // With nothing stored, the result is the single entry "id±flag#".
            if (StringUtils.isNull(strArticleLikeFlg)) {
                sbTemp.append(strTpcId);
                sbTemp.append(STR_SPLIT_02);
                sbTemp.append(strLikeFlg);
                sbTemp.append(STR_SPLIT_01);
            } else {
                String[] strArr = strArticleLikeFlg.split(STR_SPLIT_01);
                // Copies every entry in its old order; each entry whose id matches gets the new
                // flag. Stored "12±0#34±1#" with put("12","1") becomes "12±1#34±1#".
                for (i = 0; i < strArr.length; i++) {
                    if (strArr[i].startsWith(strTpcId + STR_SPLIT_02)) {
                        sbTemp.append(strTpcId);
                        sbTemp.append(STR_SPLIT_02);
                        sbTemp.append(strLikeFlg);
                        addFlag = true;
                        sbTemp.append(STR_SPLIT_01);
                    } else {
                        sbTemp.append(strArr[i]);
                        sbTemp.append(STR_SPLIT_01);
                    }
                }
                // No entry matched, so the new one goes at the end: put("56","0") on "12±0#34±1#"
                // gives "12±0#34±1#56±0#".
                if (!addFlag) {
                    sbTemp.append(strTpcId);
                    sbTemp.append(STR_SPLIT_02);
                    sbTemp.append(strLikeFlg);
                    sbTemp.append(STR_SPLIT_01);
                }
            }

            LogUtils.e("存储的文章喜欢字符串是：",sbTemp.toString());
            // The whole rebuilt string replaces the previous value in one write.
            SharePreferenceUtils.putArticleLikeFlg(context, sbTemp.toString());
        }

    }

    /**
     * 存放视频id以及对应喜欢/预览标识
     *
     * @param strVideoId 视频ID
     * @param strLikeFlg 喜欢/预览标识
     */
    public void putVideoLikeFlg(String strVideoId, String strLikeFlg) {
        if (StringUtils.isNull(strVideoId))
            return;
        if (StringUtils.isNull(strLikeFlg))
            return;
        // Same replace-or-append rebuild as putArticleLikeFlg, on the video string.
        if ("1".equals(strLikeFlg) || "0".equals(strLikeFlg)) {
            boolean addFlag = false;
            String strVideoLikeFlg = SharePreferenceUtils.getVideoLikeFlg(context);
            int i;
            StringBuilder sbTemp = new StringBuilder();
            if (StringUtils.isNull(strVideoLikeFlg)) {
                sbTemp.append(strVideoId);
                sbTemp.append(STR_SPLIT_02);
                sbTemp.append(strLikeFlg);
                sbTemp.append(STR_SPLIT_01);
            } else {
                String[] strArr = strVideoLikeFlg.split(STR_SPLIT_01);
                for (i = 0; i < strArr.length; i++) {
                    // Every entry matching the id is rewritten, not only the first.
                    if (strArr[i].startsWith(strVideoId + STR_SPLIT_02)) {
                        sbTemp.append(strVideoId);
                        sbTemp.append(STR_SPLIT_02);
                        sbTemp.append(strLikeFlg);
                        addFlag = true;
                        sbTemp.append(STR_SPLIT_01);
                    } else {
                        sbTemp.append(strArr[i]);
                        sbTemp.append(STR_SPLIT_01);
                    }
                }

                // Appends the video entry at the end when no existing entry matched.
                if (!addFlag) {
                    sbTemp.append(strVideoId);
                    sbTemp.append(STR_SPLIT_02);
                    sbTemp.append(strLikeFlg);
                    sbTemp.append(STR_SPLIT_01);
                }
            }

            LogUtils.e("存储的视频喜欢字符串是：",sbTemp.toString());
            SharePreferenceUtils.putVideoLikeFlg(context, sbTemp.toString());
        }
    }
}
