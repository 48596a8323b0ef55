package com.lorvelix.fit.fitmoudle7.customize.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelix.fit.common.BaseApplication;

/**
 * What the Plan tab remembers between visits: the feedback day whose prompt is pending, which
 * camps' renewal prompt was shown, and the share copy chosen for a day.
 */
public class CustomizeSharePreferenceUtils {
    private static final String NAME = "customize.preference";

    private static SharedPreferences pre() {
        return BaseApplication.appliContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putCustomizedFeedBackDay(String day) {
        pre().edit().putString("customized.feedback.day", day).apply();
    }

    public static String getCustomizedFeedBackDay() {
        return pre().getString("customized.feedback.day", "");
    }

    public static void putFatCampRenewDialogState(String loseFatId, boolean shown) {
        pre().edit().putBoolean("fat.camp.renew." + loseFatId, shown).apply();
    }

    public static boolean getFatCampRenewDialogState(String loseFatId) {
        return pre().getBoolean("fat.camp.renew." + loseFatId, false);
    }

    public static void putFatCampShareCopy(String day, int index) {
        pre().edit().putInt("fat.camp.share.copy." + day, index).apply();
    }

    /**
     * -1 until a copy was chosen for that day
     */
    public static int getFatCampShareCopy(String day) {
        return pre().getInt("fat.camp.share.copy." + day, -1);
    }
}
