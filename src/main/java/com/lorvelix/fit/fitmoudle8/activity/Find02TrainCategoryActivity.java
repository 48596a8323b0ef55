/*
 * Shows a list of training plans for one category, a level code or a sifted selection, choosing
 * the request from the "type.id" and "jump.flg" intent extras. getDataSuccess stores the type list
 * and an optional server time. setPageData then fills the adapter's grouped plan list and its
 * single-plan list, and turns each single plan's effect time into a countdown deadline on the
 * elapsedRealtime clock. EventBus handlers later patch plan state and countdowns in place and
 * refresh the adapter. onResume fetches again when a shared-preference flag asks for it. For
 * classify type "4", an energy-course intro overlay can replace the title bar while it is visible.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.CountDownFinishEvent;
import com.lorvelix.fit.common.event.EnergyUnlockSuccessEvent;
import com.lorvelix.fit.common.event.Find27ItemChangeEvent;
import com.lorvelix.fit.common.model.CourseActModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.reformer.TypeListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.Find02CourseCategoryAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;
import com.lorvelix.fit.fitmoudle8.widget.CourseActSubTitleView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Find02TrainCategoryActivity extends BaseActivity implements CountdownView.OnCountdownEndListener, CourseActSubTitleView.OnDefSiftingItemClickListener {
    private Find02CourseCategoryAdapter adapter;
    /**
     * Single plans; restTime holds a countdown deadline on the elapsedRealtime clock as a string,
     * or empty when no countdown runs. Rebuilt on every setPageData.
     */
    private ArrayList<PlanModel> singlePlanList;
    /**
     * Grouped plans copied from the type list's plan array, handed to the adapter separately from
     * the single plans.
     */
    private ArrayList<PlanModel> planList;
    private ImageView energy_course_intro_icn;
    private RelativeLayout energy_course_intro_view;
    private RelativeLayout title_layout;
    /**
     * Latest server time; setPageData uses it and then clears it, and without it single-plan
     * countdowns are set empty.
     */
    private SystemTimeReformer systemTimeReformer;
    private RecyclerView recycler_view;
    private ProgressBar loader_icon;
    /**
     * strTypeId starts as the "type.id" extra and, for level codes, is cut to the part after '±';
     * strJumpFlg "0" selects sifted-detail mode.
     */
    private String strJumpFlg, strTypeId, classifyType;
    private CourseActSubTitleView sub_title_layout;
    TextView energy_course_intro_btn, intro_view_01, intro_view_02, intro_view_03, intro_view_04;
    SpannableString sStr;
    private CustomToolBar toolbar;
    /**
     * Last type list received; once it is set, every getDataSuccess call renders the page.
     */
    private TypeListReformer typeListReformer;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.find02_train_category);
        // Pairs with the unregister in onDestroy; without it none of the @Subscribe handlers below
        // run.
        EventBus.getDefault().register(this);
        this.classifyType = getIntent().getStringExtra("classify.type");
        // init must run first because it binds the loader, toolbar and intro views that the
        // branches below use.
        this.init();
        if (this.loader_icon != null) {
            this.loader_icon.setVisibility(View.VISIBLE);
            this.strTypeId = this.getIntent().getStringExtra("type.id");
            // Level-code ids carry the actual code after a '±' separator
            boolean isLevel = this.strTypeId.contains("STR_LEVEL_CODE") && this.strTypeId.split("±").length > 1;
            if (isLevel) {
                this.energy_course_intro_view.setVisibility(View.INVISIBLE);
                this.title_layout.setVisibility(View.VISIBLE);
                // For example, "STR_LEVEL_CODE±A" splits into ["STR_LEVEL_CODE", "A"], so
                // strTypeId becomes "A".
                this.strTypeId = this.strTypeId.split("±")[1];
            }
            RequestModel requestModel = new RequestModel();
            this.strJumpFlg = this.getIntent().getStringExtra("jump.flg");
            // Three request modes: a level code calls getPhyPlan with levelCode, jump flag "0"
            // calls getSelectedPlanDet with selectedId, and any other flag calls
            // getTypeListWithTypeId with classifyId.
            if (!isLevel) {
                if ("0".equals(this.strJumpFlg)) {
                    // A sifted entry needs both the act index and the CourseActModel extra; if
                    // either is missing, the page closes at once.
                    int index = this.getIntent().getIntExtra("act_index", -1);
                    CourseActModel actModel = (CourseActModel) this.getIntent().getSerializableExtra("act_model");
                    if (index != -1 && actModel != null) {
                        if (this.toolbar != null) {
                            this.toolbar.setAppTitle(actModel.plateName);
                            this.toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
                            this.toolbar.setToolbarBg(R.color.white);
                            this.toolbar.setToolbarTitleColor(R.color.color_1d2023);
                            this.setSupportActionBar(this.toolbar);
                        }

                        // Passing this as the listener means a sift choice comes back through
                        // onDefSiftingItemClick.
                        this.sub_title_layout.initUIElements(this, this).initSiftingHint(actModel, index);
                        this.findViewById(R.id.spilt_line).setVisibility(View.VISIBLE);
                        this.sub_title_layout.setVisibility(View.VISIBLE);
                        requestModel.selectedId = this.strTypeId;
                        (new PresenterImpl(this)).getSelectedPlanDet(this, requestModel);
                    } else {
                        this.finish();
                    }
                } else {
                    requestModel.classifyId = this.strTypeId;
                    MiddleManager.getInstance().getFindPresenterImpl(this, null).getTypeListWithTypeId(requestModel, this);
                }
            } else {
                requestModel.levelCode = this.strTypeId;
                (new PresenterImpl(this)).getPhyPlan(this, requestModel);
            }

        }
    }

    private void init() {
        this.dialog = new DialogManager();
        this.title_layout = this.findViewById(R.id.title_layout);
        this.toolbar = this.findViewById(R.id.toolbar);
        // Initial title from "train.name"; the sifted branch of initLayout and setPageData may
        // replace it later.
        this.toolbar.setAppTitle(this.getIntent().getStringExtra("train.name"));
        this.toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        this.toolbar.setToolbarBg(R.color.white);
        this.toolbar.setToolbarTitleColor(R.color.color_1d2023);
        this.setSupportActionBar(this.toolbar);
        this.applyImmersive(true, this.toolbar);
        this.recycler_view = this.findViewById(R.id.recycler_view);
        this.loader_icon = this.findViewById(R.id.loader_icon);
        this.energy_course_intro_view = this.findViewById(R.id.energy_course_intro);
        this.energy_course_intro_btn = this.findViewById(R.id.energy_course_intro_btn);
        // Clicks go through FitAction; fitOnClick below handles this button's id.
        this.energy_course_intro_btn.setOnClickListener(new FitAction(this));
        this.energy_course_intro_icn = this.findViewById(R.id.energy_course_intro_icn);
        this.intro_view_01 = this.findViewById(R.id.intro_view_01);
        this.intro_view_02 = this.findViewById(R.id.intro_view_02);
        this.intro_view_03 = this.findViewById(R.id.intro_view_03);
        this.intro_view_04 = this.findViewById(R.id.intro_view_04);
        this.sub_title_layout = this.findViewById(R.id.sub_title_layout);
        final LinearLayout intro_linear = this.findViewById(R.id.intro_linear);
        // The intro text is styled only for classify type "4" and only while no intro show state
        // has been stored.
        if ("4".equals(this.classifyType) && StringUtils.isNull(CourseSharePreUtils.getEnergyIntroShowState(this))) {
            // userSex "0" picks the male icon; any other value picks the female one.
            this.energy_course_intro_icn.setImageResource("0".equals(BaseApplication.userModel.userSex) ? R.mipmap.energy_course_intro_icon_male : R.mipmap.energy_course_intro_icon_fmale);
            this.sStr = new SpannableString(this.intro_view_01.getText());
            // The fixed character ranges here depend on the text of each intro string resource.
            this.sStr.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.intro_view_01.setText(this.sStr);
            this.sStr = new SpannableString(this.intro_view_02.getText());
            this.sStr.setSpan(new StyleSpan(Typeface.BOLD), 15, this.intro_view_02.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.intro_view_02.setText(this.sStr);
            this.sStr = new SpannableString(this.intro_view_03.getText());
            this.sStr.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.intro_view_03.setText(this.sStr);
            this.sStr = new SpannableString(this.intro_view_04.getText());
            this.sStr.setSpan(new StyleSpan(Typeface.BOLD), 2, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.intro_view_04.setText(this.sStr);
        }

        // Posted so it runs after the first layout pass, when getHeight returns measured sizes
        // instead of 0.
        this.energy_course_intro_icn.post(new Runnable() {
            public void run() {
                // If the icon plus intro text fit within the screen height minus 55dp, the text
                // goes below the icon and fills the rest; otherwise it is pinned to the parent's
                // bottom.
                if (Find02TrainCategoryActivity.this.energy_course_intro_icn.getHeight() + intro_linear.getHeight() < BaseApplication.screenHeight - CompDeviceInfoUtils.convertOfDip(Find02TrainCategoryActivity.this, 55.0F)) {
                    ((RelativeLayout.LayoutParams) intro_linear.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.energy_course_intro_icn);
                    ((RelativeLayout.LayoutParams) intro_linear.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    if ("4".equals(Find02TrainCategoryActivity.this.classifyType) && StringUtils.isNull(CourseSharePreUtils.getEnergyIntroShowState(Find02TrainCategoryActivity.this))) {
                        Find02TrainCategoryActivity.this.energy_course_intro_view.setVisibility(View.VISIBLE);
                        Find02TrainCategoryActivity.this.title_layout.setVisibility(View.INVISIBLE);
                        // Storing "0" makes the show state non-null, so the overlay opens on its
                        // own only the first time; the menu item can still open it later.
                        CourseSharePreUtils.putEnergyIntroShowState(Find02TrainCategoryActivity.this, "0");
                    }
                } else {
                    ((RelativeLayout.LayoutParams) intro_linear.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                }

                // Needed because the layout params change after layout has already run.
                intro_linear.requestLayout();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again only when the "refresh.train.category" flag is set; setPageData and
        // onDestroy reset it to empty.
        if ("refresh.train.category".equals(SharePreferenceUtils.getOperateExcuteFlg(this))) {
            // The progress dialog is closed by setPageData on success or by getDataFail.
            this.dialog.createProgressDialog(this, this.getResources().getString(R.string.model8_016));
            RequestModel requestModel = new RequestModel();
            // Reads the raw extra again because strTypeId may already have lost its
            // "STR_LEVEL_CODE±" prefix; the request itself uses the trimmed strTypeId.
            String typeId = this.getIntent().getStringExtra("type.id");
            if (typeId != null && typeId.contains("STR_LEVEL_CODE") && typeId.split("±").length > 1) {
                requestModel.levelCode = this.strTypeId;
                (new PresenterImpl(this)).getPhyPlan(this, requestModel);
            } else if ("0".equals(this.strJumpFlg)) {
                requestModel.selectedId = this.strTypeId;
                (new PresenterImpl(this)).getSelectedPlanDet(this, requestModel);
            } else {
                requestModel.classifyId = this.strTypeId;
                MiddleManager.getInstance().getFindPresenterImpl(this, null).getTypeListWithTypeId(requestModel, this);
            }
        }

    }

    public void fitOnClick(View v) {
        if (v.getId() == R.id.energy_course_intro_btn) {
            this.energy_course_intro_view.setVisibility(View.INVISIBLE);
            this.title_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Results may arrive in any order. A server time on its own is only stored, and rendering
     * waits until a type list is present. A server time that comes after a type list re-renders
     * with the stored list, so the countdowns are worked out again.
     */
    public <T> void getDataSuccess(T result) {
        if (result instanceof SystemTimeReformer) {
            this.systemTimeReformer = (SystemTimeReformer) result;
        } else if (result instanceof TypeListReformer) {
            this.typeListReformer = (TypeListReformer) result;
        }

        if (this.typeListReformer != null) {
            this.setPageData();
        }

    }

    /**
     * Hides the loader and the dialog, and leaves the current list untouched.
     */
    public <T> void getDataFail(T strMsg) {
        if (this.loader_icon != null) {
            this.loader_icon.setVisibility(View.INVISIBLE);
        }
        this.dialog.closeDialog();
    }

    private void setPageData() {
        // Any exception is logged and swallowed. Steps already done stay done, and if the failure
        // comes before setAdapter, the list keeps its previous adapter.
        try {
            this.loader_icon.setVisibility(View.INVISIBLE);
            this.dialog.closeDialog();
            // New lists on each render, so the event handlers patch the lists the current adapter
            // holds.
            this.planList = new ArrayList();
            if (!this.typeListReformer._planArray.isEmpty()) {
                this.planList.addAll(this.typeListReformer._planArray);
            }

            this.singlePlanList = new ArrayList();
            if (this.typeListReformer._individualArray != null && !this.typeListReformer._individualArray.isEmpty()) {
                this.singlePlanList.addAll(this.typeListReformer._individualArray);
            }

            // One empty placeholder per plan across both lists; for example, 3 plans and 2 singles
            // give 5 entries, passed as the adapter's item list.
            List<String> items1 = new ArrayList<String>();

            for (int i = 0; i < this.planList.size() + this.singlePlanList.size(); ++i) {
                items1.add("");
            }

            // In sifted mode ("0") the title set from the act model's plateName is kept. Otherwise
            // curriculumName wins, falling back to "train.name" when it is null.
            if (this.toolbar != null && !"0".equals(this.strJumpFlg)) {
                this.toolbar.setAppTitle(StringUtils.isNull(this.typeListReformer.curriculumName) ? this.getIntent().getStringExtra("train.name") : this.typeListReformer.curriculumName);
                this.toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
                this.toolbar.setToolbarBg(R.color.white);
                this.toolbar.setToolbarTitleColor(R.color.color_1d2023);
                this.setSupportActionBar(this.toolbar);
            }

            // Cleared so onResume does not fetch again until the flag is set anew.
            SharePreferenceUtils.putOperateExcuteFlg(this, "");
            this.adapter = new Find02CourseCategoryAdapter(this, this, items1, R.layout.find02_course_category_item);
            this.adapter.setPlanList(this.planList);
            // One elapsedRealtime reading is the base for every deadline in this pass.
            long currentTime = SystemClock.elapsedRealtime();
            Iterator planIterator = this.singlePlanList.iterator();

            while (planIterator.hasNext()) {
                PlanModel planModel = (PlanModel) planIterator.next();
                // Plans without an effect time keep whatever restTime they already had.
                if (!StringUtils.isNull(planModel.effectTime)) {
                    if (this.systemTimeReformer == null) {
                        planModel.restTime = "";
                    } else {
                        long currentTimeStamp = Long.valueOf(DateUtils.date2TimeStamp(this.systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
                        long effectTimeStamp = Long.valueOf(DateUtils.date2TimeStamp(planModel.effectTime, "yyyy-MM-dd HH:mm:ss"));
                        // Example: an effect time 30 timestamp units after the server time gives
                        // restTime 30 and a deadline of currentTime + 30. An effect time at or
                        // before the server time gives an empty string, meaning no countdown.
                        long restTime = effectTimeStamp - currentTimeStamp;
                        planModel.restTime = String.valueOf(restTime > 0L ? restTime + currentTime : "");
                    }
                }
            }

            this.adapter.setDataList(this.singlePlanList);
            this.recycler_view.setLayoutManager(new LinearLayoutManager(this));
            this.recycler_view.setAdapter(this.adapter);
            // Cleared so a later render without a fresh server time sets countdowns empty.
            this.systemTimeReformer = null;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The intro menu exists only for classify type "4"; its item is handled in
        // onOptionsItemSelected.
        if ("4".equals(this.classifyType)) {
            this.getMenuInflater().inflate(R.menu.menu_energy_intro_item, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the page with the same exit animation (type 1) that the back key uses.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (item.getItemId() == R.id.action_introduce) {
            // Reopens the overlay at any time, unlike the automatic first showing in init, and
            // picks the icon by gender the same way.
            this.energy_course_intro_icn.setImageResource("0".equals(BaseApplication.userModel.userSex) ? R.mipmap.energy_course_intro_icon_male : R.mipmap.energy_course_intro_icon_fmale);
            this.energy_course_intro_view.setVisibility(View.VISIBLE);
            this.title_layout.setVisibility(View.INVISIBLE);
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onEventMainThread(String s) {
        // Either of two broadcast strings closes the page; only the video-finish one plays the
        // exit animation.
        if ("Video01Activity.videoPlayFinish".equals(s)) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }

        if ("visitor.mode".equals(s)) {
            this.finish();
        }

    }

    @Subscribe
    public void onEventMainThread(Find27ItemChangeEvent event) {
        if (event != null) {
            Iterator planIterator;
            PlanModel planModel;
            if (this.planList != null) {
                planIterator = this.planList.iterator();

                while (planIterator.hasNext()) {
                    planModel = (PlanModel) planIterator.next();
                    if (planModel.planId.equals(event.planId)) {
                        planModel.planStateCode = event.stateCode;
                        break;
                    }
                }

                if (this.adapter != null) {
                    this.adapter.setPlanList(this.planList);
                }
            }

            if (this.singlePlanList != null) {
                planIterator = this.singlePlanList.iterator();

                while (planIterator.hasNext()) {
                    planModel = (PlanModel) planIterator.next();
                    if (planModel.planId.equals(event.planId)) {
                        planModel.planStateCode = event.stateCode;
                        break;
                    }
                }

                if (this.adapter != null) {
                    this.adapter.setDataList(this.singlePlanList);
                }
            }

            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe
    public void onEventMainThread(EnergyUnlockSuccessEvent event) {
        if (event != null && this.singlePlanList != null) {
            for (PlanModel planModel : this.singlePlanList) {
                if (planModel.planId.equals(event.planId)) {
                    // event.restTime is read as seconds. For example, "60" gives a deadline of now
                    // + 60000 ms on the elapsedRealtime clock, the same base setPageData uses.
                    planModel.restTime = String.valueOf(SystemClock.elapsedRealtime() + (long) StringUtils.string2Int(event.restTime) * 1000L);
                    break;
                }
            }

            if (this.adapter != null) {
                this.adapter.setDataList(this.singlePlanList);
                this.adapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe
    public void onEventMainThread(CountDownFinishEvent event) {
        // Empties restTime for the plan whose countdown ended, the same value setPageData uses for
        // no countdown.
        if (event != null && this.singlePlanList != null) {
            for (PlanModel planModel : this.singlePlanList) {
                if (planModel.planId.equals(event.planId)) {
                    planModel.restTime = "";
                    break;
                }
            }

            if (this.adapter != null) {
                this.adapter.setDataList(this.singlePlanList);
                this.adapter.notifyDataSetChanged();
            }
        }

    }

    protected void onDestroy() {
        super.onDestroy();
        // Clears the refresh flag so it cannot trigger a fetch in a later instance of this page.
        EventBus.getDefault().unregister(this);
        SharePreferenceUtils.putOperateExcuteFlg(this, "");
        if (this.energy_course_intro_icn != null) {
            // Drops the icon's background resource before the adapter reference is released.
            this.energy_course_intro_icn.setBackgroundResource(0);
            System.gc();
        }
        this.adapter = null;

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // With the intro overlay open, back only closes it and consumes the key.
            if (this.energy_course_intro_view.getVisibility() == View.VISIBLE) {
                this.energy_course_intro_view.setVisibility(View.INVISIBLE);
                this.title_layout.setVisibility(View.VISIBLE);
                return true;
            }

            // Otherwise the page finishes with its exit animation, and the key still goes on to
            // super.
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A view's tag is posted as a CountDownFinishEvent, which the handler above matches against
     * planId; views without a tag post nothing.
     */
    public void onEnd(CountdownView cv) {
        if (cv != null && cv.getTag() != null) {
            EventBus.getDefault().post(new CountDownFinishEvent(cv.getTag().toString()));
        }

    }

    /**
     * The chosen sub id is used for this request only. strTypeId is unchanged, so a refresh in
     * onResume fetches the original selection again.
     */
    public void onDefSiftingItemClick(String strSubTitle, String strSubId) {
        this.loader_icon.setVisibility(View.VISIBLE);
        RequestModel requestModel = new RequestModel();
        requestModel.selectedId = strSubId;
        (new PresenterImpl(this)).getSelectedPlanDet(this, requestModel);
    }
}
