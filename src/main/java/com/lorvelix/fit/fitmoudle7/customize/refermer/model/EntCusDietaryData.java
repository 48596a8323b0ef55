/*
 * Wraps the plan's recipes in entCusDietary, the answer's only field.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

/**
 * Answer to getCusDietary.
 */
public class EntCusDietaryData extends BaseData {
    public EntCusDietaryModel entCusDietary;
}
