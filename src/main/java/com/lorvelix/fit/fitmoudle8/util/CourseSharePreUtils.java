package com.lorvelix.fit.fitmoudle8.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the course and action pages remember on the device.
 */
public class CourseSharePreUtils {

    private static final String STR_COURSE_NAME = "course.share.pre";
    private static final String STR_ACTION_LIKE_STATE = "action.like.state";
    private static final String STR_ENERGY_INTRO_STATE = "energy.intro.state";

    /** Whether the hint about liking an action was shown ("show"), empty before. */
    public static String getActionLikeState(Context context) {
        return pre(context).getString(STR_ACTION_LIKE_STATE, "");
    }

    public static void putActionLikeState(Context context, String state) {
        pre(context).edit().putString(STR_ACTION_LIKE_STATE, state).apply();
    }

    private static SharedPreferences pre(Context context) {
        return context.getSharedPreferences(STR_COURSE_NAME, Context.MODE_PRIVATE);
    }

    /** Whether the energy-course intro was closed ("0"), empty before. */
    public static String getEnergyIntroShowState(Context context) {
        return pre(context).getString(STR_ENERGY_INTRO_STATE, "");
    }

    public static void putEnergyIntroShowState(Context context, String state) {
        pre(context).edit().putString(STR_ENERGY_INTRO_STATE, state).apply();
    }
}
