package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

/**
 * The camp offer answered by getTrainActId4Resource: its kind, name and price.
 */
public class GetTrainActModel implements Serializable {
    public String classType;
    public String classTypeNm;
    public String sprice;
}
