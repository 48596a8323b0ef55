/*
 * Serializable energy value string with an accompanying comment text.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class EnergyModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String energyValue;
	public String comment;
}
