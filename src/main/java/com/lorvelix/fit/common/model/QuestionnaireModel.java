package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 问卷调查-------------- QuestionnaireModel
 */
public class QuestionnaireModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name; //名称
    /**
     * Each code is text and pairs with its name: code with name, difficultCode with difficultName,
     * targetCode with targetName.
     */
    public String code; //对应code码
    public String comment; //介绍
    public String pageName; //olap页面名称
    public String olapInfo; //对应olap码
    public String difficultName;//难度名称
    public String difficultCode;//难度code
    public String targetName; //目的名称
    public String targetCode; //目的code


}
