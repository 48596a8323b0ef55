/*
 * Event that carries a new target weight as a string, set when the event is constructed.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

/**
 * @Description 更新目标体重
 */
public class UpdateTargetWeightEvent {
    public String newTargetWeight;

    public UpdateTargetWeightEvent(String nWeight) {
        this.newTargetWeight = nWeight;
    }
}
