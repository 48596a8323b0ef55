/*
 * Shows the user's medal list. initLayout sets the content, binds views, registers for events,
 * styles the toolbar, shows the spinner and asks the presenter for medal data with this screen as
 * callback. The overridden getDataSuccess and getDataFail hide the spinner, and success creates or
 * refreshes the adapter. Taps on a medal reach medalOnClick, which records a statistics event and
 * opens the detail screen. Scrolling rewrites the header text from the first visible row, a
 * ReceiveMedalShareEvent requests the data again, and onDestroy unregisters.
 */
package com.lorvelix.fit.business.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.business.mine.adapter.Mine02FragmentMedalAdapter;
import com.lorvelix.fit.common.event.ReceiveMedalShareEvent;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.reformer.MedalReformer;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 勋章页面
 * */
public class Mine02FragmentMedalActivity extends BaseActivity implements AbsListView.OnScrollListener, Mine02FragmentMedalAdapter.MedalIconClickListener{
    /**
     * Null until the first successful load; after that the same adapter is reused and only its
     * reformer is replaced.
     */
    Mine02FragmentMedalAdapter adapter;
    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.list_view)
    ListView list_view;
    @Bind(R.id.loader_icon)
    ProgressBar loader_icon;
    @Bind(R.id.medal_stay_tab)
    TextView medal_stay_tab;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_fragment_medal);
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        toolbar.setTitle(R.string.mine02_medal);
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(toolbar);
        list_view.setOnScrollListener(this);
        // Matches the text onScroll sets when row 0 is at the top, so the header is right before
        // any scroll.
        medal_stay_tab.setText("连续训练天数");
        // Stays visible until one of the two data callbacks hides it.
        loader_icon.setVisibility(View.VISIBLE);
        MiddleManager.getInstance().getMinePresenterImpl(this).getMedalSuccess(this);
    }

    @Override
    public <T> void getDataSuccess(T mReformer) {
        // Hidden before the null check, so the spinner also goes away when the result is null.
        loader_icon.setVisibility(View.INVISIBLE);
        MedalReformer mReformer1 = (MedalReformer)mReformer;
        if (mReformer1 != null){
            // The first result attaches a new adapter; later results, such as a reload after a
            // share event, swap the reformer and call notifyDataSetChanged to redraw.
            if (adapter == null) {
                adapter = new Mine02FragmentMedalAdapter(this, (MedalReformer)mReformer,this);
                list_view.setAdapter(adapter);
            }else {
                adapter.setReformer((MedalReformer)mReformer);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public <T> void getDataFail(T strMsg) {
        // Only the spinner changes, so the list keeps whatever data it last showed.
        loader_icon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void fitOnClick(View v) {

    }

    /**
     * 勋章图标点击事件
     * type 类型 0：天数 1：次数 2：其他
     * */
    @Override
    public void medalOnClick(View v, MedalModel medalModel, int clickType) {
        // isLight picks which set of three statistics strings is logged. A clickType other than 0,
        // 1 or 2 logs nothing, but the detail screen still opens.
        if(!medalModel.isLight) {   //未点亮
            switch (clickType){
                case 0 :
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellDay0), medalModel.olapInfo);
                    break;
                case 1 :
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellTraino), medalModel.olapInfo);
                    break;
                case 2 :
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellOther0), medalModel.olapInfo);
                    break;
            }
        }else{      //已点亮
            switch (clickType){
                case 0 :
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellDay1), medalModel.olapInfo);
                    break;
                case 1 :
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellTrain1), medalModel.olapInfo);
                    break;
                case 2 :
                    FitAction.temporaryPCB(getResources().getString(R.string.stats_c1_4_cellOther1), medalModel.olapInfo);
                    break;
            }
        }

        // The detail screen receives the click type and the medal model as extras, so MedalModel
        // has to be serializable or parcelable for putExtra to accept it.
        Intent intent = new Intent(Mine02FragmentMedalActivity.this, Mine03MedalDetailsActivity.class);
        intent.putExtra("type", clickType);
        intent.putExtra("model", medalModel);
        startActivity(intent);
        // Leaving this screen calls the same animation helper with 1 instead of 0.
        AnimationUtil.pageJumpAnim(Mine02FragmentMedalActivity.this, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home :
                finish();
                AnimationUtil.pageJumpAnim(Mine02FragmentMedalActivity.this,1);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key exits the same way as the toolbar home item, with the leaving animation.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            AnimationUtil.pageJumpAnim(Mine02FragmentMedalActivity.this,1);
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header follows the index of the top row. For example, when row 2 is at the top it
        // reads "其他勋章". Rows past 3 leave the previous text in place.
        if (firstVisibleItem == 0)
            medal_stay_tab.setText("连续训练天数");
        else if (firstVisibleItem == 1)
            medal_stay_tab.setText("训练次数");
        else if (firstVisibleItem == 2)
            medal_stay_tab.setText("其他勋章");
        else if (firstVisibleItem == 3)
            medal_stay_tab.setText("Fit活动");
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super means no share event reaches this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * No threadMode is given, so EventBus runs this on the posting thread. The reload's result
     * comes back through getDataSuccess and refreshes the existing adapter.
     */
    @Subscribe
    public void onEventMainThread(ReceiveMedalShareEvent event){
        MiddleManager.getInstance().getMinePresenterImpl(Mine02FragmentMedalActivity.this).getMedalSuccess(this);
    }
}
