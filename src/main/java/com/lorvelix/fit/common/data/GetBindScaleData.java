/*
 * Response holding the list of body-fat scale devices that can be bound.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.GetBindScaleModel;

import java.util.ArrayList;

/**
 * 获取可绑定体脂秤列表
 */
public class GetBindScaleData extends BaseData{

    public ArrayList<GetBindScaleModel> lstScaleDevice;


}
