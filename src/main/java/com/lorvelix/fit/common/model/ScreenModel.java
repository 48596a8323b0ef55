/*
 * Serializable questionnaire option holding a display name, its code, an introduction and olap
 * info.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 问卷调查-------------- ScreenModel
 */
public class ScreenModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name; //名称
    public String code; //对应code码
    public String intr; //介绍
    public String olapInfo; //对应olap码
}
