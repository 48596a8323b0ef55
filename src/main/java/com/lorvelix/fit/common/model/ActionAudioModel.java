/*
 * An xUtils table mapping: id is the primary key, and each row ties one actionID to one fileName.
 */
package com.lorvelix.fit.common.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 动作讲解声，由assets中的动作语音数据库导入。所有用户共用，所以没有userId列
 */
@Table(name = "ActionAudioModel")
public class ActionAudioModel {
    @Column(name = "id", isId = true)
    public int id;
    @Column(name = "actionID")
    public String actionID;//动作id
    @Column(name = "fileName")
    public String fileName;//讲解声文件名
}
