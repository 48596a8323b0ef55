/*
 * Supports the take-goods screen's address handling: it formats a display address, picks the first
 * entry from a fetched list, and saves a chosen address into the shop info stored by
 * SharePreferceUtils13. Only addLocalAdressInfoData touches stored state.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;

import java.util.List;

public class TakeGoodsPresenter extends ShopApiPresenter {

    public TakeGoodsPresenter(Context context, FitInterfaceUtils.UIInitListener uiInitListener) {
        super(uiInitListener);
    }

    /**
     * A city or area equal to the common_092 string resource is dropped, and each kept part gets
     * one leading space; e.g. ("Road 5", "X", common_092) gives "Road 5 X".
     */
    public String getAddress(String strLocation, String strCity, String strArea) {
        return strLocation + (StringUtils.getStringResources(R.string.common_092).equals(strCity) ? "" : " " + strCity)
                + (StringUtils.getStringResources(R.string.common_092).equals(strArea) ? "" : " " + strArea);
    }

    /**
     * An empty list gives a new empty object, and a first entry with isAdress "1" gives null;
     * otherwise that first entry is returned. The list must not be null.
     */
    public EntadressInfoData setLocalEntadressInfoData(List<EntadressInfoData> lstAdress) {
        if (lstAdress.size() == 0)
            return new EntadressInfoData();
        EntadressInfoData  entadressInfoData = lstAdress.get(0);
        if ("1".equals(entadressInfoData.isAdress))
            return null;
        return entadressInfoData;
    }

    public void addLocalAdressInfoData(EntadressInfoData entadressInfoData) {
        // nothing is stored yet when the shop's home was never opened (a product reached from a course)
        PublicInfoReformer publicInfo = SharePreferceUtils13.getPublicInfoReformer();
        EntadressInfoData currentAddressInfo = publicInfo == null ? null : publicInfo.entadressInfo;
        // With no stored address code, the new address is always saved.
        if (currentAddressInfo == null || StringUtils.isNull(currentAddressInfo.adressCode)) {
            SharePreferceUtils13.updatePublicAddressReformer(entadressInfoData);
            return;
        }
        // Otherwise it is saved only when its code matches the stored one or its isAdress is "1";
        // entadressInfoData.adressCode must be non-null here.
        if (!entadressInfoData.adressCode.equals(currentAddressInfo.adressCode)
                && !"1".equals(entadressInfoData.isAdress)) {
            return;
        }
        SharePreferceUtils13.updatePublicAddressReformer(entadressInfoData);
    }
}
