/*
 * Has the same product-detail fields as EntinforDetData except its spec record. In its place it
 * holds color and size strings, EntinventoryInfoData entries in lstCount, and lstColor and lstSize
 * as MallChooseItemsModel lists.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntinventoryInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.MallChooseItemsModel;
import java.io.Serializable;
import java.util.ArrayList;

public class MallInfoReformer extends BaseReformer implements Serializable {
    public EntInformationData entInformation;
    public String proInstr;
    public String saleMax;
    public String saleScale;
    public ArrayList<String> lstimageUrl;
    public ArrayList<EntserInfoData> lstService;
    public String provideoInstr;
    public String provideoUrl;
    /**
     * Single strings, separate from the lstColor and lstSize lists below; nothing here keeps the
     * two in step.
     */
    public String color;
    public String size;
    public String startTime;
    public String endTime;
    public ArrayList<EntinventoryInfoData> lstCount;
    public ArrayList<MallChooseItemsModel> lstColor;
    public ArrayList<MallChooseItemsModel> lstSize;
}
