/*
 * Serializable group of training parts: a main title with its code and comment, plus the
 * QuestionnaireModel options in listPart.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * com.lorvelix.fit.common.model
 * More items models.
 */

public class SportPartModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mainName; //主标题名字
    public String mainCode; //主标题code
    public String mainComment; //主标题介绍
    public ArrayList<QuestionnaireModel> listPart;
}
