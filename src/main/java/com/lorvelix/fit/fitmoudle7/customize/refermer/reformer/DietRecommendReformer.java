/*
 * Passes getCusDietary's EntCusDietaryModel to the screen in the same field that EntCusDietaryData
 * parses.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntCusDietaryModel;

public class DietRecommendReformer extends BaseReformer {
    public EntCusDietaryModel entCusDietary;
}
