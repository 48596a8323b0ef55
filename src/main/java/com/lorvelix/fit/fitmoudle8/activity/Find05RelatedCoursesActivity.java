/*
 * Shows the courses related to an id passed in the intent. initLayout asks for both the related
 * courses and the server time, and getDataSuccess stores whichever result arrives. Only once both
 * are held does it build the list, with type "1" entries first and the rest after, turning each
 * effectTime into a countdown deadline on the SystemClock.elapsedRealtime scale. EventBus events
 * then patch single entries by planId and redraw the adapter. When a countdown view ends, onEnd
 * posts a CountDownFinishEvent that comes back to this same activity's subscriber and clears that
 * entry's countdown.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.event.CountDownFinishEvent;
import com.lorvelix.fit.common.event.EnergyUnlockSuccessEvent;
import com.lorvelix.fit.common.event.Find27ItemChangeEvent;
import com.lorvelix.fit.common.model.RelatedCoursesEntity;
import com.lorvelix.fit.common.reformer.RelatedCourseReformer;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomRecyclerView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.RelatedCourseAdapter;
import com.lorvelix.fit.middlelib.MiddleManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Find05RelatedCoursesActivity extends BaseActivity implements CountdownView.OnCountdownEndListener {
    private CustomRecyclerView custom_recyclerView;
    /**
     * Type "1" entries come first, then the rest. It stays null until both responses are in and
     * the course list is non-empty, so the event handlers ignore events until then.
     */
    private ArrayList<RelatedCoursesEntity> dataList;
    private LottieAnimationView loading_view;
    private RelatedCourseAdapter adapter;
    private RelativeLayout find04_rc_no_data;
    /**
     * Intent extra key whose string value is sent to getRelatedCourses.
     */
    public static final String RELATED_COURSE_ID = "related.course.id";

    /**
     * Each holds its response until the other one arrives. After a build only systemTimeReformer
     * is reset, so a later SystemTimeReformer alone rebuilds the list from the stored course
     * response.
     */
    private SystemTimeReformer systemTimeReformer;
    private RelatedCourseReformer relatedCoursesReformer;

    @Override
    public void initLayout(Bundle paramBundle) {
        setContentView(R.layout.find04_related_courses);
        // Registered before the requests go out and unregistered in onDestroy, so the subscribers
        // below only run while the page exists.
        EventBus.getDefault().register(this);
        CustomToolBar customToolBar = findViewById(R.id.toolbar);
        customToolBar.setTitle(R.string.common_303);
        customToolBar.setNavIcon(R.mipmap.comm_btn_back_b);
        customToolBar.setToolbarBg(R.color.white);
        customToolBar.setToolbarTitleColor(R.color.color_1d2023);
        setSupportActionBar(customToolBar);
        applyImmersive(true, customToolBar);
        this.custom_recyclerView = findViewById(R.id.custom_recyclerView);
        this.loading_view = findViewById(R.id.loading_view);
        find04_rc_no_data = findViewById(R.id.find04_rc_no_data);

        MiddleManager.getInstance().getFindPresenterImpl(this, null).getRelatedCourses(this.getIntent().getStringExtra(RELATED_COURSE_ID), this);
        // The list waits for the server time as well (getDataSuccess), so it is asked for too.
        MiddleManager.getInstance().getFindPresenterImpl(this, null).getSystemTime(this);
    }

    @Override
    public <T> void getDataSuccess(T Reformer) {
        // A null result from either request shows the no-data view at once, without waiting for
        // the other response.
        if (Reformer == null) {
            find04_rc_no_data.setVisibility(View.VISIBLE);
            this.custom_recyclerView.setVisibility(View.GONE);
            return;
        }
        if (Reformer instanceof SystemTimeReformer) {
            systemTimeReformer = (SystemTimeReformer) Reformer;
        }
        if (Reformer instanceof RelatedCourseReformer) {
            relatedCoursesReformer = (RelatedCourseReformer) Reformer;
        }
        // Both responses must be present, whatever order they arrived in.
        if (systemTimeReformer != null && relatedCoursesReformer != null) {
            AnimationUtil.closeInitLoadingUI(this.loading_view);
            ArrayList<RelatedCoursesEntity> planList = new ArrayList<>();
            ArrayList<RelatedCoursesEntity> courseList = new ArrayList<>();
            if (relatedCoursesReformer.lstTraint != null && relatedCoursesReformer.lstTraint.size() > 0) {
                for (RelatedCoursesEntity coursesEntity : relatedCoursesReformer.lstTraint) {
                    // Comparing against the literal means an entry with a null type goes to
                    // courseList rather than throwing.
                    if ("1".equals(coursesEntity.type)) {
                        planList.add(coursesEntity);
                    } else {
                        courseList.add(coursesEntity);
                    }
                }
                dataList = new ArrayList<>();
                if (!planList.isEmpty()) {
                    dataList.addAll(planList);
                }
                if (!courseList.isEmpty()) {
                    dataList.addAll(courseList);
                }
                if (dataList.size() != 0) {
                    // Read once, so every deadline in this pass uses the same base.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    for (RelatedCoursesEntity coursesEntity : dataList) {
                        if (!StringUtils.isNull(coursesEntity.effectTime)) {
                            //服务器时间
                            long serverTime = Long.valueOf(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
                            //本地计算计算倒计时剩余毫秒数
                            long restTimeByLocal = Long.valueOf(DateUtils.date2TimeStamp(coursesEntity.effectTime, "yyyy-MM-dd HH:mm:ss")) - serverTime;
                            // The difference between effectTime and server time is added straight
                            // to elapsedRealtime, so restTime is an absolute deadline rather than
                            // a remaining amount. For example, a difference of 300000 at
                            // elapsedRealtime 1000000 gives "1300000". An effectTime at or before
                            // server time gives "", and entries with no effectTime keep their
                            // restTime.
                            coursesEntity.restTime = restTimeByLocal > 0 ? String.valueOf(elapsedRealtime + restTimeByLocal) : "";
                        }
                    }
                    adapter = new RelatedCourseAdapter(this, dataList, R.layout.find02_course_category_item, this, this);
                    adapter.setPlanList(planList);
                    custom_recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    this.custom_recyclerView.setAdapter(adapter);
                }
            } else {
                find04_rc_no_data.setVisibility(View.VISIBLE);
                custom_recyclerView.setVisibility(View.GONE);
            }
            // Only the server time is cleared, so a repeated course response alone does not
            // rebuild the list.
            systemTimeReformer = null;
        }
    }

    @Override
    public <T> void getDataFail(T errorMsg) {
        super.getDataFail(errorMsg);
        // A failure stops the loader but leaves the no-data view hidden.
        AnimationUtil.closeInitLoadingUI(this.loading_view);
    }

    @Override
    public void showSkeletonView() {
        // The loader is shown only before the first build; afterwards the existing list stays
        // visible.
        if(adapter ==  null){
            AnimationUtil.showLoadingUI(this.loading_view);
        }
    }

    @Subscribe
    public void onEventMainThread(String action) {
        // Either of these broadcast actions closes the page.
        if ("finish.train.info.page02".equals(action)) {
            finish();
        }

        if ("Video01Activity.videoPlayFinish".equals(action)) {
            finish();
        }
    }

    /*
     * 课程状态改变
     */
    @Subscribe
    public void onEventMainThread(Find27ItemChangeEvent event) {
        if (event == null || dataList == null) {
            return;
        }

        for (RelatedCoursesEntity coursesEntity : dataList) {
            // Only the first entry with this planId is updated, because of the break.
            if (coursesEntity.planId.equals(event.planId)) {
                coursesEntity.stateCode = event.stateCode;
                break;
            }
        }

        if (adapter != null) {
            // The same dataList is handed back and fully redrawn, so the updated state shows on
            // screen.
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    /*
     * 能量解锁成功
     */
    @Subscribe
    public void onEventMainThread(EnergyUnlockSuccessEvent event) {
        if (event == null || dataList == null) {
            return;
        }

        for (RelatedCoursesEntity coursesEntity : dataList) {
            if (coursesEntity.planId.equals(event.planId)) {
                // event.restTime is read as seconds and made into a deadline in milliseconds. For
                // example, "60" at elapsedRealtime 5000 gives "65000", the same form that
                // getDataSuccess writes.
                coursesEntity.restTime = String.valueOf(SystemClock.elapsedRealtime() + StringUtils.string2Int(event.restTime) * 1000L);
                break;
            }
        }

        if (adapter != null) {
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    /*
     * 倒计时完成
     */
    @Subscribe
    public void onEventMainThread(CountDownFinishEvent cdFinishEvent) {
        if (cdFinishEvent == null || dataList == null) {
            return;
        }

        for (RelatedCoursesEntity coursesEntity : dataList) {
            if (coursesEntity.planId.equals(cdFinishEvent.planId)) {
                // An empty restTime is the same state getDataSuccess gives to an effect time
                // already reached.
                coursesEntity.restTime = "";
                break;
            }
        }

        if (adapter != null) {
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The transition animation is applied right after finishing, for the back direction.
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check makes a held back key act only on its first press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEnd(CountdownView cv) {
        // The view's tag text is passed to CountDownFinishEvent, and the handler above matches
        // that event's planId against the entries. Views without a tag post nothing.
        if (cv != null && cv.getTag() != null) {
            EventBus.getDefault().post(new CountDownFinishEvent(cv.getTag().toString()));
        }
    }
}
