/*
 * Pairs a float weight with a time string, both stored unchanged.
 */
package com.lorvelix.fit.fitmoudle.event;

public class PubAddWeightEvent {
    public float addWeight;

    public String addTime;

    public PubAddWeightEvent(float weight, String time) {
        this.addWeight = weight;
        this.addTime = time;
    }
}
