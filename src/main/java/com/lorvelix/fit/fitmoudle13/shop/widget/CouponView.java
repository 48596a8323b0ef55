/*
 * Shows a coupon list inside a navigation view, or an empty state when there are no coupons. The
 * constructor inflates the layout and keeps its views. initData then either reveals the empty
 * placeholder or fills the list, creating the adapter on first use and replacing its data
 * afterwards, and may add one hint footer chosen by type.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MineCouponAdapter;

import java.util.ArrayList;

/*
 * 优惠券
 */
public class CouponView extends BaseNavView
{
    private Context mContext;
    private RecyclerView recyclerView;
    private LinearLayout empty_view;
    private MineCouponAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<EntcouponDetData> lstCouponDet;

    public CouponView(Context context) {
        super(context);
        this.mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_coupon, this, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.swipe_target);
        empty_view = (LinearLayout)view.findViewById(R.id.empty_view);
        linearLayoutManager = new LinearLayoutManager(mContext);
        return view;
    }

    /**
     * The list must be non-null; an empty one shows the placeholder and returns before the adapter
     * is touched, so any earlier adapter data stays behind the hidden list.
     */
    public void initData(ArrayList<EntcouponDetData> lstCouponDet, String type, String fromType)
    {
        this.lstCouponDet = lstCouponDet;
        if (lstCouponDet.size() == 0){
            //设置无数据view为显示状态
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
            ImageView imgIcon = findViewById(R.id.empty_icon);
            imgIcon.setImageResource(R.mipmap.icn_coupon_empty);
            TextView txtHint = findViewById(R.id.empty_hint);
            txtHint.setText(getContext().getString(R.string.fit_app_185));
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        empty_view.setVisibility(View.GONE);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (adapter == null) {
            // type and fromType reach the adapter only here; later calls pass just the list to
            // replaceAll.
            adapter = new MineCouponAdapter(mContext, lstCouponDet, R.layout.coupon_item_layout, type, fromType);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.replaceAll(lstCouponDet);
        }
        // Type "0" gets no footer, "1" gets one hint and any other value gets the second; since a
        // footer is added only once, its text follows the type of the first call that adds it.
        if(!"0".equals(type) && !adapter.hasFooterView()){
            View inflate = View.inflate(getContext(), R.layout.coupon_hint_footer_view, null);
            TextView txtHintContent = inflate.findViewById(R.id.coupon_hint_content);
            txtHintContent.setText("1".equals(type) ? getContext().getString(R.string.fit_app_186) : getContext().getString(R.string.fit_app_187));
            adapter.addFooterView(inflate);
        }
    }

    public ArrayList<EntcouponDetData> getLstCouponDet()
    {
        // Returns the stored list itself, or a fresh empty list before initData has run.
        return lstCouponDet ==null? new ArrayList<>():lstCouponDet;
    }
}
