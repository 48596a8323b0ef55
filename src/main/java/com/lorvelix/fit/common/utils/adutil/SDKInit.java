package com.lorvelix.fit.common.utils.adutil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 广告SDK的入口。这个版本没有接入广告SDK：横幅广告位不显示。
 */
public class SDKInit {

    private static SDKInit instance;

    public static synchronized SDKInit getInstance() {
        if (instance == null) {
            instance = new SDKInit();
        }
        return instance;
    }

    /**
     * 在adContainer中显示横幅广告。没有可用的广告时隐藏广告位，并在listener不为null时回调onError
     */
    public void showBannwer(String placementId, Activity activity, ViewGroup adContainer, HttpAdvertisement<?> listener) {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
        if (listener != null) {
            listener.onError("");
        }
    }

    /**
     * 广告回调
     */
    public interface HttpAdvertisement<T> {
        /**
         * 广告加载或播放失败，message为原因，可能为空
         */
        void onError(String message);

        /**
         * 激励视频加载完成
         */
        void onRewardedVideoAdLoaded();

        void onAdClosed();

        /**
         * 广告产生收益
         */
        void onRevenue(String revenue);
    }

    /**
     * 激励视频。No rewarded video can be had here: listener hears onError with the reason, which
     * lets the page go on without the reward.
     */
    public void showMotivationVideo(Activity activity, String placementId, String userId, HttpAdvertisement<?> listener) {
        if (listener != null) {
            listener.onError("没有可用的广告");
        }
    }
}
