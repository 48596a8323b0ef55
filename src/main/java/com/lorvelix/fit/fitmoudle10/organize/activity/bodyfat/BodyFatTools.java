/*
 * Static helpers for a body-composition screen. They turn a yyyy-MM-dd string into a relative or
 * localized date label, and they describe each scale measurement with a unit suffix and a color
 * resource, both chosen by comparing names and states with string resources. Each measurement is
 * keyed by a numeric type code that links three lookups: getNameWithType gives the display name,
 * typeConvetKey gives the text key, and convertType maps another numbering onto these codes.
 * getInitList and initJsonArrList build matching zero-valued lists of ten measurements in the same
 * order, so index i of one pairs with index i of the other. No state is kept between calls.
 */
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

public class BodyFatTools {

    // 把 yyyy-MM-dd 日期转成今天、昨天、月日或年月日的显示文字
    public static String getShowDate(String paramStr) {
        try {
            // The pattern yields zero-padded parts, so today and yesterday are compared with the
            // input by plain string equality, and the input must use the same padding to match.
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
            Calendar localCalendar = Calendar.getInstance();
            String today = localSimpleDateFormat.format(localCalendar.getTime());
            // Stepping the calendar back one day lets Calendar handle month and year rollover when
            // building yesterday's string.
            localCalendar.add(Calendar.DATE, -1);
            String yesterday = localSimpleDateFormat.format(localCalendar.getTime());
            // An input that StringUtils.isNull rejects gets the same label as today rather than an
            // error.
            if (StringUtils.isNull(paramStr)) {
                return StringUtils.getStringResources(R.string.common_107);
            }

            // An input with fewer than three dash-separated parts makes the index access below
            // throw, and the catch then returns the input unchanged.
            String[] new_date_ary = paramStr.split("-");
            String[] now_date_ary = today.split("-");
            // The year is checked first, so a yesterday that falls in the previous year is shown
            // in the full year-month-day form rather than with the yesterday label.
            if (new_date_ary[0].equals(now_date_ary[0])) {
                if (today.equals(paramStr)) {
                    return StringUtils.getStringResources(R.string.common_107);

                } else if (yesterday.equals(paramStr)) {
                    return StringUtils.getStringResources(R.string.common_200);
                } else {
                    // Same-year dates drop the year: month 03 and day 09 become 3 + common_020 + 9
                    // + common_099.
                    String str_month = checkHaveZero(new_date_ary[1]);
                    String str_day = checkHaveZero(new_date_ary[2]);
                    return  str_month + StringUtils.getStringResources(R.string.common_020) + str_day + StringUtils.getStringResources(R.string.common_099);
                }
            } else {
                // Dates in other years keep the year: year + common_019 + month + common_020 + day
                // + common_099, with month and day stripped of leading zeros.
                return new_date_ary[0] + StringUtils.getStringResources(R.string.common_019)
                        + checkHaveZero(new_date_ary[1]) + StringUtils.getStringResources(R.string.common_020)
                        + checkHaveZero(new_date_ary[2]) + StringUtils.getStringResources(R.string.common_099);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // Reached only after an exception has been logged, so the raw input serves as the label.
        return paramStr;
    }

    /**
     * Strips one leading zero from parts below ten, so 07 gives 7 and 12 stays 12; it relies on
     * the two-digit parts that the yyyy-MM-dd pattern produces.
     */
    private static String checkHaveZero(String strChar) {
        if(StringUtils.string2Int(strChar) < 10){
           return strChar.substring(1, strChar.length());
        }else {
            return strChar;
        }
    }

    /**
     * Appends a unit chosen by comparing the scale item's display name with localized resource
     * strings, so the result depends on those strings matching the name set on the item; a name
     * that matches none gets no unit, so value 22.5 returns 22.5.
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
            // For example, value 1500 with a name equal to model10_020 returns 1500kcal.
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
     * Returns a color resource id, not a resolved color, picked by comparing the item's state text
     * with localized resource strings; the branches are tested in order and the first match wins.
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

        // A state that matches nothing falls back to the same color as the first branch, so an
        // unknown state looks the same as those two states.
        return R.color.color_44d8e3;
    }

    /**
     * Builds ten zero-valued placeholders in the fixed order weight, BMI, body fat, visceral fat,
     * subcutaneous fat, BMR, water, muscle, bone, protein; this order differs from numeric type
     * order (6 comes before 5, and 12 before 7).
     */
    public static ArrayList<NormData> getInitList() {
        ArrayList<NormData> normList = new ArrayList<NormData>();
        NormData weightNorm = new NormData();
        weightNorm.value = "0.0";
        QNScaleItemData weightScaleItem = new QNScaleItemData();
        weightScaleItem.setType(2);
        weightScaleItem.setValue(0.0);
        // Names come from getNameWithType, so each placeholder's name agrees with its type code.
        weightScaleItem.setName(getNameWithType(2));
        weightNorm.qnScaleItemData = weightScaleItem;
        normList.add(weightNorm);

        NormData bmiNorm = new NormData();
        bmiNorm.value = "0.0";
        QNScaleItemData bmiScaleItem = new QNScaleItemData();
        bmiScaleItem.setType(3);
        bmiScaleItem.setValue(0.0);
        bmiScaleItem.setName(getNameWithType(3));
        bmiNorm.qnScaleItemData = bmiScaleItem;
        normList.add(bmiNorm);

        NormData bodyFatNorm = new NormData();
        bodyFatNorm.value = "0.0";
        QNScaleItemData bodyFatScaleItem = new QNScaleItemData();
        bodyFatScaleItem.setType(4);
        bodyFatScaleItem.setValue(0.0);
        bodyFatScaleItem.setName(getNameWithType(4));
        bodyFatNorm.qnScaleItemData = bodyFatScaleItem;
        normList.add(bodyFatNorm);

        NormData visFatNorm = new NormData();
        // Visceral fat and BMR start as 0 rather than 0.0, matching the starting values in
        // initJsonArrList.
        visFatNorm.value = "0";
        QNScaleItemData visFatScaleItem = new QNScaleItemData();
        visFatScaleItem.setType(6);
        visFatScaleItem.setValue(0.0);
        visFatScaleItem.setName(getNameWithType(6));
        visFatNorm.qnScaleItemData = visFatScaleItem;
        normList.add(visFatNorm);

        NormData subFatNorm = new NormData();
        subFatNorm.value = "0.0";
        QNScaleItemData subFatScaleItem = new QNScaleItemData();
        subFatScaleItem.setType(5);
        subFatScaleItem.setValue(0.0);
        subFatScaleItem.setName(getNameWithType(5));
        subFatNorm.qnScaleItemData = subFatScaleItem;
        normList.add(subFatNorm);

        NormData bmrNorm = new NormData();
        bmrNorm.value = "0";
        QNScaleItemData bmrScaleItem = new QNScaleItemData();
        bmrScaleItem.setType(12);
        bmrScaleItem.setValue(0.0);
        bmrScaleItem.setName(getNameWithType(12));
        bmrNorm.qnScaleItemData = bmrScaleItem;
        normList.add(bmrNorm);

        NormData waterNorm = new NormData();
        waterNorm.value = "0.0";
        QNScaleItemData waterScaleItem = new QNScaleItemData();
        waterScaleItem.setType(7);
        waterScaleItem.setValue(0.0);
        waterScaleItem.setName(getNameWithType(7));
        waterNorm.qnScaleItemData = waterScaleItem;
        normList.add(waterNorm);

        NormData muscleNorm = new NormData();
        muscleNorm.value = "0.0";
        QNScaleItemData muscleScaleItem = new QNScaleItemData();
        muscleScaleItem.setType(9);
        muscleScaleItem.setValue(0.0);
        muscleScaleItem.setName(getNameWithType(9));
        muscleNorm.qnScaleItemData = muscleScaleItem;
        normList.add(muscleNorm);

        NormData boneNorm = new NormData();
        boneNorm.value = "0.0";
        QNScaleItemData boneScaleItem = new QNScaleItemData();
        boneScaleItem.setType(10);
        boneScaleItem.setValue(0.0);
        boneScaleItem.setName(getNameWithType(10));
        boneNorm.qnScaleItemData = boneScaleItem;
        normList.add(boneNorm);

        NormData proteinNorm = new NormData();
        proteinNorm.value = "0.0";
        QNScaleItemData proteinScaleItem = new QNScaleItemData();
        proteinScaleItem.setType(11);
        proteinScaleItem.setValue(0.0);
        proteinScaleItem.setName(getNameWithType(11));
        proteinNorm.qnScaleItemData = proteinScaleItem;
        normList.add(proteinNorm);

        return normList;
    }

    /**
     * Builds the text-keyed counterpart of getInitList in the same order and with the same
     * starting value strings, so the two lists pair by index; each type string equals what
     * typeConvetKey returns for the numeric type at that position.
     */
    public static ArrayList<NormItemModel> initJsonArrList() {
        ArrayList<NormItemModel> normList = new ArrayList<NormItemModel>();

        NormItemModel weightItem = new NormItemModel();
        weightItem.type = "weight";
        weightItem.value = "0.0";
        normList.add(weightItem);

        NormItemModel bmiItem = new NormItemModel();
        bmiItem.type = "bmi";
        bmiItem.value = "0.0";
        normList.add(bmiItem);

        NormItemModel bodyFatItem = new NormItemModel();
        bodyFatItem.type = "bodyfat";
        bodyFatItem.value = "0.0";
        normList.add(bodyFatItem);

        NormItemModel visFatItem = new NormItemModel();
        visFatItem.type = "visfat";
        visFatItem.value = "0";
        normList.add(visFatItem);

        NormItemModel subFatItem = new NormItemModel();
        subFatItem.type = "subfat";
        subFatItem.value = "0.0";
        normList.add(subFatItem);

        NormItemModel bmrItem = new NormItemModel();
        bmrItem.type = "bmr";
        bmrItem.value = "0";
        normList.add(bmrItem);

        NormItemModel waterItem = new NormItemModel();
        waterItem.type = "water";
        waterItem.value = "0.0";
        normList.add(waterItem);

        NormItemModel muscleItem = new NormItemModel();
        muscleItem.type = "muscle";
        muscleItem.value = "0.0";
        normList.add(muscleItem);

        NormItemModel boneItem = new NormItemModel();
        boneItem.type = "bone";
        boneItem.value = "0.0";
        normList.add(boneItem);

        NormItemModel proteinItem = new NormItemModel();
        proteinItem.type = "protein";
        proteinItem.value = "0.0";
        normList.add(proteinItem);

        return normList;
    }

    // 2 weight 3 bmi 4 bodyfat 5 subfat 6 visfat 7 water 9 muscle 10 bone 11 protein 12 bmr
    public static String typeConvetKey(String  strType) {
       // Codes outside the ten listed, such as 1 or 8, return an empty string; a null argument
       // throws NullPointerException because a switch on a String dereferences it.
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
     * Maps another numbering onto the type codes used by getNameWithType and typeConvetKey: 1 to 8
     * map to codes 2 to 10, skipping 8, so 7 gives 9 for muscle; 9 maps to 12 for BMR, and 11 maps
     * to itself.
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
        // Any other input, including 10, comes back as input plus 99, so 10 gives 109, a code that
        // the other lookups treat as unknown and answer with an empty string.
        return newType+99;
    }

    /**
     * Gives the Chinese display name stored on the placeholder items; codes outside the ten known
     * ones, including 1 and 8, return an empty string.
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
