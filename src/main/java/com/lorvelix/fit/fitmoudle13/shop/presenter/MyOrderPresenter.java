/*
 * Order presenter that adds nothing to ShopApiPresenter; its constructor only passes the listener
 * on.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

public class MyOrderPresenter extends ShopApiPresenter {
    public MyOrderPresenter(FitInterfaceUtils.UIInitListener btnUIInitListener) {
        super(btnUIInitListener);
    }
}
