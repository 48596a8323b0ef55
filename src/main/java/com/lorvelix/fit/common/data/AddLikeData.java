package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;

/**
 * @des :点赞或取消点赞返回的Data
 */
public class AddLikeData extends BaseData {

    /**
     * Kept as a String; test "0" or "1" as text, not numerically.
     */
    public String result; //0-点赞 1-取消点赞
    public String message; // 提示语
}
