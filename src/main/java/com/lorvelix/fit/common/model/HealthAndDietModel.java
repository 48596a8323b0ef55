/*
 * Serializable health or diet content entry marked ModelListener, holding a topic id, new-tag and
 * type flags, plan id, title, page URL, image, two description texts and a duration. Every field
 * is a string, so flags are text codes rather than booleans.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class HealthAndDietModel implements Serializable,ModelListener {
    private static final long serialVersionUID = 1L;
    /**
     * 文章的id，可以在url中的t_id的参数中取出，
     * 由于历史原因也用作其他场合，如医学专家文章，id就是该医学专家文章的id
     */
    public String tpcId;
    /**是否显示new标签*/
    public String isNewTag;     /**文章的类型*/
    public String flg;
    /**是否已经是健身开始页面*/
    public String planId;

    /**题目*/
    public String tpcTitle;
    /**文章地址 ，用web方式打开*/
    public String tpcUrl;
    /**大图的地址*/
    public String imageUrl;
    /**
     * 文章的描述 ，医学和文章显示的是短描述，
     * 医学取值来自字段tpcDescribe，文章取值来自字段comment
     */
    public String tpcDescribe;
    /**如果是文章类型的，这是一个订阅的评论*/
    public String comment;
    /**时长*/
    public String duration;

    public String olapInfo;
}
