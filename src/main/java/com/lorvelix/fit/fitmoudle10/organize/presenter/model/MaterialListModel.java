/*
 * Holds a list of SharePosterModel entries as BaseData response content.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.fitmoudle.network.model.SharePosterModel;

import java.util.ArrayList;

public class MaterialListModel extends BaseData
{
    public ArrayList<SharePosterModel> lstMaterial;
}
