/*
 * Poster response: a last-update time, deletePos and deleteWm strings, and two packet lists,
 * lstPosPacket and lstWmPacket, of the same item type.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class PosterData extends BaseData {

    public String lastUpdateTime;
    public String deletePos;
    public String deleteWm;
    public ArrayList<ResponseModel.PosterDataItem01> lstPosPacket;
    public ArrayList<ResponseModel.PosterDataItem01> lstWmPacket;

}
