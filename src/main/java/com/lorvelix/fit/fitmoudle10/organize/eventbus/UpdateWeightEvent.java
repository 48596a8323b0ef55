/*
 * Carries one WeightModel2 record in a public field; the constructor keeps the passed reference as
 * it is, without copying it.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

public class UpdateWeightEvent {
    public WeightModel2 weightModel;

    public UpdateWeightEvent(WeightModel2 weightModel) {
        this.weightModel = weightModel;
    }
}
