/*
 * Collects the user's height and weight for a training customization flow, shows a live BMI and
 * its category, and passes the values on to the body-fat selection screen. Text-change callbacks
 * store the raw field strings, recompute the BMI and enable or disable the next button.
 * checkInputValue checks the ranges and rewrites out-of-range fields. The TrainCustomInfoEntity
 * from the intent, or a new one, carries the choices forward, and EventBus registration lets a
 * "finish.custom" string close the screen.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.widget.BMIDataProgressBar;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomizeCommonMethods;
import com.lorvelix.fit.fitmoudle7.customize.widget.SoftKeyboardTools;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description 完善信息页面
 */

public class PerfectInfoToCustomizedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key whose value "0" marks the experience customization; it is copied into the
     * entity as expCus.
     */
    public static final String EXP_CUSTOMIZED_FLAG = "customized.type";      //定制类型  ：0——体验
    private TrainCustomInfoEntity customInfoEntity;
    /**
     * Raw field text kept as strings; strUserBMI holds the last BMI produced by String.valueOf on
     * a float, for example "22.9".
     */
    private String strUserHeight, strCurWeight, strUserBMI;
    private BMIDataProgressBar bmi_data_pro;
    private CustomizeCommonMethods cMethods = null;
    private EditText height_edit_text, weight_edit_text;
    private TextView unit_text01, unit_text02, next_text_view;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // Pan mode shifts the window so the focused field stays visible without resizing the
        // layout when the keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.perfect_info_to_customized);
        // Paired with unregister in onDestroy so the "finish.custom" event can close this screen
        // while it exists.
        EventBus.getDefault().register(this);
        initControl();
        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("custom_info_entity");
        // Falls back to an empty entity so the setters in onClick never run on null.
        customInfoEntity = customInfoEntity == null ? new TrainCustomInfoEntity() : customInfoEntity;
        String exp = getIntent().getStringExtra(EXP_CUSTOMIZED_FLAG);
        // Constant-first equals also handles a missing extra, where getStringExtra returns null.
        if ("0".equals(exp)) {
            customInfoEntity.setExpCus("0");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_text_view) {
            // Proceeds only when height is within 100–230 and weight within 30–150; out-of-range
            // input is toasted and rewritten instead.
            if (checkInputValue()) {
                customInfoEntity.setBmi(strUserBMI);
                // Height is truncated to whole centimetres, so "175.8" is sent as "175", while
                // weight and BMI go through as strings.
                customInfoEntity.setHeight(String.valueOf((int) Float.parseFloat(strUserHeight)));
                customInfoEntity.setWeight(strCurWeight);
                cMethods.jumpActivity(PerfectInfoToCustomizedActivity.this,
                        customInfoEntity, CustomizedSelectBodyFatActivity.class);
            }
        }
    }

    /**
     * 选项正在改变时触发
     */
    private void onEditTextChange(EditText editText, final int editType) {
        // editType 0 is the height field and 1 the weight field; the lambda ignores the result and
        // rereads the field in setBMIUIChange.
        TextUtils.onTextChange(result ->
                setBMIUIChange(editType), editText);
    }

    /**
     * 用户身高，体重数值改变时发生的UI变化
     */
    private void setBMIUIChange(final int editType) {
        // Only the changed field's string is refreshed; the other one keeps its last stored value.
        if (editType == 0) {
            strUserHeight = height_edit_text.getText().toString();
            unit_text01.setText(String.format("%s", "cm"));
            // The hint is cleared while the field has text and restored once it is emptied.
            height_edit_text.setHint(StringUtils.isNull(strUserHeight) ? getString(R.string.model7_069) : "");
        }
        if (editType == 1) {
            strCurWeight = weight_edit_text.getText().toString();
            unit_text02.setText(String.format("%s", "kg"));
            weight_edit_text.setHint(StringUtils.isNull(strCurWeight) ? getString(R.string.model7_070) : "");
        }
        // Weight must not start with '.' and may hold at most one '.'; height gets no such check
        // here, and getBMI returns 0 for a lone ".". Next is enabled before any range check, which
        // onClick repeats.
        if (!StringUtils.isNull(strUserHeight) && !StringUtils.isNull(strCurWeight)
                && !(strCurWeight.indexOf(".") == 0) && strCurWeight.indexOf(".") == strCurWeight.lastIndexOf(".")) {
            setNextClickStatus(1);
            strUserBMI = String.valueOf(getBMI(strCurWeight, strUserHeight));
            // Example: weight "70" and height "175" give BMI 22.9, which getBMIStates places in
            // the band above 18.5 and up to 25.
            bmi_data_pro.setData(Float.valueOf(StringUtils.isNull(strUserBMI) ? "0" : strUserBMI), getBMIStates(strUserBMI), true);
        } else {
            // Resets the bar to zero and the lowest category when a value is missing or the weight
            // is malformed.
            bmi_data_pro.setData(0.000f, getBMIStates("0.0"), true);
            setNextClickStatus(0);
        }
    }

    /**
     * 设置“下一步”点击状态
     */
    private void setNextClickStatus(int status) {
        // Status 0 greys out and disables the button; status 1 colours and enables it.
        next_text_view.setBackgroundColor(ContextCompat.getColor(this, status == 0 ? R.color.color_f7f7f7 : R.color.color_dbb76a));
        next_text_view.setTextColor(ContextCompat.getColor(this, status == 0 ? R.color.color_c8c8c8 : R.color.white));
        next_text_view.setEnabled(status == 1);
    }

    /**
     * 获取BMI
     */
    private float getBMI(String weight, String height) {
        float mWeight = 0.0f;
        float mHeight = 0.0f;
        // A lone "." would make parseFloat throw, so it yields 0 instead.
        if (!".".equals(weight) && !".".equals(height)) {
            mWeight = StringUtils.isNull(weight) ? 0.0f : Float.parseFloat(weight);
            mHeight = StringUtils.isNull(height) ? 0.0f : Float.parseFloat(height);
            if (mWeight == 0.0f && mHeight == 0.0f) {
                return 0.0f;
            }
            // Centimetres become metres through ((h/100)*h)/100, which equals h²/10000. Example:
            // 175 gives 1.75, then 306.25, then 3.0625, and 70 / 3.0625 = 22.857.
            float bmi = mWeight / (mHeight / 100 * mHeight / 100);
            // A zero height with a non-zero weight gives Infinity, which is reported as 0.
            if (Float.isInfinite(bmi) || Float.isNaN(bmi)) {
                return 0.0f;
            } else {
                BigDecimal bBMI = new BigDecimal(bmi);
                // Rounds half-up to one decimal, so 22.857 becomes 22.9; new BigDecimal(float)
                // uses the float's exact binary value.
                return bBMI.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        }
        return 0.0f;
    }

    /**
     * Maps a BMI string to a category label from string resources; an empty string counts as 0,
     * and non-numeric text makes Float.valueOf throw.
     */
    public static String getBMIStates(String strUserBMI) {
        float userBMI = (StringUtils.isNull(strUserBMI) ? 0.00f : Float.valueOf(strUserBMI));
        BigDecimal bmiData = new BigDecimal(userBMI);
        float saveData = bmiData.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        // Bands are: up to 18.5, above 18.5 to 25, above 25 to 28, above 28 to 32, and above 32,
        // since 32 itself is caught one branch earlier. Only NaN reaches the empty return.
        if (saveData <= 18.5) {
            return UseStringUtils.getStr(R.string.common_101);
        } else if (saveData > 18.5 && saveData <= 25) {
            return UseStringUtils.getStr(R.string.common_102);
        } else if (saveData > 25 && saveData <= 28) {
            return UseStringUtils.getStr(R.string.common_103);
        } else if (saveData > 28 && saveData <= 32) {
            return UseStringUtils.getStr(R.string.common_104);
        } else if (saveData >= 32) {
            return UseStringUtils.getStr(R.string.common_105);
        }
        return "";
    }

    private void initControl() {
        cMethods = new CustomizeCommonMethods("0");
        // dialog is a field inherited from BaseActivity.
        dialog = new DialogManager();
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(getString(R.string.model7_071));
        toolbar.setBackgroundResource(R.color.white);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        next_text_view = findViewById(R.id.next_text_view);
        next_text_view.setOnClickListener(this);

        // The next button starts disabled until both fields hold usable values.
        setNextClickStatus(0);
        bmi_data_pro = findViewById(R.id.bmi_data_pro);
        unit_text01 = findViewById(R.id.unit_text01);
        unit_text02 = findViewById(R.id.unit_text02);
        height_edit_text = findViewById(R.id.height_edit_text);
        weight_edit_text = findViewById(R.id.weight_edit_text);
        // Listeners are attached before the stored height and weight are filled in further down.
        onEditTextChange(height_edit_text, 0);
        onEditTextChange(weight_edit_text, 1);

        ScrollView mScrollView = findViewById(R.id.scroll_view);
        // Tapping blank space puts hints back on empty fields, runs validation, clears focus and
        // hides the keyboard; returning true consumes the touch.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 点击周围空白处时要做的逻辑
                if (StringUtils.isNull(height_edit_text.getText().toString())) {
                    unit_text01.setText("");
                    height_edit_text.setHint(getString(R.string.model7_069));
                }

                if (StringUtils.isNull(weight_edit_text.getText().toString())) {
                    unit_text02.setText("");
                    weight_edit_text.setHint(getString(R.string.model7_070));
                }

                // The result is ignored; the call is made for its toasts and field rewrites.
                checkInputValue();

                height_edit_text.clearFocus();
                weight_edit_text.clearFocus();

                CompDeviceInfoUtils.hideSoftInput(PerfectInfoToCustomizedActivity.this, height_edit_text);

                return true;
            }
        });

        //填入用户已有的身高，体重
        if (!StringUtils.isNull(BaseApplication.userModel.height)) {
            // Prefills from the stored user model only when a value is present, so fields the user
            // has not filled keep their hints.
            height_edit_text.setText(BaseApplication.userModel.height);
        }

        if (!StringUtils.isNull(BaseApplication.userModel.currentWeight)) {
            weight_edit_text.setText(BaseApplication.userModel.currentWeight);
        }

        // Touching the height field validates the weight, so a bad weight is corrected on leaving
        // it; returning false lets the EditText still take focus.
        height_edit_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                unit_text01.setText(String.format("%s", "cm"));
                onlyCheckWightInput();
                return false;
            }
        });

        weight_edit_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                unit_text02.setText(String.format("%s", "kg"));
                return false;
            }
        });

        // Closing the keyboard runs the full validation.
        SoftKeyboardTools softKeyBoardListener = new SoftKeyboardTools(findViewById(R.id.linear_layout));
        softKeyBoardListener.addSoftKeyboardStateListener(new SoftKeyboardTools.OnSoftKeyboardListener() {
            @Override
            public void onOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onClosed() {
                checkInputValue();
            }
        });
    }

    /**
     * 体重仅仅监测失去焦点时的输入状况
     */
    private void onlyCheckWightInput() {
        // Applies the same weight rules as checkInputValue without touching height or the BMI bar.
        // Example: "25" becomes "30.0", "200" becomes "150.0", and ".5" or "1.2.3" become "30.0".
        if (!StringUtils.isNull(strCurWeight)) {
            if ((!(strCurWeight.indexOf(".") == 0) && strCurWeight.indexOf(".") == strCurWeight.lastIndexOf("."))) {
                float userHeight = (StringUtils.isNull(strCurWeight) ? 0 : Float.parseFloat(strCurWeight));

                boolean isCheckWightError = (userHeight < 30 || userHeight > 150);
                if (isCheckWightError) {
                    ToastUtils.makeToast(getString(userHeight < 30 ? R.string.model7_072 : R.string.model7_073));
                    weight_edit_text.setText(userHeight < 30 ? "30.0" : "150.0");
                }
            } else {
                ToastUtils.makeToast(getString(R.string.model7_072));
                weight_edit_text.setText(String.format("%s", "30.0"));
            }
        }
    }

    /**
     * 检查输入值是否符合标准
     */
    private boolean checkInputValue() {
        // leftOK tracks weight and topOK tracks height; the method returns true only when both are
        // true.
        boolean leftOK = false;
        boolean topOK = false;
        // An out-of-range height is rewritten to the nearer bound, so 95 becomes "100.0" and 240
        // becomes "230.0". topOK stays false, so this call still returns false.
        if (!StringUtils.isNull(strUserHeight) && !".".equals(strUserHeight)) {
            float userHeightTemp = Float.parseFloat(strUserHeight);
            boolean isCheckHeightError = (userHeightTemp < 100 || userHeightTemp > 230);
            topOK = !isCheckHeightError;
            if (isCheckHeightError) {
                ToastUtils.makeToast(getString(userHeightTemp < 100 ? R.string.model7_074 : R.string.model7_075));
                height_edit_text.setText(userHeightTemp < 100 ? "100.0" : "230.0");
                bmi_data_pro.setData(0.000f, getBMIStates("0.0"), true);
            }
        }

        if (!StringUtils.isNull(strCurWeight)) {
            if ((!(strCurWeight.indexOf(".") == 0) && strCurWeight.indexOf(".") == strCurWeight.lastIndexOf("."))) {
                float userHeight = (StringUtils.isNull(strCurWeight) ? 0 : Float.parseFloat(strCurWeight));

                boolean isCheckWightError = (userHeight < 30 || userHeight > 150);
                leftOK = !isCheckWightError;
                if (isCheckWightError) {
                    ToastUtils.makeToast(getString(userHeight < 30 ? R.string.model7_072 : R.string.model7_073));
                    weight_edit_text.setText(userHeight < 30 ? "30.0" : "150.0");
                    bmi_data_pro.setData(0.000f, getBMIStates("0.0"), true);
                }
            } else {
                ToastUtils.makeToast(getString(R.string.model7_072));
                weight_edit_text.setText(String.format("%s", "30.0"));
            }
        }

        // When either value failed, the stored strings are checked again. If both are now in
        // range, the BMI is recomputed and next is re-enabled.
        if (!StringUtils.isNull(strUserHeight) && !".".equals(strUserHeight) && !StringUtils.isNull(strCurWeight)) {
            if (!topOK || !leftOK) {
                boolean isCheckHeightError = (Float.parseFloat(strUserHeight) < 100 || Float.parseFloat(strUserHeight) > 230);
                // A malformed weight is treated as 0, so it fails the 30–150 range below.
                boolean isCheckWightError = ((!(strCurWeight.indexOf(".") == 0) && strCurWeight.indexOf(".") == strCurWeight.lastIndexOf(".")) ? false : true);
                float currentWeight = Float.parseFloat(isCheckWightError ? "0.0" : strCurWeight);
                boolean isCheckWightError1 = (currentWeight < 30 || currentWeight > 150);
                if (!isCheckWightError1 && !isCheckHeightError) {
                    strUserBMI = String.valueOf(getBMI(strCurWeight, strUserHeight));
                    bmi_data_pro.setData(Float.valueOf(StringUtils.isNull(strUserBMI) ? "0" : strUserBMI), getBMIStates(strUserBMI), true);
                    setNextClickStatus(1);
                }
            }
        }
        return topOK == true && leftOK == true;
    }

    /**
     * Every String posted on the default bus reaches this method; only "finish.custom" closes the
     * screen.
     */
    @Subscribe
    public void onEventMainThread(String flag) {
        if ("finish.custom".equals(flag)) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Toolbar back closes the screen with page animation type 1.
        if (id == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same animation; false is returned for every key without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the bus holds no reference to the finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
