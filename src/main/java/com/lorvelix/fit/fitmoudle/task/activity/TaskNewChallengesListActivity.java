/*
 * Hosts the list of all challenges inside an AllChallengesItemView. The list loads once at setup,
 * and again on a new intent unless that intent targets the mine page. The activity listens on the
 * default EventBus for plain string events: some close it, and "join.mission" refreshes the list.
 * Its single menu action opens TaskNewMyChallengesListActivity, and a banner is placed into the
 * adView container during setup. The EventBus registration made in initLayout is undone in
 * onDestroy.
 */
package com.lorvelix.fit.fitmoudle.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.adutil.SDKInit;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.widget.AllChallengesItemView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskNewChallengesListActivity extends BaseActivity {
    private AllChallengesItemView all_challenges_view;
    private String pageType;
    private LinearLayout adView;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.challenges_list);
        // Registering before the first load means string events posted while data loads are
        // received. onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
        // initElement must run before the load call because it assigns all_challenges_view, which
        // is null until then.
        initElement();
        all_challenges_view.getAllChallengesData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The QbSdk X5 environment is initialised on every resume, with no callback and with the
        // application context, not this activity.
        QbSdk.initX5Environment(getApplicationContext(), null);
    }

    @Subscribe
    public void onEventMainThread(String state){
        // "task_RegisterSuccess" and "close.page" both close this page, "join.mission" reloads the
        // list, and any other string is ignored.
        if ("task_RegisterSuccess".equals(state) || "close.page".equals(state))
            finish();
        else  if ("join.mission".equals(state))
            all_challenges_view.onRefresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.all_challenges_menu, menu);
        // The first menu item's action view is cast to a TextView, so the menu resource must give
        // that item a TextView action view.
        TextView textView=(TextView)menu.getItem(0).getActionView();
        textView.setTextSize(14);
        textView.setText(R.string.model1_011);
        // 14 dp is converted to pixels for the current screen and applied as padding on all four
        // sides.
        int padding=CompDeviceInfoUtils.convertOfDip(this, 14);
        textView.setPadding(padding,padding,padding,padding);
        textView.setTextColor(ContextCompat.getColor(this,R.color.color_1d2023));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the user's own challenges. It uses animation argument 0, while every
                // exit path in these pages uses 1.
                Intent intent = new Intent(TaskNewChallengesListActivity.this,TaskNewMyChallengesListActivity.class);
                startActivity(intent);
                AnimationUtil.pageJumpAnim(TaskNewChallengesListActivity.this, 0);
            }
        });
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null){
            // When the intent is null, pageType keeps the value from the previous new intent.
            pageType = intent.getStringExtra("page.show");
        }
        // With page.show = "viewpager.mine" the reload is skipped. Any other value, or no extra,
        // reloads all challenges.
        if (!"viewpager.mine".equals(pageType)){
            all_challenges_view.getAllChallengesData();
        }
        // This is posted on every new intent, whatever pageType holds, for any subscriber of
        // "close.details.page".
        EventBus.getDefault().post("close.details.page");
        super.onNewIntent(intent);
    }

    private void initElement() {
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setAppTitle(R.string.model1_010);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setToolbarBg(R.color.white);
        toolbar.setToolbarTitleColor(R.color.color_1d2023);
        setSupportActionBar(toolbar);
        applyImmersive(true,toolbar);
        this.all_challenges_view = (AllChallengesItemView) findViewById(R.id.all_challenges_view);
        all_challenges_view.initControl(this);
        adView = findViewById(R.id.adView);
        // The banner is placed into the adView container found just above, with null as the last
        // argument.
        SDKInit.getInstance().showBannwer("YOUR_AD_PLACEMENT_ID",this,adView,null);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
