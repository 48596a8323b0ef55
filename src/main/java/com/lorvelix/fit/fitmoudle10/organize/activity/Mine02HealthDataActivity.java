/*
 * Shows the user's height, current weight and target weight, lets each be edited, and saves them.
 * Starting values come from the shared BaseApplication.userModel and are kept twice: once as a
 * baseline and once as editable fields. Each pick in a SelectWeightDialog updates a field,
 * recomputes BMI, the health band and the suggested weight range, and brightens or dims the save
 * icon by comparing the fields with the baseline. Saving checks the values, fills a lazily built
 * RequestModel and sends it through the MiddleManager presenter. The success callback records
 * today's weight and closes the page; the failure callback offers to resend the same request.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.SelectWeightDialog;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.utils.DateUtils10;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.math.BigDecimal;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Height is kept in whole centimetres and weights as floats. In every field, 0 means the profile
 * had no value.
 */
public class Mine02HealthDataActivity extends BaseActivity
{
    TextView mine02_now_heath, mine02_health_state, mine02_health_advice;
    RelativeLayout mine02_health_height_l, mine02_health_weight_l, mine02_health_targetweight_l;
    CustomTextView mine02_health_height, mine02_health_weight, mine02_health_targetweight;
    CustomToolBar toolbar;
    /**
     * The initial* fields are the baseline for change detection. They are set once in initLayout
     * and never updated afterwards.
     */
    private int height, initialHeight;
    private float weight, targetw, initialWeight, initialTargetWeight;
    /**
     * state holds the band label that getAdviceWight puts into the advice text. pageFrom decides
     * how today's weight is updated after a successful save.
     */
    private String state, pageFrom;
    private SelectWeightDialog weightDialog;
    private String[] itemList;
    /**
     * Built on first use by getRequestModel and kept, so a retry after a failure resends the same
     * field values.
     */
    private RequestModel requestModel;
    /**
     * Assigned in onCreateOptionsMenu. setUpdateIcon reads it, so the menu must exist before any
     * dialog selection arrives.
     */
    private Menu mMenu;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.mine02_health_data);
        // Binds the view fields. It must run before any setText below.
        init();
        // dialog is inherited. It is assigned here because the save, success and failure paths all
        // use it.
        dialog = new DialogManager();
        // getExtras() returns null when the intent carries no extras, so the caller must always
        // supply a bundle.
        pageFrom = getIntent().getExtras().getString("pagefrom");

        toolbar.setTitle(R.string.common_027);
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(-1);
        toolbar.setBackgroundResource(R.color.color_1d2023);
        setSupportActionBar(toolbar);

        // The same two labels are passed to all three SelectWeightDialog instances.
        itemList = new String[]{getString(R.string.common_003), getString(R.string.common_002)};

        // Baseline for change detection. Like the displayed weight below, this prefers
        // currentWeight over weight.
        if (!StringUtils.isNull(BaseApplication.userModel.currentWeight))
            initialWeight = Float.valueOf(BaseApplication.userModel.currentWeight);
        else if (!StringUtils.isNull(BaseApplication.userModel.weight))
            initialWeight = Float.valueOf(BaseApplication.userModel.weight);
        else
            initialWeight = 0;

        // Integer.parseInt throws NumberFormatException if the stored height is not a whole
        // number.
        if (!StringUtils.isNull(BaseApplication.userModel.height))
            initialHeight = Integer.parseInt(BaseApplication.userModel.height);
        else
            initialHeight = 0;

        if (!StringUtils.isNull(BaseApplication.userModel.targetWeight))
            initialTargetWeight = Float.valueOf(BaseApplication.userModel.targetWeight);
        else
            initialTargetWeight = 0;

        // Display values mirror the baseline exactly, so the save icon starts dimmed and stays
        // that way until a field actually changes.
        if (!StringUtils.isNull(BaseApplication.userModel.height))
        {
            height = Integer.parseInt(BaseApplication.userModel.height);
            mine02_health_height.setText(UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.model10_073, new String[]{String.valueOf(height)}));
        }
        else
        {
            mine02_health_height.setText("未填写");
            height = 0;
        }

        if (!StringUtils.isNull(BaseApplication.userModel.currentWeight))
        {
            weight = Float.valueOf(BaseApplication.userModel.currentWeight);
            mine02_health_weight.setText(UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.model10_074, new String[]{String.valueOf(BaseApplication.userModel.currentWeight)}));
        }
        else if (!StringUtils.isNull(BaseApplication.userModel.weight))
        {
            weight = Float.valueOf(BaseApplication.userModel.weight);
            mine02_health_weight.setText(UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.model10_074, new String[]{String.valueOf(BaseApplication.userModel.weight)}));
        }
        else
        {
            mine02_health_weight.setText("未填写");
            weight = 0;
        }

        if (!StringUtils.isNull(BaseApplication.userModel.targetWeight))
        {
            targetw = Float.valueOf(BaseApplication.userModel.targetWeight);
            mine02_health_targetweight.setText(UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.model10_074, new String[]{String.valueOf(BaseApplication.userModel.targetWeight)}));
        }
        else
        {
            mine02_health_targetweight.setText("未填写");
            targetw = 0;
        }

        // The stored bmi string only decides whether a BMI is shown at all; the value displayed is
        // recomputed from height and weight by getBMI. If either of those is 0, getBMI changes
        // nothing and the layout's own text remains.
        if (StringUtils.isNull(BaseApplication.userModel.bmi) || "0.0".equals(BaseApplication.userModel.bmi))
        {
            mine02_now_heath.setText("----");
            mine02_health_state.setText("请确认身高体重");
            mine02_health_advice.setVisibility(View.INVISIBLE);
        }
        else
            getBMI();

        // Each FitAction wraps this activity, so row clicks arrive at fitOnClick.
        mine02_health_height_l.setOnClickListener(new FitAction(this));
        mine02_health_weight_l.setOnClickListener(new FitAction(this));
        mine02_health_targetweight_l.setOnClickListener(new FitAction(this));
    }

    private void init()
    {
        toolbar = findViewById(R.id.toolbar);
        mine02_now_heath = findViewById(R.id.mine02_now_heath);
        mine02_health_state = findViewById(R.id.mine02_health_state);
        mine02_health_advice = findViewById(R.id.mine02_health_advice);

        mine02_health_height_l = findViewById(R.id.mine02_health_height_l);
        mine02_health_height = findViewById(R.id.mine02_health_height);

        mine02_health_weight_l = findViewById(R.id.mine02_health_weight_l);
        mine02_health_weight = findViewById(R.id.mine02_health_weight);

        mine02_health_targetweight_l = findViewById(R.id.mine02_health_targetweight_l);
        mine02_health_targetweight = findViewById(R.id.mine02_health_targetweight);
    }

    @Override
    public void fitOnClick(View view)
    {
        // Each row opens a fresh dialog seeded with the current value as a string. The second
        // argument is 1 for height and 0 for both weights.
        if (view.getId() == R.id.mine02_health_height_l)
        {
            weightDialog = new SelectWeightDialog(this);
            weightDialog.createDialog(String.valueOf(height), 1, new SelectWeightDialog.OnCitySelectorListener()
            {
                @Override
                public void onSelect(String height_F)
                {
                    mine02_health_height.setText(UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.model10_073, new String[]{String.valueOf(height_F)}));
                    // The height dialog must return an integer string; weights are parsed with
                    // Float.valueOf instead.
                    height = Integer.parseInt(height_F);
                    getBMI();
                    setUpdateIcon();
                }

                @Override
                public void onCancel()
                {
                }
            }, itemList);
        }
        else if (view.getId() == R.id.mine02_health_weight_l)
        {
            weightDialog = new SelectWeightDialog(this);
            weightDialog.createDialog(String.valueOf(weight), 0, new SelectWeightDialog.OnCitySelectorListener()
            {
                @Override
                public void onSelect(String weight)
                {
                    mine02_health_weight.setText(UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.model10_074, new String[]{String.valueOf(weight)}));
                    // The listener parameter shadows the field, so the field is reached through
                    // the outer instance.
                    Mine02HealthDataActivity.this.weight = Float.valueOf(weight);
                    getBMI();
                    setUpdateIcon();
                }

                @Override
                public void onCancel()
                {
                }
            }, itemList);
        }
        else if (view.getId() == R.id.mine02_health_targetweight_l)
        {
            weightDialog = new SelectWeightDialog(this);
            weightDialog.createDialog(String.valueOf(targetw), 0, new SelectWeightDialog.OnCitySelectorListener()
            {
                @Override
                public void onSelect(String weight)
                {
                    mine02_health_targetweight.setText(UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.model10_074, new String[]{String.valueOf(weight)}));
                    // Target weight does not take part in BMI, so only the icon state is
                    // refreshed.
                    targetw = Float.valueOf(weight);
                    setUpdateIcon();
                }

                @Override
                public void onCancel()
                {
                }
            }, itemList);
        }
        super.fitOnClick(view);
    }

    /**
     * 【根据身高推荐体重】
     */
    private void getAdviceWight()
    {
        // The range is the weight giving BMI 18.5 to 25 at this height, rounded to whole numbers.
        // For 170 cm: 18.5 × 1.7 × 1.7 = 53.465 → 53, and 25 × 2.89 = 72.25 → 72.
        String lowWeight = Math.round(Float.valueOf(height) * 18.5 / 100.0 * Float.valueOf(height) / 100.0) + "";
        String highWeight = Math.round(Float.valueOf(height) * 25f / 100f * Float.valueOf(height) / 100f) + "";
        // state must already be set; setStates assigns it before calling this method.
        String adviceWeite = UseStringUtils.getStr(this, R.string.model10_075, new String[]{lowWeight, highWeight, state});
        mine02_health_advice.setText(adviceWeite);
        mine02_health_advice.setVisibility(View.VISIBLE);
    }

    /**
     * 【计算BMI】
     */
    private void getBMI()
    {
        // Needs both values positive, which also keeps the divisor non-zero. For 65 kg and 170 cm:
        // 65 / (1.7 × 1.7) ≈ 22.49, which setStates rounds to 22.5.
        if (weight > 0 && height > 0)
        {
            float hei = Float.valueOf(height) / 100;
            float bmi = weight / (hei * hei);
            setStates(bmi);
        }
    }

    /**
     * 【设置状态】
     */
    private void setStates(float num)
    {
        String stateAdvice = "";
        // The float is rounded half-up to one decimal, and the rounded value is used both for
        // banding and for display.
        BigDecimal b = new BigDecimal(num);
        float f = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        // Bands are ≤18.5, (18.5, 25], (25, 28], (28, 32] and above. A value of exactly 32 falls
        // into the fourth band because it is tested first. The last two bands share a label but
        // differ in advice text.
        if (f <= 18.5f)
        {
            stateAdvice = UseStringUtils.getStr(this, R.string.common_101);
            state = getString(R.string.common_154);
        }
        else if (f > 18.5f && f <= 25f)
        {
            stateAdvice = UseStringUtils.getStr(this, R.string.common_102);
            state = getString(R.string.common_028);
        }
        else if (f > 25f && f <= 28)
        {
            stateAdvice = UseStringUtils.getStr(this, R.string.common_103);
            state = getString(R.string.common_155);
        }
        else if (f > 28f && f <= 32)
        {
            stateAdvice = UseStringUtils.getStr(this, R.string.common_104);
            state = getString(R.string.common_029);
        }
        else if (f >= 32f)
        {
            stateAdvice = UseStringUtils.getStr(this, R.string.common_105);
            state = getString(R.string.common_029);
        }
        // The save path reads this text back as the bmi to send, so the request carries the
        // one-decimal rounded value.
        mine02_now_heath.setText(String.valueOf(f));
        mine02_health_state.setText(stateAdvice);
        getAdviceWight();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mine_healthdata_update, menu);
        // An alpha of 77 out of 255 dims the save icon to mark that nothing has changed yet.
        Drawable drawable = menu.findItem(R.id.action_save).getIcon();
        drawable.setAlpha(77);
        menu.findItem(R.id.action_save).setIcon(drawable);
        mMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up navigation closes the page with the same transition used by back and by a successful
        // save.
        if (item.getItemId() == android.R.id.home)
        {
            this.finish();
            AnimationUtil.pageJumpAnim(Mine02HealthDataActivity.this, 1);
        }
        else if (item.getItemId() == R.id.action_save)
        {
            // A save requires weight ≥ 30, height ≥ 130 and target ≥ 30. Each failed check shows a
            // toast and consumes the click without sending anything.
            if (weight < 30)
            {
                ToastUtils.makeToast(this, "请确认身高体重");
                return true;
            }
            if (height < 130)
            {
                ToastUtils.makeToast(this, "请确认身高体重");
                return true;
            }
            if (targetw < 30)
            {
                ToastUtils.makeToast(this, Constant.TARGET_WEIGHT);
                return true;
            }

            // When all three values equal the baseline, the click is consumed silently and no
            // request is made.
            if (weight == initialWeight && height == initialHeight && targetw == initialTargetWeight)
                return true;

            // weight and currentWeight receive the same value; getDataSuccess later reads
            // currentWeight back.
            getRequestModel().weight = String.valueOf(weight);
            getRequestModel().currentWeight = String.valueOf(weight);
            getRequestModel().targetWeight = String.valueOf(targetw);
            getRequestModel().height = String.valueOf(height);
            // Sends the BMI computed from the height and weight being saved.
            getBMI();
            getRequestModel().bmi = mine02_now_heath.getText().toString();
            // The progress dialog is closed in getDataSuccess, or by choosing the negative option
            // in the failure dialog.
            dialog.createProgressDialog(Mine02HealthDataActivity.this, UseStringUtils.getStr(this, R.string.common_001));
            // The weight record and the cached currentWeight are written once the request
            // succeeds.
            MiddleManager.getInstance().getMinePresenterImpl(this).updateUserInfo(getRequestModel(), this);

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called after every dialog selection. It gives full alpha when any of the three values
     * differs from its baseline and alpha 77 otherwise, including when an edit is reverted to the
     * original value.
     */
    private void setUpdateIcon()
    {
        if (weight == initialWeight && height == initialHeight && targetw == initialTargetWeight)
        {
            Drawable drawable = mMenu.findItem(R.id.action_save).getIcon();
            drawable.setAlpha(77);
            mMenu.findItem(R.id.action_save).setIcon(drawable);
        }
        else
        {
            Drawable drawable = mMenu.findItem(R.id.action_save).getIcon();
            drawable.setAlpha(255);
            mMenu.findItem(R.id.action_save).setIcon(drawable);
        }
    }

    private RequestModel getRequestModel()
    {
        // Created lazily, then the same instance is returned on every later call.
        if (requestModel == null)
            requestModel = new RequestModel();
        return requestModel;
    }

    @Override
    public <T> void getDataFail(T result)
    {
        super.getDataFail(result);
        // The choice dialog is skipped if the activity is already finishing.
        if (!isFinishing())
            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
            {
                @Override
                public void onDialogClick(DialogInterface dialog, int which)
                {
                    // -1 is DialogInterface.BUTTON_POSITIVE. It reopens the progress dialog and
                    // resends the unchanged requestModel; any other button just closes the dialog.
                    if (which == -1)
                    {
                        Mine02HealthDataActivity.this.dialog.createProgressDialog(Mine02HealthDataActivity.this, UseStringUtils.getStr(Mine02HealthDataActivity.this, R.string.common_001));
                        MiddleManager.getInstance().getMinePresenterImpl(Mine02HealthDataActivity.this).updateUserInfo(getRequestModel(), Mine02HealthDataActivity.this);
                    }
                    else
                    {
                        Mine02HealthDataActivity.this.dialog.closeDialog();
                    }
                }
            }, this, "", UseStringUtils.getStr(this, R.string.model10_072), UseStringUtils.getStr(this, R.string.model4_029), UseStringUtils.getStr(this, R.string.common_003));
    }

    @Override
    public <T> void getDataSuccess(T result)
    {
        // Only a PlanRecommendReformer result is acted on; any other result type does nothing
        // here.
        if (result instanceof PlanRecommendReformer)
        {
            // Builds a local weight record dated today, with girthType "0", using the weight that
            // was sent, and passes it to WeightCommender.
            WeightModel2 weightModel = new WeightModel2();
            weightModel.recordDate = DateUtils10.date2String(new Date());
            weightModel.girthType = "0";
            weightModel.weight = getRequestModel().currentWeight;
            weightModel.setDMY(weightModel.recordDate);
            WeightCommender.getInstance().addWeight(weightModel);
            if (BaseApplication.userModel != null)
            {
                // Only currentWeight is written back to the cached user model here.
                BaseApplication.userModel.currentWeight = weightModel.weight;
            }
        	dialog.closeDialog();
        	Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        	// When pageFrom equals Constant.STR_2, the commender is checked and today's weight is
        	// set unconditionally. Otherwise today's weight is set only when checkTodayWeight
        	// returns true.
        	if(Constant.STR_2.equals(pageFrom)){
        		MiddleManager.getInstance().getMinePresenterImpl(this).checkWeightCommender();
        		MiddleManager.getInstance().getMinePresenterImpl(this).setTodayWeight(BaseApplication.userModel.currentWeight + "");
        	}else{
        		if (MiddleManager.getInstance().getMinePresenterImpl(this).checkTodayWeight())
        			MiddleManager.getInstance().getMinePresenterImpl(this).setTodayWeight(BaseApplication.userModel.currentWeight + "");
        	}
            // The "refresh.weight" string event is posted before the page closes. A
            // ReceiveMedalEvent with "7" follows after finish has been called.
            EventBus.getDefault().post("refresh.weight");
            finish();
            AnimationUtil.pageJumpAnim(Mine02HealthDataActivity.this, 1);
            EventBus.getDefault().post(new ReceiveMedalEvent("7"));
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	// Back finishes the page with the transition animation. The method returns false for every
    	// key and never calls super.onKeyDown.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		finish();
    		AnimationUtil.pageJumpAnim(Mine02HealthDataActivity.this, 1);
    	}
    	return false;
    }
}
