/*
 * Drives the weight chart: saves a newly entered weight and keeps one WeightReformer3 per chart
 * tab in a SparseArray keyed by tab type, and builds the current tab's Y axis from it. Tab 0 is
 * refilled from daily weight rows. Tabs 1 and 2 are built from monthly and quarterly averages the
 * first time they are selected and are reused afterwards. Reads such as haveDate and
 * getWeightAxisY expect a reformer to exist for the current tab.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.util.SparseArray;

import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.AxisValue;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.dialog.WeightDialog;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer3;
import com.lorvelix.fit.fitmoudle10.organize.utils.DateUtils10;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeightPresenter1 extends WeightPresenter {
    /**
     * Tab 0's entry is not created in this class; addWeight and refreshDate expect it to be
     * present.
     */
    private SparseArray<WeightReformer3> reformerMap = new SparseArray<>();

    private int currentTabType = 0;

    public WeightPresenter1(FitInterfaceUtils.UIInitListener uiListener) {
        super(uiListener);
    }

    /**
     * The change dialog is shown before the finally block overwrites userModel.currentWeight, so
     * it compares against the previous value. The finally block saves the record, stores the new
     * value and time, sends it through apiPresenter and switches back to tab 0, even when
     * formatting or parsing threw.
     */
    public void addWeight(Context context, Date recordData, String weight) {
        WeightModel2 mWeight = new WeightModel2();
        mWeight.weight = weight;
        mWeight.girthType = "0";
        try {
            mWeight.recordDate = DateUtils10.date2String(recordData);
            mWeight.setDMY(mWeight.recordDate);
            if (WeightCommender.getInstance().selectWeight(mWeight.recordDate) != null) {
                reformerMap.get(0).setData(mWeight);
            }
            showResultDialog(context, weight);
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            WeightCommender.getInstance().addWeight(mWeight);
            if (BaseApplication.userModel != null) {
                BaseApplication.userModel.currentWeight = mWeight.weight;
                BaseApplication.userModel.currentWeightDate = String.valueOf(System.currentTimeMillis());
            }
            apiPresenter.recordWeight(context, mWeight);
            setCurrentTabType(0);
        }
    }

    public void refreshDate() {
        reformerMap.get(0).replaceAll(WeightCommender.getInstance().getDateData("0"));
    }

    /**
     * With no data, four values 0 to 3 with empty labels are drawn as dashed lines so the chart
     * keeps a grid.
     */
    public Axis getWeightAxisY() {
        Axis xAxis;
        if (!haveDate()) {
            List<AxisValue> axisValuesY = new ArrayList<>();
            for (int i = 0; i <= 3; i++) {
                AxisValue value = new AxisValue(i);
                value.setLabel("");
                axisValuesY.add(value);
            }
            xAxis = new Axis(axisValuesY);
            xAxis.setHasLines(true).setHasTiltedLabels(true).setLineColor(R.color.color_e6e6e6).setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        } else {
            if (reformerMap.get(currentTabType).haveDate) {
                // A flat series would have zero height, so it is widened by 4 each way: min = max
                // = 60 becomes 56 to 64 with ySpace (64 - 56) / 4 = 2. The widened values are
                // written back into the reformer, so later calls skip this step.
                if (reformerMap.get(currentTabType).min == reformerMap.get(currentTabType).max) {
                    reformerMap.get(currentTabType).min -= 4;
                    reformerMap.get(currentTabType).max += 4;
                    reformerMap.get(currentTabType).ySpace = (reformerMap.get(currentTabType).max - reformerMap.get(currentTabType).min) / 4;
                }
                xAxis = getAxisY(reformerMap.get(currentTabType).max, reformerMap.get(currentTabType).min, reformerMap.get(currentTabType).ySpace);
            } else {
                xAxis = new Axis();
            }
        }
        return xAxis;
    }

    public boolean haveDate() {
        return reformerMap != null && reformerMap.get(currentTabType).haveDate;
    }

    public int getCurrentTabType() {
        return currentTabType;
    }

    /**
     * Only tabs 1 and 2 are built here, and only when they are absent; reselecting a tab reuses
     * its cached reformer.
     */
    public void setCurrentTabType(int currentTabType) {
        this.currentTabType = currentTabType;

        if (isNeedRfreshData(currentTabType) && currentTabType != 0) {
            WeightReformer3 reformer = new WeightReformer3(currentTabType);

            // Any other tab value caches an empty reformer.
            if (1 == currentTabType) {
                // 按月份分组取平均值
                List<WeightModel2> srcData = WeightCommender.getInstance().getMonthData();
                reformer.replaceAll(srcData);
            } else if (2 == currentTabType) {
                // 按季度分组取平均值
                List<WeightModel2> srcData = WeightCommender.getInstance().getYearData();
                reformer.replaceAll(srcData);
            }
            putReformer(currentTabType, reformer);
        }
    }

    public WeightReformer3 getCurrentReformer() {
        return getReformer(currentTabType);
    }

    public WeightReformer3 getReformer(int tabType) {
        // A missing tab yields a new empty reformer that is not stored in the map.
        return reformerMap.get(tabType, new WeightReformer3(tabType));
    }

    /**
     * 判断数据是否需要刷新
     */
    private boolean isNeedRfreshData(int tabType) {
        return !checkReformerExist(tabType);
    }

    private boolean checkReformerExist(int tabType) {
        return reformerMap.get(tabType) != null;
    }

    public void putReformer(int tabType, WeightReformer3 r) {
        if (reformerMap == null) {
            reformerMap = new SparseArray<>();
        }
        reformerMap.put(tabType, r);
    }

    /**
     * No user, no stored weight or an unchanged value shows nothing. A non-numeric string makes
     * parseFloat throw, which addWeight catches and logs before it still saves.
     */
    private void showResultDialog(Context context, String weight) throws NumberFormatException {
        if (BaseApplication.userModel == null ||
                StringUtils.isNull(BaseApplication.userModel.currentWeight)) {
            return;
        }

        float oldWeightStr = Float.parseFloat(BaseApplication.userModel.currentWeight);
        LogUtils.d("oldWeight:", String.valueOf(oldWeightStr));
        float newWeightStr = Float.parseFloat(weight);
        if (oldWeightStr == newWeightStr) {
            return;
        }
        WeightDialog mDialog = new WeightDialog(context);
        mDialog.resultDialog(oldWeightStr, newWeightStr);
    }
}
