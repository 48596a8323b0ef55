/*
 * Holds four public fields, set in the constructor in the order context, page type, id, jump type.
 * None is checked, and the Context reference is kept as given.
 */
package com.lorvelix.fit.common.event;

import android.content.Context;

/**
 * banner 点击：首页收到后按页面类型跳转（AppUtils.customBannerJump）
 */
public class CustomBannerJumpEvent {
    public Context mContext;
    public String strPageType;
    public String strId;
    public String strJumpType;

    public CustomBannerJumpEvent(Context mContext, String strPageType, String strId, String strJumpType) {
        this.mContext = mContext;
        this.strPageType = strPageType;
        this.strId = strId;
        this.strJumpType = strJumpType;
    }
}
