/*
 * Wraps the recommended courses as PhyRec entries. PhyRecommReformer holds the same nested type,
 * and the result page shows each course's planName and passes its planId on.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/** getPhyRecommend answer: the courses recommended for a test level. */
public class PhyRecommData extends BaseData {
    public ArrayList<PhyRec> lstPhyRec;

    /**
     * Must stay Serializable so that lists of it can sit inside the serializable
     * PhyRecommReformer.
     */
    public static class PhyRec implements Serializable {
        public String planId;
        public String planName;
        public String imageURL;
        public String comment;
    }
}
