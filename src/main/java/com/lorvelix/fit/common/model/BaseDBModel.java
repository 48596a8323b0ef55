/*
 * Base xUtils table row with an id primary key and a userId column copied from
 * BaseApplication.userModel when the object is built.
 */
package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.BaseApplication;

import org.xutils.db.annotation.Column;

public class BaseDBModel
{
    @Column(name = "id", isId = true)
    public int id;
    @Column(name = "userId")
    public String userId = BaseApplication.userModel.userId;
}
