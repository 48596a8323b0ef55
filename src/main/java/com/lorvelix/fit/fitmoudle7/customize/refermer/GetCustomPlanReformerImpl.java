/*
 * Turns a custom-plan response into a CustomPlanReformer for the plan screen's calendar. The
 * String overload parses JSON with the app's Gson into GetCusPlanData and hands it to the BaseData
 * overload. That overload copies the fields, picks a share image by screen aspect ratio and
 * pre-caches images. When month entries exist, it calls convertReformerData, which builds a flat
 * month grid with header rows and hidden padding cells, plus a list of seven-cell week rows. The
 * entries are changed in place and the same objects sit in both layouts, so a flag set on one
 * shows in the other.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntLstStartCusModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstMonthCusData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.GetCusPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomPlanReformer;

import java.util.ArrayList;
import java.util.Calendar;

public class GetCustomPlanReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey,String strData,boolean isBack) {
        // The caller's isBack is replaced by false; Gson returns null for a null or empty string,
        // and the other overload then returns null.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strData, GetCusPlanData.class),false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey,BaseData baseData,boolean isBack) {
        // A null input gives a null result, not an empty reformer.
        if (baseData == null) return null;

        CustomPlanReformer customPlanReformer  = new CustomPlanReformer();

        GetCusPlanData data = (GetCusPlanData) baseData;
        customPlanReformer.hasHistoryFlag = data.hasHistoryFlag;
        customPlanReformer.hasCusFlag = data.hasCusFlag;
        // The entity is shared rather than copied, so setting currentShareImageUrl below also
        // changes data.entCusData.
        customPlanReformer.entCusData = data.entCusData;
        customPlanReformer.lstMonthCus = data.lstMonthCus;
        customPlanReformer.lstStartCus = data.lstStartCus;
        customPlanReformer.cusBtnText = data.cusBtnText;
        customPlanReformer.lstSelectImg = data.lstSelectImg;
        customPlanReformer.cusPageFlg = data.cusPageFlg;
        customPlanReformer.entJoin = data.entJoin;
        customPlanReformer.betweenCusFlg = data.betweenCusFlg;
        customPlanReformer.isJoinWeixin = data.isJoinWeixin;
        customPlanReformer.weixinNumber = data.weixinNumber;
        customPlanReformer.verCode = data.verCode;
        // pick the share image whose aspect ratio is closest to the screen's
        float ratio = BaseApplication.screenWidth/(float)BaseApplication.screenRealHeight;
        // The smaller distance wins, and a tie goes to shareImage1 because its distance then
        // equals the minimum; for example, a 1080 by 2340 screen gives a ratio of about 0.4615,
        // distances of about 0.0003 and 0.1007, so shareImage1 is used.
        float shareImage1Distance = Math.abs(ratio - 0.46182266f);
        float shareImageDistance = Math.abs(ratio - 0.5622189f);

        customPlanReformer.entCusData.currentShareImageUrl = shareImage1Distance == Math.min(shareImage1Distance, shareImageDistance) ? data.entCusData.shareImage1 : data.entCusData.shareImage;
        // Downloads into the image cache now, so the image can be shown from cache later.
        GlideUtils.downloadImgCache(customPlanReformer.entCusData.currentShareImageUrl);
        if (customPlanReformer.lstStartCus != null){
            for (EntLstStartCusModel temp : customPlanReformer.lstStartCus) {
                GlideUtils.downloadImgCache(temp.bigImgUrl);
                GlideUtils.downloadImgCache(temp.titleImgUrl);
                // hasLastCusDate is only ever set to true here, when any start entry has a date;
                // otherwise it keeps the reformer's initial value.
                if (!StringUtils.isNull(temp.cusDate)) customPlanReformer.hasLastCusDate = true;
            }
        }

        // With a null or empty month list, the grid, week rows and indexes are left at their
        // initial values.
        if(customPlanReformer.lstMonthCus != null && customPlanReformer.lstMonthCus.size() > 0)
            convertReformerData(customPlanReformer);

        return customPlanReformer;
    }

    /**
     * Expects lstMonthCus to be non-empty, in date order, with each cusDate written as
     * year-month-day joined by dashes; the first loop fills month groups and week rows together,
     * and the second pads and heads each month group.
     */
    public void convertReformerData(CustomPlanReformer customPlanReformer){
        ArrayList<EntlstMonthCusData> arrayList = new ArrayList<>();
        ArrayList<ArrayList<EntlstMonthCusData>> monthList = new ArrayList<>();
        ArrayList<EntlstMonthCusData> oneMonthData = new ArrayList<>();
        ArrayList<ArrayList<EntlstMonthCusData>> arrayListOfWeekItems = new ArrayList<>();
        ArrayList<EntlstMonthCusData> listWeekItem = new ArrayList<>();
        // Starts empty so the first entry always opens a new month group.
        String tempMonth = "";
        for (int i = 0; i < customPlanReformer.lstMonthCus.size() ; i++) {
            EntlstMonthCusData entlstMonthCusModel = customPlanReformer.lstMonthCus.get(i);
            entlstMonthCusModel.cusMonth = getCurrentMonth(entlstMonthCusModel.cusDate);
            entlstMonthCusModel.cusDay = getCurrentDay(entlstMonthCusModel.cusDate);
            // Today is matched by string equality with DateUtils.forMate's output, so both must
            // use the same format; with no match, trainInitIndex and nWeekId keep their initial
            // values.
            entlstMonthCusModel.isToday = entlstMonthCusModel.isSelectDay = entlstMonthCusModel.cusDate.equals(DateUtils.forMate(Calendar.getInstance().getTime()));
            if (entlstMonthCusModel.isToday){
                customPlanReformer.trainInitIndex = i;
                customPlanReformer.nWeekId = entlstMonthCusModel.weekId;
            }

            // A value of "1" marks a training day, and lastTrainDayIndex ends as the last such
            // position; cusIsAllFinished is only ever cleared here, on an unfinished training day.
            if ("1".equals(entlstMonthCusModel.isTrainDay)){
                customPlanReformer.lastTrainDayIndex = i;
                if ("0".equals(entlstMonthCusModel.isFinish)){
                    customPlanReformer.cusIsAllFinished = false;
                }
            }

            // On the final entry, the flag goes to the entry at lastTrainDayIndex, which must be
            // set by then.
            if (i == customPlanReformer.lstMonthCus.size() - 1){
                customPlanReformer.lstMonthCus.get(customPlanReformer.lastTrainDayIndex).isLastTrainDay = true;
            }

            // Grouping relies on contiguous months: a month that reappears after another would
            // form a second group.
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

            // The else branch above only flushes a group when a new month starts, so the last
            // group is added here.
            if (i == customPlanReformer.lstMonthCus.size() - 1){
                monthList.add(oneMonthData);
            }

            // Prepends day minus one hidden cells so the first entry falls in its weekday column;
            // a day value of 3 puts two hidden cells first.
            if (i == 0){
                int day = DateUtils.dayForWeek(entlstMonthCusModel.cusDate);
                for (int j = 0; j < day - 1; j++) {
                    EntlstMonthCusData tempItem = new EntlstMonthCusData();
                    tempItem.isShowItem = false;
                    listWeekItem.add(tempItem);
                }
            }
            listWeekItem.add(entlstMonthCusModel);
            // A row closes at seven cells; if the list ends mid-row, 7 minus the last day value
            // hidden cells fill it, so a value of 5 adds two.
            if (listWeekItem.size() == 7){
                arrayListOfWeekItems.add(listWeekItem);
                listWeekItem = new ArrayList<>();
            }else if (i == customPlanReformer.lstMonthCus.size() - 1){
                int day = DateUtils.dayForWeek(entlstMonthCusModel.cusDate);
                for (int j = 0; j < 7 - day; j++) {
                    EntlstMonthCusData tempItem = new EntlstMonthCusData();
                    tempItem.isShowItem = false;
                    listWeekItem.add(tempItem);
                }
                arrayListOfWeekItems.add(listWeekItem);
            }
            // Example: with two rows already added, today closing the third row empties
            // listWeekItem and gives index 2, while today mid-row also gives index 2, the row
            // about to be added.
            if (entlstMonthCusModel.isToday){
                // Index of the week holding this entry, which may already have been added
                // above.
                customPlanReformer.weekViewPagerIndex = listWeekItem.isEmpty() || i == customPlanReformer.lstMonthCus.size() - 1 ? arrayListOfWeekItems.size() - 1 : arrayListOfWeekItems.size();
            }
        }

        // Each month group is padded to whole weekday rows, then a seven-cell header row carrying
        // the month label is put in front of it.
        for (ArrayList<EntlstMonthCusData> temp : monthList){
            EntlstMonthCusData entlstMonthCusModel = temp.get(0);

            int day = DateUtils.dayForWeek(entlstMonthCusModel.cusDate);
            // All inserted cells are identical and hidden, so inserting at index 0 repeatedly
            // keeps the real entries in order.
            for (int j = 0; j < day - 1; j++) {
                EntlstMonthCusData tempItem = new EntlstMonthCusData();
                tempItem.isShowItem = false;
                temp.add(0,tempItem);
            }

            // Padding was only prepended, so the last element is still the month's last real
            // entry.
            int lastDay = DateUtils.dayForWeek(temp.get(temp.size()-1).cusDate);
            for (int j = 0; j < 7 - lastDay; j++) {
                EntlstMonthCusData tempItem = new EntlstMonthCusData();
                tempItem.isShowItem = false;
                temp.add(tempItem);
            }

            // Counting i down from 7 and inserting each at index 0 leaves the header ordered 1 to
            // 7 from left to right, so the cell where i equals day sits above the month's first
            // date.
            for (int i = 7; i > 0; i--) {

                EntlstMonthCusData tempItem = new EntlstMonthCusData();
                tempItem.isMonthItem = true;
                // Only the first month group's header gets the extra top margin of 3.5 converted
                // by convertOfDip.
                if (monthList.indexOf(temp) == 0){
                    tempItem.topMargin = CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext,3.5f);
                }

                if (i == day){
                    // A leading zero is dropped from the label, so "03" becomes "3月" while "11"
                    // becomes "11月".
                    String month111 = String.valueOf(entlstMonthCusModel.cusMonth.charAt(0));
                    //对月份做处理
                    if ("0".equals(month111)){
                        tempItem.cusMonth = entlstMonthCusModel.cusMonth.substring(1) + "月";
                    }else{
                        tempItem.cusMonth = entlstMonthCusModel.cusMonth + "月";
                    }
                    // Half of what is left of one seventh of the screen width after 32 converted
                    // by convertOfDip; with a width of 1080 and a converted value of 96, that is
                    // (154 - 96) / 2 = 29.
                    tempItem.underLineLeftMargin = (BaseApplication.screenWidth / 7 - CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext,32)) / 2;
                    tempItem.underLineRightMargin = 0;
                }else{
                    // The rightmost header cell gets the same amount as a right margin; cells
                    // between it and the label cell get no margins.
                    if (i == 7) {
                        tempItem.underLineLeftMargin = 0;//画横线
                        tempItem.underLineRightMargin = (BaseApplication.screenWidth / 7 - CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 32)) / 2;
                    }else {
                        tempItem.underLineLeftMargin = 0;//画横线
                        tempItem.underLineRightMargin = 0;
                    }
                }
                // Header cells left of the month's first date are hidden, and those from that
                // column to 7 are shown.
                tempItem.isShowItem = i >= day;//是否显示item
                temp.add(0,tempItem);
            }

            arrayList.addAll(temp);
        }
        // Looks up the entry at trainInitIndex, which is today's entry when one matched, in the
        // flat grid and marks that cell selected.
        customPlanReformer.calendarSelectIndex = arrayList.indexOf(customPlanReformer.lstMonthCus.get(customPlanReformer.trainInitIndex));
        arrayList.get(customPlanReformer.calendarSelectIndex).isSelectDay = true;
        customPlanReformer.convertDateList = arrayList;
        customPlanReformer.viewPagerDataList = arrayListOfWeekItems;
    }
    /**
     * Keeps any leading zero, because month grouping compares these strings and the label code
     * strips the zero itself.
     */
    private String getCurrentMonth(String str){
        return str.split("-")[1];
    }
    /**
     * Drops a single leading zero, so "05" gives "5" and "10" stays "10".
     */
    private String getCurrentDay(String str){
        String day = str.split("-")[2];
        if ("0".equals(String.valueOf(day.charAt(0)))){
            return day.substring(1);
        }else {
            return day;
        }
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        // No nested reformer is supplied by this class.
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        // No URL is supplied by this class.
        return null;
    }
}
