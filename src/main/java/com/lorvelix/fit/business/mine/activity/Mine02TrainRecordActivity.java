/*
 * Shows the user's training history as a sticky-header list that loads page by page. initLayout
 * binds the views, registers on EventBus and asks the mine presenter for the first page. The
 * presenter answers through getDataSuccess or getDataFail, which create or extend the adapter and
 * add a summary header. onScroll asks for the next page, keyed by lastId and the count of months
 * already loaded. The callbacks share isRequestIng, lastId and shareFlg, and the share menu reads
 * shareFlg.
 */
package com.lorvelix.fit.business.mine.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.business.mine.adapter.Mine02TrainRecordAdapter;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.event.TrainFinishPageFinishBtnClickEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.DayTrainModel;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.reformer.TrainReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.byteam.superadapter.list.IMultiItemViewType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Mine02TrainRecordActivity extends BaseActivity implements FitInterfaceUtils.UIInitListener
        ,AbsListView.OnScrollListener{

    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.account_video_start)
    TextView accountVideoStart;
    @Bind(R.id.loader_icon)
    ProgressBar loader_icon;
    @Bind(R.id.mine02_level_list)
    StickyListHeadersListView mine02LevelList;
    /**
     * Payload handed to the share dialog; it is copied from FitApplication.headModel on each
     * successful response.
     */
    private Object sender;
    /**
     * Paging cursor from the last response; when StringUtils.isNull reports it empty, no further
     * pages are requested.
     */
    private String lastId;
    private TrainReformer reformer;
    /**
     * Gates the share action: true after a page with month data, false after an empty first page
     * or any failure.
     */
    private Boolean shareFlg = true;
    /**
     * Only the first response may show the no-data header; an empty later page changes nothing.
     */
    private boolean isFirstRequest = true;
    private boolean isRequestIng = false;
    /**
     * Rows whose isTrainData() is false get type 0 and the item04 layout; training rows get type 1
     * and the item02 layout.
     */
    private IMultiItemViewType<DayTrainModel> multiItemViewType = new IMultiItemViewType<DayTrainModel>() {
        @Override
        public int getViewTypeCount() {
            return 2;
        }
        @Override
        public int getItemViewType(int position, DayTrainModel DayTrainModel) {
            return !DayTrainModel.isTrainData() ? 0 : 1;
        }
        @Override
        public int getLayoutId(int viewType) {
            int resId = 0;
            switch (viewType) {
                case 0:
                    resId = R.layout.mine02_trainrecord_item04;
                    break;
                case 1:
                    resId = R.layout.mine02_trainrecord_item02;
                    break;
            }
            return resId;
        }
    };
    Mine02TrainRecordAdapter adapter;

    @Override
    public void initLayout(Bundle state) {
        setContentView(R.layout.mine02_trainrecord);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        dialog = new DialogManager();
        toolbar.setTitle(R.string.mine_training_records);
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(toolbar);

        // The start button closes the page with the exit animation and posts a
        // TrainFinishPageFinishBtnClickEvent with a null payload.
        this.accountVideoStart.setOnClickListener(new FitAction(this) {
            @Override
            public void onClick(View v) {
                Mine02TrainRecordActivity.this.finish();
                AnimationUtil.pageJumpAnim(Mine02TrainRecordActivity.this, 1);
                EventBus.getDefault().post(new TrainFinishPageFinishBtnClickEvent(null));
            }
        });

        loader_icon.setVisibility(View.VISIBLE);

        // Set before the first load so onScroll cannot start a second request; this load passes a
        // null lastId and a month offset of 0.
        isRequestIng = true;
        MiddleManager.getInstance().getMinePresenterImpl(this).getTrainRecord(lastId, Mine02TrainRecordActivity.this, 0);
        this.mine02LevelList.setDividerHeight(0);
        this.mine02LevelList.setSelectionAfterHeaderView();
        mine02LevelList.setOnScrollListener(this);
    }

    @Override
    protected void onResume() {
        // The global share_state flag is consumed here by resetting it, and the open dialog is
        // closed when the page resumes.
        if (Constant.share_state){
            Constant.share_state = false;
            dialog.closeDialog();
        }
        super.onResume();
    }

    @Override
    public <T> void getDataSuccess(T mReformer) {
        isRequestIng = false;
        loader_icon.setVisibility(View.INVISIBLE);
        this.reformer = (TrainReformer) mReformer;
        sender = FitApplication.headModel;
        lastId = reformer.lastId;
        // A response counts as data only when _monthArray is non-empty.
        if (reformer._monthArray != null && reformer._monthArray.size() != 0){
            shareFlg = true;
            isFirstRequest = false;
            // On the first non-empty page, the adapter is built from the page's rows and months
            // and the start button is hidden. The summary header is added with flag 0, which hides
            // the no-data panel.
            if (adapter==null) {
                adapter = new Mine02TrainRecordAdapter(this, reformer.mDayTrainModelArrayList, reformer._monthArray, multiItemViewType);
                mine02LevelList.setAdapter(adapter);
                accountVideoStart.setVisibility(View.GONE);
                if (mine02LevelList.getHeaderViewsCount() > 0)
                {
                    mine02LevelList.removeAllViews();
                }
                mine02LevelList.addHeaderView(initHeadView(0));
                sender = FitApplication.headModel;
            }else {
                // Later pages append after what is loaded. For example, with 3 months shown, that
                // request sent 3 as its offset and its months follow them.
                adapter.addMonthArray(reformer._monthArray);
                adapter.addAll(reformer.mDayTrainModelArrayList);
                adapter.notifyDataSetChanged();
            }
        }else {
            // On an empty first response, an empty adapter is installed, the start button is shown
            // and the header gets flag 1 so the no-data panel is visible.
            if(isFirstRequest){
                isFirstRequest = false;
                shareFlg = false;
                accountVideoStart.setVisibility(View.VISIBLE);
                adapter = new Mine02TrainRecordAdapter(this, new ArrayList<DayTrainModel>(), new ArrayList<>(), multiItemViewType);
                mine02LevelList.setAdapter(adapter);
                if (mine02LevelList.getHeaderViewsCount() > 0)
                {
                    mine02LevelList.removeAllViews();
                }
                mine02LevelList.addHeaderView(initHeadView(1));
            }
        }
    }

    @Override
    public <T> void getDataFail(T strMsg) {
        // Emptying lastId stops onScroll from requesting any more pages after a failure.
        shareFlg = false;
        lastId = "";
        isRequestIng = false;
        loader_icon.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载menu文件到布局
        getMenuInflater().inflate(R.menu.menu_only_share, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
            case R.id.action_share:
                FitAction.temporaryPCC(getResources().getString(R.string.stats_c1_7_shareButton));
                // While shareFlg is false a toast refuses the share; otherwise the dialog receives
                // sender, the head model.
                if (!shareFlg){
                    ToastUtils.makeToast(this, "您当前没有训练记录可分享！");
                }else {
                    dialog.showShareChoiseDialog(this,5,sender,dialog);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page with the same animation as the home button; returning false leaves
        // the key event unconsumed.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    private View initHeadView(int flg) {
        View layout = LayoutInflater.from(this).inflate(R.layout.mine02_trainrecord_item01, null);
        TextView mineLevelFinishTran=(TextView)layout.findViewById(R.id.mine_level_finish_train);
        TextView mineLevelTranDays=(TextView)layout.findViewById(R.id.mine_level_tran_days);
        TextView mineLevelAllcol=(TextView)layout.findViewById(R.id.mine_level_allcol);
        ProgressBar mine02ItemPro = (ProgressBar) layout.findViewById(R.id.mine02_item_pro);
        TextView mine02ItemProtextL = (TextView) layout.findViewById(R.id.mine02_item_protext_l);
        TextView mine02ItemProtextR = (TextView) layout.findViewById(R.id.mine02_item_protext_r);
        TextView mineLevelNeedTime = (TextView) layout.findViewById(R.id.mine_level_need_time);
        LinearLayout no_trainrecord = (LinearLayout) layout.findViewById(R.id.mine02_trainrecord_nodata);

        if (flg == 0){
            no_trainrecord.setVisibility(View.GONE);
        }else {
            no_trainrecord.setVisibility(View.VISIBLE);
        }

        // Fall back to the cached head model when none is loaded in memory
        if (FitApplication.headModel == null){
            HeadModel headModel = (HeadModel) FitGsonFactory.create().fromJson(PreferencesTools.getValueToKey("tbl_headmodel", "key_headmodel"),
                    new TypeToken<HeadModel>() {}.getType());
            // If neither memory nor preferences yield a model, the header is returned with only
            // the no-data panel set and no statistics filled in.
            if (headModel == null){
                return layout;
            }else {
                FitApplication.headModel = headModel;
            }
        }

        mineLevelFinishTran.setText(FitApplication.headModel.trainNums);
        mineLevelFinishTran.setTypeface(Typeface.createFromAsset(FitApplication.appliContext.getAssets(),"fonts/HelveticaNeue.ttf"));
        mineLevelTranDays.setText(FitApplication.headModel.trainDays);
        mineLevelTranDays.setTypeface(Typeface.createFromAsset(FitApplication.appliContext.getAssets(),"fonts/HelveticaNeue.ttf"));
        mineLevelAllcol.setText(FitApplication.headModel.calorie);
        mineLevelAllcol.setTypeface(Typeface.createFromAsset(FitApplication.appliContext.getAssets(),"fonts/HelveticaNeue.ttf"));
        mine02ItemProtextL.setText(FitApplication.headModel.trainDuration+"分钟");
        // Integer.valueOf needs trainDuration and sectionDuration to be decimal integer strings.
        // The bar's max is sectionDuration and its progress is trainDuration, so 30 of 120 fills a
        // quarter.
        int finished = Integer.valueOf(FitApplication.headModel.trainDuration);
        mine02ItemProtextR.setText(FitApplication.headModel.sectionDuration+"分钟");
        int allTime = Integer.valueOf(FitApplication.headModel.sectionDuration);
        mine02ItemPro.setMax(allTime);
        mine02ItemPro.setProgress(finished);
        mineLevelNeedTime.setText(FitApplication.headModel.differDuration);
        return layout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The next page loads once the last position, headers included, is visible, no request is
        // running and lastId is non-empty. The month count passed is the number already held by
        // the adapter.
        if ((view.getLastVisiblePosition() == (totalItemCount - 1)) && !isRequestIng && !StringUtils.isNull(lastId)) {
            isRequestIng = true;
            MiddleManager.getInstance().getMinePresenterImpl(this).getTrainRecord(lastId, Mine02TrainRecordActivity.this, adapter.getMonthArray().size());
        }
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // For this event, the row last clicked in the adapter gets flg "0" and the list is
        // replaced from a copy. A negative click position leaves the list unchanged.
        if("hide.train_photo_icon".equals(event)){
            int pos = adapter.getClickPosition();
            if(pos >= 0){
                ArrayList<DayTrainModel> mList = new ArrayList<>(adapter.getAllData());
                mList.get(pos).flg = "0";
                adapter.replaceAll(mList);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
