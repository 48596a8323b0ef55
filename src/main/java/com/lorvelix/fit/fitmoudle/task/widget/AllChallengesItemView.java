/*
 * Shows a challenge list in a pull-to-refresh RecyclerView, with loading, empty and no-network
 * states. initControl must run first, because every other method uses the views it looks up and
 * the mContext it stores. getAllChallengesData starts a fetch through PresenterImpl unless rows
 * are already shown or the network is down. Results are handled in getDataSuccess, which stores
 * the ChallengesReformer and calls setAllData to pick the list or the empty page. Pull-to-refresh
 * clears the cached challenge response before fetching again, and the no-network page offers a
 * retry button.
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
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.adapter.TaskRecyclerAdapter;
import com.lorvelix.fit.fitmoudle.task.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.supportlib.CommonUtils;

public class AllChallengesItemView extends BaseNavView implements OnRefreshListener {
    private RecyclerView recycler_view;
    private SwipeToLoadLayout swipeToLoadLayout;
    private LottieAnimationView loader_icon;
    private ImageView no_data_img;
    private TextView no_data_hint;
    private TextView refresh_btn;
    private RelativeLayout not_network_tip;
    private TaskRecyclerAdapter adapter;
    private RelativeLayout no_data_img_layout;
    /**
     * Latest successful response; setAllData reads it, so it must be set before that call.
     */
    private ChallengesReformer taskReformer;
    private Context mContext;

    public AllChallengesItemView(Context context) {
        super(context);
    }

    public AllChallengesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initControl(Context context) {
        mContext = context;
        recycler_view = (RecyclerView) this.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) this.findViewById(R.id.swipeToLoadLayout);
        no_data_img_layout = this.findViewById(R.id.no_data_img_layout);
        no_data_img = this.findViewById(R.id.no_data_img);
        no_data_hint = this.findViewById(R.id.no_data_hint);
        refresh_btn = this.findViewById(R.id.refresh_btn);
        not_network_tip = this.findViewById(R.id.not_network_tip);
        loader_icon = this.findViewById(R.id.loader_icon);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    public void getAllChallengesData() {
        // Once the adapter holds rows, repeated calls do not reload; onRefresh does not go through
        // this check.
        if (adapter != null && adapter.getItemCount() > 0) return;
        if (!CompDeviceInfoUtils.checkNetwork()) {
            showNoNetPage();
            return;
        }
        new PresenterImpl(this).getChallengesList(mContext);
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        // The Lottie loader appears only before the first list is built; later loads keep the
        // existing list on screen.
        if (adapter == null) {
            AnimationUtil.showLoadingUI(loader_icon);
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        if (reformer instanceof ChallengesReformer) {
            AnimationUtil.closeInitLoadingUI(loader_icon);
            // Ends the pull-to-refresh spinner if one is running; a first load leaves it
            // untouched.
            if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            taskReformer = (ChallengesReformer) reformer;
            setAllData();
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        if (swipeToLoadLayout != null && swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        AnimationUtil.closeInitLoadingUI(loader_icon);
        // Spinner and loader are cleared before delegating, so the base class's failure handling
        // runs with no loading UI left on screen.
        super.getDataFail(errMsg);
    }

    public void setAllData() {
        // Null or empty lstMission shows the empty-challenge image and hint with no retry button,
        // and returns before touching the adapter, so an existing adapter keeps its previous
        // reformer.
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
        // The first data builds the adapter and layout manager once; later results hand the new
        // reformer to the same adapter and redraw all rows.
        if (adapter == null) {
            adapter = new TaskRecyclerAdapter(mContext);
            adapter.setReformer(taskReformer);
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_view.setAdapter(adapter);
        } else {
            adapter.setReformer(taskReformer);
            adapter.notifyDataSetChanged();
        }
    }

    public void showNoNetPage() {
        // Does nothing while the placeholder is already visible, so an empty-data page or an
        // earlier no-network page is not redrawn and the tip does not animate again.
        if (no_data_img_layout.getVisibility()==View.VISIBLE)return;
        no_data_img.setImageResource(R.mipmap.icn_no_network);
        no_data_hint.setText(com.lorvelix.fit.common.utils.StringUtils.getStringResources(R.string.common_005));
        refresh_btn.setVisibility(View.VISIBLE);
        // Retry checks the network again and only toasts if still offline; otherwise it fetches,
        // and getDataSuccess hides the placeholder if lstMission has entries.
        refresh_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CompDeviceInfoUtils.checkNetwork()){
                    ToastUtils.makeToast(mContext,StringUtils.getStringResources(R.string.common_005));
                    return;
                }
                new PresenterImpl(AllChallengesItemView.this).getChallengesList(mContext);
            }
        });
        recycler_view.setVisibility(View.GONE);
        no_data_img_layout.setVisibility(View.VISIBLE);

        not_network_tip.setVisibility(View.VISIBLE);
        // After 1000 ms the tip slides up by its own height, read when the runnable runs, over
        // 1500 ms; a tip measured at 120 px ends at y = -120.
        not_network_tip.postDelayed(new Runnable() {//提示的动画
            public void run() {
                TranslateAnimation startAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -not_network_tip.getMeasuredHeight());
                startAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // A TranslateAnimation without fill-after snaps the view back to its
                        // start, so hiding it here keeps the tip off screen.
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
        // Clears the cache entry keyed by the challenge URL before fetching again;
        // getAllChallengesData never clears it.
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.getChallenge);
        new PresenterImpl(this).getChallengesList(mContext);
    }
}
