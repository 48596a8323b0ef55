/*
 * Runs one step of a training-customization flow in which the user picks one of four fit goals. On
 * layout it reads the shared questionnaire data in BaseApplication.quReformer, or requests it
 * through the presenter and waits for getDataSuccess. It then fills four option rows from
 * _customizedTargetArray and preselects one row from the entity's body-fat range and the user's
 * sex. A single focusIcon marks the chosen row: tapping a row slides it there and records that
 * row's code in customInfoEntity. The next button hands the entity to
 * Train07TrainDifficultyActivity, and an EventBus "finish.custom" message closes the screen.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nineoldandroids.view.ViewHelper;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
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

public class Train06FitGoalActivity extends BaseActivity{
    private CustomTextView cust02fitgoalNextBtn;
    private TextView train06FirstTitle,train06FirstIntroduce,train06SecondTitle,train06SecondIntroduce,train06ThirdTitle,train06ThirdIntroduce,train06FourthTitle,train06FourthIntroduce;
    private LinearLayout train06FirstContent,train06SecondContent,train06ThirdContent,train06FourthContent;
    private View train06FirstIcon,train06SecondIcon,train06ThirdIcon,train06FourthIcon,focusIcon;
    private CustomizeCommonMethods cMethods = null;
    private TrainCustomInfoEntity customInfoEntity;
    /**
     * Each btnCodeN holds the code of option N, copied from _customizedTargetArray by
     * setDataForPage; until that runs they are null.
     */
    private String btnCode0,btnCode1,btnCode2,btnCode3;
    /**
     * Shared scratch buffer. initIconLocation writes the preselected icon's window position here,
     * and startClickAnima overwrites it with focusIcon's current window position before computing
     * offsets.
     */
    private int[] location = new int[2];
    private CustomToolBar toolbar;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.train06fitgoal);
        initView();
        applyImmersive(true,toolbar);
        // The entity arriving from the previous step is reused; a fresh one stands in when the
        // extra is missing, so later setFitGoal and getFat calls have an object to work on.
        customInfoEntity = (TrainCustomInfoEntity)getIntent().getSerializableExtra("custom_info_entity");
        customInfoEntity = customInfoEntity == null?new TrainCustomInfoEntity():customInfoEntity;
        // 判断数据是否本地加载
        if(BaseApplication.quReformer == null){
            dialog.createProgressDialog(this,getString(R.string.common_001));
            MiddleManager.getInstance().getTrainPresenterImpl(this).getQuestionnaireInfo(this);
        }else{
            setDataForPage();
        }
    }

    private void initView(){
        cMethods = new CustomizeCommonMethods("0");
        toolbar = findViewById(R.id.toolbar);
        focusIcon = findViewById(R.id.train_fouceIcon);
        train06FirstIcon = findViewById(R.id.train06_firstIcon);
        train06FirstTitle = findViewById(R.id.train06_firstTitle);
        train06FirstIntroduce = findViewById(R.id.train06_firstIntroduce);
        train06FirstContent = findViewById(R.id.train06_firstContent);
        train06SecondIcon = findViewById(R.id.train06_secondIcon);
        train06SecondTitle = findViewById(R.id.train06_secondTitle);
        train06SecondIntroduce = findViewById(R.id.train06_secondIntroduce);
        train06SecondContent = findViewById(R.id.train06_secondContent);
        train06ThirdIcon = findViewById(R.id.train06_thirdIcon);
        train06ThirdTitle = findViewById(R.id.train06_thirdTitle);
        train06ThirdIntroduce = findViewById(R.id.train06_thirdIntroduce);
        train06ThirdContent = findViewById(R.id.train06_thirdContent);
        train06FourthIcon = findViewById(R.id.train06_fourthIcon);
        train06FourthTitle = findViewById(R.id.train06_fourthTitle);
        train06FourthIntroduce = findViewById(R.id.train06_fourthIntroduce);
        train06FourthContent = findViewById(R.id.train06_fourthContent);
        cust02fitgoalNextBtn = findViewById(R.id.train06_nextBtn);
        // dialog must be created here, before initLayout calls createProgressDialog on it, so
        // initView has to run first.
        dialog = new DialogManager();
        // Registration is balanced by the unregister in onDestroy; it lets onEventMainThread
        // receive messages.
        EventBus.getDefault().register(this);

        // init toolbar.
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(getString(R.string.model7_078));
        toolbar.setBackgroundResource(R.color.white);
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.color_1d2023));
        // With the toolbar as the action bar, its navigation icon is delivered to
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);

        // fitOnClick below tells the four rows and the next button apart by view id.
        train06FirstContent.setOnClickListener(new FitAction(this));
        train06SecondContent.setOnClickListener(new FitAction(this));
        train06ThirdContent.setOnClickListener(new FitAction(this));
        train06FourthContent.setOnClickListener(new FitAction(this));
        cust02fitgoalNextBtn.setOnClickListener(new FitAction(this));
    }

    @Override
    public <T> void getDataSuccess(T entity) {
        // Closes the dialog opened in initLayout, then fills the page from the now-loaded
        // quReformer.
        dialog.closeDialog();
        setDataForPage();
    }

    /**
     * Expects at least four entries in _customizedTargetArray; entry i feeds row i and btnCode i,
     * and fewer entries throw IndexOutOfBoundsException.
     */
    public void setDataForPage(){
        // 动态赋值
        train06FirstTitle.setText(BaseApplication.quReformer._customizedTargetArray.get(0).name);
        train06FirstIntroduce.setText(BaseApplication.quReformer._customizedTargetArray.get(0).comment);
        btnCode0 = BaseApplication.quReformer._customizedTargetArray.get(0).code;
        train06SecondTitle.setText(BaseApplication.quReformer._customizedTargetArray.get(1).name);
        train06SecondIntroduce.setText(BaseApplication.quReformer._customizedTargetArray.get(1).comment);
        btnCode1 = BaseApplication.quReformer._customizedTargetArray.get(1).code;
        train06ThirdTitle.setText(BaseApplication.quReformer._customizedTargetArray.get(2).name);
        train06ThirdIntroduce.setText(BaseApplication.quReformer._customizedTargetArray.get(2).comment);
        btnCode2 = BaseApplication.quReformer._customizedTargetArray.get(2).code;
        train06FourthTitle.setText(BaseApplication.quReformer._customizedTargetArray.get(3).name);
        train06FourthIntroduce.setText(BaseApplication.quReformer._customizedTargetArray.get(3).comment);
        btnCode3 = BaseApplication.quReformer._customizedTargetArray.get(3).code;
        // Must come after the btnCode assignments, because initOptions copies one of them into the
        // entity.
        initOptions();
    }

    @Override
    public <T> void getDataFail(T entity) {
        super.getDataFail(entity);
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);

        // Each row tap overwrites the stored goal, so the last tapped row wins.
        if(R.id.train06_firstContent == v.getId()){
            startClickAnima(train06FirstIcon);
            customInfoEntity.setFitGoal(btnCode0);
        }else if(R.id.train06_secondContent == v.getId()){
            startClickAnima(train06SecondIcon);
            customInfoEntity.setFitGoal(btnCode1);
        }else if(R.id.train06_thirdContent == v.getId()){
            startClickAnima(train06ThirdIcon);
            customInfoEntity.setFitGoal(btnCode2);
        }else if (R.id.train06_fourthContent == v.getId()){
            startClickAnima(train06FourthIcon);
            customInfoEntity.setFitGoal(btnCode3);
        }else if(R.id.train06_nextBtn == v.getId()){
            // The entity carries either the goal preselected by initOptions or the one from the
            // last tap.
            cMethods.jumpActivity(this,customInfoEntity,Train07TrainDifficultyActivity.class);
        }
    }

    // 选中动态
    private void startClickAnima(View trainClickIcon){
        // Offsets are target minus current window position. For example, focusIcon at y=400 and a
        // tapped icon at y=620 give a 220 px downward slide.
        focusIcon.getLocationInWindow(location);
        final int[] clickViewLocation = new int[2];
        trainClickIcon.getLocationInWindow(clickViewLocation);

        // A TranslateAnimation only moves what is drawn, not the view itself, so onAnimationEnd
        // commits the offset as a real translation.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, clickViewLocation[1]-location[1]);
        anim.setDuration(200);
        focusIcon.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Row listeners are detached for the 200 ms slide so a second tap cannot start an
                // overlapping animation on the shared location buffer; the next button stays
                // active.
                train06FirstContent.setOnClickListener(null);
                train06SecondContent.setOnClickListener(null);
                train06ThirdContent.setOnClickListener(null);
                train06FourthContent.setOnClickListener(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared first, then the same offset is added to the current
                // translation. In the example, translationY goes from 0 to 220. The X difference
                // is applied as well, although the animation itself moved only vertically.
                focusIcon.clearAnimation();
                ViewHelper.setTranslationX(focusIcon,ViewHelper.getTranslationX(focusIcon) + clickViewLocation[0] - location[0]);
                ViewHelper.setTranslationY(focusIcon,ViewHelper.getTranslationY(focusIcon) + clickViewLocation[1] - location[1]);
                // Fresh FitAction listeners restore tapping on all four rows.
                train06FirstContent.setOnClickListener(new FitAction(Train06FitGoalActivity.this));
                train06SecondContent.setOnClickListener(new FitAction(Train06FitGoalActivity.this));
                train06ThirdContent.setOnClickListener(new FitAction(Train06FitGoalActivity.this));
                train06FourthContent.setOnClickListener(new FitAction(Train06FitGoalActivity.this));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The tapped row's title comes first and the other three follow. Any id other than the
        // first three icons is treated as the fourth row.
        if(trainClickIcon.getId() == R.id.train06_firstIcon)
            cMethods.titleColorIsAnima(train06FirstTitle,train06SecondTitle,train06ThirdTitle,train06FourthTitle);
        else if(trainClickIcon.getId() == R.id.train06_secondIcon)
            cMethods.titleColorIsAnima(train06SecondTitle,train06FirstTitle,train06ThirdTitle, train06FourthTitle);
        else if (trainClickIcon.getId() == R.id.train06_thirdIcon)
            cMethods.titleColorIsAnima(train06ThirdTitle,train06FirstTitle,train06SecondTitle,train06FourthTitle);
        else cMethods.titleColorIsAnima(train06FourthTitle,train06FirstTitle,train06SecondTitle,train06ThirdTitle);

        // Same ordering rule, applied to the introduction texts.
        if(trainClickIcon.getId() == R.id.train06_firstIcon)
            cMethods.introShowOrHideAnima(train06FirstIntroduce,train06SecondIntroduce,train06ThirdIntroduce,train06FourthIntroduce);
        else if(trainClickIcon.getId() == R.id.train06_secondIcon)
            cMethods.introShowOrHideAnima(train06SecondIntroduce,train06FirstIntroduce,train06ThirdIntroduce,train06FourthIntroduce);
        else if (trainClickIcon.getId() == R.id.train06_thirdIcon)
            cMethods.introShowOrHideAnima(train06ThirdIntroduce,train06FirstIntroduce,train06SecondIntroduce,train06FourthIntroduce);
        else cMethods.introShowOrHideAnima(train06FourthIntroduce,train06FirstIntroduce,train06SecondIntroduce,train06ThirdIntroduce);
    }

    /**
     * Derives a default goal name from the fat range and sex, then selects the option whose name
     * equals it.
     */
    private void initOptions(){
        String goalName;
        String fat = customInfoEntity.getFat();
        // For example, fat "31%-40%" picks common_029 for either sex, while "20%-24%" with userSex
        // "0" picks common_028. Any other value, including null, falls to the last branch.
        if("25%-30%".equals(fat)||"31%-40%".equals(fat)){
            goalName = getString(R.string.common_029);
        }else if("10%-14%".equals(fat)){
            goalName = getString(R.string.model4_116);
        } else if("20%-24%".equals(fat)){
            goalName =  "0".equals(BaseApplication.userModel.userSex)?getString(R.string.common_028):getString(R.string.common_029);
        }else {
            goalName = "0".equals(BaseApplication.userModel.userSex)?getString(R.string.model4_116):getString(R.string.common_028);
        }

        // Matching is by exact name. If none of the first three rows match, the fourth is selected
        // even when goalName matches no option.
        if(BaseApplication.quReformer._customizedTargetArray.get(0).name.equals(goalName)){
            train06FirstIcon.setVisibility(View.VISIBLE);
            // The icon is made visible so it can be measured. initIconLocation later hides it
            // again and shows focusIcon in its place.
            initIconLocation(train06FirstIcon);
            train06FirstTitle.setTextColor(ContextCompat.getColor(this,R.color.color_dbb76a));
            train06FirstIntroduce.setVisibility(View.VISIBLE);
            customInfoEntity.setFitGoal(btnCode0);
        }else if(BaseApplication.quReformer._customizedTargetArray.get(1).name.equals(goalName)){
            train06SecondIcon.setVisibility(View.VISIBLE);
            initIconLocation(train06SecondIcon);
            train06SecondTitle.setTextColor(ContextCompat.getColor(this,R.color.color_dbb76a));
            train06SecondIntroduce.setVisibility(View.VISIBLE);
            customInfoEntity.setFitGoal(btnCode1);
        }else if(BaseApplication.quReformer._customizedTargetArray.get(2).name.equals(goalName)){
            train06ThirdIcon.setVisibility(View.VISIBLE);
            initIconLocation(train06ThirdIcon);
            train06ThirdTitle.setTextColor(ContextCompat.getColor(this,R.color.color_dbb76a));
            train06ThirdIntroduce.setVisibility(View.VISIBLE);
            customInfoEntity.setFitGoal(btnCode2);
        }else{
            train06FourthIcon.setVisibility(View.VISIBLE);
            initIconLocation(train06FourthIcon);
            train06FourthTitle.setTextColor(ContextCompat.getColor(this,R.color.color_dbb76a));
            train06FourthIntroduce.setVisibility(View.VISIBLE);
            customInfoEntity.setFitGoal(btnCode3);
        }

    }

    // 初始化focusIcon初始位置
    private void initIconLocation(final View view){
        // The 200 ms delay lets the view be laid out before its window position and height are
        // read.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.getLocationInWindow(location);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)focusIcon.getLayoutParams();
                // Every row's marker takes the first icon's height, whichever row is selected.
                params.height = train06FirstIcon.getHeight();
                focusIcon.setLayoutParams(params);
                // Window coordinates are applied directly as the view's X and Y within its parent.
                focusIcon.setX(location[0]);
                focusIcon.setY(location[1]);
                // All four per-row icons are hidden, leaving focusIcon as the only visible marker.
                train06FirstIcon.setVisibility(View.INVISIBLE);
                train06SecondIcon.setVisibility(View.INVISIBLE);
                train06ThirdIcon.setVisibility(View.INVISIBLE);
                train06FourthIcon.setVisibility(View.INVISIBLE);
                focusIcon.setVisibility(View.VISIBLE);
            }
        },200);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow finishes the screen with the same pageJumpAnim(this, 1)
        // transition used by the back key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the transition animation is applied afterwards.
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this,1);
    }

    @Subscribe
    public void onEventMainThread(String msg) {
        // Lets another screen close this one by posting this string; any other string is ignored.
        if ("finish.custom".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register in initView, so a destroyed activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
