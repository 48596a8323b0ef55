/*
 * Shows a single-choice picker of training body parts for a custom plan and forwards the choice to
 * Train10FitTimesActivity. initLayout fills eight selectable buttons, in four groups of one, two,
 * three and two, with names and group titles from FitApplication.quReformer._sportPartArray, and
 * keeps each part's code in a btnCode field. fitOnClick styles the clicked button as selected and
 * the other seven as unselected, tags the view with a statistics string, writes that code into
 * customInfoEntity and enables the next button, which passes the entity on. The activity registers
 * with EventBus in initLayout, unregisters in onDestroy, and finishes itself when the string event
 * "finish.custom" arrives.
 */
package com.lorvelix.fit.business.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 01 去部位驱动
 */
public class Train08PartsActivity extends BaseActivity
{
    /**
     * Guide header views: a large text, a small text and their container; the small text is bound
     * through the train10_GuideSmallText id.
     */
    @Bind(R.id.cust04parts_GuideText)
    CustomTextView cust04partsGuideText;
    @Bind(R.id.train10_GuideSmallText)
    CustomTextView train08GuideSmallText;
    @Bind(R.id.cust04parts_Guide)
    RelativeLayout cust04partsGuide;


    /**
     * Annotation text above the choices; initLayout sets it to the fit_ache string.
     */
    @Bind(R.id.cust04parts_TitleAnnotations)
    CustomTextView cust04partsTitleAnnotations;

    /**
     * The single button of the first group; unlike the later groups it has no RelativeLayout
     * wrapper and is clickable itself.
     */
    @Bind(R.id.cust04parts_firstbtn)
    CustomTextView cust04partsFirstbtn;
    @Bind(R.id.cust04parts_FirstbtnText)
    CustomTextView cust04partsFirstbtnText;

    /**
     * Second group: the RelativeLayout holds two clickable text buttons and a group title; only
     * the inner buttons get listeners, the layout itself never does.
     */
    @Bind(R.id.cust04parts_secondbtn)
    RelativeLayout cust04partsSecondbtn;
    @Bind(R.id.cust04parts_secondbtn1)
    CustomTextView cust04partsSecondbtn1;
    @Bind(R.id.cust04parts_secondbtn2)
    CustomTextView cust04partsSecondbtn2;
    @Bind(R.id.cust04parts_SecondbtnText)
    CustomTextView cust04partsSecondbtnText;

    /**
     * Third group with three clickable part buttons and a group title.
     */
    @Bind(R.id.cust04parts_thirdbtn)
    RelativeLayout cust04partsThirdbtn;
    @Bind(R.id.cust04parts_thirdbtn1)
    CustomTextView cust04partsThirdbtn1;
    @Bind(R.id.cust04parts_thirdbtn2)
    CustomTextView cust04partsThirdbtn2;
    @Bind(R.id.cust04parts_thirdbtn3)
    CustomTextView cust04partsThirdbtn3;
    @Bind(R.id.cust04parts_ThirdbtnText)
    CustomTextView cust04partsThirdbtnText;

    /**
     * Fourth group with two clickable part buttons and a group title.
     */
    @Bind(R.id.cust04parts_fourthbtn)
    RelativeLayout cust04partsFourthbtn;
    @Bind(R.id.cust04parts_fourthbtn1)
    CustomTextView cust04partsFourthbtn1;
    @Bind(R.id.cust04parts_fourthbtn2)
    CustomTextView cust04partsFourthbtn2;
    @Bind(R.id.cust04parts_FourthbtnText)
    CustomTextView cust04partsFourthbtnText;

    @Bind(R.id.cust04parts_BtnContainer)
    RelativeLayout cust04partsBtnContainer;
    /**
     * Hint text above the next button, and the next button itself, which stays disabled until a
     * part has been chosen.
     */
    @Bind(R.id.cust04parts_AboveNextStepText)
    CustomTextView cust04partsAboveNextStepText;
    @Bind(R.id.cust04parts_NextBtn)
    CustomTextView cust04partsNextBtn;


    /**
     * Plan data read from the incoming intent, updated with the chosen part, and handed to the
     * next activity.
     */
    private TrainCustomInfoEntity customInfoEntity;
    /**
     * Part codes captured in initLayout, named by group and position: btnCode21 is the first part
     * of the second group, btnCode33 the third part of the third group.
     */
    private String btnCode1;
    private String btnCode21;
    private String btnCode22;
    private String btnCode31;
    private String btnCode32;
    private String btnCode33;
    private String btnCode41;
    private String btnCode42;
    /**
     * Looked up by id rather than through ButterKnife and installed as the support action bar, so
     * action-bar items such as home are dispatched to onOptionsItemSelected.
     */
    CustomToolBar toolbar;
    @Override public void initLayout(Bundle savedInstanceState)
    {
        // The content view must be set before ButterKnife.bind and findViewById, because both look
        // views up in it.
        setContentView(R.layout.train08parts);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy; without this registration
        // onEventMainThread never receives the finish event.
        EventBus.getDefault().register(this);
        toolbar = (CustomToolBar)findViewById(R.id.cust04parts_TitleBar);
        toolbar.setNavIcon(-1);/* 设置轴泳衣栏左侧图标如果不需要可以不设置*/
        toolbar.setAppTitle(R.string.no_anything);/* 设置 Toolbar 标题*/
        setSupportActionBar(toolbar);

        // The eight part buttons and the next button each receive a new FitAction; the group
        // layouts and title texts get no listener.
        cust04partsFirstbtn.setOnClickListener(new FitAction(this));
        cust04partsSecondbtn1.setOnClickListener(new FitAction(this));
        cust04partsSecondbtn2.setOnClickListener(new FitAction(this));
        cust04partsThirdbtn1.setOnClickListener(new FitAction(this));
        cust04partsThirdbtn2.setOnClickListener(new FitAction(this));
        cust04partsThirdbtn3.setOnClickListener(new FitAction(this));
        cust04partsFourthbtn1.setOnClickListener(new FitAction(this));
        cust04partsFourthbtn2.setOnClickListener(new FitAction(this));
        cust04partsNextBtn.setOnClickListener(new FitAction(this));
        // Starts disabled; fitOnClick later enables it and changes its background color.
        cust04partsNextBtn.setEnabled(false);
        //接收传递过来的信息
        // 此项不能为空，可能是其他页面销毁，导致这个对象为空
        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("customInfoEntity");
        // Falls back to an empty entity when the extra is missing, so setParts and the later
        // putSerializable never work on null.
        customInfoEntity = customInfoEntity == null?new TrainCustomInfoEntity():customInfoEntity;
        cust04partsGuideText.setText("下周");
        train08GuideSmallText.setText("定制");
        cust04partsTitleAnnotations.setText(R.string.fit_ache);

        // Assumes _sportPartArray has at least four groups holding at least one, two, three and
        // two parts; a shorter list makes these get calls fail before the screen finishes setting
        // up. Each button shows a part name, each group text shows the group's mainName, and each
        // code is kept for the click handler.
        cust04partsFirstbtn.setText(FitApplication.quReformer._sportPartArray.get(0).listPart.get(0).name);
        cust04partsFirstbtnText.setText(FitApplication.quReformer._sportPartArray.get(0).mainName);
        btnCode1 = FitApplication.quReformer._sportPartArray.get(0).listPart.get(0).code;

        cust04partsSecondbtn1.setText(FitApplication.quReformer._sportPartArray.get(1).listPart.get(0).name);
        cust04partsSecondbtn2.setText(FitApplication.quReformer._sportPartArray.get(1).listPart.get(1).name);
        cust04partsSecondbtnText.setText(FitApplication.quReformer._sportPartArray.get(1).mainName);
        btnCode21 = FitApplication.quReformer._sportPartArray.get(1).listPart.get(0).code;
        btnCode22 = FitApplication.quReformer._sportPartArray.get(1).listPart.get(1).code;

        cust04partsThirdbtn1.setText(FitApplication.quReformer._sportPartArray.get(2).listPart.get(0).name);
        cust04partsThirdbtn2.setText(FitApplication.quReformer._sportPartArray.get(2).listPart.get(1).name);
        cust04partsThirdbtn3.setText(FitApplication.quReformer._sportPartArray.get(2).listPart.get(2).name);
        cust04partsThirdbtnText.setText(FitApplication.quReformer._sportPartArray.get(2).mainName);
        btnCode31 = FitApplication.quReformer._sportPartArray.get(2).listPart.get(0).code;
        btnCode32 = FitApplication.quReformer._sportPartArray.get(2).listPart.get(1).code;
        btnCode33 = FitApplication.quReformer._sportPartArray.get(2).listPart.get(2).code;

        cust04partsFourthbtn1.setText(FitApplication.quReformer._sportPartArray.get(3).listPart.get(0).name);
        cust04partsFourthbtn2.setText(FitApplication.quReformer._sportPartArray.get(3).listPart.get(1).name);
        cust04partsFourthbtnText.setText(FitApplication.quReformer._sportPartArray.get(3).mainName);
        btnCode41 = FitApplication.quReformer._sportPartArray.get(3).listPart.get(0).code;
        btnCode42 = FitApplication.quReformer._sportPartArray.get(3).listPart.get(1).code;

        cust04partsAboveNextStepText.setText(R.string.adjust_option_weekly);
    }

    /**
     * Only delegates to BaseActivity; this screen adds no handling of its own for failed data.
     */
    @Override public <T> void getDataFail(T errMsg)
    {
        super.getDataFail(errMsg);
    }

    /**
     * Only one part code is kept: each selection overwrites the parts of customInfoEntity, so the
     * last click wins. All nine cases share the tail below, so any click recolors and enables the
     * next button.
     */
    @Override public void fitOnClick(View v)
    {
        super.fitOnClick(v);
        switch (v.getId())
        {
        case R.id.cust04parts_firstbtn:
            // recordSelectedStates takes the clicked button first and all seven others after it;
            // leaving one out would let two buttons look selected at once.
            recordSelectedStates(cust04partsFirstbtn, cust04partsSecondbtn1, cust04partsSecondbtn2, cust04partsThirdbtn1, cust04partsThirdbtn2, cust04partsThirdbtn3, cust04partsFourthbtn1, cust04partsFourthbtn2);

            // The tag joins the group's statistics label with the chosen code, and is set only
            // after super.fitOnClick(v) has already run for this click.
            v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_9_button1), btnCode1));
            customInfoEntity.setParts(btnCode1);
            break;
        case R.id.cust04parts_secondbtn1:
            recordSelectedStates(cust04partsSecondbtn1, cust04partsFirstbtn, cust04partsSecondbtn2, cust04partsThirdbtn1, cust04partsThirdbtn2, cust04partsThirdbtn3, cust04partsFourthbtn1, cust04partsFourthbtn2);

            // Both second-group buttons share the stats_a1_9_button2 label and differ only by
            // code; the third and fourth groups follow the same pattern with button3 and button4.
            v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_9_button2), btnCode21));
            customInfoEntity.setParts(btnCode21);
            break;
        case R.id.cust04parts_secondbtn2:
            recordSelectedStates(cust04partsSecondbtn2, cust04partsFirstbtn, cust04partsSecondbtn1, cust04partsThirdbtn1, cust04partsThirdbtn2, cust04partsThirdbtn3, cust04partsFourthbtn1, cust04partsFourthbtn2);

            v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_9_button2), btnCode22));
            customInfoEntity.setParts(btnCode22);
            break;
        case R.id.cust04parts_thirdbtn1:
            recordSelectedStates(cust04partsThirdbtn1, cust04partsFirstbtn, cust04partsSecondbtn1, cust04partsSecondbtn2, cust04partsThirdbtn2, cust04partsThirdbtn3, cust04partsFourthbtn1, cust04partsFourthbtn2);

            v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_9_button3), btnCode31));
            customInfoEntity.setParts(btnCode31);
            break;
        case R.id.cust04parts_thirdbtn2:
            recordSelectedStates(cust04partsThirdbtn2, cust04partsFirstbtn, cust04partsSecondbtn1, cust04partsSecondbtn2, cust04partsThirdbtn1, cust04partsThirdbtn3, cust04partsFourthbtn1, cust04partsFourthbtn2);

            v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_9_button3), btnCode32));
            customInfoEntity.setParts(btnCode32);
            break;
        case R.id.cust04parts_thirdbtn3:
            recordSelectedStates(cust04partsThirdbtn3, cust04partsFirstbtn, cust04partsSecondbtn1, cust04partsSecondbtn2, cust04partsThirdbtn1, cust04partsThirdbtn2, cust04partsFourthbtn1, cust04partsFourthbtn2);

            v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_9_button3), btnCode33));
            customInfoEntity.setParts(btnCode33);
            break;
        case R.id.cust04parts_fourthbtn1:
            recordSelectedStates(cust04partsFourthbtn1, cust04partsFirstbtn, cust04partsSecondbtn1, cust04partsSecondbtn2, cust04partsThirdbtn1, cust04partsThirdbtn2, cust04partsThirdbtn3, cust04partsFourthbtn2);

            v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_9_button4), btnCode41));
            customInfoEntity.setParts(btnCode41);
            break;
        case R.id.cust04parts_fourthbtn2:
            recordSelectedStates(cust04partsFourthbtn2, cust04partsFirstbtn, cust04partsSecondbtn1, cust04partsSecondbtn2, cust04partsThirdbtn1, cust04partsThirdbtn2, cust04partsThirdbtn3, cust04partsFourthbtn1);

            v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_9_button4), btnCode42));
            customInfoEntity.setParts(btnCode42);
            break;
        // No selection check is needed here: the button starts disabled, and the only other views
        // with listeners are part buttons, so a part has been chosen before it can be clicked.
        case R.id.cust04parts_NextBtn:
            jumpActivity();
            break;
        }
        // Runs for every case, including cust04parts_NextBtn after jumpActivity has already
        // started the next screen.
        cust04partsNextBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_act_name));
        cust04partsNextBtn.setEnabled(true);
    }

    /**
     * Serializes customInfoEntity into the extras under the key customInfoEntity, the same key
     * initLayout reads from this activity's own intent. The forward transition calls pageJumpAnim
     * with 0, while the backward paths in this class pass 1.
     */
    public void jumpActivity()
    {
        Intent intent = new Intent(Train08PartsActivity.this, Train10FitTimesActivity.class);
        //创建Bundle 传递的参数
        Bundle bundle = new Bundle();
        bundle.putSerializable("customInfoEntity",customInfoEntity);
        intent.putExtras(bundle);
        startActivity(intent);
        AnimationUtil.pageJumpAnim(this, 0);
    }

    /**
     * Selection styling for the eight part buttons: tv1 gets the selected background and white
     * text, tv2 to tv8 get the unselected background and custombtntextcolor. For example, clicking
     * cust04parts_thirdbtn2 passes thirdbtn2 first, so it turns white on the selected background
     * while firstbtn, both second-group buttons, the other two third-group buttons and both
     * fourth-group buttons revert.
     */
    private void recordSelectedStates(CustomTextView tv1, CustomTextView tv2, CustomTextView tv3, CustomTextView tv4, CustomTextView tv5, CustomTextView tv6, CustomTextView tv7, CustomTextView tv8)
    {
        tv1.setBackgroundResource(R.drawable.traincustom_selected_roundbtn);
        tv2.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        tv3.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        tv4.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        tv5.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        tv6.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        tv7.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        tv8.setBackgroundResource(R.drawable.traincustom_selectroundbtn);

        tv1.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv2.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        tv3.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        tv4.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        tv5.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        tv6.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        tv7.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        tv8.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
    }

    /**
     * The home item finishes with pageJumpAnim 1 and then still falls through to the base
     * implementation, whose return value is passed on; any other item goes straight to the base.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        case android.R.id.home:
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    //点击手机返回健
    @Override public void onBackPressed()
    {
        // Uses the same backward animation as the home item, applied after the default back
        // handling.
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    /**
     * Binds once the base onCreate has returned; initLayout also binds, right after setting the
     * content view.
     */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Receives String events posted on EventBus; only "finish.custom" closes this screen, and any
     * other string is ignored.
     */
    @Subscribe public void onEventMainThread(String event)
    {
        if("finish.custom".equals(event))
            finish();
    }

    /**
     * Unregisters before super.onDestroy, balancing the register call in initLayout so EventBus no
     * longer holds this activity.
     */
    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
