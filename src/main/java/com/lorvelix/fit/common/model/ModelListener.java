/*
 * Empty marker interface implemented by plan and poster models; it declares no methods.
 */
package com.lorvelix.fit.common.model;

public interface ModelListener {
}
