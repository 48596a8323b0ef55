/*
 * A serializable list of recommended courses; the result page ignores an answer whose lstPhyRec is
 * null, and otherwise shows each entry's planName.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyRecommData;

import java.io.Serializable;
import java.util.ArrayList;

public class PhyRecommReformer extends BaseReformer implements Serializable {
    public ArrayList<PhyRecommData.PhyRec> lstPhyRec;
}
