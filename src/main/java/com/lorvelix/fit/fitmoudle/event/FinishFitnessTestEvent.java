/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.lorvelix.fit.fitmoudle.event;

public class FinishFitnessTestEvent {
    public FinishFitnessTestEvent() {
    }
}
