package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

/**
 * A knowledge article shown under a day's training.
 */
public class EntlstTopicData implements Serializable {
    public String tpcTitle;
    public String tpcUrl;
}
