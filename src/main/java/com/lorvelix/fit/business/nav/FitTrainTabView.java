/*
 * Builds and drives a training tab: a recycler list of courses and challenges, a floating menu
 * button that opens check-in shortcuts, and a record icon with a red-dot hint.
 * getOrRefreshTrainData inflates the layout once and then asks AppPresenterImpl for the tab data.
 * onResJson receives the raw response status and records whether it matches the previous one.
 * getDataSuccess or getDataFail then rebuilds the rows, only redraws them, or shows a no-network
 * view. The stored GetTrainTabByV6Reformer lets expanding a section, pinning, unpinning or leaving
 * a course rebuild rows locally while its lstTraint is kept in step with the adapter.
 */
package com.lorvelix.fit.business.nav;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.NavMainActivity;
import com.lorvelix.fit.business.mine.activity.MineFitnessPhotoAlbumActivity;
import com.lorvelix.fit.business.nav.adapter.FitTrainTabAdapter;
import com.lorvelix.fit.business.nav.widget.FitTrainTabModel;
import com.lorvelix.fit.business.nav.widget.TrainTabMenuActionAnimUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.CheckRedPointUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.SkeletonViewUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.utils.XUtilDB;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.RView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.dialogmanager.ExistCauseUtils;
import com.lorvelix.fit.fitmoudle.widget.FeedRootRecyclerView;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02WeightActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.PerfectInfoFirstActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessTestPreviewActivity;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.persenter.AppPresenterImpl;
import com.lorvelix.fit.persenter.reformer.GetTrainTabByV6Reformer;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FitTrainTabView extends BaseNavView implements View.OnClickListener, FitTrainTabAdapter.OnLookAllListener, ApiImpl.OnResJsonListener {

    private FeedRootRecyclerView recycler_view;
    /**
     * Last successful response; onLookAll and onCourseLongClick rebuild rows from it and edit its
     * lstTraint in place, so both rely on getDataSuccess having stored it first.
     */
    private GetTrainTabByV6Reformer getTrainTabByV6Reformer;
    /**
     * Converter recreated on each full rebuild and shared with the adapter through
     * setCommonTrainTabModel.
     */
    private FitTrainTabModel fitTrainTabModel;
    private FitTrainTabAdapter fitTrainTabAdapter;
    private OnMenuStatusChangeListener changeListener;//菜单操作的监听
    public RelativeLayout menu_image, train_tab_stay_title;
    private DialogInterface dialog;
    private SkeletonViewUtils skeletonViewUtils;
    private RelativeLayout skeleton_relative;
    private TrainTabMenuActionAnimUtils animUtils;
    private RView train_record_red_point;
    /**
     * Expansion flags for the course and challenge sections; this class only ever sets them to
     * true, so an expanded section stays expanded across later reloads.
     */
    private boolean isClickCourseLookAll = false, isClickChallengeFlg = false;
    /**
     * Time text of the most recent scroll event, parsed back with the pattern in the scroll
     * listener; null or empty means the menu button has not been slid aside.
     */
    String lastScrollTime;//最新一次滑动的时间
    /**
     * Set to "no.refresh" by onResJson when a response status repeats the previous one, telling
     * getDataSuccess to skip rebuilding the rows.
     */
    private String strReloadAlbumDataTag;
    private AppPresenterImpl appPresenter;

    public FitTrainTabView(Context context, DialogInterface dialog) {
        super(context);
        this.dialog = dialog;
    }

    public FitTrainTabView(Context context) {
        super(context);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public <T> void getDataSuccess(T t) {
        // The dialog is closed for every successful result, before the type check, so results of
        // other presenter calls close it too.
        dialog.closeDialog();
        if (t instanceof GetTrainTabByV6Reformer) {
            // The status equals the previous one, so the rows already hold this data and only a
            // redraw is requested.
            if ("no.refresh".equals(strReloadAlbumDataTag)) {
                LogUtils.e("我的训练", "获取服务器数据，但是不刷新本地的场合");
                if (fitTrainTabAdapter != null) {
                    fitTrainTabAdapter.notifyDataSetChanged();
                }
                return;
            }

            // The menu button is GONE only after getDataFail ran with no adapter, so bringing it
            // back also removes the no-network view.
            if (menu_image.getVisibility() == GONE) {
                menu_image.setVisibility(VISIBLE);
                // 隐藏无网络视图
                hideNoNetworkLayout(this);
            }

            getTrainTabByV6Reformer = (GetTrainTabByV6Reformer) t;
            fitTrainTabModel = new FitTrainTabModel();
            ArrayList<FitTrainTabModel> dataList = fitTrainTabModel.convertDataReformer(getTrainTabByV6Reformer,
                    isClickCourseLookAll, isClickChallengeFlg);
            // The first data creates the adapter with a single-column grid; later data swaps the
            // list and converter into the existing adapter.
            if (fitTrainTabAdapter == null) {
                fitTrainTabAdapter = new FitTrainTabAdapter(getContext(), dataList, fitTrainTabModel, this);
                recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 1));
                recycler_view.setAdapter(fitTrainTabAdapter);
            } else {
                fitTrainTabAdapter.setTrainTabDataList(dataList);
                fitTrainTabAdapter.setCommonTrainTabModel(fitTrainTabModel);
                fitTrainTabAdapter.notifyDataSetChanged();
            }
        }
        // Runs whatever the result type, so the skeleton also disappears when the result is not
        // the tab data.
        skeletonViewUtils.hideSkeletonViewByTrainTab(skeleton_relative);
    }

    @Override
    public <T> void getDataFail(T t) {
        dialog.closeDialog();
        // Once rows have been shown, a failed refresh keeps them; the no-network view and hidden
        // menu button appear only when nothing was ever loaded.
        if (fitTrainTabAdapter == null) {
            menu_image.setVisibility(GONE);
            // 显示无网络视图
            addNoNetworkLayout(this);
        }
        skeletonViewUtils.hideSkeletonViewByTrainTab(skeleton_relative);
    }

    @Override
    public void onRefreshTryAgain() {
       // Shows a progress dialog with the shared loading text, then repeats the full fetch, which
       // also initialises the view if needed.
       dialog.createProgressDialog(getContext(), getContext().getString(R.string.common_001));
       getOrRefreshTrainData();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLookAll(int onLookAllType) {
        // 0：课程  1：挑战
        if (onLookAllType == 0) {
            isClickCourseLookAll = true;
        } else {
            isClickChallengeFlg = true;
        }
        // Rows are rebuilt from the stored response instead of being fetched again; both flags are
        // passed, so an earlier expansion of the other section stays.
        fitTrainTabAdapter.setTrainTabDataList(fitTrainTabModel.convertDataReformer(getTrainTabByV6Reformer,isClickCourseLookAll, isClickChallengeFlg));
        fitTrainTabAdapter.setCommonTrainTabModel(fitTrainTabModel);
        fitTrainTabAdapter.notifyDataSetChanged();
    }

    //长按操作
    @SuppressWarnings("unchecked")
    @Override
    public void onCourseLongClick(int onLongClickType, final PlanModel itemInfoModel, final int adapterPosition) {
        // 0：置顶/取消置顶
        if (onLongClickType == 0) {
            // Row 6 may carry the look-all flag; its value is saved before the row is removed so
            // it can be given to whichever course ends up at row 6.
            boolean isShowLookAllFlg = false;
            ArrayList<FitTrainTabModel> trainTabDataList = fitTrainTabAdapter.getTrainTabDataList();

            //请求置顶课程
            RequestModel requestModel = new RequestModel();
            requestModel.planId = itemInfoModel.planId;
            // The request asks for the opposite state: "1" (pinned) becomes "0", any other value
            // becomes "1". It is sent before the local list changes and its result is not awaited
            // here.
            requestModel.topFlag = "1".equals(itemInfoModel.topFlag) ? "0" : "1";
            requestModel.planType = "0";
            appPresenter.setTopCourse(getContext(), requestModel);

            if (adapterPosition == 6) {
                isShowLookAllFlg = trainTabDataList.get(adapterPosition).isShowLookAllFlg;
            }

            // 先删除列表数据
            trainTabDataList.remove(adapterPosition);
            // 取消置顶
            if ("1".equals(itemInfoModel.topFlag)) {
                // 获取取消置顶的位置
                int unroofedCourseIndex = fitTrainTabModel.getUnroofedCourseIndex(trainTabDataList);
                // 添加到对应位置
                itemInfoModel.topFlag = "0";
                // Adapter rows for courses start at index 2 while lstTraint starts at 0, so
                // indexes differ by 2 between the lists. Example: unpinning the course at row 2
                // whose place is row 5 removes row 2, inserts at 5, and in lstTraint removes index
                // 0 and inserts at 3.
                trainTabDataList.add(unroofedCourseIndex , fitTrainTabModel.reNewFitTrainTabModel(itemInfoModel, unroofedCourseIndex - 2, isClickCourseLookAll, getTrainTabByV6Reformer));
                // Landing at row 6 makes it the last visible course, so the row above it, now row
                // 5, drops its look-all flag.
                if (unroofedCourseIndex == 6) {
                    trainTabDataList.get(5).isShowLookAllFlg = false;
                }
                // The move is notified for the animation, then rows from 2 onward are redrawn so
                // their contents and flags match the new order.
                fitTrainTabAdapter.notifyItemMoved(adapterPosition, unroofedCourseIndex);
                fitTrainTabAdapter.notifyItemRangeChanged(2, unroofedCourseIndex);
                // lstTraint is updated last so later rebuilds from the stored response keep the
                // new order.
                getTrainTabByV6Reformer.lstTraint.remove(adapterPosition - 2);
                getTrainTabByV6Reformer.lstTraint.add(unroofedCourseIndex - 2, itemInfoModel);
            } else {
                // Pinned courses go to the top of the section: row 2 in the adapter and index 0 in
                // lstTraint. Example: pinning row 6 removes it, inserts it at 2, shifts rows 2 to
                // 5 down to 3 to 6, and the saved flag goes to the course now at row 6, previously
                // row 5.
                itemInfoModel.topFlag = "1";
                // 添加到第一位
                trainTabDataList.add(2, fitTrainTabModel.reNewFitTrainTabModel(itemInfoModel, 0, isClickCourseLookAll, getTrainTabByV6Reformer));
                if (adapterPosition == 6) {
                    trainTabDataList.get(adapterPosition).isShowLookAllFlg = isShowLookAllFlg;
                }
                fitTrainTabAdapter.notifyItemMoved(adapterPosition, 2);
                fitTrainTabAdapter.notifyItemRangeChanged(2, adapterPosition);
                getTrainTabByV6Reformer.lstTraint.remove(adapterPosition - 2);
                getTrainTabByV6Reformer.lstTraint.add(0, itemInfoModel);
            }
        } else {
            // Any other long-click type leaves the plan: a request with flg "1" and the course's
            // trainType goes through the find presenter, and the course is dropped from lstTraint
            // with remove(Object).
            try {
                RequestModel requestModel = new RequestModel();
                requestModel.planId = itemInfoModel.planId;
                requestModel.flg = "1";
                requestModel.planType = itemInfoModel.trainType;
                MiddleManager.getInstance().getFindPresenterImpl(this, null).joinPlan(requestModel, getContext());
                getTrainTabByV6Reformer.lstTraint.remove(itemInfoModel);

                // 列表已空时，整体刷新视图
                if (getTrainTabByV6Reformer.lstTraint.size() == 0) {
                    // Rebuilds the whole view. The "no.refresh" tag left by the last response is
                    // cleared first so getDataSuccess rebuilds the rows.
                    strReloadAlbumDataTag = null;
                    getDataSuccess(getTrainTabByV6Reformer);
                } else {
                    // Otherwise only the removed row and those after it are notified;
                    // dataList.size() - adapterPosition counts rows from that position to the end,
                    // for example 10 rows with removal at 4 refreshes 6 rows from 4.
                    ArrayList<FitTrainTabModel> dataList = fitTrainTabModel.convertDataReformer(getTrainTabByV6Reformer, isClickCourseLookAll, isClickChallengeFlg);
                    fitTrainTabAdapter.setTrainTabDataList(dataList);
                    fitTrainTabAdapter.setCommonTrainTabModel(fitTrainTabModel);
                    fitTrainTabAdapter.notifyItemRemoved(adapterPosition);
                    fitTrainTabAdapter.notifyItemRangeChanged(adapterPosition, (dataList.size() - adapterPosition));
                }
            } catch (Exception e) {
                // Failures are only printed; the list stays as it was at the point of failure.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // 打开关闭菜单按钮
            case R.id.menu_action_button:
                // Opening and closing is handled by the animation helper, which is given the menu
                // status listener.
                animUtils.executeMenuActionAnim(changeListener);
                break;
            // 遮罩层
            case R.id.train_menu_bg:
                // Tapping the dim backdrop closes the menu.
                closeCoverPlate();
                break;
            // 拍照打卡
            case R.id.camera_image:
                closeCoverPlate();
                // Guests are sent to login with the value 7 instead of the camera; the menu is
                // closed first in every shortcut.
                if(TouristUtils.loginByTourist()){
                    TouristUtils.jumpToLogin(getContext(), 7);
                    return;
                }
                boolean isHasWrite = false;
                Context context = getContext();
                // Only the camera permission is checked here, although both camera and storage are
                // requested below.
                if (PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission("android.permission.CAMERA", context.getPackageName())) {
                    isHasWrite = true;
                }
                // Without camera access an explanation dialog comes first and the system request
                // runs only after the user confirms it; the return keeps the request below from
                // running as well.
                if (!isHasWrite){
                    // 进行照相动作的逻辑
                    ExistCauseUtils existCauseUtils = new ExistCauseUtils();
                    existCauseUtils.showCameraPermissionDialog(getContext(), new ExistCauseUtils.onStartCameraListener() {
                        @Override
                        public void onStartCamera() {
                            // 跳转到相机
                            CompDeviceInfoUtils.applyPermission(isGranted -> {
                                if (isGranted) {
                                    Intent JumpToCamera1 = new Intent(getContext(), MineFitnessPhotoAlbumActivity.class);
                                    JumpToCamera1.putExtra("is.open.camera", 0);
                                    getContext().startActivity(JumpToCamera1);
                                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                                }
                            }, context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        }
                    });
                    return;
                }
                // With camera access the request still runs because storage is requested too; the
                // album page opens with is.open.camera set to 0 only when the callback reports
                // granted.
                CompDeviceInfoUtils.applyPermission(isGranted -> {
                    if (isGranted) {
                        Intent JumpToCamera = new Intent(getContext(),MineFitnessPhotoAlbumActivity.class);
                        JumpToCamera.putExtra("is.open.camera",0);
                        getContext().startActivity(JumpToCamera);
                        AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                    }
                }, context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            // 体重/围度打卡
            case R.id.weight_image:
            case R.id.circumference_image:
                closeCoverPlate();
                // 游客登录的逻辑
                if(TouristUtils.loginByTourist()){
                    // Weight maps to login value 5 and circumference to 6.
                    int typeFlag = (view.getId() == R.id.weight_image) ? 5 : 6;
                    TouristUtils.jumpToLogin(getContext(), typeFlag);
                    return;
                }
                // 进入围度界面
                XUtilDB.getInstance();
                UserModel userModel = BaseApplication.userModel;
                Intent intent = new Intent(getContext(), Mine02WeightActivity.class);
                // With an initial weight recorded, the weight page opens with record type 1 for
                // circumference and 0 for weight; otherwise the same intent is retargeted to
                // PerfectInfoFirstActivity without a record type.
                if(!StringUtils.isNull(userModel.initialWeight)) {
                    intent.putExtra(Mine02WeightActivity.STR_RECORD_TYPE, view.getId() == R.id.circumference_image ? 1 : 0);
                }else {
                    intent.setClass(getContext(), PerfectInfoFirstActivity.class);
                }
                getContext().startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
            // 进入体测界面
            case R.id.fitness_test_image:
                closeCoverPlate();
                // 游客登录的逻辑
                if(TouristUtils.loginByTourist()){
                    TouristUtils.jumpToLogin(getContext(), 8);
                    return;
                }
                SharePreferenceUtils.putPhyFromPage("1");// 从训练标签进入体测
                getContext().startActivity(new Intent(getContext(), FitnessTestPreviewActivity.class));
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
            // 进入我的记录界面
            case R.id.record_icon:
                // Unlike the menu shortcuts, the records page opens without a guest check and
                // without closing the menu, passing current.item as 0.
                Intent recordIntent = new Intent(getContext(), TrainRecordsActivity.class);
                recordIntent.putExtra("current.item", 0);
                getContext().startActivity(recordIntent);
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
        }
    }

    /**
     * 滚动到头部
     */
    public void scrollToTop() {
        // recycler_view exists only after initControl, so a call before the first fetch does
        // nothing.
        if (recycler_view != null) {
            recycler_view.smoothScrollToPosition(0);
        }
    }

    /**
     * 训练记录小红点逻辑
     */
    public void trainRecordNoPunchHint(){
        // Same guard as scrollToTop; the red point view is found in initControl.
        if(train_record_red_point != null){
            train_record_red_point.setVisibility(CheckRedPointUtils.isTrainRecordRedPoint() ? VISIBLE : GONE);
        }
    }

    private void closeCoverPlate(){
        // Hides the shortcuts and reports status 1, meaning closed, to the listener when one is
        // set.
        animUtils.hideMenuActionButton();
        if(changeListener != null){
            changeListener.onMenuStatusChange(1);
        }

    }

    public interface OnMenuStatusChangeListener {
        void onMenuStatusChange(int statusFlg);// 1：关闭
    }


    /**
     * 执行移动效果
     */
    final TranslateAnimation executeTransAnim(float startFloat, float endFloat){
        //位移动画，其中参数分别是
        //动画类型，起始的x轴比例，结束的x轴比例，起始的y轴比例，结束的y轴比例
        //所有的比例都是相对于自身而言的，0.5f表示自身控件的一半
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, startFloat,
                Animation.RELATIVE_TO_SELF, endFloat, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        //执行时间
        mHiddenAction.setDuration(800);
        //保持动画结束时候的状态
        mHiddenAction.setFillAfter(true);
        // One factory serves both directions on the X axis: 0 to 0.65 slides the button 65% of its
        // own width aside, 0.65 to 0 brings it back; fillAfter keeps it offset between the two.
        return mHiddenAction;
    }

    /**
     * 获取/刷新训练标签的数据
     */
    public void getOrRefreshTrainData(){
        // The view's own tag marks initialisation, so inflation and listener wiring happen only on
        // the first call while every call fetches data.
        if(getTag() == null){ // 未进行初始化
            setTag("is.init");
            initControl();
        }
        // 获取训练标签的数据
        appPresenter.getTrainTabByV6(getContext());
    }

    @Override
    public void showSkeletonView(){
        // 骨架屏的内容
        if(fitTrainTabAdapter == null){
            // The skeleton appears only before the first successful load; once the adapter exists,
            // reloads keep the current rows visible.
            skeletonViewUtils.showSkeletonViewByTrainTab(getContext(), skeleton_relative);
        }
    }

    @Override
    public void onResJson(final String resClassStatus) {
        // recycler_view's tag holds the previous response status. The first status is stored; a
        // later equal status sets "no.refresh", a different one clears it and is stored. Example:
        // statuses A, A, B give A stored, then no.refresh, then null with B stored.
        if(StringUtils.isNull(String.valueOf(recycler_view.getTag()))){
            recycler_view.setTag(resClassStatus);
        }else {
            if (String.valueOf(recycler_view.getTag()).equals(resClassStatus)) {
                strReloadAlbumDataTag = "no.refresh";
            } else {
                strReloadAlbumDataTag = null;
                recycler_view.setTag(resClassStatus);
            }
        }
    }

    /**
     * Keeps overlapping idle callbacks from starting the return animation twice; cleared when that
     * animation ends.
     */
    boolean animIsStart = false;

    private void initControl() {
        @SuppressLint("InflateParams")
        View viewGroup = LayoutInflater.from(getContext()).inflate(R.layout.train_tab_view,this,true);
        // Bottom padding of 55dp, converted to pixels for this device.
        viewGroup.setPadding(0, 0, 0, CompDeviceInfoUtils.convertOfDip(getContext(), 55f));

        RelativeLayout menu_base_layout = viewGroup.findViewById(R.id.menu_base_layout);
        train_tab_stay_title = viewGroup.findViewById(R.id.train_tab_stay_title);
        train_record_red_point = viewGroup.findViewById(R.id.train_record_red_point);

        ((NavMainActivity) getContext()).adaptiveStatusBar02(train_tab_stay_title);
        skeleton_relative = viewGroup.findViewById(R.id.skeleton_relative);
        skeletonViewUtils = new SkeletonViewUtils();

        recycler_view = viewGroup.findViewById(R.id.recycler_view);
        RTextView camera_image = viewGroup.findViewById(R.id.camera_image);
        camera_image.setOnClickListener(this);
        RTextView weight_image = viewGroup.findViewById(R.id.weight_image);
        weight_image.setOnClickListener(this);
        menu_image = viewGroup.findViewById(R.id.menu_action_button);
        menu_image.setOnClickListener(this);
        ImageView menu_action_add_icon = viewGroup.findViewById(R.id.menu_action_add_icon);
        // 遮罩层
        View train_menu_bg = viewGroup.findViewById(R.id.train_menu_bg);
        train_menu_bg.setOnClickListener(this);
        // 我的记录
        viewGroup.findViewById(R.id.record_icon).setOnClickListener(this);
        // 进入体测界面
        RTextView fitness_test_image = viewGroup.findViewById(R.id.fitness_test_image);
        fitness_test_image.setOnClickListener(this);
        // 进入围度界面
        RTextView circumference_image = viewGroup.findViewById(R.id.circumference_image);
        circumference_image.setOnClickListener(this);
        // Shortcut layout starts hidden; it is handed to the animation helper below.
        menu_base_layout.setVisibility(GONE);

        // Registers for raw response statuses on the presenter's ApiImpl for onResJson to compare;
        // the cast requires getApi to return an ApiImpl.
        appPresenter = new AppPresenterImpl(this);
        ((ApiImpl)appPresenter.getApi()).setOnResJsonListener(this);
        // 将数值传入动画
        animUtils = new TrainTabMenuActionAnimUtils(getContext(), fitness_test_image, camera_image, circumference_image,
                weight_image, train_menu_bg, menu_base_layout, menu_action_add_icon);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {// 正在滚动
                    // The first scroll event after the button is back stores the time and slides
                    // it aside; later events only refresh the time so the idle check sees the
                    // latest scroll.
                    if(StringUtils.isNull(lastScrollTime)){
                        lastScrollTime = DateUtils.getStrCurrentTime();
                        TranslateAnimation mHiddenAction = executeTransAnim(0f,0.65f);
                        menu_image.startAnimation(mHiddenAction);
                    }else {
                        lastScrollTime = DateUtils.getStrCurrentTime();
                    }
                } else {// 停止滚动
                    // Checks 1500 ms after scrolling stops. Times have second precision: a scroll
                    // stored as 10:00:00 at 10:00:00.900 and checked at 10:00:02.400 gives 2400
                    // ms, so the button returns.
                    new Handler().postDelayed(() -> {
                        try {
                            if(StringUtils.isNull(lastScrollTime)){
                                return;
                            }

                            // The pattern must match the text from getStrCurrentTime, otherwise
                            // parse throws ParseException, which is only printed.
                            SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                            Date nowDate = new Date();
                            Date date = sdf.parse(lastScrollTime);
                            // A scroll restarted during the delay stored a newer time, so this
                            // check does nothing and that scroll's own idle callback decides
                            // later.
                            if(Math.abs(nowDate.getTime() - date.getTime()) <= 1500){

                            }else {
                               if(!animIsStart){
                                   animIsStart = true;
                                   Animation mShowAction = executeTransAnim(0.65f, 0.0f);
                                   menu_image.startAnimation(mShowAction);
                                   mShowAction.setAnimationListener(new Animation.AnimationListener() {
                                       @Override
                                       public void onAnimationStart(Animation animation) {

                                       }

                                       @Override
                                       public void onAnimationEnd(Animation animation) {
                                           // Clearing lastScrollTime lets the next scroll slide
                                           // the button aside again.
                                           animIsStart = false;
                                           lastScrollTime = null;
                                       }

                                       @Override
                                       public void onAnimationRepeat(Animation animation) {

                                       }
                                   });
                               }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    },1500);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });
        // Sets the red point once at initialisation; trainRecordNoPunchHint updates it afterwards.
        train_record_red_point.setVisibility(CheckRedPointUtils.isTrainRecordRedPoint() ? VISIBLE : GONE);
    }

    /**
     * The listener is passed to the menu animation and is told by closeCoverPlate when the menu
     * closes.
     */
    public void setChangeListener(OnMenuStatusChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Null until the first getOrRefreshTrainData call runs initControl.
     */
    public TrainTabMenuActionAnimUtils getAnimUtils(){
        return animUtils;
    }
}
