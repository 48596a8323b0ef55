/*
 * Persists shop state in two private SharedPreferences files. "shop.table" holds a Gson-serialized
 * PublicInfoReformer, and "search.table" holds a most-recent-first list of search terms. Every
 * public-info write also posts a PublicInforEvent on EventBus, so listeners get the new value. The
 * update methods read the stored object, change one field and write it back. Storage is reached
 * through BaseApplication.appliContext; any exception is caught and logged, and reads then return
 * null.
 */
package com.lorvelix.fit.fitmoudle13.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.event.PublicInforEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SharePreferceUtils13 extends SharePreferenceUtils2 {

    private static final String TABLE_SHOP = "shop.table";
    private static final String KEY_PUBLICINFO = "key.publicinfo";

    public static void putPublicInfoReformer(PublicInfoReformer mData) {
        try {
            SharedPreferences sp = BaseApplication.appliContext.getSharedPreferences(TABLE_SHOP, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            // Gson turns a null argument into the JSON text "null", which a later read parses back
            // to null.
            edit.putString(KEY_PUBLICINFO, new Gson().toJson(mData));
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this sees the new value.
            edit.apply();
            EventBus.getDefault().post(new PublicInforEvent(mData));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * When nothing is stored yet, the field cannot be set. The null reformer is still written
     * back, and an event carrying null is posted.
     */
    public static void updatePublicInfoReformer(String shopCartNum) {
        PublicInfoReformer publicInfoReformer = getPublicInfoReformer();
        if (publicInfoReformer != null) {
            publicInfoReformer.shopcartNum = shopCartNum;
        }
        putPublicInfoReformer(publicInfoReformer);
        LogUtils.d("SharePreferceUtils13->updatePublicInfoReformer->更新公共信息里的购物车数量:",shopCartNum);
    }

    public static void updatePublicEnergyValue(String energyValue) {
        PublicInfoReformer publicInfoReformer = getPublicInfoReformer();
        if (publicInfoReformer != null) {
            publicInfoReformer.energyValue = energyValue;
        }
        putPublicInfoReformer(publicInfoReformer);
    }

    public static void updatePublicAddressReformer(EntadressInfoData entadressInfoData) {
        PublicInfoReformer publicInfoReformer = getPublicInfoReformer();
        if (publicInfoReformer != null) {
            publicInfoReformer.entadressInfo = entadressInfoData;
        }
        putPublicInfoReformer(publicInfoReformer);
    }

    public static PublicInfoReformer getPublicInfoReformer() {
        try {
            SharedPreferences sp = BaseApplication.appliContext.getSharedPreferences(TABLE_SHOP, Context.MODE_PRIVATE);
            String publicStr = sp.getString(KEY_PUBLICINFO, "");
            // An empty or missing entry returns null rather than an empty reformer.
            if(!StringUtils.isNull(publicStr)){
                return new Gson().fromJson(publicStr, PublicInfoReformer.class);
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    private static final String TABLE_SEARCH = "search.table";
    private static final String KEY_SEARCH = "key.search";

    public static void putSearchHistory(String name) {
        try {
            if (StringUtils.isNull(name)) {
                return;
            }
            SharedPreferences sp = BaseApplication.appliContext.getSharedPreferences(TABLE_SEARCH, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            // A term already in the list is removed before it is re-inserted at index 0. Each term
            // therefore appears once, most recent first; for example, [a, b] plus b gives [b, a].
            ArrayList<String> mList = getSearchHistory();
            if (mList != null) {
                if (mList.contains(name)) {
                    mList.remove(name);
                }
            } else {
                mList = new ArrayList<>();
            }
            mList.add(0, name);
            edit.putString(KEY_SEARCH, new Gson().toJson(mList));
            edit.apply();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public static ArrayList<String> getSearchHistory() {
        try {
            SharedPreferences sp = BaseApplication.appliContext.getSharedPreferences(TABLE_SEARCH, Context.MODE_PRIVATE);
            String historyJson = sp.getString(KEY_SEARCH, "");
            if (StringUtils.isNull(historyJson)) {
                return null;
            } else {
                // The raw ArrayList type lets Gson build the list from the JSON array. Because
                // only string lists are saved here, the elements come back as strings.
                return new Gson().fromJson(historyJson, ArrayList.class);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    public static void removeSearchHistory(String val) {
        try {
            SharedPreferences sp = BaseApplication.appliContext.getSharedPreferences(TABLE_SEARCH, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            ArrayList<String> mList = getSearchHistory();
            // With no history saved, mList is null. The resulting exception is caught and logged,
            // and nothing is written.
            if (mList.contains(val)) {
                mList.remove(val);
            }
            edit.putString(KEY_SEARCH, new Gson().toJson(mList));
            edit.apply();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    public static void clearSearchHistory() {
        try {
            SharedPreferences sp = BaseApplication.appliContext.getSharedPreferences(TABLE_SEARCH, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            // clear empties the whole search.table file, which in this class holds only the search
            // history key.
            edit.clear();
            edit.apply();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

}
