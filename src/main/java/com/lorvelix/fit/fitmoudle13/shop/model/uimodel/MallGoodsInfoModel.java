/*
 * Holds the data a product detail view needs: description, video, purchase limit and ratio, base
 * product info, stock for each variant, color and size options, image URLs and services. It has
 * only public fields and no behavior.
 */
package com.lorvelix.fit.fitmoudle13.shop.model.uimodel;

import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntinventoryInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;

import java.util.ArrayList;

public class MallGoodsInfoModel {
    /* 商品介绍 */
    public String proInstr;
    public String provideoInstr;
    /* 商品视频 */
    public String provideoUrl;
    /* 限购 */
    public String saleMax;
    /* 购买比例 */
    public String saleScale;
    /* 商品信息 */
    public EntInformationData entInformation;
    /* 实际库存信息 */
    public ArrayList<EntinventoryInfoData> lstCount;
    /* 颜色信息 大小信息 */
    public ArrayList<MallChooseItemsModel> lstColor;
    /**
     * Size options, built the same way as the color list that the shared comment above also
     * covers.
     */
    public ArrayList<MallChooseItemsModel> lstSize;
    /* 图片url */
    public ArrayList<String> lstimageUrl;
    /* 服务信息 */
    public ArrayList<EntserInfoData> lstService;
}
