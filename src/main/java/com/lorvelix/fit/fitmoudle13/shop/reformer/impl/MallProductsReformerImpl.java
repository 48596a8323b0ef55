/*
 * Flattens a product detail response into a MallInfoReformer for the product page. Detail fields
 * are copied from entinforDet and its entprostandInfo. Each color and each size then becomes a
 * MallChooseItemsModel holding its code, its comment and the codes of the other dimension it pairs
 * with. The JSON overload parses with Gson and delegates; any exception there is logged and gives
 * null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntcolorInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntinforDetData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntsizeInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.ProductsDetData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.MallChooseItemsModel;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallInfoReformer;

import java.util.ArrayList;

public class MallProductsReformerImpl implements ReformerInterface {

    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        try {
            Gson locGson = new Gson();
            return dataToReformer(strKey,
                    locGson.fromJson(strJson, ProductsDetData.class), flg);
        }catch(Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData,
                                       boolean flg) {
        MallInfoReformer reformer = new MallInfoReformer();
        ProductsDetData data = (ProductsDetData) baseData;

        // The nested objects read below have no null checks, so a response lacking entinforDet,
        // entprostandInfo or its color or size lists throws when this method is called directly.
        EntinforDetData tmpEntinforDet = data.entinforDet;

        reformer.entInformation = tmpEntinforDet.entInformation;
        reformer.proInstr = tmpEntinforDet.proInstr;
        reformer.saleMax = tmpEntinforDet.saleMax;
        reformer.saleScale = tmpEntinforDet.saleScale;
        reformer.lstimageUrl = tmpEntinforDet.lstimageUrl;
        reformer.lstService = tmpEntinforDet.lstService;

        reformer.provideoInstr = tmpEntinforDet.provideoInstr;
        reformer.provideoUrl = tmpEntinforDet.provideoUrl;

        reformer.color = tmpEntinforDet.entprostandInfo.color;
        reformer.size = tmpEntinforDet.entprostandInfo.size;

        reformer.startTime = tmpEntinforDet.startTime;
        reformer.endTime = tmpEntinforDet.endTime;

        // Inventory entries are passed through as the same list object; only colors and sizes are
        // rebuilt.
        reformer.lstCount = tmpEntinforDet.entprostandInfo.lstinventoryInfo;

        ArrayList<MallChooseItemsModel> colors = new ArrayList<MallChooseItemsModel>();
        ArrayList<MallChooseItemsModel> sizes = new ArrayList<MallChooseItemsModel>();

        for(EntcolorInfoData tmpEntcolorInfoData:tmpEntinforDet.entprostandInfo.lstcolorInfo) {
            MallChooseItemsModel tmpMallChooseItemsModel = new MallChooseItemsModel();

            tmpMallChooseItemsModel.code = tmpEntcolorInfoData.colorCode;
            tmpMallChooseItemsModel.comment = tmpEntcolorInfoData.colorComment;
            tmpMallChooseItemsModel.imgURL = tmpEntcolorInfoData.imgURL;

            // A color's isShowList holds the size codes listed for it, and isShow starts at 0 for
            // every item.
            tmpMallChooseItemsModel.isShowList = tmpEntcolorInfoData.lstsizeCode;
            tmpMallChooseItemsModel.isShow = 0;

            colors.add(tmpMallChooseItemsModel);
        }

        for(EntsizeInfoData tmpEntsizeInfoData:tmpEntinforDet.entprostandInfo.lstsizeInfo) {
            MallChooseItemsModel tmpMallChooseItemsModel = new MallChooseItemsModel();

            // Size items mirror the colors: their isShowList is the color codes listed for the
            // size, and imgURL is left unset.
            tmpMallChooseItemsModel.code = tmpEntsizeInfoData.sizeCode;
            tmpMallChooseItemsModel.comment = tmpEntsizeInfoData.sizeComment;

            tmpMallChooseItemsModel.isShowList = tmpEntsizeInfoData.lstcolorCode;
            tmpMallChooseItemsModel.isShow = 0;

            sizes.add(tmpMallChooseItemsModel);
        }

        // Both lists and their items are new, so changing an item's isShow later does not touch
        // the parsed response objects.
        reformer.lstColor = colors;
        reformer.lstSize = sizes;

        return reformer;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
