/*
 * Runs recommendation and sub-category list requests with a paging cursor taken from the stored
 * RecommendListReformer. It can also build that reformer from a JSON string and report it to the
 * listener. Callers keep the reformer current through setReformer or paserJson, and getSordId
 * reads it to continue after the last item shown.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.reformer.RecommendListReformer;

public class ShopRecommendListPresenter extends ShopApiPresenter {

    private RecommendListReformer reformer;

    public ShopRecommendListPresenter(FitInterfaceUtils.UIInitListener uiInitListener) {
        super(uiInitListener);
    }

    public void paserJson(String resultType, String json) {
        // Replaced by a fresh empty reformer first, so if parsing throws, the field keeps that
        // empty object. The failure is only logged and the listener gets no callback.
        reformer = new RecommendListReformer();
        try {
            reformer = new Gson().fromJson(json, RecommendListReformer.class);
            // The caller's resultType is stored as recName on the parsed result before it is
            // reported through getDataSuccess.
            reformer.recName = resultType;
            if (uiInitListener != null) {
                uiInitListener.getDataSuccess(reformer);
            }
        } catch (Exception ex) {
            LogUtils.e(ex);
        }
    }

    public void setReformer(RecommendListReformer reformer) {
        this.reformer = reformer;
    }

    /**
     * 首页中间推荐，更多推荐 接口
     *
     * @param context       context
     * @param proType       一级分类编码
     * @param sort          排序方式
     * @param lastProCode   上一页最后一个产品编码
     * @param refresh       是否刷新
     */
    public void recommendList(Context context, String proType, String sort, String lastProCode, boolean refresh) {
        // The cursor comes from getSordId, so refresh=true restarts paging with an empty sortId.
        String sortId = getSordId(sort, refresh);
        super.recommendList(context, proType, sort, sortId, lastProCode);
    }

    /**
     * 一级列表页：子分类商品接口
     *
     * @param context       context
     * @param proType       一级分类编码
     * @param classType     二级分类编码
     * @param sort          排序方式
     * @param lastProCode   上一页最后一个产品编码
     * @param refresh       是否刷新
     */
    public void getClassifyPro(Context context, String proType, String classType, String sort, String lastProCode,
                               boolean refresh) {
        // Same cursor rule as recommendList, applied to the sub-category request.
        String sortId = getSordId(sort, refresh);
        super.getClassifyPro(context, proType, classType, sort, sortId, lastProCode);
    }

    public String getSordId(String sort, boolean refresh) {
        String sortId = "";
        // Picks the field of the stored reformer that matches sort: "0" uses lastordNumber,
        // "1"/"2" use lastFitPrice, and "3" uses lastSale. It returns "" when refreshing, when no
        // reformer is stored, or for any other sort. Example: sort "2" with lastFitPrice "99"
        // returns "99". sort must be non-null.
        if (reformer != null && !refresh) {
            switch (sort) {
                case "0":
                    sortId = reformer.lastordNumber;
                    break;
                case "1":
                case "2":
                    sortId = reformer.lastFitPrice;
                    break;
                case "3":
                    sortId = reformer.lastSale;
                    break;
            }
        }
        return sortId;
    }

}
