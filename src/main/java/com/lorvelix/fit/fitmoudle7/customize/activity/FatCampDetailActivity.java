/*
 * Hosts a `FatCampDetailView` built in code, loads it by the lose-fat id from the intent, and
 * forwards lifecycle calls, menu creation, the back key and most EventBus events to it. The one
 * piece of logic kept here handles `PunchCardSuccess`. An event with an empty plan id snapshots
 * today's data and reloads the view. An event with a plan id works out the next training day still
 * open after the punched one and opens its course detail. The activity registers on EventBus in
 * `initLayout` and unregisters in `onDestroy`.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.lorvelix.fit.common.event.CustomNetChangeEvent;
import com.lorvelix.fit.common.event.PunchCardSuccess;
import com.lorvelix.fit.common.model.EntdayPlanData;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.RefreshCampDietEvent;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EnttrainPlanData;
import com.lorvelix.fit.fitmoudle7.customize.widget.FatCampDetailView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FatCampDetailActivity extends BaseActivity {

    private FatCampDetailView fatCampDetailView;
    private String loseFatId;
    /**
     * A snapshot set by an empty-id punch event and read by later events that carry a plan id.
     * Nothing here clears it once set.
     */
    EntloseFatPlanData entloseFatPlanData;

    public static final String FAT_ID = "lose.fat.id";

    @Override
    public void initLayout(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        fatCampDetailView = new FatCampDetailView(this, true);
        setContentView(fatCampDetailView);
        applyImmersive(false, fatCampDetailView.title_layout);
        loseFatId = getIntent().getStringExtra(FAT_ID);
        fatCampDetailView.setDialog(new DialogManager(), null);
        // The view loads its data by this id; the same id is reused for reloads and course jumps.
        fatCampDetailView.setLoseFatId(loseFatId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the view can refresh each time the page comes back to the foreground.
        fatCampDetailView.onResume();
    }

    @Subscribe
    public void onEventMainThread(PunchCardSuccess mCardSuccess){
        // An empty plan id snapshots today's data and reloads. The other branch reads that
        // snapshot, falling back to today's data when no earlier event with an empty id came.
        if(StringUtils.isNull(mCardSuccess.strPlanId)){
            entloseFatPlanData = fatCampDetailView.getTodayData();
            fatCampDetailView.setFinishGetData(true);
            fatCampDetailView.reloadData(loseFatId);
        }else {
            if (entloseFatPlanData == null) {
                entloseFatPlanData = fatCampDetailView.getTodayData();
                if (entloseFatPlanData == null) {
                    return;
                }
            }
            ArrayList<EntdayPlanData> tempList;
            ArrayList<EntdayPlanData> trainingList = new ArrayList<>();

            // Flattens the days of every training plan, in plan order, into one list.
            for (EnttrainPlanData planData:entloseFatPlanData.lstTrainPlan) {
                trainingList.addAll(planData.lstDayPlan);
            }

            // Days after the punched plan, then wrap around to the ones before it
            tempList = new ArrayList<>();
            // Example: days [A,B,C,D] with C punched gives `ID` = 2. The loop adds D, and
            // `subList(0,2)` then adds A and B, giving [D,A,B]. If no day matches, `ID` stays -1,
            // the list stays empty and the method returns below.
            int ID = -1;
            for (int d = 0; d < trainingList.size(); d++) {
                EntdayPlanData entdayPlanData = trainingList.get(d);
                if(mCardSuccess.strPlanId.equals(entdayPlanData.planId)){
                    ID = d;
                }
                if(ID >= 0){
                    if(ID != d){
                        tempList.add(entdayPlanData);
                    }
                }
            }
            if(ID > 0){
                tempList.addAll(trainingList.subList(0, ID));
            }

            // Skip days whose state code is "2"
            ArrayList<EntdayPlanData> tempTrainingList = new ArrayList<>(tempList);
            for (EntdayPlanData entdayPlanData:tempList) {
                if("2".equals(entdayPlanData.stateCode)){
                    tempTrainingList.remove(entdayPlanData);
                }
            }
            // When no day remains after filtering there is nothing to open. The size == 1 flag
            // tells the course page this is the last day still open.
            if (tempTrainingList.isEmpty()) {
                return;
            }
            EntdayPlanData todayPlan = tempTrainingList.get(0);
            // Opens the first remaining day, passing the week id from the snapshot.
            FitJumpImpl.getInstance().fatCampJumpCourseDetail(this, loseFatId, todayPlan.customDetailId , todayPlan.planId, entloseFatPlanData.weekId, "", todayPlan.trainableDay, true, tempTrainingList.size() == 1, false);
        }
    }

    @Subscribe
    public void onEventMainThread(UseShareModel strEvent) {
        // The remaining subscribers each hand their event straight to the view, chosen by event
        // type.
        fatCampDetailView.campShare(strEvent);
    }

    @Subscribe
    public void onEventMainThread(String strEvent) {
        fatCampDetailView.eventAction(strEvent);
    }

    @Subscribe
    public void onEventMainThread(RefreshCampDietEvent mEvent) {
        fatCampDetailView.refreshCampDiet(mEvent);
    }

    @Subscribe
    public void onEventMainThread(CustomNetChangeEvent mEvent) {
        fatCampDetailView.customNetChange();
    }

    @Subscribe
    public void onEventMainThread(EntloseFatPlanData mEvent) {
        fatCampDetailView.clickWeekDateRefresh(mEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this,1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fat_camp_detail_menu, menu);
        // Hands the inflated menu to the view so it can manage the items itself.
        fatCampDetailView.setMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If a pay dialog is open, back closes only that dialog and consumes the key;
            // otherwise the page finishes.
            if(fatCampDetailView != null && fatCampDetailView.closePayDialog()){
                return true;
            }
            finish();
            AnimationUtil.pageJumpAnim(this,1);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown runs, so no event reaches the view while it is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
