/*
 * Lets the user pick one or two training body parts from four groups of parts read from
 * BaseApplication.quReformer._sportPartArray, and keeps the chosen part codes in partList. A part
 * from the first group cannot be combined with any other part, and a tap lock drops taps that come
 * too quickly. The Next button then does one of two things. In the normal setup flow it stores the
 * parts and opens the next setup page. When the entity carries feedback fields, it sends a
 * feedback request, then polls the isFeedBackCusSuccess flag (set by getDataSuccess) with a delay
 * and a countdown timer. DoneProgressFinish then opens the week page and posts "finish.custom"
 * over EventBus, which closes this page.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CustomLoad.DoneProgress;
import com.lorvelix.fit.common.utils.CustomLoad.FeedbackLoadDialog;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.NoResultReformer;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomizeCommonMethods;
import com.lorvelix.fit.fitmoudle7.customize.widget.MyCountDownTimer;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:训练部位选择页面
 */
public class Train08PartsActivity extends BaseActivity implements DoneProgress.DoneProgressInterface {

    /**
     * Created in initView with "0". Its titleColorIsAnima is called both when a row is selected
     * and when it is deselected, so one call per change flips that row's title and introduction
     * look.
     */
    private CustomizeCommonMethods cMethods = null;

    View train08SecondMiddleLine,trainFouceIcon;
    TextView train08FirstTitle,train08SecondFirstTitle,train08SecondSecondTitle,train08ThirdFirstTitle,
            train08ThirdSecondTitle,train08ThirdThirdTitle,train08FourthFirstTitle,train08FourthSecondTitle;
    TextView train08FirstIntroduce,train08SecondFirstIntroduce,train08SecondSecondIntroduce,train08ThirdFirstIntroduce,
            train08ThirdSecondIntroduce,train08ThirdThirdIntroduce,train08FourthFirstIntroduce,train08FourthSecondIntroduce;
    /**
     * Parallel arrays of eight, filled in initLayout once the texts are set. An index here is the
     * btnType that fitOnClick passes to checkPartSelect: 0 is the first group, 1–2 the second, 3–5
     * the third and 6–7 the fourth.
     */
    private TextView[] tvList;
    private View[] viewList;
    RelativeLayout train08FirstContent,train08SecondFirstContent,train08SecondSecondContent,train08ThirdFirstContent,
            train08ThirdSecondContent,train08ThirdThirdContent,train08FourthFirstContent,train08FourthSecondContent;
    private CustomTextView train08NextBtn;
    /**
     * Each btnCodeXY is the code at _sportPartArray.get(X-1).listPart.get(Y-1), so btnCode32 is
     * group index 2, part index 1.
     */
    private String btnCode1, btnCode21,btnCode22,btnCode31,btnCode32,btnCode33,btnCode41,btnCode42;
    CustomToolBar toolbar;
    private TrainCustomInfoEntity customInfoEntity;
    private CustomPresenterImpl customPresenter;
    private FeedbackLoadDialog feedBackDialog;
    /**
     * isFeedBackCusSuccess only turns true in getDataSuccess and is never reset, so any later
     * callWeeksFeedbackInterface call skips the request. isFeedBackPageFrom, set in initLayout,
     * picks which path the Next button takes.
     */
    private boolean isFeedBackCusSuccess = false, isFeedBackPageFrom;
    private TextView train08_bottomText;
    /**
     * Selected part codes in tap order, at most two, joined with a comma when Next is pressed.
     */
    private ArrayList<String> partList = new ArrayList<>();
    /**
     * Tap lock: set at the start of checkPartSelect and cleared 150 ms later by releaseClickLock,
     * so a second row tap within that window is ignored.
     */
    private boolean isSelPartFlg = false;
    /**
     * Kept in fields, not created locally, so onDestroy can remove the pending feedback check and
     * cancel the countdown.
     */
    private Handler feedbackHandler = new Handler();
    private MyCountDownTimer feedbackTimer;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // initView must run before the texts below are set, because it is what looks the views up.
        setContentView(R.layout.train08parts);
        initView();
        applyImmersive(true,toolbar);
        // A missing extra is replaced with a new entity, so the getters below always have an
        // object to call.
        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("custom_info_entity");
        if(customInfoEntity == null){
            customInfoEntity = new TrainCustomInfoEntity();
        }

        // Any one of the three feedback values being non-null marks this as the feedback flow.
        // That changes the bottom text and button label, and it makes Next send feedback instead
        // of moving on.
        if(customInfoEntity.getFeedbackAche() != null || customInfoEntity.getFeedbackdifficult() != null || customInfoEntity.getFeedbackMonthBtnCode() != null){
            isFeedBackPageFrom = true;
            train08_bottomText.setText(getString(R.string.model7_080));
            train08NextBtn.setText(getString(R.string.model7_081));
        }else{
            isFeedBackPageFrom = false;
            train08_bottomText.setText(getString(R.string.model7_082));
            train08NextBtn.setText(getString(R.string.common_050));
        }

        //根据不同部位赋值
        train08FirstTitle.setText(BaseApplication.quReformer._sportPartArray.get(0).listPart.get(0).name);
        train08FirstIntroduce.setText(getString(R.string.model7_083));
        btnCode1 = BaseApplication.quReformer._sportPartArray.get(0).listPart.get(0).code;

        train08SecondFirstTitle.setText(BaseApplication.quReformer._sportPartArray.get(1).listPart.get(0).name);
        train08SecondSecondTitle.setText(BaseApplication.quReformer._sportPartArray.get(1).listPart.get(1).name);
        train08SecondFirstIntroduce.setText(BaseApplication.quReformer._sportPartArray.get(1).mainName);
        train08SecondSecondIntroduce.setText(BaseApplication.quReformer._sportPartArray.get(1).mainName);
        btnCode21 = BaseApplication.quReformer._sportPartArray.get(1).listPart.get(0).code;
        btnCode22 = BaseApplication.quReformer._sportPartArray.get(1).listPart.get(1).code;

        train08ThirdFirstTitle.setText(BaseApplication.quReformer._sportPartArray.get(2).listPart.get(0).name);
        train08ThirdSecondTitle.setText(BaseApplication.quReformer._sportPartArray.get(2).listPart.get(1).name);
        train08ThirdThirdTitle.setText(BaseApplication.quReformer._sportPartArray.get(2).listPart.get(2).name);
        train08ThirdFirstIntroduce.setText(BaseApplication.quReformer._sportPartArray.get(2).mainName);
        train08ThirdSecondIntroduce.setText(BaseApplication.quReformer._sportPartArray.get(2).mainName);
        train08ThirdThirdIntroduce.setText(BaseApplication.quReformer._sportPartArray.get(2).mainName);
        btnCode31 = BaseApplication.quReformer._sportPartArray.get(2).listPart.get(0).code;
        btnCode32 = BaseApplication.quReformer._sportPartArray.get(2).listPart.get(1).code;
        btnCode33 = BaseApplication.quReformer._sportPartArray.get(2).listPart.get(2).code;

        train08FourthFirstTitle.setText(BaseApplication.quReformer._sportPartArray.get(3).listPart.get(0).name);
        train08FourthSecondTitle.setText(BaseApplication.quReformer._sportPartArray.get(3).listPart.get(1).name);
        train08FourthFirstIntroduce.setText(BaseApplication.quReformer._sportPartArray.get(3).mainName);
        train08FourthSecondIntroduce.setText(BaseApplication.quReformer._sportPartArray.get(3).mainName);
        btnCode41 = BaseApplication.quReformer._sportPartArray.get(3).listPart.get(0).code;
        btnCode42 = BaseApplication.quReformer._sportPartArray.get(3).listPart.get(1).code;

        tvList = new TextView[]{train08FirstTitle,train08SecondFirstTitle,train08SecondSecondTitle,train08ThirdFirstTitle,
                        train08ThirdSecondTitle,train08ThirdThirdTitle,train08FourthFirstTitle,train08FourthSecondTitle};
        viewList = new View[]{train08FirstIntroduce,train08SecondFirstIntroduce,train08SecondSecondIntroduce,train08ThirdFirstIntroduce,
                       train08ThirdSecondIntroduce,train08ThirdThirdIntroduce,train08FourthFirstIntroduce,train08FourthSecondIntroduce};

        //目标为第一项时隐藏第二组的第二个部位
        if(customInfoEntity.getFitGoal().equals(BaseApplication.quReformer._customizedTargetArray.get(0).code)){
            train08SecondSecondContent.setVisibility(View.GONE);
            train08SecondMiddleLine.setVisibility(View.GONE);
        }

        // Pre-selects the first group's part: it is highlighted, put in partList and stored as the
        // parts, and Next is enabled, so Next works with no tap at all.
        cMethods.titleColorIsAnima(tvList[0], viewList[0]);

        partList.add(btnCode1);
        customInfoEntity.setParts(btnCode1);
        train08NextBtn.setEnabled(true);
        train08NextBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.color_dbb76a));
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives posts for
        // the page's whole life.
        EventBus.getDefault().register(this);
        cMethods = new CustomizeCommonMethods("0");
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        train08FirstTitle = (TextView) findViewById(R.id.train08_firstTitle);
        train08FirstIntroduce = (TextView) findViewById(R.id.train08_firstIntroduce);
        train08FirstContent = (RelativeLayout) findViewById(R.id.train08_firstContent);
        train08SecondFirstTitle = (TextView) findViewById(R.id.train08_second_firstTitle);
        train08SecondFirstIntroduce = (TextView) findViewById(R.id.train08_second_firstIntroduce);
        train08SecondFirstContent = (RelativeLayout) findViewById(R.id.train08_second_firstContent);
        train08SecondSecondTitle = (TextView) findViewById(R.id.train08_second_secondTitle);
        train08SecondSecondIntroduce = (TextView) findViewById(R.id.train08_second_secondIntroduce);
        train08SecondSecondContent = (RelativeLayout) findViewById(R.id.train08_second_secondContent);
        train08SecondMiddleLine = findViewById(R.id.train08_second_middleLine);
        train08ThirdFirstTitle = (TextView) findViewById(R.id.train08_third_firstTitle);
        train08ThirdFirstIntroduce = (TextView) findViewById(R.id.train08_third_firstIntroduce);
        train08ThirdFirstContent = (RelativeLayout) findViewById(R.id.train08_third_firstContent);
        train08ThirdSecondTitle = (TextView) findViewById(R.id.train08_third_secondTitle);
        train08ThirdSecondIntroduce = (TextView) findViewById(R.id.train08_third_secondIntroduce);
        train08ThirdSecondContent = (RelativeLayout) findViewById(R.id.train08_third_secondContent);
        train08ThirdThirdTitle = (TextView) findViewById(R.id.train08_third_thirdTitle);
        train08ThirdThirdIntroduce = (TextView) findViewById(R.id.train08_third_thirdIntroduce);
        train08ThirdThirdContent = (RelativeLayout) findViewById(R.id.train08_third_thirdContent);
        train08FourthFirstTitle = (TextView) findViewById(R.id.train08_fourth_firstTitle);
        train08FourthFirstIntroduce = (TextView) findViewById(R.id.train08_fourth_firstIntroduce);
        train08FourthFirstContent = (RelativeLayout) findViewById(R.id.train08_fourth_firstContent);
        train08FourthSecondTitle = (TextView) findViewById(R.id.train08_fourth_secondTitle);
        train08FourthSecondIntroduce = (TextView) findViewById(R.id.train08_fourth_secondIntroduce);
        train08FourthSecondContent = (RelativeLayout) findViewById(R.id.train08_fourth_secondContent);
        train08_bottomText = (TextView) findViewById(R.id.train08_bottomText);
        trainFouceIcon = (View) findViewById(R.id.train_fouceIcon);
        train08NextBtn = (CustomTextView) findViewById(R.id.train08_NextBtn);

        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(getString(R.string.model7_084));
        toolbar.setBackgroundResource(R.color.white);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        setSupportActionBar(toolbar);

        // Every row and the Next button route their clicks through FitAction to fitOnClick.
        train08FirstContent.setOnClickListener(new FitAction(this));
        train08SecondFirstContent.setOnClickListener(new FitAction(this));
        train08SecondSecondContent.setOnClickListener(new FitAction(this));
        train08ThirdFirstContent.setOnClickListener(new FitAction(this));
        train08ThirdSecondContent.setOnClickListener(new FitAction(this));
        train08ThirdThirdContent.setOnClickListener(new FitAction(this));
        train08FourthFirstContent.setOnClickListener(new FitAction(this));
        train08FourthSecondContent.setOnClickListener(new FitAction(this));
        train08NextBtn.setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View view) {
        // Maps the tapped row's id to its part code and to its index in tvList and viewList.
        super.fitOnClick(view);
        if(R.id.train08_firstContent == view.getId()){
            checkPartSelect(btnCode1, 0);
        }else if(R.id.train08_second_firstContent == view.getId()){
            checkPartSelect(btnCode21, 1);
        }else if(R.id.train08_second_secondContent == view.getId()){
            checkPartSelect(btnCode22, 2);
        }else if(R.id.train08_third_firstContent == view.getId()){
            checkPartSelect(btnCode31, 3);
        }else if(R.id.train08_third_secondContent == view.getId()){
            checkPartSelect(btnCode32, 4);
        }else if(R.id.train08_third_thirdContent == view.getId()){
            checkPartSelect(btnCode33, 5);
        }else if(R.id.train08_fourth_firstContent == view.getId()){
            checkPartSelect(btnCode41, 6);
        }else if(R.id.train08_fourth_secondContent == view.getId()){
            checkPartSelect(btnCode42, 7);
        }else if(R.id.train08_NextBtn == view.getId()){
            // One code is stored as is and two as "a,b". For example, a partList of [btnCode21,
            // btnCode31] gives "btnCode21's code,btnCode31's code". checkPartSelect disables Next
            // whenever the list becomes empty.
            customInfoEntity.setParts(partList.size() == 1?partList.get(0):partList.get(0)+","
                    +partList.get(1));
            if(!isFeedBackPageFrom){
                // With expCus "0", the start date is set to today, the start time code to "0", and
                // the next page is Train10FitTimesActivity. Any other value goes to
                // Train12StartTimeActivity, where the start time is chosen.
                if("0".equals(customInfoEntity.getExpCus())){
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR));
                    SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
                    // Calendar months count from 0, hence the +1. The unpadded string is parsed
                    // and then reformatted with yyyy-MM-dd, so a month of 3 and a day of 5 come
                    // out as "-03-05".
                    String dateStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
                    Date fitTomarrowTime = null;
                    try {
                        fitTomarrowTime = myFmt.parse(dateStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    customInfoEntity.setStartTime(myFmt.format(fitTomarrowTime));
                    customInfoEntity.setStartTimeCode("0");
                    cMethods.jumpActivity(this, customInfoEntity,Train10FitTimesActivity.class);
                }else {
                    cMethods.jumpActivity(this, customInfoEntity,Train12StartTimeActivity.class);
                }
            }else {
                // Feedback flow: sends the chosen parts together with the feedback values instead
                // of opening the next setup page.
                callWeeksFeedbackInterface();
            }
        }
    }

    /**
     * 检测部位
     * @param strPart
     * @param btnType
     */
    private void checkPartSelect(String strPart, int btnType) {
        // If the tapped code is already selected, it is removed. Otherwise, a selected first-group
        // part is dropped, or, when the first-group part is tapped while others are selected,
        // every highlighted row is reset and the list cleared. The new code is then added unless
        // two remain. For example, [btnCode1] plus a tap on btnCode21 gives [btnCode21].
        // [btnCode21, btnCode31] plus a tap on btnCode41 shows a toast and stays unchanged.
        boolean isSel = false;
        if(!isSelPartFlg){
            isSelPartFlg = true;
            if(partList.indexOf(strPart) >= 0){
                isSel = false;
                partList.remove(strPart);
                cMethods.titleColorIsAnima(tvList[btnType], viewList[btnType]);
            }else {
                //第一个部位与其他部位不能同时选中
                if(partList.indexOf(btnCode1) >= 0){
                    cMethods.titleColorIsAnima(tvList[0], viewList[0]);
                    partList.remove(btnCode1);
                }else if(strPart.equals(btnCode1) && partList.size() > 0){
                    for (int i = 0; i < tvList.length; i++) {
                        // A row counts as highlighted when its title's current text color equals
                        // this fixed value, and only those rows are flipped back.
                        if(-2377878 == tvList[i].getCurrentTextColor()){
                            cMethods.titleColorIsAnima(tvList[i], viewList[i]);
                        }
                    }
                    partList.clear();
                }

                // Two parts is the limit; the toast is shown and nothing is added.
                if(partList.size() == 2){
                    ToastUtils.makeToast(getString(R.string.model7_085));
                    // The lock must be released before this early return, or isSelPartFlg would
                    // stay true and every later tap would be ignored.
                    releaseClickLock();
                    return;
                }
                isSel = true;
                partList.add(strPart);
                cMethods.titleColorIsAnima(tvList[btnType], viewList[btnType]);
            }

            // Next is enabled, gold with white text, while something is selected. It turns
            // disabled and grey once the last part is deselected.
            train08NextBtn.setEnabled(isSel || (partList != null && partList.size() > 0));
            train08NextBtn.setBackgroundColor(ContextCompat.getColor(this, (!isSel && (partList == null || partList.size() <= 0))?R.color.color_f7f7f7:R.color.color_dbb76a));
            train08NextBtn.setTextColor(ContextCompat.getColor(this, (!isSel && (partList == null || partList.size() <= 0))?R.color.color_c8c8c8:R.color.white));
            releaseClickLock();
        }else {
            releaseClickLock();
        }
    }

    private void releaseClickLock() {
        // A new Handler per call posts the reset 150 ms later, which closes the tap window opened
        // in checkPartSelect.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isSelPartFlg = false;
            }
        }, 150);
    }

    /**
     * 问题反馈接口
     */
    private void callWeeksFeedbackInterface() {
        // Once a request has already succeeded, no new request is sent. The loading dialog just
        // runs for 2 s and then shows the success animation.
        if(isFeedBackCusSuccess){
            feedBackDialog = new FeedbackLoadDialog(this);
            feedBackDialog.createDialog(this);
            feedBackDialog.startLoadAnima(getString(R.string.common_415));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    feedBackDialog.startSuccessAnima(getString(R.string.model7_087));
                }
            }, 2000);
        }else{
            feedBackDialog = new FeedbackLoadDialog(this);
            feedBackDialog.createDialog(this);
            feedBackDialog.startLoadAnima(getString(R.string.common_415));
            // The request carries the joined part codes, the difficulty and ache feedback codes
            // and the week id from the entity. The result arrives through getDataSuccess.
            final RequestModel requestModel = new RequestModel();
            requestModel.positionCode = customInfoEntity.getParts();
            requestModel.feedbackDifficultCode = customInfoEntity.getFeedbackdifficult();
            requestModel.feedbackAcheCode = customInfoEntity.getFeedbackAche();
            requestModel.weekId = customInfoEntity.getWeekId();
            customPresenter = new CustomPresenterImpl(this);
            customPresenter.feedBackCus(requestModel,this);

            // After 2 s the success flag is checked. If it is still false, a 5 s countdown
            // rechecks it every 100 ms. So the user waits about 7 s in all before a retry prompt
            // appears.
            feedbackHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isFeedBackCusSuccess){
                        feedBackDialog.startSuccessAnima(getString(R.string.model7_087));
                    }else{
                        feedbackTimer = new MyCountDownTimer(5000, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if(isFeedBackCusSuccess){
                                    feedBackDialog.startSuccessAnima(getString(R.string.model7_087));
                                    // Stops further ticks, so the success animation is started
                                    // only once.
                                    cancel();
                                }
                            }
                            @Override
                            public void onFinish() {
                                if(isFeedBackCusSuccess){
                                    feedBackDialog.startSuccessAnima(getString(R.string.model7_087));
                                    return;
                                }
                                // Still no success after the countdown: the loading dialog closes
                                // and a choice dialog opens. Its positive button reruns this whole
                                // method, and any other button only closes it.
                                feedBackDialog.closeDialog();
                                // dialog is not declared in this class, so it is a field inherited
                                // from BaseActivity.
                                dialog = new DialogManager();
                                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                                    @Override
                                    public void onDialogClick(DialogInterface dialog, int which) {
                                        if(which == DialogInterface.BUTTON_POSITIVE){
                                            // The outer-class qualifier is needed because the
                                            // callback's own dialog parameter hides the field.
                                            Train08PartsActivity.this.dialog.closeDialog();
                                            callWeeksFeedbackInterface();
                                        }else{
                                            Train08PartsActivity.this.dialog.closeDialog();
                                        }
                                    }
                                },Train08PartsActivity.this,"", getString(R.string.model7_017),getString(R.string.common_097),getString(R.string.common_003));
                            }
                        };
                        feedbackTimer.start();
                    }
                }
            }, 2000);
        }
    }

    @Override
    public <T> void getDataSuccess(T anyClass) {
        super.getDataSuccess(anyClass);
        // Only a NoResultReformer response marks the feedback as sent. Other responses leave the
        // flag false, so the countdown ends in the retry prompt.
        if (anyClass instanceof NoResultReformer) {//问题反馈
            isFeedBackCusSuccess = true;
        }
    }

    @Override
    public <T> void getDataFail(T anyClass) {
        super.getDataFail(anyClass);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // Finishing before the animation call lets the page close with the back transition.
            finish();
            AnimationUtil.pageJumpAnim(this,1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same back transition as the toolbar's home button.
        AnimationUtil.pageJumpAnim(this,1);
    }

    /**
     * 接收通知关闭页面
     *
     * @param msg
     */
    @Subscribe
    public void onEventMainThread(String msg) {
        // "finish.custom" closes this page. DoneProgressFinish posts it, so this page and any
        // other subscriber on it close together.
        if("finish.custom".equals(msg)){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters, drops the pending 2 s check and cancels the countdown, so no callback
        // touches the dialog after the page is gone.
        EventBus.getDefault().unregister(this);
        feedbackHandler.removeCallbacksAndMessages(null);
        if(feedbackTimer != null){
            feedbackTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void DoneProgressFinish() {
        // Callback from DoneProgress.DoneProgressInterface. It opens the following week's page:
        // weekId must be an integer string, and "3" becomes "4", both as the id and in the label
        // formatted from model7_088.
        Intent intent = new Intent(this, WeekDataInfoActivity.class);
        intent.putExtra("custom_weekId", String.valueOf(Integer.valueOf(customInfoEntity.getWeekId()) + 1));
        intent.putExtra("custom_weekNo", String.format(getString(R.string.model7_088),Integer.valueOf(Integer.valueOf(customInfoEntity.getWeekId())+ 1)));
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("custom_info_entity", customInfoEntity);
        intent.putExtras(mBundle);
        intent.putExtra("custom_preFlag","1");
        intent.putExtra("custom_pageFlag","1");
        startActivity(intent);
        // In the feedback flow it also posts "hook_animation_success" and uploads the
        // "planFeedback" GrowingIO event. The final "finish.custom" post closes this page through
        // onEventMainThread.
        feedBackDialog.closeDialog();
        if(isFeedBackPageFrom){
            EventBus.getDefault().post("hook_animation_success");
            GrowingIOVariables variables = new GrowingIOVariables();
            variables.eventid = "planFeedback";
            GrowingIOUserBehavior.uploadGrowingIO(variables);
        }
        EventBus.getDefault().post("finish.custom");
    }
}
