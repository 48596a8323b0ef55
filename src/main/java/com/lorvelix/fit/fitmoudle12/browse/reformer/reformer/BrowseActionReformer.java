/*
 * Declares the same two public fields as BrowseActionData on a BaseReformer subclass that also
 * implements Serializable.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BrowseActionReformer
        extends BaseReformer
        implements Serializable
{
    public String hasNextPage;
    public ArrayList<ResponseModel.ActionData> lstActDetInfo;
}
