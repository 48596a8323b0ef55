/*
 * A serializable carrier of past results; the preview activity lists lstPhyRes, and skips the list
 * when it is null or empty.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultData;

import java.io.Serializable;
import java.util.ArrayList;

public class PhyHisReformer extends BaseReformer implements Serializable {
    public ArrayList<PhyResultData> lstPhyRes;
}
