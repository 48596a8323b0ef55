/*
 * Shows the course catalogue: a list of plans with filter and sort drop-downs, an ad banner
 * header, and a search mode with hot and history words. Each query goes through a presenter with
 * this activity as callback, and every result comes back through getDataSuccess. That method
 * stores each reformer by type and builds a list once a SystemTimeReformer has also arrived, then
 * clears the time so the next build waits for a fresh one. EventBus events patch state codes and
 * countdowns in whichever list is showing, using the shared adapter field. Registration happens in
 * initLayout and is undone in onDestroy.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.app.SearchManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.CountDownFinishEvent;
import com.lorvelix.fit.common.event.EnergyUnlockSuccessEvent;
import com.lorvelix.fit.common.event.Find27ItemChangeEvent;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.ScreenModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.CurriculumReformer;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RImageView;
import com.lorvelix.fit.common.utils.superView.RView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.Find02AllCourseAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.persenter.reformer.HotWordsReformer;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.SearchCourseByKeyReformer;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;
import com.lorvelix.fit.fitmoudle8.util.EmojiFilterUtils;
import com.lorvelix.fit.fitmoudle8.widget.allcourse.CourseSiftingTitleView;
import com.lorvelix.fit.fitmoudle8.widget.allcourse.CourseSiftingUIView;
import com.lorvelix.fit.fitmoudle8.widget.allcourse.CourseTitleView;
import com.lorvelix.fit.fitmoudle8.widget.allcourse.HotHistorySearchWordsUI;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity registers itself as the listener for the title view, the sifting views, the
 * adapter's save-words hook and the countdown views, so all of those callbacks end up in the
 * methods below.
 */
public class AllCoursesOldActivity extends BaseActivity implements CourseSiftingTitleView.OnDefSiftingItemClickListener,
        CourseSiftingTitleView.OnDefaultSiftingValueSetListener, CourseTitleView.OnSearchListener,
        Find02AllCourseAdapter.OnSaveSearchWordsListener, CountdownView.OnCountdownEndListener, CourseSiftingUIView.OnSortItemClickListener {

    /**
     * Intent extra key; initLayout reads its value into initCode before building the views, since
     * sifting_title receives it during setup.
     */
    public static final String INIT_CODE = "init.code";

    /**
     * Request object, not a response: it carries the screen dictionary from the last
     * default-sifting click, and the refresh button resends it.
     */
    private CurriculumReformer mCurriculumReformer;
    /**
     * Main list contents: _planArray items first, then _individualArray items, with trainCount
     * passed to the adapter as the number of leading plan items.
     */
    private ArrayList<PlanModel> dataList;
    /**
     * Time used as the countdown base; it is nulled after each list build, so every rebuild needs
     * a newly delivered time.
     */
    private SystemTimeReformer systemTimeReformer;
    /**
     * Filter options from the response tagged "first.load"; fitOnClick ignores all clicks while
     * this is null.
     */
    private ArrayList<ArrayList<ScreenModel>> screenList;
    private RelativeLayout no_network_layout;
    private ListView list_view;
    // 搜索
    private ListView search_list_view;
    private TextView no_search_icon;
    private RelativeLayout search_list_layout;
    private CourseTitleView courseTitleView;
    private RView load_anim_bg;
    private LottieAnimationView loader_icon;
    private CourseSiftingTitleView sifting_title;
    private CourseSiftingUIView sifting_ui;
    private View sifting_line;
    private HotHistorySearchWordsUI searchWordsUI;
    /**
     * Search results: trainList items followed by singleTrainList items, rebuilt on each completed
     * search.
     */
    private ArrayList<PlanModel> searchList;
    /**
     * Pending search result; it is held until a time reformer is also present and then nulled.
     */
    private SearchCourseByKeyReformer searchReformer;
    /**
     * Last curriculum response; its statusList also supplies state codes for search results.
     */
    private CurriculumReformer curriculumReformer;
    /**
     * Cached hot words; showSearchUI requests them only while this is null.
     */
    private HotWordsReformer hotWordsReformer;
    private String initCode;
    /**
     * Banner image size, for example a 1080 px screen where convertOfDip(this, 30) gives 90 yields
     * imgWidth 990 and imgHeight (int)(990 × 0.23188) = 229.
     */
    private int imgWidth, imgHeight;// 控制banner高度和比例
    /**
     * Inflated once and reused as the list header across rebuilds.
     */
    private View adView;
    /**
     * One adapter field serves both lists; it is replaced on each build, and the event handlers
     * refresh whichever list it currently holds.
     */
    private Find02AllCourseAdapter adapter;

    /**
     * Set while a keyword search is in flight so repeated onSearch calls don't send overlapping
     * requests; cleared on search success or on any failure.
     */
    private boolean requestFlg = false;
    /**
     * Latest search box text; a search result that arrives after the box was cleared is dropped,
     * and onSaveSearchWords saves this value to history.
     */
    private String strSearchWords;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.all_courses);
        applyImmersive(true, findViewById(R.id.toolbar_bg));
        // Registered before initUIElements sends the first request, so events posted during
        // loading are not missed.
        EventBus.getDefault().register(this);
        initCode = getIntent().getStringExtra(INIT_CODE);
        initUIElements();
    }

    @Override
    public void fitOnClick(View v) {
        // Until the first load has delivered filter options, every click is swallowed, including
        // the super call.
        if (screenList == null) return;
        if (R.id.reset_text == v.getId()) {//重置
            // Reset marks the filter as changed, so a later confirm re-queries even if the
            // selection ends up as before.
            sifting_ui.setSiftingChangeFlg();
            sifting_ui.resetAction();
            sifting_title.setSiftingIconStatus(true, false, 1, 0);
        } else if (R.id.confirm_text == v.getId()) {//确定
            // Only a changed filter triggers a new query; otherwise confirm just updates the icon
            // and closes the drop-down.
            if (sifting_ui.isSiftingChangeFlg()) {
                sifting_ui.fillDataToSearchMap();
                // A fresh request object carries the current search map as its screen dictionary.
                CurriculumReformer curriculumReformer = new CurriculumReformer();
                curriculumReformer._screenDic = sifting_ui.getSearchMap();
                MiddleManager.getInstance().getFindPresenterImpl(AllCoursesOldActivity.this, null).sereenCurriculumInfo(curriculumReformer, this);
            }
            sifting_title.setSiftingIconStatus(false, sifting_ui.isSelectByFilter(), 1, 0);
            sifting_ui.closeDropSiftingView(sifting_ui.getDropDownType());
        } else if (R.id.drop_view_bg == v.getId()) {
            // Tapping the dimmed background closes whichever drop-down is open and sets the icon
            // from whether any item is selected.
            sifting_title.setSiftingIconStatus(false, sifting_ui.isAnyOneSelect(), sifting_ui.getDropDownType(), 0);
            sifting_ui.closeDropSiftingView(sifting_ui.getDropDownType());
        } else if (R.id.search_layout == v.getId()) {
            FitJumpImpl.getInstance().jumpWholeSearchActivity(this, "0");
        } else if (R.id.clear_search_record == v.getId()) {
            // History is cleared by storing an empty string, then the history view reloads from
            // storage.
            CourseSharePreUtils.putHistorySearchHint(this, "", false);
            searchWordsUI.setHistoryData();
        } else if (R.id.recomm_for_you_layout == v.getId()) {
            FitJumpImpl.getInstance().jumpRecomm(this);
        } else if (R.id.auto_sort_layout == v.getId()) {
            // A non-null tag on the filter layout marks that drop-down as open, so its icon is
            // reset first; the sort icon is then highlighted when key "4" of the search map is
            // set.
            if (sifting_ui.all_sifting_layout.getTag() != null) {
                sifting_title.setSiftingIconStatus(false, sifting_ui.isSelectByFilter(), 1, 0);
            }
            sifting_title.setSiftingIconStatus(sifting_ui.sort_scrollview.getTag() == null, !StringUtils.isNull((String) sifting_ui.getSearchMap().get("4")), 0, 0);
            sifting_ui.initSiftingTypeUI(0);
        } else if (R.id.filter_layout == v.getId()) {
            // The filter button reuses the handler for the "screen.click" bus event so both paths
            // open the filter drop-down the same way.
            onEventMainThread("screen.click");
        }
        super.fitOnClick(v);
    }

    /**
     * Enters the search home screen: hot words are fetched once and then served from the cache,
     * history is reloaded every time, and any earlier result list is hidden.
     */
    private void showSearchUI() {
        courseTitleView.showSearchUI(StringUtils.getStringResources(R.string.model8_013));
        searchWordsUI.setVisibility(View.VISIBLE);
        sifting_title.showSearchOrNewArrivalView("1");
        if (hotWordsReformer == null) {
            new PresenterImpl(this).getHotSearchWords(new RequestModel(), this);
        } else {
            searchWordsUI.setHotSearchWords(hotWordsReformer.hotWordsList);
        }
        searchWordsUI.setHistoryData();
        search_list_layout.setVisibility(View.GONE);
    }

    @Override
    public void onSearch(String strEditText) {
        this.strSearchWords = strEditText;
        if (StringUtils.isNull(strEditText)) {
            if (search_list_layout.getVisibility() == View.VISIBLE) {
                showSearchUI();
            }
            requestFlg = false;
        } else {
            // Offline, the call returns without touching requestFlg or the UI.
            if (!CompDeviceInfoUtils.checkNetwork()) return;
            RequestModel requestModel = new RequestModel();
            requestModel.wordName = (new EmojiFilterUtils()).filterEmoji(strEditText.trim());
            if (!StringUtils.isNull(requestModel.wordName)) {
                if (requestFlg) {
                    return;
                } else {
                    requestFlg = true;
                }
                new PresenterImpl(this).searchCourseByKey(requestModel, this);

                searchWordsUI.setSearchType(-1);
                // Logs a "searchCourse" analytics event with the filtered keyword, not the raw
                // text.
                GrowingIOVariables variables = new GrowingIOVariables();
                variables.eventid = "searchCourse";
                variables.searchKey = requestModel.wordName;
                GrowingIOUserBehavior.uploadGrowingIO(variables);
            }
        }
    }

    @Override
    public void onSetText(final String strEditText) {
        // Hides the keyboard, fills the box with the chosen word and puts the cursor after its
        // last character.
        CompDeviceInfoUtils.hideSoftInput(this, courseTitleView.getEdit_text());
        courseTitleView.getEdit_text().setText(strEditText);
        courseTitleView.getEdit_text().setSelection(strEditText.length());
    }

    @Override
    public void onDefSiftingItemClick(String name, String code, String olaInfo) {
        if ((sifting_ui.getSearchMap().get("3")).equals(code)) return;
        mCurriculumReformer = new CurriculumReformer();
        sifting_ui.getSearchMap().put("3", code);
        mCurriculumReformer._screenDic = sifting_ui.getSearchMap();
        // The map is already updated, so the refresh button later resends mCurriculumReformer with
        // the new code.
        if (!CompDeviceInfoUtils.checkNetwork()) {
            AnimationUtil.closeInitLoadingUI(load_anim_bg, loader_icon);
            no_network_layout.setVisibility(View.VISIBLE);
            list_view.setVisibility(View.INVISIBLE);
            return;
        }
        // The query is sent 300 ms later on a new Handler, together with showing the loading
        // background.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load_anim_bg.setVisibility(View.VISIBLE);
                MiddleManager.getInstance().getFindPresenterImpl(AllCoursesOldActivity.this, null).
                        sereenCurriculumInfo(mCurriculumReformer, AllCoursesOldActivity.this);
            }
        }, 300);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        if (reformer instanceof SystemTimeReformer) {
            systemTimeReformer = (SystemTimeReformer) reformer;
        }
        if (reformer instanceof HotWordsReformer) {
            hotWordsReformer = (HotWordsReformer) reformer;
            searchWordsUI.setHotSearchWords(hotWordsReformer.hotWordsList);
        }
        if (reformer instanceof SearchCourseByKeyReformer) {
            requestFlg = false;
            // If the search box was cleared while the request was pending, the result is discarded
            // and searchReformer keeps its previous value.
            if (StringUtils.isNull(strSearchWords)) return;
            searchReformer = (SearchCourseByKeyReformer) reformer;
        }
        if (reformer instanceof CurriculumReformer) {
            curriculumReformer = (CurriculumReformer) reformer;
        }
        // The search list is built only once both the search result and a server time have
        // arrived, in either order. searchReformer is cleared afterwards, so a later system time
        // arrival does not rebuild this list from an old search result.
        if (searchReformer != null && systemTimeReformer != null) {
            // trainCount is the number of leading trainList items handed to the adapter with the
            // list.
            searchList = new ArrayList<>();
            int trainCount = 0;
            if (searchReformer.trainList != null && !searchReformer.trainList.isEmpty()) {
                if (curriculumReformer != null) {
                    for (PlanModel plan : searchReformer.trainList) {
                        // The state code is looked up in the last curriculum statusList by planId
                        // parsed as an integer; without a curriculum response the server's value
                        // stays.
                        plan.planStateCode = curriculumReformer.statusList.get(Integer.parseInt(plan.planId));
                    }
                }
                trainCount = searchReformer.trainList.size();
                searchList.addAll(searchReformer.trainList);
            }
            // One elapsedRealtime reading is shared by every item, so all countdowns in a build
            // use the same base.
            long baseSystemTime = SystemClock.elapsedRealtime();
            if (searchReformer.singleTrainList != null && !searchReformer.singleTrainList.isEmpty()) {
                if (curriculumReformer != null) {
                    for (PlanModel plan : searchReformer.singleTrainList) {
                        plan.planStateCode = curriculumReformer.statusList.get(Integer.parseInt(plan.planId));
                    }
                }
                for (PlanModel knotInfo : searchReformer.singleTrainList) {
                    // Image URLs are rewritten through QiniuManager for a width of a quarter of
                    // the screen.
                    knotInfo.planImageURL = QiniuManager.getImgUrl(knotInfo.planImageURL, (int) (BaseApplication.screenWidth * 0.25));
                    if (StringUtils.isNull(knotInfo.effectTime)) {
                        knotInfo.restTime = "";
                    } else {
                        // Deadline = effectTime stamp minus the time stamp, added to the realtime
                        // base. If the stamps differ by 300000 and elapsedRealtime is 1000000,
                        // restTime is "1300000". A difference of zero or less, or a missing
                        // effectTime, gives an empty restTime.
                        long mCountDownTime = Long.valueOf(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss")),
                                mDeadTime = Long.valueOf(DateUtils.date2TimeStamp(knotInfo.effectTime, "yyyy-MM-dd HH:mm:ss")),
                                step = (mDeadTime - mCountDownTime);
                        knotInfo.restTime = step > 0 ? String.valueOf(baseSystemTime + step) : "";
                    }
                }
                searchList.addAll(searchReformer.singleTrainList);
            }
            // An empty result shows the no-search icon and text in place of the list.
            if(searchList.size() != 0){
                adapter = new Find02AllCourseAdapter(this, this, searchList, trainCount, this);
                search_list_view.setAdapter(adapter);
                search_list_view.setVisibility(View.VISIBLE);
                no_search_icon.setVisibility(View.INVISIBLE);
            }else{
                search_list_view.setVisibility(View.INVISIBLE);
                no_search_icon.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.no_search_icon);
                if (drawable != null) {
                    // setCompoundDrawables draws nothing unless the drawable's bounds are set, so
                    // they are set to its own minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    no_search_icon.setCompoundDrawables(null, drawable, null, null);
                }
                no_search_icon.setText(getResources().getString(R.string.model8_014));
            }
            // Switches from the hot/history panel to results and closes any open sifting
            // drop-down.
            search_list_layout.setVisibility(View.VISIBLE);
            searchWordsUI.setVisibility(View.GONE);
            sifting_title.showSearchOrNewArrivalView("0");
            sifting_title.setSiftingIconStatus(false, sifting_ui.isAnyOneSelect(), sifting_ui.getDropDownType(), 0);
            sifting_ui.closeDropSiftingView(sifting_ui.getDropDownType());
            // Clearing the time here makes the curriculum block below return early while online,
            // so the main list is not rebuilt in the same call.
            systemTimeReformer = null;
            searchReformer = null;
        }
        // Runs on any success once a curriculum response exists, including hot-word arrivals.
        // Online it waits until a time reformer is present; offline it builds anyway, with every
        // countdown left empty.
        if (curriculumReformer != null) {
            no_network_layout.setVisibility(View.INVISIBLE);
            if (CompDeviceInfoUtils.checkNetwork() && systemTimeReformer == null)
                return;
            // The list is rebuilt from scratch each time, so event-driven edits to the old
            // dataList are lost on reload.
            dataList = new ArrayList<>();
            int trainCount = 0;
            if (curriculumReformer._planArray != null && !curriculumReformer._planArray.isEmpty()) {
                trainCount = curriculumReformer._planArray.size();
                dataList.addAll(curriculumReformer._planArray);
            }
            if (curriculumReformer._individualArray != null && !curriculumReformer._individualArray.isEmpty()) {
                long baseSystemTime = SystemClock.elapsedRealtime();
                for (PlanModel knotInfo : curriculumReformer._individualArray) {
                    knotInfo.planImageURL = QiniuManager.getImgUrl(knotInfo.planImageURL, (int) (BaseApplication.screenWidth * 0.25));
                    // systemTimeReformer can only be null here on the offline path allowed above.
                    if (StringUtils.isNull(knotInfo.effectTime) || systemTimeReformer == null) {
                        knotInfo.restTime = "";
                    } else {
                        long mCountDownTime = Long.valueOf(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss")),
                                mDeadTime = Long.valueOf(DateUtils.date2TimeStamp(knotInfo.effectTime, "yyyy-MM-dd HH:mm:ss")),
                                step = (mDeadTime - mCountDownTime);
                        knotInfo.restTime = step > 0 ? String.valueOf(baseSystemTime + step) : "";
                    }
                }
                dataList.addAll(curriculumReformer._individualArray);
            }
            if(dataList.size() != 0){
                adapter = new Find02AllCourseAdapter(this, this, dataList, trainCount, this);
                list_view.setAdapter(adapter);

                // Inflated against a throwaway FrameLayout for parsing, then given AbsListView
                // parameters as a ListView header requires.
                if (adView == null) {
                    adView = LayoutInflater.from(this).inflate(R.layout.all_course_ad_layout, new FrameLayout(this), false);
                    adView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                }
                // Removing before a conditional re-add keeps exactly one header when ads exist and
                // none when they don't.
                list_view.removeHeaderView(adView);
                if (curriculumReformer.lstNewAd != null && curriculumReformer.lstNewAd.size() > 0) {
                    BannerViewPager viewPager = adView.findViewById(R.id.banner_viewpager);
                    // Looping auto-play banner: 5000 ms between pages, 800 ms per scroll, 6 dp
                    // indicator dots with 3.5 dp side margins.
                    viewPager
                            .setIndicatorVisibility(View.VISIBLE)
                            .setIndicatorColor(ContextCompat.getColor(this, R.color.color_66ffffff), ContextCompat.getColor(this, R.color.white))
                            .setAutoPlay(true)
                            .setIndicatorHeight(CompDeviceInfoUtils.convertOfDip(this, 6))//设置指示器的高度
                            .setIndicatorWidth(CompDeviceInfoUtils.convertOfDip(this, 6))
                            .setIndicatorRadius(CompDeviceInfoUtils.convertOfDip(this, 3))
                            .setIndicatorMargin(CompDeviceInfoUtils.convertOfDip(this, 3.5f), 0, CompDeviceInfoUtils.convertOfDip(this, 3.5f), CompDeviceInfoUtils.convertOfDip(this, 5))
                            .setCanLoop(true)//是否可以循环滑动
                            .setInterval(5000)//滚动时间
                            .setScrollDuration(800)
                            .setHolderCreator(new HolderCreator() {
                                @Override
                                public ViewHolder createViewHolder() {
                                    return new AllCourseBannerViewHolder();
                                }
                            })
                            .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                                @Override
                                public void onPageClick(int position) {
                                    // Reads the curriculumReformer field at click time, so the
                                    // index refers to the most recent response's ad list.
                                    ResponseModel.CarouselData mCarousel = curriculumReformer.lstNewAd.get(position);
                                    FitJumpImpl.getInstance().customBannerJump(AllCoursesOldActivity.this, mCarousel, "");
                                }
                            }).create(curriculumReformer.lstNewAd);
                    list_view.addHeaderView(adView);
                }
                list_view.setVisibility(View.VISIBLE);
                no_search_icon.setVisibility(View.INVISIBLE);
            }else{
                // An empty result shows the no-data icon and also hides the search results layout.
                list_view.setVisibility(View.INVISIBLE);
                no_search_icon.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.action_no_data_icon);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    no_search_icon.setCompoundDrawables(null, drawable, null, null);
                }
                no_search_icon.setText(getResources().getString(R.string.model8_015));
                search_list_layout.setVisibility(View.GONE);
            }
            // Filter options are built only from responses tagged "first.load"; later filter
            // queries leave the drop-downs as they are.
            if ("first.load".equals(curriculumReformer.tag)) {
                screenList = curriculumReformer._screenArray;
                sifting_title.initSiftingHint(screenList);
                sifting_ui.initDropDownUI(screenList, this);
            }
            // Time consumed; the next build waits for a new one.
            systemTimeReformer = null;
            // Loading ends only after a successful build; the title and divider hidden by
            // showSkeletonView on first load are shown again.
            AnimationUtil.closeInitLoadingUI(load_anim_bg, loader_icon);
            sifting_title.setVisibility(View.VISIBLE);
            sifting_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void getDataFail(final T strMsg) {
        // The toast and the loader close run on the UI thread; requestFlg is released immediately
        // on the calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (strMsg instanceof String) ToastUtils.makeToast(AllCoursesOldActivity.this, (String) strMsg);
                AnimationUtil.closeInitLoadingUI(load_anim_bg, loader_icon);
            }
        });
        requestFlg = false;
    }

    /**
     * Sizes the banner, pads the title below the status bar, wires the views, and sends the first
     * curriculum query with a null request. The "search.tag" extra opens the search screen at
     * once.
     */
    private void initUIElements() {
        imgWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this, 30);
        imgHeight = (int) (imgWidth * 0.23188);
        findViewById(R.id.course_child_title).setPadding(0, CompDeviceInfoUtils.getStatusBarHeight(this), 0, 0);
        courseTitleView = findViewById(R.id.all_course_title);
        if (courseTitleView != null) {
            courseTitleView.initElements(this, new FitAction(this), this).setTitle(getString(R.string.model8_116));
            courseTitleView.setSearchListener(this);
        }
        sifting_line = findViewById(R.id.sifting_line);
        list_view = findViewById(R.id.swipe_target);
        search_list_view = findViewById(R.id.search_list_view);
        search_list_view = findViewById(R.id.search_list_view);
        // Touch listeners hide the keyboard and return false, so scrolling and clicks still reach
        // the views.
        search_list_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CompDeviceInfoUtils.hideSoftInput(AllCoursesOldActivity.this, courseTitleView.getEdit_text());
                return false;
            }
        });
        search_list_layout = findViewById(R.id.search_list_layout);
        search_list_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CompDeviceInfoUtils.hideSoftInput(AllCoursesOldActivity.this, courseTitleView.getEdit_text());
                return false;
            }
        });
        load_anim_bg = findViewById(R.id.load_anim_bg);
        loader_icon = findViewById(R.id.loader_icon);
        sifting_ui = findViewById(R.id.sifting_ui);
        sifting_ui.initUIElement(this, new FitAction(this));
        sifting_title = findViewById(R.id.sifting_title);
        sifting_title.initUIElements(this, new FitAction(this), this, this, 0, initCode);
        no_search_icon = findViewById(R.id.no_search_icon);
        searchWordsUI = findViewById(R.id.search_words_ui);
        searchWordsUI.initElements(this, new FitAction(this), this);
        searchWordsUI.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CompDeviceInfoUtils.hideSoftInput(AllCoursesOldActivity.this, courseTitleView.getEdit_text());
                return false;
            }
        });
        no_network_layout = findViewById(R.id.no_network_layout);
        TextView refresh_btn = findViewById(R.id.refresh_btn);
        refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CompDeviceInfoUtils.checkNetwork()) {
                    no_network_layout.setVisibility(View.INVISIBLE);
                    // Resends the last default-sifting request, or null (like the first load) if
                    // none was made yet.
                    MiddleManager.getInstance().getFindPresenterImpl(AllCoursesOldActivity.this, null).sereenCurriculumInfo((mCurriculumReformer != null) ?
                            mCurriculumReformer : null, AllCoursesOldActivity.this);
                } else {
                    ToastUtils.makeToast(AllCoursesOldActivity.this, StringUtils.getStringResources(R.string.common_005));
                    no_network_layout.setVisibility(View.VISIBLE);
                }
            }
        });
        no_network_layout.setVisibility(View.INVISIBLE);
        MiddleManager.getInstance().getFindPresenterImpl(this, null).sereenCurriculumInfo(null, this);
        if (getIntent() != null && "search".equals(getIntent().getStringExtra("search.tag"))) {
            showSearchUI();
        }
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    AnimationUtil.showLoadingUI(loader_icon);
                    sifting_title.setVisibility(View.INVISIBLE);
                    sifting_line.setVisibility(View.INVISIBLE);
                } else {
                    load_anim_bg.setVisibility(View.VISIBLE);
                    AnimationUtil.showWhiteLoadingUI(loader_icon);
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(String event) {
        if ("Video01Activity.videoPlayFinish".equals(event)) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        if ("visitor.mode".equals(event)) {
            finish();
        }
        if (event.equals("screen.click")) {
            if (sifting_ui != null) {
                if (sifting_ui.sort_scrollview.getTag() != null) {
                    sifting_title.setSiftingIconStatus(false, !StringUtils.isNull((String) sifting_ui.getSearchMap().get("4")), 0, 0);
                }
                sifting_title.setSiftingIconStatus(sifting_ui.all_sifting_layout.getTag() == null, sifting_ui.isSelectByFilter(), 1, 0);
                sifting_ui.initSiftingTypeUI(1);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(Find27ItemChangeEvent event) {
        if (event == null) return;
        if (search_list_layout.getVisibility() == View.VISIBLE && searchList != null) {
            for (PlanModel model : searchList) {
                if (model.planId.equals(event.planId)) {
                    model.planStateCode = event.stateCode;
                    break;
                }
            }
            if (adapter != null) {
                adapter.setDataList(searchList);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        if (dataList == null) return;
        for (PlanModel model : dataList) {
            if (model.planId.equals(event.planId)) {
                model.planStateCode = event.stateCode;
                break;
            }
        }
        if (adapter != null) {
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(EnergyUnlockSuccessEvent event) {
        if (event == null) return;
        if (search_list_layout.getVisibility() == View.VISIBLE && searchList != null) {
            for (PlanModel model : searchList) {
                if (model.planId.equals(event.planId)) {
                    model.restTime = String.valueOf(SystemClock.elapsedRealtime() + (StringUtils.string2Int(event.restTime) * 1000L));
                    break;
                }
            }
            if (adapter != null) {
                adapter.setDataList(searchList);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        if (dataList == null) return;
        for (PlanModel model : dataList) {
            if (model.planId.equals(event.planId)) {
                model.restTime = String.valueOf(SystemClock.elapsedRealtime() + (StringUtils.string2Int(event.restTime) * 1000L));
                break;
            }
        }
        if (adapter != null) {
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(CountDownFinishEvent event) {
        if (event == null) return;
        if (search_list_layout.getVisibility() == View.VISIBLE && searchList != null) {
            for (PlanModel model : searchList) {
                if (model.planId.equals(event.planId)) {
                    model.restTime = "";
                    break;
                }
            }
            if (adapter != null) {
                adapter.setDataList(searchList);
                adapter.notifyDataSetChanged();
            }
            return;
        }
        if (dataList == null) return;
        for (PlanModel model : dataList) {
            if (model.planId.equals(event.planId)) {
                model.restTime = "";
                break;
            }
        }
        if (adapter != null) {
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu mMenu) {
        getMenuInflater().inflate(R.menu.menu_search_item, mMenu);
        SearchManager mSearchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        SearchView mSearchView = (SearchView) mMenu.getItem(0).getActionView();
        if (mSearchView != null && mSearchManager != null) {
            mSearchView.setSearchableInfo(mSearchManager
                    .getSearchableInfo(getComponentName()));
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onValueSet(String strCode, String olaInfo) {
        sifting_ui.getSearchMap().put("3", strCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveSearchWords() {
        if (!StringUtils.isNull(strSearchWords)) {
            CourseSharePreUtils.putHistorySearchHint(this, strSearchWords, false);
        }
    }

    @Override
    public void onEnd(CountdownView cv) {
        try {
            Object mPlanId = cv.getTag();
            if (mPlanId != null)
                EventBus.getDefault().post(new CountDownFinishEvent(mPlanId.toString()));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onSortItemClick(String strSortTitle) {
        CurriculumReformer curriculumReformer = new CurriculumReformer();
        curriculumReformer._screenDic = sifting_ui.getSearchMap();
        AnimationUtil.showWhiteLoadingUI(loader_icon);
        MiddleManager.getInstance().getFindPresenterImpl(this, null).sereenCurriculumInfo(curriculumReformer, this);
        sifting_title.getAuto_sort_tv().setText(strSortTitle);
        sifting_title.setSiftingIconStatus(false, true, 0, 0);
        sifting_ui.closeDropSiftingView(sifting_ui.getDropDownType());
    }

    /**
     * Banner page holder: each image is center-cropped with 4 dp corners and sized to imgWidth ×
     * imgHeight before Glide loads it, with a default placeholder image.
     */
    public class AllCourseBannerViewHolder implements ViewHolder<ResponseModel.CarouselData> {
        @Override
        public int getLayoutId() {
            return R.layout.banner_item_layout;
        }

        @Override
        public void onBind(View itemView, final ResponseModel.CarouselData cData, int position, int size) {
            RImageView bannerImg = itemView.findViewById(R.id.banner_img);
            bannerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerImg.setCorner(CompDeviceInfoUtils.convertOfDip(AllCoursesOldActivity.this, 4));
            bannerImg.getLayoutParams().width = imgWidth;
            bannerImg.getLayoutParams().height = imgHeight;
            GlideUtils.loadImgByDefault(cData.carouselImageUrl, R.mipmap.img_default, bannerImg);
        }
    }
}
