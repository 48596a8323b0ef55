/*
 * Collects the birthday, height, weight, activity level and weight-loss speed needed to generate a
 * diet plan, then sends them in one request. The age, height and weight fields are prefilled from
 * the current user's profile, and each picker or option row writes back into plain fields.
 * checkFinishStep re-checks those fields after every change and only then enables the generate
 * button. Generating needs an age of at least 12 and a confirmation; the server answer then either
 * opens the camp's diet recommendation page or simply closes this one, posting an EventBus string
 * either way.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.SelectDateDialog;
import com.lorvelix.fit.fitmoudle.dialogmanager.SelectWeightDialog;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.NoResultReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PerfectDietToCampActivity extends BaseActivity {
    //action uid
    public static final String ACT_UID = "act.uid";
    //fat camp id
    public static final String FAT_ID = "fat.id";
    CustomToolBar toolBar;
    /**
     * Read once from the launching intent; fatId being empty or not also decides which event is
     * posted and where the page goes after success.
     */
    private String actUid, fatId;
    private TextView birth_select, height_select, weight_select;
    private FrameLayout light_power, nor_power, heavy_power,fast_lose,nor_lose,slow_lose;
    private TextView generate_camp_diet_btn;
    private FrameLayout powerSelectView, loseSelectView;
    /**
     * Kept in zero-padded "yyyy.MM.dd" form after a pick, e.g. "1990.06.01"; empty means no
     * birthday yet.
     */
    private String userBirthday="";
    /**
     * Zero for weight or height means "not set", which keeps the generate button disabled.
     */
    private float weight=0f;
    private int height=0;
    /**
     * powerLevel is -1 until a row is picked, then 1 (light), 2 (normal) or 3 (heavy);
     * loseSpeedLevel is -1, then 0 (fast), 1 (normal) or 2 (slow).
     */
    private int powerLevel = -1,loseSpeedLevel=-1;
    /**
     * The same two resource strings are handed to both the height and the weight selector dialogs.
     */
    private String[] itemList = {StringUtils.getStringResources(R.string.common_003),
            StringUtils.getStringResources(R.string.common_002)};

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fat_camp_perfect_info_layout);
        // This dialog manager is the one later used to open the progress dialog and to close it in
        // getDataSuccess.
        dialog = new DialogManager();
        birth_select = findViewById(R.id.birth_select);
        height_select = findViewById(R.id.height_select);
        weight_select = findViewById(R.id.weight_select);
        light_power = findViewById(R.id.light_power);
        nor_power = findViewById(R.id.nor_power);
        heavy_power = findViewById(R.id.heavy_power);
        fast_lose = findViewById(R.id.fast_lose);
        nor_lose = findViewById(R.id.nor_lose);
        slow_lose = findViewById(R.id.slow_lose);
        generate_camp_diet_btn = findViewById(R.id.generate_camp_diet_btn);
        // Every clickable row gets a FitAction built on this activity; fitOnClick below tells them
        // apart by view id.
        for (View row : new View[]{birth_select, height_select, weight_select, light_power, nor_power, heavy_power, fast_lose, nor_lose, slow_lose, generate_camp_diet_btn})
            row.setOnClickListener(new FitAction(this));
        toolBar = findViewById(R.id.toolbar);
        toolBar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolBar.setTitle(getString(R.string.model7_063));
        toolBar.setBackgroundResource(R.color.white);
        toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        setSupportActionBar(toolBar);
        applyImmersive(true,toolBar);

        actUid = getIntent().getStringExtra(ACT_UID);
        fatId = getIntent().getStringExtra(FAT_ID);

        if(!StringUtils.isNull(BaseApplication.userModel.currentWeight)) {
            weight_select.setText(BaseApplication.userModel.currentWeight+"kg");
            // The prefilled value is also stored numerically so checkFinishStep counts weight as
            // already given.
            weight = Float.parseFloat(BaseApplication.userModel.currentWeight);
        }
        if(!StringUtils.isNull(BaseApplication.userModel.height)) {
            height_select.setText(BaseApplication.userModel.height+"cm");
            height = Integer.parseInt(BaseApplication.userModel.height);
        }
        if(!StringUtils.isNull(BaseApplication.userModel.birthday)) {
            // splitAge needs the profile birthday as dot-separated year.month.day text, e.g.
            // "1990.06.01" gives {1990, 6, 1}.
            int[] dateNumArr = splitAge(BaseApplication.userModel.birthday);
            String useAgeStr = dateNumArr[0]+getString(R.string.common_019)+dateNumArr[1]+
                    getString(R.string.common_020)+dateNumArr[2]+
                    getString(R.string.common_099);
            birth_select.setText(useAgeStr);
            userBirthday = BaseApplication.userModel.birthday;

            // Rebuilt without zero padding, e.g. "1990-6-1", to match the "yyyy-M-d" pattern used
            // in isUserAgeOver12.
            String birthDay = dateNumArr[0]+"-"+dateNumArr[1]+"-"+dateNumArr[2];
            // The tag is the age gate read by the generate button: "over" lets generation go on,
            // null shows the under-12 tip.
            birth_select.setTag(isUserAgeOver12(birthDay)?"over":null);
        }
        // Disabled even when profile values were prefilled, because powerLevel and loseSpeedLevel
        // always start at -1 and must be picked first.
        generate_camp_diet_btn.setEnabled(false);
    }

    @Override
    public void fitOnClick(View view) {
        super.fitOnClick(view);
        if(view.getId() == R.id.birth_select){
            showDataDialog();
        }else if(view.getId() == R.id.height_select){
            // The picker opens at the current height, which is "0" when nothing was loaded from
            // the profile.
            new SelectWeightDialog(this).setColors(R.color.color_fe533b,R.color.white, R.color.color_e6e6e6,R.color.color_616364)
                    .createDialog(String.valueOf(height), 1, new SelectWeightDialog.OnCitySelectorListener() {
                        @Override
                        public void onSelect(String height) {
                            height_select.setText(String.valueOf(height + "cm"));
                            PerfectDietToCampActivity.this.height = StringUtils.string2Int(height);
                            // Called on both select and cancel so the button state always matches
                            // the fields after the dialog closes.
                            checkFinishStep();
                        }
                        @Override
                        public void onCancel() {
                            checkFinishStep();
                        }
                    }, itemList);
        }else if(view.getId() == R.id.weight_select){
            new SelectWeightDialog(this).setColors(R.color.color_fe533b,R.color.white, R.color.color_e6e6e6,R.color.color_616364)
                    .createDialog(String.valueOf(weight), 0, new SelectWeightDialog.OnCitySelectorListener() {
                        @Override
                        public void onSelect(String weight) {
                            weight_select.setText(String.valueOf(weight + "kg"));
                            // Float.parseFloat throws on non-numeric text, so this handler relies
                            // on the picker returning plain numbers.
                            PerfectDietToCampActivity.this.weight = Float.parseFloat(weight);
                            checkFinishStep();
                        }
                        @Override
                        public void onCancel() {
                            checkFinishStep();
                        }
                    }, itemList);
        }else if(view.getId() == R.id.light_power){
            // Tapping the row that is already selected changes nothing, not even the button state.
            if (powerSelectView == light_power) return;
            // Resets the previously chosen row; each option row must hold an ImageView as its
            // first child for these casts to work.
            if (powerSelectView != null)
                ((ImageView) powerSelectView.getChildAt(0)).setImageResource(R.mipmap.plan_btn_unselected);
            ((ImageView) light_power.getChildAt(0)).setImageResource(R.mipmap.plan_btn_jzyselected);
            powerSelectView = light_power;
            powerLevel = 1;
            checkFinishStep();
        }else if(view.getId() == R.id.nor_power){
            if (powerSelectView == nor_power) return;
            if (powerSelectView != null)
                ((ImageView) powerSelectView.getChildAt(0)).setImageResource(R.mipmap.plan_btn_unselected);
            ((ImageView) nor_power.getChildAt(0)).setImageResource(R.mipmap.plan_btn_jzyselected);
            powerSelectView = nor_power;
            powerLevel = 2;
            checkFinishStep();
        }else if(view.getId() == R.id.heavy_power){
            if (powerSelectView == heavy_power) return;
            if (powerSelectView != null)
                ((ImageView) powerSelectView.getChildAt(0)).setImageResource(R.mipmap.plan_btn_unselected);
            ((ImageView) heavy_power.getChildAt(0)).setImageResource(R.mipmap.plan_btn_jzyselected);
            powerSelectView = heavy_power;
            powerLevel = 3;
            checkFinishStep();
        }else if(view.getId() == R.id.fast_lose){
            // The loss-speed rows follow the same single-choice pattern as the power rows, with
            // their own selected view and levels 0 to 2.
            if (loseSelectView == fast_lose) return;
            if (loseSelectView != null)
                ((ImageView) loseSelectView.getChildAt(0)).setImageResource(R.mipmap.plan_btn_unselected);
            ((ImageView) fast_lose.getChildAt(0)).setImageResource(R.mipmap.plan_btn_jzyselected);
            loseSelectView = fast_lose;
            loseSpeedLevel = 0;
            checkFinishStep();
        }else if(view.getId() == R.id.nor_lose){
            if (loseSelectView == nor_lose) return;
            if (loseSelectView != null)
                ((ImageView) loseSelectView.getChildAt(0)).setImageResource(R.mipmap.plan_btn_unselected);
            ((ImageView) nor_lose.getChildAt(0)).setImageResource(R.mipmap.plan_btn_jzyselected);
            loseSelectView = nor_lose;
            loseSpeedLevel = 1;
            checkFinishStep();
        }else if(view.getId() == R.id.slow_lose){
            if (loseSelectView == slow_lose) return;
            if (loseSelectView != null)
                ((ImageView) loseSelectView.getChildAt(0)).setImageResource(R.mipmap.plan_btn_unselected);
            ((ImageView) slow_lose.getChildAt(0)).setImageResource(R.mipmap.plan_btn_jzyselected);
            loseSelectView = slow_lose;
            loseSpeedLevel = 2;
            checkFinishStep();
        }else if(view.getId() == R.id.generate_camp_diet_btn){
            // A null tag means the chosen birthday gives an age under 12; the tip dialog is shown
            // instead of generating.
            if(birth_select.getTag() == null){
                Dialog tipDialog = new DialogManager().createChoiceDialogWithColor((dialog, which) -> {

                }, this, "", StringUtils.getStringResources(R.string.fit_019), StringUtils.getStringResources(R.string.common_007), "",
                        R.color.color_fe533b,R.color.color_e6e6e6,R.color.white, R.color.color_616364);
                // The dialog cannot be dismissed by back or by touching outside, so the user must
                // press its button.
                tipDialog.setCancelable(false);
                tipDialog.setCanceledOnTouchOutside(false);
                return;
            }
            // Only the positive button starts the request; the progress dialog is opened first so
            // it covers the network call.
            Dialog myDialog = new DialogManager().createChoiceDialogWithColor((dialog, which) -> {
                // The lambda parameter "dialog" shadows the field, so the progress dialog is
                // reached through this.dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    this.dialog.createProgressDialog(this, getString(R.string.fit_001_104));
                    genCampDietary();
                }
            }, this, "",  getString(R.string.fit_001_102), getString(R.string.common_002),  getString(R.string.fit_001_103),
                    R.color.color_fe533b,R.color.color_e6e6e6,R.color.white, R.color.color_616364);
            myDialog.setCancelable(false);
            myDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public <T> void getDataSuccess(T result) {
        super.getDataSuccess(result);
        // Only NoResultReformer is handled. The camp's pages hear "gen.camp.dietary", the monthly
        // plan's "perfect_diet_info"; it is posted before leaving this page.
        if(result instanceof NoResultReformer){
            // The progress dialog opened before genCampDietary is closed here once the request
            // succeeds.
            dialog.closeDialog();
            EventBus.getDefault().post(StringUtils.isNull(fatId) ? "perfect_diet_info" : "gen.camp.dietary");
            if(!StringUtils.isNull(fatId)){
                // With a camp id, the user moves on to the camp's recommendation page, which
                // receives the same id.
                Intent intent = new Intent(this,FatCampDietRecommendActivity.class);
                intent.putExtra(FAT_ID, fatId);
                startActivity(intent);
                finish();
                // Moving forward uses page animation 0, while every way back out of this page in
                // this file uses 1.
                AnimationUtil.pageJumpAnim(this, 0);
            }else{
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
            }
        }
    }

    @Override
    public <T> void getDataFail(T error) {
        super.getDataFail(error);
    }

    private void showDataDialog(){
        // The picked date arrives as dot-separated text and is split with splitAge, like the
        // profile birthday.
        new SelectDateDialog(this).setColors(R.color.color_fe533b,R.color.white, R.color.color_e6e6e6,R.color.color_616364)
                .createDialog(date -> {
                    int[] dateNumArr = splitAge(date);
                    String birthDay = dateNumArr[0]+"-"+dateNumArr[1]+"-"+dateNumArr[2];
                    String useAgeStr = dateNumArr[0]+getString(R.string.common_019)+dateNumArr[1]+
                            getString(R.string.common_020)+dateNumArr[2]+
                            getString(R.string.common_099);

                    birth_select.setText(useAgeStr);

                    // The stored birthday is taken from the display text, not the raw date, so it
                    // ends up zero-padded, e.g. "1990.06.01".
                    userBirthday = splitDate(useAgeStr);
                    // Runs before the age check, so the button may become enabled for an under-12
                    // birthday; the null tag then blocks generation at click time.
                    checkFinishStep();
                    if(isUserAgeOver12(birthDay)){
                        birth_select.setTag("over");
                    }else {
                        birth_select.setTag(null);
                        Dialog tipDialog = new DialogManager().createChoiceDialogWithColor((dialog, which) -> {

                        }, this, "", StringUtils.getStringResources(R.string.fit_019), StringUtils.getStringResources(R.string.common_007), "",
                                R.color.color_fe533b,R.color.color_e6e6e6,R.color.white, R.color.color_616364);
                        tipDialog.setCancelable(false);
                        tipDialog.setCanceledOnTouchOutside(false);
                    }
                }, StringUtils.isNull(userBirthday)?"1990.06.01": userBirthday);
    }

    //年：月：日
    private int[] splitAge(String current) {
        // Needs at least three dot-separated numeric parts; fewer parts or non-digit text throws.
        // Parts after the third are ignored.
        int[] data = new int[3];
        String[] time = current.split("\\.");
        data[0] = Integer.parseInt(time[0]);
        data[1] = Integer.parseInt(time[1]);
        data[2] = Integer.parseInt(time[2]);
        return data;
    }

    /**
     * Turns the display text back into a date by replacing each of the three unit resource strings
     * with a dot, e.g. 1990, 6 and 1 with their unit strings become "1990.6.1.". The trailing
     * empty part is dropped by split, and months or days under 10 are padded, giving "1990.06.01".
     */
    private String splitDate(String strDate) {
        int[] timeNumArr = splitAge(strDate.replace(getString(R.string.common_019),".").
                replace(getString(R.string.common_020),".").replace(getString(R.string.common_099),"."));
        if (timeNumArr[1] < 10) {
            return timeNumArr[2] < 10 ? timeNumArr[0] + ".0" + timeNumArr[1] + ".0" + timeNumArr[2] : timeNumArr[0] + ".0" + timeNumArr[1] + "." + timeNumArr[2];
        } else {
            return timeNumArr[2] < 10 ? timeNumArr[0] + "." + timeNumArr[1] + ".0" + timeNumArr[2] : timeNumArr[0] + "." + timeNumArr[1] + "." + timeNumArr[2];
        }
    }

    private boolean isUserAgeOver12(String userAge){
        try {
            // The "yyyy-M-d" pattern accepts both padded and unpadded parts, e.g. "2015-3-7" and
            // "2015-03-07".
            return DateUtils.getUserAge(new SimpleDateFormat("yyyy-M-d", new Locale("zh", "CN")).parse(userAge)) >= 12;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // Reached only when parsing or the age lookup throws; the error is logged and the user is
        // treated as 12 or older, so a bad date does not block generation.
        return true;
    }

    private void checkFinishStep(){
        // All five inputs must be set: a non-empty birthday, positive height and weight, a power
        // level from 1 to 3 and a loss speed from 0 to 2.
        boolean isEnable = !StringUtils.isNull(userBirthday) &&
                height > 0 && weight > 0 && powerLevel >= 1 && loseSpeedLevel>=0;
        // Background and text colour are switched with the enabled state, so a disabled button
        // also looks inactive.
        generate_camp_diet_btn.setBackgroundResource(isEnable ? R.color.color_fe533b : R.color.color_f7f7f7);
        generate_camp_diet_btn.setTextColor(ContextCompat.getColor(this, isEnable ? R.color.white : R.color.color_c8c8c8));
        generate_camp_diet_btn.setEnabled(isEnable);
    }
    private void genCampDietary(){
        try {
            RequestModel requestModel = new RequestModel();
            // The request wants dashes, e.g. "1990.06.01" becomes "1990-06-01", while the age is
            // computed from the dotted form.
            requestModel.birthday = userBirthday.replace(".","-");
            requestModel.reduceSpeed = String.valueOf(loseSpeedLevel);
            // The age is recomputed from the stored birthday when the request is built, not taken
            // from the earlier age check.
            requestModel.age = String.valueOf(DateUtils.getUserAge(new SimpleDateFormat("yyyy.M.d", new Locale("zh", "CN")).parse(userBirthday)));
            requestModel.height = String.valueOf(height);
            requestModel.weight = String.valueOf(weight);
            requestModel.dailyDiff = String.valueOf(powerLevel);
            if(!StringUtils.isNull(actUid)) requestModel.actUid = actUid;
            if(!StringUtils.isNull(fatId)) requestModel.fatCampId = fatId;
            // The result comes back through getDataSuccess or getDataFail on this activity; any
            // exception while building the request is only logged.
            new CustomPresenterImpl(this).genCampDietary(requestModel,this);
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home icon closes the page with the same back animation as the back key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page with the back animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

}
