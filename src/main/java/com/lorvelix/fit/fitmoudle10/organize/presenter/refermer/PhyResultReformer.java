/*
 * The result handed to the result page under the "result.data" extra. The preview activity fills
 * it field by field from a PhyResultData history entry, because PhyResultData is not of this type.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultData;

import java.io.Serializable;
import java.util.ArrayList;

public class PhyResultReformer extends BaseReformer implements Serializable {
    public String fitNumber;
    public String levelCode;
    public String levelName;
    public String phyTestEs;
    public String phyDate;
    /**
     * When this is null, the result page shows no score lines.
     */
    public ArrayList<PhyResultData.PhyScore> lstPhyScore;
}
