/*
 * Shows the user's saved training customization (height and weight, body fat, goal, difficulty and
 * body parts) and lets them either redo it or keep it. initLayout opens a progress dialog and,
 * when the reference data in BaseApplication.quReformer is absent, fetches the questionnaire
 * first; otherwise it requests the saved selection. getDataSuccess fills the views from a
 * CustomizeReformer, or requests the selection for any other result. Codes are turned into names
 * by scanning the quReformer lists and kept in fields so the keep button can copy them into the
 * entity.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomizeCommonMethods;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Train05LastCustomActivity extends BaseActivity {

    private CustomToolBar toolbar;
    private TextView train05_weight_height, train05_fat;
    private TextView train05Goal, train05Difficult, train05Parts, train05ReCustomize, train05Keep;
    private TrainCustomInfoEntity customInfoEntity;
    /**
     * Missing values from the server become empty strings.
     */
    private String height, weight, fat, bmi;
    /**
     * Raw codes from the saved selection; they are shown through name lookups and passed on
     * unchanged.
     */
    private String fitGoalCode, fitBaseCode, positionCode;
    private CustomizeCommonMethods cMethods = null;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train05lastcutomize);
        EventBus.getDefault().register(this);
        dialog = new DialogManager();
        initView();

        applyImmersive(true, toolbar);

        // The dialog is closed only when a CustomizeReformer result arrives.
        dialog.createProgressDialog(this, getString(R.string.model7_076));
        // The name lookups in getDataSuccess need quReformer, so a null value triggers the
        // questionnaire request; its non-reformer result then leads to getCusSel.
        if (BaseApplication.quReformer == null) {
            MiddleManager.getInstance().getTrainPresenterImpl(this).getQuestionnaireInfo(this);
        } else {
            RequestModel requestModel = new RequestModel();
            new CustomPresenterImpl(this).getCusSel(requestModel, this);
        }
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        train05_weight_height = findViewById(R.id.train05_weight_height);
        train05_fat = findViewById(R.id.train05_fat);
        train05Goal = findViewById(R.id.train05_goal);
        train05Difficult = findViewById(R.id.train05_difficult);
        train05Parts = findViewById(R.id.train05_parts);
        train05ReCustomize = findViewById(R.id.train05_reCustomize);
        train05Keep = findViewById(R.id.train05_keep);

        cMethods = new CustomizeCommonMethods("0");

        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("custom_info_entity");
        customInfoEntity = customInfoEntity != null ? customInfoEntity : new TrainCustomInfoEntity();

        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(getString(R.string.model7_077));
        toolbar.setBackgroundResource(R.color.white);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        setSupportActionBar(toolbar);


        // Both buttons route their clicks to fitOnClick below.
        train05ReCustomize.setOnClickListener(new FitAction(this));
        train05Keep.setOnClickListener(new FitAction(this));
    }

    @Override
    public <T> void getDataSuccess(T result) {
        if (result instanceof CustomizeReformer) {
            dialog.closeDialog();
            CustomizeReformer reformer = (CustomizeReformer) result;

            height = StringUtils.isNull(reformer.entCusSel.height) ? "" : reformer.entCusSel.height;
            weight = StringUtils.isNull(reformer.entCusSel.weight) ? "" : reformer.entCusSel.weight;
            // Shows, for example, "175cm/70kg"; empty values leave just "cm/kg".
            train05_weight_height.setText(String.format("%s/%s", height + "cm", weight + "kg"));

            fat = StringUtils.isNull(reformer.entCusSel.fat) ? "" : reformer.entCusSel.fat;
            // "/" is shown when no body-fat value was saved.
            train05_fat.setText(StringUtils.isNull(fat) ? "/" : fat);

            bmi = StringUtils.isNull(reformer.entCusSel.bmi) ? "" : reformer.entCusSel.bmi;

            fitGoalCode = reformer.entCusSel.fitGoal;
            // A linear scan where the last matching code wins; with no match the text stays
            // unchanged.
            for (int i = 0; i < BaseApplication.quReformer._customizedTargetArray.size(); i++) {
                if (BaseApplication.quReformer._customizedTargetArray.get(i).code.equals(fitGoalCode)) {
                    train05Goal.setText(BaseApplication.quReformer._customizedTargetArray.get(i).name);
                }
            }

            fitBaseCode = reformer.entCusSel.fitBase;
            for (int i = 0; i < BaseApplication.quReformer._customizedDifficultArray.size(); i++) {
                if (BaseApplication.quReformer._customizedDifficultArray.get(i).code.equals(fitBaseCode)) {
                    train05Difficult.setText(BaseApplication.quReformer._customizedDifficultArray.get(i).name);
                }
            }

            positionCode = reformer.entCusSel.positionCode;
            String partNames = "";
            // With several comma-separated codes, names are joined with "、" in the order of the
            // reference list, not the order of the codes. Codes "2,1" with list order 1, 2 give
            // name1、name2.
            if (positionCode.contains(",")) {
                String[] codes = positionCode.split(",");
                for (int i = 0; i < BaseApplication.quReformer._sportPartArray.size(); i++) {
                    for (int k = 0; k < BaseApplication.quReformer._sportPartArray.get(i).listPart.size(); k++) {
                        for (String code : codes) {
                            if (BaseApplication.quReformer._sportPartArray.get(i).listPart.get(k).code.equals(code)) {
                                partNames = partNames + BaseApplication.quReformer._sportPartArray.get(i).listPart.get(k).name;
                                partNames = partNames + "、";
                            }
                        }
                    }
                }
                if (!partNames.isEmpty()) {
                    // Drops the trailing separator added after the last name.
                    train05Parts.setText(partNames.substring(0, partNames.length() - 1));
                }
            } else {
                // A single code is matched directly, again with the last match winning.
                for (int i = 0; i < BaseApplication.quReformer._sportPartArray.size(); i++) {
                    for (int k = 0; k < BaseApplication.quReformer._sportPartArray.get(i).listPart.size(); k++) {
                        if (BaseApplication.quReformer._sportPartArray.get(i).listPart.get(k).code.equals(positionCode)) {
                            train05Parts.setText(BaseApplication.quReformer._sportPartArray.get(i).listPart.get(k).name);
                        }
                    }
                }
            }
        } else {
            // Non-reformer results, such as the questionnaire data, lead to the request for the
            // saved selection.
            RequestModel requestModel = new RequestModel();
            new CustomPresenterImpl(this).getCusSel(requestModel, this);
        }
    }

    @Override
    public <T> void getDataFail(T failMsg) {
        super.getDataFail(failMsg);
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        if (v.getId() == R.id.train05_reCustomize) {
            // Redo clears keepFlag and returns to the height and weight screen with the same
            // entity.
            customInfoEntity.setKeepFlag("");
            cMethods.jumpActivity(this, customInfoEntity, PerfectInfoToCustomizedActivity.class);
        } else if (v.getId() == R.id.train05_keep) {
            // Keep copies the displayed values and codes into the entity and sets keepFlag to "1".
            customInfoEntity.setFat(fat);
            customInfoEntity.setBmi(bmi);
            customInfoEntity.setWeight(weight);
            customInfoEntity.setHeight(height);
            customInfoEntity.setFitGoal(fitGoalCode);
            customInfoEntity.setTriandifficult(fitBaseCode);
            customInfoEntity.setParts(positionCode);
            customInfoEntity.setKeepFlag("1");
            // The experience customization gets today as its start time with code "0" and goes to
            // the fit-times screen. Other customizations pick a start time on the next screen.
            if ("0".equals(customInfoEntity.getExpCus())) {
                //保存每次选择的starttime,starttimeCode信息
                Calendar c = Calendar.getInstance();
                // Sets the day of year to its own value, which leaves the calendar unchanged.
                c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR));
                SimpleDateFormat sdf01 = new SimpleDateFormat("yyyy-MM-dd");
                // Builds the date without zero padding; parsing with yyyy-MM-dd and formatting
                // again pads month 3 and day 7 to "03" and "07".
                String currentData = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
                Date currentDate = null;
                try {
                    currentDate = sdf01.parse(currentData);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                customInfoEntity.setStartTime(sdf01.format(currentDate));
                customInfoEntity.setStartTimeCode("0");
                cMethods.jumpActivity(this, customInfoEntity, Train10FitTimesActivity.class);
            } else {
                cMethods.jumpActivity(this, customInfoEntity, Train12StartTimeActivity.class);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Unlike the other screen, back goes through super.onBackPressed and then adds the page
        // animation.
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Subscribe
    public void onEventMainThread(String flag) {
        // Any String posted on the bus reaches this method; only "finish.custom" closes the
        // screen.
        if ("finish.custom".equals(flag)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
