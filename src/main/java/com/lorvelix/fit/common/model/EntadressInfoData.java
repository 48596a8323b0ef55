/*
 * BaseData response carrying one address: name, phone, address text, province, city and area
 * codes, area name, postage and an isAdress flag, all strings.
 */
package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EntadressInfoData extends BaseData implements Serializable {

    public String name;
    public String telNumber;
    public String adress;
    public String adressCode;
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    public String area;
    public String postage;
    public String isAdress;


}
