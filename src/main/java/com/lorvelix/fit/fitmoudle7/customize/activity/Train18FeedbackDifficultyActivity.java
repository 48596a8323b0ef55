/*
 * Collects the user's rating of how difficult training felt, as one of four choices, and stores
 * the matching code on a TrainCustomInfoEntity before moving on to Train20FeedbackAcheActivity.
 * The codes come from the questionnaire data cached in BaseApplication.quReformer. When that cache
 * is empty, initLayout shows a progress dialog and requests the data, and getDataSuccess then runs
 * initData; otherwise initData runs at once. initData wires the click handlers, fills the four
 * option rows and builds the view arrays that CustomizeCommonMethods uses to animate the chosen
 * row. fitOnClick records each choice and enables the next button.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomizeCommonMethods;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Train18FeedbackDifficultyActivity extends BaseActivity {

    CustomToolBar toolbar;
    /**
     * Each option has a title view and an introduce view, plus "refer" title and introduce views
     * that receive the same text in initData.
     */
    TextView train18FirstTitle, train18FirstIntroduce, train18SecondTitle, train18SecondIntroduce,
            train18ThirdTitle, train18ThirdIntroduce, train18FourthTitle, train18FourthIntroduce,
            referTrainFirstTitle, referTrainFirstIntroduce, referTrainSecondTitle, referTrainSecondIntroduce,
            referTrainThirdTitle, referTrainThirdIntroduce, referTrainFourthTitle, referTrainFourthIntroduce;
    RelativeLayout train18FirstContent, train18SecondContent, train18ThirdContent, train18FourthContent;
    /**
     * Parallel arrays in option order; position k in each belongs to option k, matching the index
     * passed to startClickAnimation.
     */
    TextView[] titleViewList,introduceViewList,referViewList;
    RelativeLayout[] clickViewList;
    private CustomizeCommonMethods cMethods = null;
    private CustomTextView train18NextBtn;
    /**
     * Codes read from _feedbackDifficultArray positions 0 to 3, one per option row; the code for
     * the clicked row is written to the entity.
     */
    private String btnCode0,btnCode1,btnCode2,btnCode3;
    /**
     * Row indices 0 to 3 passed to startClickAnimation.
     */
    int index_0 = 0,index_1 = 1,index_2 = 2,index_3 = 3;
    View focusIcon;
    private TrainCustomInfoEntity customInfoEntity;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train18feedbackdifficultly);
        // Registered before any data loads and unregistered in onDestroy, so a "finish.custom"
        // message can close the screen even while the progress dialog is showing.
        EventBus.getDefault().register(this);
        initView();

        applyImmersive(true, toolbar);
        // Until initData runs, no click listeners are set and cMethods stays null, so the rows and
        // the next button do nothing while the request is pending.
        if (BaseApplication.quReformer == null){
            dialog = new DialogManager();
            dialog.createProgressDialog(this, this.getString(R.string.common_001));
            // The result comes back through getDataSuccess or getDataFail below.
            MiddleManager.getInstance().getTrainPresenterImpl(this).getQuestionnaireInfo(this);
        }else {
            initData();
        }
    }

    private void initView() {

        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        train18FirstTitle = (TextView) findViewById(R.id.train18_firstTitle);
        train18FirstIntroduce = (TextView) findViewById(R.id.train18_firstIntroduce);
        train18FirstContent = (RelativeLayout) findViewById(R.id.train18_firstContent);
        referTrainFirstTitle = (TextView) findViewById(R.id.refer_train18_firstTitle);
        referTrainFirstIntroduce = (TextView) findViewById(R.id.refer_train18_firstIntroduce);
        train18SecondTitle = (TextView) findViewById(R.id.train18_secondTitle);
        train18SecondIntroduce = (TextView) findViewById(R.id.train18_secondIntroduce);
        train18SecondContent = (RelativeLayout) findViewById(R.id.train18_secondContent);
        referTrainSecondTitle = (TextView) findViewById(R.id.refer_train18_secondTitle);
        referTrainSecondIntroduce = (TextView) findViewById(R.id.refer_train18_secondIntroduce);
        train18ThirdTitle = (TextView) findViewById(R.id.train18_thirdTitle);
        train18ThirdIntroduce = (TextView) findViewById(R.id.train18_thirdIntroduce);
        train18ThirdContent = (RelativeLayout) findViewById(R.id.train18_thirdContent);
        referTrainThirdTitle = (TextView) findViewById(R.id.refer_train18_thirdTitle);
        referTrainThirdIntroduce = (TextView) findViewById(R.id.refer_train18_thirdIntroduce);
        train18FourthTitle = (TextView) findViewById(R.id.train18_fourthTitle);
        train18FourthIntroduce = (TextView) findViewById(R.id.train18_fourthIntroduce);
        train18FourthContent = (RelativeLayout) findViewById(R.id.train18_fourthContent);
        referTrainFourthTitle = (TextView) findViewById(R.id.refer_train18_fourthTitle);
        referTrainFourthIntroduce = (TextView) findViewById(R.id.refer_train18_fourthIntroduce);
        train18NextBtn = (CustomTextView) findViewById(R.id.train18_nextBtn);
        focusIcon = findViewById(R.id.train_fouceIcon);

        toolbar.setTitle(StringUtils.getStringResources(R.string.model7_097));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
    }

    /**
     * Closes the progress dialog, if any, then builds the screen from the cached
     * BaseApplication.quReformer; the reformer argument itself is not read. Any exception thrown
     * by initData is logged and not rethrown.
     */
    @Override
    public <T> void getDataSuccess(T reformer) {

        try {
            if(dialog != null)
                dialog.closeDialog();
            initData();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * The dialog is closed before the base class handles the error; initData does not run on this
     * path, so the options stay inactive.
     */
    @Override
    public <T> void getDataFail(T errMsg) {
        if(dialog != null)
            dialog.closeDialog();
        super.getDataFail(errMsg);
    }

    /**
     * Requires BaseApplication.quReformer to be non-null with at least four entries in
     * _feedbackDifficultArray, since positions 0 to 3 are read directly.
     */
    private void initData(){

        train18FirstContent.setOnClickListener(new FitAction(this));
        train18SecondContent.setOnClickListener(new FitAction(this));
        train18ThirdContent.setOnClickListener(new FitAction(this));
        train18FourthContent.setOnClickListener(new FitAction(this));
        train18NextBtn.setOnClickListener(new FitAction(this));
        // Starts disabled; fitOnClick enables it once any handled view is clicked.
        train18NextBtn.setEnabled(false);

        // The entity is read here rather than in initView, so it stays null until data has loaded;
        // clicks cannot reach it earlier because the listeners are set in this same method.
        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("custom_info_entity");
        if (customInfoEntity == null) {
            customInfoEntity = new TrainCustomInfoEntity();
        }
        titleViewList = new TextView[]{train18FirstTitle, train18SecondTitle, train18ThirdTitle,
                train18FourthTitle};
        introduceViewList = new TextView[]{train18FirstIntroduce, train18SecondIntroduce, train18ThirdIntroduce,
                train18FourthIntroduce};
        clickViewList = new RelativeLayout[]{train18FirstContent, train18SecondContent, train18ThirdContent,
                train18FourthContent};
        referViewList = new TextView[]{referTrainFirstTitle, referTrainSecondTitle, referTrainThirdTitle,
                referTrainFourthTitle};

        train18FirstTitle.setText(StringUtils.getStringResources(R.string.common_035));
        train18FirstIntroduce.setText(StringUtils.getStringResources(R.string.model7_098));
        referTrainFirstTitle.setText(StringUtils.getStringResources(R.string.common_035));
        referTrainFirstIntroduce.setText(StringUtils.getStringResources(R.string.model7_098));
        // The first option's text pairs with the code at position 0; the other rows follow the
        // same pattern with positions 1 to 3.
        btnCode0 = BaseApplication.quReformer._feedbackDifficultArray.get(0).code;

        train18SecondTitle.setText(StringUtils.getStringResources(R.string.model7_099));
        train18SecondIntroduce.setText(StringUtils.getStringResources(R.string.model7_100));
        referTrainSecondTitle.setText(StringUtils.getStringResources(R.string.model7_099));
        referTrainSecondIntroduce.setText(StringUtils.getStringResources(R.string.model7_100));
        btnCode1 = BaseApplication.quReformer._feedbackDifficultArray.get(1).code;

        train18ThirdTitle.setText(StringUtils.getStringResources(R.string.model7_101));
        train18ThirdIntroduce.setText(StringUtils.getStringResources(R.string.model7_102));
        referTrainThirdTitle.setText(StringUtils.getStringResources(R.string.model7_101));
        referTrainThirdIntroduce.setText(StringUtils.getStringResources(R.string.model7_102));
        btnCode2 = BaseApplication.quReformer._feedbackDifficultArray.get(2).code;

        train18FourthTitle.setText(StringUtils.getStringResources(R.string.model7_103));
        train18FourthIntroduce.setText(StringUtils.getStringResources(R.string.model7_104));
        referTrainFourthTitle.setText(StringUtils.getStringResources(R.string.model7_103));
        referTrainFourthIntroduce.setText(StringUtils.getStringResources(R.string.model7_104));
        btnCode3 = BaseApplication.quReformer._feedbackDifficultArray.get(3).code;

        // Built last because it needs the four view arrays above; row order in those arrays must
        // match index_0 to index_3.
        cMethods = new CustomizeCommonMethods(this, "0",this, titleViewList, introduceViewList,focusIcon,referViewList);
    }

    /**
     * Each option click animates its row and overwrites the stored difficulty code, so the last
     * row clicked wins; for example, clicking the third row stores btnCode2.
     */
    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        int id = v.getId();
        if (R.id.train18_firstContent == id){
            cMethods.startClickAnimation(index_0);
            customInfoEntity.setFeedbackdifficult(btnCode0);
        }else if (R.id.train18_secondContent == id){
            cMethods.startClickAnimation(index_1);
            customInfoEntity.setFeedbackdifficult(btnCode1);
        }else if (R.id.train18_thirdContent == id){
            cMethods.startClickAnimation(index_2);
            customInfoEntity.setFeedbackdifficult(btnCode2);
        }else if (R.id.train18_fourthContent == id){
            cMethods.startClickAnimation(index_3);
            customInfoEntity.setFeedbackdifficult(btnCode3);
        }else if (R.id.train18_nextBtn == id){
            cMethods.jumpActivity(this,customInfoEntity,Train20FeedbackAcheActivity.class);
        }

        // Runs after every handled click, including the next button itself, so the button is
        // enabled and recoloured as soon as any option is chosen.
        train18NextBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.color_dbb76a));
        train18NextBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
        train18NextBtn.setEnabled(true);
    }

    /**
     * The toolbar back icon behaves like the system back key and finishes with the same page
     * animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    /**
     * Closes the screen when "finish.custom" is posted; other strings are ignored.
     */
    @Subscribe
    public void onEventMainThread(String string) {
        if ("finish.custom".equals(string)){
            finish();
        }
    }

    /**
     * Unregisters before the base teardown so no event reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
