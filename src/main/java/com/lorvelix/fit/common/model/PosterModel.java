/*
 * Serializable material pack with an id, a name and its list of poster items.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PosterModel implements ModelListener,Serializable {
    private static final long serialVersionUID = 1L;

    public String packetId; //素材包Id
    public String packetName; //素材包名字
    public ArrayList<PosterItemModel> lstMaterial;
}
