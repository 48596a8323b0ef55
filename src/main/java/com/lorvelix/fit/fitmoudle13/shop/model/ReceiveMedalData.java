/*
 * Declares no fields of its own, so any content comes from BaseData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class ReceiveMedalData extends BaseData implements Serializable
{
}
