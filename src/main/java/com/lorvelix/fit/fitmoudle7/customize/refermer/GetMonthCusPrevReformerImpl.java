/*
 * Converts a monthly custom-plan preview response into a CustomizeReformer. The String overload
 * parses JSON into CustomizeData and forwards it. The summary entity and week list are copied
 * field by field into new CustomDataEntity objects, with calorie given a resource suffix. The days
 * of every calendar block are flattened into lstMonthCus, and convertCalendarData turns them into
 * a padded month grid with header rows and a list of seven-cell week rows. The grid is built from
 * fresh EntlstMonthCusData copies, so the source calendar entities are not changed.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.CustomizeData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstMonthCusData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;

import java.util.ArrayList;
import java.util.Calendar;

public class GetMonthCusPrevReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey,String strData,boolean isBack) {
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strData, CustomizeData.class),false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey,BaseData baseData,boolean isBack) {
        if (baseData == null) return null;
        CustomizeData data = (CustomizeData) baseData;
        CustomizeReformer customizeReformer  = new CustomizeReformer();

        CustomizeModel.CustomDataEntity resModel000 = new CustomizeModel.CustomDataEntity();
        // Without entCusData, the reformer's entCusData keeps its initial value.
        if (data.entCusData != null){
            resModel000.curriculumName = data.entCusData.curriculumName;
            resModel000.curriculumDate = data.entCusData.curriculumDate;
            resModel000.customDays = data.entCusData.customDays;
            // The calorie value is joined with the common_004 string resource.
            resModel000.calorie = data.entCusData.calorie + StringUtils.getStringResources(R.string.common_004);
            resModel000.diffcultName = data.entCusData.diffcultName;
            resModel000.trainNum = data.entCusData.trainNum;
            resModel000.apparatus = data.entCusData.apparatus;
            resModel000.imageURL = data.entCusData.imageURL;
            resModel000.customId = data.entCusData.customId;

            customizeReformer.entCusData = resModel000;
        }
        customizeReformer.lstCusCal = data.lstCusCal;

        customizeReformer.lstMonthCus = new ArrayList<>();
        // Blocks are appended in order; the calendar code relies on the days coming out in date
        // order with months contiguous.
        for (CustomizeModel.CustomCalendarListEntity customCalendarListEntity : data.lstCusCal) {
            customizeReformer.lstMonthCus.addAll(customCalendarListEntity.lstMonthCus);
        }
        // Must run after the flattening above, because it reads lstMonthCus.
        convertCalendarData(customizeReformer);

        customizeReformer.lstCusWeek = new ArrayList<>();
        // Only weekId, noWeek, curriculumDate and trainNum are copied for each week.
        for (CustomizeModel.CustomDataEntity entlstMonthCusData : data.lstCusWeek){
            CustomizeModel.CustomDataEntity inData = new CustomizeModel.CustomDataEntity();
            inData.weekId = entlstMonthCusData.weekId;
            inData.noWeek = entlstMonthCusData.noWeek;
            inData.curriculumDate = entlstMonthCusData.curriculumDate;
            inData.trainNum = entlstMonthCusData.trainNum;
            customizeReformer.lstCusWeek.add(inData);
        }
        return customizeReformer;
    }

    private void convertCalendarData(CustomizeReformer customizeReformer){
        ArrayList<EntlstMonthCusData> arrayList = new ArrayList<>();
        ArrayList<ArrayList<EntlstMonthCusData>> monthList = new ArrayList<>();
        ArrayList<EntlstMonthCusData> oneMonthData = new ArrayList<>();
        ArrayList<ArrayList<EntlstMonthCusData>> arrayListOfWeekItems = new ArrayList<>();
        ArrayList<EntlstMonthCusData> listWeekItem = new ArrayList<>();
        String tempMonth = "";
        // Today's string is computed once before the loop, not for each entry.
        final String currentDate = DateUtils.forMate(Calendar.getInstance().getTime());
        for (int i = 0; i < customizeReformer.lstMonthCus.size() ; i++) {
            CustomizeModel.CustomCalendarEntity lstMonthCus = customizeReformer.lstMonthCus.get(i);
            // A new grid entry is made for each day, so the grid flags set below never touch the
            // source entity.
            EntlstMonthCusData entlstMonthCusModel = new EntlstMonthCusData();
            entlstMonthCusModel.cusDate = lstMonthCus.cusDate;
            entlstMonthCusModel.isFeedBack = lstMonthCus.isFeedBack;
            entlstMonthCusModel.isTrainDay = lstMonthCus.isTrainDay;
            entlstMonthCusModel.isFeedBackDay = lstMonthCus.isFeedBackDay;
            entlstMonthCusModel.weekId = lstMonthCus.weekId;
            entlstMonthCusModel.classifyId = lstMonthCus.classifyId;
            entlstMonthCusModel.cusMonth = getCurrentMonth(entlstMonthCusModel.cusDate);
            entlstMonthCusModel.cusDay = getCurrentDay(entlstMonthCusModel.cusDate);
            // selectPosition is the day's index in the flattened list, not its position in the
            // padded grid; with no match it keeps its initial value.
            if (lstMonthCus.cusDate.equals(currentDate)){
                customizeReformer.selectPosition = i;
            }

            // An empty tempMonth guarantees that the first entry opens a group, and each month
            // change starts a new one.
            if(tempMonth.equals(entlstMonthCusModel.cusMonth)){
                oneMonthData.add(entlstMonthCusModel);
            }else{
                tempMonth = entlstMonthCusModel.cusMonth;
                if (oneMonthData.size() > 0){
                    monthList.add(oneMonthData);
                    oneMonthData = new ArrayList<>();
                }
                oneMonthData.add(entlstMonthCusModel);
            }

            // The last open group is flushed after the final entry, since a group is otherwise
            // only added when the next month begins.
            if (i == customizeReformer.lstMonthCus.size() - 1){
                monthList.add(oneMonthData);
            }

            // day minus one hidden cells put the first entry in its weekday column, so a day value
            // of 4 adds three.
            if (i == 0){
                int day = DateUtils.dayForWeek(entlstMonthCusModel.cusDate);
                for (int j = 0; j < day - 1; j++) {
                    EntlstMonthCusData tempItem = new EntlstMonthCusData();
                    tempItem.isShowItem = false;
                    listWeekItem.add(tempItem);
                }
            }
            listWeekItem.add(entlstMonthCusModel);
            // A full row of seven is stored and a new one begun; if the list ends mid-row, 7 minus
            // the last day value hidden cells complete it.
            if (listWeekItem.size() == 7){
                arrayListOfWeekItems.add(listWeekItem);
                listWeekItem = new ArrayList<>();
            }else if (i == customizeReformer.lstMonthCus.size() - 1){
                int day = DateUtils.dayForWeek(entlstMonthCusModel.cusDate);
                for (int j = 0; j < 7 - day; j++) {
                    EntlstMonthCusData tempItem = new EntlstMonthCusData();
                    tempItem.isShowItem = false;
                    listWeekItem.add(tempItem);
                }
                arrayListOfWeekItems.add(listWeekItem);
            }
        }

        // Each month group is padded on both sides to whole weekday rows, then a seven-cell header
        // row is put in front of it.
        for (ArrayList<EntlstMonthCusData> temp : monthList){
            EntlstMonthCusData entlstMonthCusModel = temp.get(0);

            int day = DateUtils.dayForWeek(entlstMonthCusModel.cusDate);//月分布左侧item
            for (int j = 0; j < day - 1; j++) {
                EntlstMonthCusData tempItem = new EntlstMonthCusData();
                tempItem.isShowItem = false;
                temp.add(0,tempItem);
            }

            int lastDay = DateUtils.dayForWeek(temp.get(temp.size()-1).cusDate);//月分布右侧item
            for (int j = 0; j < 7 - lastDay; j++) {
                EntlstMonthCusData tempItem = new EntlstMonthCusData();
                tempItem.isShowItem = false;
                temp.add(tempItem);
            }

            // Counting i from 7 down to 1 and inserting at index 0 orders the header 1 to 7 from
            // left to right, so the label cell sits above the month's first date.
            for (int i = 7; i > 0; i--) {

                EntlstMonthCusData tempItem = new EntlstMonthCusData();
                tempItem.isMonthItem = true;
                if (monthList.indexOf(temp) == 0){
                    tempItem.topMargin = CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext,3.5f);
                }

                if (i == day){
                    String month111 = String.valueOf(entlstMonthCusModel.cusMonth.charAt(0));
                    //对月份做处理
                    if ("0".equals(month111)){
                        // A leading zero is dropped before the common_020 suffix, so "03" gives
                        // "3" followed by that resource.
                        tempItem.cusMonth = entlstMonthCusModel.cusMonth.substring(1) + StringUtils.getStringResources(R.string.common_020);
                    }else{
                        tempItem.cusMonth = entlstMonthCusModel.cusMonth + StringUtils.getStringResources(R.string.common_020);
                    }
                    // Centres a piece 32 converted by convertOfDip wide in one seventh of the
                    // screen width; with a width of 1080 and a converted value of 96, the margin
                    // is (154 - 96) / 2 = 29.
                    tempItem.underLineLeftMargin = (BaseApplication.screenWidth / 7 - CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext,32)) / 2;
                    tempItem.underLineRightMargin = 0;
                }else{
                    if (i == 7) {
                        tempItem.underLineLeftMargin = 0;//画横线
                        tempItem.underLineRightMargin = (BaseApplication.screenWidth / 7 - CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 32)) / 2;
                    }else {
                        tempItem.underLineLeftMargin = 0;//画横线
                        tempItem.underLineRightMargin = 0;
                    }
                }
                // Header cells left of the first date's column are hidden.
                tempItem.isShowItem = i >= day;//是否显示item
                temp.add(0,tempItem);
            }

            arrayList.addAll(temp);
        }
        // The grid is the concatenation of all month groups, each led by its header row.
        customizeReformer.convertDateList = arrayList;
        customizeReformer.viewPagerDataList = arrayListOfWeekItems;
    }
    private String getCurrentMonth(String str){
        // Keeps a leading zero, so the month comparison and the label code see the raw field.
        return str.split("-")[1];
    }
    private String getCurrentDay(String str){
        // Strips one leading zero from the day, so "07" becomes "7".
        String day = str.split("-")[2];
        if ("0".equals(String.valueOf(day.charAt(0)))){
            return day.substring(1);
        }else {
            return day;
        }
    }
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
