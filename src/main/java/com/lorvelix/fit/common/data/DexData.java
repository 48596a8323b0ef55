/*
 * Parses the module flags of a split-package response and turns them into the list of module
 * entries to process. getModules collects each non-empty module field in a fixed order and marks
 * the matching entry in the shared BaseApplication.dexMap as true. It then compares lastDate with
 * the value saved in preferences under table DexData: an equal date empties the list, and a new
 * date is saved.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

/**
 *分包解析
 */
public class DexData extends BaseData {

    // 模块标记
    public String isNewTag;
    //日期
    public String lastDate;
    //发现模块标记
    public String moduleFind;
    //疲劳模块标记
    public String moduleSupport;
    //账户和购买模块标记
    public String moduleAccount;
    //训练功能模块标记
    public String moduleTrain;
    //课程模块标记
    public String moduleVideo;
    //我的模块标记
    public String moduleMine;

    //暂时保留字段
    public String module7;

    public String module8;

    public String module9;

    public String module10;

    /**
     * The result keeps this order: Find, Support, Account, Train, Video, Mine. Fields that
     * StringUtils.isNull rejects are skipped and leave their dexMap entry untouched, because this
     * method only ever puts true.
     */
    public ArrayList<String> getModules() {
        ArrayList<String> lstModues = new ArrayList<>();

        if(!StringUtils.isNull(moduleFind)){
            lstModues.add(moduleFind);
            BaseApplication.dexMap.put(EnumConstant.FitDex.Find, true);
        }
        if(!StringUtils.isNull(moduleSupport)){
            lstModues.add(moduleSupport);
            BaseApplication.dexMap.put(EnumConstant.FitDex.Support, true);
        }
        if(!StringUtils.isNull(moduleAccount)){
            lstModues.add(moduleAccount);
            BaseApplication.dexMap.put(EnumConstant.FitDex.Account, true);
        }
        if(!StringUtils.isNull(moduleTrain)){
            lstModues.add(moduleTrain);
            BaseApplication.dexMap.put(EnumConstant.FitDex.Train, true);
        }
        if(!StringUtils.isNull(moduleVideo)){
            lstModues.add(moduleVideo);
            BaseApplication.dexMap.put(EnumConstant.FitDex.Video, true);
        }
        if(!StringUtils.isNull(moduleMine)){
            lstModues.add(moduleMine);
            BaseApplication.dexMap.put(EnumConstant.FitDex.Mine, true);
        }

        // The date saved by an earlier call decides whether the collected list is returned.
        // Example: the response carries the same date as the stored one, so the list is cleared,
        // yet the dexMap entries set above stay true.
        String savedLastDate = PreferencesTools.getValueToKey("DexData","lastDate");
        LogUtils.d("DexData",savedLastDate);
        if(!StringUtils.isNull(lastDate) && lastDate.equals(savedLastDate)){
            lstModues.clear();
            LogUtils.d("DexData",String.valueOf(lstModues.size()));
        }else if(!StringUtils.isNull(lastDate)){
            PreferencesTools.saveValueToTable("DexData","lastDate",lastDate);
        }
        LogUtils.d("DexData",String.valueOf(lstModues.size()));

        return lstModues;
    }
}
