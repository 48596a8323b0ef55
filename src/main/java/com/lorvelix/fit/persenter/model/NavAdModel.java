/*
 * One ad popup or floating ad; GetInMobiInfoReformerImpl saves these and sets the inherited tag on
 * the pop ad.
 */
package com.lorvelix.fit.persenter.model;

import com.lorvelix.fit.common.model.BaseModel;

public class NavAdModel extends BaseModel {
    public String popId;
    public String popLink;
    public boolean isShow = false;
    public String adType;
    public String isGif;
    public String expireTime;
    public String imageUrl;
}
