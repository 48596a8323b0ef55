/*
 * Shows the detail page of one training course and runs the path from viewing it to joining,
 * downloading and starting it. Find04TrainInfoTools loads data and reports back through
 * getDataSuccess and getDataFail, dispatched by result type: a PlanReformer builds the list, a
 * PlanRecommendReformer answers a join or leave, a VideoReformer starts a download of many videos,
 * and product or sign results open other screens. Downloads go through the find presenter from
 * MiddleManager, which calls onLoading and onSuccess. Starting a session chains startTrain(View),
 * an optional wearable check, selectHarmonyOSTVStep, startTrainAction and startTrain(String), then
 * opens the video page. State is shared through fields and view tags: the tags on single_join_btn,
 * list_view, start_train_btn and connect_harmony_hint all act as flags. EventBus is registered in
 * initLayout and unregistered in onDestroy.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.harmonyos.interwork.DeviceInfo;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.auth.Permission;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.data.VideoInfoData;
import com.lorvelix.fit.common.event.CustomNetChangeEvent;
import com.lorvelix.fit.common.event.EnergyUnlockSuccessEvent;
import com.lorvelix.fit.common.event.Find27ItemChangeEvent;
import com.lorvelix.fit.common.event.HarmonyOSTVEvent;
import com.lorvelix.fit.common.event_transmit.WearEventTransmit;
import com.lorvelix.fit.common.event_transmit.data.EventDataConvert;
import com.lorvelix.fit.common.harmonyos.HarmonyOSManager;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.reformer.VideoReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.SkeletonViewUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.utils.adutil.AdvertisementBean;
import com.lorvelix.fit.common.utils.adutil.SDKInit;
import com.lorvelix.fit.common.utils.superView.RView;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.ExistCauseUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.PopWindowMenu;
import com.lorvelix.fit.fitmoudle.event.ExitTrainEvent;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.network.reformer.SignSearchReformer;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.Find04GenTrainInfoAdapter;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.CourseProductsReformer;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;
import com.lorvelix.fit.fitmoudle8.widget.CommentFooterView;
import com.lorvelix.fit.fitmoudle8.widget.CourseCommentTitleView;
import com.lorvelix.fit.fitmoudle8.widget.CustomizedTrainHeaderView;
import com.lorvelix.fit.fitmoudle8.widget.DrawCenterButton;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;
import com.lorvelix.fit.fitmoudle8.widget.guide.UpgradeGuide;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import java.util.ArrayList;
import java.util.Iterator;

import org.byteam.superadapter.IMulItemViewType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click, download, adapter, footer, title-tab, action-adjust and TV-download
 * listener, so callbacks from all of these land on the fields below. Many handlers dereference
 * adapter and uiPlanReformer, which stay null until the first PlanReformer arrives.
 */
public class Find04GenTrainInfoActivity extends BaseActivity implements View.OnClickListener, FitInterfaceUtils.DownLoadListener, Find04TrainInfoTools.TrainInfoCustomListener, CommentFooterView.OpenAllTrainClick, CourseCommentTitleView.CourseTitleItemClickListener, DialogManager.OnAdjustActionSelectListener, HarmonyOSManager.OnTVDownloadListener {
    /**
     * The public keys name intent extras. initUIElement and the video-page jump read several of
     * them as string literals, so a key that is renamed here must also be renamed at those reads.
     */
    public static final String CUSTOMIZED_EXCLUSIVE = "customized_exclusive";
    public static final String IS_ALL_FINISHED = "is.all.finished";
    public static final String IS_FROM_CUSTOMIZED = "is.from.customized";
    public static final String IS_LAST_COURSE = "is.lase.course";
    public static final String KEY_CUSTOM_PAUSE_DAY = "CUSTOM_PAUSE_DAY";
    public static final String KEY_FAT_CAMP_ID = "FAT_CAMP_ID";
    /**
     * Created once, on the first PlanReformer result, and reused on later reloads; the header and
     * footer views live inside it.
     */
    private Find04GenTrainInfoAdapter adapter;
    private LinearLayout connect_harmony_hint;
    private String customId;
    private String customizedDetailId;
    /**
     * Holds a Gson round-trip copy of the plan exactly as loaded. onResume copies it back into
     * uiPlanReformer after the video page, so action adjustments last only until the user leaves
     * for training.
     */
    private PlanReformer defaultPlanReformer;
    private ImageView default_fit_icon;
    private TextView download_hint;
    private ProgressBar download_pro;
    /**
     * Kept so that a second ExitTrainEvent does not stack another reason dialog, and so that
     * onDestroy can dismiss it.
     */
    private Dialog exitReasonDialog;
    private RView harmony_connect_icon;
    private ImageView harmony_manage_icon;
    private RelativeLayout harmony_manage_layout;
    private View hintView;
    private RecyclerView list_view;
    private RelativeLayout loading_layout;
    /**
     * The pause dialog shown on a network change; it is dismissed when the network returns while
     * pauseDownLoad is still set.
     */
    private Dialog mDialog;
    private ImageView more_icon;
    private RelativeLayout parent_layout;
    private RelativeLayout recycler_Bottom;
    private ImageView share_icon;
    private Space single_join_Space;
    private DrawCenterButton single_join_btn;
    private SkeletonViewUtils skeletonViewUtils;
    private FrameLayout skeleton_relative;
    private Button start_train_btn;
    private CourseCommentTitleView stickyTitleView;
    private String strCategoryId;
    private String strCustomPauseDay;
    private String strIndividualId;
    private String strLoseId;
    private String strPlanId;
    private String strRecId;
    private String strRecName;
    private String strRecUrl;
    private String strShowJoinBtnFlg;
    /**
     * A value of "0" selects _individualInfo as the displayed plan in many places; any other value
     * selects _planInfo.
     */
    private String strType;
    /**
     * Set from the summed action sizes as a string such as "900KB" or "2.1MB", or "-1" when the
     * sum cannot be computed. It is passed to every download call.
     */
    private String strVideoSize;
    private ImageView toolbar_back;
    private LinearLayout toolbar_layout;
    private TextView toolbar_title;
    private Find04TrainInfoTools trainInfoTools;
    private ImageView train_image;
    /**
     * The working plan. onSelectAction edits it in place, and the video page is launched with it.
     */
    private PlanReformer uiPlanReformer;
    private RelativeLayout unlock_hint_layout;
    private TextView unlock_hint_view;
    private TextView vip_course_unlock_btn;
    /**
     * True while the many-video download from a VideoReformer is in progress. It makes pause and
     * resume use downVideoList with type "2" instead of this course's URLs with type "1";
     * startTrain(String) resets it to false.
     */
    private boolean strLoadALlFlg = false;
    /**
     * True while the page is in the foreground. onPause clears it, so playVideo cannot launch the
     * video page from the background; onResume sets it again.
     */
    private boolean currentClassFlg = true;
    /**
     * Set by onSuccess once the files are ready and cleared by playVideo. Together with
     * downloadFlg it lets onResume start playback that was deferred while the page was hidden.
     */
    private boolean playVideoFlg = false;
    /**
     * Cleared by the download-only menu entries, so that a later onSuccess does not open the video
     * page. onSuccess and onResume call playVideo only when it is true.
     */
    private boolean downloadFlg = false;
    /**
     * Set when the user model carries non-empty training ad text; clickStartTrainBtn then shows a
     * rewarded video before starting.
     */
    private boolean showAd = false;
    /**
     * Reset before each rewarded video and set by onRevenue; onAdClosed starts training only if it
     * became true.
     */
    private boolean hasRevenue = false;
    /**
     * Filled from each VideoReformer with addAll and never cleared here, so repeated results add
     * to one growing list.
     */
    private ArrayList<String> downVideoList = new ArrayList<>();
    /**
     * False until the first list or video result arrives; until then fitOnClick ignores taps on
     * the start button.
     */
    private Boolean havaDateFlg = false;
    /**
     * Set by the first non-negative progress callback and cleared in onSuccess. A network change
     * pauses the download only while this is set and the progress bar is showing.
     */
    private boolean isDownloadFlg = false;
    /**
     * Set whenever a pause or resume is requested; the next onLoading call consumes it, renaming
     * the start button once.
     */
    private boolean downLoadChangeState = false;
    private ArrayList<String> singleIdList = new ArrayList<>();
    /**
     * Passed unchanged as the direct-download type to every presenter download call.
     */
    private String strDirectDownloadType = "-1";
    /**
     * Rebuilt on each VideoReformer and handed to copyDefaultBgToMusicFile, both after a plan
     * loads and after a download succeeds.
     */
    private ArrayList<VideoInfoData> musicList = new ArrayList<>();
    /**
     * Set to "1" when the energy hint dialog opens from the menu. When the next plan load sees it,
     * that load posts EnergyUnlockSuccessEvent and starts a download-only run.
     */
    private String unLockBtnFlg = "";
    /**
     * Running sum of the dy values from onScrolled, not a value read from the RecyclerView, so it
     * depends on every scroll event being delivered.
     */
    private int recyclerViewScrollY = 0;
    /**
     * Window position of the in-list comment title. It is captured once in initFinished; a y value
     * of 0 means it has not been measured yet.
     */
    private int[] initLocation = new int[2];
    private int stickyLocationY = 0;
    /**
     * Estimated scroll offset at which the comment section starts, from getFootViewToTabHeight.
     * The scroll listener uses it to pick the active tab, and pageScroll uses it to scroll to a
     * tab.
     */
    private int topToCommentViewHeight = 0;
    private int commentMinHeight = 0;
    /**
     * Set when the video page is opened; the next onResume uses it to restore defaultPlanReformer.
     */
    private boolean isLeaveToVideoPage = false;
    private boolean isCustomizedExclusive = false;
    /**
     * Last state reported by the TV download listener, starting at "-2". onSuccess treats "0" and
     * "-1" as waiting for the TV, and startTrain(String) checks it for "0".
     */
    private String tvDownloadState = "-2";
    /**
     * Marks that the guest login prompt was shown once; it is passed to checkLoginDialogIsShow so
     * the prompt is not repeated.
     */
    private boolean isShowLoginDialog = false;
    /**
     * Uses each row's position as its view type, so only position 0 maps to the first layout and
     * every other position maps to the action row layout.
     */
    private IMulItemViewType<ActionModel> multiItemViewType = new IMulItemViewType<ActionModel>() {
        @Override
        public int getItemViewType(int position, ActionModel actionModel) {
            return position;
        }

        @Override
        public int getLayoutId(int viewType) {
            if (viewType == 0) {
                return R.layout.find04_general_train_info_item02;
            }
            return R.layout.train_info_item_layout;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }
    };
    /**
     * True while a download is paused because of a network change and the pause dialog is open.
     */
    private boolean pauseDownLoad = false;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // Device size is read before the layout is inflated, because initUIElement sizes images
        // from BaseApplication.screenWidth.
        CompDeviceInfoUtils.getDeviceWidthHeight(this);
        setContentView(R.layout.find04_single_train_layout);
        // Must run before trainInfoTools is built, because it reads the intent extras (plan id,
        // type, custom id) that the tools object receives.
        initUIElement();
        applyImmersive(false, this.toolbar_layout);
        EventBus.getDefault().register(this);
        // The bottom bar stays hidden until getDataSuccess receives the first plan or video
        // result.
        this.recycler_Bottom.setVisibility(View.INVISIBLE);
        this.loading_layout.setVisibility(View.INVISIBLE);
        this.trainInfoTools = new Find04TrainInfoTools(this, this.strPlanId, this.strType, this.isCustomizedExclusive, this.customId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any progress dialog left open from leaving for the video page or another screen.
        if (this.dialog != null) {
            this.dialog.closeDialog();
        }
        // Until a plan with individual info is loaded, a resume only requests the detail;
        // everything after the return needs uiPlanReformer.
        if (this.uiPlanReformer == null || this.uiPlanReformer._individualInfo == null) {
            if (this.trainInfoTools == null) {
                this.trainInfoTools = new Find04TrainInfoTools(this, this.strPlanId, this.strType, this.isCustomizedExclusive, this.customId);
            }
            this.trainInfoTools.getPlanDet();
            return;
        }
        this.currentClassFlg = true;
        // Completes a start that was deferred because the download finished while the page was
        // hidden.
        if (this.downloadFlg && this.playVideoFlg) {
            playVideo();
        }
        reSetTrainMusic();
        // Coming back from training restores the plan as loaded and rebuilds the rows. The list
        // tag keeps the collapsed or expanded state the user left.
        if (this.isLeaveToVideoPage) {
            this.isLeaveToVideoPage = false;
            this.uiPlanReformer = copyReformer(this.defaultPlanReformer);
            this.adapter.setPlanReformer(this.uiPlanReformer);
            this.stickyTitleView.reSetActionNum(this.uiPlanReformer._individualInfo.actionNum);
            this.adapter.replaceAll(this.trainInfoTools.convertData(this.uiPlanReformer, "close".equals(this.list_view.getTag().toString())));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.single_join_btn) {
            // Joins at once when the user is not a guest, or when checkLoginDialogIsShow says no
            // prompt is needed. Otherwise the login prompt is shown and isShowLoginDialog is set.
            if (!TouristUtils.loginByTourist() || !TouristUtils.checkLoginDialogIsShow(this.isShowLoginDialog, this.strPlanId)) {
                // The tag "click.action" tells the PlanRecommendReformer branch of getDataSuccess
                // that this join came from the button, so it shows the add-course UI instead of
                // closing the page.
                this.single_join_btn.setTag("click.action");
                this.dialog.createProgressDialog(this, getResources().getString(R.string.common_001));
                // joinPlan("0") runs one second after the progress dialog appears; getDataSuccess
                // closes the dialog when the result comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Find04GenTrainInfoActivity.this.trainInfoTools.joinPlan("0");
                    }
                }, 1000);
            } else {
                this.isShowLoginDialog = true;
                this.dialog.showLoginDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                        // Index 0 sends a guest to login with request code 23; any other index
                        // continues the join as a guest.
                        if (clickIndex == 0) {
                            TouristUtils.jumpToLogin(Find04GenTrainInfoActivity.this, 23);
                            return;
                        }
                        Find04GenTrainInfoActivity.this.single_join_btn.setTag("click.action");
                        Find04GenTrainInfoActivity.this.dialog.createProgressDialog(Find04GenTrainInfoActivity.this, Find04GenTrainInfoActivity.this.getResources().getString(R.string.common_001));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Find04GenTrainInfoActivity.this.trainInfoTools.joinPlan("0");
                            }
                        }, 1000);
                    }
                }, this);
            }
        }
    }

    @Override
    public void fitOnClick(final View v) {
        // Any tap hides the TV manager bubble first.
        hideManagerBubbleView();
        if (v.getId() == R.id.start_train_btn) {
            // Taps on the start button do nothing until data has arrived.
            if (this.havaDateFlg.booleanValue()) {
                // If the label contains the model8_022 text, the button is ready to start.
                // Otherwise it is showing a download state, and a tap goes to the presenter's
                // pause call, or shows a network toast when offline.
                if (this.start_train_btn.getText().toString().contains(getResources().getString(R.string.model8_022))) {
                    if (!TouristUtils.loginByTourist() || !TouristUtils.checkLoginDialogIsShow(this.isShowLoginDialog, this.strPlanId)) {
                        clickStartTrainBtn(v);
                        return;
                    }
                    this.isShowLoginDialog = true;
                    this.dialog.showLoginDialog(new FitInterfaceUtils.DialogListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                            if (clickIndex == 0) {
                                TouristUtils.jumpToLogin(Find04GenTrainInfoActivity.this, 24);
                            } else {
                                Find04GenTrainInfoActivity.this.clickStartTrainBtn(v);
                            }
                        }
                    }, this);
                } else if (CompDeviceInfoUtils.checkNetwork()) {
                    this.downLoadChangeState = true;
                    // Chooses the list by strLoadALlFlg: downVideoList with type "2" while a
                    // many-video download runs, otherwise this course's videoURLArray with type
                    // "1".
                    MiddleManager.getInstance().getFindPresenterImpl(this, this).puseDownload(this.strLoadALlFlg ? this.downVideoList : this.adapter.getIndividualInfo().videoURLArray, this, this.strPlanId, this.strLoadALlFlg ? "2" : "1", this.dialog, this.strVideoSize, this.strDirectDownloadType, "");
                } else {
                    ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
                }
            }
        } else if (v.getId() == R.id.loading_layout) {
            // Tapping the progress area switches back to the start button labelled common_041 and
            // asks the presenter to pause.
            this.start_train_btn.setVisibility(View.VISIBLE);
            this.loading_layout.setVisibility(View.INVISIBLE);
            this.start_train_btn.setText(R.string.common_041);
            MiddleManager.getInstance().getFindPresenterImpl(this, this).puseDownload(this.strLoadALlFlg ? this.downVideoList : this.adapter.getIndividualInfo().videoURLArray, this, this.strPlanId, this.strLoadALlFlg ? "2" : "1", this.dialog, this.strVideoSize, this.strDirectDownloadType, "");
        } else if (v.getId() == R.id.vip_course_unlock_btn) {
            // Posts "jump.vip.center" before opening the VIP center.
            EventBus.getDefault().post("jump.vip.center");
            startActivity(new Intent(this, VipCenterActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (v.getId() == R.id.more_icon) {
            showMoreMenu();
        } else if (v.getId() == R.id.share_icon) {
            final PlanModel planModel = this.adapter.getPlanModel();
            // The share model is marked "0" for the individual type and "1" for any other strType.
            planModel.trainType = !"0".equals(this.strType) ? "1" : "0";
            boolean hasStoragePermission = false;
            // A result of 0 from checkPermission is PackageManager.PERMISSION_GRANTED.
            if (getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) == 0) {
                hasStoragePermission = true;
            }
            if (!hasStoragePermission) {
                // Without storage permission an explanation dialog comes first; the share choice
                // opens only if the request is granted.
                new ExistCauseUtils().showStoragePermissionDialog(this, new ExistCauseUtils.onStartStorageListener() {
                    @Override
                    public void onStartStorage() {
                        CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                            @Override
                            public void result(boolean granted) {
                                if (granted) {
                                    // The share dialog variant depends only on whether the loaded
                                    // reformer has a _planInfo.
                                    if (Find04GenTrainInfoActivity.this.uiPlanReformer._planInfo != null) {
                                        Find04GenTrainInfoActivity.this.dialog.showShareChoiseDialog(Find04GenTrainInfoActivity.this, 7, planModel, Find04GenTrainInfoActivity.this.dialog);
                                    } else {
                                        Find04GenTrainInfoActivity.this.dialog.showShareChoiseDialog(Find04GenTrainInfoActivity.this, 6, planModel, Find04GenTrainInfoActivity.this.dialog);
                                    }
                                }
                            }
                        }, Find04GenTrainInfoActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                });
            } else if (this.uiPlanReformer._planInfo != null) {
                this.dialog.showShareChoiseDialog(this, 7, planModel, this.dialog);
            } else {
                this.dialog.showShareChoiseDialog(this, 6, planModel, this.dialog);
            }
        } else if (v.getId() == R.id.harmony_manage_layout) {
            HarmonyOSManager.get().selectHarmonyOSTV(this, null);
        } else if (v.getId() == R.id.connect_harmony_hint) {
            // The tag flips between "0" and "1" and the first child icon follows it.
            // startTrainAction, startTrain(String) and tvDownloadState read "1" as "send this
            // course to the TV".
            if ("0".equals(this.connect_harmony_hint.getTag().toString())) {
                this.connect_harmony_hint.setTag("1");
                ((ImageView) this.connect_harmony_hint.getChildAt(0)).setImageResource(R.mipmap.harmony_select);
                return;
            }
            this.connect_harmony_hint.setTag("0");
            ((ImageView) this.connect_harmony_hint.getChildAt(0)).setImageResource(R.mipmap.harmony_unselect);
        } else if (v.getId() == R.id.toolbar_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    private void clickStartTrainBtn(final View v) {
        // With an ad configured, the rewarded video runs first. Training starts from onAdClosed
        // only after onRevenue has fired, or from onError when the error message is not empty.
        if (this.showAd) {
            this.hasRevenue = false;
            this.dialog.createProgressDialog(this);
            SDKInit.getInstance().showMotivationVideo(this, "YOUR_AD_PLACEMENT_ID", BaseApplication.userModel.userId, new SDKInit.HttpAdvertisement<AdvertisementBean>() {
                @Override
                public void onError(String message) {
                    Find04GenTrainInfoActivity.this.dialog.closeDialog();
                    if (!StringUtils.isNull(message)) {
                        Log.i("Tag", "开始后续业务处理");
                        Find04GenTrainInfoActivity.this.startTrain(v);
                    }
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    Find04GenTrainInfoActivity.this.dialog.closeDialog();
                }

                @Override
                public void onAdClosed() {
                    if (Find04GenTrainInfoActivity.this.hasRevenue) {
                        Log.i("Tag", "开始后续业务处理");
                        Find04GenTrainInfoActivity.this.startTrain(v);
                    }
                }

                @Override
                public void onRevenue(String revenue) {
                    Find04GenTrainInfoActivity.this.hasRevenue = true;
                }
            });
            return;
        }
        // Without an ad the start chain begins immediately.
        startTrain(v);
    }

    private void startTrain(final View v) {
        try {
            // Checks wearable permission first. If it is granted, the watch link is pinged and the
            // result decides which prompt to show; a denial or a task failure goes straight to the
            // TV step.
            HiWear.getAuthClient(this).checkPermission(Permission.DEVICE_MANAGER).addOnSuccessListener(new OnSuccessListener<Boolean>() {
                @Override
                public void onSuccess(Boolean granted) {
                    if (granted.booleanValue()) {
                        WearEventTransmit.getInstance().initHuaweiListener(Find04GenTrainInfoActivity.this, new WearEventTransmit.OnPingResult() {
                            @Override
                            public void pingResult(final String resultType) {
                                // The ping result is moved to the UI thread, because the dialogs
                                // and the TV step touch views.
                                Find04GenTrainInfoActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if ("1".equals(resultType)) {
                                            // The stored flag is written false before the dialog
                                            // is shown, then written again with whether the
                                            // negative button was pressed. Either button then
                                            // continues to the TV step.
                                            if (CourseSharePreUtils.getHuaweiDevicesDialogShow()) {
                                                CourseSharePreUtils.putHuaweiDevicesHintFlag(false, "1");
                                                Find04GenTrainInfoActivity.this.dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                                                    @Override
                                                    public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                                                        Find04GenTrainInfoActivity.this.selectHarmonyOSTVStep(v);
                                                        CourseSharePreUtils.putHuaweiDevicesHintFlag(clickIndex == DialogInterface.BUTTON_NEGATIVE, "1");
                                                    }
                                                }, Find04GenTrainInfoActivity.this, Find04GenTrainInfoActivity.this.getString(R.string.fit_001_020), Find04GenTrainInfoActivity.this.getString(R.string.fit_001_021), Find04GenTrainInfoActivity.this.getString(R.string.common_007), Find04GenTrainInfoActivity.this.getString(R.string.common_268));
                                            } else {
                                                Find04GenTrainInfoActivity.this.selectHarmonyOSTVStep(v);
                                            }
                                        } else if (SharePreferenceUtils.getCanShowSyncToWatchDialogFlag() && "0".equals(resultType)) {
                                            Find04GenTrainInfoActivity.this.dialog.createChoiceDialogWithSelectContent(new FitInterfaceUtils.DialogListener() {
                                                @Override
                                                public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                                                    // The second button disconnects the watch for
                                                    // this training.
                                                    if (clickIndex == DialogInterface.BUTTON_NEGATIVE) {
                                                        WearEventTransmit.getInstance().unInitHuaweiWatch();
                                                    }
                                                    Find04GenTrainInfoActivity.this.selectHarmonyOSTVStep(v);
                                                }
                                            }, Find04GenTrainInfoActivity.this);
                                        } else {
                                            // For any other result, or when the sync dialog is
                                            // suppressed, the watch link is dropped if the watch
                                            // manager switch is off, and training continues to the
                                            // TV step.
                                            if (!SharePreferenceUtils.getWatchManagerSwitch()) {
                                                WearEventTransmit.getInstance().unInitHuaweiWatch();
                                            }
                                            Find04GenTrainInfoActivity.this.selectHarmonyOSTVStep(v);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        Find04GenTrainInfoActivity.this.selectHarmonyOSTVStep(v);
                    }
                }
            }).addOnFailureListener(e -> selectHarmonyOSTVStep(v));
        } catch (Exception e) {
            // If the wearable client throws, the wearable and TV-discovery steps are skipped and
            // training starts directly.
            startTrainAction(v);
        } catch (Throwable e) {
            startTrainAction(v);
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Sign and product results only close the progress dialog and open another screen; they do
        // not set havaDateFlg or show the bottom bar.
        if (reformer instanceof SignSearchReformer) {
            this.dialog.closeDialog();
            SignSearchReformer signSearchReformer = (SignSearchReformer) reformer;
            if (!StringUtils.isNull(signSearchReformer.duibaEnt.autourl)) {
                FitJumpImpl.getInstance().settingJumpWebView(this, "", signSearchReformer.duibaEnt.autourl);
            }
        } else if (reformer instanceof CourseProductsReformer) {
            this.dialog.closeDialog();
            CourseProductsReformer courseProductsReformer = (CourseProductsReformer) reformer;
            // Product details open when the result has a single entry, otherwise a product list is
            // shown if one exists; when both are null nothing opens.
            if (courseProductsReformer.entinforDet != null) {
                FitJumpImpl.getInstance().courseJumpCommodityInfo(this, courseProductsReformer.strJson);
            } else if (courseProductsReformer.lstPro != null) {
                FitJumpImpl.getInstance().courseJumpCommodityList(this, courseProductsReformer.strJson, courseProductsReformer.mechInf, getString(R.string.model8_018));
            }
        } else {
            // Every other result type counts as page data, so the start button becomes usable and
            // the bottom bar appears.
            this.havaDateFlg = true;
            this.dialog.closeDialog();
            this.recycler_Bottom.setVisibility(View.VISIBLE);
            if (reformer instanceof VideoReformer) {
                VideoReformer videoReformer = (VideoReformer) reformer;
                // A VideoReformer answers a request to download many videos; its URLs and single
                // ids are added to what has already been collected.
                if (videoReformer.videoList != null && videoReformer.videoList.size() > 0) {
                    this.downVideoList.addAll(videoReformer.videoList);
                }
                if (videoReformer.videoList != null && videoReformer.singleIdList.size() > 0) {
                    this.singleIdList.addAll(videoReformer.singleIdList);
                }
                this.musicList.clear();
                // Only entries that have a music id are copied into new objects for musicList.
                for (VideoInfoData videoInfo : videoReformer.videoInfoList) {
                    if (!StringUtils.isNull(videoInfo.musicId)) {
                        VideoInfoData videoInfoData = new VideoInfoData();
                        videoInfoData.musicId = videoInfo.musicId;
                        videoInfoData.musicName = videoInfo.musicName;
                        videoInfoData.categoryId = videoInfo.categoryId;
                        videoInfoData.linkUrl = videoInfo.linkUrl;
                        this.musicList.add(videoInfoData);
                    }
                }
                // Switches pause and resume to the many-video list before downloading it as type
                // "2".
                this.strLoadALlFlg = true;
                // A true return is treated as "all files already present": the start button comes
                // back at once and the single ids are recorded as downloaded.
                if (MiddleManager.getInstance().getFindPresenterImpl(this, this).downLoadFile(this.downVideoList, this, this.strPlanId, "2", this.dialog, "0", this.strVideoSize, this.strDirectDownloadType, "")) {
                    ToastUtils.makeToast(this, "已下载全部视频");
                    this.start_train_btn.setVisibility(View.VISIBLE);
                    this.loading_layout.setVisibility(View.INVISIBLE);
                    this.trainInfoTools.recordDownloadedSingleId(this.strLoadALlFlg, this.singleIdList);
                }
            } else if (reformer instanceof PlanRecommendReformer) {
                // A join or leave result. With neither button tag set, it is the answer to a leave
                // request, so the page broadcasts the item as "0", stops downloads and closes.
                if (!"click.action".equals(this.single_join_btn.getTag()) && !"open.vip.join".equals(this.single_join_btn.getTag())) {
                    EventBus.getDefault().post(new Find27ItemChangeEvent(this.strPlanId, "0"));
                    MiddleManager.getInstance().getFindPresenterImpl(this, this).onStopDownLoad();
                    ToastUtils.makeToast(getString(R.string.fit_001_032));
                    finish();
                    AnimationUtil.pageJumpAnim(this, 1);
                } else {
                    // "open.vip.join" came from an automatic join after a VIP purchase or login,
                    // so the detail is reloaded; "click.action" came from the join button and
                    // shows the add-course UI.
                    if ("open.vip.join".equals(this.single_join_btn.getTag())) {
                        this.trainInfoTools.getPlanDet();
                    }
                    if ("click.action".equals(this.single_join_btn.getTag())) {
                        this.trainInfoTools.showAddCourseUI();
                    }
                    EventBus.getDefault().post(new Find27ItemChangeEvent(this.strPlanId, "1"));
                    // Clearing the tag stops a later result from being read as the same join.
                    this.single_join_btn.setVisibility(View.GONE);
                    this.single_join_btn.setTag(null);
                    // The displayed plan is _individualInfo for type "0" and _planInfo otherwise;
                    // this choice decides energyFlag and finishSection below.
                    PlanModel planModel = "0".equals(this.strType) ? this.uiPlanReformer._individualInfo : this.uiPlanReformer._planInfo;
                    // Free courses ("0") may show ad text. The next section number is
                    // finishSection + 1, or "1" when finishSection is empty or "0"; for example
                    // "3" gives "4".
                    if ("0".equals(planModel.energyFlag)) {
                        this.showAd = !"".equals(BaseApplication.userModel.getTrainAdTxt());
                        this.start_train_btn.setText(String.format(getString(R.string.model8_027), BaseApplication.userModel.getTrainAdTxt(), (StringUtils.isNull(planModel.finishSection) || "0".equals(planModel.finishSection)) ? "1" : String.valueOf(Integer.valueOf(planModel.finishSection).intValue() + 1)));
                        this.start_train_btn.setVisibility(View.VISIBLE);
                        this.vip_course_unlock_btn.setVisibility(View.GONE);
                    } else if (!"1".equals(planModel.energyFlag) || "1".equals(BaseApplication.userModel.isVip) || !StringUtils.isNull(this.strLoseId) || !StringUtils.isNull(this.customizedDetailId)) {
                        this.start_train_btn.setText(String.format(getString(R.string.model8_027), "", (StringUtils.isNull(planModel.finishSection) || "0".equals(planModel.finishSection)) ? "1" : String.valueOf(Integer.valueOf(planModel.finishSection).intValue() + 1)));
                        this.start_train_btn.setVisibility(View.VISIBLE);
                        this.vip_course_unlock_btn.setVisibility(View.GONE);
                    } else {
                        this.vip_course_unlock_btn.setVisibility(View.VISIBLE);
                        this.start_train_btn.setVisibility(View.GONE);
                    }
                    this.more_icon.setVisibility(View.VISIBLE);
                    this.share_icon.setVisibility(View.GONE);
                    // After joining, the unlock hint is removed, and the list keeps 56dp at the
                    // bottom if any bottom button is still visible.
                    if (this.unlock_hint_layout.getVisibility() == View.VISIBLE) {
                        this.unlock_hint_layout.setVisibility(View.GONE);
                        if (this.start_train_btn.getVisibility() == View.VISIBLE || this.vip_course_unlock_btn.getVisibility() == View.VISIBLE || this.single_join_btn.getVisibility() == View.VISIBLE) {
                            try {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.list_view.getLayoutParams();
                                layoutParams.bottomMargin = CompDeviceInfoUtils.convertOfDip(this, 56.0f);
                                this.list_view.setLayoutParams(layoutParams);
                            } catch (Exception e) {
                                LogUtils.e(e);
                            }
                        }
                    }
                    // Posts medal event "5" and an analytics "joinCourse" event named after the
                    // plan.
                    EventBus.getDefault().post(new ReceiveMedalEvent("5"));
                    GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                    growingIOVariables.eventid = "joinCourse";
                    growingIOVariables.courseName = planModel.planName;
                    GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
                }
            } else if (reformer instanceof PlanReformer) {
                PlanReformer planReformer = (PlanReformer) reformer;
                // A plan result with no individual info but with a message sends the user to the
                // course list screen with that message and closes this page.
                if (planReformer._individualInfo == null && !StringUtils.isNull(planReformer.message)) {
                    Intent intent = new Intent(this, Find03GenTrainListActivity.class);
                    intent.putExtra("plan.id", this.strPlanId);
                    intent.putExtra("plan.message", planReformer.message);
                    startActivity(intent);
                    finish();
                    return;
                }
                this.uiPlanReformer = planReformer;
                // Gson serializes and rebuilds the reformer, so defaultPlanReformer shares no
                // objects with uiPlanReformer and later action edits do not reach it.
                this.defaultPlanReformer = copyReformer(planReformer);
                this.strIndividualId = this.uiPlanReformer._individualInfo.planId;
                this.strRecUrl = this.uiPlanReformer._individualInfo.bgmUrl;
                this.strRecId = this.uiPlanReformer._individualInfo.musicId;
                this.strRecName = this.uiPlanReformer._individualInfo.musicName;
                this.strCategoryId = this.uiPlanReformer._individualInfo.categoryId;
                // The recommended music fields are stored here because jumpToMusicSetting,
                // reSetTrainMusic and onSuccess read them later.
                this.trainInfoTools.checkCourseBgMusic(this.strIndividualId);
                this.trainInfoTools.copyDefaultBgToMusicFile(this.musicList, this.strRecId, this.strRecName, this.strCategoryId, this.strRecUrl);
                PlanModel shownPlan = "0".equals(this.strType) ? this.uiPlanReformer._individualInfo : this.uiPlanReformer._planInfo;
                try {
                    // Sums videoSize and voiceSize over every action of every stage, treating the
                    // sum as KB. For example, 800 + 300 = 1100 is above 1024 and becomes
                    // getM(1100) + "MB", while 900 stays "900KB". Any exception, such as a null
                    // stage list, gives "-1".
                    int totalSize = 0;
                    for (StageModel stageModel : this.uiPlanReformer._individualInfo.stageArray) {
                        for (ActionModel actionModel : stageModel.actionArray) {
                            totalSize += StringUtils.string2Int(actionModel.videoSize) + StringUtils.string2Int(actionModel.voiceSize);
                        }
                    }
                    if (totalSize > 1024) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(com.lorvelix.fit.common.utils.StringUtils.getM(totalSize));
                        sb.append("MB");
                        this.strVideoSize = sb.toString();
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(totalSize);
                        sb.append("KB");
                        this.strVideoSize = sb.toString();
                    }
                } catch (Exception e) {
                    this.strVideoSize = "-1";
                }
                // A pending unlock from the menu's energy dialog is reported once the fresh plan
                // has loaded.
                if (!StringUtils.isNull(this.unLockBtnFlg)) {
                    EventBus.getDefault().post(new EnergyUnlockSuccessEvent(this.strIndividualId, this.uiPlanReformer._individualInfo.restTime));
                }
                this.default_fit_icon.setVisibility(View.GONE);
                this.list_view.setVisibility(View.VISIBLE);
                // The collapsed list is what gets displayed; the full list is built only to count
                // its items for the open or close decision.
                ArrayList<ActionModel> collapsedActions = this.trainInfoTools.convertData(this.uiPlanReformer, true);
                ArrayList<ActionModel> allActions = this.trainInfoTools.convertData(this.uiPlanReformer, false);
                // The first load builds the adapter, header and footer. Later loads replace the
                // data and re-run initHeaderView on the existing header.
                if (this.adapter == null) {
                    this.adapter = new Find04GenTrainInfoAdapter(this, collapsedActions, this.multiItemViewType, this.strType, this.uiPlanReformer, this.strCustomPauseDay);
                    this.adapter.setTrainInfoCustomListener(this);
                    this.adapter.setTitleItemClickListener(this);
                    // Customized exclusive courses use CustomizedTrainHeaderView; the others
                    // inflate the standard header layout.
                    this.adapter.addHeaderView(this.isCustomizedExclusive ? initHeaderView(shownPlan, new CustomizedTrainHeaderView(this)) : initHeaderView(shownPlan, View.inflate(this, R.layout.single_train_header_view, null)));
                    CommentFooterView commentFooterView = new CommentFooterView(this);
                    // The footer gets this activity as its open-all listener only when the list
                    // stays collapsed, which requires at least 6 collapsed rows and a full list of
                    // anything but 7 items. For example, 8 collapsed rows and a full list of 20
                    // give "close" and an open-all control.
                    commentFooterView.initData(this.adapter.getData().size() >= 6 && allActions.size() != 7 ? this : null, this.uiPlanReformer._individualInfo);
                    this.adapter.addFooterView(commentFooterView);
                    this.list_view.setTag(this.adapter.getData().size() < 6 || allActions.size() == 7 ? "open" : "close");
                    this.list_view.setAdapter(this.adapter);
                } else {
                    this.adapter.setData(collapsedActions);
                    this.adapter.notifyDataSetChanged();
                    initHeaderView(shownPlan, this.adapter.getHeaderView());
                    this.list_view.setTag(this.adapter.getData().size() < 6 || allActions.size() == 7 ? "open" : "close");
                    ((CommentFooterView) this.adapter.getFooterView()).initData(this.adapter.getData().size() >= 6 && allActions.size() != 7 ? this : null, this.uiPlanReformer._individualInfo);
                }
                // The sticky tab bar starts on tab 0 and shows this plan's action count.
                this.stickyTitleView.initData(0, this.uiPlanReformer._individualInfo);
                this.trainInfoTools.setIndividualId(this.adapter.getIndividualInfo().planId);
                checkHarmonyOSTVState();
                // The unlock hint appears for non-VIP users on an exclusive course, or on an
                // energy course ("1") opened without a fat-camp or customized detail id.
                if (this.isCustomizedExclusive && !"1".equals(BaseApplication.userModel.isVip)) {
                    this.unlock_hint_layout.setVisibility(View.VISIBLE);
                } else if ("1".equals(this.uiPlanReformer._individualInfo.energyFlag) && !"1".equals(BaseApplication.userModel.isVip) && StringUtils.isNull(this.strLoseId) && StringUtils.isNull(this.customizedDetailId)) {
                    this.unlock_hint_layout.setVisibility(View.VISIBLE);
                } else {
                    this.unlock_hint_layout.setVisibility(View.GONE);
                }
                // When the hint is the only thing at the bottom, it drops its bottom margin so it
                // sits at the edge.
                if (this.unlock_hint_layout.getVisibility() == View.VISIBLE && this.start_train_btn.getVisibility() == View.GONE && this.vip_course_unlock_btn.getVisibility() == View.GONE && this.single_join_btn.getVisibility() == View.GONE) {
                    RelativeLayout.LayoutParams hintLayoutParams = (RelativeLayout.LayoutParams) this.unlock_hint_layout.getLayoutParams();
                    hintLayoutParams.bottomMargin = 0;
                    this.unlock_hint_layout.setLayoutParams(hintLayoutParams);
                }
                // bottom space (dp) reserved for the bottom buttons and hints
                int bottomDip;
                // 0dp with no bottom button; 106dp when the unlock hint is also shown; 86dp when
                // only the TV hint is shown; otherwise 56dp for the button alone.
                if (this.start_train_btn.getVisibility() != View.VISIBLE && this.vip_course_unlock_btn.getVisibility() != View.VISIBLE && this.single_join_btn.getVisibility() != View.VISIBLE) {
                    bottomDip = 0;
                } else if (this.unlock_hint_layout.getVisibility() == View.VISIBLE) {
                    bottomDip = 106;
                } else if (this.connect_harmony_hint.getVisibility() == View.VISIBLE) {
                    bottomDip = 86;
                } else {
                    bottomDip = 56;
                }
                // The list is expected inside a RelativeLayout. A cast failure falls back to
                // FrameLayout params with the same margin.
                try {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.list_view.getLayoutParams();
                    layoutParams.bottomMargin = CompDeviceInfoUtils.convertOfDip(this, (float) bottomDip);
                    this.list_view.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    LogUtils.e(e);
                    FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) this.list_view.getLayoutParams();
                    frameLayoutParams.bottomMargin = CompDeviceInfoUtils.convertOfDip(this, (float) bottomDip);
                    this.list_view.setLayoutParams(frameLayoutParams);
                }
                // The footer placeholder height is the screen height minus the bottom space, the
                // status bar, 56dp and 50dp, so the comment section can fill the viewport. For
                // example, a 2400px screen at density 3 with 56dp (168px) of bottom space and a
                // 72px status bar gives 2400 − 168 − 72 − 168 − 150 = 1842px.
                this.commentMinHeight = BaseApplication.screenRealHeight - CompDeviceInfoUtils.convertOfDip(this, (float) bottomDip);
                this.commentMinHeight = this.commentMinHeight - CompDeviceInfoUtils.getStatusBarHeight(this);
                this.commentMinHeight = (this.commentMinHeight - CompDeviceInfoUtils.convertOfDip(this, 56.0f)) - CompDeviceInfoUtils.convertOfDip(this, 50.0f);
                ((CommentFooterView) this.adapter.getFooterView()).setPlaceViewHeight(this.commentMinHeight);
                this.skeletonViewUtils.hideSkeletonViewByTrainTab(this.skeleton_relative);
                showGuideUi();
                // Clearing the tag lets the next progress report start again from any percent.
                if (this.download_hint != null) {
                    this.download_hint.setTag(null);
                }
                // The flag set before an energy unlock turns the reload into a download-only
                // start.
                if (!StringUtils.isNull(this.unLockBtnFlg) && "1".equals(this.unLockBtnFlg)) {
                    startTrain("1");
                }
            }
        }
    }

    @Override
    public <T> void getDataFail(T strMsg) {
        ToastUtils.makeToast(this, getResources().getString(R.string.common_005));
        this.dialog.closeDialog();
        this.skeletonViewUtils.hideSkeletonViewByTrainTab(this.skeleton_relative);
    }

    @Override
    public void showSkeletonView() {
        if (this.adapter == null) {
            this.skeletonViewUtils.showSkeletonViewByTrainInfo(this, this.skeleton_relative, this.isCustomizedExclusive);
        }
    }

    /**
     * Decides which bottom button is shown, then fills the header. The branches are checked in
     * order: a pause-day countdown, exclusive for non-VIP, already joined or join hidden, energy
     * course not joined, and free course not joined.
     */
    private View initHeaderView(final PlanModel planModel, View recyclerViewHeader) {
        if (!StringUtils.isNull(this.strCustomPauseDay)) {
            this.start_train_btn.setVisibility(View.VISIBLE);
            // A pause day shows a greyed start button with the day count and removes its click
            // listener, so it cannot start training.
            this.start_train_btn.setText(UseStringUtils.getStr(R.string.model8_028, new String[]{this.strCustomPauseDay}));
            this.start_train_btn.setBackgroundResource(R.color.color_e7e7e7);
            this.start_train_btn.setTextColor(ContextCompat.getColor(this, R.color.color_9a9b9c));
            this.start_train_btn.setOnClickListener(null);
            this.vip_course_unlock_btn.setVisibility(View.GONE);
        } else if (this.isCustomizedExclusive && !"1".equals(BaseApplication.userModel.isVip)) {
            this.single_join_btn.setVisibility(View.GONE);
            this.vip_course_unlock_btn.setVisibility(View.VISIBLE);
            this.start_train_btn.setVisibility(View.GONE);
        } else if ((!StringUtils.isNull(planModel.planStateCode) && "1".equals(planModel.planStateCode)) || "hide".equals(this.strShowJoinBtnFlg)) {
            this.single_join_btn.setVisibility(View.GONE);
            if ("1".equals(planModel.energyFlag)) {
                if ("1".equals(BaseApplication.userModel.isVip) || !StringUtils.isNull(this.strLoseId)) {
                    this.start_train_btn.setText(String.format(getString(R.string.model8_027), "", (StringUtils.isNull(planModel.finishSection) || "0".equals(planModel.finishSection)) ? "1" : String.valueOf(Integer.valueOf(planModel.finishSection).intValue() + 1)));
                    this.start_train_btn.setVisibility("hide".equals(this.strShowJoinBtnFlg) ? 8 : 0);
                    this.vip_course_unlock_btn.setVisibility(View.GONE);
                } else {
                    this.vip_course_unlock_btn.setVisibility("hide".equals(this.strShowJoinBtnFlg) ? 8 : 0);
                    this.start_train_btn.setVisibility(View.GONE);
                }
            } else {
                this.vip_course_unlock_btn.setVisibility(View.GONE);
                // A customized detail page without a base customized id shows no start button.
                if (!StringUtils.isNull(this.customizedDetailId) && StringUtils.isNull(this.customId)) {
                    this.start_train_btn.setVisibility(View.GONE);
                } else {
                    this.showAd = !"".equals(BaseApplication.userModel.getTrainAdTxt());
                    this.start_train_btn.setText(String.format(getString(R.string.model8_027), BaseApplication.userModel.getTrainAdTxt(), (StringUtils.isNull(planModel.finishSection) || "0".equals(planModel.finishSection)) ? "1" : String.valueOf(Integer.valueOf(planModel.finishSection).intValue() + 1)));
                    this.start_train_btn.setVisibility("hide".equals(this.strShowJoinBtnFlg) ? 8 : 0);
                }
            }
        } else if ("1".equals(planModel.energyFlag)) {
            if (StringUtils.isNull(this.strLoseId) && StringUtils.isNull(this.customizedDetailId)) {
                if ("1".equals(BaseApplication.userModel.isVip)) {
                    this.single_join_btn.setVisibility(View.VISIBLE);
                    this.vip_course_unlock_btn.setVisibility(View.GONE);
                    this.start_train_btn.setVisibility(View.GONE);
                } else {
                    this.single_join_btn.setVisibility(View.GONE);
                    this.vip_course_unlock_btn.setVisibility(View.VISIBLE);
                    this.start_train_btn.setVisibility(View.GONE);
                }
            } else {
                this.single_join_btn.setVisibility(View.GONE);
                this.start_train_btn.setVisibility(View.VISIBLE);
                this.start_train_btn.setText(String.format(getString(R.string.model8_027), "", (StringUtils.isNull(planModel.finishSection) || "0".equals(planModel.finishSection)) ? "1" : String.valueOf(Integer.valueOf(planModel.finishSection).intValue() + 1)));
                this.vip_course_unlock_btn.setVisibility(View.GONE);
            }
        } else {
            this.vip_course_unlock_btn.setVisibility(View.GONE);
            if (!StringUtils.isNull(this.customizedDetailId)) {
                this.single_join_btn.setVisibility(View.GONE);
                if (StringUtils.isNull(this.customId)) {
                    this.start_train_btn.setVisibility(View.GONE);
                    this.single_join_btn.setVisibility(View.GONE);
                } else {
                    this.start_train_btn.setVisibility(View.VISIBLE);
                    this.start_train_btn.setText(String.format(getString(R.string.model8_027), "", (StringUtils.isNull(planModel.finishSection) || "0".equals(planModel.finishSection)) ? "1" : String.valueOf(Integer.valueOf(planModel.finishSection).intValue() + 1)));
                }
            } else {
                this.single_join_btn.setVisibility(View.VISIBLE);
            }
        }
        // The customized header fills itself and supplies train_image; the stats and title set-up
        // below apply only to the standard header.
        if (recyclerViewHeader instanceof CustomizedTrainHeaderView) {
            CustomizedTrainHeaderView customizedTrainHeaderView = (CustomizedTrainHeaderView) recyclerViewHeader;
            customizedTrainHeaderView.initHeaderView(planModel);
            this.train_image = customizedTrainHeaderView.getCustomized_header_img();
            return customizedTrainHeaderView;
        }
        this.train_image = (ImageView) recyclerViewHeader.findViewById(R.id.train_image);
        // The image height is the screen width times 1.067 for type "0" and times 0.6403
        // otherwise. On a 1080px screen that is 1152px or 691px.
        this.train_image.setLayoutParams(new RelativeLayout.LayoutParams(BaseApplication.screenWidth, (int) ("0".equals(this.strType) ? ((double) BaseApplication.screenWidth) * 1.067d : ((double) BaseApplication.screenWidth) * 0.6403d)));
        GlideUtils.loadImgByDefault("0".equals(this.strType) ? this.uiPlanReformer._individualInfo.planImageURL : planModel.planImageURL, this.train_image);
        final TextView titleView = (TextView) recyclerViewHeader.findViewById(R.id.conditions_hint);
        titleView.setText(planModel.planName);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.white));
        // The title stays hidden until the delayed task has measured its ellipsis and added the
        // info icon, so the untrimmed text never flashes.
        titleView.setVisibility(View.INVISIBLE);
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Layout layout = titleView.getLayout();
                int ellipsisCount;
                int length;
                try {
                    if (layout != null) {
                        // Reads how many characters the last line hides. Without a layout, or
                        // after an error, it assumes that characters beyond 15 are hidden; a
                        // 20-character name gives 5.
                        ellipsisCount = layout.getEllipsisCount(titleView.getLineCount() - 1);
                    } else {
                        length = planModel.planName.length();
                        ellipsisCount = length <= 15 ? 0 : length - 15;
                    }
                } catch (Exception e) {
                    length = planModel.planName.length();
                    ellipsisCount = length <= 15 ? 0 : length - 15;
                }
                // trailing spaces leave room for the info icon span
                String title = ellipsisCount > 0
                        ? planModel.planName.substring(0, planModel.planName.length() - ellipsisCount - 2) + "...  "
                        : planModel.planName + "  ";
                SpannableString spannableString = new SpannableString(title);
                Drawable drawable = Find04GenTrainInfoActivity.this.getResources().getDrawable(R.mipmap.course_info_icon);
                drawable.setBounds(0, 0, CompDeviceInfoUtils.convertOfDip(Find04GenTrainInfoActivity.this, 24.0f), CompDeviceInfoUtils.convertOfDip(Find04GenTrainInfoActivity.this, 24.0f));
                // The last character, a trailing space, carries both the 24dp info icon and the
                // click target.
                spannableString.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The click span paints its text transparent with no underline, so only the icon
                // is seen, and a tap opens the course intro dialog with the adapter's plan model.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Find04GenTrainInfoActivity.this.dialog.showTrainDetailsIntro(Find04GenTrainInfoActivity.this, Find04GenTrainInfoActivity.this.adapter.getPlanModel());
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        textPaint.setColor(ContextCompat.getColor(Find04GenTrainInfoActivity.this, com.lorvelix.fit.uicommon.R.color.transparent));
                        textPaint.setUnderlineText(false);
                    }
                }, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleView.setText(spannableString);
                // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan.
                titleView.setMovementMethod(LinkMovementMethod.getInstance());
                titleView.setVisibility(View.VISIBLE);
            }
        }, 100);
        TextView durationNumberView = (TextView) recyclerViewHeader.findViewById(R.id.all_train_duration_desc);
        TextView durationUnitView = (TextView) recyclerViewHeader.findViewById(R.id.all_train_duration);
        TextView calorieNumberView = (TextView) recyclerViewHeader.findViewById(R.id.all_calorie_desc);
        TextView calorieUnitView = (TextView) recyclerViewHeader.findViewById(R.id.all_calorie);
        TextView difficultyView = (TextView) recyclerViewHeader.findViewById(R.id.diff_desc);
        TextView difficultyHintView = (TextView) recyclerViewHeader.findViewById(R.id.diff_hint);
        TextView introView = (TextView) recyclerViewHeader.findViewById(R.id.train_intro);
        introView.setText(planModel.planIntroduce);
        introView.setVisibility(View.VISIBLE);
        ImageView energyCourseIcon = (ImageView) recyclerViewHeader.findViewById(R.id.energy_course_icn);
        // The badge shows for energy flag "1" or "2", or camp flag "1". Flag "1" gets the energy
        // lesson icon and the other two cases get the exclusive icon.
        if ("1".equals(this.uiPlanReformer._individualInfo.energyFlag) || "2".equals(this.uiPlanReformer._individualInfo.energyFlag) || "1".equals(this.uiPlanReformer._individualInfo.campFlag)) {
            energyCourseIcon.setVisibility(View.VISIBLE);
            energyCourseIcon.setImageResource("1".equals(this.uiPlanReformer._individualInfo.energyFlag) ? R.mipmap.icn_elesson : R.mipmap.exclusive_icon);
        } else {
            energyCourseIcon.setVisibility(View.INVISIBLE);
        }
        if (durationNumberView != null) {
            // The Impact font is loaded from assets on every header initialisation.
            durationNumberView.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            // The duration and calorie strings are split so their last two characters form the
            // unit and the rest forms the number; for a 5-character value, 3 go to the number and
            // 2 to the unit. A value shorter than two characters throws.
            durationNumberView.setText(planModel.planTrainDuration.substring(0, planModel.planTrainDuration.length() - 2));
            durationNumberView.setTextColor(ContextCompat.getColor(this, R.color.white));
            if (durationUnitView != null) {
                durationUnitView.setText(planModel.planTrainDuration.substring(planModel.planTrainDuration.length() - 2));
                durationUnitView.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }
        if (calorieNumberView != null) {
            calorieNumberView.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            calorieNumberView.setText(planModel.planKaluri.substring(0, planModel.planKaluri.length() - 2));
            calorieNumberView.setTextColor(ContextCompat.getColor(this, R.color.white));
            if (calorieUnitView != null) {
                calorieUnitView.setText(planModel.planKaluri.substring(planModel.planKaluri.length() - 2));
                calorieUnitView.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }
        if (difficultyView != null) {
            difficultyView.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            difficultyView.setText(planModel.planDifficultyLevel);
            difficultyView.getPaint().setFakeBoldText(true);
            difficultyView.setTextColor(ContextCompat.getColor(this, R.color.white));
            if (difficultyHintView != null) {
                difficultyHintView.setText(getResources().getString(R.string.common_046));
                difficultyHintView.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }
        return recyclerViewHeader;
    }

    @Override
    public void openAll() {
        // Only a collapsed list expands. The full rows replace the data, the footer's open-all
        // control is hidden, and the comment offset is measured again because the list is now
        // taller.
        if (this.list_view.getTag() != null && "close".equals(this.list_view.getTag().toString())) {
            this.list_view.setTag("open");
            this.adapter.replaceAll(this.trainInfoTools.convertData(this.uiPlanReformer, false));
            ((CommentFooterView) this.adapter.getFooterView()).hideOpenAll();
            this.topToCommentViewHeight = getFootViewToTabHeight();
        }
    }

    private void startTrainAction(View view) {
        // The progress dialog opened here is closed later by startTrain(String) or by a download
        // callback.
        this.dialog.createProgressDialog(this, getResources().getString(R.string.common_001));
        // The TV path runs only when the hint is visible, selected ("1") and permitted. It starts
        // the remote ability, listens for TV download state and sends the plan's video URLs.
        if ("1".equals(this.connect_harmony_hint.getTag().toString()) && this.connect_harmony_hint.getVisibility() == View.VISIBLE && HarmonyOSManager.get().hasPermission(this)) {
            Log.e(getClass().getName(), "唤起智慧屏");
            HarmonyOSManager.get().startAbility();
            HarmonyOSManager.get().setOnTVDownloadListener(this);
            HarmonyOSManager harmonyOSManager = HarmonyOSManager.get();
            PlanReformer planReformer = this.uiPlanReformer;
            harmonyOSManager.sendEvent(EventDataConvert.convertDataByDownloadUrl(planReformer._individualInfo.planName, planReformer._individualInfo.videoURLArray, "0"));
        } else {
            // Any other case marks that no TV device is in use.
            HarmonyOSManager.get().setSelectUseDevice(false);
        }
        startTrain("0");
    }

    private void showGuideUi() {
        if (this.uiPlanReformer != null) {
            if (StringUtils.isNull(this.customizedDetailId)) {
                // The more menu appears when the join button is not hidden and either the
                // displayed plan is joined or strType is empty; otherwise the share icon appears.
                // Customized detail pages show neither.
                boolean showMore = !((!"1".equals(("0".equals(this.strType) ? this.uiPlanReformer._individualInfo : this.uiPlanReformer._planInfo).planStateCode) && !StringUtils.isNull(this.strType)) || "hide".equals(this.strShowJoinBtnFlg));
                this.more_icon.setVisibility(showMore ? 0 : 8);
                this.share_icon.setVisibility(showMore ? 8 : 0);
            } else {
                this.more_icon.setVisibility(View.GONE);
                this.share_icon.setVisibility(View.GONE);
            }
            // The guide event is also received by this activity's own string handler, which may
            // show the join guide.
            EventBus.getDefault().post("showGuide_2.0.2");
        }
    }

    private void showMoreMenu() {
        int[] menuItems;
        final boolean isShareShow;
        // Menu clicks return ids equal to R.id.menu_content plus the entry's 1-based position.
        // Customized pages have two entries (download, related courses); the rest have four
        // (share, download, related courses, leave).
        if (!StringUtils.isNull(this.customizedDetailId)) {
            menuItems = new int[]{8, 10};
            isShareShow = false;
        } else {
            menuItems = new int[]{22, 8, 10, 3};
            isShareShow = true;
        }
        new PopWindowMenu(this.more_icon, menuItems, this, new PopWindowMenu.OnPopViewClickListener() {
            @Override
            public void onPopViewClick(View view) {
                boolean hasStoragePermission = false;
                if (view.getId() == R.id.menu_content + 1) {
                    if (isShareShow) {
                        final PlanModel planModel = Find04GenTrainInfoActivity.this.adapter.getPlanModel();
                        planModel.trainType = !"0".equals(Find04GenTrainInfoActivity.this.strType) ? "1" : "0";
                        final Context context = Find04GenTrainInfoActivity.this;
                        if (context.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", context.getPackageName()) == 0) {
                            hasStoragePermission = true;
                        }
                        if (!hasStoragePermission) {
                            new ExistCauseUtils().showStoragePermissionDialog(context, new ExistCauseUtils.onStartStorageListener() {
                                @Override
                                public void onStartStorage() {
                                    CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                                        @Override
                                        public void result(boolean granted) {
                                            if (granted) {
                                                if (Find04GenTrainInfoActivity.this.uiPlanReformer._planInfo != null) {
                                                    Find04GenTrainInfoActivity.this.dialog.showShareChoiseDialog(Find04GenTrainInfoActivity.this, 7, planModel, Find04GenTrainInfoActivity.this.dialog);
                                                } else {
                                                    Find04GenTrainInfoActivity.this.dialog.showShareChoiseDialog(Find04GenTrainInfoActivity.this, 6, planModel, Find04GenTrainInfoActivity.this.dialog);
                                                }
                                            }
                                        }
                                    }, context, "android.permission.WRITE_EXTERNAL_STORAGE");
                                }
                            });
                        } else if (Find04GenTrainInfoActivity.this.uiPlanReformer._planInfo != null) {
                            Find04GenTrainInfoActivity.this.dialog.showShareChoiseDialog(Find04GenTrainInfoActivity.this, 7, planModel, Find04GenTrainInfoActivity.this.dialog);
                        } else {
                            Find04GenTrainInfoActivity.this.dialog.showShareChoiseDialog(Find04GenTrainInfoActivity.this, 6, planModel, Find04GenTrainInfoActivity.this.dialog);
                        }
                    } else {
                        // A download-only start: downloadFlg is cleared so finishing does not open
                        // training. Locked energy courses first show the energy dialog and set
                        // unLockBtnFlg.
                        Find04GenTrainInfoActivity.this.downloadFlg = false;
                        if (!"1".equals(Find04GenTrainInfoActivity.this.uiPlanReformer._individualInfo.energyFlag) || "1".equals(BaseApplication.userModel.isVip) || !StringUtils.isNull(Find04GenTrainInfoActivity.this.strLoseId) || !StringUtils.isNull(Find04GenTrainInfoActivity.this.customizedDetailId)) {
                            Find04GenTrainInfoActivity.this.startTrain("1");
                        } else {
                            Find04GenTrainInfoActivity.this.unLockBtnFlg = "1";
                            Find04GenTrainInfoActivity.this.dialog.createEnergyHintDialog(new FitInterfaceUtils.DialogListener() {
                                @Override
                                public void onDialogClick(DialogInterface dialogInterface, int index) {
                                    // The negative button of the energy dialog opens the VIP
                                    // center.
                                    if (index == DialogInterface.BUTTON_NEGATIVE) {
                                        Intent intent = new Intent(Find04GenTrainInfoActivity.this, VipCenterActivity.class);
                                        Find04GenTrainInfoActivity.this.startActivity(intent);
                                        AnimationUtil.pageJumpAnim(Find04GenTrainInfoActivity.this, 0);
                                    }
                                }
                            }, Find04GenTrainInfoActivity.this, "4", "");
                        }
                    }
                } else if (view.getId() == R.id.menu_content + 2) {
                    if (isShareShow) {
                        Find04GenTrainInfoActivity.this.downloadFlg = false;
                        if (!"1".equals(Find04GenTrainInfoActivity.this.uiPlanReformer._individualInfo.energyFlag) || "1".equals(BaseApplication.userModel.isVip) || !StringUtils.isNull(Find04GenTrainInfoActivity.this.strLoseId) || !StringUtils.isNull(Find04GenTrainInfoActivity.this.customizedDetailId)) {
                            Find04GenTrainInfoActivity.this.startTrain("1");
                        } else {
                            Find04GenTrainInfoActivity.this.unLockBtnFlg = "1";
                            Find04GenTrainInfoActivity.this.dialog.createEnergyHintDialog(new FitInterfaceUtils.DialogListener() {
                                @Override
                                public void onDialogClick(DialogInterface dialogInterface, int index) {
                                    if (index == DialogInterface.BUTTON_NEGATIVE) {
                                        Intent intent = new Intent(Find04GenTrainInfoActivity.this, VipCenterActivity.class);
                                        Find04GenTrainInfoActivity.this.startActivity(intent);
                                        AnimationUtil.pageJumpAnim(Find04GenTrainInfoActivity.this, 0);
                                    }
                                }
                            }, Find04GenTrainInfoActivity.this, "4", "");
                        }
                    } else {
                        Intent intent = new Intent(Find04GenTrainInfoActivity.this, Find05RelatedCoursesActivity.class);
                        intent.putExtra("related.course.id", Find04GenTrainInfoActivity.this.strPlanId);
                        intent.putExtra("intent.from", Find04GenTrainInfoActivity.this.getIntent().getStringExtra("intent.from"));
                        Find04GenTrainInfoActivity.this.startActivity(intent);
                        AnimationUtil.pageJumpAnim(Find04GenTrainInfoActivity.this, 0);
                        // Besides opening related courses, posts "finish.train.info.page02" and
                        // deletes the join-exit entry stored in preferences.
                        EventBus.getDefault().post("finish.train.info.page02");
                        PreferencesTools.delValueToTable("jionexitplan", "jionexitkey");
                    }
                } else if (view.getId() == R.id.menu_content + 3) {
                    Find04GenTrainInfoActivity.this.startActivity(new Intent(Find04GenTrainInfoActivity.this, Find05RelatedCoursesActivity.class).putExtra("related.course.id", Find04GenTrainInfoActivity.this.strPlanId).putExtra("intent.from", Find04GenTrainInfoActivity.this.getIntent().getStringExtra("intent.from")));
                    AnimationUtil.pageJumpAnim(Find04GenTrainInfoActivity.this, 0);
                    EventBus.getDefault().post("finish.train.info.page02");
                    PreferencesTools.delValueToTable("jionexitplan", "jionexitkey");
                } else if (view.getId() == R.id.menu_content + 4) {
                    Find04GenTrainInfoActivity.this.existCourseAction();
                }
            }
        });
    }

    /**
     * Confirming sends an exit through joinPlan("1"). The join button has no tag, so the
     * result closes the page.
     */
    private void existCourseAction() {
        this.dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
                    // The exit broadcast is posted before the leave request is sent.
                    EventBus.getDefault().post(Constant.JION_EXIT_PLAN);
                    Find04GenTrainInfoActivity.this.dialog.createProgressDialog(Find04GenTrainInfoActivity.this, Find04GenTrainInfoActivity.this.getResources().getString(R.string.common_001));
                    Find04GenTrainInfoActivity.this.trainInfoTools.joinPlan("1");
                }
            }
        }, this, "", !"0".equals(this.strType) ? getResources().getString(R.string.model8_029) : getResources().getString(R.string.model8_029), getResources().getString(R.string.common_301), getResources().getString(R.string.common_003));
    }

    private void jumpToMusicSetting() {
        Intent intent = new Intent(this, FitMusicSettingActivity.class);
        // Uses the individual plan id and the recommended music fields from the last plan load, so
        // the music screen shows that course's default track.
        intent.putExtra("plan.id", this.strIndividualId);
        intent.putExtra("recommend.url", this.strRecUrl);
        intent.putExtra("recommend.name", this.strRecName);
        intent.putExtra("recommend.music.id", this.strRecId);
        startActivity(intent);
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Finishes on video completion or an explicit close request; only video completion adds
        // the page exit animation.
        if ("Video01Activity.videoPlayFinish".equals(event) || "finish.train.info.page".equals(event)) {
            finish();
            if ("Video01Activity.videoPlayFinish".equals(event)) {
                AnimationUtil.pageJumpAnim(this, 1);
            }
        }
        if ("refresh.train.info".equals(event)) {
            Find04TrainInfoTools find04TrainInfoTools = this.trainInfoTools;
            if (find04TrainInfoTools != null) {
                find04TrainInfoTools.getPlanDet();
            }
        }
        // Shows the join-button guide once, on the first login after registering, when the join
        // button is visible with the model8_019 label and the guide has not been shown.
        if ("showGuide_2.0.2".equals(event) && SharePreferenceUtils.getRegisterFirstLogin() && this.single_join_btn.getVisibility() == View.VISIBLE && getString(R.string.model8_019).equals(this.single_join_btn.getText().toString()) && !CourseSharePreUtils.getGuideIsShowFlg02()) {
            CourseSharePreUtils.putGuideIsShowFlg02();
            UpgradeGuide.showGuideUi1(this.single_join_Space, this, 4, null);
        }
        // After a VIP purchase, a course that is not joined is joined automatically under the
        // "open.vip.join" tag, so the result reloads the detail; a joined course just reloads.
        if ("vip.pay.success".equals(event)) {
            PlanReformer planReformer = this.uiPlanReformer;
            if (planReformer != null && planReformer._individualInfo != null) {
                if (StringUtils.isNull(this.uiPlanReformer._individualInfo.planStateCode) || !"1".equals(this.uiPlanReformer._individualInfo.planStateCode)) {
                    this.single_join_btn.setVisibility(View.VISIBLE);
                    this.vip_course_unlock_btn.setVisibility(View.GONE);
                    this.single_join_btn.setTag("open.vip.join");
                    this.trainInfoTools.joinPlan("0");
                    return;
                }
                this.trainInfoTools.getPlanDet();
            }
        }
        if ("jump.course".equals(event)) {
            finish();
        }
        // Same as the purchase case, but only if the user who just logged in from guest mode is a
        // VIP.
        if ("login.finish.by.tourist".equals(event)) {
            PlanReformer planReformer = this.uiPlanReformer;
            if (planReformer != null && planReformer._individualInfo != null && "1".equals(BaseApplication.userModel.isVip)) {
                if (StringUtils.isNull(this.uiPlanReformer._individualInfo.planStateCode) || !"1".equals(this.uiPlanReformer._individualInfo.planStateCode)) {
                    this.single_join_btn.setVisibility(View.VISIBLE);
                    this.vip_course_unlock_btn.setVisibility(View.GONE);
                    this.single_join_btn.setTag("open.vip.join");
                    this.trainInfoTools.joinPlan("0");
                    return;
                }
                this.trainInfoTools.getPlanDet();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ExitTrainEvent exitTrainEvent) {
        Dialog reasonDialog;
        // Reacts only to events not raised from navigation, for this course's plan id, and only
        // when no reason dialog is already showing.
        if (!exitTrainEvent.isFromNav && exitTrainEvent.strPlanId.equals(this.uiPlanReformer._individualInfo.planId) && ((reasonDialog = this.exitReasonDialog) == null || !reasonDialog.isShowing())) {
            this.exitReasonDialog = new ExistCauseUtils().selectExitReasonDialog(this, exitTrainEvent);
        }
    }

    @Subscribe
    public void onEventMainThread(HarmonyOSTVEvent harmonyOSTVEvent) {
        // Registers the TV callback again on every state event.
        HarmonyOSManager.get().registerCallback();
        // State "0" shows the TV hint when a join, start or progress control is visible. The
        // manager icon is shown once, together with its bubble, and the connected badge is shown.
        if ("0".equals(harmonyOSTVEvent.deviceState)) {
            if ((this.single_join_btn.getVisibility() == View.VISIBLE || this.start_train_btn.getVisibility() == View.VISIBLE || this.loading_layout.getVisibility() == View.VISIBLE) && this.connect_harmony_hint.getVisibility() != View.VISIBLE) {
                this.connect_harmony_hint.setVisibility(View.VISIBLE);
            }
            if (this.harmony_manage_layout.getVisibility() != View.VISIBLE) {
                this.harmony_manage_layout.setVisibility(View.VISIBLE);
                showHarmonyManagerHintView();
            }
            this.harmony_connect_icon.setVisibility(View.VISIBLE);
            return;
        }
        // Any other state hides the hint and the connected badge, but leaves the manager icon
        // shown.
        if (this.connect_harmony_hint.getVisibility() == View.VISIBLE) {
            this.connect_harmony_hint.setVisibility(View.GONE);
        }
        this.harmony_connect_icon.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the download before unregistering, so no callback arrives for a finished page.
        MiddleManager.getInstance().getFindPresenterImpl(this, this).onStopDownLoad();
        EventBus.getDefault().unregister(this);
        if (this.dialog != null && this.dialog.dialogIsShowing()) {
            this.dialog.closeDialog();
        }
        Dialog reasonDialog = this.exitReasonDialog;
        if (reasonDialog != null && reasonDialog.isShowing()) {
            this.exitReasonDialog.dismiss();
            this.exitReasonDialog = null;
        }
        HarmonyOSManager.get().onDestroy();
        try {
            // The footer gets its own teardown call; an IllegalArgumentException from it is only
            // logged.
            if (this.adapter != null && this.adapter.hasFooterView()) {
                ((CommentFooterView) this.adapter.getFooterView()).onDestroy();
            }
        } catch (IllegalArgumentException e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onLoading(float progress) {
        try {
            // Progress is a fraction: 0.456 gives 45 percent. A negative value only closes the
            // dialog.
            if (progress >= 0.0f) {
                int percent = (int) (progress * 100.0f);
                String downLoadedSinglePlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(this);
                // The stored list of downloaded plan ids is comma separated. Wrapping both sides
                // in commas matches whole ids only: "12,34," becomes ",12,34,," and contains
                // ",34," but not ",3,".
                if (this.adapter == null || this.adapter.getIndividualInfo() == null || !("," + downLoadedSinglePlanId + ",").contains("," + this.adapter.getIndividualInfo().planId + ",")) {
                    // The percent text moves only forward; the tag holds the last shown value, and
                    // a lower report is ignored until the tag is cleared.
                    if (this.download_hint.getTag() == null || percent >= Integer.parseInt(String.valueOf(this.download_hint.getTag()))) {
                        TextView textView = this.download_hint;
                        StringBuilder sb = new StringBuilder();
                        sb.append(getString(R.string.common_047));
                        sb.append(" ");
                        sb.append(percent);
                        sb.append(getString(R.string.model8_033));
                        textView.setText(sb.toString());
                        this.download_hint.setTag(Integer.valueOf(percent));
                    }
                } else {
                    // A course already in the downloaded list shows the model8_031 text instead of
                    // a percent.
                    this.download_hint.setText(R.string.model8_031);
                }
                if (this.downLoadChangeState) {
                    this.downLoadChangeState = false;
                    this.start_train_btn.setText(R.string.model8_034);
                }
                this.isDownloadFlg = true;
                if (this.dialog != null) {
                    this.dialog.closeDialog();
                }
                this.start_train_btn.setVisibility(View.INVISIBLE);
                this.vip_course_unlock_btn.setVisibility(View.INVISIBLE);
                this.loading_layout.setVisibility(View.VISIBLE);
                // The progress bar also never moves backward.
                if (this.download_pro.getProgress() <= percent) {
                    this.download_pro.setProgress(percent);
                }
            } else if (this.dialog != null) {
                this.dialog.closeDialog();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onSuccess() {
        try {
            // The start button's Boolean tag means the course files are ready; tvDownloadState
            // reads it.
            this.start_train_btn.setTag(true);
            this.download_pro.setProgress(100);
            // While the TV is still downloading ("0") or failed ("-1"), the progress area stays
            // shown, disabled, with the fit_001_070 waiting text; onSuccess is called again once
            // the TV reports progress.
            if ("0".equals(this.tvDownloadState) || "-1".equals(this.tvDownloadState)) {
                this.dialog.closeDialog();
                this.start_train_btn.setVisibility(View.GONE);
                this.loading_layout.setVisibility(View.VISIBLE);
                this.loading_layout.setEnabled(false);
                this.download_hint.setText(getString(R.string.fit_001_070));
                return;
            }
            if (!"hide".equals(this.strShowJoinBtnFlg)) {
                this.start_train_btn.setVisibility(View.VISIBLE);
                this.loading_layout.setVisibility(View.INVISIBLE);
            } else {
                this.start_train_btn.setVisibility(View.GONE);
                this.loading_layout.setVisibility(View.GONE);
            }
            this.start_train_btn.setTag(true);
            this.start_train_btn.setText(getString(R.string.model8_034));
            this.playVideoFlg = true;
            // The video page opens only for a real start while the page is in the foreground;
            // otherwise playVideoFlg stays set for onResume.
            if (this.downloadFlg && this.currentClassFlg) {
                LogUtils.e(getClass().getName(), "启动训练页面onSuccess:playVideo  tvDownloadState:" + this.tvDownloadState);
                playVideo();
            }
            this.trainInfoTools.recordDownloadedSingleId(this.strLoadALlFlg, this.singleIdList);
            this.download_pro.setProgress(0);
            this.download_hint.setTag(null);
            ToastUtils.makeToast(getString(R.string.common_121));
            // Posts "DOWNLOAD " followed by the plan id, then copies the default music after the
            // files arrive.
            EventBus.getDefault().post("DOWNLOAD " + this.strPlanId);
            this.trainInfoTools.copyDefaultBgToMusicFile(this.musicList, this.strRecId, this.strRecName, this.strCategoryId, this.strRecUrl);
            this.isDownloadFlg = false;
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void tvDownloadState(String state) {
        LogUtils.e(getClass().getName(), "tvDownloadState智慧屏下载回调：" + state);
        // The state is stored before onSuccess runs, so onSuccess sees the new value. For example,
        // "1" passes the waiting check and proceeds to play, while "0" keeps the waiting layout.
        this.tvDownloadState = state;
        // Acts only after a download attempt has set the tag and while the TV option is not "0".
        if (this.start_train_btn.getTag() != null && !"0".equals(this.connect_harmony_hint.getTag().toString())) {
            boolean filesReady = Boolean.parseBoolean(this.start_train_btn.getTag().toString());
            // For "0", onSuccess runs only when the ready label is on a visible start button and
            // the files are ready.
            if ("0".equals(state)) {
                if (this.start_train_btn.getVisibility() == View.VISIBLE) {
                    if (this.start_train_btn.getText().toString().contains(getResources().getString(R.string.model8_022)) && filesReady) {
                        onSuccess();
                    }
                }
            } else if (filesReady && ("1".equals(state) || ("2".equals(state) && this.loading_layout.getVisibility() == View.VISIBLE && this.download_hint.getText() != null && getString(R.string.fit_001_070).equals(this.download_hint.getText().toString())))) {
                onSuccess();
            }
        }
    }

    private void startTrain(String type) {
        PlanReformer planReformer = this.uiPlanReformer;
        // Without a plan, individual info and a URL list nothing can be downloaded, so the dialog
        // closes after a toast.
        if (planReformer == null || planReformer._individualInfo == null || this.uiPlanReformer._individualInfo.videoURLArray == null) {
            ToastUtils.makeToast("页面数据异常，请重新打开此页面");
            this.dialog.closeDialog();
            return;
        }
        this.strLoadALlFlg = false;
        int emptyUrlFound = 0;
        // When BUGTAGS_ON is set, any empty video URL stops the start with a toast.
        if (VersionUpdateCheck.BUGTAGS_ON) {
            Iterator<String> it = this.uiPlanReformer._individualInfo.videoURLArray.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (StringUtils.isNull(it.next())) {
                    ToastUtils.makeToast(this, getString(R.string.model8_036));
                    emptyUrlFound = 1;
                    break;
                }
            }
            if (emptyUrlFound > 0) {
                if (this.dialog != null) {
                    this.dialog.closeDialog();
                }
                return;
            }
        }
        // A true return is treated as "files present"; a false one means the presenter has a
        // download to run and will report through onLoading and onSuccess.
        boolean downLoadFile = MiddleManager.getInstance().getFindPresenterImpl(this, this).downLoadFile(this.uiPlanReformer._individualInfo.videoURLArray, this, this.uiPlanReformer._individualInfo.planId, "1", this.dialog, "0", this.strVideoSize, this.strDirectDownloadType, "");
        this.start_train_btn.setTag(Boolean.valueOf(downLoadFile));
        // With the files ready, the TV state at "0" and the TV option selected and visible,
        // onSuccess takes the waiting-for-TV path. Every other combination is handled below.
        if (!downLoadFile || !"0".equals(this.tvDownloadState) || !"1".equals(this.connect_harmony_hint.getTag().toString()) || this.connect_harmony_hint.getVisibility() != View.VISIBLE) {
            if (!CompDeviceInfoUtils.checkNetwork() && !downLoadFile) {
                this.dialog.closeDialog();
                ToastUtils.makeToast(this, getResources().getString(R.string.common_005));
            } else if (downLoadFile) {
                // Type "1" is download-only, so it records the ids and toasts instead of opening
                // the video page.
                if ("1".equals(type)) {
                    this.trainInfoTools.recordDownloadedSingleId(this.strLoadALlFlg, this.singleIdList);
                    ToastUtils.makeToast(this, "视频已下载");
                } else if (!HarmonyOSManager.get().isTVDownloading() || !"1".equals(this.connect_harmony_hint.getTag().toString()) || this.connect_harmony_hint.getVisibility() != View.VISIBLE) {
                    if (this.connect_harmony_hint.getVisibility() == View.VISIBLE) {
                        SharePreferenceUtils.putUseTVDeviceTag("1".equals(this.connect_harmony_hint.getTag().toString()));
                    }
                    try {
                        String downLoadedSinglePlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(this);
                        StringBuilder sb = new StringBuilder();
                        sb.append(downLoadedSinglePlanId);
                        // Appends the plan id to the stored list only if it is missing, and only
                        // for a single-course download. For example, "12,34," with id "56" becomes
                        // "12,34,56,".
                        if (!this.strLoadALlFlg && (StringUtils.isNull(downLoadedSinglePlanId) || !("," + downLoadedSinglePlanId + ",").contains("," + this.uiPlanReformer._individualInfo.planId + ","))) {
                            sb.append(this.uiPlanReformer._individualInfo.planId);
                            sb.append(",");
                        }
                        SharePreferenceUtils.putDownLoadedSinglePlanId(this, sb.toString());
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                    this.start_train_btn.setVisibility(View.VISIBLE);
                    this.loading_layout.setVisibility(View.INVISIBLE);
                    // The customized detail id from the intent overrides the plan's own value
                    // whenever an intent exists.
                    this.uiPlanReformer._customDetailId = getIntent() != null ? this.customizedDetailId : this.uiPlanReformer._customDetailId;
                    EventBus.getDefault().post("is.need.kill");
                    this.isLeaveToVideoPage = true;
                    LogUtils.e(getClass().getName(), "启动训练页面startTrain");
                    // The TV listener is detached before leaving, so TV state changes cannot call
                    // back into onSuccess from the background.
                    HarmonyOSManager.get().setOnTVDownloadListener(null);
                    FitJumpImpl.getInstance().findJumpVideo01Activity(this, this.uiPlanReformer, this.strLoseId, "", "", getIntent() != null ? getIntent().getStringExtra("base.customized.id") : "", getIntent() != null ? getIntent().getStringExtra("intent.from") : "", getIntent().getBooleanExtra("is.from.customized", false), getIntent().getBooleanExtra(IS_LAST_COURSE, false), getIntent().getBooleanExtra(IS_ALL_FINISHED, false));
                    this.dialog.closeDialog();
                    GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                    growingIOVariables.eventid = "startCourse";
                    growingIOVariables.trainType = StringUtils.isNull(this.customId) ? "0" : "1";
                    growingIOVariables.courseName = ("0".equals(this.strType) ? this.uiPlanReformer._individualInfo : this.uiPlanReformer._planInfo).planName;
                    GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
                    // Posts an extra analytics event when actions were adjusted before training.
                    if (this.uiPlanReformer.isAdjustAction) {
                        GrowingIOVariables adjustActionVariables = new GrowingIOVariables();
                        adjustActionVariables.eventid = "ajustAction";
                        adjustActionVariables.courseName = ("0".equals(this.strType) ? this.uiPlanReformer._individualInfo : this.uiPlanReformer._planInfo).planName;
                        adjustActionVariables.adjustTime = "训练前";
                        GrowingIOUserBehavior.uploadGrowingIO(adjustActionVariables);
                    }
                }
            }
        } else {
            onSuccess();
        }
    }

    private void playVideo() {
        // Only single-course downloads started from the foreground page open the video page. Both
        // flags are cleared afterwards, so a single success opens it once.
        if (!this.strLoadALlFlg && this.currentClassFlg) {
            this.dialog.closeDialog();
            this.dialog.createProgressDialog(this, getResources().getString(R.string.common_001));
            this.uiPlanReformer._customDetailId = getIntent() != null ? this.customizedDetailId : this.uiPlanReformer._customDetailId;
            EventBus.getDefault().post("is.need.kill");
            this.isLeaveToVideoPage = true;
            if (this.connect_harmony_hint.getVisibility() == View.VISIBLE) {
                SharePreferenceUtils.putUseTVDeviceTag("1".equals(this.connect_harmony_hint.getTag().toString()));
            }
            HarmonyOSManager.get().setOnTVDownloadListener(null);
            FitJumpImpl.getInstance().findJumpVideo01Activity(this, this.uiPlanReformer, this.strLoseId, "", "", getIntent() != null ? getIntent().getStringExtra("base.customized.id") : "", getIntent().getStringExtra("intent.from"), getIntent().getBooleanExtra("is.from.customized", false), getIntent().getBooleanExtra(IS_LAST_COURSE, false), getIntent().getBooleanExtra(IS_ALL_FINISHED, false));
            GrowingIOVariables growingIOVariables = new GrowingIOVariables();
            growingIOVariables.eventid = "startCourse";
            growingIOVariables.trainType = StringUtils.isNull(this.customId) ? "0" : "1";
            growingIOVariables.courseName = ("0".equals(this.strType) ? this.uiPlanReformer._individualInfo : this.uiPlanReformer._planInfo).planName;
            GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
            this.playVideoFlg = false;
            this.currentClassFlg = false;
            AnimationUtil.pagePopAnim(this, 0);
        }
    }

    @Override
    protected void onPause() {
        // Clearing the flag makes a download that finishes while the page is hidden wait for
        // onResume.
        this.currentClassFlg = false;
        hideManagerBubbleView();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back finishes with the page exit animation, and the key is still passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Subscribe
    public void onEventMainThread(CustomNetChangeEvent customNetChangeEvent) {
        // Any APN type other than "1" pauses a visible running download and asks the user. A
        // return to "1" while paused resumes it and dismisses the dialog.
        if (!"1".equals(CompDeviceInfoUtils.getAPNType(this))) {
            if (this.isDownloadFlg && this.loading_layout.getVisibility() == View.VISIBLE) {
                this.pauseDownLoad = true;
                PauseDownLoad("0");
                this.mDialog = this.dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                        // -1 is DialogInterface.BUTTON_POSITIVE, which leaves the download paused.
                        // Other buttons resume it, but only if a network is available.
                        if (clickIndex != -1) {
                            if (!CompDeviceInfoUtils.checkNetwork()) {
                                ToastUtils.makeToast(Find04GenTrainInfoActivity.this, StringUtils.getStringResources(R.string.common_005));
                                return;
                            }
                            Find04GenTrainInfoActivity.this.PauseDownLoad("1");
                        }
                        Find04GenTrainInfoActivity.this.pauseDownLoad = false;
                    }
                }, this, "", StringUtils.getStringResources(R.string.common_022), StringUtils.getStringResources(R.string.common_023), StringUtils.getStringResources(R.string.common_024));
                // The dialog cannot be dismissed by touching outside it or by back, so
                // pauseDownLoad is cleared only by a button or by the network coming back.
                this.mDialog.setCanceledOnTouchOutside(false);
                this.mDialog.setCancelable(false);
            }
        } else if (this.pauseDownLoad) {
            this.pauseDownLoad = false;
            PauseDownLoad("1");
            this.mDialog.dismiss();
        }
    }

    private void PauseDownLoad(String strType) {
        // "0" is used for pausing and also switches the bottom bar back to the start button. Both
        // values make the same presenter call, with the list chosen by strLoadALlFlg.
        if ("0".equals(strType)) {
            this.start_train_btn.setVisibility(View.VISIBLE);
            this.loading_layout.setVisibility(View.INVISIBLE);
            this.start_train_btn.setText(R.string.common_041);
        }
        this.downLoadChangeState = true;
        MiddleManager.getInstance().getFindPresenterImpl(this, this).puseDownload(this.strLoadALlFlg ? this.downVideoList : this.adapter.getIndividualInfo().videoURLArray, this, this.strPlanId, this.strLoadALlFlg ? "2" : "1", this.dialog, this.strVideoSize, this.strDirectDownloadType, "");
    }

    @Override
    public void equipItemClick() {
        try {
            this.dialog.createProgressDialog(this, getString(R.string.common_001));
            RequestModel requestModel = new RequestModel();
            PlanReformer planReformer = this.uiPlanReformer;
            if (planReformer == null || planReformer._individualInfo == null || StringUtils.isNull(this.uiPlanReformer._individualInfo.planId)) {
                requestModel.planId = this.strPlanId;
            } else {
                requestModel.planId = this.uiPlanReformer._individualInfo.planId;
            }
            this.trainInfoTools.courseProducts(requestModel);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void trainMusicItemClick() {
        jumpToMusicSetting();
    }

    @Override
    public void initFinished() {
        if (this.initLocation[1] == 0) {
            this.adapter.getCourseCommentTitleView().getLocationInWindow(this.initLocation);
            this.topToCommentViewHeight = getFootViewToTabHeight();
            this.stickyTitleView.setTag(null);
        }
    }

    @Override
    public void itemClick(int pos) {
        this.adapter.getCourseCommentTitleView().setCurrentPos(pos);
        this.stickyTitleView.setCurrentPos(pos);
        this.adapter.setCurrentIndex(pos);
        this.stickyTitleView.setTag("click");
        pageScroll(pos);
    }

    @Override
    public void changeAction(ActionModel actionModel) {
        // The alternatives come from adjustMap, keyed by the action's originActionId.
        this.dialog.adjustActionDialog(this, actionModel, this.uiPlanReformer._individualInfo.adjustMap.get(actionModel.originActionId), this);
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void jumpVipCenter() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onSelectAction(ActionModel defActionModel, ArrayList<ActionModel> actionModelArrayList) {
        if (this.adapter != null) {
            this.uiPlanReformer.isAdjustAction = true;
            replaceActionModel(defActionModel, actionModelArrayList);
            this.uiPlanReformer._individualInfo.pageDataList = adjustActionUpdateData(defActionModel, copyArray(this.uiPlanReformer._individualInfo.pageDataList), actionModelArrayList, this.uiPlanReformer);
            this.adapter.setPlanReformer(this.uiPlanReformer);
            this.stickyTitleView.reSetActionNum(this.uiPlanReformer._individualInfo.actionNum);
            // Rebuilds the rows while keeping the current collapsed or expanded state.
            this.adapter.replaceAll(this.trainInfoTools.convertData(this.uiPlanReformer, "close".equals(this.list_view.getTag().toString())));
            ToastUtils.makeToast(getString(R.string.common_009));
        }
    }

    /**
     * Rebuilds each stage with the chosen action(s) in place of the original. A group action is
     * the entry with actDirection "0" plus the entry after it, and the pair is replaced by one or
     * two actions; a single action is replaced by one or two.
     */
    private void replaceActionModel(ActionModel defActionModel, ArrayList<ActionModel> adjustList) {
        ArrayList allActions = new ArrayList(this.uiPlanReformer.mActionModelArrayList);
        ArrayList newStages = new ArrayList();
        for (StageModel stageModel : this.uiPlanReformer._individualInfo.stageArray) {
            StageModel newStage = new StageModel();
            newStage.stageCode = stageModel.stageCode;
            newStage.stageName = stageModel.stageName;
            newStage.stageState = stageModel.stageState;
            newStage.actionCount = stageModel.actionCount;
            newStage.actionNum = stageModel.actionNum;
            newStage.duration = stageModel.duration;
            newStage.trainDuration = stageModel.trainDuration;
            ArrayList stageActions = new ArrayList(stageModel.actionArray);
            for (ActionModel action : stageModel.actionArray) {
                if (defActionModel.isGroupAction) {
                    if (defActionModel.originGroupId.equals(action.originGroupId) && "0".equals(action.actDirection)) {
                        int actionIndex = allActions.indexOf(action);
                        // indexOf depends on equals, so an action missing from the flat list
                        // triggers a rebuild of that list from the stages before retrying.
                        if (actionIndex < 0) {
                            // rebuild the flat action list and retry
                            this.uiPlanReformer.mActionModelArrayList.clear();
                            for (StageModel stage : this.uiPlanReformer._individualInfo.stageArray) {
                                this.uiPlanReformer.mActionModelArrayList.addAll(stage.actionArray);
                            }
                            replaceActionModel(defActionModel, adjustList);
                            return;
                        }
                        // The partner of a group action is the next entry in the flat list.
                        ActionModel pairedAction = (ActionModel) allActions.get(actionIndex + 1);
                        // The replacement takes over the original's position and labels through
                        // copyModelAttr; the second replacement is marked as not starting a stage.
                        copyModelAttr(adjustList.get(0), action);
                        if (adjustList.size() > 1) {
                            copyModelAttr(adjustList.get(1), pairedAction);
                            adjustList.get(1).isFirst = false;
                        }
                        allActions.remove(action);
                        allActions.remove(pairedAction);
                        ArrayList<ActionModel> copyList = copyArray(adjustList);
                        allActions.addAll(actionIndex, copyList);
                        int stageIndex = stageActions.indexOf(action);
                        ActionModel stagePairedAction = (ActionModel) stageActions.get(stageIndex + 1);
                        stageActions.remove(action);
                        stageActions.remove(stagePairedAction);
                        stageActions.addAll(stageIndex, copyList);
                        if (adjustList.size() == 1) {
                            // Shrinking a pair to one action lowers the stage's count text by one:
                            // a count that parses as 5 after removing the common_011 text is
                            // rewritten through common_010 as 4.
                            newStage.actionCount = String.format(getString(R.string.common_010), Integer.valueOf(StringUtils.string2Int(newStage.actionCount.replace(getString(R.string.common_011), "")) - 1));
                        }
                    }
                } else if (defActionModel.originActionId.equals(action.originActionId)) {
                    int actionIndex = allActions.indexOf(action);
                    if (actionIndex < 0) {
                        // rebuild the flat action list and retry
                        this.uiPlanReformer.mActionModelArrayList.clear();
                        for (StageModel stage : this.uiPlanReformer._individualInfo.stageArray) {
                            this.uiPlanReformer.mActionModelArrayList.addAll(stage.actionArray);
                        }
                        replaceActionModel(defActionModel, adjustList);
                        return;
                    }
                    copyModelAttr(adjustList.get(0), action);
                    if (adjustList.size() > 1) {
                        copyModelAttr(adjustList.get(1), action);
                        adjustList.get(1).isFirst = false;
                    }
                    allActions.remove(action);
                    ArrayList<ActionModel> copyList = copyArray(adjustList);
                    allActions.addAll(actionIndex, copyList);
                    int stageIndex = stageActions.indexOf(action);
                    stageActions.remove(action);
                    stageActions.addAll(stageIndex, copyList);
                    // Splitting one action into two raises the count text by one.
                    if (adjustList.size() > 1) {
                        newStage.actionCount = String.format(getString(R.string.common_010), Integer.valueOf(StringUtils.string2Int(newStage.actionCount.replace(getString(R.string.common_011), "")) + 1));
                    }
                }
            }
            newStage.actionArray = stageActions;
            newStages.add(newStage);
        }
        this.uiPlanReformer._individualInfo.stageArray = newStages;
        this.uiPlanReformer.mActionModelArrayList = allActions;
        // This runs after mActionModelArrayList is reassigned above, so the total is read from
        // the adjusted list.
        this.uiPlanReformer.progressMax = calculationMaxPro();
        // Renumbers non-rest actions (actionType "0") from 0 in list order, so indexes stay
        // continuous after insertions.
        int index = 0;
        for (ActionModel action : this.uiPlanReformer.mActionModelArrayList) {
            if ("0".equals(action.actionType)) {
                action.indexWithOutRest = index;
                index++;
            }
        }
    }

    /**
     * Non-rest actions measured in seconds add their duration. Others add videoTime / 4 ×
     * duration: videoTime "8" with duration "12" adds 24. A non-numeric videoTime throws.
     */
    private float calculationMaxPro() {
        float maxProgress = 0.0f;
        for (ActionModel actionModel : this.uiPlanReformer.mActionModelArrayList) {
            if (!actionModel.isRest()) {
                if (actionModel.isSecond()) {
                    maxProgress += (float) StringUtils.string2Int(actionModel.actionDuration);
                } else {
                    maxProgress += (Float.parseFloat(actionModel.videoTime) / 4.0f) * ((float) StringUtils.string2Int(actionModel.actionDuration));
                }
            }
        }
        return maxProgress;
    }

    /**
     * A Gson round trip gives fresh objects, so the same adjustList can be inserted into several
     * lists without sharing instances.
     */
    private ArrayList<ActionModel> copyArray(ArrayList<ActionModel> adjustList) {
        Gson gson = new Gson();
        return (ArrayList) gson.fromJson(gson.toJson(adjustList), new TypeToken<ArrayList<ActionModel>>() {
        }.getType());
    }

    /**
     * Copies the stage label, count, group index, position and display name from B to A, so the
     * replacement A takes B's place in the list.
     */
    private void copyModelAttr(ActionModel actionModelA, ActionModel actionModelB) {
        actionModelA.isFirst = actionModelB.isFirst;
        actionModelA.stageName = actionModelB.stageName;
        actionModelA.actionCount = actionModelB.actionCount;
        actionModelA.actionGroupIndex = actionModelB.actionGroupIndex;
        actionModelA.indexWithOutRest = actionModelB.indexWithOutRest;
        actionModelA.actionNameDown = actionModelB.actionNameDown;
    }

    private PlanReformer copyReformer(PlanReformer planReformer) {
        Gson gson = new Gson();
        return (PlanReformer) gson.fromJson(gson.toJson(planReformer), PlanReformer.class);
    }

    private ArrayList<ActionModel> adjustActionUpdateData(ActionModel defActionModel, ArrayList<ActionModel> originDataList, ArrayList<ActionModel> adjustList, PlanReformer planReformer) {
        // Applies the same replacement to the page rows as replaceActionModel does to the stages,
        // counting the net change in actions for actionNum.
        ArrayList<ActionModel> resultList = new ArrayList<>(originDataList);
        int index = 0;
        int actionNumChange = 0;
        for (ActionModel action : originDataList) {
            if (defActionModel.isGroupAction) {
                if (defActionModel.originGroupId.equals(action.originGroupId) && "0".equals(action.actDirection)) {
                    int actionIndex = resultList.indexOf(action);
                    copyModelAttr(adjustList.get(0), action);
                    if (adjustList.size() > 1) {
                        copyModelAttr(adjustList.get(1), action);
                        adjustList.get(1).isFirst = false;
                    }
                    ActionModel pairedAction = resultList.get(actionIndex + 1);
                    resultList.remove(action);
                    resultList.remove(pairedAction);
                    resultList.addAll(actionIndex, copyArray(adjustList));
                    if (adjustList.size() == 1) {
                        // Finds the row that carries the stage count. For group index 0 it is row
                        // 0; otherwise it is indexed by the size of the previous stage, so index 1
                        // with a 6-action first stage uses row 6.
                        ActionModel stageFirst = resultList.get(action.actionGroupIndex == 0 ? 0 : this.uiPlanReformer._individualInfo.stageArray.get(action.actionGroupIndex - 1).actionArray.size());
                        stageFirst.actionCount = String.format(getString(R.string.common_010), String.valueOf(StringUtils.string2Int(stageFirst.actionCount.replace(getString(R.string.common_011), "")) - 1));
                        actionNumChange--;
                    }
                }
            } else if (defActionModel.originActionId.equals(action.originActionId)) {
                int actionIndex = resultList.indexOf(action);
                if (actionIndex >= 0) {
                    copyModelAttr(adjustList.get(0), action);
                    if (adjustList.size() > 1) {
                        copyModelAttr(adjustList.get(1), action);
                        adjustList.get(1).isFirst = false;
                    }
                    resultList.remove(action);
                    resultList.addAll(actionIndex, copyArray(adjustList));
                    if (adjustList.size() > 1) {
                        ActionModel stageFirst = resultList.get(action.actionGroupIndex == 0 ? 0 : this.uiPlanReformer._individualInfo.stageArray.get(action.actionGroupIndex - 1).actionArray.size());
                        stageFirst.actionCount = String.format(getString(R.string.common_010), String.valueOf(StringUtils.string2Int(stageFirst.actionCount.replace(getString(R.string.common_011), "")) + 1));
                        actionNumChange++;
                    }
                }
            }
        }
        // actionNum changes by the net count: two pairs reduced to one action each lower it by 2.
        planReformer._individualInfo.actionNum = String.valueOf(StringUtils.string2Int(planReformer._individualInfo.actionNum) + actionNumChange);
        for (ActionModel action : resultList) {
            if ("0".equals(action.actionType)) {
                action.indexWithOutRest = index;
                index++;
            }
        }
        return resultList;
    }

    private void reSetTrainMusic() {
        Find04GenTrainInfoAdapter find04GenTrainInfoAdapter = this.adapter;
        if (find04GenTrainInfoAdapter != null && find04GenTrainInfoAdapter.getMusicNameView() != null && this.uiPlanReformer != null && this.uiPlanReformer._individualInfo != null) {
            // When music is off the label shows common_048. Otherwise it shows the course's saved
            // music name, converted, or the recommended name, and is updated only when the text
            // differs.
            if (PreferencesTools.getFloatValueToKey("tbl_volume_info", Constant.KEY_MUSIC_TOGGLE) == Constant.MUSIC_OFF) {
                this.adapter.getMusicNameView().setText(getString(R.string.common_048));
                return;
            }
            String courseBgMusicName = SharePreferenceUtils.getCourseBgMusicName(this.uiPlanReformer._individualInfo.planId);
            String musicName = this.strRecName;
            if (!StringUtils.isNull(courseBgMusicName)) {
                musicName = FileUtils.convertBgMusicName(courseBgMusicName);
            }
            if (!this.adapter.getMusicNameView().getText().toString().equals(musicName)) {
                this.adapter.getMusicNameView().setText(musicName);
            }
        }
    }

    private void pageScroll(int pos) {
        // The offset is the sticky bar line plus 50dp. Tab 0 scrolls to the measured comment title
        // and any other tab scrolls to the estimated comment start, each minus the current scroll.
        int offset = this.stickyLocationY + CompDeviceInfoUtils.convertOfDip(this, 50.0f);
        if (pos == 0) {
            this.list_view.smoothScrollBy(0, ((this.initLocation[1] + CompDeviceInfoUtils.convertOfDip(this, 50.0f)) - this.recyclerViewScrollY) - offset);
        } else {
            this.list_view.smoothScrollBy(0, (this.topToCommentViewHeight - this.recyclerViewScrollY) - offset);
        }
    }

    private int getFootViewToTabHeight() {
        // Starts at the comment title's y plus 50dp. Each stage's first action adds 40dp, each
        // rest row 46dp and each other action 96dp, plus 50dp while collapsed. A stage start
        // followed by an action and a rest gives y + 50 + 136 + 96 + 46 = y + 328dp.
        int height = this.initLocation[1] + CompDeviceInfoUtils.convertOfDip(this, 50.0f);
        ArrayList<ActionModel> actionList = new ArrayList<>();
        for (ActionModel model : this.adapter.getData()) {
            // Only rows that have an action id are counted.
            if (!StringUtils.isNull(model.actionId)) {
                actionList.add(model);
            }
        }
        for (ActionModel actionModel : actionList) {
            if (actionModel.isFirst) {
                height += CompDeviceInfoUtils.convertOfDip(this, 40.0f);
            }
            height = actionModel.isRest() ? height + CompDeviceInfoUtils.convertOfDip(this, 46.0f) : height + CompDeviceInfoUtils.convertOfDip(this, 96.0f);
        }
        RecyclerView recyclerView = this.list_view;
        return height + ((recyclerView.getTag() == null || !"close".equals(recyclerView.getTag().toString())) ? 0 : CompDeviceInfoUtils.convertOfDip(this, 50.0f));
    }

    private void initUIElement() {
        Intent intent = getIntent();
        if (intent != null) {
            this.strType = getIntent().getStringExtra("single.type");
            this.strShowJoinBtnFlg = getIntent().getStringExtra("show.join.btn.flg");
            this.strPlanId = getIntent().getStringExtra("plan.id");
            this.customId = getIntent().getStringExtra("base.customized.id");
            this.customizedDetailId = getIntent().getStringExtra("customized.id");
            this.strLoseId = getIntent().getStringExtra("FAT_CAMP_ID");
            // A missing base customized id becomes "". The fat-camp id then takes its place, so a
            // page with only FAT_CAMP_ID "x" gets customId "x".
            String id = this.customId;
            if (StringUtils.isNull(id)) {
                id = "";
            }
            this.customId = id;
            if (StringUtils.isNull(id) && !StringUtils.isNull(this.strLoseId)) {
                this.customId = this.strLoseId;
            }
            this.strCustomPauseDay = getIntent().getStringExtra("CUSTOM_PAUSE_DAY");
            this.isCustomizedExclusive = getIntent().getBooleanExtra("customized_exclusive", false);
        }
        this.skeletonViewUtils = new SkeletonViewUtils();
        this.parent_layout = (RelativeLayout) findViewById(R.id.parent_layout);
        this.toolbar_layout = (LinearLayout) findViewById(R.id.toolbar_layout);
        this.toolbar_layout.setBackgroundResource(R.color.transparent);
        this.toolbar_back = (ImageView) findViewById(R.id.toolbar_back);
        this.toolbar_back.setImageResource(R.mipmap.comm_btn_back_w);
        this.toolbar_back.setOnClickListener(new FitAction(this));
        this.toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        this.harmony_manage_layout = (RelativeLayout) findViewById(R.id.harmony_manage_layout);
        this.harmony_manage_layout.setOnClickListener(new FitAction(this));
        this.harmony_manage_icon = (ImageView) findViewById(R.id.harmony_manage_icon);
        this.harmony_connect_icon = (RView) findViewById(R.id.harmony_connect_icon);
        this.share_icon = (ImageView) findViewById(R.id.share_icon);
        this.share_icon.setOnClickListener(new FitAction(this));
        this.more_icon = (ImageView) findViewById(R.id.more_icon);
        this.more_icon.setOnClickListener(new FitAction(this));
        this.connect_harmony_hint = (LinearLayout) findViewById(R.id.connect_harmony_hint);
        this.connect_harmony_hint.setOnClickListener(new FitAction(this));
        // The TV option's tag and icon start from the stored preference, which startTrain and
        // playVideo write back.
        this.connect_harmony_hint.setTag(SharePreferenceUtils.getUseTVDeviceTag() ? "1" : "0");
        ((ImageView) this.connect_harmony_hint.getChildAt(0)).setImageResource(SharePreferenceUtils.getUseTVDeviceTag() ? R.mipmap.harmony_select : R.mipmap.harmony_unselect);
        this.default_fit_icon = (ImageView) findViewById(R.id.default_fit_icon);
        // The placeholder image height is the screen width times 0.512 for exclusive courses and
        // times 1.067 otherwise.
        int imageHeight = this.isCustomizedExclusive ? (int) (((float) BaseApplication.screenWidth) * 0.512f) : (int) (((double) BaseApplication.screenWidth) * 1.067d);
        ImageView imageView = this.default_fit_icon;
        if (imageView != null) {
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(BaseApplication.screenWidth, imageHeight));
        }
        this.skeleton_relative = (FrameLayout) findViewById(R.id.skeleton_relative);
        this.list_view = (RecyclerView) findViewById(R.id.list_view);
        this.list_view.setLayoutManager(new LinearLayoutManager(this));
        this.start_train_btn = (Button) findViewById(R.id.start_train_btn);
        this.single_join_btn = (DrawCenterButton) findViewById(R.id.single_join_btn);
        this.vip_course_unlock_btn = (TextView) findViewById(R.id.vip_course_unlock_btn);
        this.vip_course_unlock_btn.setOnClickListener(new FitAction(this));
        this.single_join_Space = (Space) findViewById(R.id.single_join_Space);
        this.unlock_hint_layout = (RelativeLayout) findViewById(R.id.unlock_hint_layout);
        this.unlock_hint_view = (TextView) findViewById(R.id.unlock_hint_view);
        SpannableString spannableString = new SpannableString(getString(R.string.model8_043));
        // The first four characters of the unlock hint are bold and dark.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_1d2023)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.unlock_hint_view.setText(spannableString);
        this.download_pro = (ProgressBar) findViewById(R.id.download_pro);
        this.loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        this.download_hint = (TextView) findViewById(R.id.download_hint);
        this.start_train_btn.setVisibility("hide".equals(this.strShowJoinBtnFlg) ? 8 : 0);
        this.start_train_btn.setOnClickListener(new FitAction(this));
        // The join button uses onClick directly, while the other controls are wrapped in
        // FitAction.
        this.single_join_btn.setOnClickListener(this);
        this.loading_layout.setOnClickListener(new FitAction(this));
        this.recycler_Bottom = (RelativeLayout) findViewById(R.id.recycler_Bottom);
        // dialog is created here, so every use of it depends on initUIElement having run.
        this.dialog = new DialogManager();
        this.stickyTitleView = (CourseCommentTitleView) findViewById(R.id.course_sticky_title);
        this.stickyTitleView.setTag("init");
        this.stickyTitleView.setCourseTitleItemClickListener(this);
        this.stickyTitleView.findViewById(R.id.split_line).setVisibility(View.GONE);
        this.stickyLocationY = CompDeviceInfoUtils.convertOfDip(this, 56.0f);
        final int[] location = new int[2];
        final int[] titleLocation = new int[2];
        this.list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is SCROLL_STATE_IDLE, which ends any tab choice driven by a click.
                if (newState == 0) {
                    Find04GenTrainInfoActivity.this.stickyTitleView.setTag(null);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Find04GenTrainInfoActivity.this.recyclerViewScrollY += dy;
                if (Find04GenTrainInfoActivity.this.recyclerViewScrollY > 0) {
                    Find04GenTrainInfoActivity.this.hideManagerBubbleView();
                }
                if (!(Find04GenTrainInfoActivity.this.adapter == null || Find04GenTrainInfoActivity.this.adapter.getCourseCommentTitleView() == null)) {
                    Find04GenTrainInfoActivity.this.adapter.getCourseCommentTitleView().getLocationInWindow(titleLocation);
                    Find04GenTrainInfoActivity.this.stickyTitleView.setVisibility(titleLocation[1] <= Find04GenTrainInfoActivity.this.stickyLocationY + CompDeviceInfoUtils.getStatusBarHeight(Find04GenTrainInfoActivity.this) ? 0 : 8);
                }
                if (Find04GenTrainInfoActivity.this.stickyTitleView.getTag() == null && Find04GenTrainInfoActivity.this.adapter.getCourseCommentTitleView() != null) {
                    // The active tab becomes 1 when the comment section has scrolled to within
                    // 56dp + 50dp of the top.
                    if (Find04GenTrainInfoActivity.this.topToCommentViewHeight - Find04GenTrainInfoActivity.this.recyclerViewScrollY <= Find04GenTrainInfoActivity.this.stickyLocationY + CompDeviceInfoUtils.convertOfDip(Find04GenTrainInfoActivity.this, 50.0f)) {
                        Find04GenTrainInfoActivity.this.adapter.getCourseCommentTitleView().setCurrentPos(1);
                        Find04GenTrainInfoActivity.this.stickyTitleView.setCurrentPos(1);
                        Find04GenTrainInfoActivity.this.adapter.setCurrentIndex(1);
                    } else {
                        Find04GenTrainInfoActivity.this.adapter.getCourseCommentTitleView().setCurrentPos(0);
                        Find04GenTrainInfoActivity.this.stickyTitleView.setCurrentPos(0);
                        Find04GenTrainInfoActivity.this.adapter.setCurrentIndex(0);
                    }
                }
                Find04GenTrainInfoActivity.this.train_image.getLocationInWindow(location);
                int imageY = location[1];
                // A y of 0 after scrolling is taken to mean the header image has left the screen,
                // so the toolbar is made fully opaque.
                if (location[1] == 0 && Find04GenTrainInfoActivity.this.recyclerViewScrollY != 0) {
                    if (Find04GenTrainInfoActivity.this.toolbar_layout.getAlpha() < 1.0f) {
                        Find04GenTrainInfoActivity.this.toolbar_layout.setAlpha(1.0f);
                        Find04GenTrainInfoActivity.this.applyImmersive(true, null);
                    }
                } else if (imageY < 0) {
                    // The toolbar fades in over 100dp of header scroll: at density 3, an image y
                    // of -150px gives an alpha of 0.5. The icons switch to their dark versions.
                    float scrolledFraction = Math.abs(((float) imageY) / ((float) CompDeviceInfoUtils.convertOfDip(Find04GenTrainInfoActivity.this, 100.0f)));
                    Find04GenTrainInfoActivity.this.toolbar_title.setText(("0".equals(Find04GenTrainInfoActivity.this.strType) ? Find04GenTrainInfoActivity.this.uiPlanReformer._individualInfo : Find04GenTrainInfoActivity.this.uiPlanReformer._planInfo).planName);
                    Find04GenTrainInfoActivity.this.toolbar_back.setImageResource(R.mipmap.comm_btn_back_b);
                    Find04GenTrainInfoActivity.this.toolbar_title.setTextColor(ContextCompat.getColor(Find04GenTrainInfoActivity.this, R.color.color_1d2023));
                    Find04GenTrainInfoActivity.this.toolbar_layout.setBackgroundResource(R.color.white);
                    Find04GenTrainInfoActivity.this.toolbar_layout.setAlpha(Math.min(1.0f, scrolledFraction));
                    Find04GenTrainInfoActivity.this.applyImmersive(true, null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Find04GenTrainInfoActivity.this.toolbar_layout.setElevation((float) CompDeviceInfoUtils.convertOfDip(Find04GenTrainInfoActivity.this, 3.0f));
                    }
                    Find04GenTrainInfoActivity.this.share_icon.setImageResource(R.mipmap.comm_btn_share_b);
                    Find04GenTrainInfoActivity.this.more_icon.setImageResource(R.mipmap.comm_btn_more_b);
                    Find04GenTrainInfoActivity.this.harmony_manage_icon.setImageResource(R.mipmap.course_btn_screen_manage_b);
                } else {
                    Find04GenTrainInfoActivity.this.toolbar_title.setText("");
                    Find04GenTrainInfoActivity.this.toolbar_back.setImageResource(R.mipmap.comm_btn_back_w);
                    Find04GenTrainInfoActivity.this.toolbar_title.setTextColor(ContextCompat.getColor(Find04GenTrainInfoActivity.this, R.color.white));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Find04GenTrainInfoActivity.this.toolbar_layout.setElevation(0.0f);
                    }
                    Find04GenTrainInfoActivity.this.toolbar_layout.setBackgroundResource(R.color.transparent);
                    Find04GenTrainInfoActivity.this.toolbar_layout.setAlpha(1.0f);
                    Find04GenTrainInfoActivity.this.applyImmersive(false, null);
                    Find04GenTrainInfoActivity.this.share_icon.setImageResource(R.mipmap.comm_btn_share_w);
                    Find04GenTrainInfoActivity.this.harmony_manage_icon.setImageResource(R.mipmap.course_btn_screen_manage_w);
                    Find04GenTrainInfoActivity.this.more_icon.setImageResource(R.mipmap.comm_btn_more_w);
                }
            }
        });
        LogUtils.e("连接华为手表09：", String.valueOf(System.currentTimeMillis()));
        // On entry, if a wearable is available but the permission is missing,
        // requestWearPermission asks for it.
        HiWear.getDeviceClient(this).hasAvailableDevices().addOnSuccessListener(new OnSuccessListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                LogUtils.e("连接华为手表10： ", String.valueOf(System.currentTimeMillis()) + result);
                if (result.booleanValue()) {
                    HiWear.getAuthClient(Find04GenTrainInfoActivity.this).checkPermission(Permission.DEVICE_MANAGER).addOnSuccessListener(new OnSuccessListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean granted) {
                            if (!granted.booleanValue()) {
                                Find04GenTrainInfoActivity.this.requestWearPermission();
                            }
                            LogUtils.e("华为穿戴设备权限：", granted.toString());
                        }
                    });
                }
            }
        });
    }

    private void requestWearPermission() {
        // The preference tag is set before the dialog is shown, so the request appears at most
        // once.
        if (!CourseSharePreUtils.getWearPermissionTag()) {
            CourseSharePreUtils.putWearPermissionTag(true);
            this.dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                    if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
                        WearEventTransmit.getInstance().requestPermission(Find04GenTrainInfoActivity.this, null);
                    }
                }
            }, this, getString(R.string.fit_001_024), getString(R.string.fit_001_025), getString(R.string.fit_001_027), getString(R.string.fit_001_026));
        }
    }

    private void checkHarmonyOSTVState() {
        try {
            // Runs only after a TV has been found once. Courses with energy flag "1" skip it for
            // users whose VIP flag is "0".
            if (SharePreferenceUtils.getHarmonyOSIconDisplayTag()) {
                this.harmony_manage_layout.setVisibility(View.VISIBLE);
                if (!"1".equals(this.uiPlanReformer._individualInfo.energyFlag) || !"0".equals(BaseApplication.userModel.isVip)) {
                    if (this.harmony_connect_icon.getVisibility() == View.VISIBLE) {
                        if (this.connect_harmony_hint.getVisibility() != View.VISIBLE) {
                            this.connect_harmony_hint.setVisibility(View.VISIBLE);
                        }
                    } else if (HarmonyOSManager.get().hasPermission(this)) {
                        String lastConnectDeviceId = HarmonyOSManager.get().getLastConnectDeviceId();
                        if (!StringUtils.isNull(lastConnectDeviceId)) {
                            Iterator<DeviceInfo> it = HarmonyOSManager.get().getDeviceList().iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (lastConnectDeviceId.equals(it.next().getDeviceId())) {
                                    HarmonyOSManager.get().initConnect(lastConnectDeviceId);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getName(), "checkHarmonyOSTVState：Exception" + e.getMessage());
        } catch (Throwable th) {
            Log.e(getClass().getName(), "checkHarmonyOSTVState：Throwable" + th.getMessage());
        }
    }

    private void selectHarmonyOSTVStep(final View view) {
        LogUtils.e("连接华为手表06：", String.valueOf(System.currentTimeMillis()));
        try {
            // EMUI 11 and later may prompt about a TV; older systems, and any exception, start
            // training directly.
            if (CompDeviceInfoUtils.isEmuiGreaterThan11()) {
                Log.e(getClass().getName(), "设备是否已经发现：" + SharePreferenceUtils.getHarmonyOSIconDisplayTag());
                if (SharePreferenceUtils.getHarmonyOSIconDisplayTag()) {
                    startTrainAction(view);
                } else if (HarmonyOSManager.get().getDeviceList().size() == 0) {
                    startTrainAction(view);
                } else {
                    SharePreferenceUtils.putHarmonyOSIconDisplay();
                    Dialog tvPromptDialog = this.dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                            if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
                                HarmonyOSManager.get().selectHarmonyOSTV(Find04GenTrainInfoActivity.this, new FitInterfaceUtils.DialogListener() {
                                    @Override
                                    public void onDialogClick(DialogInterface selectDialog, int selectIndex) {
                                        if (Find04GenTrainInfoActivity.this.harmony_manage_layout.getVisibility() != View.VISIBLE) {
                                            Find04GenTrainInfoActivity.this.harmony_manage_layout.setVisibility(View.VISIBLE);
                                            Find04GenTrainInfoActivity.this.showHarmonyManagerHintView();
                                        }
                                    }
                                });
                            } else {
                                Find04GenTrainInfoActivity.this.harmony_manage_layout.setVisibility(View.VISIBLE);
                                Find04GenTrainInfoActivity.this.showHarmonyManagerHintView();
                            }
                        }
                    }, this, getString(R.string.fit_001_072), getString(R.string.fit_001_073), getString(R.string.fit_001_074), getString(R.string.fit_001_026));
                    tvPromptDialog.setCancelable(false);
                    tvPromptDialog.setCanceledOnTouchOutside(false);
                }
            } else {
                LogUtils.e("连接华为手表07：", String.valueOf(System.currentTimeMillis()));
                Log.e(getClass().getName(), "系统emui版本号小于11.0.0：" + CompDeviceInfoUtils.getEmuiVersion());
                startTrainAction(view);
            }
        } catch (Exception e) {
            Log.e(getClass().getName(), "selectHarmonyOSTVStep：Exception" + e.getMessage());
            startTrainAction(view);
        } catch (Throwable th) {
            Log.e(getClass().getName(), "selectHarmonyOSTVStep：throwable" + th.getMessage());
            startTrainAction(view);
        }
    }

    private void showHarmonyManagerHintView() {
        // Inflating against a throwaway RelativeLayout gives the bubble layout params without
        // attaching it. Each call adds a new bubble, and hintView keeps only the latest.
        this.hintView = LayoutInflater.from(this).inflate(R.layout.harmony_manager_hint_layout, new RelativeLayout(this), false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.toolbar_layout);
        layoutParams.topMargin = CompDeviceInfoUtils.convertOfDip(this, -6.0f);
        // The right margin leaves room for the more icon when it is visible: 47.5dp instead of
        // 2.5dp.
        layoutParams.rightMargin = CompDeviceInfoUtils.convertOfDip(this, this.more_icon.getVisibility() == View.VISIBLE ? 47.5f : 2.5f);
        this.parent_layout.addView(this.hintView, layoutParams);
    }

    private void hideManagerBubbleView() {
        View view = this.hintView;
        // Only the most recent bubble is hidden.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            this.hintView.setVisibility(View.GONE);
        }
    }
}
