package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * com.lorvelix.fit.common.model
 * More items models.
 */

public class PosterItemModel implements ModelListener,Serializable {
    private static final long serialVersionUID = 1L;
    public String materialId; //素材Id
    public String olapInfo; //对应Olap
    public String proportion; //透明度
    public String imageURL; //横版素材图地址
    /**
     * May be absent, so code using the portrait image must handle null here.
     */
    public String imageURLOther; //竖版素材图地址 不一定存在
    public String previewImage; //网格预览图
}
