package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormItemModel;
import com.yolanda.health.qnblesdk.out.QNScaleItemData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Display helpers for body-fat scale readings. Metric type codes, names, units and default values
 * are all written out here and must be kept in step with one another.
 */
public class BodyFatTools {

    // 把 yyyy-MM-dd 日期转成今天、昨天、月日或年月日的显示文字
    public static String getShowDate(String paramStr) {
        // Input must be in zero-padded yyyy-MM-dd form, because today and yesterday are found by
        // exact string equality.
        try {
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
            Calendar localCalendar = Calendar.getInstance();
            String str_now_year = localSimpleDateFormat.format(localCalendar.getTime());
            // Yesterday is formatted only after today's string has been taken from the same
            // Calendar, so these two steps must stay in this order.
            localCalendar.add(Calendar.DATE, -1);
            String str_ch = localSimpleDateFormat.format(localCalendar.getTime());
            // Null or empty input is shown with the same text as today.
            if (StringUtils.isNull(paramStr)) {
                return StringUtils.getStringResources(R.string.common_107);
            }

            String[] new_date_ary = paramStr.split("-");
            String[] now_date_ary = str_now_year.split("-");
            // Only the year part is compared here. A date in the current year that is neither
            // today nor yesterday is shown as month and day. Any other year is shown as year,
            // month and day.
            if (new_date_ary[0].equals(now_date_ary[0])) {
                if (str_now_year.equals(paramStr)) {
                    return StringUtils.getStringResources(R.string.common_107);

                } else if (str_ch.equals(paramStr)) {
                    return StringUtils.getStringResources(R.string.common_200);
                } else {
                    String str_month = checkHaveZero(new_date_ary[1]);
                    String str_day = checkHaveZero(new_date_ary[2]);
                    return  str_month + StringUtils.getStringResources(R.string.common_020) + str_day + StringUtils.getStringResources(R.string.common_099);
                }
            } else {
                return new_date_ary[0] + StringUtils.getStringResources(R.string.common_019)
                        + checkHaveZero(new_date_ary[1]) + StringUtils.getStringResources(R.string.common_020)
                        + checkHaveZero(new_date_ary[2]) + StringUtils.getStringResources(R.string.common_099);
            }
        } catch (Exception e) {
            // Input with fewer than three dash-separated parts fails on the array index and ends
            // here.
            LogUtils.e(e);
        }
        // After an exception the raw input is returned unchanged.
        return paramStr;
    }

    /**
     * Expects a two-digit field. A value below 10 has its first character dropped, so "03" becomes
     * "3".
     */
    private static String checkHaveZero(String strChar) {
        if(StringUtils.string2Int(strChar) < 10){
           return strChar.substring(1, strChar.length());
        }else {
            return strChar;
        }
    }

    /**
     * The unit is chosen by comparing the display name with resource strings. getNameWithType sets
     * names from literals, so those literals must equal the resource text, or no unit is added. An
     * unmatched name returns the bare value.
     */
    public static String addNormUnit(NormData item) {
        String unit = "";
        if(item.qnScaleItemData.getName().equals(StringUtils.getStringResources(R.string.model10_013))||
                item.qnScaleItemData.getName().equals(StringUtils.getStringResources(R.string.model10_014)) ||
                item.qnScaleItemData.getName().equals(StringUtils.getStringResources(R.string.model10_015))||
                item.qnScaleItemData.getName().equals(StringUtils.getStringResources(R.string.model10_016)) ||
                item.qnScaleItemData.getName().equals(StringUtils.getStringResources(R.string.model10_017))){
            unit = "%";
        }else if(item.qnScaleItemData.getName().equals(StringUtils.getStringResources(R.string.model10_018))){
            unit = StringUtils.getStringResources(R.string.model10_019);
        }else if(item.qnScaleItemData.getName().equals(StringUtils.getStringResources(R.string.model10_020))){
            unit = "kcal";
        }else if(item.qnScaleItemData.getName().equals(StringUtils.getStringResources(R.string.model10_021)) ||
                item.qnScaleItemData.getName().equals(StringUtils.getStringResources(R.string.model10_022))||
                item.qnScaleItemData.getName().equals(StringUtils.getStringResources(R.string.model10_023))){
            unit = "kg";
        }else if(item.qnScaleItemData.getName().equals(StringUtils.getStringResources(R.string.model10_024))){
            unit = StringUtils.getStringResources(R.string.model10_025);
        }

        return item.value+unit;
    }

    /**
     * State is matched against resource strings. An unmatched state falls back to the same color
     * as the first branch. A null state throws.
     */
    public static int getNormColor(NormData item) {
        if(item.state.equals(StringUtils.getStringResources(R.string.model10_026)) ||
                item.state.equals(StringUtils.getStringResources(R.string.model10_027))){
            return R.color.color_44d8e3;
        }else if(item.state.equals(StringUtils.getStringResources(R.string.common_143))){
            return R.color.color_43bbeb;
        }else if (item.state.equals(StringUtils.getStringResources(R.string.model10_029))||
                item.state.equals(StringUtils.getStringResources(R.string.model10_030))){
            return R.color.color_2ac77d;
        }else if(item.state.equals(StringUtils.getStringResources(R.string.common_144))){
            return R.color.color_ffa155;
        }else if(item.state.equals(StringUtils.getStringResources(R.string.model10_032))){
            return R.color.color_ff6a49;
        }else if(item.state.equals(StringUtils.getStringResources(R.string.model10_033))){
            return R.color.color_6ac336;
        }

        return R.color.color_44d8e3;
    }

    /**
     * Entries follow the same order as initJsonArrList, index for index: weight, bmi, bodyfat,
     * visfat, subfat, bmr, water, muscle, bone, protein. Keep both lists in step when adding or
     * moving a metric.
     */
    public static ArrayList<NormData> getInitList() {
        ArrayList<NormData> normList = new ArrayList<NormData>();
        NormData normData1 = new NormData();
        normData1.value = "0.0";
        QNScaleItemData qnScaleItemData1 = new QNScaleItemData();
        qnScaleItemData1.setType(2);
        qnScaleItemData1.setValue(0.0);
        qnScaleItemData1.setName(getNameWithType(2));
        normData1.qnScaleItemData = qnScaleItemData1;
        normList.add(normData1);

        NormData normData2 = new NormData();
        normData2.value = "0.0";
        QNScaleItemData qnScaleItemData2 = new QNScaleItemData();
        qnScaleItemData2.setType(3);
        qnScaleItemData2.setValue(0.0);
        qnScaleItemData2.setName(getNameWithType(3));
        normData2.qnScaleItemData = qnScaleItemData2;
        normList.add(normData2);

        NormData normData3 = new NormData();
        normData3.value = "0.0";
        QNScaleItemData qnScaleItemData3 = new QNScaleItemData();
        qnScaleItemData3.setType(4);
        qnScaleItemData3.setValue(0.0);
        qnScaleItemData3.setName(getNameWithType(4));
        normData3.qnScaleItemData = qnScaleItemData3;
        normList.add(normData3);

        NormData normData4 = new NormData();
        // Visceral fat level and bmr (below) default to "0" rather than "0.0", matching their
        // entries in initJsonArrList.
        normData4.value = "0";
        QNScaleItemData qnScaleItemData4 = new QNScaleItemData();
        qnScaleItemData4.setType(6);
        qnScaleItemData4.setValue(0.0);
        qnScaleItemData4.setName(getNameWithType(6));
        normData4.qnScaleItemData = qnScaleItemData4;
        normList.add(normData4);

        NormData normData5 = new NormData();
        normData5.value = "0.0";
        QNScaleItemData qnScaleItemData5 = new QNScaleItemData();
        qnScaleItemData5.setType(5);
        qnScaleItemData5.setValue(0.0);
        qnScaleItemData5.setName(getNameWithType(5));
        normData5.qnScaleItemData = qnScaleItemData5;
        normList.add(normData5);

        NormData normData6 = new NormData();
        normData6.value = "0";
        QNScaleItemData qnScaleItemData6 = new QNScaleItemData();
        qnScaleItemData6.setType(12);
        qnScaleItemData6.setValue(0.0);
        qnScaleItemData6.setName(getNameWithType(12));
        normData6.qnScaleItemData = qnScaleItemData6;
        normList.add(normData6);

        NormData normData7 = new NormData();
        normData7.value = "0.0";
        QNScaleItemData qnScaleItemData7 = new QNScaleItemData();
        qnScaleItemData7.setType(7);
        qnScaleItemData7.setValue(0.0);
        qnScaleItemData7.setName(getNameWithType(7));
        normData7.qnScaleItemData = qnScaleItemData7;
        normList.add(normData7);

        NormData normData8 = new NormData();
        normData8.value = "0.0";
        QNScaleItemData qnScaleItemData8 = new QNScaleItemData();
        qnScaleItemData8.setType(9);
        qnScaleItemData8.setValue(0.0);
        qnScaleItemData8.setName(getNameWithType(9));
        normData8.qnScaleItemData = qnScaleItemData8;
        normList.add(normData8);

        NormData normData9 = new NormData();
        normData9.value = "0.0";
        QNScaleItemData qnScaleItemData9 = new QNScaleItemData();
        qnScaleItemData9.setType(10);
        qnScaleItemData9.setValue(0.0);
        qnScaleItemData9.setName(getNameWithType(10));
        normData9.qnScaleItemData = qnScaleItemData9;
        normList.add(normData9);

        NormData normData10 = new NormData();
        normData10.value = "0.0";
        QNScaleItemData qnScaleItemData10 = new QNScaleItemData();
        qnScaleItemData10.setType(11);
        qnScaleItemData10.setValue(0.0);
        qnScaleItemData10.setName(getNameWithType(11));
        normData10.qnScaleItemData = qnScaleItemData10;
        normList.add(normData10);

        return normList;
    }

    /**
     * Default values keyed by the strings typeConvetKey returns. The order and "0"/"0.0" formats
     * match getInitList.
     */
    public static ArrayList<NormItemModel> initJsonArrList() {
        ArrayList<NormItemModel> normList = new ArrayList<NormItemModel>();

        NormItemModel jsonArr2 = new NormItemModel();
        jsonArr2.type = "weight";
        jsonArr2.value = "0.0";
        normList.add(jsonArr2);

        NormItemModel jsonArr1 = new NormItemModel();
        jsonArr1.type = "bmi";
        jsonArr1.value = "0.0";
        normList.add(jsonArr1);

        NormItemModel jsonArr = new NormItemModel();
        jsonArr.type = "bodyfat";
        jsonArr.value = "0.0";
        normList.add(jsonArr);

        NormItemModel jsonArr3 = new NormItemModel();
        jsonArr3.type = "visfat";
        jsonArr3.value = "0";
        normList.add(jsonArr3);

        NormItemModel jsonArr8 = new NormItemModel();
        jsonArr8.type = "subfat";
        jsonArr8.value = "0.0";
        normList.add(jsonArr8);

        NormItemModel jsonArr4 = new NormItemModel();
        jsonArr4.type = "bmr";
        jsonArr4.value = "0";
        normList.add(jsonArr4);

        NormItemModel jsonArr5 = new NormItemModel();
        jsonArr5.type = "water";
        jsonArr5.value = "0.0";
        normList.add(jsonArr5);

        NormItemModel jsonArr6 = new NormItemModel();
        jsonArr6.type = "muscle";
        jsonArr6.value = "0.0";
        normList.add(jsonArr6);

        NormItemModel jsonArr7 = new NormItemModel();
        jsonArr7.type = "bone";
        jsonArr7.value = "0.0";
        normList.add(jsonArr7);

        NormItemModel jsonArr9 = new NormItemModel();
        jsonArr9.type = "protein";
        jsonArr9.value = "0.0";
        normList.add(jsonArr9);

        return normList;
    }

    // 2 weight 3 bmi 4 bodyfat 5 subfat 6 visfat 7 water 9 muscle 10 bone 11 protein 12 bmr
    public static String typeConvetKey(String  strType) {
       // A switch on a null String throws NullPointerException. A type with no case, such as "8",
       // gives "".
       switch (strType){
           case "2":
               return "weight";
           case "3":
               return "bmi";
           case "4":
               return "bodyfat";
           case "5":
               return "subfat";
           case "6":
               return "visfat";
           case "7":
               return "water";
           case "9":
               return "muscle";
           case "10":
               return "bone";
           case "11":
               return "protein";
           case "12":
               return "bmr";
       }
       return "";
    }

    /**
     * Maps the incoming numbering onto the type codes used in this class: 1..6 become 2..7, 7
     * becomes 9, 8 becomes 10, 9 becomes 12 and 11 stays 11.
     */
    public static int convertType(int  newType){
        switch(newType){
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return  7;
            case 7:
                return  9;
            case 8:
                return  10;
            case 9:
                return  12;
            case 11:
                return  11;
        }
        // Codes without a case are moved out of range instead of being passed through. For
        // example, 10 returns 109, for which typeConvetKey and getNameWithType both give "".
        return newType+99;
    }

    /**
     * These literals double as the names matched in addNormUnit. Codes 1 and 8 and anything
     * unknown give "".
     */
    public static String getNameWithType(int type){
               switch (type){
                   case 3:
                       return "BMI";
                   case 4:
                       return "体脂率";
                   case 9:
                       return "骨骼肌率";
                   case 11:
                       return "蛋白质";
                   case 6:
                       return "内脏脂肪等级";
                   case 10:
                       return "骨量";
                   case 5:
                       return "皮下脂肪率";
                   case 7:
                       return "体水分";
                   case 12:
                       return "基础代谢量";
                   case 2:
                       return "体重";
                   default:
                       return "";
               }

    }

}
