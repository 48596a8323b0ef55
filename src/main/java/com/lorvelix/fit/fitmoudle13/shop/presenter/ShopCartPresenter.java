/*
 * Shop-cart presenter: it inherits every request from ShopApiPresenter and adds a check over cart
 * rows for insufficient goods.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;

import java.util.ArrayList;

public class ShopCartPresenter extends ShopApiPresenter {

    public ShopCartPresenter(FitInterfaceUtils.UIInitListener uiInitListener) {
        super(uiInitListener);
    }

    /**
     * Returns true at the first row whose isInsufficient() is true. An empty list gives false, and
     * a null list throws NullPointerException.
     */
    public boolean isExistInsufficient(ArrayList<EntshopcartInfoData> originalDatas) {
        for (EntshopcartInfoData goods : originalDatas) {
            if (goods.isInsufficient()) {
                return true;
            }
        }
        return false;
    }

}
