/*
 * Lets the user edit height, weight and target weight, and shows a BMI computed from height and
 * weight with a category and advice text. initLayout copies the user's stored figures into
 * baseline and working fields. A row click opens a SelectWeightDialog whose callback updates a
 * working field, recomputes BMI through getBMI, setStates and getAdviceWight, and switches the
 * save icon. Save validates the working values, fills one shared RequestModel and sends it through
 * the mine presenter. getDataFail offers a retry with that same model, and getDataSuccess leaves
 * the screen in a way chosen by the pagefrom extra.
 */
package com.lorvelix.fit.business.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.business.mine.widget.SelectWeightDialog;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.event.ReceiveMedalEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.manager.dialogmanager.DialogManager;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 身体指数信息*
 */
public class Mine02HealthDataActivity extends BaseActivity {

    /**
     * ButterKnife.bind in initLayout fills these fields. The three RelativeLayouts are the
     * clickable rows, and the CustomTextViews show each value with its unit or the not-filled
     * text.
     */
    @Bind(R.id.toolbar)
    CustomToolBar toolbar;

    @Bind(R.id.mine02_now_heath)
    TextView mine02_now_heath;
    @Bind(R.id.mine02_health_state)
    TextView mine02_health_state;
    @Bind(R.id.mine02_health_advice)
    TextView mine02_health_advice;
    @Bind(R.id.mine02_health_height_l)
    RelativeLayout mine02_health_height_l;
    @Bind(R.id.mine02_health_height)
    CustomTextView mine02_health_height;
    @Bind(R.id.mine02_health_weight_l)
    RelativeLayout mine02_health_weight_l;
    @Bind(R.id.mine02_health_weight)
    CustomTextView mine02_health_weight;
    @Bind(R.id.mine02_health_targetweight_l)
    RelativeLayout mine02_health_targetweight_l;
    @Bind(R.id.mine02_health_targetweight)
    CustomTextView mine02_health_targetweight;


    /**
     * Set in setStates together with the category, and appended to the advice line by
     * getAdviceWight.
     */
    private String state;  //当前BMI对应的状态说明
    /**
     * Value of the pagefrom intent extra; getDataSuccess compares it with Constant.STR_0 and
     * Constant.STR_2 to decide where to go after a save.
     */
    private String pageFrom;
    /**
     * The origin values are captured once in initLayout and never changed here; weight and targetw
     * hold the edited values. Save and setUpdateIcon compare the two sets with exact equality, so
     * picking the same number again counts as unchanged.
     */
    private float originWeight, originTargetWeight, weight, targetw;
    /**
     * Whole centimetres; 0 means not filled in, which keeps getBMI from computing.
     */
    private int height, originHeight;
    /**
     * Set in onCreateOptionsMenu; setUpdateIcon looks up the save item through it.
     */
    private Menu mMenu;
    /**
     * Created lazily by getRequestModel and then reused, so a retry after a failure resends the
     * same values.
     */
    private RequestModel requestModel;
    private SelectWeightDialog weightDialog;

    /**
     * Expects the launching intent to carry extras, because getExtras is used without a check.
     * Stored strings are parsed with Float.valueOf and Integer.valueOf, so they must be numeric; a
     * value that StringUtils.isNull rejects becomes 0 and its row shows the not-filled text.
     * setTitleTextColor(-1) passes the colour int whose bits are all set, which is opaque white.
     */
    @Override
    public void initLayout(Bundle paramBundle) {
        setContentView(R.layout.mine02_health_data);
        ButterKnife.bind(this);
        dialog = new DialogManager();
        pageFrom = this.getIntent().getExtras().getString("pagefrom");
        this.toolbar.setTitle(R.string.mine02_health_date);
        this.toolbar.setNavIcon(-1);
        this.toolbar.setTitleTextColor(-1);
        this.toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(this.toolbar);
        // Baselines for change detection. The working fields below receive the same numbers, so
        // the screen starts out unchanged.
        this.originWeight = StringUtils.isNull(FitApplication.userModel.weight) ? 0.0f : Float.valueOf(FitApplication.userModel.weight).floatValue();
        this.originHeight = StringUtils.isNull(FitApplication.userModel.height) ? 0 : Integer.valueOf(FitApplication.userModel.height).intValue();
        this.originTargetWeight = StringUtils.isNull(FitApplication.userModel.targetWeight) ? 0.0f : Float.valueOf(FitApplication.userModel.targetWeight).floatValue();
        if (!StringUtils.isNull(FitApplication.userModel.height)) {
            this.height = Integer.valueOf(FitApplication.userModel.height);
            this.mine02_health_height.setText(String.valueOf(String.valueOf(height) + "  cm"));
        } else {
            this.mine02_health_height.setText("未填写");
            this.height = 0;
        }

        if (!StringUtils.isNull(FitApplication.userModel.weight)) {
            this.weight = Float.valueOf(FitApplication.userModel.weight);
            this.mine02_health_weight.setText(String.valueOf(FitApplication.userModel.weight + "  kg"));
        } else {
            this.mine02_health_weight.setText("未填写");
            this.weight = 0.0f;
        }

        if (!StringUtils.isNull(FitApplication.userModel.targetWeight)) {
            this.targetw = Float.valueOf(FitApplication.userModel.targetWeight);
            this.mine02_health_targetweight.setText(String.valueOf(FitApplication.userModel.targetWeight + "  kg"));
        } else {
            this.mine02_health_targetweight.setText("未填写");
            this.targetw = 0.0f;
        }

        // The stored bmi string only decides whether a BMI is shown. The value displayed is
        // recomputed by getBMI from height and weight; for example, 170 cm and 65 kg give 22.5.
        // Without a stored bmi, placeholder texts appear and the advice line stays hidden until an
        // edit lets getBMI run.
        if (!StringUtils.isNull(FitApplication.userModel.bmi)) {
            getBMI();
        } else {
            this.mine02_now_heath.setText("----");
            this.mine02_health_state.setText("请确认身高体重");
            this.mine02_health_advice.setVisibility(View.INVISIBLE);
        }

        // fitOnClick below tells the three rows apart by view id.
        this.mine02_health_height_l.setOnClickListener(new FitAction(this));
        this.mine02_health_weight_l.setOnClickListener(new FitAction(this));
        this.mine02_health_targetweight_l.setOnClickListener(new FitAction(this));
    }

    /**
     * Each click builds a new SelectWeightDialog seeded with the current value as text, for
     * example "170" for height or "65.0" for weight. The height row passes 1 and both weight rows
     * pass 0 as the second argument. The chosen string is parsed back into the working field, so
     * for height it must be an integer.
     */
    @Override
    public void fitOnClick(View view) {
        switch (view.getId()) {
            case R.id.mine02_health_height_l://身高
                weightDialog = new SelectWeightDialog(this);
                weightDialog.createDialog(String.valueOf(height), 1, new SelectWeightDialog.OnCitySelectorListener() {
                    @Override
                    public void onSelect(String customCity) {
                        mine02_health_height.setText(String.valueOf(customCity + "  cm"));
                        height = Integer.valueOf(customCity);
                        getBMI();
                        setUpdateIcon();
                    }
                });
                break;
            case R.id.mine02_health_weight_l://体重
                weightDialog = new SelectWeightDialog(this);
                weightDialog.createDialog(String.valueOf(weight), 0, new SelectWeightDialog.OnCitySelectorListener() {
                    @Override
                    public void onSelect(String customCity) {
                        mine02_health_weight.setText(String.valueOf(customCity + "  kg"));
                        weight = Float.valueOf(customCity);
                        getBMI();
                        setUpdateIcon();
                    }
                });
                break;
            // Target weight is not part of the BMI, so only the icon is refreshed and getBMI is
            // not called.
            case R.id.mine02_health_targetweight_l://目标体重
                weightDialog = new SelectWeightDialog(this);
                weightDialog.createDialog(String.valueOf(targetw), 0, new SelectWeightDialog.OnCitySelectorListener() {
                    @Override
                    public void onSelect(String customCity) {
                        mine02_health_targetweight.setText(String.valueOf(customCity + "  kg"));
                        targetw = Float.valueOf(customCity);
                        setUpdateIcon();
                    }
                });
                break;
        }
        // Runs after the switch for every click, including ids this method does not handle.
        super.fitOnClick(view);
    }

    /**
     * Shows the weight range for BMI 18.5 to 25 at the current height, and an int cast truncates
     * both ends. At 170 cm the lower bound is 18.5 × 1.7 × 1.7 = 53.465, shown as 53, and the
     * upper bound is 25 × 2.89 = 72.25, shown as 72. It appends state, so it has to run after
     * setStates sets that field; setStates is its only caller.
     */
    private void getAdviceWight() {
        String minWig = (int) (18.5 * Float.valueOf(height) / 100.0 * Float.valueOf(height) / 100.0) + "";
        String maxWig = (int) (25.0f * Float.valueOf(height) / 100.0f * Float.valueOf(height) / 100.0f) + "";
        String ad = Constant.TARGET_WEIGHT_ADVICE + minWig + " - " + maxWig + " kg" + ";" + "   " + Constant.FIT_WEIGHT_ADVICE + state;
        this.mine02_health_advice.setText(ad);
        this.mine02_health_advice.setVisibility(View.VISIBLE);
    }

    //计算BMI
    private void getBMI() {
        // Both values must be positive, which skips unfilled fields and avoids dividing by zero.
        // Otherwise nothing on screen changes and any earlier BMI text stays.
        if (this.weight > 0 && this.height > 0) {
            // Centimetres are turned into metres before squaring: 65 / (1.7 × 1.7) ≈ 22.49.
            float bmi = this.weight / (Float.valueOf(this.height) / 100 * (Float.valueOf(this.height) / 100));
            setStates(bmi);
        }
    }

    //判断状态并显示
    private void setStates(float bmis) {
        // Categories are: up to 18.5 low, above 18.5 up to 25 normal, above 25 up to 28 high side,
        // above 28 up to 32 high, and above 32 very high. Exactly 32 falls into the high branch
        // because that branch is tested first, and very high reuses the high state text.
        String bmi_state = "";
        // Rounds half up to one decimal before the category tests, so the boundaries apply to the
        // shown value; 22.49 becomes 22.5.
        BigDecimal bd = new BigDecimal(bmis);
        bmis = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        //判断显示状态
        if (bmis <= 18.5) {
            bmi_state = Constant.LOW;
            state = Constant.LOW_STATE;
        } else if (bmis > 18.5 && bmis <= 25) {
            bmi_state = Constant.NORMAL_W;
            state = Constant.NORMAL_STATE;
        } else if (bmis > 25 && bmis <= 28) {
            bmi_state = Constant.HIGH_SIDE;
            state = Constant.HIGHT_SIDE_STATE;
        } else if (bmis > 28 && bmis <= 32) {
            bmi_state = Constant.HIGH;
            state = Constant.HIGHT_STATE;
        } else if (bmis >= 32) {
            bmi_state = Constant.VERYHIGH;
            state = Constant.HIGHT_STATE;
        }

        // The save path later reads this rounded text back as the bmi it sends.
        this.mine02_now_heath.setText(String.valueOf(bmis));
        this.mine02_health_state.setText(bmi_state);

        getAdviceWight();
    }


    /**
     * Keeps the menu for setUpdateIcon, which needs this method to have run first.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.personal_update_icon, menu);
        mMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the screen with the return animation. Save checks in order that weight is at
     * least 30, height at least 130 and target weight at least 30. A failing check shows a message
     * and returns true, consuming the item, and unchanged values also return true without sending
     * a request.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
            case R.id.action_save:
                if ((float) weight < 30) {
                    ToastUtils.makeToast(this, "请确认身高体重");
                    return true;
                } else if (height < 130) {
                    ToastUtils.makeToast(this, "请确认身高体重");
                    return true;
                } else if ((float) targetw < 30) {
                    ToastUtils.makeToast(this, Constant.TARGET_WEIGHT);
                    return true;
                } else if (weight == originWeight && height == originHeight && targetw == originTargetWeight) {
                    return true;
                } else {

                    // The same weight fills both weight and currentWeight.
                    getRequestModel().weight = String.valueOf(weight);
                    getRequestModel().currentWeight = String.valueOf(weight);
                    getRequestModel().targetWeight = String.valueOf(targetw);
                    getRequestModel().height = String.valueOf(height);
                    // The BMI is computed from the values being saved and taken from the display,
                    // which is the one-decimal rounded value set by setStates.
                    getBMI();
                    getRequestModel().bmi = mine02_now_heath.getText().toString();
                    // Passes the saved height, weight, target weight and bmi joined by the |!|
                    // separator before the request starts.
                    FitAction.temporaryPCB("p.c.uid|!||!||!|", "u6|!|" + getRequestModel().height + "|!|" + getRequestModel().weight + "|!|" + getRequestModel().targetWeight + "|!|" + getRequestModel().bmi);
                    // Closed by getDataSuccess, or by closeDialog when the failure dialog is
                    // cancelled.
                    dialog.createProgressDialog(this, "请稍后...");
                    // Passes this activity, which implements getDataSuccess and getDataFail.
                    MiddleManager.getInstance().getMinePresenterImpl(this).updateUserInfo(getRequestModel(), this);
                }

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows save02 when all three working values equal their baselines and save otherwise. For
     * example, changing weight from 65.0 to 66.0 switches the icon to save, and choosing 65.0
     * again switches it back.
     */
    private void setUpdateIcon() {
        if (this.weight == this.originWeight && this.height == this.originHeight && this.targetw == this.originTargetWeight) {
            this.mMenu.findItem(R.id.action_save).setIcon(ContextCompat.getDrawable(this, R.mipmap.save02));
        } else {
            this.mMenu.findItem(R.id.action_save).setIcon(ContextCompat.getDrawable(this, R.mipmap.save));
        }
    }

    //设置requestModel
    private RequestModel getRequestModel() {
        requestModel = requestModel == null ? new RequestModel() : requestModel;
        return requestModel;
    }

    /**
     * The listener's dialog parameter shadows the inherited field, so the activity's DialogManager
     * is reached through Mine02HealthDataActivity.this. Retry opens a new progress dialog and
     * resends the RequestModel built at save time; any other button closes the dialog.
     */
    @Override
    public <T> void getDataFail(T result) {
        super.getDataFail(result);
        dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Mine02HealthDataActivity.this.dialog.createProgressDialog(Mine02HealthDataActivity.this, "请稍后...");
                    MiddleManager.getInstance().getMinePresenterImpl(Mine02HealthDataActivity.this).updateUserInfo(getRequestModel(), Mine02HealthDataActivity.this);
                } else {
                    Mine02HealthDataActivity.this.dialog.closeDialog();
                }
            }
        }, this, "", "保存数据失败", "点击重试", "取消");
    }

    @Override
    public <T> void getDataSuccess(T result) {
        // Only a PlanRecommendReformer result is handled as a finished save.
        if (result instanceof PlanRecommendReformer) {
            PlanRecommendReformer reformer = (PlanRecommendReformer) result;
            dialog.closeDialog();
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();

            // For STR_0 and STR_2 the screen closes after posting a refresh.weight event. STR_2
            // also runs checkWeightCommender and always records today's weight, while STR_0
            // records it only when checkTodayWeight returns true; both take the weight from
            // FitApplication.userModel.currentWeight. Any other pagefrom value opens
            // Mine02WeightActivity instead.
            if (Constant.STR_0.equals(pageFrom) || Constant.STR_2.equals(pageFrom)) {
                if (Constant.STR_2.equals(pageFrom)) {
                    MiddleManager.getInstance().getMinePresenterImpl(this).checkWeightCommender();
                    MiddleManager.getInstance().getMinePresenterImpl(this).setTodayWeight(String.valueOf(FitApplication.userModel.currentWeight));
                } else {
                    if (MiddleManager.getInstance().getMinePresenterImpl(this).checkTodayWeight()) {
                        MiddleManager.getInstance().getMinePresenterImpl(this).setTodayWeight(String.valueOf(FitApplication.userModel.currentWeight));
                    }
                }
                EventBus.getDefault().post("refresh.weight");
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
            } else {
                Intent intent = new Intent(this, Mine02WeightActivity.class);
                startActivity(intent);
                finish();
                AnimationUtil.pageJumpAnim(this, 0);
            }
            // Posted after either branch, so it follows every handled save.
            EventBus.getDefault().post(new ReceiveMedalEvent());
        }
    }
}
