/*
 * Shows the user's customized training curriculum and drives video download and playback for one
 * of its plans. initUI sends a custom-info request, which may be filled from '#'-separated
 * parameters passed by a check page. The presenter answers through getDataSuccess, which branches
 * on the result type: a CustomReformer builds the header and list, a PlanReformer starts a
 * download or the video, and a QuestionnaireModel opens a feedback page. Download progress arrives
 * through onLoading and onSuccess, which drive the adapter's start button and progress circle.
 * pauseDownLoad flips the pause state held in downloadflg and downLoadChangeState. EventBus
 * registration spans initLayout to onDestroy.
 */
package com.lorvelix.fit.business.train.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle.dialogmanager.PopWindowMenu;
import com.lorvelix.fit.business.train.adapter.FitCustomizedAdapter;
import com.lorvelix.fit.fitmoudle3.video.activity.Video01Activity;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train18FeedbackDifficultyActivity;
import com.lorvelix.fit.common.event.ReceiveMedalEvent;
import com.lorvelix.fit.common.event.TrainFinishPageFinishBtnClickEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.presenter.train.TrainPresenterInterface;
import com.lorvelix.fit.common.model.CustomModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.QuestionnaireModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.byteam.superadapter.list.IMultiItemViewType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrainCustomizedActivity extends BaseActivity implements FitInterfaceUtils.DownLoadListener ,
        FitCustomizedAdapter.pauseDownLoadListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.train_Customized_divideLine)
    TextView trainCustomizedDivideLine;
    @Bind(R.id.train_Customized_listView)
    ListView trainCustomizedListView;
    @Bind(R.id.train_Customized_customizeNextWeek)
    TextView trainCustomizedCustomizeNextWeek;
    @Bind(R.id.train05headerTrainName)
    CustomTextView train05headerTrainName;
    @Bind(R.id.train05headerTrainDate)
    CustomTextView train05headerTrainDate;
    @Bind(R.id.train05headerRestDays)
    CustomTextView train05headerRestDays;
    @Bind(R.id.train05headerContent)
    LinearLayout train05headerContent;
    @Bind(R.id.train05headerTrainFinishDays)
    CustomTextView train05headerTrainFinishDays;
    @Bind(R.id.train05headerTrainCustomDays)
    CustomTextView train05headerTrainCustomDays;
    @Bind(R.id.train05headerNextBtn)
    CustomTextView train05headerNextBtn;
    @Bind(R.id.train05header)
    RelativeLayout train05header;

    /**
     * Created only when a CustomReformer arrives. The plan branch, the download callbacks and the
     * menu all read its start button and progress circle.
     */
    private FitCustomizedAdapter adapter;
    /**
     * Set once a non-negative progress value arrives and cleared on success. onPause uses it to
     * reset the start button of a download still in progress.
     */
    public boolean isDownloadflg = false;
    /**
     * Set when a paused download is resumed. The next progress callback restores the saved
     * progress, shows the circle and then clears this flag.
     */
    private boolean downLoadChangeState = false;
    /**
     * Flips on every pause-button press. When false, the press shows the start button with pause
     * text and saves the current progress. When true, the press marks the next progress update as
     * a resume.
     */
    private boolean downloadflg = false;
    /**
     * Holds the last result delivered to getDataSuccess; the share dialog receives it.
     */
    Object sender = null;
    /**
     * planId, customizedDayNum and customizedId are set only through the public setters.
     * customizedWeekNum comes from the curriculum's current week.
     */
    private String planId, customizedDayNum, customizedWeekNum, customizedId;
    /**
     * Read from the launching intent. Only the value "Train11CheckCustomActivity" changes the
     * request built in initUI.
     */
    String whichPageJumpFrom;
    /**
     * Latest PlanReformer. It supplies the video URLs and individual plan id for downloading,
     * pausing, starting the plan and opening the player.
     */
    private PlanReformer planReformer;
    /**
     * Stored only when pauseDownLoad is called with "0"; its olapInfo is sent with the
     * start-button statistics.
     */
    private PlanModel planModel;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.traincustomized);
        // Binding must follow setContentView so the views can be found. Registering with EventBus
        // here pairs with the unregister call in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        toolbar.setTitle(R.string.custom);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setNavigationIcon(R.mipmap.back_icon);
        setSupportActionBar(toolbar);

        // The progress dialog shown here is closed in getDataSuccess whatever type of result
        // arrives.
        dialog = new DialogManager();
        dialog.createProgressDialog(this, "请稍后...");

        whichPageJumpFrom = getIntent() != null? getIntent().getStringExtra("whichPageJumpFrom") : null;

        initUI();
    }

    private void initUI(){
        RequestModel requestModel = new RequestModel();
        // Only a page reached from the check screen sends questionnaire answers. Other callers
        // send an empty request.
        if(getIntent() != null && !StringUtils.isNull(whichPageJumpFrom) && whichPageJumpFrom.equals("Train11CheckCustomActivity")){
            String customParameters = getIntent().getStringExtra("Custom_Parameters");
            requestModel.finishFlag = "2";
            // Fields are positional: target, difficulty, position, frequency, feedback difficulty,
            // feedback ache. A missing or empty slot leaves its field unset. For example, "A##C"
            // splits to ["A","","C"], which gives targetCode A and positionCode C. Java's split
            // also drops trailing empty slots.
            String[] splitList = customParameters.split("#");
            if(splitList.length>0 && !StringUtils.isNull(splitList[0]))
                requestModel.targetCode = splitList[0];
            if(splitList.length>1 && !StringUtils.isNull(splitList[1]))
                requestModel.difficultCode = splitList[1];
            if(splitList.length>2 && !StringUtils.isNull(splitList[2]))
                requestModel.positionCode = splitList[2];
            if(splitList.length>3 && !StringUtils.isNull(splitList[3]))
                requestModel.frequencyCode = splitList[3];
            if(splitList.length>4 && !StringUtils.isNull(splitList[4]))
                requestModel.feedbackDifficultCode = splitList[4];
            if(splitList.length>5 && !StringUtils.isNull(splitList[5]))
                requestModel.feedbackAcheCode = splitList[5];
        }

        // The result comes back through getDataSuccess or getDataFail, because this activity is
        // passed as the listener.
        MiddleManager.getInstance().getTrainPresenterImpl(this).getCustomInfo(requestModel,this);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        dialog.closeDialog();
        sender = reformer;
        if (reformer instanceof CustomReformer) {
            // The menu handler and the next-week button are wired only after curriculum data
            // exists.
            toolbar.setOnMenuItemClickListener(onMenuItemClick);
            trainCustomizedCustomizeNextWeek.setOnClickListener(new FitAction(this));
            CustomReformer mReformer = (CustomReformer) reformer;
            if(!mReformer._curriculumModel.hidNextBtn){
                trainCustomizedCustomizeNextWeek.setVisibility(View.VISIBLE);
            }else {
                trainCustomizedCustomizeNextWeek.setVisibility(View.GONE);
            }
            // The adapter gets a placeholder list whose length is the item count. Its entries are
            // empty strings, and the real content comes from the reformer set next.
            adapter = new FitCustomizedAdapter(this, getCustomizedListSize(mReformer), multiItemViewType,this,this);
            adapter.setmReformer(mReformer);
            showCustomizedHeadUI(mReformer);
            // Saved so that jumpVideo01Activity can pass the week to the player.
            customizedWeekNum = mReformer._curriculumModel.curWeek;
            adapter.setCurWeek(mReformer._curriculumModel.curWeek);
            trainCustomizedListView.setAdapter(adapter);
            EventBus.getDefault().post(new ReceiveMedalEvent());
        }else if(reformer instanceof PlanReformer){
            planReformer = (PlanReformer) reformer;
            if(planReformer.tag.equals("0")){
                // From how the result is used, true means the video can start now: the start
                // button shows, the plan starts and the player opens. False leaves the circle
                // visible while progress arrives through onLoading and onSuccess.
                boolean flag = MiddleManager.getInstance().getFindPresenterImpl(this,this).downLoadFile(planReformer._individualInfo.videoURLArray,this,
                        planReformer._individualInfo.planId,"1",dialog,"0","-1","-1","");
                adapter.train11and12_StartBtn.setVisibility(flag? View.VISIBLE:View.INVISIBLE);
                adapter.train11and12_loadCircle.setVisibility(flag? View.INVISIBLE:View.VISIBLE);

                // The statistics code ends in "1" or "0" depending on whether the video was ready.
                String paramsCode = StringUtils.getStringResources(R.string.stats_a1_12_cellButton) + (flag? "1":"0");
                FitAction.temporaryPCB(paramsCode, planModel.olapInfo);

                // Without a network the toast shows only if the video was not ready. A ready video
                // still starts offline.
                if (!CompDeviceInfoUtils.checkNetwork() && !flag){
                    ToastUtils.makeToast(this, getResources().getString(R.string.no_network_hint));
                }else if(flag){
                    adapter.setIndex("");
                    RequestModel requestModel = new RequestModel();
                    requestModel.planId = this.planId;
                    requestModel.individualId = planReformer._individualInfo.planId;
                    // This path passes the planId field as the plan id, while playVideo passes
                    // customizedId.
                    MiddleManager.getInstance().getFindPresenterImpl(this,this).startPlan(requestModel,this);

                    jumpVideo01Activity();
                }
            }
        }else if(reformer instanceof QuestionnaireModel){
            QuestionnaireModel questionnaireModel = (QuestionnaireModel) reformer;
            String targetCode = questionnaireModel.targetCode;
            String targetName = questionnaireModel.targetName;
            String difficultCode = questionnaireModel.difficultCode;
            String difficultName = questionnaireModel.difficultName;
            Intent intent;
            // The "SelectFellController" page opens the difficulty feedback screen with no extras.
            // Any other page name opens the monthly feedback screen with the target and difficulty
            // codes and names.
            if(questionnaireModel.pageName.equals("SelectFellController")){
                intent = new Intent(this, Train18FeedbackDifficultyActivity.class);
            }else {
                intent = new Intent(this, Train21FeedbackMonthActivity.class);
                intent.putExtra("targetCode",targetCode);
                intent.putExtra("targetName",targetName);
                intent.putExtra("difficultCode",difficultCode);
                intent.putExtra("difficultName",difficultName);
            }
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Override
    public <T> void onRefresh(T reformer) {
        // Rewrites the cached user record with mineinfo.orderf set to "0" before the page closes,
        // so later reads of the cache see the change.
        String userInfo = PreferencesTools.getValueToKey("tbl_usermodel", "usermodel");//缓存中取个人信息
        Gson gson = FitGsonFactory.create();
        ResponseModel model = gson.fromJson(userInfo, ResponseModel.class);
        model.mineinfo.orderf = "0";
        PreferencesTools.saveValueToTable("tbl_usermodel", "usermodel", gson.toJson(model));
        finish();
    }

    @Override
    public <T> void getDataFail(T reformer) {
        super.getDataFail(reformer);
    }

    //点击
    @Override
    public void fitOnClick(View v) {
        switch(v.getId()){
            case R.id.train_Customized_customizeNextWeek:
                // The statistics tag is set before super.fitOnClick runs, so the base handler
                // receives the tagged view.
                v.setTag(StringUtils.getStringResources(R.string.stats_a1_12_nextButton));
                TrainPresenterInterface trainPresenterInterface=MiddleManager.getInstance().getTrainPresenterImpl(this);
                trainPresenterInterface.getTailorbranch(this);
                break;
        }
        super.fitOnClick(v);
    }

    /**
     * 更多菜单
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.more_menu:
                    menuMoreClickAction();
                    break;
            }
            // Returns true for every item, so each menu click counts as handled.
            return true;
        }
    };

    /**
     * 点击
     */
    private void menuMoreClickAction(){
        int[] viewList = new int[]{5, 6};
        new PopWindowMenu(toolbar, viewList, this, new PopWindowMenu.OnPopViewClickListener() {
            @Override
            public void onPopViewClick(View paramView) {
                switch (paramView.getId()){
                    case R.id.menu_icon:
                        // Shares the last result delivered to getDataSuccess.
                        dialog.shareDialog1_1_1(TrainCustomizedActivity.this, 9, sender, new FitInterfaceUtils.ShareUIFunctionListener() {
                            @Override
                            public void clickEvent(int type) {
                            }
                        },dialog,5,6);
                        break;
                    case R.id.menu_hint:
                        FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_a1_16_concernButton));
                        dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int which) {
                                // -1 is DialogInterface.BUTTON_POSITIVE, so the close statistic is
                                // recorded only on the confirm button.
                                if (which == -1){
                                    FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_a1_23_closeButton));
                                }
                            }
                        }, TrainCustomizedActivity.this,getResources().getString(R.string.about_custom_class),getResources().getString(R.string.about_custom_text),getResources().getString(R.string.guide_ok_hint),"");
                        break;
                    case R.id.mine02_collection_list:
                        String flag;
                        // The flag is appended to the logout and confirm statistics codes: "0"
                        // when the adapter reports getTrainActflg as true, otherwise "1".
                        if(adapter.getTrainActflg()) {
                            flag = "0";
                        } else {
                            flag = "1";
                        }
                        FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_a1_16_logoutButton) + flag);
                        final String type = flag;
                        dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialogInterface, int which) {
                                if (which == -1) {
                                    FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_a1_25_confirmButton) + type);
                                    // A progress dialog is shown before the quit request is sent.
                                    dialog.createProgressDialog(TrainCustomizedActivity.this, "请稍等...");
                                    MiddleManager.getInstance().getTrainPresenterImpl(TrainCustomizedActivity.this).outOrder(TrainCustomizedActivity.this);
                                } else
                                    FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_a1_25_cancleButton));
                            }
                        }, TrainCustomizedActivity.this, null, getResources().getString(R.string.sure_exit_custom), "退出定制", "取消");
                        break;
                }
            }
        });
    }

    private void showCustomizedHeadUI(CustomReformer mReformer) {
        train05header.setVisibility(View.VISIBLE);
        // Horizontal padding of 16dp and bottom padding of 25dp are converted to pixels for this
        // device.
        train05header.setPadding(CompDeviceInfoUtils.convertOfDip(this, 16.0f), 0, CompDeviceInfoUtils.convertOfDip(this, 16.0f), CompDeviceInfoUtils.convertOfDip(this, 25.0f));
        train05headerTrainFinishDays.setText(mReformer._curriculumModel.finishDays);
        // The "/" prefix makes the two fields read as finished over total, for example "3" and
        // "/20".
        train05headerTrainCustomDays.setText(String.valueOf("/" + mReformer._curriculumModel.customDays));
        train05headerTrainName.setText(mReformer._curriculumModel.curriculumName);
        train05headerTrainDate.setText(mReformer._curriculumModel.startDate + "-" + mReformer._curriculumModel.endDate);
        //过期天数
        if (!StringUtils.isNull(mReformer._curriculumModel.expiredTitle) && mReformer._curriculumModel.expiredTitle.contains("过期")) {
            train05headerRestDays.setText(mReformer._curriculumModel.expiredTitle);
        }else {
            train05headerRestDays.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 返回数据项个数
     * @param mReformer
     * @return
     */
    private ArrayList<String> getCustomizedListSize(CustomReformer mReformer){
        // The count is the number of articles plus the number of plans across all custom models.
        // For example, 2 articles and models with 3 and 1 plans give six empty strings.
        if (mReformer == null){
            return null;
        }
        int size = 0;
        if (mReformer._articleArray != null)
            size = mReformer._articleArray.size();
        if(mReformer._customArray != null && mReformer._customArray.size() != 0){
            for(CustomModel customModel :mReformer._customArray){
                for(PlanModel data: customModel.individualArray){
                    size ++;
                }
            }
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for(int n = 0;n<size;n++){
            arrayList.add("");
        }
        return arrayList;
    }

    /**
     * Every position gets its own view type, so rows are recycled only with the same position. The
     * type count follows the adapter's count.
     */
    private IMultiItemViewType multiItemViewType = new IMultiItemViewType() {

        @Override
        public int getViewTypeCount() {
            // Kept at least 1 because a list view needs at least one view type, including before
            // the adapter exists.
            return adapter == null ? 1 : Math.max(1, adapter.getCount());
        }

        @Override
        public int getItemViewType(int position, Object o) {
            return position;
        }

        @Override
        public int getLayoutId(int viewType) {
            // Delegates to the adapter to map a view type, which here equals the position, to its
            // layout.
            return adapter.getItemView(viewType);
        }
    };
    @Override
    public void pauseDownLoad(String params,PlanModel planModel) {
        // "0" only records the plan model for statistics. Any other value is a pause-button press.
        if("0".equals(params)){
            this.planModel = planModel;
        }else {
            if (!downloadflg) {
                //显示"开启"
                adapter.train11and12_StartBtn.setVisibility(View.VISIBLE);
                adapter.train11and12_loadCircle.setVisibility(View.INVISIBLE);
                adapter.train11and12_StartBtn.setText(StringUtils.getStringResources(R.string.pause_download));
                // The progress saved here is restored by onLoading after a resume.
                adapter.current_Progress = adapter.train11and12_loadCircle.getProgress();
            }else {
                downLoadChangeState = true;
            }
            downloadflg = !downloadflg;

            //暂停当前下载
            if(planReformer != null)
                MiddleManager.getInstance().getFindPresenterImpl(this,this).puseDownload(planReformer._individualInfo.videoURLArray,this
                        ,planReformer._individualInfo.planId,"1",dialog,"-1","-1","");
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onLoading(float downLoadProgress) {
        try {
            // A negative progress value only closes the dialog and leaves the buttons unchanged.
            if(downLoadProgress < 0){
                dialog.closeDialog();
            }else {
                adapter.setDownLoad("0");
                isDownloadflg = true;
                dialog.closeDialog();
                FitApplication.isRefresh = false;
                // The first update after a resume restores the saved progress and shows the
                // circle. The start text is set back while the button is hidden.
                if(downLoadChangeState){
                    downLoadChangeState = false;
                    adapter.train11and12_loadCircle.setProgress(adapter.current_Progress);
                    adapter.train11and12_StartBtn.setVisibility(View.INVISIBLE);
                    adapter.train11and12_loadCircle.setVisibility(View.VISIBLE);
                    adapter.train11and12_StartBtn.setText(R.string.start);
                }else {
                    adapter.train11and12_StartBtn.setVisibility(View.GONE);
                    adapter.train11and12_loadCircle.setVisibility(View.VISIBLE);
                }
                // The fraction becomes a percentage, for example 0.37 gives 37. The bar only moves
                // forward: a 37 arriving after 40 is ignored.
                int curProgress = (int) (downLoadProgress * 100);
                if(adapter.train11and12_loadCircle.getProgress() <= curProgress){
                    adapter.setProgressBarProgress(curProgress);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onSuccess() {
        try {
            adapter.setDownLoad("-1");
            adapter.setIndex("");
            isDownloadflg = false;
            ToastUtils.makeToast(this, "下载成功");
            adapter.current_Progress = 0;
            // The bar is shown full, the video starts, and then the bar is reset to 0 for the next
            // download.
            adapter.setProgressBarProgress(100);
            adapter.train11and12_loadCircle.setVisibility(View.INVISIBLE);
            adapter.train11and12_StartBtn.setText(StringUtils.getStringResources(R.string.start));
            adapter.train11and12_StartBtn.setVisibility(View.VISIBLE);

            playVideo();

            adapter.setProgressBarProgress(0);
            recordDownloadedSingleId();

            //上传流量数据
            String netType = "1".equals(CompDeviceInfoUtils.getAPNType(this)) ? "1" :"0" ;
            MiddleManager.getInstance().getFindPresenterImpl(this,null).statsVideoDownLoadFinish(netType,planReformer._individualInfo.planId,"");
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private void recordDownloadedSingleId(){
        String strPlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(this);
        // Appends the id and a comma to the stored list, for example "a," then "a,b,". No check is
        // made for an id already in the list.
        SharePreferenceUtils.putDownLoadedSinglePlanId(this, strPlanId+planId+",");  //存下载完成的计划id
    }

    private void playVideo(){
        //开始上课
        RequestModel requestModel = new RequestModel();
        // The customized id is sent as the plan id, with the downloaded plan's own id as the
        // individual id.
        requestModel.planId = this.customizedId;
        requestModel.individualId = planReformer._individualInfo.planId;
        MiddleManager.getInstance().getFindPresenterImpl(this,this).startPlan(requestModel,this);

        jumpVideo01Activity();
    }

    private void jumpVideo01Activity(){
        Intent intent = new Intent(this,Video01Activity.class);
        // Stamps the customized id onto the reformer before it is passed to the player with the
        // week and day numbers.
        planReformer._customDetailId = this.customizedId;
        intent.putExtra("train.model",planReformer);
        intent.putExtra("week.num",customizedWeekNum);
        intent.putExtra("day.num",customizedDayNum);
        startActivity(intent);
    }

    //EventBus调用方法
    @Subscribe
    public void onEventMainThread(TrainFinishPageFinishBtnClickEvent event) {
        //若是登陆状态下跳转
        if("login".equals(SharePreferenceUtils.getLoginStatus(this))){
            // Closes the page only when the user is logged in. The exit animation matches back
            // navigation.
            whichPageJumpFrom = null;
            finish();
            AnimationUtil.pageJumpAnim(this,1);
        }
    }

    public void setCustomizedDayNum(String customizedDayNum) {
        this.customizedDayNum = customizedDayNum;
    }

    public void setCustomizedId(String customizedId) {
        this.customizedId = customizedId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * 以下方法为actionbar的返回按钮
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow closes the page with the same exit animation as the back
            // key. The item is still passed to the superclass.
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this,1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this,1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.train_customized_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Uses reflection on the menu class to make overflow items show their icons. If that
            // fails, the error is logged and the menu still shows without icons.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "onMenuOpened...unable to set icons for overflow menu", e);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    //EventBus调用方法
    @Subscribe
    public void onEventMainThread(String event) {
        // Closes the page only for the "finish.custom" message; every other string event is
        // ignored.
        if("finish.custom".equals(event)){
            finish();
        }
    }
    @Override
    protected void onPause() {
        // Downloads are stopped whenever the page leaves the foreground. A download in progress
        // has its button reset to start and its bar reset to 0, so the page does not show stale
        // progress on return.
        MiddleManager.getInstance().getFindPresenterImpl(this,this).onStopDownLoad();
        if (isDownloadflg && adapter != null && adapter.train11and12_StartBtn != null && adapter.train11and12_loadCircle != null) {
            adapter.train11and12_loadCircle.setVisibility(View.INVISIBLE);
            adapter.train11and12_StartBtn.setText(StringUtils.getStringResources(R.string.start));
            adapter.train11and12_StartBtn.setVisibility(View.VISIBLE);
            adapter.setProgressBarProgress(0);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in initLayout, so the bus does not keep this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
