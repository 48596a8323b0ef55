/*
 * Maps animation time through a cubic Bézier easing curve whose ends are fixed at (0,0) and (1,1).
 * getInterpolation searches for the curve parameter whose x equals the input time, then returns y
 * at that parameter. cubicCurve evaluates one coordinate for both steps.
 */
package com.lorvelix.fit.common.utils;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * 三次贝塞尔曲线插值器，与CSS的cubic-bezier(x1, y1, x2, y2)相同：
 * 曲线从(0,0)到(1,1)，两个控制点为(x1,y1)和(x2,y2)。
 * 输入的时间为曲线的x，求出对应的参数t，再返回曲线在t处的y。
 */
public class EaseCubicInterpolator implements Interpolator {

    /**
     * The search stops when x is within 1/4096 of the input.
     */
    private static final int ACCURACY = 4096;
    private final PointF mControlPoint1 = new PointF();
    private final PointF mControlPoint2 = new PointF();

    public EaseCubicInterpolator(float x1, float y1, float x2, float y2) {
        mControlPoint1.x = x1;
        mControlPoint1.y = y1;
        mControlPoint2.x = x2;
        mControlPoint2.y = y2;
    }

    @Override
    public float getInterpolation(float input) {
        // x(t)在[0,1]上单调递增（控制点的x在[0,1]内），二分求出x(t) = input的t
        float low = 0f;
        float high = 1f;
        // The first probe is t = input. With control points (1/3, 1/3) and (2/3, 2/3), x(t) = t,
        // so the loop stops at once and the input comes back unchanged.
        float t = input;
        // At most 20 halvings. If the tolerance is never met, the last midpoint is used.
        for (int i = 0; i < 20; i++) {
            float x = cubicCurve(t, mControlPoint1.x, mControlPoint2.x);
            if (Math.abs(x - input) < 1f / ACCURACY) {
                break;
            }
            if (x < input) {
                low = t;
            } else {
                high = t;
            }
            t = (low + high) / 2f;
        }
        return cubicCurve(t, mControlPoint1.y, mControlPoint2.y);
    }

    /**
     * 起点0、终点1的三次贝塞尔曲线在t处的值
     */
    private static float cubicCurve(float t, float value1, float value2) {
        float u = 1 - t;
        // With P0 = 0 the u³ term drops out, and P3 = 1 leaves t³.
        return 3 * u * u * t * value1 + 3 * u * t * t * value2 + t * t * t;
    }
}
