/*
 * Adds two strings, result and message, to the fields BaseData carries.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

/** 绑定体脂秤 answer. */
public class BindScaleData extends BaseData {
    public String result;
    public String message;
}
