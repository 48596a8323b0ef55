/*
 * Maps animation progress 0 to 1 along a half cosine wave, slow at both ends: 0 gives 0, 0.5 gives
 * 0.5 and 1 gives 1.
 */
package com.lorvelix.fit.business.train.widget;

import android.annotation.TargetApi;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 正向余弦曲线（先加速再减速）
 */
@TargetApi(22)
public class MyAccelerateDecelerateInterpolator extends AccelerateDecelerateInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
