/*
 * Shows a titled horizontal strip of VIP service banners taken from FindRecommendModel.lstVip. The
 * constructor inflates the layout and fixes the banner size. initView sets the title and divider,
 * then creates the adapter or refreshes its data. The see-more link opens the full service list
 * and passes the current title text along, and tapping a banner opens its linkUrl as a web page.
 */
package com.lorvelix.fit.business.nav.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.activity.FindVipServiceListActivity;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.FindVipServiceModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.BetterRecyclerView;
import com.lorvelix.fit.persenter.model.FindRecommendModel;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class FindVipServiceView extends LinearLayout{

    private TextView itemTitle;
    private BetterRecyclerView recyclerView;
    private FindVipAdapter adapter;
    /**
     * Last banner list shown, used only for the toString comparison that skips unchanged
     * refreshes.
     */
    private ArrayList<FindVipServiceModel> localLstVip;
    /**
     * Banner size in px, fixed once in onCreateView and shared by every bound item.
     */
    private int adWidth,adHeight;
    private View service_split_line;

    public FindVipServiceView(Context context) {
        this(context, null);
    }

    public FindVipServiceView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FindVipServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        onCreateView();
    }

    private void onCreateView(){
        View findTaskLayout = LayoutInflater.from(getContext()).inflate(R.layout.find_vip_service_layout,this,true);
        recyclerView = findTaskLayout.findViewById(R.id.service_recyclerView);
        service_split_line = findTaskLayout.findViewById(R.id.service_split_line);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        itemTitle = findTaskLayout.findViewById(R.id.item_title);
        findTaskLayout.findViewById(R.id.item_see_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FindVipServiceListActivity.class);
                // The title is read at click time, so the list screen gets whatever initView last
                // set, or the layout's own text if initView never ran.
                intent.putExtra("service.title", String.valueOf(itemTitle.getText()));
                getContext().startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) getContext(),0);
            }
        });
        adWidth= BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(),75f);
        // Height is about 53% of width. For example, an 855 px wide banner gets (int)(855*0.5333F)
        // = 455 px.
        adHeight = (int)(adWidth*0.5333F);
    }

    public void initView(FindRecommendModel entVip){
        // The divider is hidden, keeping its space, only when the tag's string form is "0". A
        // missing tag reads as "null" and shows the divider.
        service_split_line.setVisibility("0".equals(String.valueOf(getTag()))?INVISIBLE:VISIBLE);
        // Returns early when the new list prints the same as the shown one, leaving the title and
        // data as they are.
        if(localLstVip!=null && localLstVip.toString().equals(entVip.lstVip.toString())){
            return;
        }
        // An empty server title falls back to a string resource.
        itemTitle.setText(StringUtils.isNull(entVip.vipTitle)?getContext().getString(R.string.model7_184):entVip.vipTitle);
        localLstVip = entVip.lstVip;
        if(adapter==null){
            adapter = new FindVipAdapter(getContext(),entVip.lstVip,R.layout.find_ad_item_layout);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int layoutPosition) {
                    // The tapped position indexes lstVip of the model captured when this listener
                    // was created. An empty string is passed as the third argument.
                    FitJumpImpl.getInstance().jumpWebActivity(getContext(), entVip.lstVip.get(layoutPosition).linkUrl,"");
                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            // Later calls replace the data inside the existing adapter.
            adapter.replaceAll(entVip.lstVip);
        }
    }

    /**
     * Sizes each banner and sets its margins by position. The left margin is 15 dp for the first
     * banner and 8 dp otherwise; the right margin is 15 dp for the last and 0 otherwise. With
     * three banners the gaps are 15, 8, 8, 15 dp, and a single banner gets 15 dp on both sides.
     */
    class FindVipAdapter extends SuperAdapter<FindVipServiceModel> {
        FindVipAdapter(Context context, List<FindVipServiceModel> items, int layoutResId) {
            super(context, items, layoutResId);
        }
        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, FindVipServiceModel itemModel) {
            // The item layout must place ad_img directly inside a FrameLayout, because its params
            // are cast to FrameLayout.LayoutParams.
            ImageView adImg = (ImageView)holder.findViewById(R.id.ad_img);
            ((FrameLayout.LayoutParams)adImg.getLayoutParams()).width = adWidth;
            ((FrameLayout.LayoutParams)adImg.getLayoutParams()).height = adHeight;
            ((FrameLayout.LayoutParams)adImg.getLayoutParams()).leftMargin = CompDeviceInfoUtils.convertOfDip(getContext(),layoutPosition==0?15f:8f);
            ((FrameLayout.LayoutParams)adImg.getLayoutParams()).rightMargin = CompDeviceInfoUtils.convertOfDip(getContext(),layoutPosition==getData().size()-1?15f:0f);
            // Loads the image with corner-radius argument 4 and shows img_default as the
            // placeholder.
            GlideUtils.loadImgByRadius(itemModel.imgUrl,R.mipmap.img_default,4,adImg);
        }
    }
}
