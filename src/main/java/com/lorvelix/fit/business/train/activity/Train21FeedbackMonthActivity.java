/*
 * Shows a screen where the user picks one of three follow-up options after a training phase, then
 * moves to the page that option leads to. initLayout binds the views, registers with EventBus,
 * reads the goal and difficulty names from the launching intent into the option descriptions, and
 * disables the next button. Each option click restyles the three options through
 * recordSelectedStates, stores a target activity class and a feedback code on the shared
 * TrainCustomInfoEntity, and enables the next button. A click on next calls jumpActivity, which
 * starts the stored class and passes the entity along. A "finish.custom" string posted on EventBus
 * closes the screen.
 */
package com.lorvelix.fit.business.train.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train06FitGoalActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train07TrainDifficultyActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train20FeedbackAcheActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Train21FeedbackMonthActivity extends BaseActivity
{
    @Bind(R.id.cust10febackmonth_GuideText)
    CustomTextView cust10febackmonthGuideText;//定制引导语
    @Bind(R.id.cust10febackmonth_Guide)
    RelativeLayout cust10febackmonthGuide;//定制引导View
    @Bind(R.id.cust10febackmonth_TitleAnnotations)
    CustomTextView cust10febackmonthTitleAnnotations;//标题副标题
    @Bind(R.id.cust10febackmonth_firstbtn)
    CustomTextView cust10febackmonthFirstbtn;//1号按钮
    @Bind(R.id.cust10febackmonth_FirstbtnText)
    CustomTextView cust10febackmonthFirstbtnText;//1号按钮说明
    @Bind(R.id.cust10febackmonth_secondbtn)
    CustomTextView cust10febackmonthSecondbtn;//2号按钮
    @Bind(R.id.cust10febackmonth_SecondbtnText)
    CustomTextView cust10febackmonthSecondbtnText;//2号按钮说明
    @Bind(R.id.cust10febackmonth_thirdbtn)
    CustomTextView cust10febackmonthThirdbtn;//3号按钮
    @Bind(R.id.cust10febackmonth_ThirdbtnText)
    CustomTextView cust10febackmonthThirdbtnText;//3号按钮说明
    @Bind(R.id.cust10febackmonth_BtnContainer)
    RelativeLayout cust10febackmonthBtnContainer;//按钮容器
    @Bind(R.id.cust10febackmonth_AboveNextStepText)
    CustomTextView cust10febackmonthAboveNextStepText;//“下一步”提示语
    @Bind(R.id.cust10febackmonth_NextBtn)
    CustomTextView cust10febackmonthNextBtn;//“下一步”按钮
    CustomToolBar toolbar;//自定义标题栏
    /**
     * Always non-null once initLayout has run; the option clicks write their feedback code into
     * it, and jumpActivity sends it on as a Serializable extra.
     */
    private TrainCustomInfoEntity customInfoEntity;
    /**
     * Stays null until one of the three options is clicked, which is why jumpActivity checks it
     * before building an intent.
     */
    private Class<?> jumpClassActivity;
    /**
     * Read from the intent's "targetCode" extra and forwarded as "fit_goal" only when the
     * difficulty page is the target.
     */
    String targetCode;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // The content view has to be set before ButterKnife.bind, because binding looks up every
        // @Bind id in that layout and fails on any id it cannot find.
        setContentView(R.layout.train21feedbackmonth);
        ButterKnife.bind(this);
        //注册EventBus事件
        EventBus.getDefault().register(this);
        //设置顶部toolbar
        toolbar = (CustomToolBar)findViewById(R.id.cust10febackmonth_TitleBar);
        // The -1 and the no_anything title string are passed unchanged to CustomToolBar;
        // setSupportActionBar then routes the toolbar's home button to onOptionsItemSelected.
        toolbar.setNavIcon(-1);
        toolbar.setAppTitle(R.string.no_anything);
        setSupportActionBar(toolbar);
        //按钮点击事件
        cust10febackmonthFirstbtn.setOnClickListener(new FitAction(this));
        cust10febackmonthSecondbtn.setOnClickListener(new FitAction(this));
        cust10febackmonthThirdbtn.setOnClickListener(new FitAction(this));
        // All four clickable views get their own FitAction for this activity; fitOnClick switches
        // on the ids of exactly these four views.
        cust10febackmonthNextBtn.setOnClickListener(new FitAction(this));
        //初始化时禁用“下一步”按钮
        cust10febackmonthNextBtn.setEnabled(false);
        //整体数据传递
        Intent intent = getIntent();
        // On first layout the field is still null, so this always creates a fresh entity here; the
        // ternary only keeps an entity that already exists.
        customInfoEntity = customInfoEntity == null ? new TrainCustomInfoEntity() : customInfoEntity;
        // getStringExtra returns null for a missing key; targetName and difficultName are then
        // concatenated as the text "null" in the descriptions below.
        targetCode = intent.getStringExtra("targetCode");
        String targetName = intent.getStringExtra("targetName");
        String difficultCode = intent.getStringExtra("difficultCode");
        String difficultName = intent.getStringExtra("difficultName");
        //问题一的说明
        cust10febackmonthFirstbtnText.setText("满意前一阶段的训练状况，继续维持并巩固自己的\n训练成果，直接开启下一阶段训练");

        //问题二显示当前的训练难度
        cust10febackmonthSecondbtnText.setText(String.valueOf("你当前的训练难度是“" + difficultName + "”，感觉训练课程太\n简单或太难，建议调整"));

        //问题三根据目标给出相应的提示语
        cust10febackmonthThirdbtnText.setText(String.valueOf("你当前的健身目标是“" + targetName + "”，感觉目前的健身目标已\n不适合自己当前的状态，建议调整"));
    }
    /**
     * Any click first updates the selection state, then falls through to the lines after the
     * switch, so the next button gets its active color and becomes enabled even when next itself
     * was the view clicked.
     */
    @Override
    public void fitOnClick(View view) {
        super.fitOnClick(view);
        switch (view.getId())
        {
            //满意训练情况，直接开启下一阶段训练
            case R.id.cust10febackmonth_firstbtn:
                // The clicked button goes in as the first argument because recordSelectedStates
                // highlights its first button and shows its fourth text; the two other buttons and
                // texts follow in any order.
                recordSelectedStates(cust10febackmonthFirstbtn,cust10febackmonthSecondbtn,cust10febackmonthThirdbtn,cust10febackmonthFirstbtnText,cust10febackmonthSecondbtnText,cust10febackmonthThirdbtnText);
                this.jumpClassActivity = Train20FeedbackAcheActivity.class;
                customInfoEntity.setFeedbackMonthBtnCode("4n0");
                break;
            //训练难度需要调整
            case R.id.cust10febackmonth_secondbtn:
                // Here the second button leads, so it gets the selected background and its
                // description stays visible while the first and third are hidden.
                recordSelectedStates(cust10febackmonthSecondbtn,cust10febackmonthThirdbtn,cust10febackmonthFirstbtn,cust10febackmonthSecondbtnText,cust10febackmonthFirstbtnText,cust10febackmonthThirdbtnText);
                this.jumpClassActivity = Train07TrainDifficultyActivity.class;
                customInfoEntity.setFeedbackMonthBtnCode("4n1");
                break;
            //健身目标需要调整
            case R.id.cust10febackmonth_thirdbtn:
                recordSelectedStates(cust10febackmonthThirdbtn,cust10febackmonthFirstbtn,cust10febackmonthSecondbtn,cust10febackmonthThirdbtnText,cust10febackmonthFirstbtnText,cust10febackmonthSecondbtnText);
                this.jumpClassActivity = Train06FitGoalActivity.class;
                customInfoEntity.setFeedbackMonthBtnCode("4n2");
                break;
            //点击“下一步”，跳转页面
            case R.id.cust10febackmonth_NextBtn:
                // The next button only becomes enabled after an option click has set
                // jumpClassActivity, so this call normally has a target to start.
                jumpActivity();


                break;
        }
        //“按钮”变色
        cust10febackmonthNextBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_act_name));
        cust10febackmonthNextBtn.setEnabled(true);
    }

    /**
     * The first button gets the selected drawable and white text and the first text is shown; the
     * second and third buttons get the unselected drawable and custombtntextcolor, and their texts
     * become INVISIBLE. For example, a click on the third option passes third, first, second, so
     * only the third description stays on screen.
     */
    private void recordSelectedStates(CustomTextView otherFirstBtn, CustomTextView otherSecondBtn, CustomTextView otherThirdBtn,
                                      CustomTextView firstText, CustomTextView secondText, CustomTextView thirdText)
    {
        //选中变色按钮背景
        otherFirstBtn.setBackgroundResource(R.drawable.traincustom_selected_roundbtn);
        otherSecondBtn.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        otherThirdBtn.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        otherFirstBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
        otherSecondBtn.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        otherThirdBtn.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        //显示选中的问题说明
        firstText.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps each hidden description's space, so the layout does not
        // shift between choices.
        secondText.setVisibility(View.INVISIBLE);
        thirdText.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing when no option has been chosen; otherwise it starts the chosen page and passes
     * the entity, which carries the feedback code set by the last option click.
     */
    public void jumpActivity() {
        if (this.jumpClassActivity != null) {
            Intent i = new Intent(this, this.jumpClassActivity);
            // Only the difficulty page receives the goal code; the fit goal and feedback ache
            // pages get just the entity.
            if (this.jumpClassActivity == Train07TrainDifficultyActivity.class) {
                i.putExtra("fit_goal", targetCode);
            }
            Bundle bundle = new Bundle();
            // The entity travels as a Serializable under "custom_info_entity", so the next page
            // gets its own copy, and later changes on this screen do not reach it.
            bundle.putSerializable("custom_info_entity", customInfoEntity);
            i.putExtras(bundle);
            startActivity(i);
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    //响应标题栏返回键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item is handled; the super result is returned for every item,
        // including home after finish has been called.
        switch(item.getItemId())
        {
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this,1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Forward jumps pass 0 to pageJumpAnim, and the close paths here and in
        // onOptionsItemSelected pass 1.
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this,1);
    }
    //接受EventBus事件的方法，该方法中有一个String参数，说明接受的数据类型是String类型
    @Subscribe
    public void onEventMainThread(String event) {
        // Any other string posted on the bus is ignored; because @Subscribe names no thread mode,
        // EventBus delivers the event on the thread that posted it.
        if("finish.custom".equals(event)) {
            finish();
        }
    }

    //Activity销毁时注销该接口
    @Override
    protected void onDestroy() {
        // Pairs with the register call in initLayout, so that a "finish.custom" post after
        // destruction does not reach this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
