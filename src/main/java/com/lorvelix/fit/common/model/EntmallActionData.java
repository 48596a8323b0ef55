/*
 * BaseData response pairing an actionId with its actComment text.
 */
package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EntmallActionData extends BaseData implements Serializable{

    private static final long serialVersionUID = 1L;
    public String actionId;
    public String actComment;

}
