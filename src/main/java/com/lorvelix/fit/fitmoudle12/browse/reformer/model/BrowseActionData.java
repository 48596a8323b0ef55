/*
 * Adds a String hasNextPage and a list of ResponseModel.ActionData entries to BaseData, as public
 * fields with no logic.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class BrowseActionData
        extends BaseData
{
    public String hasNextPage;
    public ArrayList<ResponseModel.ActionData> lstActDetInfo;
}
