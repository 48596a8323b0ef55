/*
 * Regroups a mall classify response into display rows of up to four brands, where one row never
 * holds brands from two classes. The BaseData overload walks classes and brands in order. It
 * places each brand with setModelInfo and closes the row when checkModelSetOver finds all four
 * slots taken or when the class changes. Only the first row of a class can carry its code and
 * name. The rows and the response's own brand list are returned in a GetMallClassifyReformer.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.GetMallClassifyData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.ShopClassifyAllModel;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetMallClassifyReformer;

import java.util.ArrayList;

public class GetMallClassifyReformerImpl implements ReformerInterface {

    /**
     * Any exception from parsing, or from the conversion below, is logged and turns into a null
     * result.
     */
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        try {
            Gson locGson = new Gson();
            return dataToReformer(strKey, locGson.fromJson(strJson, GetMallClassifyData.class), flg);
        }catch(Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg) {
        GetMallClassifyData locGetMallClassifyData = (GetMallClassifyData)baseData;
        GetMallClassifyReformer reformer = new GetMallClassifyReformer();
        ArrayList<ShopClassifyAllModel> locLst = new ArrayList<ShopClassifyAllModel>();

        ShopClassifyAllModel tmpShopClassifyAllModel = new ShopClassifyAllModel();
        // Class code of the previously placed brand; setModelInfo titles a row only when its class
        // differs from this.
        String tmpTitleCode = "";
        // index of the class the previous brand belonged to; a new class starts a new row
        int tmpClassIndex = 0;

        for(int i=0;i<locGetMallClassifyData.lstClassInfo.size();i++) {
            EntclassInfoData tmpEntclassInfoData = locGetMallClassifyData.lstClassInfo.get(i);

            for(int j=0;j<tmpEntclassInfoData.lstBrandInfo.size();j++) {
                EntbrandInfoData modeL = tmpEntclassInfoData.lstBrandInfo.get(j);
                // A brand joins the current row only while a slot is free and the class is
                // unchanged. Example: a class with five brands fills slots 0 to 3 of one row, and
                // the fifth brand opens a second row without a title.
                if(!checkModelSetOver(tmpShopClassifyAllModel)&&tmpClassIndex==i){
                    setModelInfo(tmpShopClassifyAllModel, tmpEntclassInfoData, modeL, tmpTitleCode);

                    // The final brand of the final class stores its row at once, since no later
                    // brand will close it.
                    if (i == locGetMallClassifyData.lstClassInfo.size() - 1 && j == tmpEntclassInfoData.lstBrandInfo.size() - 1) {
                        locLst.add(tmpShopClassifyAllModel);
                    }
                } else {
                    // The row being replaced is stored, if it holds a brand, before a new one is started.
                    if (tmpShopClassifyAllModel.shopClassifyItemModel0 != null) {
                        locLst.add(tmpShopClassifyAllModel);
                    }

                    tmpShopClassifyAllModel = new ShopClassifyAllModel();

                    setModelInfo(tmpShopClassifyAllModel, tmpEntclassInfoData, modeL, tmpTitleCode);

                    if(i == locGetMallClassifyData.lstClassInfo.size() - 1&& j == tmpEntclassInfoData.lstBrandInfo.size() - 1){
                        locLst.add(tmpShopClassifyAllModel);
                    }

                }

                // Both values are updated only after a brand is placed, so classes without brands
                // leave them at the last class that had one.
                tmpTitleCode = tmpEntclassInfoData.proClassCode;
                tmpClassIndex = i;
            }

        }

        // A filled row not yet stored (e.g. when the last classes have no brands) is appended here.
        if (tmpShopClassifyAllModel.shopClassifyItemModel0 != null
                && (locLst.isEmpty() || locLst.get(locLst.size() - 1) != tmpShopClassifyAllModel)) {
            // The reference check against the last stored row keeps a row already appended in the
            // loop from being added twice.
            locLst.add(tmpShopClassifyAllModel);
        }

        reformer.allLst = locLst;
        reformer.brandlst = locGetMallClassifyData.lstBrandInfo;

        return reformer;
    }

    /**
     * Slots fill in order 0 to 3, so the first null found means the row still has room; the result
     * is true only when all four are set.
     */
    private boolean checkModelSetOver(ShopClassifyAllModel shopClassifyAllModel) {

        if (shopClassifyAllModel.shopClassifyItemModel0 == null) {
            return false;
        }

        if (shopClassifyAllModel.shopClassifyItemModel1 == null) {
            return false;
        }

        if (shopClassifyAllModel.shopClassifyItemModel2 == null) {
            return false;
        }

        if (shopClassifyAllModel.shopClassifyItemModel3 == null) {
            return false;
        }

        return true;

    }

    /**
     * Puts the brand in the lowest empty slot. While the row has no class code, it also titles the
     * row, unless the previous brand came from the same class. Callers pass only rows with a free
     * slot, so no brand is dropped.
     */
    private void setModelInfo(ShopClassifyAllModel shopClassifyAllModel,EntclassInfoData entclassInfoData,EntbrandInfoData model,String tmpTitleCode){

        if (StringUtils.isNull(shopClassifyAllModel.proClassCode) && !tmpTitleCode.equals(entclassInfoData.proClassCode)) {

            shopClassifyAllModel.proClassCode = entclassInfoData.proClassCode;
            shopClassifyAllModel.proClassName = entclassInfoData.proClassName;

        }

        // 设置值
        if (shopClassifyAllModel.shopClassifyItemModel0 == null) {
            shopClassifyAllModel.shopClassifyItemModel0 = model;
        } else if (shopClassifyAllModel.shopClassifyItemModel1 == null) {
            shopClassifyAllModel.shopClassifyItemModel1 = model;
        } else if (shopClassifyAllModel.shopClassifyItemModel2 == null) {
            shopClassifyAllModel.shopClassifyItemModel2 = model;
        } else if (shopClassifyAllModel.shopClassifyItemModel3 == null) {
            shopClassifyAllModel.shopClassifyItemModel3 = model;
        }
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
		return null;
	}

	@Override
	public String getURL(EnumConstant.FitUrl url) {
		return null;
	}
}
