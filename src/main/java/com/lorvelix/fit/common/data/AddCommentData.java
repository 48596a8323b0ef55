package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;

/**
 * @des :发表评论或者回复评论返回的Data
 */
public class AddCommentData extends BaseData {

    /**
     * Kept as a String, so compare with "0" or "1" as text.
     */
    public String result; //0-发表 1-回复
    public String message; // 提示语

}
