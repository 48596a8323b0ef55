/*
 * Search presenter: it adds a paging overload of searchProByKey that reads the sort cursor from
 * the last SearchProByKeyReformer set by the caller and then calls the base search request.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle13.shop.reformer.SearchProByKeyReformer;

public class ShopSearchPresenter extends ShopApiPresenter {

    private SearchProByKeyReformer resultReformer;

    public ShopSearchPresenter(FitInterfaceUtils.UIInitListener uiInitListener) {
        super(uiInitListener);
    }

    public void setResultReformer(SearchProByKeyReformer resultReformer) {
        this.resultReformer = resultReformer;
    }

    /**
     * 商品搜索接口 搜索产品
     */
    public void searchProByKey(Context context, String wordName, String sort, String lastProCode, boolean refresh) {
        // The same cursor rule as the other list presenters: "0" uses lastordNumber, "1"/"2" use
        // lastFitPrice, and "3" uses lastSale. A refresh, a missing result reformer or another
        // sort sends "". A null sort throws in the switch.
        String sortId = "";
        if (resultReformer != null && !refresh) {
            switch (sort) {
                case "0":
                    sortId = resultReformer.lastordNumber;
                    break;
                case "1":
                case "2":
                    sortId = resultReformer.lastFitPrice;
                    break;
                case "3":
                    sortId = resultReformer.lastSale;
                    break;
            }
        }
        super.searchProByKey(context, wordName, sort, sortId, lastProCode);
    }

}
