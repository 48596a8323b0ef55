/*
 * Shows the discovery tab: it inflates a list layout, asks the find presenter for discovery data,
 * and renders it in a two-row RecyclerView. Results come back through getDataSuccess and
 * getDataFail. A BannerReformer fills the list, while a PlanReformer, requested when a training
 * item is clicked, opens one of two plan screens. strPlanId carries the clicked id from
 * trainOnClick to that callback. Views are bound in the constructor, so setDataForPage can run
 * only after construction.
 */
package com.lorvelix.fit.business.find.activity;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.adapter.FindFragmentAdapter;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BannerReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;

import java.util.ArrayList;

import org.byteam.superadapter.IMulItemViewType;

public class FindTabView extends BaseNavView implements FindFragmentAdapter.LoopImageClickListener{

    /**
     * Set in trainOnClick and read when the plan response arrives, where it is forwarded as the
     * "plan.id" extra.
     */
    private String strPlanId;
    private Context mContext;
    private DialogInterface dialog;
    private ProgressBar loader_icon;
    private RecyclerView recycler_view;
    private RelativeLayout stage_title_layout;
    private FindFragmentAdapter adapter;
    /**
     * The view type is the row position, so row 0 uses the item01 layout and row 1 uses item02.
     * This works only because the list always holds exactly two items.
     */
    private IMulItemViewType<String> multiItemViewType = new IMulItemViewType<String>() {

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position, String item) {
            return position;
        }

        @Override
        public int getLayoutId(int itemType) {
            switch (itemType){
                case 0:
                    itemType = R.layout.find01_recyclerview_item01;
                    break;
                case 1:
                    itemType = R.layout.find01_recyclerview_item02;
                    break;
            }
            return itemType;
        }
    };

    public FindTabView(Context context, DialogInterface dialog){
        super(context);
        this.mContext = context;
        this.dialog = dialog;
        addView(onCreateView());
    }

    @Override
    public <T> void getDataSuccess(T result) {
        LogUtils.e("课程页面的数据", String.valueOf(result));
        // A PlanReformer answers a click made through trainOnClick; every other result is handled
        // as discovery data for the list.
        if(result instanceof PlanReformer){//判断是否是个人计划课程
            dialog.closeDialog();
            PlanReformer reformer = (PlanReformer)result;
            Intent mIntent;
            // A non-null, non-empty individual array opens the plan list screen. A null or empty
            // array goes straight to the plan info screen.
            if(reformer._individualArray != null && reformer._individualArray.size() != 0){
                mIntent = new Intent(mContext, Find03GenTrainListActivity.class);
            }else{
                mIntent = new Intent(mContext, Find04GenTrainInfoActivity.class);
            }
            mIntent.putExtra("plan.id", strPlanId);
            mContext.startActivity(mIntent);
        }else{//加载课程table页面数据
            loader_icon.setVisibility(View.INVISIBLE);
            BannerReformer reformer = (BannerReformer)result;
            ArrayList<String> countList = new ArrayList<String>();
            //Adapter如果有两个itemTable 必须数组内有两个值
            countList.add("");
            countList.add("");
            // Each discovery response builds a new adapter that replaces the previous one; the
            // empty strings only set the row count.
            adapter = new FindFragmentAdapter(mContext, countList, multiItemViewType, this);
            stage_title_layout.setVisibility(View.INVISIBLE);
            adapter.setListener(this);
            adapter.setReformer(reformer);
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_view.setAdapter(adapter);
        }
    }

    @Override
    public <T> void getDataFail(T result) {
        loader_icon.setVisibility(View.INVISIBLE);
        // The progress dialog is closed here as well, since a failure can come from either the
        // discovery request or the plan request.
        dialog.closeDialog();
    }

    @Override
    public void trainOnClick(String planID) {
        // The dialog opened here is closed in getDataSuccess or getDataFail.
        dialog.createProgressDialog(mContext, "请稍后...");
        strPlanId = planID;

        RequestModel instance = new RequestModel();
        instance.planId = strPlanId;
        instance.flg = "1";
        MiddleManager.getInstance().getFindPresenterImpl(this, null).getPlanInfoWithPlanId(instance, mContext);
    }

    public void setDataForPage(String flag) {
        // The adapter stays null until the first discovery response arrives, so the loader shows
        // only on the first load. Later calls reload without the loader only when flag is "1"; any
        // other flag does nothing.
        if(adapter == null){//还没有数据 则请求并显示loading
            loader_icon.setVisibility(View.VISIBLE);
            FitApplication.isRefresh = true;
            MiddleManager.getInstance().getFindPresenterImpl(this, null).getDiscoveryInfo(mContext);
        }else if("1".equals(flag)){// 1 则重新请求数据 否则不动它
            MiddleManager.getInstance().getFindPresenterImpl(this, null).getDiscoveryInfo(mContext);
        }
    }

    private View onCreateView(){
        // The view is inflated with no parent, and the constructor attaches it with addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_fragment,null);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        loader_icon = (ProgressBar)view.findViewById(R.id.loader_icon);
        stage_title_layout = (RelativeLayout)view.findViewById(R.id.stage_title_layout);
        return view;
    }

}
