/*
 * Offers static init and connect entry points, and both have empty bodies.
 */
package com.lorvelix.fit.common.utils;

import android.app.Activity;
import android.app.Application;

public class HwIdUtils {

    public static void init(Application context) {

    }

    public static void connect(final Activity context) {

    }
}
