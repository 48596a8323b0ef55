/*
 * One sub-tag's id, image and title, nested in LstTagModel.lstSubTag.
 */
package com.lorvelix.fit.persenter.model;

import java.io.Serializable;

public class LstSubTagModel implements Serializable {

    public String subTagId;

    public String subTagImg;

    public String subTagTitle;
}
