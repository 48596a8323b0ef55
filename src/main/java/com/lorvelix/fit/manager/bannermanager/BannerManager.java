package com.lorvelix.fit.manager.bannermanager;

import android.content.Context;

import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

/**
 * Banner点击事件管理类: the shop's BannerView creates it by name and hands it a banner's type and
 * link, which open their screen as the app's other banners do (AppUtils.customBannerJump).
 */
public class BannerManager implements FitInterfaceUtils.IBannerManager {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void jumpTo(String Url, String TrainUrl) {
        AppUtils.customBannerJump(context, Url, TrainUrl);
    }

    /** The third value (the shop hands its picture) takes no part in where a banner leads. */
    @Override
    public void jumpTo(String Url, String TrainUrl, String equipType) {
        jumpTo(Url, TrainUrl);
    }
}
