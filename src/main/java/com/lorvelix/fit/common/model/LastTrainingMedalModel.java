/*
 * Serializable holder for the medal earned in the latest training session, with its counts and
 * unlock date all kept as strings.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 最后一次课程 获得的勋章
 */
public class LastTrainingMedalModel implements Serializable{
    private static final long serialVersionUID = 1L;

    public String medalName; //勋章名称
    public String numberOfOwn; //拥有此勋章数量
    public String MedalGetDate; //勋章解锁时间
    public String medalIntroduce; //勋章介绍
    public String times; //获取勋章次数
}
