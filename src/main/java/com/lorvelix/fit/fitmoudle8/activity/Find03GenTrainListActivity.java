/*
 * Shows one training plan's detail page and lets the user join it, train it again, swap it for a
 * new course, or share it. initLayout requests the plan through the presenter, and every result
 * comes back through getDataSuccess or getDataFail, where the result's type decides the branch.
 * setPageData then fills a RecyclerView with a header and exercise rows and picks the bottom
 * buttons from the plan state. The page stays registered with EventBus from initLayout until
 * onDestroy, so posted strings can close it. A scroll listener fades in a white toolbar once the
 * header image moves above the status bar.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.event.Find27ItemChangeEvent;
import com.lorvelix.fit.common.model.GetuiDataModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CustomLoad.DoneProgress;
import com.lorvelix.fit.common.utils.CustomLoad.FeedbackLoadDialog;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.ExistCauseUtils;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.Find03NotAttendPlanTrainInfoAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.CourseProductsReformer;
import com.lorvelix.fit.fitmoudle8.widget.DrawCenterButton;
import com.lorvelix.fit.fitmoudle8.widget.guide.UpgradeGuide;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements DoneProgressInterface only to give it an empty DoneProgressFinish callback.
 */
public class Find03GenTrainListActivity extends BaseActivity implements DoneProgress.DoneProgressInterface {
    private DrawCenterButton join_train_btn;
    private RecyclerView eve_train_layout;
    private PlanReformer planReformer;
    private Find03NotAttendPlanTrainInfoAdapter adapter;
    private ProgressBar loader_icon;
    private ImageView share_image, train_image;
    /**
     * Holds planReformer._planInfo from the latest detail result. It is passed to the share dialog
     * and cast to PlanModel in the share click listener.
     */
    private Object sender;
    private GetuiDataModel getuiDataModel;
    /**
     * Filled from intent extras in initUIElement, except planIndividualId, which setPageData
     * copies from the loaded plan. planStateCode can be replaced later by the loaded plan's state.
     */
    private String strClick, strPlanId, position, planIndividualId, planStateCode;
    /**
     * Becomes true on any successful result, of any type. The join button ignores taps until then.
     */
    private boolean haveDateFlg = false;
    /**
     * Limits the empty-list reload in getDataSuccess to once per activity instance. A second empty
     * list is shown as it is.
     */
    private boolean emptyListReloaded = false;

    private LinearLayout train_finish_btn;
    private TextView course_exchange_btn, train_again;
    private RelativeLayout change_course_success;
    private ImageView default_fit_icon;
    /**
     * Set when a detail result arrives while the course-exchange loading dialog is still open. The
     * delayed runnable reads it to decide whether to refresh the page.
     */
    private boolean isChangeSuccess = false;
    /**
     * Non-null only from a course-exchange tap until its 3000 ms runnable runs. getDataSuccess
     * treats a non-null value as "exchange still pending".
     */
    private FeedbackLoadDialog feedbackLoadDialog;
    /**
     * Saved by onCreateOptionsMenu. The menu may be created before or after the plan data arrives,
     * so setPageData and the scroll listener both check it for null.
     */
    private Menu mMenu;
    private CustomToolBar toolbar;
    RelativeLayout toolbar_layout;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        this.setContentView(R.layout.find03_general_train);
        EventBus.getDefault().register(this);
        // initUIElement reads the intent extras, including strPlanId from "plan.id", so it must
        // run before the "id" extra is checked below.
        initUIElement();
        // "id" 优先，否则沿用 "plan.id"
        String planId = this.getIntent().getStringExtra("id");
        strPlanId = (StringUtils.isNull(planId)) ? strPlanId : planId;
        RequestModel requestModel = new RequestModel();
        requestModel.planId = strPlanId;
        requestModel.strTrainStatus = "0";
        requestModel.flg = "1";
        // The answer arrives in getDataSuccess as a PlanReformer. The empty-list retry there
        // resends these same fields, so keep the two requests in step.
        MiddleManager.getInstance().getFindPresenterImpl(this, null).getPlanInfoWithPlanId(requestModel, this);
    }

    @Override
    protected void onResume() {
        // Constant.share_state is a shared static flag. When it is set on return to this page, the
        // flag is cleared and the open dialog is closed.
        if (Constant.share_state) {
            Constant.share_state = false;
            dialog.closeDialog();
        }
        super.onResume();
    }

    @Override
    public void DoneProgressFinish() {
    }

    @Override
    public void fitOnClick(View view) {
        // 加入
        if (R.id.join_train_btn == view.getId()) {
            // Joining needs the plan detail first: the request sends planIndividualId, which
            // setPageData copies from the loaded plan.
            if (!haveDateFlg) {
                return;
            }
            // checkBtnClick is true while loader_icon is visible, so taps made during loading are
            // dropped.
            if (checkBtnClick()) {
                return;
            }
            dialog.createProgressDialog(this, getResources().getString(R.string.common_001));

            RequestModel requestModel = new RequestModel();
            requestModel.planId = strPlanId;
            requestModel.planType = "1";
            requestModel.flg = "0";
            requestModel.planIndividualId = StringUtils.isNull(planIndividualId) ? "" : planIndividualId;
            // The join result comes back to getDataSuccess as a PlanRecommendReformer. The
            // JION_EXIT_PLAN event below is posted as soon as the request is sent, not when it
            // succeeds.
            new PresenterImpl(this).joinPlan(requestModel, this);
            EventBus.getDefault().post(Constant.JION_EXIT_PLAN);
        } else if (R.id.course_info_img == view.getId()) { // 课程详情
            // course_info_img only gets a listener in setHeaderViewData, which runs after
            // planReformer is set, so planReformer is non-null here.
            dialog.showTrainDetailsIntro(this, planReformer._planInfo);
        } else if (R.id.course_exchange_btn == view.getId()) { // 课程换新
            // 如果已经点击了换新课
            if(this.course_exchange_btn.getTag() != null) return;

            // Shows a loading dialog for a fixed 3000 ms, whenever the new plan data actually
            // arrives. This field also marks the exchange as pending for getDataSuccess.
            feedbackLoadDialog = new FeedbackLoadDialog(this);
            feedbackLoadDialog.createDialog(this);
            feedbackLoadDialog.startLoadAnima(getString(R.string.model8_017));

            // Two timings are possible. If the result comes at 1200 ms, getDataSuccess only sets
            // isChangeSuccess, and at 3000 ms this runnable shows the banner and calls
            // setPageData. If it comes at 4000 ms, the field is already null, so getDataSuccess
            // calls setPageData directly and no banner is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the dialog and view work if the page is already closing when the delay
                    // ends.
                    if(isFinishing()) return;

                    feedbackLoadDialog.closeDialog();
                    feedbackLoadDialog = null;

                    if(isChangeSuccess) {
                        // 显示换新课成功的动画
                        if(change_course_success != null) {
                            Animation enteranim = AnimationUtils.loadAnimation(Find03GenTrainListActivity.this, R.anim.roll_up);
                            enteranim.setFillAfter(true);
                            change_course_success.setAnimation(enteranim);
                            change_course_success.setVisibility(View.VISIBLE);
                            // Rolls the success banner back out 2000 ms after it appears, which is
                            // 5000 ms after the tap.
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    Animation enteranim = AnimationUtils.loadAnimation(Find03GenTrainListActivity.this, R.anim.roll_down);
                                    change_course_success.startAnimation(enteranim);
                                    change_course_success.setVisibility(View.GONE);
                                }
                            }, 2000);
                        }

                        // 设置数据
                        setPageData();
                    }
                }
            }, 3000);

            // 为了只点击一次
            this.course_exchange_btn.setTag("post");

            // The "post" tag set just above is never cleared, so an exchange can be requested only
            // once per page. The request adds flag "1" to the detail request used by initLayout,
            // and its PlanReformer result goes through the pending-exchange branch of
            // getDataSuccess.
            RequestModel requestModel = new RequestModel();
            requestModel.planId = strPlanId;
            requestModel.flg = "1";
            requestModel.flag = "1";
            MiddleManager.getInstance().getFindPresenterImpl(this, null).getPlanInfoWithPlanId(requestModel, this);
        } else if (R.id.train_again == view.getId()) { // 再练一遍
            dialog.createProgressDialog(this, getResources().getString(R.string.common_001));

            // Train again sends the same join request as the join button. It sends no
            // planIndividualId, and it skips the haveDateFlg and loader checks.
            RequestModel requestModel = new RequestModel();
            requestModel.planId = strPlanId;
            requestModel.planType = "1";
            requestModel.flg = "0";
            new PresenterImpl(this).joinPlan(requestModel, this);
            EventBus.getDefault().post(Constant.JION_EXIT_PLAN);
        }
    }

    @Override
    public <T> void getDataSuccess(T result) {
        haveDateFlg = true;
        // 查询出来的详细信息
        if (result instanceof PlanReformer) {
            planReformer = (PlanReformer) result;
            sender = planReformer._planInfo;
            // Only tag "0" updates the screen. For any other tag, planReformer and sender are
            // still replaced, but nothing is redrawn.
            if ("0".equals(planReformer.tag)) {
                // The first empty exercise list is not shown. The plan detail cache is cleared and
                // the same request as initLayout is sent again once. A later empty list is shown
                // as it is.
                if ((planReformer._individualArray == null || planReformer._individualArray.size() == 0) && !emptyListReloaded) {
                    emptyListReloaded = true;
                    CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.PlanDet);
                    RequestModel requestModel = new RequestModel();
                    requestModel.planId = strPlanId;
                    requestModel.strTrainStatus = "0";
                    requestModel.flg = "1";
                    MiddleManager.getInstance().getFindPresenterImpl(this, null).getPlanInfoWithPlanId(requestModel, this);
                    return;
                }

                if (dialog != null) {
                    dialog.closeDialog();
                }

                // While an exchange is pending, drawing is left to the delayed runnable in
                // fitOnClick, which checks isChangeSuccess.
                if (feedbackLoadDialog != null) {
                    isChangeSuccess = true;
                    return;
                }

                // 设置数据
                setPageData();
            }
            // 课程加入
        } else if (result instanceof PlanRecommendReformer) {
            // Tag "1" opens the training info page and closes this one. Any other tag reopens this
            // same activity with the plan id and position, but without the state code.
            if ("1".equals(((PlanRecommendReformer) result).tag)) {
                // 广播jion按钮的状态
                EventBus.getDefault().post(new Find27ItemChangeEvent(strPlanId, "1"));
                PreferencesTools.delValueToTable("jionexitplan", "jionexitkey");
                // Stores the position followed by "-1", for example "3" becomes "3-1". A missing
                // position is stored as "null-1" by string concatenation.
                PreferencesTools.saveValueToTable("jionexitplan", "jionexitkey", position + "-1");
                dialog.closeDialog();
                // The caller can ask, through the "refresh.status" extra, to have the training
                // category list refreshed after a successful join.
                if (getIntent() != null && "refresh".equals(getIntent().getStringExtra("refresh.status"))) {
                    SharePreferenceUtils.putOperateExcuteFlg(this, "refresh.train.category");
                }
                Intent intent = new Intent(this, Find04GenTrainInfoActivity.class);
                intent.putExtra("plan.id", strPlanId);
                intent.putExtra("position", position);
                // State "2" is the one for which setPageData shows the finished-course buttons. A
                // join made from that state, through train again, opens the next page without the
                // "join.course" extra.
                if (!"2".equals(planStateCode)) {
                    intent.putExtra("join.course", "join.action");
                }
                startActivity(intent);
                // The string event, the finish and the medal event run after startActivity, so
                // subscribers receive them while the next page opens.
                EventBus.getDefault().post("join.exit.jump.from.recommend");
                finish();
                AnimationUtil.pageJumpAnim(this, 0);
                EventBus.getDefault().post(new ReceiveMedalEvent("5"));
            } else {
                dialog.closeDialog();
                Intent intent = new Intent(this, Find03GenTrainListActivity.class);
                intent.putExtra("plan.id", strPlanId);
                intent.putExtra("position", position);
                startActivity(intent);
                finish();
                AnimationUtil.pageJumpAnim(this, 0);
            }
            // 商品信息
        } else if (result instanceof CourseProductsReformer) {
            if (dialog != null) {
                dialog.closeDialog();
            }
            CourseProductsReformer reformer = (CourseProductsReformer) result;
            if (null != reformer.entinforDet) {
                FitJumpImpl.getInstance().courseJumpCommodityInfo(this, reformer.strJson);
            } else if (null != reformer.lstPro) {
                FitJumpImpl.getInstance().courseJumpCommodityList(this, reformer.strJson,
                        reformer.mechInf, getString(R.string.model8_018));
            }
        }
    }

    @Override
    public <T> void getDataFail(T error) {
        // The error is cast to String for the toast. Any other error type throws
        // ClassCastException, which the catch only logs, after the dialog is already closed.
        try {
            if (dialog != null) {
                dialog.closeDialog();
            }
            ToastUtils.makeToast(this, (String) error);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Needs planReformer with non-null _planInfo and _individualArray. It is called from
     * getDataSuccess and from the exchange runnable.
     */
    private void setPageData() {
        planIndividualId = planReformer._planInfo.planIndividualId;

        // 隐藏默认图标
        default_fit_icon.setVisibility(View.GONE);

        // 列表
        eve_train_layout.setVisibility(View.VISIBLE);

        this.planStateCode = planReformer._planInfo.planStateCode;

        // The first call inflates the header and creates the adapter. Later calls, after an
        // exchange, refill the adapter's existing header and replace its rows.
        if (adapter == null) {
            View recyclerViewHeader = View.inflate(this, R.layout.single_train_header_view, null);
            // 课程信息
            setHeaderViewData(recyclerViewHeader);

            ArrayList<PlanModel> temList = new ArrayList<>();
            temList.addAll(planReformer._individualArray);
            // Inserts a blank PlanModel at index 0 in front of the exercises, so 5 exercises give
            // an adapter list of 6 items. The replaceAll branch below does the same.
            temList.add(0, new PlanModel());

            adapter = new Find03NotAttendPlanTrainInfoAdapter(this, temList, R.layout.find03_general_course_item, planReformer);
            adapter.addHeaderView(recyclerViewHeader);
            adapter.setPlanStateCode(planStateCode);
            eve_train_layout.setAdapter(adapter);
        } else {
            setHeaderViewData(adapter.getHeaderView());

            ArrayList<PlanModel> temList = new ArrayList<>();
            temList.addAll(planReformer._individualArray);
            temList.add(0, new PlanModel());

            adapter.setPlanStateCode(planStateCode);
            adapter.replaceAll(temList);
        }

        // 课程训练完成后
        if ("2".equals(planReformer._planInfo.planStateCode)) {
            this.join_train_btn.setVisibility(View.GONE);
            this.train_finish_btn.setVisibility(View.VISIBLE);
            this.course_exchange_btn.setOnClickListener(new FitAction(this)); // 课程换新
            this.train_again.setOnClickListener(new FitAction(this)); // 再练一遍
        } else {
            this.join_train_btn.setVisibility(View.VISIBLE);
            this.join_train_btn.setOnClickListener(new FitAction(this));
            this.train_finish_btn.setVisibility(View.GONE);
        }

        // If the menu already exists, the share button is wired now. Otherwise onCreateOptionsMenu
        // wires it when the menu is created.
        if (mMenu != null)
            showGuideUi();

        // 显示新手引导
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String moreCourseHeadGuide = SharePreferenceUtils.getGuideName(Find03GenTrainListActivity.this, "moreCourse_head_guide");
                String JoinClassGuide = SharePreferenceUtils.getGuideName(Find03GenTrainListActivity.this, "joinCourse_guide");
                // 新手引导未显示过的时候
                if (StringUtils.isNull(moreCourseHeadGuide)) {
                    UpgradeGuide.showGuideUi1(train_image, Find03GenTrainListActivity.this, 3, new UpgradeGuide.OnGuideCloseListener() {
                        @Override
                        public void onClose(String view) {
                            SharePreferenceUtils.putGuideName(Find03GenTrainListActivity.this, "moreCourse_head_guide", "moreCourse_head_guide");
                            if(StringUtils.isNull(JoinClassGuide) && Find03GenTrainListActivity.this.join_train_btn.getVisibility() == View.VISIBLE
                                    && getResources().getString(R.string.model8_019).equals(Find03GenTrainListActivity.this.join_train_btn.getText())) {
                                UpgradeGuide.showGuideUi1(Find03GenTrainListActivity.this.join_train_btn, Find03GenTrainListActivity.this, 4, new UpgradeGuide.OnGuideCloseListener() {
                                    @Override
                                    public void onClose(String view) {
                                        // 加入课程的引导
                                        SharePreferenceUtils.putGuideName(Find03GenTrainListActivity.this, "joinCourse_guide", "joinCourse_guide");
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Header guide already seen: only the join guide is checked, under the same
                    // three conditions.
                    if(StringUtils.isNull(JoinClassGuide) && Find03GenTrainListActivity.this.join_train_btn.getVisibility() == View.VISIBLE
                            && getResources().getString(R.string.model8_019).equals(Find03GenTrainListActivity.this.join_train_btn.getText())) {
                        UpgradeGuide.showGuideUi1(Find03GenTrainListActivity.this.join_train_btn, Find03GenTrainListActivity.this, 4, new UpgradeGuide.OnGuideCloseListener() {
                            @Override
                            public void onClose(String view) {
                                // 加入课程的引导
                                SharePreferenceUtils.putGuideName(Find03GenTrainListActivity.this, "joinCourse_guide", "joinCourse_guide");
                            }
                        });
                    }
                }
            }
        });
    }

    // 课程信息
    private void setHeaderViewData(View recyclerViewHeader) {
        // Sizes the header image at full screen width and 1.067 times that height. For example, a
        // width of 1080 gives (int) 1152.36, which is 1152.
        this.train_image = recyclerViewHeader.findViewById(R.id.train_image);
        int defaultIconHeight = (int) (BaseApplication.screenWidth * 1.067);
        if (this.train_image != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(BaseApplication.screenWidth, defaultIconHeight);
            this.train_image.setLayoutParams(params);
        }
        // 课程图标
        GlideUtils.loadImgByDefault(planReformer._planInfo.planImageURL, this.train_image);

        // 说明文字
        TextView conditions_hint = recyclerViewHeader.findViewById(R.id.conditions_hint);
        conditions_hint.setText(planReformer._planInfo.planName);
        conditions_hint.setTextColor(ContextCompat.getColor(this, R.color.white));

        // 所有训练时长
        TextView all_train_duration_desc = recyclerViewHeader.findViewById(R.id.all_train_duration_desc);
        // 分钟
        TextView all_train_duration = recyclerViewHeader.findViewById(R.id.all_train_duration);
        // 消耗热量
        TextView all_calorie_desc = recyclerViewHeader.findViewById(R.id.all_calorie_desc);
        // 千卡
        TextView all_calorie = recyclerViewHeader.findViewById(R.id.all_calorie);
        // 难度
        TextView diff_desc = recyclerViewHeader.findViewById(R.id.diff_desc);
        // 难度等级
        TextView diff_hint = recyclerViewHeader.findViewById(R.id.diff_hint);
        // 课程详情
        ImageView course_info_img = recyclerViewHeader.findViewById(R.id.course_info_img);
        if (course_info_img != null) {
            course_info_img.setVisibility(View.VISIBLE);
            course_info_img.setOnClickListener(new FitAction(this));
        }
        // 说明
        TextView train_intro = recyclerViewHeader.findViewById(R.id.train_intro);
        train_intro.setText(planReformer._planInfo.planIntroduce);
        train_intro.setVisibility(View.VISIBLE);

        // 隐藏热能图标
        ImageView energy_course_icn = recyclerViewHeader.findViewById(R.id.energy_course_icn);
        energy_course_icn.setVisibility(View.GONE);

        // 课程数值固定设置
        if (all_train_duration_desc != null) {
            all_train_duration_desc.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            // Drops the last character of planTrainDuration, so "30X" shows "30". The unit text
            // comes from common_008 instead, so the value needs at least one character.
            all_train_duration_desc.setText(planReformer._planInfo.planTrainDuration.substring(0, planReformer._planInfo.planTrainDuration.length() - 1));
            all_train_duration_desc.setTextColor(ContextCompat.getColor(this, R.color.white));
            if (all_train_duration != null) {
                all_train_duration.setText(getString(R.string.common_008));
                all_train_duration.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }

        if (all_calorie_desc != null) {
            all_calorie_desc.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            // Splits planKaluri into the number and its last two characters. For example, "350ab"
            // shows "350" here and "ab" in all_calorie, so the value needs at least two
            // characters.
            all_calorie_desc.setText(planReformer._planInfo.planKaluri.substring(0, planReformer._planInfo.planKaluri.length() - 2));
            all_calorie_desc.setTextColor(ContextCompat.getColor(this, R.color.white));
            if (all_calorie != null) {
                all_calorie.setText(planReformer._planInfo.planKaluri.substring(planReformer._planInfo.planKaluri.length() - 2, planReformer._planInfo.planKaluri.length()));
                all_calorie.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }
        if (diff_desc != null) {
            diff_desc.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            diff_desc.setText(planReformer._planInfo.planDifficultyLevel);
            // setFakeBoldText draws the difficulty bold with the impact font, without needing a
            // separate bold typeface.
            diff_desc.getPaint().setFakeBoldText(true);
            diff_desc.setTextColor(ContextCompat.getColor(this, R.color.white));
            if (diff_hint != null) {
                diff_hint.setText(getResources().getString(R.string.common_046));
                diff_hint.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu and wires the share icon. showGuideUi attaches its click action only
        // if the plan data has already arrived.
        getMenuInflater().inflate(R.menu.menu_icon_item, menu);
        this.mMenu = menu;
        showGuideUi();
        return true;
    }

    private void showGuideUi() {
        // The share ImageView is taken from the first menu item's action view and styled only
        // once. It gets 16 dp of padding on every side and as a right margin.
        if(share_image == null) {
            // 显示菜单按钮分享
            share_image = (ImageView) mMenu.getItem(0).getActionView();
            share_image.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.comm_btn_share_w));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int padding = CompDeviceInfoUtils.convertOfDip(this, 16.0f);
            layoutParams.rightMargin = padding;
            share_image.setLayoutParams(layoutParams);
            share_image.setTag("share_image");
            share_image.setPadding(padding, padding, padding, padding);
        }

        // Without plan data, sender would be null and the share dialog would have nothing to
        // share, so the listener is attached later from setPageData.
        if(planReformer != null) {
            // 菜单设置
            menuOnClickAction(share_image);
        }
    }

    private void menuOnClickAction(ImageView item) {
        // 分享
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 普通课程
                ((PlanModel) sender).trainType = "1";
                Context mContext = Find03GenTrainListActivity.this;
                PackageManager localPackageManager = mContext.getPackageManager();
                String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                // Asks PackageManager whether WRITE_EXTERNAL_STORAGE is granted to this package.
                // If not, an explanation dialog comes first, then the permission request, and the
                // share dialog (type 7) opens only when the request result is true.
                boolean isPermission = localPackageManager.checkPermission(permission, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
                if(!isPermission){
                    new ExistCauseUtils().showStoragePermissionDialog(mContext, new ExistCauseUtils.onStartStorageListener() {
                        @Override
                        public void onStartStorage() {
                            CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                                @Override
                                public void result(boolean flag) {
                                    if(flag){
                                        dialog.showShareChoiseDialog(Find03GenTrainListActivity.this, 7, sender, dialog);
                                    }
                                }
                            }, mContext, permission);
                        }
                    });
                }else{
                    dialog.showShareChoiseDialog(Find03GenTrainListActivity.this, 7, sender, dialog);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the page with the same exit animation as the back key.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Subscriber for plain string events posted on the default EventBus. Both strings below close
     * the page, and only the video one adds the exit animation.
     */
    @Subscribe
    public void onEventMainThread(String state) {
        if ("Video01Activity.videoPlayFinish".equals(state)) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        if ("finish.train.info.page".equals(state)) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initLayout, so a closed page no longer receives string
        // events.
        EventBus.getDefault().unregister(this);
    }

    private boolean checkBtnClick() {
        return loader_icon.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first press of a held back key. super.onKeyDown
        // still runs afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initUIElement() {
        toolbar = findViewById(R.id.toolbar);
        toolbar_layout = findViewById(R.id.toolbar_layout);
        join_train_btn = this.findViewById(R.id.join_train_btn);

        eve_train_layout = this.findViewById(R.id.eve_train_layout);
        eve_train_layout.setLayoutManager(new LinearLayoutManager(Find03GenTrainListActivity.this));
        loader_icon = this.findViewById(R.id.loader_icon);
        default_fit_icon = this.findViewById(R.id.default_fit_icon);

        // 课程换新
        train_finish_btn = this.findViewById(R.id.train_finish_btn);
        course_exchange_btn = this.findViewById(R.id.course_exchange_btn);
        train_again = this.findViewById(R.id.train_again);
        change_course_success = this.findViewById(R.id.change_course_success);

        // Gives the placeholder icon the same width-times-1.067 size as the header image, so
        // swapping one for the other keeps the layout height.
        int defaultIconHeight1 = (int) (BaseApplication.screenWidth * 1.067);
        if (default_fit_icon != null) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(BaseApplication.screenWidth, defaultIconHeight1);
            default_fit_icon.setLayoutParams(params1);
        }

        // Creates the DialogManager used by the progress, toast, share and detail dialogs.
        // onResume and fitOnClick rely on this having run first.
        dialog = new DialogManager();

        String planMessage = "";
        if (this.getIntent() != null) {
            position = this.getIntent().getStringExtra("position");
            planStateCode = this.getIntent().getStringExtra("plan.stateCode");
            strPlanId = this.getIntent().getStringExtra("plan.id");
            planMessage = this.getIntent().getStringExtra("plan.message");
            strClick = this.getIntent().getStringExtra("click.flg");
            getuiDataModel = (GetuiDataModel) this.getIntent().getSerializableExtra("message.model");
        }

        toolbar.setTitle("");
        toolbar.setNavIcon(R.mipmap.comm_btn_back_w);
        toolbar.setBackgroundResource(R.color.transparent);
        toolbar_layout.setBackgroundResource(R.color.transparent);
        // 新增文字
        toolbar_layout.getChildAt(1).setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        // 设置状态栏透明
        applyImmersive(true, toolbar);

        if (!StringUtils.isNull(planMessage)) {
            dialog.createToastDialog(this, planMessage);
        }

        // Reports the push-notification click to the presenter only when "click.flg" is "click"
        // and a message model was passed in.
        if ("click".equals(strClick) && getuiDataModel != null) {
            MiddleManager.getInstance().getFindPresenterImpl(this, null).geTuiNoticeClick(getuiDataModel);
        }

        // Measures the header image's top relative to the status bar. A negative offset means the
        // image has scrolled under it, and the toolbar then turns white with alpha equal to offset
        // / 100 dp. For example, at density 3 (100 dp = 300 px), an offset of -150 px gives alpha
        // 0.5.
        eve_train_layout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int[] location = new int[2];
                train_image.getLocationInWindow(location);
                int offsettop = location[1] - CompDeviceInfoUtils.getStatusBarHeight(Find03GenTrainListActivity.this);
                //如果没有拿到屏幕的高度,则直接返回不做处理
                if (location[1] == 0) return;

                // 上滑才显示文字
                if (offsettop < 0) {
                    float alpha = Math.abs((float) offsettop / CompDeviceInfoUtils.convertOfDip(Find03GenTrainListActivity.this, 100f));
                    toolbar.setTitle(getString(R.string.model8_021));
                    toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
                    toolbar.setTitleTextColor(ContextCompat.getColor(Find03GenTrainListActivity.this, R.color.color_1d2023));
                    toolbar_layout.setBackgroundResource(R.color.white);
                    toolbar_layout.setAlpha(alpha);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        toolbar_layout.setElevation(CompDeviceInfoUtils.convertOfDip(Find03GenTrainListActivity.this, 3));
                    }

                    // 新增文字
                    toolbar_layout.getChildAt(1).setVisibility(View.VISIBLE);

                    // The action view is fetched again and switched to the dark share icon on the
                    // white bar. The else branch switches back to the white icon.
                    if (mMenu != null && share_image != null) {
                        MenuItem menuItem = mMenu.getItem(0);
                        share_image = (ImageView) menuItem.getActionView();
                        share_image.setImageDrawable(ContextCompat.getDrawable(Find03GenTrainListActivity.this, R.mipmap.comm_btn_share_b));
                    }
                } else {
                    toolbar.setTitle("");
                    toolbar.setNavIcon(R.mipmap.comm_btn_back_w);
                    toolbar.setTitleTextColor(ContextCompat.getColor(Find03GenTrainListActivity.this, R.color.white));
                    toolbar.setBackgroundResource(R.color.transparent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        toolbar_layout.setElevation(0);
                    }
                    toolbar_layout.setBackgroundResource(R.color.transparent);
                    toolbar_layout.setAlpha(1);

                    // 新增文字
                    toolbar_layout.getChildAt(1).setVisibility(View.GONE);

                    if (mMenu != null && share_image != null) {
                        MenuItem menuItem = mMenu.getItem(0);
                        share_image = (ImageView) menuItem.getActionView();
                        share_image.setImageDrawable(ContextCompat.getDrawable(Find03GenTrainListActivity.this, R.mipmap.comm_btn_share_w));
                    }
                }
            }
        });
    }
}
