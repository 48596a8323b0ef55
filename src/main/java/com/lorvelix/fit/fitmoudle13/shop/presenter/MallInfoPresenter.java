/*
 * Converts product detail JSON into a MallInfoReformer and formats spec, price and sales text for
 * display. It also checks a color, size and quantity choice and resolves the chosen variant
 * against the inventory list. Color and size codes share one rule: "-1" means the product has no
 * such axis, and checkInventoryKey turns the pair into the key stored in inventoryCode. The
 * methods keep no state, so they can be called in any order. Cart entries are built here and
 * passed to the inherited accountshopCart overload.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntcolorInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntinforDetData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntinventoryInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntsizeInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.ProductsDetData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.MallChooseItemsModel;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallInfoReformer;

import java.util.ArrayList;

public class MallInfoPresenter extends ShopApiPresenter {
    public MallInfoPresenter(FitInterfaceUtils.UIInitListener btnUIInitListener) {
        super(btnUIInitListener);
    }

    /* 订单 商品规格属性 */
    public String getSpecStr(String colorStr, String sizeStr, String num) {
        // Returns empty only when both parts are missing, and otherwise joins the parts that are
        // present with a full-width semicolon before the quantity. For example, "Red", "M", "2"
        // gives "Red； M； x2", and a missing color gives "M； x2".
        if (StringUtils.isNull(colorStr) && StringUtils.isNull(sizeStr))
            return "";

        if (StringUtils.isNull(colorStr))
            return String.format("%s； x%s", sizeStr, num);

        if (StringUtils.isNull(sizeStr))
            return String.format("%s； x%s", colorStr, num);

        return String.format("%s； %s； x%s", colorStr, sizeStr, num);
    }

    /* 商品规格属性 */
    public String getSpecPassStr(String colorStr, String sizeStr) {
        // Same joining rule without the quantity, so "Red", "M" gives "Red； M" and only "Red"
        // gives "Red".
        if (StringUtils.isNull(colorStr) && StringUtils.isNull(sizeStr))
            return "";

        if (StringUtils.isNull(colorStr))
            return String.format("%s", sizeStr);

        if (StringUtils.isNull(sizeStr))
            return String.format("%s", colorStr);

        return String.format("%s； %s", colorStr, sizeStr);
    }

    // 钱数拼接
    public String getFitMoneny(String moneny) {
        // Adds the currency sign with no rounding or number formatting, so "12.5" becomes "￥12.5".
        return String.format("￥%s", moneny);
    }

    // 销量拼接
    public String getFitSale(String info) {
        // The model13_102 string resource is the format pattern, and info fills its placeholder.
        return String.format(StringUtils.getStringResources(R.string.model13_102), info);
    }

    /* 检验商品状态是否可以购物 */
    public int checkGoodsShopInfo(String number, String colorCode, String sizeCode, boolean isCS) {
        // Returns 0 only when the quantity is above zero and both codes are present. Any other
        // case is a failure code.
        if (StringUtils.string2Int(number) <= 0 || StringUtils.isNull(colorCode) || StringUtils.isNull(sizeCode)) {
            // With isCS, the missing color check runs first, so 1 wins over 2 when both codes are
            // missing. Code 3 means both codes are present but the quantity is not above zero.
            if (isCS) {
                if (StringUtils.isNull(colorCode))
                    return 1;
                if (StringUtils.isNull(sizeCode))
                    return 2;
                return 3;
            }else {
                // Without isCS, every failure reports the same code 4, with no detail.
                return 4;
            }
        }

        return 0;
    }

    // 订单数据
    public ArrayList<EntshopcartInfoData> toOrderData(MallInfoReformer reformer, String colorCode, String sizeCode, String number, String comment, ArrayList<EntinventoryInfoData> lstCount, String fitPrice) {
        // reformer.entInformation is read without a null check, so it must already be set, for
        // example by getGoodsReformer.
        EntInformationData entInformationData = reformer.entInformation;
        EntshopcartInfoData entShopcartInfoData = new EntshopcartInfoData();
        entShopcartInfoData.proCode = entInformationData.proCode;
        entShopcartInfoData.protypeCode = entInformationData.protypeCode;
        // "-1" is stored in the entry as an empty string. The raw codes still go to
        // getChannelAttrId below, because the inventory key depends on seeing "-1".
        entShopcartInfoData.colorCode = "-1".equals(colorCode) ? "" : colorCode;
        entShopcartInfoData.sizeCode = "-1".equals(sizeCode) ? "" : sizeCode;
        entShopcartInfoData.actType = entInformationData.actType;
        entShopcartInfoData.proName = entInformationData.proName;
        entShopcartInfoData.comment = comment;
        entShopcartInfoData.fitPrice = fitPrice;
        entShopcartInfoData.price = entInformationData.price;
        entShopcartInfoData.inventoryNum = entInformationData.inventoryInstr;
        entShopcartInfoData.buyNum = number;
        entShopcartInfoData.proState = entInformationData.proState;
        entShopcartInfoData.proUrl = entInformationData.proUrl;
        entShopcartInfoData.saleMax = reformer.saleMax;
        entShopcartInfoData.saleScale = reformer.saleScale;
        // Uses the same key lookup as getPrice and gets an empty string when no inventory row
        // matches.
        entShopcartInfoData.channelAttrId = getChannelAttrId(colorCode, sizeCode, lstCount);

        // Always a one-element list, holding the single product being ordered.
        ArrayList<EntshopcartInfoData> mOrderData = new ArrayList<>();
        mOrderData.add(entShopcartInfoData);
        return mOrderData;
    }

    /**
     * Builds a minimal cart entry with only the codes, quantity and price. The price goes into
     * fitPrice. The entry is then passed to the inherited list overload.
     */
    public void accountshopCart(Context context, String proCode, String colorCode, String sizeCode, String protypeCode, String buyNum, String price) {
        ArrayList<EntshopcartInfoData> orderData = new ArrayList<>();
        EntshopcartInfoData entShopcartInfoData = new EntshopcartInfoData();
        entShopcartInfoData.proCode = proCode;
        entShopcartInfoData.colorCode = "-1".equals(colorCode) ? "" : colorCode;
        entShopcartInfoData.sizeCode = "-1".equals(sizeCode) ? "" : sizeCode;
        entShopcartInfoData.protypeCode = protypeCode;
        entShopcartInfoData.buyNum = buyNum;
        entShopcartInfoData.fitPrice = price;
        orderData.add(entShopcartInfoData);

        accountshopCart(context, orderData);
    }

    /**
     * Scans lstCount in order and returns the first row whose inventoryCode equals the key, or ""
     * if none matches. lstCount must not be null. For example, "C1" and "S2" look for "C1&S2".
     */
    public String getPrice(String colorCode, String sizeCode, ArrayList<EntinventoryInfoData> lstCount) {
        String key = checkInventoryKey(colorCode, sizeCode);
        for (EntinventoryInfoData model : lstCount) {
            if (key.equals(model.inventoryCode)) {
                return model.fitPrice;
            }
        }
        return "";
    }

    public String getChannelAttrId(String colorCode, String sizeCode, ArrayList<EntinventoryInfoData> lstCount) {
        String key = checkInventoryKey(colorCode, sizeCode);
        for (EntinventoryInfoData model : lstCount) {
            if (key.equals(model.inventoryCode)) {
                return model.channelAttrId;
            }
        }
        return "";
    }

    /**
     * If color is "-1", the size code alone is the key. If size is "-1", the color code alone is
     * the key. Otherwise the key is both codes joined by "&". For example, ("-1","S2") gives "S2",
     * ("C1","-1") gives "C1", and ("C1","S2") gives "C1&S2".
     */
    private String checkInventoryKey(String colorCode, String sizeCode) {
        if ("-1".equals(colorCode)) {
            return sizeCode;
        } else if ("-1".equals(sizeCode)) {
            return colorCode;
        } else {
            return colorCode + "&" + sizeCode;
        }
    }

    /* 是否有库存 */
    public boolean checkIsInventory(ArrayList<EntinventoryInfoData> lstCount) {
        // Returns true at the first variant with a count above zero. An empty list gives false.
        for (EntinventoryInfoData model : lstCount) {
            if (StringUtils.string2Int(model.inventoryNum) > 0) {
                return true;
            }
        }
        return false;
    }

    public MallInfoReformer getGoodsReformer(String s) {
        // Nested objects such as entinforDet, entprostandInfo and its color and size lists are
        // read without checks, so a missing one throws NullPointerException.
        ProductsDetData detailData = new Gson().fromJson(s, ProductsDetData.class);

        MallInfoReformer reformer = new MallInfoReformer();
        EntinforDetData entinforDet = detailData.entinforDet;
        reformer.entInformation = entinforDet.entInformation;
        reformer.proInstr = entinforDet.proInstr;
        reformer.saleMax = entinforDet.saleMax;
        reformer.saleScale = entinforDet.saleScale;
        reformer.lstimageUrl = entinforDet.lstimageUrl;
        reformer.lstService = entinforDet.lstService;
        reformer.provideoInstr = entinforDet.provideoInstr;
        reformer.provideoUrl = entinforDet.provideoUrl;
        reformer.color = entinforDet.entprostandInfo.color;
        reformer.size = entinforDet.entprostandInfo.size;
        reformer.startTime = entinforDet.startTime;
        reformer.endTime = entinforDet.endTime;
        /* 实际库存列表 */
        reformer.lstCount = entinforDet.entprostandInfo.lstinventoryInfo;
        /* 颜色 */
        ArrayList<MallChooseItemsModel> colorList = new ArrayList<>();
        // Each color option keeps its list of size codes in isShowList. Each size option below
        // keeps its color codes there, so every option points to the codes on the other axis.
        for (EntcolorInfoData infoData : entinforDet.entprostandInfo.lstcolorInfo) {
            MallChooseItemsModel model = new MallChooseItemsModel();
            model.code = infoData.colorCode;
            model.comment = infoData.colorComment;
            model.imgURL = infoData.imgURL;
            model.isShowList = infoData.lstsizeCode;
            // Every option starts with isShow at 0. Nothing here changes it.
            model.isShow = 0;
            colorList.add(model);
        }
        reformer.lstColor = colorList;
        /* 尺码 */
        ArrayList<MallChooseItemsModel> sizeList = new ArrayList<>();
        // Size options get no image URL, so imgURL stays null for them.
        for (EntsizeInfoData infoData : entinforDet.entprostandInfo.lstsizeInfo) {
            MallChooseItemsModel model = new MallChooseItemsModel();
            model.code = infoData.sizeCode;
            model.comment = infoData.sizeComment;
            model.isShowList = infoData.lstcolorCode;
            model.isShow = 0;
            sizeList.add(model);
        }
        reformer.lstSize = sizeList;

        return reformer;
    }
}
