/*
 * Turns the F-coin commodity response into a GetFcoinCommodityReformer. The JSON overload parses
 * the text with the app's Gson factory and hands the result to the BaseData overload. That
 * overload copies each commodity into a fresh model and records the position of the one flagged as
 * default. The URL and nested-reformer lookups return null.
 */
package com.lorvelix.fit.persenter.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.persenter.data.GetFcoinCommodityData;
import com.lorvelix.fit.persenter.model.GetFcoinCommodityModel;

import java.util.ArrayList;

/**
 * 获取F币商品   描述：GetFcoinCommodityReformerImpl.java
 */
public class GetFcoinCommodityReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        Gson gson=FitGsonFactory.create();
        return dataToReformer(strKey, (GetFcoinCommodityData) gson.fromJson(strJson, GetFcoinCommodityData.class), flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg) {
        // The caller must pass a GetFcoinCommodityData; any other BaseData subtype makes this cast
        // throw ClassCastException.
        GetFcoinCommodityData fcionData = (GetFcoinCommodityData) data;
        GetFcoinCommodityReformer reformers = new GetFcoinCommodityReformer();
        // Fresh models go into a new list, so the reformer never shares entries with the parsed
        // data; an empty input list gives an empty list and leaves defaultSelIndex at -1.
        ArrayList<GetFcoinCommodityModel> model = new ArrayList<>();
        for (GetFcoinCommodityModel models : fcionData.lstFcoinCommodity) {
            GetFcoinCommodityModel fcoinCommodityModel= new GetFcoinCommodityModel();
            fcoinCommodityModel.commodityId=models.commodityId;
            fcoinCommodityModel.commodityTitle=models.commodityTitle;
            // price is copied only when StringUtils.isNull rejects it; otherwise the new model
            // keeps its own default price.
            if(!StringUtils.isNull(models.price)){
                fcoinCommodityModel.price=models.price;
            }
            fcoinCommodityModel.disComment=models.disComment;
            fcoinCommodityModel.activeImageUrl=models.activeImageUrl;
            fcoinCommodityModel.activeImageSize=models.activeImageSize;
            fcoinCommodityModel.defaultFlag=models.defaultFlag;
            fcoinCommodityModel.buyTitle = models.buyTitle;
            fcoinCommodityModel.buyComment = models.buyComment;
            // indexOf finds the entry's position in the source list, so flags "0","1","0" give
            // defaultSelIndex 1; if several entries are flagged "1", the last one overwrites the
            // earlier ones.
            if("1".equals(fcoinCommodityModel.defaultFlag)){
                reformers.defaultSelIndex=fcionData.lstFcoinCommodity.indexOf(models);
            }
            model.add(fcoinCommodityModel);
        }
        reformers.lstFcoinCommodity = model;
        return reformers;
    }

    /**
     * Returns null; this class supplies no URL.
     */
    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }

    /**
     * Returns null; this class supplies no nested reformer.
     */
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }
}
