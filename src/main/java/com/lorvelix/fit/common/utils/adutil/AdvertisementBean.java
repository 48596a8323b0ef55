package com.lorvelix.fit.common.utils.adutil;

/**
 * What an ad callback carries (SDKInit.HttpAdvertisement's type): the ad's placement and what it
 * earned.
 */
public class AdvertisementBean {
    public String placementId;
    public String revenue;
}
