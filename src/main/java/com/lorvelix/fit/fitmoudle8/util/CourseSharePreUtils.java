package com.lorvelix.fit.fitmoudle8.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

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

    private static final String STR_HUAWEI_DEVICES_HINT = "huawei.devices.hint.";
    private static final String STR_WEAR_PERMISSION = "wear.permission.asked";
    private static final String STR_GUIDE_02 = "guide.join.shown";

    private static SharedPreferences pre() {
        return pre(com.lorvelix.fit.common.BaseApplication.appliContext);
    }

    /** Whether the found-watch hint (type "1") may be shown; true until it is put false. */
    public static boolean getHuaweiDevicesDialogShow() {
        return pre().getBoolean(STR_HUAWEI_DEVICES_HINT + "1", true);
    }

    public static void putHuaweiDevicesHintFlag(boolean show, String type) {
        pre().edit().putBoolean(STR_HUAWEI_DEVICES_HINT + type, show).apply();
    }

    /** Whether the watch permission was asked for once already. */
    public static boolean getWearPermissionTag() {
        return pre().getBoolean(STR_WEAR_PERMISSION, false);
    }

    public static void putWearPermissionTag(boolean asked) {
        pre().edit().putBoolean(STR_WEAR_PERMISSION, asked).apply();
    }

    /** Whether the join-course guide was shown. */
    public static boolean getGuideIsShowFlg02() {
        return pre().getBoolean(STR_GUIDE_02, false);
    }

    public static void putGuideIsShowFlg02() {
        pre().edit().putBoolean(STR_GUIDE_02, true).apply();
    }

    private static final String STR_ACTION_HISTORY = "action.search.history";
    private static final int ACTION_HISTORY_MAX = 10;

    /** The words the action search found something for, newest first. */
    public static ArrayList<String> getActionHistoryArray() {
        String stored = pre().getString(STR_ACTION_HISTORY, "");
        ArrayList<String> words = new ArrayList<>();
        if (stored.isEmpty()) return words;
        try {
            org.json.JSONArray array = new org.json.JSONArray(stored);
            for (int index = 0; index < array.length(); index++) words.add(array.getString(index));
        } catch (org.json.JSONException e) {
            words.clear();
        }
        return words;
    }

    public static void putActionHistoryArray(ArrayList<String> words) {
        pre().edit().putString(STR_ACTION_HISTORY, new org.json.JSONArray(words).toString()).apply();
    }

    /** Puts word first (once), keeping the newest ACTION_HISTORY_MAX words. */
    public static void saveActionSearchHistory(String word) {
        if (word == null || word.trim().isEmpty()) return;
        ArrayList<String> words = getActionHistoryArray();
        words.remove(word);
        words.add(0, word);
        while (words.size() > ACTION_HISTORY_MAX) words.remove(words.size() - 1);
        putActionHistoryArray(words);
    }

    private static final String STR_COURSE_HISTORY = "course.search.history";

    /** The course search's words, newest first. */
    public static ArrayList<String> getHistorySearchHint() {
        ArrayList<String> words = new ArrayList<>();
        try {
            org.json.JSONArray array = new org.json.JSONArray(pre().getString(STR_COURSE_HISTORY, "[]"));
            for (int index = 0; index < array.length(); index++) words.add(array.getString(index));
        } catch (org.json.JSONException e) {
            words.clear();
        }
        return words;
    }

    /**
     * Puts word first in the course search's words (isAction: in the action search's instead);
     * an empty word clears them.
     */
    public static void putHistorySearchHint(Context context, String word, boolean isAction) {
        if (isAction) {
            saveActionSearchHistory(word);
        } else if (word == null || word.trim().isEmpty()) {
            pre().edit().remove(STR_COURSE_HISTORY).apply();
        } else {
            ArrayList<String> words = getHistorySearchHint();
            words.remove(word);
            words.add(0, word);
            while (words.size() > ACTION_HISTORY_MAX) words.remove(words.size() - 1);
            pre().edit().putString(STR_COURSE_HISTORY, new org.json.JSONArray(words).toString()).apply();
        }
    }
}
