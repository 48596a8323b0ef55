/*
 * Shows a centered picker dialog for choosing either a body weight in kilograms with one decimal
 * digit or a height in whole centimetres, then passes the chosen value to a listener as a string.
 * createDialog builds the window, binds the views through ButterKnife, calls initControl to set up
 * the pickers from the starting value, and wires the save button. The fields province and city
 * hold the integer part and the tenths digit. Picker change listeners keep them current, and the
 * save handler reads them to range-check and format the result. An exception thrown during setup
 * is logged, and the dialog is then not shown.
 */
package com.lorvelix.fit.business.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseDialog;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;

import java.lang.reflect.Field;

public class SelectWeightDialog extends BaseDialog {

    @Bind(R.id.select_province_l)
    RelativeLayout select_province_l;
    @Bind(R.id.select_province)
    NumberPicker select_province;
    @Bind(R.id.mine02_weight_kg)
	TextView mine02_weight_kg;
	@Bind(R.id.mine02_weight_dot)
	TextView mine02_weight_dot;
    @Bind(R.id.select_city)
    NumberPicker select_city;
    @Bind(R.id.btn_save)
    TextView btn_save;
    @Bind(R.id.select_title)
    TextView select_title;
	@Bind(R.id.btn_cancel)
	TextView btn_cancel;

    /**
     * Integer part of the value, in kilograms for weight or centimetres for height.
     */
    int province;
    /**
     * Tenths digit of the weight, 0 to 9. It is unused for height.
     */
    int city;
    private Dialog dialog;
    private Context mContext;
    /**
     * Starting value given to createDialog, parsed by initControl.
     */
    private String weight;

    public SelectWeightDialog(Context mContext){
        this.mContext = mContext;
    }

    /**
     * flg 0 selects weight mode and any other value selects height mode. selectText must be a
     * weight such as "65.3" or "0.0", or a whole height such as "170" or "0", because initControl
     * parses it by position.
     */
    public void createDialog(String selectText , final int flg, final OnCitySelectorListener listener){
        try {
            weight = selectText;
            this.dialog = new Dialog(mContext);
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.dialog.setCanceledOnTouchOutside(false);

            View localView = LayoutInflater.from(mContext).inflate(R.layout.select_heightweight, null);
            ButterKnife.bind(this, localView);
            this.dialog.setContentView(localView);

            WindowManager.LayoutParams localLayoutParams = this.dialog.getWindow().getAttributes();
            // Width is 79% of the screen width, truncated, so 1080 px gives 853.
            localLayoutParams.width = (int) (FitApplication.screenWidth * 0.79);
            localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            localLayoutParams.gravity = Gravity.CENTER;
            this.dialog.getWindow().setAttributes(localLayoutParams);
            // Must run after ButterKnife.bind, because it uses the bound pickers and labels.
            initControl(flg);

            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(listener != null){
                        // Recomputed from the fields at tap time, and this local shadows the
                        // weight field. With province 65 and city 3 in weight mode it is 65.3.
                        // With the tenths picker hidden it is just province.
                        float weight = select_city.isShown() ? province + ((float)city/10) : province;
                        Boolean toastFlg = false;
                        String toastText = "";

                        // An out-of-range value is snapped to the nearest bound in both the picker
                        // and the field, the tenths are reset to 0, and a range message is shown.
                        // The handler then returns without notifying the listener or dismissing,
                        // so the user can save again.
                        if(flg == 0 && weight < 30){
                            toastFlg = true;
                            toastText = "请输入30-150之间的数值";
                            select_province.setValue(30);
                            province = 30;
                        }else if(flg == 0 && weight > 150){
                            toastFlg = true;
                            toastText = "请输入30-150之间的数值";
                            select_province.setValue(150);
                            province = 150;
                        }else if(flg == 1 && weight < 130){
                            toastFlg = true;
                            select_province.setValue(130);
                            province = 130;
                            toastText = "请输入130-250之间的数值";
                        }else if(flg == 1 && weight > 250){
                            toastFlg = true;
                            select_province.setValue(250);
                            province = 250;
                            toastText = "请输入130-250之间的数值";
                        }

                        if(toastFlg){
                            select_city.setValue(0);
                            city = 0;
                            ToastUtils.makeToast(mContext, toastText);
                            return;
                        }

                        // Weight is reported through String.valueOf(float), for example "65.3" or
                        // "70.0". Height is reported as the integer, for example "170".
                        if (select_city.isShown()) {
                            listener.onSelect(String.valueOf(weight));
                        } else {
                            listener.onSelect(String.valueOf(SelectWeightDialog.this.province));
                        }
                    }
                    // Also reached when listener is null, so the dialog then closes without
                    // reporting anything.
                    dialog.dismiss();
                }
            });

			Animation ani_in = AnimationUtils.loadAnimation(mContext , R.anim.fade_in);
			if(select_province_l != null)
				select_province_l.startAnimation(ani_in);

			// This later call replaces the false set above, so a touch outside the dialog
			// dismisses it.
			dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }catch (Exception e){
            LogUtils.e(e);
        }

    }

    /**
     * Sets up the pickers for the mode and seeds province and city from weight before anything is
     * displayed.
     */
    private void initControl(int flg) {
		if(flg == 0){
			select_title.setText("选择体重");
			select_city.setVisibility(View.VISIBLE);
			mine02_weight_dot.setVisibility(View.VISIBLE);
			mine02_weight_kg.setText("kg");
			select_city.setMinValue(0);
			select_city.setMaxValue(9);
			// For a weight such as "65.3", the last character gives city = 3, and "0.0" gives 0.
			// Text not ending in a digit throws NumberFormatException, which the catch in
			// createDialog logs.
			city = "0.0".equals(weight) ? 0 : Integer.valueOf(weight.substring(weight.length()-1, weight.length()));
			select_city.setValue(city);
			select_province.setMinValue(30);
			select_province.setMaxValue(150);

            if("0".equals(FitApplication.userModel.userSex)){
                // Dropping the last two characters leaves the integer part, so "65.3" gives 65.
                // For "0.0" the default is 60 when userSex is "0", and 50 otherwise.
                province = "0.0".equals(weight) ? 60 : Integer.valueOf(weight.substring(0,weight.length()-2));
            }else{
                province = "0.0".equals(weight) ? 50 : Integer.valueOf(weight.substring(0,weight.length()-2));
            }
			select_province.setValue(province);
		}else{
			select_title.setText("选择身高");
			// Height has no decimal, so the tenths picker and the dot are hidden. This also makes
			// the save handler use province alone.
			select_city.setVisibility(View.GONE);
			mine02_weight_dot.setVisibility(View.GONE);
			mine02_weight_kg.setText("cm");
			select_province.setMinValue(130);
			select_province.setMaxValue(250);

            if("0".equals(FitApplication.userModel.userSex)){
                // A height of "0" falls back to 170 when userSex is "0", and to 160 otherwise. Any
                // other text must be a whole number.
                province = "0".equals(weight) ? 170 : Integer.valueOf(weight);
            }else{
                province = "0".equals(weight) ? 160 : Integer.valueOf(weight);
            }
			select_province.setValue(province);

			// The single picker is resized to 24% of the screen width (1080 px gives 259) and 144
			// dp tall, centered with a 10 dp left margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(FitApplication.screenWidth * 0.24),
					CompDeviceInfoUtils.convertOfDip(mContext, 144));
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.leftMargin = CompDeviceInfoUtils.convertOfDip(mContext, 10);
			select_province.setLayoutParams(params);
		}
		setNumberPickerDividerColor(select_province);
        setNumberPickerDividerColor(select_city);
        // Keeps each picker's inner text field from taking focus, so values change by scrolling
        // rather than typing.
        select_province.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_city.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // These listeners keep province and city in step with the pickers, since the save handler
        // reads only the fields.
        select_province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                province = newVal;
            }
        });
        select_city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                city = newVal;
            }
        });

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
    }

    /**
     * Finds NumberPicker's private mSelectionDivider by reflection and replaces it with a solid
     * drawable in the mine_act_name color. If no field has that name, the picker is left
     * unchanged. A failure while setting the field is logged, and the loop still stops.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker){
        NumberPicker picker = numberPicker;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable =
                            new ColorDrawable(mContext.getResources().getColor(R.color.mine_act_name));
                    pf.set(picker, colorDrawable);
                } catch(Exception e) {
                    LogUtils.e(e);
                }
                break;
            }
        }
    }

    /**
     * Receives the chosen value as text once it passes the range check.
     */
    public interface OnCitySelectorListener {
        void onSelect(String text);
    }
}
