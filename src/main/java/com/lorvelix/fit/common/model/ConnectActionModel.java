/*
 * Serializable link from one actionId to a list of ResponseModel.ActionData entries.
 */
package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ConnectActionModel implements Serializable
{
    public String actionId;
    public ArrayList<ResponseModel.ActionData> lstAction;
}
