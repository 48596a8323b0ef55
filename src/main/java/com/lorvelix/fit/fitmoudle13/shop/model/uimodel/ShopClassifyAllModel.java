/*
 * Serializable row that pairs one product class code and name with up to four brand entries, kept
 * in fixed numbered fields instead of a list.
 */
package com.lorvelix.fit.fitmoudle13.shop.model.uimodel;

import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;

import java.io.Serializable;

public class ShopClassifyAllModel implements Serializable {
    public String proClassCode;
    public String proClassName;
    public EntbrandInfoData shopClassifyItemModel0;
    public EntbrandInfoData shopClassifyItemModel1;
    public EntbrandInfoData shopClassifyItemModel2;
    public EntbrandInfoData shopClassifyItemModel3;
}
