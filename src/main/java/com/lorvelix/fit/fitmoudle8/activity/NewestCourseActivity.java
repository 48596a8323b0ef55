/*
 * Lists the newest courses and keeps a countdown value on each one. Two requests are sent from
 * initUIElements, one for the course list and one for the server time. Both answers reach
 * getDataSuccess, and the list is built only once both have arrived. Each course's restTime holds
 * a countdown end on the SystemClock.elapsedRealtime clock. That value is later changed by three
 * EventBus handlers: item state changes, countdown finishes, and energy unlocks. Each handler
 * updates the first course with a matching planId and then refreshes the adapter.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lorvelix.fit.common.event.CountDownFinishEvent;
import com.lorvelix.fit.common.event.EnergyUnlockSuccessEvent;
import com.lorvelix.fit.common.event.Find27ItemChangeEvent;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.reformer.TypeListReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.Find02AllCourseAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.middlelib.MiddleManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewestCourseActivity extends BaseActivity implements CountdownView.OnCountdownEndListener {
    /**
     * Rebuilt from scratch each time both reformers are present. It stays null until then, and the
     * event handlers return early while it is null.
     */
    private ArrayList<PlanModel> dataList;
    private TypeListReformer typeListReformer;
    private SystemTimeReformer systemTimeReformer;
    private ListView list_view;
    private ProgressBar loader_icon;
    private Find02AllCourseAdapter adapter;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        this.setContentView(R.layout.newest_course);
        EventBus.getDefault().register(this);
        this.initUIElements();
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Any exception in here, such as a timestamp that Long.valueOf cannot parse, is only
        // logged, so the list may be left shown with no adapter.
        try {
            loader_icon.setVisibility(View.INVISIBLE);
            if (reformer instanceof SystemTimeReformer) {
                systemTimeReformer = (SystemTimeReformer) reformer;
            }
            if (reformer instanceof TypeListReformer) {
                typeListReformer = (TypeListReformer) reformer;
            }

            // The two responses may arrive in either order. Each one is kept until the other
            // arrives, and any later response rebuilds the whole list.
            if (systemTimeReformer != null && typeListReformer != null) {
                list_view.setVisibility(View.VISIBLE);

                // Counts the plan entries, which are added first. The adapter can then tell them
                // apart from the individual entries that follow.
                int vipIndex = 0;
                dataList = new ArrayList<>();

                if (typeListReformer._planArray != null && !typeListReformer._planArray.isEmpty()) {
                    vipIndex = typeListReformer._planArray.size();
                    dataList.addAll(typeListReformer._planArray);
                }

                if (typeListReformer._individualArray != null && !typeListReformer._individualArray.isEmpty()) {
                    dataList.addAll(typeListReformer._individualArray);
                }

                // If both arrays are empty, the list is shown but no adapter is set.
                if(dataList.size() != 0){
                    long planElapsedRealtime = SystemClock.elapsedRealtime();
                    for (PlanModel planModel : dataList) {
                        // Courses with no effectTime keep whatever restTime they already had.
                        if (StringUtils.isNull(planModel.effectTime)) continue;

                        long effectTime = Long.valueOf(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
                        long courseEffectTime = Long.valueOf(DateUtils.date2TimeStamp(planModel.effectTime, "yyyy-MM-dd HH:mm:ss"));

                        // The server's time is used as "now" instead of the device clock, so a
                        // wrong device clock cannot change the countdown.
                        long diff = courseEffectTime - effectTime;
                        // A future start is moved onto the elapsedRealtime clock, for example diff
                        // 30000 at elapsedRealtime 500000 gives "530000". A start that is now or
                        // already past gives an empty string.
                        planModel.restTime = diff > 0 ? String.valueOf(diff + planElapsedRealtime) : "";
                    }

                    this.adapter = new Find02AllCourseAdapter(this, this, dataList, vipIndex, null);
                    list_view.setAdapter(this.adapter);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public <T> void getDataFail(T strMsg) {
        try {
            ToastUtils.makeToast(this, (String) strMsg);
            loader_icon.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUIElements() {
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setAppTitle(R.string.model8_054);
        toolbar.setToolbarBg(R.color.white);
        toolbar.setToolbarTitleColor(R.color.color_1d2023);
        this.setSupportActionBar(toolbar);
        this.applyImmersive(true, toolbar);

        list_view = findViewById(R.id.list_view);
        loader_icon = findViewById(R.id.loader_icon);

        if (loader_icon != null) {
            loader_icon.setVisibility(View.VISIBLE);
        }

        // Both presenters report back to this activity's getDataSuccess and getDataFail.
        new PresenterImpl(this).newestCourse(this);
        // The list waits for the server time as well (getDataSuccess), so it is asked for too.
        MiddleManager.getInstance().getFindPresenterImpl(this, null).getSystemTime(this);
    }

    @Subscribe
    public void onEventMainThread(Find27ItemChangeEvent event) {
        // The event can arrive before the list exists. In that case nothing is updated.
        if (event == null || dataList == null) {
            return;
        }
        for (PlanModel pro_data : dataList) {
            // Only the first course with this planId is changed, because the loop breaks after it.
            if (pro_data.planId.equals(event.planId)) {
                pro_data.planStateCode = event.stateCode;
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
        if (event == null || dataList == null) {
            return;
        }
        for (PlanModel pro_data : dataList) {
            if (pro_data.planId.equals(event.planId)) {
                // A restTime of "0" marks the countdown as finished for this course.
                pro_data.restTime = "0";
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
        if (event == null || dataList == null) {
            return;
        }
        for (PlanModel pro_data : dataList) {
            if (pro_data.planId.equals(event.planId)) {
                // Converts the event's restTime from seconds and adds it to the current
                // elapsedRealtime. For example, "90" gives elapsedRealtime + 90000. string2Int
                // decides what a value that is not a number turns into.
                pro_data.restTime = String.valueOf(SystemClock.elapsedRealtime() + StringUtils.string2Int(event.restTime) * 1000L);
                break;
            }
        }
        if (adapter != null) {
            adapter.setDataList(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first key press, so holding Back does not call finish again for each
        // repeat.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEnd(CountdownView cv) {
        try {
            if (cv != null && cv.getTag() != null) {
                // The view's tag is posted as the plan id. This activity's CountDownFinishEvent
                // handler then sets that course's restTime to "0".
                EventBus.getDefault().post(new CountDownFinishEvent(cv.getTag().toString()));
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
