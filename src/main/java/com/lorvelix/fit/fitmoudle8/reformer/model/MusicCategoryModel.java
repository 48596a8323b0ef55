/*
 * Carries a music category's id, name and image address as public string fields.
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.BaseData;

/**
 * A music category.
 */
public class MusicCategoryModel extends BaseData {
    public String categoryId;
    public String categoryName;
    public String imageURL;
}
