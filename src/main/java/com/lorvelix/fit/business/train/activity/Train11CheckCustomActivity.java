/*
 * Shows a read-only preview of a custom training plan before the user confirms it. initLayout
 * reads a TrainCustomInfoEntity from the intent, copies its codes into a RequestModel, records the
 * same codes as a '#'-joined string, opens a progress dialog and asks the train presenter for the
 * plan. The presenter answers through getDataSuccess or getDataFail. A CustomReformer result fills
 * the header texts and the list, and arms the confirm button, whose click in fitOnClick passes the
 * joined string on to TrainCustomizedActivity.
 */
package com.lorvelix.fit.business.train.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.business.train.adapter.Train11CheckCustomAdapter;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class Train11CheckCustomActivity extends BaseActivity {
    /**
     * Created in getDataSuccess when a CustomReformer arrives; it is null before that.
     */
    Train11CheckCustomAdapter adapter;
    @Bind(R.id.cust06checkcus_headConsumptionValue)
    CustomTextView cust06checkcusHeadConsumptionValue;
    @Bind(R.id.cust06checkcus_headTrainDateValue)
    CustomTextView cust06checkcusHeadTrainDateValue;
    @Bind(R.id.cust06checkcus_headTrainDifficultyValue)
    CustomTextView cust06checkcusHeadTrainDifficultyValue;
    @Bind(R.id.cust06checkcus_CustomOK)
    CustomTextView cust06checkcusCustomOK;
    @Bind(R.id.cust06checkcus_listview)
    RecyclerView recyclerview;
    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.cust06checkcus_headTitle)
    CustomTextView cust06checkcusHeadTitle;
    @Bind(R.id.cust06checkcus_headDate)
    CustomTextView cust06checkcusHeadDate;

    /**
     * Built in initLayout and read in fitOnClick; it holds six codes in the order target,
     * difficulty, position, frequency, feedback difficulty, ache, with a '#' after each of the
     * first five. For example, codes 1, 2, 3, 4, 5, 0 give "1#2#3#4#5#0".
     */
    private StringBuilder strBuilder;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train11checkcustom);
        // Must follow setContentView and come before the toolbar is used, because it fills the
        // @Bind fields from the inflated layout.
        ButterKnife.bind(this);
        // The manager must exist before createProgressDialog below, and both result callbacks
        // close the dialog through it.
        this.dialog = new DialogManager();
        toolbar.setTitle(R.string.no_anything);
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(-1);
        toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(toolbar);
        // If the extra is missing, an empty entity is used instead, so the getter calls below
        // still run and pick up whatever defaults the entity has.
        TrainCustomInfoEntity customInfoEntity = (TrainCustomInfoEntity)this.getIntent().getSerializableExtra("customInfoEntity");

        if(customInfoEntity == null)
        {
            customInfoEntity = new TrainCustomInfoEntity();
        }

        RequestModel requestModel = new RequestModel();

        // Each code is stored in requestModel and appended to strBuilder in the same step, which
        // keeps the string's order tied to these assignments.
        strBuilder = new StringBuilder();
        requestModel.targetCode = customInfoEntity.getFitGoal();
        strBuilder.append(requestModel.targetCode);
        strBuilder.append("#");
        requestModel.difficultCode = customInfoEntity.getTriandifficult();
        strBuilder.append(requestModel.difficultCode);
        strBuilder.append("#");
        requestModel.positionCode = customInfoEntity.getParts();
        strBuilder.append(requestModel.positionCode);
        strBuilder.append("#");
        requestModel.frequencyCode = customInfoEntity.getFitTime();
        strBuilder.append(requestModel.frequencyCode);
        strBuilder.append("#");
        // The month-button feedback code is preferred; the plain feedback difficulty is used only
        // when StringUtils.isNull reports the button code as null.
        requestModel.feedbackDifficultCode = StringUtils.isNull(customInfoEntity.getFeedbackMonthBtnCode())? customInfoEntity.getFeedbackdifficult() : customInfoEntity.getFeedbackMonthBtnCode();
        strBuilder.append(requestModel.feedbackDifficultCode);
        strBuilder.append("#");
        requestModel.feedbackAcheCode = customInfoEntity.getFeedbackAche();
        strBuilder.append(requestModel.feedbackAcheCode);
        // The "0" default reaches only requestModel; strBuilder already received the raw ache
        // value just above.
        requestModel.feedbackAcheCode = StringUtils.isNull(requestModel.feedbackAcheCode) ? "0" : requestModel.feedbackAcheCode;

        // Joins the current date-time, the network type and the API name, separated by commas and
        // surrounded by fixed marker text.
        requestModel.folap1 = DateUtils.getCurDateTime() + "," + CompDeviceInfoUtils.getNetType() + ",[FOLAPCMT],"+ FitApplication.strAPIName + ",p.c.um|!||!||!|[FOLAPS]";
        requestModel.folap2 = StringUtils.getFixedField().toString();

        // Closed when a CustomReformer arrives in getDataSuccess or when the request fails.
        dialog.createProgressDialog(this, "加载数据中...");

        // The activity is passed as the callback, so the result arrives in getDataSuccess or
        // getDataFail.
        MiddleManager.getInstance().getTrainPresenterImpl(this).viewCustomNew(requestModel,this);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        super.getDataSuccess(reformer);

        // Results of any other type go only to the superclass and leave the progress dialog open.
        if(reformer instanceof CustomReformer)
        {
            dialog.closeDialog();
            CustomReformer customReformer = (CustomReformer)reformer;
            cust06checkcusHeadTitle.setText(customReformer._curriculumModel.curriculumName);

            String strTemp = "";

            // The range is shown only when both the start and the end are present; otherwise the
            // date view is set to an empty string.
            if(!StringUtils.isNull(customReformer._curriculumModel.startDate) && !StringUtils.isNull(customReformer._curriculumModel.endDate))
            {
                strTemp = String.valueOf(customReformer._curriculumModel.startDate + "-" + customReformer._curriculumModel.endDate);
            }
            cust06checkcusHeadDate.setText(strTemp);

            // The day count and the calorie value each get a fixed unit suffix.
            cust06checkcusHeadTrainDateValue.setText(String.valueOf(customReformer._curriculumModel.customDays + "天"));
            cust06checkcusHeadConsumptionValue.setText(String.valueOf(customReformer._curriculumModel.calorie + "千卡"));
            cust06checkcusHeadTrainDifficultyValue.setText(customReformer._curriculumModel.difficultName);

            ArrayList<String> lists = new ArrayList<String>();
            //加载Recyclerview数据
            customReformer._customArray = customReformer._customArray == null ? new ArrayList<>() : customReformer._customArray;
            if(customReformer._customArray.size()>0)
            {
                // Adds one placeholder entry for each individual item across all groups, so the
                // list size is the sum of the individualArray sizes. For example, groups of 3 and
                // 2 items give 5 entries; the adapter gets the real data from setCustomReformer.
                for (int i = 0; i < customReformer._customArray.size(); i++) {
                    for (int j = 0; j < customReformer._customArray.get(i).individualArray.size(); j++) {
                        lists.add("训练");
                    }
                }
            }
            // With one span and a span size of 1 for every position, items are laid out one per
            // row.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            recyclerview.setLayoutManager(gridLayoutManager);
            adapter = new Train11CheckCustomAdapter(this, lists, R.layout.train11_12trainadapteritem);
            adapter.setCustomReformer(customReformer);
            recyclerview.setAdapter(adapter);

            // The listener is attached only on a successful load, so the confirm action does
            // nothing until the plan is shown.
            cust06checkcusCustomOK.setOnClickListener(new FitAction(this));
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        // The dialog is closed on every failure. The activity finishes only when the message text
        // contains "getReceiveMedalsSuccess"; otherwise it stays open.
        dialog.closeDialog();
        if(errMsg.toString().contains("getReceiveMedalsSuccess"))
        {
            finish();
        }
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        switch (v.getId())
        {
            case R.id.cust06checkcus_CustomOK:
                // The String event is posted on the default EventBus before the next page starts.
                EventBus.getDefault().post("finish.custom");
                Intent intent = new Intent(this, TrainCustomizedActivity.class);
                intent.putExtra("whichPageJumpFrom", "Train11CheckCustomActivity");
                // Passes on the '#'-joined codes built in initLayout, and names this page as the
                // source through the other extra.
                intent.putExtra("Custom_Parameters", strBuilder.toString());

                startActivity(intent);
                AnimationUtil.pageJumpAnim(this, 0);
                // The activity finishes after the next page has started, so this preview does not
                // stay on the back stack.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the page with transition argument 1, the same one used on back,
                // while the forward jump uses 0; the superclass result is still returned for every
                // item.
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition runs after the superclass has handled back, which matches the order used
        // on the toolbar home path.
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
