/*
 * Adds a paging overload of proClassify. It takes the sort cursor from the last
 * ProClassifyReformer given to setReformer, so the next page continues after the previous one, and
 * then calls the base request.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ProClassifyReformer;

public class ShopProClassifyPresenter extends ShopApiPresenter {

    private ProClassifyReformer reformer;

    public ShopProClassifyPresenter(FitInterfaceUtils.UIInitListener uiInitListener) {
        super(uiInitListener);
    }

    public void setReformer(ProClassifyReformer reformer) {
        this.reformer = reformer;
    }

    /**
     * 商城一级分类
     *
     * @param context       context
     * @param proType       一级分类编码
     * @param sort          排序方式
     * @param lastProCode   上一页最后一个产品编码
     * @param refresh       是否刷新
     */
    public void proClassify(Context context, String proType, String sort, String lastProCode, boolean refresh) {
        // The cursor depends on sort: "0" uses lastordNumber, "1" and "2" use lastFitPrice, and
        // "3" uses lastSale. A refresh, a missing reformer or any other sort value sends "". sort
        // must be non-null, because switching on a null String throws.
        String sortId = "";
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
        super.proClassify(context, proType, sort, sortId, lastProCode);
    }

}
