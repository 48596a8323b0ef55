/*
 * Shows a centered dialog with number pickers for choosing a value in one of two modes, chosen by
 * flg, and reports the choice as text. In mode 0, an integer picker (30–150) is paired with a
 * tenth-digit picker (0–9) and a dot, giving values such as "72.5". In any other mode, only an
 * integer picker (120–230) is shown. createDialog builds the window, init binds and colors the
 * views, and initControl sets the ranges and starting positions from the incoming text. The picker
 * listeners keep the province and city fields current, and the save handler combines them, checks
 * the mode's bounds and calls OnCitySelectorListener.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.widget.BaseDialog;
import com.lorvelix.fit.fitmoudle.widget.CustomNumberPicker;
import com.lorvelix.fit.uicommon.R;

public class SelectWeightDialog extends BaseDialog{

    private Context mContext;

    private Dialog dialog;
    private RLinearLayout select_province_l;
    private TextView select_title;
    private TextView mine02_weight_dot;
    private CustomNumberPicker select_province;
    private CustomNumberPicker select_city;
    private RTextView btn_save,btn_cancel;
    /**
     * province is the integer part and city the tenth digit. Both are written by the picker
     * listeners and read on save.
     */
    private int province,city;
    /**
     * Holds the incoming text. initControl replaces a value that StringUtils.isNull reports with
     * the mode's zero string before parsing.
     */
    private String weight;

    /**
     * These are color resource ids, resolved in init. confirmBgColor also sets the divider color
     * of both pickers.
     */
    private int confirmBgColor                       = R.color.color_dbb76a;
    private int confirmTextColor                     = R.color.color_1d2023;
    private int cancelBgColor                        = R.color.color_e6e6e6;
    private int cancelTextColor                      = R.color.color_616364;
    public SelectWeightDialog (Context mContext){
        this.mContext = mContext;
    }
    public SelectWeightDialog setColors(int confirmBgColor,int confirmTextColor,int cancelBgColor,int cancelTextColor){
        this.confirmBgColor = confirmBgColor;
        this.confirmTextColor = confirmTextColor;
        this.cancelBgColor = cancelBgColor;
        this.cancelTextColor = cancelTextColor;
        return this;
    }
    /**
     * itemList supplies the button labels: index 0 for cancel and index 1 for save. With fewer
     * than two entries the access throws and, like any failure here, is only logged, so the dialog
     * is not shown.
     */
    public void createDialog(String selecttext, final int flg, final OnCitySelectorListener listener, final String[] itemList){
        try {
            this.weight = selecttext;
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);
            View view = LayoutInflater.from(mContext).inflate(R.layout.select_heightweight, null);
            // init must run before initControl and the button setup, because both use the views it
            // binds.
            init(view);
            dialog.setContentView(view);
            android.view.WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
            // Width is 86.1% of the screen width, truncated by the int cast. For example, 1080 *
            // 0.861 = 929.88 gives 929.
            localLayoutParams.width = (int) (BaseApplication.screenWidth * 0.861);
            localLayoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
            localLayoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(localLayoutParams);

            initControl(flg);
            btn_save.setText(itemList[1]);
            btn_cancel.setText(itemList[0]);
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        //显示小数位时取整数加小数，否则只取整数
                        float tmpVal = 0;
                        // isShown is true only in mode 0, where initControl made select_city
                        // visible. In the other mode the picker is GONE and only the integer
                        // counts. For example, province 72 and city 5 give 72 + 5 / 10.0f = 72.5.
                        if (select_city.isShown()) {
                            tmpVal = province + city / 10.0f;
                        } else {
                            tmpVal = province;
                        }

                        Boolean readyToToast = false;
                        String weightMessage = "";
                        if (flg == 0 && tmpVal < 30){
                            readyToToast = true;
                            weightMessage = UseStringUtils.getStr(R.string.common_326);
                            select_province.setValue(30);
                            province=30;
                        }
                        else if (flg == 0 && tmpVal > 150){
                            readyToToast = true;
                            weightMessage = UseStringUtils.getStr(R.string.common_326);
                            select_province.setValue(150);
                            province=150;
                        }
                        else if (flg == 1 && tmpVal < 120){
                            readyToToast = true;
                            select_province.setValue(120);
                            province=120;
                            weightMessage = UseStringUtils.getStr(R.string.common_327);
                        }
                        else if (flg == 1 && tmpVal > 230){
                            readyToToast = true;
                            select_province.setValue(230);
                            province=230;
                            weightMessage = UseStringUtils.getStr(R.string.common_327);
                        }
                        // Returning here skips dismiss, so the user sees the corrected values and
                        // must press save again.
                        if (readyToToast){
                            select_city.setValue(0);
                            city=0;
                            ToastUtils.makeToast(mContext,weightMessage);
                            return;
                        }

                        // String.valueOf on the float includes a decimal part, so province 72 with
                        // city 0 is sent as "72.0". This is the shape that initControl parses when
                        // the text is passed back in.
                        if (select_city.isShown()) {
                            listener.onSelect(String.valueOf(tmpVal));
                        } else {
                            // Modes without the tenth-digit picker send the integer only, for
                            // example "170".
                            listener.onSelect(String.valueOf(province));
                        }
                    }
                    dialog.dismiss();
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // Unlike a tap outside the dialog, the cancel button notifies the listener
                        // through onCancel.
                        listener.onCancel();
                    }
                    dialog.dismiss();
                }
            });
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
            if(select_province_l!=null){
                select_province_l.startAnimation(animation);
            }
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }catch(Exception e){
            LogUtils.e(e);
        }
    }
    private void init(View view){
        select_province_l = (RLinearLayout)view.findViewById(R.id.select_province_l);
        select_title = (TextView) view.findViewById(R.id.select_title);
        select_province = (CustomNumberPicker) view.findViewById(R.id.select_province);
        mine02_weight_dot = (TextView) view.findViewById(R.id.mine02_weight_dot);
        select_city = (CustomNumberPicker) view.findViewById(R.id.select_city);
        btn_save = (RTextView)view.findViewById(R.id.btn_save);
        btn_cancel = (RTextView)view.findViewById(R.id.btn_cancel);
        select_province.updateView(R.color.color_1d2023,16);
        select_province.setNumberPickerDividerColor(confirmBgColor);
        select_city.updateView(R.color.color_1d2023,16);
        select_city.setNumberPickerDividerColor(confirmBgColor);
        btn_save.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,confirmBgColor));
        btn_save.setTextColor(ContextCompat.getColor(mContext,confirmTextColor));
        btn_cancel.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,cancelBgColor));
        btn_cancel.setTextColor(ContextCompat.getColor(mContext,cancelTextColor));
    }
    /**
     * flg 0 takes the two-picker branch. Every other flg value takes the single-picker branch.
     */
    private void initControl(int flg){
        if(flg==0){
            this.weight = StringUtils.isNull(this.weight) ? "0.0" : this.weight;
            select_title.setText(StringUtils.getStringResources(R.string.common_328));
            select_city.setVisibility(View.VISIBLE);
            mine02_weight_dot.setVisibility(View.VISIBLE);

            select_city.setMinValue(0);
            select_city.setMaxValue(9);
            // The tenth digit is the last character of weight, so "72.5" gives 5. Text must end in
            // a single decimal digit for this to match the value.
            city="0.0".equals(this.weight)?0:Integer.valueOf(this.weight.substring(this.weight.length()-1, this.weight.length()));
            select_city.setValue(city);

            select_province.setMinValue(30);
            select_province.setMaxValue(150);
            // With no stored value, the integer part starts at 75 when userSex is "0" and at 55
            // otherwise. Otherwise it is weight without its last two characters, so "72.5" gives
            // 72.
            if ("0".equals(BaseApplication.userModel.userSex)){
                province = "0.0".equals(this.weight)?75:Integer.valueOf(this.weight.substring(0, this.weight.length()-2));
            }else{
                province = "0.0".equals(this.weight)?55:Integer.valueOf(this.weight.substring(0, this.weight.length()-2));
            }
            select_province.setValue(province);
        }else{
            this.weight = StringUtils.isNull(this.weight) ? "0" : this.weight;
            select_title.setText(StringUtils.getStringResources(R.string.common_329));
            select_city.setVisibility(View.GONE);
            mine02_weight_dot.setVisibility(View.GONE);
            select_province.setMinValue(120);
            select_province.setMaxValue(230);
            if("0".equals(BaseApplication.userModel.userSex)){
                // A stored "0" starts at 170 or 160 depending on userSex. Any other text must be a
                // plain integer, or Integer.valueOf throws and the dialog is not shown.
                province = "0".equals(this.weight)?170:Integer.valueOf(this.weight);
            }else{
                province = "0".equals(this.weight)?160:Integer.valueOf(this.weight);
            }
            select_province.setValue(province);
            // Only this mode resizes the integer picker: 24% of the screen width and 144 dip
            // converted by CompDeviceInfoUtils.convertOfDip, centered horizontally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (BaseApplication.screenWidth * 0.24), CompDeviceInfoUtils.convertOfDip(mContext, 144));
            lp.gravity=Gravity.CENTER_HORIZONTAL;
            select_province.setLayoutParams(lp);
        }
        select_province.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        select_city.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        select_province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The picker position is the value itself, because the range starts at the real
                // minimum rather than 0.
                province = newVal;
            }
        });
        select_city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                city = newVal;
            }
        });
    }
    /**
     * onSelect receives the formatted value from save. onCancel is called only from the cancel
     * button.
     */
    public interface OnCitySelectorListener {
        public void onCancel();
        public void onSelect(String selectValue);
    }
}
