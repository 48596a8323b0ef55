/*
 * Shows a centered dialog with two number pickers for choosing a time of day and reports the
 * choice as "HH:MM" text. createDialog parses the incoming "HH:MM" string into the pickers' start
 * positions, builds and sizes the window, and then calls initControl, which loads the HOURS and
 * MINUTES label arrays and installs change listeners. Those listeners and the save button share
 * the hour and minute fields: the pickers write the selected labels there, and save strips the
 * label suffix before passing the time to TimeSelectorListener. Colors from setColors must be set
 * before createDialog, because they are read only while the views are built.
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
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomNumberPicker;
import com.lorvelix.fit.uicommon.R;

public class SelectTimeDialog {
    /**
     * hour and minute hold the currently selected label, a two-digit number followed by the suffix
     * resource. The parsing in createDialog and the save handler both drop exactly one trailing
     * character as the suffix, so these fields must keep that shape.
     */
    private String hour = "00"+StringUtils.getStringResources(R.string.common_324);
    private String minute = "00"+StringUtils.getStringResources(R.string.common_325);
    private CustomNumberPicker select_hour;
    private CustomNumberPicker select_minute;
    private Context mContext;
    private Dialog dialog;
    private RTextView btn_save,btn_cancel;
    /**
     * hourIndex and minuteIndex are the picker positions. They are also the numeric hour (0-23) and minute
     * (0-59), because HOURS and MINUTES are indexed by value.
     */
    private int hourIndex = 00,minuteIndex = 00;
    /**
     * These are color resource ids, not resolved colors. createDialog turns them into colors with
     * ContextCompat.getColor when it styles the buttons, and confirmBgColor also sets the divider
     * color of both pickers.
     */
    private int confirmBgColor                       = R.color.color_ffd208;
    private int confirmTextColor                     = R.color.color_1d2023;
    private int cancelBgColor                        = R.color.color_e6e6e6;
    private int cancelTextColor                      = R.color.color_616364;
    public SelectTimeDialog (Context mContext){
        this.mContext = mContext;
    }
    /**
     * Returns this so it can be chained before createDialog. Calling it after the dialog is built
     * does not change the views already styled.
     */
    public SelectTimeDialog setColors(int confirmBgColor,int confirmTextColor,int cancelBgColor,int cancelTextColor){
        this.confirmBgColor = confirmBgColor;
        this.confirmTextColor = confirmTextColor;
        this.cancelBgColor = cancelBgColor;
        this.cancelTextColor = cancelTextColor;
        return this;
    }
    /**
     * Opens the dialog at midnight. "00" starts with "0", so the hour parse takes substring(1,
     * length-1) of "00"+suffix, which is "0", and both pickers start at position 0.
     */
    public void createDialog(TimeSelectorListener listener){
        createDialog(listener,"00:00");
    }
    /**
     * Expects selecttext as "HH:MM". Text without a colon leaves timeParts with one element, so
     * timeParts[1] throws. That exception, like any other in this method, is only logged, and the
     * dialog is not shown.
     */
    public void createDialog(final TimeSelectorListener listener,String selecttext){
        try {
            String [] timeParts = selecttext.split(":");
            // hour and minute are rebuilt from the input so that pressing save without scrolling
            // returns it unchanged. For example, "8:30" gives hourIndex 8 through the non-zero
            // branch, and save reports "8:30".
            hour = timeParts[0]+StringUtils.getStringResources(R.string.common_324);
            minute = timeParts[1]+StringUtils.getStringResources(R.string.common_325);
            // The leading zero and the suffix are cut before parsing. For example, "08" plus the
            // suffix gives substring(1, 3) = "8", so hourIndex is 8. A one-character field such as "0"
            // leaves an empty string, and parseInt throws.
            if (timeParts[0].startsWith("0")) {
                hourIndex =Integer.parseInt(hour.substring(1,hour.length()-1));
            }else{
                hourIndex =Integer.parseInt(hour.substring(0,hour.length()-1));
            }
            if (timeParts[1].startsWith("0")) {
                minuteIndex =Integer.parseInt(minute.substring(1,minute.length()-1));
            }else{
                minuteIndex =Integer.parseInt(minute.substring(0,minute.length()-1));
            }
            // A new Dialog is created on each call and stored in the field that both button
            // handlers dismiss.
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The later setCanceledOnTouchOutside(true) just before show replaces this setting, so
            // a tap outside does close the dialog. No cancel listener is attached, so closing that
            // way reports nothing to the listener.
            dialog.setCanceledOnTouchOutside(false);
            View view = LayoutInflater.from(mContext).inflate(R.layout.select_time_dialog, null);
            RLinearLayout select_province_l = (RLinearLayout)view.findViewById(R.id.select_province_l);
            select_hour = (CustomNumberPicker) view.findViewById(R.id.select_hour);
            select_hour.updateView(R.color.color_1d2023,16);
            select_hour.setNumberPickerDividerColor(confirmBgColor);
            select_minute = (CustomNumberPicker) view.findViewById(R.id.select_minute);
            select_minute.updateView(R.color.color_1d2023,16);
            select_minute.setNumberPickerDividerColor(confirmBgColor);
            btn_cancel = (RTextView)view.findViewById(R.id.btn_cancel);
            btn_save = (RTextView)view.findViewById(R.id.btn_save);
            btn_save.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,confirmBgColor));
            btn_save.setTextColor(ContextCompat.getColor(mContext,confirmTextColor));
            btn_cancel.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext,cancelBgColor));
            btn_cancel.setTextColor(ContextCompat.getColor(mContext,cancelTextColor));
            dialog.setContentView(view);
            android.view.WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
            // Width is 86.1% of BaseApplication.screenWidth, truncated by the int cast. On a
            // 1080-pixel-wide screen, 1080 * 0.861 = 929.88 gives 929.
            localLayoutParams.width = (int) (BaseApplication.screenWidth * 0.861);
            localLayoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
            localLayoutParams.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(localLayoutParams);
            // This runs after the pickers are bound and hourIndex/minuteIndex are parsed, because it reads
            // both.
            initControl();
            btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener still lets save close the dialog. The hour and minute fields
                    // then keep their suffix.
                    if(listener != null){
                        // Each field drops its last character, the suffix, so a selected
                        // "07"+suffix and "45"+suffix are reported as "07:45".
                        hour = hour.substring(0,hour.length()-1);
                        minute = minute.substring(0,minute.length()-1);
                        listener.onSelect(hour+":"+minute);
                    }
                    dialog.dismiss();
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes without calling the listener, since TimeSelectorListener has
                    // no cancel callback.
                    dialog.dismiss();
                }
            });
            // The fade-in plays on the select_province_l container if the layout has one. When
            // findViewById returns null, the animation is skipped.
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
    /**
     * HOURS has 24 entries (00–23) and MINUTES has 60 (00–59). Both are filled once, when the
     * object is constructed, using the suffix resource read at that time.
     */
    private String[] HOURS = {"00"+StringUtils.getStringResources(R.string.common_324),"01"+StringUtils.getStringResources(R.string.common_324),
            "02"+StringUtils.getStringResources(R.string.common_324),"03"+StringUtils.getStringResources(R.string.common_324),
            "04"+StringUtils.getStringResources(R.string.common_324),"05"+StringUtils.getStringResources(R.string.common_324),
            "06"+StringUtils.getStringResources(R.string.common_324),"07"+StringUtils.getStringResources(R.string.common_324),
            "08"+StringUtils.getStringResources(R.string.common_324),"09"+StringUtils.getStringResources(R.string.common_324),
            "10"+StringUtils.getStringResources(R.string.common_324),"11"+StringUtils.getStringResources(R.string.common_324),
            "12"+StringUtils.getStringResources(R.string.common_324),"13"+StringUtils.getStringResources(R.string.common_324),
            "14"+StringUtils.getStringResources(R.string.common_324),"15"+StringUtils.getStringResources(R.string.common_324),
            "16"+StringUtils.getStringResources(R.string.common_324),"17"+StringUtils.getStringResources(R.string.common_324),
            "18"+StringUtils.getStringResources(R.string.common_324),"19"+StringUtils.getStringResources(R.string.common_324),
            "20"+StringUtils.getStringResources(R.string.common_324),"21"+StringUtils.getStringResources(R.string.common_324),
            "22"+StringUtils.getStringResources(R.string.common_324),"23"+StringUtils.getStringResources(R.string.common_324)};

    private String[] MINUTES =  {"00"+StringUtils.getStringResources(R.string.common_325),"01"+StringUtils.getStringResources(R.string.common_325),
            "02"+StringUtils.getStringResources(R.string.common_325),"03"+StringUtils.getStringResources(R.string.common_325),
            "04"+StringUtils.getStringResources(R.string.common_325),"05"+StringUtils.getStringResources(R.string.common_325),
            "06"+StringUtils.getStringResources(R.string.common_325),"07"+StringUtils.getStringResources(R.string.common_325),
            "08"+StringUtils.getStringResources(R.string.common_325),"09"+StringUtils.getStringResources(R.string.common_325),
            "10"+StringUtils.getStringResources(R.string.common_325),"11"+StringUtils.getStringResources(R.string.common_325),
            "12"+StringUtils.getStringResources(R.string.common_325),"13"+StringUtils.getStringResources(R.string.common_325),
            "14"+StringUtils.getStringResources(R.string.common_325),"15"+StringUtils.getStringResources(R.string.common_325),
            "16"+StringUtils.getStringResources(R.string.common_325),"17"+StringUtils.getStringResources(R.string.common_325),
            "18"+StringUtils.getStringResources(R.string.common_325),"19"+StringUtils.getStringResources(R.string.common_325),
            "20"+StringUtils.getStringResources(R.string.common_325),"21"+StringUtils.getStringResources(R.string.common_325),
            "22"+StringUtils.getStringResources(R.string.common_325),"23"+StringUtils.getStringResources(R.string.common_325),
            "24"+StringUtils.getStringResources(R.string.common_325),"25"+StringUtils.getStringResources(R.string.common_325),
            "26"+StringUtils.getStringResources(R.string.common_325),"27"+StringUtils.getStringResources(R.string.common_325),
            "28"+StringUtils.getStringResources(R.string.common_325),"29"+StringUtils.getStringResources(R.string.common_325),
            "30"+StringUtils.getStringResources(R.string.common_325),"31"+StringUtils.getStringResources(R.string.common_325),
            "32"+StringUtils.getStringResources(R.string.common_325),"33"+StringUtils.getStringResources(R.string.common_325),
            "34"+StringUtils.getStringResources(R.string.common_325),"35"+StringUtils.getStringResources(R.string.common_325),
            "36"+StringUtils.getStringResources(R.string.common_325),"37"+StringUtils.getStringResources(R.string.common_325),
            "38"+StringUtils.getStringResources(R.string.common_325),"39"+StringUtils.getStringResources(R.string.common_325),
            "40"+StringUtils.getStringResources(R.string.common_325),"41"+StringUtils.getStringResources(R.string.common_325),
            "42"+StringUtils.getStringResources(R.string.common_325),"43"+StringUtils.getStringResources(R.string.common_325),
            "44"+StringUtils.getStringResources(R.string.common_325),"45"+StringUtils.getStringResources(R.string.common_325),
            "46"+StringUtils.getStringResources(R.string.common_325),"47"+StringUtils.getStringResources(R.string.common_325),
            "48"+StringUtils.getStringResources(R.string.common_325),"49"+StringUtils.getStringResources(R.string.common_325),
            "50"+StringUtils.getStringResources(R.string.common_325),"51"+StringUtils.getStringResources(R.string.common_325),
            "52"+StringUtils.getStringResources(R.string.common_325),"53"+StringUtils.getStringResources(R.string.common_325),
            "54"+StringUtils.getStringResources(R.string.common_325),"55"+StringUtils.getStringResources(R.string.common_325),
            "56"+StringUtils.getStringResources(R.string.common_325),"57"+StringUtils.getStringResources(R.string.common_325),
            "58"+StringUtils.getStringResources(R.string.common_325),"59"+StringUtils.getStringResources(R.string.common_325)};

    /**
     * Displayed values are set first and the range is then 0 to length-1, so each picker position
     * maps to exactly one label. setValue uses the indices that createDialog parsed, which is why
     * this must run after parsing.
     */
    private void initControl(){
        select_hour.setDisplayedValues(HOURS);
        select_hour.setMinValue(0);
        select_hour.setMaxValue(HOURS.length-1);
        select_hour.setValue(hourIndex);
        select_minute.setDisplayedValues(MINUTES);
        select_minute.setMinValue(0);
        select_minute.setMaxValue(MINUTES.length-1);
        select_minute.setValue(minuteIndex);
        // Blocking descendant focus keeps focus off the picker's inner text field, so values are
        // chosen by scrolling rather than typing.
        select_hour.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        select_minute.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        select_hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The label is stored with its suffix so the save handler can cut it back to the
                // number. hourIndex tracks the same position.
                hour = HOURS[newVal];
                hourIndex = newVal;
            }
        });
        select_minute.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                minute = MINUTES[newVal];
                minuteIndex = newVal;
            }
        });

    }
    /**
     * Receives the chosen time once per save press, as "HH:MM", where each part is the selected
     * label without its suffix.
     */
    public interface TimeSelectorListener {
        public void onSelect(String selectValue);
    }
}
