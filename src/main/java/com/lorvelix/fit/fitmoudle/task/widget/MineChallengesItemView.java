/*
 * Shows the list returned by getMyChallengesList in a pull-to-refresh RecyclerView, with loading,
 * empty and no-network states. initControl must run first to look up views, store mContext and pad
 * the placeholder. getMineChallengesData fetches through PresenterImpl unless rows are shown or
 * the network is down. getDataSuccess stores the ChallengesReformer, and setMineData binds its
 * lstMission to a MyChallengesAdapter driven by multiItemViewType. refreshMineData clears the
 * cached list response before fetching, while a pull-to-refresh fetches without clearing it.
 */
package com.lorvelix.fit.fitmoudle.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.adapter.MyChallengesAdapter;
import com.lorvelix.fit.fitmoudle.task.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.supportlib.CommonUtils;

import org.byteam.superadapter.IMulItemViewType;

public class MineChallengesItemView extends BaseNavView implements OnRefreshListener {
    private RecyclerView recycler_view;
    private MyChallengesAdapter adapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private LottieAnimationView loader_icon;
    private ImageView no_data_img;
    private TextView no_data_hint;
    private TextView refresh_btn;
    private RelativeLayout not_network_tip;
    private RelativeLayout no_data_img_layout;
    /**
     * Latest response; it also serves as the first-load marker in showSkeletonView.
     */
    private ChallengesReformer taskReformer;
    private Context mContext;

    public MineChallengesItemView(Context context) {
        super(context);
    }

    public MineChallengesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initControl(Context context) {
        mContext = context;
        recycler_view = this.findViewById(R.id.swipe_target);
        swipeToLoadLayout = this.findViewById(R.id.swipeToLoadLayout);
        no_data_img_layout = this.findViewById(R.id.no_data_img_layout);
        // Pushes the placeholder down by 20.38% of screen height; on a 1920 px tall screen that is
        // (int) 391.296 = 391 px of top padding.
        no_data_img_layout.setPadding(0, (int) ((double) BaseApplication.screenHeight * 0.2038), 0, 0);
        no_data_img = this.findViewById(R.id.no_data_img);
        no_data_hint = this.findViewById(R.id.no_data_hint);
        refresh_btn = this.findViewById(R.id.refresh_btn);
        not_network_tip = this.findViewById(R.id.not_network_tip);
        loader_icon = this.findViewById(R.id.loader_icon);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    public void getMineChallengesData() {
        // Rows already shown stop a new fetch; refreshMineData and onRefresh do not pass through
        // this check.
        if (adapter != null && adapter.getItemCount() > 0) return;
        if (!CompDeviceInfoUtils.checkNetwork()) {
            showNoNetPage();
            return;
        }
        new PresenterImpl(this).getMyChallengesList(mContext);
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        // Tests for a null taskReformer rather than a null adapter, so after an empty first
        // result, which never builds the adapter, later loads still skip the loader.
        if (taskReformer == null) {
            AnimationUtil.showLoadingUI(loader_icon);
        }
    }

    public void refreshMineData() {
        // Clears the cache entry keyed by the my-challenges URL before fetching again; onRefresh
        // skips this step.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetMyChallengesList);
        new PresenterImpl(this).getMyChallengesList(mContext);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Results that are not a ChallengesReformer are ignored, leaving the spinner and loader
        // running.
        if (reformer instanceof ChallengesReformer) {
            if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            AnimationUtil.closeInitLoadingUI(loader_icon);
            taskReformer = (ChallengesReformer) reformer;
            setMineData();
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        AnimationUtil.closeInitLoadingUI(loader_icon);
        // The loading UI is cleared before delegating to the base failure handling.
        super.getDataFail(errMsg);
    }

    public void setMineData() {
        // Null or empty lstMission shows the empty page without a retry button and returns before
        // reaching the adapter, so an existing adapter keeps its old list.
        if (taskReformer.lstMission == null || taskReformer.lstMission.size() == 0) {
            recycler_view.setVisibility(View.GONE);
            no_data_img_layout.setVisibility(View.VISIBLE);
            no_data_img.setImageResource(R.mipmap.icn_challenge_empty);
            no_data_hint.setText(StringUtils.getStringResources(R.string.model1_022));
            refresh_btn.setVisibility(View.GONE);
            return;
        } else {
            recycler_view.setVisibility(View.VISIBLE);
            no_data_img_layout.setVisibility(View.GONE);
        }
        // The adapter is built once with the first list and multiItemViewType; later results swap
        // in the new list with setData and redraw every row.
        if (adapter == null) {
            adapter = new MyChallengesAdapter(mContext, taskReformer.lstMission, multiItemViewType);
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_view.setAdapter(adapter);
        } else {
            adapter.setData(taskReformer.lstMission);
            adapter.notifyDataSetChanged();
        }
    }

    public void showNoNetPage() {
        // Leaves an empty or no-network page that is already shown untouched, which also keeps the
        // tip animation from replaying.
        if (no_data_img_layout.getVisibility() == View.VISIBLE) return;
        no_data_img.setImageResource(R.mipmap.icn_no_network);
        no_data_hint.setText(com.lorvelix.fit.common.utils.StringUtils.getStringResources(R.string.common_005));
        refresh_btn.setVisibility(View.VISIBLE);
        // Retry checks the network again and only toasts if still offline; otherwise it fetches
        // without clearing the cache.
        refresh_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CompDeviceInfoUtils.checkNetwork()) {
                    ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.common_005));
                    return;
                }
                new PresenterImpl(MineChallengesItemView.this).getMyChallengesList(mContext);
            }
        });
        recycler_view.setVisibility(View.GONE);
        no_data_img_layout.setVisibility(View.VISIBLE);

        not_network_tip.setVisibility(View.VISIBLE);
        // After 1000 ms the tip slides up by its height, read when the runnable runs, over 1500
        // ms; a 96 px tip ends at y = -96.
        not_network_tip.postDelayed(new Runnable() {//提示的动画
            public void run() {
                TranslateAnimation startAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -not_network_tip.getMeasuredHeight());
                startAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // A TranslateAnimation without fill-after would return the tip to its
                        // start, so hiding it here keeps it off screen.
                        not_network_tip.setVisibility(View.GONE);
                    }
                });
                startAnimation.setDuration(1500);

                not_network_tip.startAnimation(startAnimation);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        // Unlike refreshMineData, this fetch leaves the cached response in place.
        new PresenterImpl(this).getMyChallengesList(mContext);
    }

    /**
     * Every item uses my_challenges_list_item: getItemViewType returns the position itself as the
     * view type, and getLayoutId ignores the type it is given.
     */
    private IMulItemViewType<ChallengesModel> multiItemViewType = new IMulItemViewType<ChallengesModel>() {

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position, ChallengesModel challengesModel) {
            return position;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.my_challenges_list_item;
        }
    };

}
