/*
 * Serializable name and device id of a bound body-fat scale.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class GetBindScaleModel implements Serializable
{
    public String scaleName;        //体脂秤的名称
    public String scaleDeviceId;    //体脂秤的deviceId
}
