/*
 * Shows a training collection for the intent extra "group.id": a header with the plan's image,
 * name and introduction, above a list of its plans. initLayout sends the request. getDataSuccess
 * builds the adapter, keeps the plan model in sender for the share menu, and attaches a scroll
 * listener that switches the toolbar between transparent and titled. When the intent carries a
 * click flag and a message model, initLayout also passes that model to geTuiNoticeClick. EventBus
 * strings, the back key and the home button close the screen.
 */
package com.lorvelix.fit.business.find.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.adapter.Find02TrainCollectionAdapter;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.common.model.GetuiDataModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.GrpReformer;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.manager.imgloadingmanager.ImageLoadingUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 专题训练
 */
public class Find02TrainCollectionActivity extends BaseActivity {

    @Bind(R.id.toolbar) CustomToolBar toolbar;
    @Bind(R.id.recycler_view) RecyclerView recycler_view;
    @Bind(R.id.loader_icon) ProgressBar loader_icon;

    private String strClick;
    private GetuiDataModel getuiDataModel;
    /**
     * The plan model from the last load, which is handed to the share dialog; it is null until
     * getDataSuccess runs.
     */
    private Object sender;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        this.setContentView(R.layout.find02_train_collection);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        dialog = new DialogManager();
        toolbar.setNavIcon(-1);
        // The toolbar starts untitled and transparent over the header, and the scroll listener
        // changes both.
        toolbar.setAppTitle("");
        toolbar.setToolbarBg(android.R.color.transparent);
        setSupportActionBar(toolbar);
        loader_icon.setVisibility(View.VISIBLE);
        String strTypeId =  this.getIntent().getStringExtra("group.id");

        RequestModel requestModel = new RequestModel();
        requestModel.groupId = strTypeId;
        // This activity is the callback, so the reply reaches getDataSuccess or getDataFail.
        MiddleManager.getInstance().getFindPresenterImpl(this, null).getGrpWithClassifyId(requestModel, this);

        if (getIntent() != null){
            strClick = getIntent().getStringExtra("click.flg");
            getuiDataModel = (GetuiDataModel) getIntent().getSerializableExtra("message.model");
            // geTuiNoticeClick runs only when "click.flg" is "click" and a "message.model" extra
            // is present; otherwise initLayout returns here.
            if (!"click".equals(strClick) || getuiDataModel == null) return;
            MiddleManager.getInstance().getFindPresenterImpl(this, null).geTuiNoticeClick(getuiDataModel);
        }
    }

    @Override
    public <T> void getDataSuccess(T result) {
        loader_icon.setVisibility(View.INVISIBLE);
        final GrpReformer reformer = (GrpReformer)result;
        sender = reformer._planModel;

        Find02TrainCollectionAdapter adapter = new Find02TrainCollectionAdapter(this, reformer._groupArray, R.layout.find02_train_collection_item);
        // The header comes first and is built from the same plan model that sender holds.
        adapter.addHeaderView(getHeadViewInstance(reformer._planModel));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running scroll offset in pixels. Subtracting dy makes it negative as the list moves
            // down from the top.
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy -= dy;
                // Only the size of the offset counts. Scrolling down 200 and then 150 gives -350,
                // which shows the plan name and the title colour. Scrolling back up 100 gives
                // -250, which brings back the empty, transparent toolbar.
                if (Math.abs(totalDy) > 300){
                    toolbar.setAppTitle(reformer._planModel.planName);
                    toolbar.setToolbarBg(R.color.app_title_color);
                }else {
                    toolbar.setAppTitle("");
                    toolbar.setToolbarBg(android.R.color.transparent);
                }
            }
        });
    }

    @Override
    public <T> void getDataFail(T failMsg) {
        // Only hides the spinner; no adapter is set, so the list shows nothing.
        loader_icon.setVisibility(View.INVISIBLE);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_share, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(Find02TrainCollectionActivity.this, 1);
                break;
            case R.id.action_share:
                // Type 8 and sender go to the share dialog, and before the first load sender is
                // still null.
                dialog.showShareChoiseDialog(Find02TrainCollectionActivity.this, 8, sender, dialog);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 头部View实例
     * @param planModel 头部展示的计划数据
     * @return 头部
     */
    private View getHeadViewInstance(PlanModel planModel){
        View view = LayoutInflater.from(this).inflate(R.layout.find02_train_collection_head, null);
        SimpleDraweeView collection_image = (SimpleDraweeView)view.findViewById(R.id.collection_image);
        int width = FitApplication.screenWidth;
        // The height is 0.735 of the screen width: a width of 1080 pixels gives (int) 793.8 = 793.
        int height = (int) (width * 0.735);
        collection_image.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        // The default mipmap image is applied before the plan image from planImageURL is requested
        // with factor 2.444.
        ImageLoadingUtils.loadImageNormal(this, collection_image, R.mipmap.img_default);
        ImageUtils.loadSimpleDraweeView(collection_image, 2.444F, planModel.planImageURL);
        TextView collection_name = (TextView)view.findViewById(R.id.collection_name);
        collection_name.setText(planModel.planName);
        TextView collection_desc = (TextView)view.findViewById(R.id.collection_desc);
        collection_desc.setText(planModel.planIntroduce);
        return view;
    }

    /**
     * Closes the screen with pageJumpAnim 1 on "Video01Activity.videoPlayFinish", and closes it
     * without the animation on "visitor.mode".
     */
    @Subscribe
    public void onEventMainThread(String userAction){
        //视频播放结束后关闭界面
        if("Video01Activity.videoPlayFinish".equals(userAction)){
            finish();
            AnimationUtil.pageJumpAnim(Find02TrainCollectionActivity.this, 1);
        }

        //游客模式直接关闭界面
        if("visitor.mode".equals(userAction)){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initLayout, so later posts no longer reach this
        // instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a first back press, with repeat count zero, finishes the screen with pageJumpAnim 1;
     * the key event is still handed to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            finish();
            AnimationUtil.pageJumpAnim(Find02TrainCollectionActivity.this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }
}
