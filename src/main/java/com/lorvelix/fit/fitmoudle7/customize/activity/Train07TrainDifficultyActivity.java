/*
 * Shows a page with three options whose titles and codes come from
 * BaseApplication.quReformer._customizedDifficultArray, and records the chosen option's code in a
 * TrainCustomInfoEntity taken from the launching intent. initLayout builds the views, fills the
 * three options for the current fit goal, then preselects one from the user's fitBase. Each option
 * click moves a shared focus frame over that option's icon and stores its code; the next button
 * passes the entity to one of three follow-up activities, chosen by fit goal and expCus. An
 * EventBus string event can close the page, and the subscription is dropped in onDestroy.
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
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomizeCommonMethods;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 定制训练07--训练难度 页面
 */
public class Train07TrainDifficultyActivity extends BaseActivity {

    private CustomToolBar toolbar;
    private View train07FirstIcon;
    private TextView train07FirstTitle;
    private TextView train07FirstIntroduce;
    private LinearLayout train07FirstContent;
    private View train07SecondIcon;
    private TextView train07SecondTitle;
    private TextView train07SecondIntroduce;
    private LinearLayout train07SecondContent;
    private View train07ThirdIcon;
    private TextView train07ThirdTitle;
    private TextView train07ThirdIntroduce;
    private LinearLayout train07ThirdContent;
    private CustomTextView train07NextBtn;
    /**
     * Frame moved over the selected option's icon; initIconLocation places it and startClickAnima
     * moves it.
     */
    private View trainFouceIcon;
    //各难度按钮对应code
    private String btnCode0,btnCode1,btnCode2;
    //页面跳转公用方法
    private CustomizeCommonMethods cMethods = null;
    //保存自定义信息对象参数
    private TrainCustomInfoEntity customInfoEntity;
    //动画时间毫秒
    private int animaDuration = 200;
    //焦点框出 分别位置
    private int[] location = new int[2];

    /**
     * Order matters here: initView must bind the views before the texts are set, and the btnCode
     * fields must be filled before initOptions stores one of them as the default choice.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train07traindifficutly);
        this.initView();
        applyImmersive(true, toolbar);
        this.customInfoEntity = ((TrainCustomInfoEntity) this.getIntent().getSerializableExtra("custom_info_entity"));
        // With no extra in the intent a fresh entity is used, so the setters called from
        // initOptions and fitOnClick always have an object to write to.
        this.customInfoEntity = this.customInfoEntity == null ? new TrainCustomInfoEntity() : this.customInfoEntity;
        String fitGoal = null;
        // The entity's own goal wins; when StringUtils.isNull reports it unset, the logged-in
        // user's fitGoal is used to pick each option's introduction text.
        if(StringUtils.isNull(customInfoEntity.getFitGoal())) {
            fitGoal = BaseApplication.userModel.fitGoal;
        }else{
            fitGoal = customInfoEntity.getFitGoal();
        }
        // Options are read by index 0, 1 and 2, so _customizedDifficultArray must hold at least
        // three entries or get throws.
        train07FirstTitle.setText(BaseApplication.quReformer._customizedDifficultArray.get(0).name);
        train07FirstIntroduce.setText(BaseApplication.quReformer.getDifficultcomment(fitGoal, 0));
        btnCode0 = BaseApplication.quReformer._customizedDifficultArray.get(0).code;
        train07SecondTitle.setText(BaseApplication.quReformer._customizedDifficultArray.get(1).name);
        train07SecondIntroduce.setText(BaseApplication.quReformer.getDifficultcomment(fitGoal, 1));
        btnCode1 =  BaseApplication.quReformer._customizedDifficultArray.get(1).code;
        train07ThirdTitle.setText(BaseApplication.quReformer._customizedDifficultArray.get(2).name);
        train07ThirdIntroduce.setText(BaseApplication.quReformer.getDifficultcomment(fitGoal, 2));
        btnCode2 = BaseApplication.quReformer._customizedDifficultArray.get(2).code;
        this.initOptions();
    }

    /**
     * Binds every view, subscribes to EventBus and sets up the toolbar. The subscription made here
     * is the one undone in onDestroy.
     */
    private void initView() {
        cMethods = new CustomizeCommonMethods("0");
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        train07FirstIcon = findViewById(R.id.train07_firstIcon);
        train07FirstTitle = (TextView) findViewById(R.id.train07_firstTitle);
        train07FirstIntroduce = (TextView) findViewById(R.id.train07_firstIntroduce);
        train07FirstContent = (LinearLayout) findViewById(R.id.train07_firstContent);
        train07SecondIcon = findViewById(R.id.train07_secondIcon);
        train07SecondTitle = (TextView) findViewById(R.id.train07_secondTitle);
        train07SecondIntroduce = (TextView) findViewById(R.id.train07_secondIntroduce);
        train07SecondContent = (LinearLayout) findViewById(R.id.train07_secondContent);
        train07ThirdIcon = findViewById(R.id.train07_thirdIcon);
        train07ThirdTitle = (TextView) findViewById(R.id.train07_thirdTitle);
        train07ThirdIntroduce = (TextView) findViewById(R.id.train07_thirdIntroduce);
        train07ThirdContent = (LinearLayout) findViewById(R.id.train07_thirdContent);
        trainFouceIcon = findViewById(R.id.train_fouceIcon);
        train07NextBtn = (CustomTextView) findViewById(R.id.train07_NextBtn);
        // Registered once per activity instance; a second register of the same subscriber would
        // make EventBus throw, so initView must run only once.
        EventBus.getDefault().register(this);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(getString(R.string.model7_079));
        toolbar.setBackgroundResource(R.color.white);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        this.setSupportActionBar(toolbar);
        // Only the three option rows and the next button get listeners; startClickAnima removes
        // and reattaches the row listeners around each animation.
        train07FirstContent.setOnClickListener(new FitAction(this));
        train07SecondContent.setOnClickListener(new FitAction(this));
        train07ThirdContent.setOnClickListener(new FitAction(this));
        train07NextBtn.setOnClickListener(new FitAction(this));
    }

    @Override
    public  <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
    }

    /**
     * Branches on the clicked view's id. An option row moves the focus frame and overwrites the
     * chosen code, so the last row tapped before next is the one saved.
     */
    @Override
    public void fitOnClick(View view) {
        super.fitOnClick(view);
        if (R.id.train07_firstContent == view.getId()) {
            startClickAnima(train07FirstIcon);
            customInfoEntity.setTriandifficult(btnCode0);
        } else if (R.id.train07_secondContent == view.getId()) {
            startClickAnima(train07SecondIcon);
            customInfoEntity.setTriandifficult(btnCode1);
        } else if (R.id.train07_thirdContent == view.getId()) {
            startClickAnima(train07ThirdIcon);
            customInfoEntity.setTriandifficult(btnCode2);
        }else if(R.id.train07_NextBtn == view.getId()){

            // Goal "9" skips the parts page: parts is fixed to the first code of the first entry
            // in _sportPartArray, and expCus then picks the next page.
            if ("9".equals(customInfoEntity.getFitGoal())) {
                customInfoEntity.setParts(BaseApplication.quReformer._sportPartArray.get(0).listPart.get(0).code);
                // With expCus "0" the start time is set to today with start time code "0", and the
                // start-time page is skipped for Train10FitTimesActivity.
                if("0".equals(customInfoEntity.getExpCus()))
                {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    // Builds the date text without zero padding, so month 3 and day 5 give
                    // "...-3-5"; parsing with the yyyy-MM-dd pattern and formatting it again
                    // yields the padded form "...-03-05" that setStartTime receives.
                    String todayText = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                    Date day = null;
                    try {
                        day = formatter.parse(todayText);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    customInfoEntity.setStartTime(formatter.format(day));
                    customInfoEntity.setStartTimeCode("0");
                    cMethods.jumpActivity(Train07TrainDifficultyActivity.this, customInfoEntity, Train10FitTimesActivity.class);
                }else{
                    cMethods.jumpActivity(Train07TrainDifficultyActivity.this, customInfoEntity, Train12StartTimeActivity.class);
                }
            }else {
                // Any goal other than "9", including a null goal on the entity, goes to the parts
                // page.
                cMethods.jumpActivity(Train07TrainDifficultyActivity.this, customInfoEntity, Train08PartsActivity.class);
            }
        }
    }

    /**
     * 按钮选中焦点框动画
     * @param trainClickIcon 点击按钮ICON
     */
    private void startClickAnima(final View trainClickIcon) {
        // Window coordinates of the focus frame and the clicked icon are both read now, so the
        // offset reflects where the frame sits after earlier moves. For example, frame at y 300
        // and icon at y 500 give a 200 pixel downward slide over 200 ms.
        trainFouceIcon.getLocationInWindow(this.location);
        final int[] iconLocation = new int[2];
        trainClickIcon.getLocationInWindow(iconLocation);
        // Only the vertical offset is animated; a horizontal difference is applied at once when
        // the animation ends.
        TranslateAnimation mAnimation = new TranslateAnimation(0, 0,
                0, iconLocation[1] - this.location[1]);
        mAnimation.setDuration(this.animaDuration);
        trainFouceIcon.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Row clicks are dropped while the frame moves, so a second tap cannot start
                // another slide from a half-finished position.
                train07FirstContent.setOnClickListener(null);
                train07SecondContent.setOnClickListener(null);
                train07ThirdContent.setOnClickListener(null);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The TranslateAnimation changes only how the frame is drawn, so after clearing it
                // the same offset is added to the real translation to keep the frame over the
                // icon. In the example above, translationY grows by 200.
                trainFouceIcon.clearAnimation();
                // Reads the shared location array, which holds the focus frame position measured
                // when this animation started.
                ViewHelper.setTranslationX(trainFouceIcon, ViewHelper.getTranslationX(trainFouceIcon) + iconLocation[0] - location[0]);
                ViewHelper.setTranslationY(trainFouceIcon, ViewHelper.getTranslationY(trainFouceIcon) + iconLocation[1] - location[1]);
                // New listeners are attached again, which restores the row clicks removed in
                // onAnimationStart.
                train07FirstContent.setOnClickListener(new FitAction(Train07TrainDifficultyActivity.this));
                train07SecondContent.setOnClickListener(new FitAction(Train07TrainDifficultyActivity.this));
                train07ThirdContent.setOnClickListener(new FitAction(Train07TrainDifficultyActivity.this));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //TITLE选中文字颜色动画
        if (trainClickIcon.getId() == R.id.train07_firstIcon) {
            cMethods.titleColorIsAnima(train07FirstTitle, train07SecondTitle, train07ThirdTitle);
        } else if (trainClickIcon.getId() == R.id.train07_secondIcon) {
            cMethods.titleColorIsAnima(train07SecondTitle, train07FirstTitle, train07ThirdTitle);
        } else {
            cMethods.titleColorIsAnima(train07ThirdTitle, train07FirstTitle, train07SecondTitle);
        }
        //内容选中收缩效果
        if (trainClickIcon.getId() == R.id.train07_firstIcon) {
            cMethods.introShowOrHideAnima(train07FirstIntroduce, train07SecondIntroduce, train07ThirdIntroduce);
        } else if (trainClickIcon.getId() == R.id.train07_secondIcon) {
            cMethods.introShowOrHideAnima(train07SecondIntroduce, train07FirstIntroduce, train07ThirdIntroduce);
        } else {
            cMethods.introShowOrHideAnima(train07ThirdIntroduce, train07FirstIntroduce, train07SecondIntroduce);
        }
    }

    /**
     * 初始化默认选项
     */
    private void initOptions() {
        // The default option follows the user's fitBase: a name match with target 0 picks the
        // first option, with target 1 the second, and anything else, including no match, picks the
        // third.
        if ((BaseApplication.quReformer._customizedTargetArray.get(0).name).equals(BaseApplication.quReformer.getCustomizedTargetName(BaseApplication.userModel.fitBase))) {
            //初始化ICON位置
            this.initIconLocation(train07FirstIcon);
            //title选中效果
            train07FirstTitle.setTextColor(ContextCompat.getColor(this, R.color.color_dbb76a));
            //内容展开
            train07FirstIntroduce.setVisibility(View.VISIBLE);
            //选择的code
            customInfoEntity.setTriandifficult(btnCode0);
        }else if ((BaseApplication.quReformer._customizedTargetArray.get(1).name).equals(BaseApplication.quReformer.getCustomizedTargetName(BaseApplication.userModel.fitBase))) {
            this.initIconLocation(train07SecondIcon);
            train07SecondTitle.setTextColor(ContextCompat.getColor(this, R.color.color_dbb76a));
            train07SecondIntroduce.setVisibility(View.VISIBLE);
            customInfoEntity.setTriandifficult(btnCode1);
        }else {
            this.initIconLocation(train07ThirdIcon);
            train07ThirdTitle.setTextColor(ContextCompat.getColor(this, R.color.color_dbb76a));
            train07ThirdIntroduce.setVisibility(View.VISIBLE);
            customInfoEntity.setTriandifficult(btnCode2);
        }
    }

    /**
     * 初始化ICON位置信息
     */
    private void initIconLocation(final View view) {
        // Posted to the view so it runs after layout, when getLocationInWindow and getHeight give
        // real values instead of zero.
        view.post(new Runnable() {
            public void run() {
                // Writes into the shared location array that startClickAnima also uses;
                // startClickAnima measures it again before each move, so the value left here is
                // not relied on later.
                view.getLocationInWindow(location);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) trainFouceIcon.getLayoutParams();
                // The frame's height always copies the first icon's height, whichever option is
                // preselected.
                params.height = train07FirstIcon.getHeight();
                trainFouceIcon.setLayoutParams(params);
                // setX and setY take coordinates relative to the parent, while the values come
                // from window coordinates, so the two line up only where the parent starts at the
                // window origin.
                trainFouceIcon.setX(location[0]);
                trainFouceIcon.setY(location[1]);
            }
        });
    }

    /**
     * 头部返回按钮事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the page with the same exit animation as the system back
        // key, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 系统返回键事件
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Subscribe
    public void onEventMainThread(String event){
        // Any other string posted on the bus is ignored.
        if("finish.custom".equals(event))
            this.finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribed before super.onDestroy so a finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
