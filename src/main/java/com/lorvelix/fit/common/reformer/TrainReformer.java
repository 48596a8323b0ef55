/*
 * Flattens a month, day and training-item response into two views: a nested MonthModel list in
 * _monthArray, and a flat DayTrainModel list in mDayTrainModelArrayList in which each day's header
 * entry comes before that day's items. Months are numbered consecutively from the caller's
 * monthIndex. lastId records the moveTime of the last item found in the final month.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.model.DayModel;
import com.lorvelix.fit.common.model.DayTrainModel;
import com.lorvelix.fit.common.model.MonthModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainReformer implements Serializable {

    private static final long serialVersionUID = 1L;
    public String lastId;
    public ArrayList<MonthModel> _monthArray;
    public boolean _isArrowedFrash;
    public ArrayList<DayTrainModel> mDayTrainModelArrayList;

    /**
     * data, lstMouth and every lstDay and lstItem must be non-null, since nothing is checked; a
     * null one throws after the outputs have been reset.
     */
    public void dateToPlanReformer(ResponseModel data, int monthIndex) {
        LogUtils.d("monthIndex0;", String.valueOf(monthIndex));

        // All three outputs are reset first, so repeated calls replace rather than append; if the
        // final month has no items, lastId stays empty.
        this._monthArray = new ArrayList<MonthModel>();
        this.mDayTrainModelArrayList = new ArrayList<DayTrainModel>();
        this.lastId = "";
        int month = monthIndex;
        for (ResponseModel.MouthData entMouth : data.lstMouth) {

            MonthModel _entMouth = new MonthModel();
            _entMouth.month = entMouth.mouth;
            _entMouth.count = entMouth.count;
            _entMouth.time = entMouth.time;
            _entMouth.mouCalorie = entMouth.mouCalorie;
            _entMouth.lstDay = new ArrayList<>();

            for (ResponseModel.DayData entDay : entMouth.lstDay) {

                DayModel _entDay = new DayModel();
                _entDay.dayTime = entDay.dayTime;
                _entDay.olapInfo = entDay.olapInfo;
                _entDay.lstItem = new ArrayList<>();

                // The header entry has dayIndex 0 and only dateTime and month set, which separates
                // it from the item entries numbered from 1.
                DayTrainModel dayTrainModel = new DayTrainModel();
                dayTrainModel.dayIndex = 0;
                dayTrainModel.dateTime = entDay.dayTime;
                dayTrainModel.month = month;
                this.mDayTrainModelArrayList.add(dayTrainModel);

                int dayIndex = 1;

                for (ResponseModel.TrainToolData entItem : entDay.lstItem) {

                    DayTrainModel itemTrainModel = new DayTrainModel();
                    // This is true only for the last item of the last day of a month; a month
                    // whose last day has no items gets no flagged entry.
                    if (entMouth.lstDay.indexOf(entDay) == entMouth.lstDay.size() - 1 && entDay.lstItem.indexOf(entItem) == entDay.lstItem.size() - 1) {
                        itemTrainModel.isMouthLast = true;
                    } else {
                        itemTrainModel.isMouthLast = false;
                    }
                    itemTrainModel.dateTime = entItem.dateTime;
                    itemTrainModel.time = entItem.time;
                    itemTrainModel.planId = entItem.planId;
                    itemTrainModel.planName = entItem.planName;
                    itemTrainModel.trainDuration =entItem.trainDuration;
                    itemTrainModel.calorie = entItem.calorie;
                    itemTrainModel.historyId = entItem.historyId;
                    itemTrainModel.moveTime = entItem.moveTime;
                    itemTrainModel.flg = entItem.flg;
                    itemTrainModel.olapInfo = entItem.olapInfo;

                    itemTrainModel.month = month;
                    itemTrainModel.dayIndex = dayIndex;
                    itemTrainModel.strDayShowFlg = _entDay.dayTime;

                    _entDay.lstItem.add(itemTrainModel);

                    this.mDayTrainModelArrayList.add(itemTrainModel);
                    LogUtils.d("monthIndex;", String.valueOf(month));
                    LogUtils.d("monthIndex1:", String.valueOf(data.lstMouth.size() + monthIndex-1));

                    LogUtils.d("dayIndex;", String.valueOf(dayIndex));
                    LogUtils.d("dayIndex1:", String.valueOf(entDay.lstItem.size()));
                    // the last item of the day in the final month supplies lastId
                    if(month == (data.lstMouth.size() + monthIndex-1) && dayIndex == (entDay.lstItem.size())){
                        this.lastId = itemTrainModel.moveTime;
                        LogUtils.d("fdafdas", " lst");
                    }
                    LogUtils.d("fdasfda", "fdafdasfda");

                    dayIndex++;
                }


                _entMouth.lstDay.add(_entDay);
            }

            this._monthArray.add(_entMouth);
            // month advances once per response month, so month numbers follow lstMouth order.
            month++;
        }

    }
}
