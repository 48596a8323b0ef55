/*
 * Holds a product's detail fields as assigned: the base product record, text and media fields,
 * service entries, a spec record, and start and end times kept as raw strings.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/** A product's detail (productsDet): the product, its pictures, video, services and specs. */
public class EntinforDetData extends BaseData implements Serializable {
    public EntInformationData entInformation;
    public String proInstr;
    public String saleMax;
    public String saleScale;
    public ArrayList<String> lstimageUrl;
    public ArrayList<EntserInfoData> lstService;
    public String provideoInstr;
    public String provideoUrl;
    public EntprostandInfoData entprostandInfo;
    public String startTime;
    public String endTime;
}
