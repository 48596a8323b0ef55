/*
 * Shows the plans and course groups of one training category, named by the intent extras
 * "train.name" and "type.id". initLayout asks the find presenter for the type list, and the reply
 * comes back to getDataSuccess or getDataFail. getDataSuccess fills planList. onResume later
 * patches planList from a stored "index-state" value and redraws the adapter. A shared refresh
 * flag makes onResume repeat the request, and EventBus strings, the back key and the home button
 * close the screen.
 */
package com.lorvelix.fit.business.find.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.find.adapter.Find02CourseCategoryAdapter;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.TypeListReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.manager.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 训练分类
 */
public class Find02TrainCategoryActivity extends BaseActivity {

    @Bind(R.id.toolbar) CustomToolBar toolbar;
    @Bind(R.id.recycler_view) RecyclerView recycler_view;
    @Bind(R.id.loader_icon) ProgressBar loader_icon;

    private Find02CourseCategoryAdapter adapter;

    /**
     * Stays null until the first successful load, and onResume checks this before patching it.
     */
    private ArrayList<PlanModel> planList;
    /**
     * Kept so onResume can repeat the same request.
     */
    private String strTypeId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        this.setContentView(R.layout.find02_train_category);
        // Unregistered in onDestroy; between the two calls onEventMainThread receives posted
        // strings.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        dialog = new DialogManager();
        toolbar.setNavIcon(-1);
        String strTitle = this.getIntent().getStringExtra("train.name");
        toolbar.setAppTitle(strTitle);
        setSupportActionBar(toolbar);
        loader_icon.setVisibility(View.VISIBLE);
        strTypeId =  this.getIntent().getStringExtra("type.id");

        RequestModel requestModel = new RequestModel();
        requestModel.classifyId = strTypeId;
        MiddleManager.getInstance().getFindPresenterImpl(this, null).getTypeListWithTypeId(requestModel, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen can set this shared flag to ask for a reload. getDataSuccess resets it to
        // an empty string and closes the progress dialog opened here.
        if("refresh.train.category".equals(SharePreferenceUtils.getOperateExcuteFlg(this))){
            dialog.createProgressDialog(this, "刷新界面中...");
            RequestModel requestModel = new RequestModel();
            requestModel.classifyId = strTypeId;
            MiddleManager.getInstance().getFindPresenterImpl(this, null).getTypeListWithTypeId(requestModel, this);
        }

        try {
            // For "2-0", the plan at position 2 gets state code "0" and an empty planState label;
            // any other code gets the "已参加" label.
            String planInfo = PreferencesTools.getValueToKey("jionexitplan", "jionexitkey");
            if (!StringUtils.isNull(planInfo)) {
                String[] list = planInfo.split("-");
                String index = list[0];
                // Indexes 0 to size - 1 pass, so with three plans "3-1" is ignored. A non-numeric
                // index, or a value without "-", throws into the catch below.
                if(!StringUtils.isNull(index) && planList != null && planList.size() - 1 >= Integer.valueOf(index)){
                    if(!String.valueOf(list[1]).equals(planList.get(Integer.valueOf(index)).planStateCode)){
                        planList.get(Integer.valueOf(index)).planStateCode = list[1];
                        planList.get(Integer.valueOf(index)).planState = "0".equals(list[1]) ? "" : "已参加";
                        adapter.notifyDataSetChanged();
                        // The stored value is removed only when it changed a plan's state.
                        PreferencesTools.delValueToTable("jionexitplan", "jionexitkey");
                    }
                }
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    @Override
    public void fitOnClick(View view) {

    }

    @Override
    public <T> void getDataSuccess(T result) {
        loader_icon.setVisibility(View.INVISIBLE);
        dialog.closeDialog();
        TypeListReformer typeListReformer = (TypeListReformer)result;
        try {
            planList = new ArrayList<PlanModel>();
            ArrayList<ArrayList<PlanModel>> dataList = new ArrayList<ArrayList<PlanModel>>();
            ArrayList<String> mList = new ArrayList<String>();
            if(!typeListReformer._planArray.isEmpty()) planList.addAll(typeListReformer._planArray);
            if(!typeListReformer._individualArray.isEmpty()) dataList.addAll(StringUtils.convertData(typeListReformer._individualArray));
            // One empty string per row gives the adapter its item count: 2 plans and 3 groups make
            // 5 rows, whose content comes from setPlanList and setDataList.
            int listSize = planList.size() + dataList.size();
            for(int i = 0; i < listSize; i++){
                mList.add("");
            }

            SharePreferenceUtils.putOperateExcuteFlg(this, "");

            adapter = new Find02CourseCategoryAdapter(this, mList, R.layout.find02_course_category_item);
            adapter.setPlanList(planList);
            adapter.setDataList(dataList);
            recycler_view.setLayoutManager(new LinearLayoutManager(this));
            recycler_view.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    @Override
    public <T> void getDataFail(T failMsg) {
        if (loader_icon != null)loader_icon.setVisibility(View.INVISIBLE);
        dialog.closeDialog();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(Find02TrainCategoryActivity.this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the screen and plays pageJumpAnim with 1 on "Video01Activity.videoPlayFinish", and
     * closes it without the animation on "visitor.mode".
     */
    @Subscribe
    public void onEventMainThread(String userAction){
        //视频播放结束后关闭界面
        if("Video01Activity.videoPlayFinish".equals(userAction)){
            finish();
            AnimationUtil.pageJumpAnim(Find02TrainCategoryActivity.this, 1);
        }

        //游客模式直接关闭界面
        if("visitor.mode".equals(userAction)){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        SharePreferenceUtils.putOperateExcuteFlg(this, "");
        adapter = null;
    }

    /**
     * Repeats of a held back key have a repeat count above zero, so only the first press finishes
     * the screen; the event still reaches the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            finish();
            AnimationUtil.pageJumpAnim(Find02TrainCategoryActivity.this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }
}
