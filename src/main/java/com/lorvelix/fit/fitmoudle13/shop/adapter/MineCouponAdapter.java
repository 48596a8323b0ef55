/*
 * Binds coupons into cards whose size scales with the measured card width. strType picks the
 * coupon state shown: "0" gets a usable button and "2" hides it. fromType "0" means browsing; any
 * other value means picking, where the row shows a check circle and a tap posts the coupon on the
 * EventBus and closes the screen. viewWidth is measured once from a bound row and reused for the
 * card height and the price block size.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;

public class MineCouponAdapter extends SuperAdapter<EntcouponDetData> {

    private String strType;//优惠卷类型
    private String fromType;//优惠卷来源
    /**
     * Card width in pixels shared by all rows; 0 means not yet measured.
     */
    private int viewWidth = 0;

    public MineCouponAdapter(Context context, List items, int layoutResId, String strType, String fromType) {
        super(context, items, layoutResId);
        this.strType = strType;
        this.fromType = fromType;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int layoutPosition, final EntcouponDetData data) {
        // The width is only known after layout, so early binds defer their work to a posted
        // runnable. Each bind made before the measurement lands posts its own runnable.
        if (viewWidth == 0){
            holder.findViewById(R.id.coupon_item_view).post(new Runnable() {
                @Override
                public void run() {
                    viewWidth = holder.findViewById(R.id.coupon_item_view).getWidth();
                    initView(holder, data, layoutPosition);
                }
            });
        }else {
            initView(holder, data, layoutPosition);
        }
    }

    private void initView(SuperViewHolder holder, final EntcouponDetData data, int layoutPosition) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.findViewById(R.id.coupon_item_view).getLayoutParams();
        // Only the last row of a strType "0" list gets a 10 dp bottom margin; every other row is
        // reset to 0 for recycled views.
        lp.bottomMargin = "0".equals(strType) && (layoutPosition == getItemCount()-1) ? CompDeviceInfoUtils.convertOfDip(getContext(),10) : 0;
        // Height is about a third of the width, e.g. a 1000 px width gives (int)335.4 = 335 px.
        lp.height = (int) (viewWidth * 0.3354);

        RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams) holder.findViewById(R.id.price_limit_layout).getLayoutParams();
        // The price block is a square with the same side as the card height.
        priceParams.height = priceParams.width = (int) (viewWidth * 0.3354);

        if ("0".equals(strType)){
            // For strType "0" the background depends only on whether a minimum spend is set.
            holder.findViewById(R.id.coupon_item_view).setBackgroundResource(StringUtils.isNull(data.fullAmount) ? R.mipmap.coupon_bg2 : R.mipmap.coupon_bg1);
        }else {
            holder.findViewById(R.id.coupon_item_view).setBackgroundResource(R.mipmap.coupon_bg3);
        }

        ((TextView) holder.findViewById(R.id.coupon_price)).setText(MineOrderTools.convertPrice(data.couponAmount));
        // Without fullAmount a fixed text is used; otherwise fullAmount is filled into the
        // model13_094 pattern.
        String useFullAmount = StringUtils.isNull(data.fullAmount) ? getContext().getString(R.string.model13_093) : UseStringUtils.getStr(R.string.model13_094, new String[] {data.fullAmount});
        ((TextView) holder.findViewById(R.id.coupon_use_full_amount)).setText(useFullAmount);
        ((TextView) holder.findViewById(R.id.coupon_title)).setText(data.couponTitle);
        ((TextView) holder.findViewById(R.id.coupon_suit_category)).setText(data.limitComment);
        // couponEndTime is reformatted into a short year, month, day and hour:minute form before
        // it is placed in the fit_021 text.
        String time = DateUtils.StringToFormat(data.couponEndTime,"yy年M月d日 H:mm");
        ((TextView) holder.findViewById(R.id.coupon_use_time)).setText(String.format(getContext().getString(R.string.fit_021), time));

        if ("0".equals(fromType)){
            if ("2".equals(strType)){
                holder.findViewById(R.id.select_btn).setVisibility(View.GONE);
            }else {
                holder.findViewById(R.id.select_btn).setBackgroundResource("0".equals(strType) ? R.drawable.to_use_coupon_bg : R.drawable.used_coupon_bg);
                ((TextView) holder.findViewById(R.id.select_btn)).setText("0".equals(strType) ? getContext().getString(R.string.model13_091) : getContext().getString(R.string.model13_092));
                ((TextView) holder.findViewById(R.id.select_btn)).setTextColor(ContextCompat.getColor(getContext(), "0".equals(strType) ? R.color.color_ff6a49 : R.color.color_c8c8c8));
                // Only strType "0" gets a click handler; for other types the styled button just
                // shows its label.
                if ("0".equals(strType)){
                    holder.findViewById(R.id.select_btn).setOnClickListener(new FitAction(null) {
                        @Override
                        public void onClick(View v) {
                            MineOrderTools.checkCouponJump(getContext(), data);
                            super.onClick(v);
                        }
                    });
                }
            }
        }else {
            // In picking mode the button becomes a 20 dp circle whose background shows whether
            // this coupon is selected.
            RelativeLayout.LayoutParams selectParams = (RelativeLayout.LayoutParams) holder.findViewById(R.id.select_btn).getLayoutParams();
            selectParams.width =  selectParams.height = CompDeviceInfoUtils.convertOfDip(getContext(),20);
            holder.findViewById(R.id.select_btn).setBackgroundResource(data.isSelected ? R.mipmap.comm_btn_selected : R.drawable.circle_gray);

            holder.findViewById(R.id.coupon_item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the coupon data object itself as the event, then closes the screen;
                    // both casts need getContext() to be an Activity.
                    EventBus.getDefault().post(data);
                    ((Activity)getContext()).finish();
                    AnimationUtil.pageJumpAnim((Activity)getContext(),1);
                }
            });
        }
    }
}
