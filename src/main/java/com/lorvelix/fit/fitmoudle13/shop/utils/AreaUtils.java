/*
 * Loads the full province, city and area hierarchy from AreaDBUtils into static arrays and maps.
 * It then shows a dialog with three linked pickers and reports the chosen names and codes through
 * OnCitySelectorListener. getAllAreaInfo walks the tree depth-first through setAllAreaModel and
 * nested GetAllAreaInterface callbacks: each province triggers a city load, and each city triggers
 * an area load. The static data is shared by every caller, while the singleton holds the dialog,
 * the pickers and the current selection. createDialog calls init first, so initControl can read
 * the data, and the picker listeners keep the six selection fields in step for the save button.
 */
package com.lorvelix.fit.fitmoudle13.shop.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomNumberPicker;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.supportlib.areadbinfo.GetAllAreaInterface;
import com.lorvelix.fit.supportlib.areadbinfo.model.CodeAndNameModel;
import com.lorvelix.fit.supportlib.areadbinfo.utils.AreaDBUtils;

import java.util.HashMap;
import java.util.Map;

public class AreaUtils {

    /**
     * Receives the names and codes of the chosen province, city and area; area and areaId are
     * empty strings when the chosen city has no areas.
     */
    public interface OnCitySelectorListener {
        void onSelect(String province, String provId, String city, String cityId, String area, String areaId);
    }

    /**
     * Keyed by province code; values are that province's city name and city code arrays, with
     * matching indices.
     */
    public static Map cityMap = new HashMap();
    public static Map cityCodeMap = new HashMap();

    /**
     * Keyed by city code; values are that city's area name and code arrays, or null when the city
     * has no areas.
     */
    public static Map areaMap = new HashMap();
    public static Map areaCodeMap = new HashMap();

    /**
     * Province names and codes at matching indices, set through the setProvine callback once the
     * whole tree has been read.
     */
    public static String[] PROVINCESNAME;
    public static String[] PROVINCESCODE;

    /**
     * Current selection, written by initControl and the picker listeners and read when the save
     * button is pressed.
     */
    private String province;
    private String provinceCode;

    private String city;
    private String cityCode;

    private String area;
    private String areaCode;

    /**
     * Built once by createDialog and reused until clear drops it.
     */
    private Dialog dialog;
    private CustomNumberPicker select_province, select_city, select_area;
    private RTextView btn_cancel;

    private static AreaUtils instance;
    /**
     * Created on the first call and then reused, so the dialog and the selection survive between
     * calls.
     */
    public static AreaUtils getInstance() {
        if (instance == null) {
            instance = new AreaUtils();
        }
        return instance;
    }

    public void init(Context mContext) {
        // Loads only when some part of the data is missing; the maps start empty, so the first
        // call always loads.
        if (PROVINCESNAME == null || PROVINCESCODE == null ||
                cityMap.size() == 0 || cityCodeMap.size() == 0 ||
                areaMap.size() == 0 || areaCodeMap.size() == 0) {
            getAllAreaInfo(mContext);
        }
    }

    public void getAllAreaInfo(final Context mContext) {

        // Filled by the nested callbacks and only then assigned to the static fields, so the
        // static maps are replaced whole and not refilled in place.
        final HashMap cNameMap = new HashMap();
        final HashMap cCodeMap = new HashMap();

        final HashMap aNameMap = new HashMap();
        final HashMap aCodeMap = new HashMap();

        // Province level: flag 1 makes setAllAreaModel report the province arrays through
        // setProvine, and setNextLst loads the cities for each province code.
        setAllAreaModel(null, null, "0", "", new GetAllAreaInterface() {
            @Override
            public void setNextLst(final String provCode) {
                // City level: results go into cNameMap and cCodeMap under provCode, and each city
                // code triggers the area load below.
                setAllAreaModel(cNameMap, cCodeMap, "1", provCode, new GetAllAreaInterface() {
                    @Override
                    public void setNextLst(String cityCode) {
                        // Area level: the null interface ends the recursion, and results go into
                        // aNameMap and aCodeMap under the city code.
                        setAllAreaModel(aNameMap, aCodeMap, "2", cityCode, null, 0, mContext);
                    }

                    // Not called, because this level passes flag 0.
                    @Override
                    public void setProvine(String[] provineLst, String[] proName) {

                    }
                }, 0, mContext);
            }

            @Override
            public void setProvine(String[] provineLst, String[] proName) {
                PROVINCESCODE = provineLst;
                PROVINCESNAME = proName;
            }
        }, 1, mContext);

        AreaUtils.cityMap = cNameMap;
        AreaUtils.cityCodeMap = cCodeMap;

        AreaUtils.areaMap = aNameMap;
        AreaUtils.areaCodeMap = aCodeMap;
    }

    /**
     * Reads one level of the tree for the parent code cityCode (empty for provinces) into parallel
     * name and code arrays, so nameLst must have at least as many entries as codeLst. Each code
     * goes to provinceInterface.setNextLst inside the loop, so children are stored before the
     * parent's own arrays. A parent with no children leaves both arrays null, and null is stored
     * under its key.
     */
    private void setAllAreaModel(HashMap<String, String[]> nameMap, HashMap<String, String[]> codeMap,
                                 String areaType, String cityCode, GetAllAreaInterface provinceInterface, int flag, Context mContext) {
        CodeAndNameModel model = new CodeAndNameModel();
        if ("0".equals(areaType)) {
            model = AreaDBUtils.getInstance(mContext).getCodeAndNameProvinceLst();
        } else if ("1".equals(areaType)) {
            model = AreaDBUtils.getInstance(mContext).getCodeAndNameCityLst(cityCode);
        } else if ("2".equals(areaType)) {
            model = AreaDBUtils.getInstance(mContext).getCodeAndNameAreaLst(cityCode);
        }
        String[] name = null;
        String[] code = null;
        for (int i = 0; i < model.codeLst.size(); i++) {
            if (name == null) {
                name = new String[model.codeLst.size()];
                code = new String[model.codeLst.size()];
            }
            name[i] = model.nameLst.get(i);
            code[i] = model.codeLst.get(i);
            if (provinceInterface != null) {
                provinceInterface.setNextLst(model.codeLst.get(i));
            }
        }
        // Called after the loop, so the province arrays are set only once every province's cities
        // and areas are loaded.
        if (flag == 1 && provinceInterface != null) {
            provinceInterface.setProvine(code, name);
        }
        if (nameMap != null) {
            nameMap.put(cityCode, name);
        }
        if (codeMap != null) {
            codeMap.put(cityCode, code);
        }
    }

    public void createDialog(Context mContext, final OnCitySelectorListener listener) {
        // An existing dialog is just shown again: its pickers, the selection and the save listener
        // from the first call are kept, so a listener passed later is not used.
        if (dialog != null) {
            dialog.show();
            return;
        }
        try {
            // Loads the area data first, because initControl reads PROVINCESNAME[0] and the arrays
            // of the first province's first city.
            init(mContext);
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);

            View selectDialogView = LayoutInflater.from(mContext).inflate(R.layout.select_province_mall_dialog, null);
            RelativeLayout selectLayout = selectDialogView.findViewById(R.id.select_province_l);

            select_province = selectDialogView.findViewById(R.id.select_province_mall);
            select_city = selectDialogView.findViewById(R.id.select_city_mall);
            select_area = selectDialogView.findViewById(R.id.select_area_mall);
            select_province.updateView(R.color.color_1d2023, 16);
            select_province.setNumberPickerDividerColor(R.color.color_ffd208);
            select_city.updateView(R.color.color_1d2023, 16);
            select_city.setNumberPickerDividerColor(R.color.color_ffd208);
            select_area.updateView(R.color.color_1d2023, 16);
            select_area.setNumberPickerDividerColor(R.color.color_ffd208);
            RTextView btn_save = selectDialogView.findViewById(R.id.btn_save);
            btn_cancel = selectDialogView.findViewById(R.id.btn_cancel);

            dialog.setContentView(selectDialogView);

            WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
            // The dialog takes 86.1% of the screen width, truncated to an int: a 1080-pixel screen
            // gives 929.
            windowParams.width = (int) (BaseApplication.screenWidth * 0.861);
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(windowParams);
            // Must run after the pickers and cancel button are found, since it fills them and
            // registers their listeners.
            initControl();
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed, not released, so the next createDialog shows it
                    // again with the last selection.
                    if (listener != null) {
                        listener.onSelect(province, provinceCode, city, cityCode, area, areaCode);
                    }
                    dialog.dismiss();
                }
            });

            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
            if (selectLayout != null) {
                selectLayout.startAnimation(animation);
            }
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            LogUtils.e(e);
            // Any failure while building drops the dialog, so the next call builds it again
            // instead of showing a half-made one.
            dialog = null;
        }
    }

    private void initControl() {
        select_province.setDisplayedValues(PROVINCESNAME);
        select_province.setMinValue(0);
        // The picker range is 0 to length minus 1, so 5 provinces give values 0 to 4, each
        // indexing both province arrays.
        select_province.setMaxValue(PROVINCESNAME.length - 1);
        select_province.setValue(0);
        province = PROVINCESNAME[0];
        provinceCode = PROVINCESCODE[0];

        //显示市地区信息
        String[] cityName = (String[]) cityMap.get(provinceCode);
        String[] cityCode = (String[]) cityCodeMap.get(provinceCode);
        select_city.setDisplayedValues(cityName);
        select_city.setMinValue(0);
        select_city.setMaxValue(cityName.length - 1);
        select_city.setValue(0);

        city = cityName[0];
        this.cityCode = cityCode[0];

        //显示县级地区信息
        String[] areaName = (String[]) areaMap.get(this.cityCode);
        String[] areaCode = (String[]) areaCodeMap.get(this.cityCode);
        // A city with no areas has null arrays, so the area picker gets a single empty entry and
        // area and areaCode become empty strings.
        if (areaName == null || areaCode == null) {
            areaName = new String[]{""};
            areaCode = new String[]{""};
        }
        select_area.setDisplayedValues(areaName);
        select_area.setMinValue(0);
        select_area.setMaxValue(areaName.length - 1);
        select_area.setValue(0);
        area = areaName[0];
        this.areaCode = areaCode[0];

        // Keeps the pickers' inner text fields from taking focus, so values change only by
        // scrolling.
        select_province.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_city.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_area.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //注册省份滑动改变事件
        select_province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            // A province change resets the city picker to the new province's first city and the
            // area picker to that city's first area, updating all six selection fields.
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //根据省市区名称先获取CODE，在根据CODE获取区域信息
                province = PROVINCESNAME[newVal];
                provinceCode = PROVINCESCODE[newVal];

                // The range shrinks to one slot before the new names are set, so a shorter array
                // is never read with the old range; the max is then raised to fit.
                select_city.setMinValue(0);
                select_city.setMaxValue(0);
                String[] cityName = (String[]) cityMap.get(provinceCode);
                String[] cityCode = (String[]) cityCodeMap.get(provinceCode);
                select_city.setDisplayedValues(cityName);
                select_city.setMinValue(0);
                select_city.setMaxValue(cityName.length - 1);
                select_city.setValue(0);

                city = cityName[0];
                AreaUtils.this.cityCode = cityCode[0];

                //显示县级地区信息
                select_area.setMinValue(0);
                // Same shrink-then-grow step for the area picker, with the single empty entry used
                // when the city has no areas.
                select_area.setMaxValue(0);
                String[] areaName = (String[]) areaMap.get(AreaUtils.this.cityCode);
                String[] areaCode = (String[]) areaCodeMap.get(AreaUtils.this.cityCode);
                if (areaName == null || areaCode == null) {
                    areaName = new String[]{""};
                    areaCode = new String[]{""};
                }
                select_area.setDisplayedValues(areaName);
                select_area.setMinValue(0);
                select_area.setMaxValue(areaName.length - 1);
                select_area.setValue(0);
                area = areaName[0];
                AreaUtils.this.areaCode = areaCode[0];

            }
        });
        //注册市滑动改变事件
        select_city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            // A city change re-reads the current province's arrays, takes index newVal, then
            // resets the area picker to that city's first area.
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //根据省市区名称先获取CODE，在根据CODE获取区域信息
                String[] cityName = (String[]) cityMap.get(provinceCode);
                String[] cityCode = (String[]) cityCodeMap.get(provinceCode);
                city = cityName[newVal];
                AreaUtils.this.cityCode = cityCode[newVal];

                //显示县级地区信息
                select_area.setMinValue(0);
                select_area.setMaxValue(0);
                String[] areaName = (String[]) areaMap.get(AreaUtils.this.cityCode);
                String[] areaCode = (String[]) areaCodeMap.get(AreaUtils.this.cityCode);
                if (areaName == null || areaCode == null) {
                    areaName = new String[]{""};
                    areaCode = new String[]{""};
                }
                select_area.setDisplayedValues(areaName);
                select_area.setMinValue(0);
                select_area.setMaxValue(areaName.length - 1);
                select_area.setValue(0);
                area = areaName[0];
                AreaUtils.this.areaCode = areaCode[0];

            }
        });
        //注册县地区滑动改变事件
        select_area.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            // Looks up the areas by the cityCode field, so it depends on the province or city
            // listener having already set it.
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //根据省市区名称先获取CODE，在根据CODE获取区域信息
                String[] areaName = (String[]) areaMap.get(cityCode);
                String[] areaCode = (String[]) areaCodeMap.get(cityCode);
                area = areaName[newVal];
                AreaUtils.this.areaCode = areaCode[newVal];
            }
        });
        // Cancel only dismisses, so the selection fields keep their values for the next time the
        // dialog is shown.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * After this, the next createDialog rebuilds the dialog with the listener it is given; the
     * static area data is kept.
     */
    public void clear() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
