/*
 * Serializable carrier for the action index when training ends.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 训练结束临时存放转交
 */
public class PlayModel implements Serializable {
    public int actIndex;

}
