/*
 * Activity listing the user's collected plans. initLayout binds views, registers with EventBus and
 * asks the mine presenter for the collection; getDataSuccess then fills the list or shows the
 * empty view. Tapping an item stores it and sends a colPlan request with flg "0"; a PlanReformer
 * reply removes that item from the cached array. onActivityResult applies removals or refreshes
 * reported through request code 0x00b. Every change rebuilds the adapter over the same cached
 * array.
 */
package com.lorvelix.fit.business.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.business.mine.adapter.Mine02CollectionAdapter;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.CollectReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Mine02CollectionActivity extends BaseActivity implements
                                    SwipeRefreshLayout.OnRefreshListener, Mine02CollectionAdapter.TrainItemClickListener{

    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.mine02_cllection_list)
    RecyclerView mine02CllectionList;
    @Bind(R.id.mine02_cllection_num)
    TextView mine02_cllection_num;
    @Bind(R.id.mine02_collection_list)
    RelativeLayout mine02CollectionList;
    @Bind(R.id.mine02_collevtion_no_data)
    RelativeLayout mine02CollectionNoData;
    @Bind(R.id.loader_icon)
    ProgressBar loader_icon;
    @Bind(R.id.no_data_now_start)
    TextView no_data_now_start;

    private Mine02CollectionAdapter adapter;
    /**
     * Last collection result; later removals edit its _collectArray in place.
     */
    private CollectReformer reformer;
    /**
     * Entry chosen in onItemClick, removed from the list when the PlanReformer reply arrives.
     */
    private Object item;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_collection);

        // Must run before any bound field is used below.
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy; this activity receives String events through
        // onEventMainThread.
        EventBus.getDefault().register(this);

        dialog = new DialogManager(); 

        toolbar.setTitle(R.string.mine_course_collection);
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(toolbar);
        no_data_now_start.setOnClickListener(new FitAction(this));
        loader_icon.setVisibility(View.VISIBLE);
        // The reply arrives in getDataSuccess or getDataFail, which hide the spinner shown just
        // above.
        MiddleManager.getInstance().getMinePresenterImpl(this).getCollect(this);
    }

    @Override
    public void fitOnClick(View v) {
        switch (v.getId()) {
            case R.id.no_data_now_start:
                //跳转到现在开始页面
                EventBus.getDefault().post("mine.collection.start");
                finish();
                overridePendingTransition(R.anim.alpha_out, R.anim.alpha_in);
            break;
        }
        super.fitOnClick(v);
    }

    @Override
    public <T> void getDataSuccess(T mReformer) {
        loader_icon.setVisibility(View.INVISIBLE);

        // A PlanReformer is the reply to onItemClick's colPlan request; any other result is
        // treated as a fresh collection load.
        if(mReformer instanceof PlanReformer) {
            dialog.closeDialog();
            // Relies on reformer from an earlier load; item is the entry stored by onItemClick.
            reformer._collectArray.remove(item);
            if (reformer._collectArray != null && reformer._collectArray.size() != 0) {
                mine02CollectionList.setVisibility(View.VISIBLE);
                // Count label; with three entries it reads "共3个收藏".
                mine02_cllection_num.setText("共" + reformer._collectArray.size() + "个收藏");
                adapter = new Mine02CollectionAdapter(this, R.layout.mine02_collection_item, 2, reformer._collectArray, this, dialog);
                mine02CllectionList.setLayoutManager(new LinearLayoutManager(this));
                mine02CllectionList.setAdapter(adapter);
            } else {
                mine02CollectionList.setVisibility(View.GONE);
                mine02CollectionNoData.setVisibility(View.VISIBLE);
            }
        }else {
            // Every non-PlanReformer result is cast to CollectReformer here.
            reformer = (CollectReformer) mReformer;
            if (reformer != null && reformer._collectArray != null && reformer._collectArray.size() != 0) {
                mine02CollectionList.setVisibility(View.VISIBLE);
                mine02CollectionNoData.setVisibility(View.GONE);
                mine02_cllection_num.setText("共" + reformer._collectArray.size() + "个收藏");
                adapter = new Mine02CollectionAdapter(this, R.layout.mine02_collection_item, 2, reformer._collectArray, this, dialog);
                mine02CllectionList.setLayoutManager(new LinearLayoutManager(this));
                mine02CllectionList.setAdapter(adapter);
            } else {
                mine02CollectionList.setVisibility(View.GONE);
                mine02CollectionNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public <T> void getDataFail(T strMsg) {
        loader_icon.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    public void onRefresh() {
        MiddleManager.getInstance().getMinePresenterImpl(this).getCollect(this);
    }

    @Override
    public void onItemClick(PlanModel planModel, Object mitem) {
        item = mitem;
        RequestModel requestModel = new RequestModel();
        requestModel.planId = planModel.planId;
        requestModel.flg = "0";
        MiddleManager.getInstance().getFindPresenterImpl(this, null).colPlan(requestModel, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 0x00b are handled here. The "position" extra is a String
        // parsed with Integer.valueOf, so "2" removes the third entry when check.flg is "0". When
        // refresh.flg is true, the adapter is rebuilt over the current array.
        if(null != data && requestCode == 0x00b)
        {
            String checkFlg = data.getStringExtra("check.flg");
            String index= data.getStringExtra("position");
            boolean refreshFlg= data.getBooleanExtra("refresh.flg",false);
            if("0".equals(checkFlg)&&reformer!= null && reformer._collectArray != null && reformer._collectArray.size() != 0) {
                reformer._collectArray.remove(reformer._collectArray.get(Integer.valueOf(index)));
                if(reformer._collectArray!= null && reformer._collectArray.size() != 0){
                    adapter = new Mine02CollectionAdapter(this, R.layout.mine02_collection_item, 2, reformer._collectArray, this, dialog);
                    mine02CllectionList.setLayoutManager(new LinearLayoutManager(this));
                    mine02CllectionList.setAdapter(adapter);
                    mine02_cllection_num.setText("共" + reformer._collectArray.size() + "个收藏");
                }else {
                    mine02CollectionList.setVisibility(View.GONE);
                    mine02CollectionNoData.setVisibility(View.VISIBLE);
                }
            }
            if(refreshFlg){
                adapter = new Mine02CollectionAdapter(this, R.layout.mine02_collection_item, 2, reformer._collectArray, this, dialog);
                mine02CllectionList.setLayoutManager(new LinearLayoutManager(this));
                mine02CllectionList.setAdapter(adapter);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread despite the method name.
     * The video-finish event closes this screen as well.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if ("Video01Activity.videoPlayFinish".equals(event)){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
