/*
 * Adds no behaviour to ShopApiPresenter; its constructor only passes the listener up.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

public class ShopClassifyPresenter extends ShopApiPresenter {

    public ShopClassifyPresenter(FitInterfaceUtils.UIInitListener uiInitListener) {
        super(uiInitListener);
    }

}
