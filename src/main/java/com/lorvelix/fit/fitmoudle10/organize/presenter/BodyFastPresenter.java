/*
 * Presenter that keeps one BodyFastReformer per chart tab in a sparse array keyed by tab type, and
 * turns the current tab's min, max and step into a Y axis. Tabs 1 and 2 are filled from month and
 * year data the first time setCurrentTabType selects them. Tab 0 must be supplied through
 * putReformer before refreshDate or getWeightAxisY run. The current tab index is shared state that
 * every lookup reads.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.graphics.DashPathEffect;
import android.util.SparseArray;

import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.AxisValue;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BodyFastReformer;

import java.util.ArrayList;

public class BodyFastPresenter extends WeightPresenter{
    /**
     * Cache of reformers by tab type; a tab counts as loaded once it has an entry here.
     */
    private SparseArray<BodyFastReformer> reformerMap = new SparseArray<>();
    private int currentTabType = 0;

    public BodyFastPresenter(FitInterfaceUtils.UIInitListener uiInitListener) {
        super(uiInitListener);
    }

    /**
     * Reloads tab 0 in place with the date data for key "7"; the tab 0 reformer must already be in
     * the map.
     */
    public void refreshDate() {
        reformerMap.get(0).replaceAll(WeightCommender.getInstance().getDateData("7"));
    }

    public Axis getWeightAxisY() {
        Axis axisY;
        // With no data, four values 0 to 3 with blank labels draw an empty dashed grid.
        if(!haveDate()){
            final ArrayList<AxisValue> axisYList = new ArrayList<>();
            for (int index = 0; index <= 3; index++) {
                AxisValue axisValue = new AxisValue(index);
                axisValue.setLabel("");
                axisYList.add(axisValue);
            }
            axisY = new Axis(axisYList);
            axisY.setHasLines(true).setHasTiltedLabels(true).setLineColor(R.color.color_e6e6e6)
                    .setPathEffect(new DashPathEffect(new float[]{10,10}, 0));
        }else{
            if(reformerMap.get(currentTabType).haveDate){
                // A flat series would give a zero step, so the range is widened by 4 on each side:
                // min = max = 60 becomes 56 to 64, with ySpace (64 - 56) / 4 = 2. This changes the
                // stored reformer itself.
                if(reformerMap.get(currentTabType).min == reformerMap.get(currentTabType).max){
                    reformerMap.get(currentTabType).min -=4;
                    reformerMap.get(currentTabType).max +=4;
                    reformerMap.get(currentTabType).ySpace = (reformerMap.get(currentTabType).max - reformerMap.get(currentTabType).min)/4;
                }
                axisY = getAxisY(reformerMap.get(currentTabType).max
                        ,reformerMap.get(currentTabType).min
                        ,reformerMap.get(currentTabType).ySpace);
            }else{
                axisY = new Axis();
            }
        }
        return axisY;
    }

    private boolean haveDate(){
        return reformerMap != null && reformerMap.get(currentTabType).haveDate;
    }
    public int getCurrentTabType() {
        return currentTabType;
    }

    public void setCurrentTabType(int currentTabType) {
        this.currentTabType = currentTabType;
        // Only an uncached tab other than 0 is built here, so switching back to a tab that is
        // already loaded reuses its cached data.
        if(isNeedRfreshData(currentTabType) && 0 != currentTabType){
            BodyFastReformer reformer = new BodyFastReformer(currentTabType);
            if(1 == currentTabType){
                reformer.replaceAll(WeightCommender.getInstance().getBodyFastMonthData());
            }else if(2 == currentTabType){
                reformer.replaceAll(WeightCommender.getInstance().getBodyFastYearData());
            }
            putReformer(currentTabType, reformer);
        }
    }

    public BodyFastReformer getCurrentReformer(){
        return getReformer(currentTabType);
    }

    public BodyFastReformer getReformer(int tabType){
        // A missing tab yields a new empty reformer that is not stored, so later calls still see
        // that tab as unloaded.
        return reformerMap.get(tabType, new BodyFastReformer(tabType));
    }

    private boolean isNeedRfreshData(int tabType){
        return !checkReformerExist(tabType);
    }

    private boolean checkReformerExist(int tabType){
        return reformerMap.get(tabType) != null;
    }

    public void putReformer(int tabType, BodyFastReformer reformer){
        if(reformerMap == null) reformerMap = new SparseArray<>();
        reformerMap.put(tabType, reformer);
    }
}
