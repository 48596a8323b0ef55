/*
 * Gathers app-wide constants: a few user-facing messages, read from string resources through
 * StringUtils once when the class is initialised, and plain string keys for flags and guide steps.
 * Being static final, each resource message keeps the text it had at class initialisation.
 */
package com.lorvelix.fit.common;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.StringUtils;

/**
 * 常量
 */
public class AppConstant {
    //加载时显示
    public static final String PLEASE_WAIT = StringUtils.getStringResources(R.string.common_001);

    //三方账号解绑成功
    public static final String THREE_PARTY_ACCOUNT_UNBIND = StringUtils.getStringResources(R.string.common_142);
    //三方账号绑定成功
    public static final String THREE_PARTY_ACCOUNT_BIND = StringUtils.getStringResources(R.string.common_141);

    public static final String PERFECT_INFO = "perfect.info";

    //控制引导步骤的Flg 集合
    public static final String TRAIN_NOTICE = "p.c.lim|!||!||!|";

    //保存成功
    public static final String SAVE_SUCCESS = StringUtils.getStringResources(R.string.model7_167);

    /**
     * The two guide keys share one suffix, and any value saved under them is found only while both
     * strings stay exactly as written.
     */
    public static final String RECOMMEND_GUIDE_202 = "recommend_guide2.0.2";
    public static final String CUSTOMIZE_GUIDE_202 = "customize_guide2.0.2";

    public static final String PLACEDTOP_GUIDE = "placedtop_guide";

    public static final String SHOW_MEDAL_DIALOG = "show.medal.dialog";

    public static final String SEND_VERCODE_AGAIN = "send.vercode.again";
    public static final String VERCODE_LOGIN_SET_PASSWORD = "code.login.password";
}
