/*
 * Keeps a per-user list of bound body-fat scale records in SharedPreferences as a single string:
 * records are separated by "Δ", and each record holds the device name, MAC and device JSON
 * separated by "±". Every public method reads the whole string through getBodyFastData, parses
 * items with convertData, and writes back through putBodyFastData under a key suffixed with the
 * current user id. The device name "-1" acts as a wildcard for both lookup and deletion.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.BodyFastEvent;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import java.util.ArrayList;

public class BodyFastBindStoreUtils {
    /**
     * Returns the first parsable record whose name matches, or simply the first parsable record
     * when the name is "-1". Returns null for blank input or on any exception.
     */
    public static BodyFastEvent getBodyFastDeviceData(String strDeviceName, Context context) {
        String bodyFastData = getBodyFastData(context);
        if (StringUtils.isNull(bodyFastData) || StringUtils.isNull(strDeviceName)) {
            return null;
        }
        try {
            String[] split = bodyFastData.split("Δ");
            // String.split drops trailing empty strings, so this branch is reached only when the
            // data is made of "Δ" alone, e.g. "ΔΔ". That text has no "±", so convertData yields
            // null.
            if (split.length <= 0) {
                return convertData(bodyFastData);
            }
            BodyFastEvent bodyFastEvent = new BodyFastEvent();
            for (String item : split) {
                BodyFastEvent convertData = convertData(item);
                if (convertData != null && ("-1".equals(strDeviceName) || strDeviceName.equals(convertData.strDeviceName))) {
                    return convertData;
                }
            }
            // When nothing matches, this fresh event is returned rather than null, so callers must
            // check strDeviceName, as appendCourseData does.
            return bodyFastEvent;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * Collects every item that convertData can parse and skips items with fewer than three fields.
     * Returns null when nothing is stored or when parsing throws.
     */
    public static ArrayList<BodyFastEvent> getBodyFastDataList(Context context) {
        String bodyFastData = getBodyFastData(context);
        if (StringUtils.isNull(bodyFastData)) {
            return null;
        }
        try {
            String[] split = bodyFastData.split("Δ");
            ArrayList<BodyFastEvent> arrayList = new ArrayList<>();
            if (split.length <= 0) {
                BodyFastEvent convertData = convertData(bodyFastData);
                if (convertData != null) {
                    arrayList.add(convertData);
                }
            } else {
                for (String item : split) {
                    BodyFastEvent event = convertData(item);
                    if (event != null) {
                        arrayList.add(event);
                    }
                }
            }
            return arrayList;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    public static void delBodyFastData(String strDeviceName, Context context) {
        String bodyFastData = getBodyFastData(context);
        if (StringUtils.isNull(bodyFastData)) {
            return;
        }
        // "-1" wipes the whole store for this user rather than removing one record.
        if ("-1".equals(strDeviceName)) {
            putBodyFastData(context, "");
            return;
        }
        String[] split = bodyFastData.split("Δ");
        if (split.length <= 0) {
            BodyFastEvent convertData = convertData(bodyFastData);
            if (convertData == null || convertData.strDeviceName.equals(strDeviceName)) {
                putBodyFastData(context, "");
                return;
            }
            return;
        }
        // Rebuilds the string from the kept items, each followed by "Δ", and drops unparsable
        // items too. For example, removing S1 from "S1±m1±{}ΔS2±m2±{}Δ" stores "S2±m2±{}Δ".
        StringBuilder sb = new StringBuilder();
        for (String item : split) {
            BodyFastEvent event = convertData(item);
            if (event != null && !event.strDeviceName.equals(strDeviceName)) {
                sb.append(item);
                sb.append("Δ");
            }
        }
        putBodyFastData(context, sb.toString());
    }

    /**
     * strBodyFastInfo must already be a complete name±mac±json record; strDeviceName only selects
     * an older record to remove first, so each name appears at most once.
     */
    public static void appendCourseData(String strBodyFastInfo, String strDeviceName, Context context) {
        if (StringUtils.isNull(strBodyFastInfo)) {
            return;
        }
        BodyFastEvent bodyFastDeviceData = getBodyFastDeviceData(strDeviceName, context);
        if (bodyFastDeviceData != null && !StringUtils.isNull(bodyFastDeviceData.strDeviceName)) {
            delBodyFastData(strDeviceName, context);
        }
        // The store is read again after the deletion and the new record goes in front. For
        // example, adding "S3±m3±{}" to "S2±m2±{}Δ" stores "S3±m3±{}ΔS2±m2±{}Δ", and on an empty
        // store the result ends in a lone "Δ".
        putBodyFastData(context, strBodyFastInfo + "Δ" + getBodyFastData(context));
    }

    // Each stored item has the form: deviceName ± mac ± deviceJson
    private static BodyFastEvent convertData(String strSplitItem) {
        BodyFastEvent bodyFastEvent = new BodyFastEvent();
        try {
            // Fields after the third are ignored. If Gson throws, the event is still returned with
            // name, MAC and JSON set but without a parsed device.
            String[] split = strSplitItem.split("±");
            if (split.length < 3) {
                return null;
            }
            bodyFastEvent.strDeviceName = split[0];
            bodyFastEvent.mac = split[1];
            bodyFastEvent.strDeviceModelJson = split[2];
            bodyFastEvent.device = new Gson().fromJson(bodyFastEvent.strDeviceModelJson, QNBleDevice.class);
            return bodyFastEvent;
        } catch (Exception e) {
            LogUtils.e(e);
            return bodyFastEvent;
        }
    }

    private static void putBodyFastData(Context context, String strInfo) {
        // A null context skips the write silently. apply updates the in-memory preferences at once
        // and writes to disk in the background, so the next getBodyFastData already sees the new
        // value.
        if (context != null) {
            SharedPreferences.Editor edit = context.getSharedPreferences("body.fast.data.name", 0).edit();
            edit.putString("body.fast.data" + BaseApplication.userModel.userId, strInfo);
            edit.apply();
        }
    }

    private static String getBodyFastData(Context context) {
        // Gives "" for a null context or a missing key, and the callers treat that as an empty
        // store.
        return context == null ? "" : context.getSharedPreferences("body.fast.data.name", 0).getString("body.fast.data" + BaseApplication.userModel.userId, "");
    }
}
