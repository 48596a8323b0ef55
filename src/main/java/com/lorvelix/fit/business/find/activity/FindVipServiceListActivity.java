/*
 * Lists VIP services fetched through the presenter, with a horizontal strip of coaches added as
 * the list's header. initLayout binds views, takes the toolbar title from the intent and calls
 * onRefreshTryAgain to send the request. On success the response is stored in vipServiceReformer,
 * which both the service adapter and the coach header read, so the header can only be built after
 * that field is set. Tapping a service opens its link in a web page, tapping a coach opens its
 * details, and the more button opens the full coach list. On failure the no-network layout appears
 * unless a list is already shown.
 */
package com.lorvelix.fit.business.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.adapter.FindVipServiceListAdapter;
import com.lorvelix.fit.common.model.CoachItemModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.BetterRecyclerView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.FeedRootRecyclerView;
import com.lorvelix.fit.fitmoudle7.customize.activity.CoachDetailsActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.CoachListActivity;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.VipServiceReformer;
import com.lorvelix.fit.persenter.AppPresenterImpl;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class FindVipServiceListActivity extends BaseActivity{

    /**
     * Intent extra key that callers use to pass the toolbar title.
     */
    public static final String SERVICE_TITLE = "service.title";

    CustomToolBar toolbar;
    FeedRootRecyclerView recycler_View;
    LottieAnimationView loader_icon;

    /**
     * Replaced on each successful response. The click listeners and CoachListAdapter read this
     * field when they are invoked, not when they are created.
     */
    private VipServiceReformer vipServiceReformer;
    private FindVipServiceListAdapter adapter;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.find_vip_service_list_layout);
        ButterKnife.bind(this);
        dialog = new DialogManager();
        String title = getIntent().getStringExtra(SERVICE_TITLE);
        // Falls back to the string resource when StringUtils.isNull reports the extra as null.
        toolbar.setTitle(StringUtils.isNull(title) ? getString(R.string.model7_184) : title);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setToolbarBg(R.color.white);
        toolbar.setToolbarTitleColor(R.color.color_1d2023);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        recycler_View.setLayoutManager(new LinearLayoutManager(FindVipServiceListActivity.this));
        // Sends the first request along the same path the retry action uses.
        onRefreshTryAgain();
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // Closed before the type check, so the loader goes away for any payload, including one
        // that has no services.
        AnimationUtil.closeInitLoadingUI(loader_icon);
        if(data instanceof VipServiceReformer){
            vipServiceReformer = (VipServiceReformer) data;
            // Without services no adapter is built, and any list already on screen stays as it is.
            if(vipServiceReformer.lstGoldService == null){
                return;
            }
            hideNoNetworkLayout();
            adapter = new FindVipServiceListAdapter(FindVipServiceListActivity.this, vipServiceReformer.lstGoldService, R.layout.find_vip_service_list_item_layout);
            // Must follow the assignment above, because addCoachHeaderView reads
            // vipServiceReformer.coachList.
            adapter.addHeaderView(addCoachHeaderView());
            adapter.setOnItemClickListener((itemView, viewType, position) -> {
                // The header takes adapter position 0. With the header present, a tap at position
                // 3 maps to lstGoldService index 2; without it the position is used as given.
                int jumpIndex = adapter.hasHeaderView() ? position-1 : position;
                FitJumpImpl.getInstance().jumpWebActivity(FindVipServiceListActivity.this, vipServiceReformer.lstGoldService.get(jumpIndex).linkUrl, "");
            });
            recycler_View.setAdapter(adapter);
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        AnimationUtil.closeInitLoadingUI(loader_icon);
        // An existing list stays visible instead of being replaced by the no-network layout.
        if(recycler_View != null && recycler_View.getAdapter() == null){
            addNoNetworkLayout();
        }
    }

    /**
     * 添加教练列表
     */
    private View addCoachHeaderView() {
        // Inflated without a parent; addHeaderView later attaches it to the service list.
        View coachView = LayoutInflater.from(FindVipServiceListActivity.this).inflate(R.layout.coach_list_layout, null);
        BetterRecyclerView recyclerView = (BetterRecyclerView) coachView.findViewById(R.id.coach_list);
        LinearLayoutManager manager = new LinearLayoutManager(FindVipServiceListActivity.this);
        // Horizontal, so coaches scroll sideways inside the vertical service list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        CoachListAdapter adapter = new CoachListAdapter(FindVipServiceListActivity.this, vipServiceReformer.coachList, R.layout.coach_list_item_layout);
        adapter.setOnItemClickListener((itemView, viewType, position) -> {
            Intent intent = new Intent(FindVipServiceListActivity.this,CoachDetailsActivity.class);
            // Indexes the coachList of the response that is current at tap time, using the coach
            // adapter's position.
            intent.putExtra("str.jump.coach.id", vipServiceReformer.coachList.get(position).coachId);
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        });
        recyclerView.setAdapter(adapter);
        final View empty = coachView.findViewById(R.id.coach_more_btn);
        // The more button opens CoachListActivity with no extras.
        empty.setOnClickListener(v -> {
            Intent intent = new Intent(FindVipServiceListActivity.this, CoachListActivity.class);
            startActivity(intent);
            AnimationUtil.pageJumpAnim(FindVipServiceListActivity.this, 0);
        });
        return coachView;
    }

    @Override
    public void onRefreshTryAgain() {
        RequestModel model = new RequestModel();
        model.dataType = "2";
        new AppPresenterImpl(FindVipServiceListActivity.this).getVipService(this, model);
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        // The loader is shown only while no adapter has been built, so a later refresh keeps the
        // current list on screen.
        if(adapter == null){
            AnimationUtil.showLoadingUI(loader_icon);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                FindVipServiceListActivity.this.finish();
                AnimationUtil.pageJumpAnim(FindVipServiceListActivity.this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(FindVipServiceListActivity.this, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Binds each coach's image and name and sets the item's horizontal spacing according to its
     * position.
     */
    private class CoachListAdapter extends SuperAdapter<CoachItemModel> {

        public CoachListAdapter(Context context, List<CoachItemModel> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CoachItemModel itemModel) {
            GlideUtils.loadImgByDefault(itemModel.img, R.mipmap.img_default,
                    (ImageView) holder.findViewById(R.id.coach_img));
            ((TextView)holder.findViewById(R.id.coach_name)).setText(itemModel.name);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // With three coaches the left margins are 15, 25 and 25 dp and the right margins are
            // 0, 0 and 15 dp; a single coach gets 15 dp on both sides.
            params.leftMargin = CompDeviceInfoUtils.convertOfDip(getContext(), layoutPosition == 0 ? 15.0F : 25.0F);
            // Both margins are set on every bind, including the 0 case, because a recycled holder
            // keeps the values from its previous position.
            params.rightMargin = layoutPosition == vipServiceReformer.coachList.size()-1 ? CompDeviceInfoUtils.convertOfDip(getContext(), 15.0F) : 0;
        }
    }
}
