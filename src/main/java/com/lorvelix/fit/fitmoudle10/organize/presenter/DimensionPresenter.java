/*
 * Reads and saves which body dimensions are shown, keeping their order and visibility in shared
 * preferences as two JSON string lists plus a calendar flag. In the combined list used for
 * editing, the string model10_110 acts as a divider: items above it are shown and items below it
 * are hidden. getDimensionList builds that combined list, setDimensionShowInfo splits it back
 * apart and stores both halves, and getShowLst returns only the shown half.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import java.util.ArrayList;

public class DimensionPresenter{

    private Context mContext;
    private Gson gson;

    public DimensionPresenter(Context mContext, FitInterfaceUtils.UIInitListener uiInitListener){
        this.mContext = mContext;
        gson = FitGsonFactory.create();
    }

    public ArrayList<String> getDimensionList(){
        String showStr, noShowStr;
        ArrayList<String> showLst, noShowLst;
        ArrayList<String> dimensionLst = new ArrayList<>();

        showStr = MinesecSharePreUtils.getShowDimension(mContext);
        noShowStr = MinesecSharePreUtils.getNoShowDimension(mContext);
        // With nothing stored yet, the six default dimensions come first, all shown, followed by
        // the divider.
        if(StringUtils.isNull(showStr) && StringUtils.isNull(noShowStr)){
            dimensionLst.add(StringUtils.getStringResources(R.string.model10_136));
            dimensionLst.add(StringUtils.getStringResources(R.string.model10_137));
            dimensionLst.add(StringUtils.getStringResources(R.string.model10_138));
            dimensionLst.add(StringUtils.getStringResources(R.string.model10_139));
            dimensionLst.add(StringUtils.getStringResources(R.string.model10_140));
            dimensionLst.add(StringUtils.getStringResources(R.string.model10_141));
            dimensionLst.add(StringUtils.getStringResources(R.string.model10_110));
        }else{
            // A blank stored half leaves that side empty, but the divider is always placed between
            // the two halves.
            showLst = StringUtils.isNull(showStr) ? null : gson.fromJson(showStr, new TypeToken<ArrayList<String>>(){}.getType());
            noShowLst = StringUtils.isNull(noShowStr) ? null : gson.fromJson(noShowStr, new TypeToken<ArrayList<String>>(){}.getType());
            if(showLst != null) dimensionLst.addAll(showLst);
            dimensionLst.add(StringUtils.getStringResources(R.string.model10_110));
            if(noShowLst != null) dimensionLst.addAll(noShowLst);
        }
        return dimensionLst;
    }

    public ArrayList<String> getShowLst(){
        String showStr;
        ArrayList<String> showLst = new ArrayList<>();

        showStr = MinesecSharePreUtils.getShowDimension(mContext);
        // With no saved shown list, the same six defaults as getDimensionList are returned.
        if(StringUtils.isNull(showStr)){
            showLst.add(StringUtils.getStringResources(R.string.model10_136));
            showLst.add(StringUtils.getStringResources(R.string.model10_137));
            showLst.add(StringUtils.getStringResources(R.string.model10_138));
            showLst.add(StringUtils.getStringResources(R.string.model10_139));
            showLst.add(StringUtils.getStringResources(R.string.model10_140));
            showLst.add(StringUtils.getStringResources(R.string.model10_141));
        }else{
            showLst = gson.fromJson(showStr, new TypeToken<ArrayList<String>>(){}.getType());
        }
        return showLst;
    }

    public boolean getCalendarShowFlg(){
        return MinesecSharePreUtils.getCalendarShowFlg();
    }

    /**
     * lst is expected in the combined layout; the first divider switches all later items to hidden
     * and is not stored itself. For [A, B, divider, C] the saved lists are [A, B] and [C]; with no
     * divider, every item is saved as shown.
     */
    public void setDimensionShowInfo(ArrayList<String> lst, boolean calendarShowFlg){
        String item;
        ArrayList<String> showLst = new ArrayList<>();
        ArrayList<String> noShowLst = new ArrayList<>();
        boolean isShow = true;
        for(int index = 0; index < lst.size(); index++){
            item = lst.get(index);
            if(StringUtils.getStringResources(R.string.model10_110).equals(item)){
                isShow = false;
            }else {
                if(isShow){
                    showLst.add(item);
                }else{
                    noShowLst.add(item);
                }
            }
        }
        // Both halves are saved as JSON arrays, the format that the two readers parse back with
        // the same Gson instance.
        MinesecSharePreUtils.putShowDimension(mContext, gson.toJson(showLst));
        MinesecSharePreUtils.putNoShowDimension(mContext, gson.toJson(noShowLst));
        MinesecSharePreUtils.putCalendarShowFlg(calendarShowFlg);
    }

}
