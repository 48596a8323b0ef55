/*
 * Lets the user pick which weekdays to train on, given a target number of days and a start date
 * carried in the incoming entity, then requests a customised plan preview and opens the preview
 * screen. initLayout derives a default choice into defaultDate through checkDefaultDate and builds
 * seven tappable rows whose tags and colours mirror that list. Each tap updates defaultDate, the
 * running count nSelectDay and the button state through updateContent. The next button runs
 * initView, which writes the chosen days into the entity, sends the request, and after a fixed
 * five-second wait either forwards the stored result through DoneProgressFinish or offers a retry.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CustomLoad.DoneProgress;
import com.lorvelix.fit.common.utils.CustomLoad.FeedbackLoadDialog;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomSelectTrainDayActivity extends BaseActivity implements DoneProgress.DoneProgressInterface {

    /**
     * Seven row labels; row i shows weekList[i], and its chosen value in defaultDate is i+1.
     */
    private String[] weekList = new String[]{StringUtils.getStringResources(R.string.model7_005), StringUtils.getStringResources(R.string.model7_006), StringUtils.getStringResources(R.string.model7_007),
                                             StringUtils.getStringResources(R.string.model7_008), StringUtils.getStringResources(R.string.model7_009), StringUtils.getStringResources(R.string.model7_010), StringUtils.getStringResources(R.string.model7_011)};
    /**
     * One slot per row; slot i holds i+1 when that day is chosen and -1 otherwise, and
     * getSelectDay builds the request string from it.
     */
    private ArrayList<Integer> defaultDate;
    private LinearLayout week_layout;
    private TextView next_btn, hint_view;
    private TrainCustomInfoEntity customInfoEntity;
    CustomToolBar toolbar;
    private int nSelectDay;//当前选中的天数
    private int selectDay;//理论训练天数
    /**
     * Weekday of the start date, used as the first default day in checkDefaultDate.
     */
    private int startWeekDay;
    private FeedbackLoadDialog loadDialog;
    /**
     * Latest preview result from getDataSuccess; initView clears it before each request, so null
     * at its delayed check means no answer yet.
     */
    private CustomizeReformer customizeReformer;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.select_train_day_layout);
        toolbar = findViewById(R.id.toolbar);
        applyImmersive(true,toolbar);
        // Lets onEventMainThread receive the "finish.custom" string; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // dialog is inherited from BaseActivity and is used by initView for the retry prompt.
        dialog = new DialogManager();
        loadDialog = new FeedbackLoadDialog(this);
        // A missing extra falls back to an empty entity, so the fields read below may be empty.
        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("custom_info_entity");
        if(customInfoEntity == null){
            customInfoEntity = new TrainCustomInfoEntity();
        }
        // Both counters start equal, so the next button is usable at once; updateContent is not
        // run here, leaving the listener set below in place.
        nSelectDay = selectDay = StringUtils.string2Int(customInfoEntity.getFitTime());
        startWeekDay = DateUtils.dayForWeek(customInfoEntity.getStartTime());
        // Must run before the row loop, which reads defaultDate.get(i) for all seven rows.
        checkDefaultDate();
        toolbar.setTitle(String.format(getString(R.string.model7_012), selectDay));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        hint_view = findViewById(R.id.hint_view);
        next_btn = findViewById(R.id.next_btn);
        next_btn.setOnClickListener(new FitAction(this));
        week_layout = findViewById(R.id.week_layout);
        week_layout.setWeightSum(7f);

        for(int i=0; i<7; i++) {
            final int index = i;
            View week_View = View.inflate(this, R.layout.week_day_item_view, null);
            week_View.findViewById(R.id.split_line).setVisibility(i == 6 ? View.GONE : View.VISIBLE);
            ((TextView)week_View.findViewById(R.id.week_day)).setText(weekList[i]);
            ((TextView)week_View.findViewById(R.id.week_day)).setTextColor(ContextCompat.getColor(this, defaultDate.get(i) != -1 ? R.color.color_dbb76a : R.color.color_e6e6e6));
            // The tag string is the row's selection state; the click handler flips it and the
            // fallback in getSelectDay reads it.
            week_View.setTag(defaultDate.get(i) != -1 ? "select" : "unSelect");
            // Height 0 with weight 1 splits the layout height equally among the seven rows,
            // matching the weight sum of 7.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            params.weight = 1;
            week_layout.addView(week_View, params);
            week_View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap keeps the count, the tag and the defaultDate slot in step; for
                    // example, tapping unselected row 2 stores 3 in slot 2 and adds one to
                    // nSelectDay.
                    if("select".equals(view.getTag().toString())){
                        nSelectDay--;
                        view.setTag("unSelect");
                        defaultDate.set(index, -1);
                        ((TextView)view.findViewById(R.id.week_day)).setTextColor(ContextCompat.getColor(CustomSelectTrainDayActivity.this, R.color.color_e6e6e6));
                    }else {
                        nSelectDay++;
                        view.setTag("select");
                        defaultDate.set(index, index+1);
                        ((TextView)view.findViewById(R.id.week_day)).setTextColor(ContextCompat.getColor(CustomSelectTrainDayActivity.this, R.color.color_dbb76a));
                    }
                    updateContent();
                }
            });
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        super.getDataSuccess(reformer);
        // Only a CustomizeReformer is kept; nothing acts on it here, it waits for the delayed
        // check in initView.
        if (reformer instanceof CustomizeReformer) {
            customizeReformer = (CustomizeReformer) reformer;
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.next_btn) {
            initView();
        }
        super.fitOnClick(v);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same exit animation as the toolbar home button; returning false,
        // for any key, leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    // 根据训练天数和开始日期计算默认选中的星期几（1-7），未选中为-1
    private void checkDefaultDate(){
        // Seven -1 slots so the set call below can write any position.
        defaultDate = new ArrayList<>();
        defaultDate.add(-1);
        defaultDate.add(-1);
        defaultDate.add(-1);
        defaultDate.add(-1);
        defaultDate.add(-1);
        defaultDate.add(-1);
        defaultDate.add(-1);
        // Example: selectDay 3 from startWeekDay 5 gives 5, 7, then 9 wrapped to 2; selectDay 7
        // from 1 gives 1, 2, 4, 5, 7, 6 and finally 3, covering the whole week.
        for(int i=0; i<selectDay; i++){
            int index = 0;
            // Three or four days are spaced every other day.
            if(selectDay == 3 || selectDay == 4){
                index = startWeekDay + i * 2;
            }else {
                if(i == 2 || i == 3){
                    index = startWeekDay + i + 1;
                }else if(i == 4){
                    index = startWeekDay + i + 2;
                }else if(i == 6){
                    index = startWeekDay + 2;
                }else {
                    index = startWeekDay + i;
                }
            }
            // Subtracting 7 once wraps past the week end; the largest offset added is 6, so one
            // wrap is enough when startWeekDay is 1 to 7. Slot day-1 receives the day itself.
            defaultDate.set((index > 7 ? (index - 7) : index)-1, index > 7 ? (index - 7) : index);
        }
    }

    private void updateContent(){
        // When the counts match the button is highlighted and clickable; otherwise its listener is
        // removed, so initView cannot run with a wrong count.
        next_btn.setBackgroundColor(ContextCompat.getColor(this, selectDay == nSelectDay ? R.color.color_dbb76a : R.color.color_f7f7f7));
        next_btn.setTextColor(ContextCompat.getColor(this, selectDay == nSelectDay ? R.color.white : R.color.color_c8c8c8));
        next_btn.setOnClickListener(selectDay == nSelectDay ? new FitAction(this) : null);
        // Chooses one of three hints for equal, too many or too few, passing the current count and
        // the absolute gap; 5 chosen against 3 passes "5" and "2".
        hint_view.setText(String.format(getString(selectDay == nSelectDay ? R.string.model7_013 : (nSelectDay > selectDay ? R.string.model7_014 : R.string.model7_015)),
                String.valueOf(nSelectDay), String.valueOf(Math.abs(nSelectDay - selectDay))));
        hint_view.setTextColor(ContextCompat.getColor(this, R.color.color_dbb76a));
    }

    private void initView() {
        loadDialog.createDialog(this);
        loadDialog.startLoadAnima(getString(R.string.model7_016));

        // The result is not acted on when it arrives; after 5000 ms this check reads
        // customizeReformer and either proceeds or offers a retry.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Avoids showing dialogs or starting screens once this one is closing.
                    if (isFinishing()) {
                        return;
                    }
                    if (customizeReformer != null) {
                        DoneProgressFinish();
                    } else {
                        loadDialog.closeDialog();
                        dialog.createChoiceDialogWithColor(new FitInterfaceUtils.DialogListener() {
                            @Override
                            public void onDialogClick(android.content.DialogInterface dialog, int which) {
                                if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                                    // A positive answer reruns the whole request and its timer.
                                    initView();
                                }
                            }
                        }, CustomSelectTrainDayActivity.this, "", getString(R.string.model7_017), getString(R.string.common_097), getString(R.string.common_003), R.color.color_dbb76a, R.color.color_e6e6e6, R.color.white, R.color.color_616364);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }, 5000);
        // Stores the comma list, such as "1,3,5", which is sent as frequencyDate below.
        customInfoEntity.setSelectDay(getSelectDay());

        RequestModel model = new RequestModel();
        model.targetCode = customInfoEntity.getFitGoal();
        model.difficultCode = customInfoEntity.getTriandifficult();
        model.positionCode = customInfoEntity.getParts();
        model.frequencyCode = customInfoEntity.getFitTime();
        model.startTime = customInfoEntity.getStartTime();
        model.frequencyDate = customInfoEntity.getSelectDay();
        model.weight = customInfoEntity.getWeight();
        model.height = customInfoEntity.getHeight();
        model.bmi = customInfoEntity.getBmi();
        model.fat = customInfoEntity.getFat();
        // Any non-null keep flag is sent as "1", otherwise "0".
        model.keepFlag = !StringUtils.isNull(customInfoEntity.getKeepFlag()) ? "1":"0";
        // Cleared before sending so the delayed check cannot pick up a result from an earlier
        // request.
        customizeReformer = null;

        // Clears cached responses for this endpoint so the preview comes from a new request.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetMonthCusPrev);
        CustomPresenterImpl impl = new CustomPresenterImpl(this);
        impl.getMonthCusPrev(model, this);
    }

    @Subscribe
    public void onEventMainThread(String action) {
        switch (action) {
            case "finish.custom":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void DoneProgressFinish() {
        // The preview screen gets both the result and the updated entity; the two bundles are
        // merged into the intent's extras.
        Intent intent = new Intent(this, Train11CustomizedPreviewActivity.class);
        Bundle oBundle = new Bundle();
        oBundle.putSerializable("preview_data_customizereformer", customizeReformer);
        Bundle updBundle = new Bundle();
        updBundle.putSerializable("custom_info_entity", this.customInfoEntity);
        intent.putExtras(oBundle);
        intent.putExtras(updBundle);
        startActivity(intent);
        AnimationUtil.pageJumpAnim(this, 0);
        loadDialog.closeDialog();
        // Cleared after forwarding so a later run of initView starts with no result.
        customizeReformer = null;
    }

    /**
     * Joins chosen slot values in weekday order; [1,-1,3,-1,5,-1,-1] gives "1,3,5".
     */
    private String getSelectDay(){
        StringBuilder dayBuild = new StringBuilder();
        for(Integer value : defaultDate){
            if(value == -1 ) continue;
            dayBuild.append(value).append(",");
        }
        if(dayBuild.length() > 0) {
            return dayBuild.toString().substring(0, dayBuild.toString().length() - 1);
        }
        // With no slot chosen, falls back to the row tags, numbering rows from 1, and returns an
        // empty string if none is tagged.
        StringBuilder selectDate = new StringBuilder();
        for(int i=0; i<week_layout.getChildCount(); i++){
            if("select".equals(week_layout.getChildAt(i).getTag().toString())){
                selectDate.append(i + 1).append(",");
            }
        }
        return selectDate.length() > 0 ? selectDate.substring(0, selectDate.length() - 1) : "";
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the loader on stop keeps it from staying up while another screen, such as the
        // preview, is in front.
        if (loadDialog != null) {
            loadDialog.closeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
