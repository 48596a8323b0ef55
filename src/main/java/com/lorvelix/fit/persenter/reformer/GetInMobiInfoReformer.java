/*
 * Ad and promo-video response, parsed straight from JSON by GetInMobiInfoReformerImpl. That class
 * saves the ad models and picks one of the two comma-separated video URL lists.
 */
package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.persenter.model.NavAdModel;

//获取inMobi广告数据(reformer)
public class GetInMobiInfoReformer extends BaseReformer {

    public String inMobiSwitchTag;

    public String isLogout;

    public String inMobiSiteId169, inMobiSiteId32;

    /**
     * Used when the screen width-to-real-height ratio is at least 0.5625; must hold at least two
     * comma-separated URLs.
     */
    public String propagandaUrl;

    public String propaganda1624Url;

    public String histId;

    public NavAdModel entFindFloatedAd, entMineFloatedAd, entNewExpAd, entPop;
}
