/*
 * Response holder for comment and upload calls that adds a result string to BaseData.
 */
package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * @category 评论(课后评论和课程云端向上传送数据返回的泛型类)
 */
public class StoreCommentModel extends BaseData implements Serializable{
    public String result;
}
