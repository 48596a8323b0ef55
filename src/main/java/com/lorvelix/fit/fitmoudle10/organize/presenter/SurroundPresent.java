/*
 * Keeps girth measurements in a SurroundReformer for charting. Each added record widens the
 * reformer's range and replaces or appends its chart point. It is then saved locally through
 * WeightCommender and sent via the inherited apiPresenter. getSurroundAxisY builds the Y axis for
 * one girth type from the range the reformer holds, falling back to a blank dashed grid when that
 * type has no data.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;
import android.graphics.DashPathEffect;

import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.AxisValue;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.SurroundReformer;

import java.util.ArrayList;

public class SurroundPresent extends WeightPresenter {

    /**
     * Replaced through setReformer. haveDate and getSurroundAxisY look types up in its
     * surroundMap, so the map needs an entry for every type they are asked about.
     */
    public SurroundReformer reformer = new SurroundReformer();

    public SurroundPresent(FitInterfaceUtils.UIInitListener uiInitListener) {
        super(uiInitListener);
    }

    public void setReformer(SurroundReformer reformer) {
        this.reformer = reformer;
    }

    public void addSurround(Context context, ArrayList<WeightModel2> girthList) {
        for (WeightModel2 item : girthList){
            addWeight(context, item);
        }
    }

    /**
     * The existence check runs before addSurround stores the record, so it sees only earlier rows.
     * A second entry for the same date and type therefore replaces the chart point instead of
     * adding one. The finally block saves and uploads the record even when a reformer step throws.
     */
    public void addWeight(Context context, WeightModel2 weightModel2) {
        weightModel2.setDMY(weightModel2.recordDate);

        try {
            reformer.setRangeY(weightModel2.weight, weightModel2.girthType);

            if (WeightCommender.getInstance().selectSurround(weightModel2.recordDate, weightModel2.girthType) != null) {
                updateWeight(weightModel2);
            } else {
                reformer.addData(weightModel2);
            }

        } catch (Exception e){
            LogUtils.e(e);
        } finally {
            WeightCommender.getInstance().addSurround(weightModel2);
            apiPresenter.recordWeight(context, weightModel2);
        }
    }

    public void updateWeight(WeightModel2 weightModel2) {
        reformer.setData(weightModel2);
    }

    public Axis getSurroundAxisY(String type) {
        Axis yAxis;
        if (!haveDate(type)) {
            // No data: four ticks, 0 to 3, with empty labels give an empty dashed grid.
            ArrayList<AxisValue> axisValues = new ArrayList<>();
            for (int i = 0; i <= 3; i++) {
                AxisValue axisValue = new AxisValue(i);
                axisValue.setLabel("");
                axisValues.add(axisValue);
            }
            yAxis = new Axis(axisValues);
            yAxis.setHasLines(true)
                    .setHasTiltedLabels(true)
                    .setLineColor(R.color.color_e6e6e6)
                    .setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        } else {
            if (reformer.surroundMap.get(type).haveData) {
                // 只有单一数值时上下各扩展 4 作为坐标范围
                if (reformer.surroundMap.get(type).min == reformer.surroundMap.get(type).max)  {
                    // Example: a single value of 70 becomes min 66, max 74, ySpace 2, which
                    // getAxisY turns into five ticks from 66 to 74. The widened range is written
                    // back into the map, so it persists for later calls.
                    reformer.surroundMap.get(type).min = reformer.surroundMap.get(type).min - 4;
                    reformer.surroundMap.get(type).max = reformer.surroundMap.get(type).max + 4;
                    reformer.surroundMap.get(type).ySpace = (reformer.surroundMap.get(type).max - reformer.surroundMap.get(type).min) / 4;
                }
                yAxis = getAxisY(reformer.surroundMap.get(type).max, reformer.surroundMap.get(type).min, reformer.surroundMap.get(type).ySpace);
            } else {
                yAxis = new Axis();
            }
        }
        return yAxis;
    }


    public boolean haveDate(String type) {
        return reformer != null
                && reformer.surroundMap.get(type).haveData;
    }
}
