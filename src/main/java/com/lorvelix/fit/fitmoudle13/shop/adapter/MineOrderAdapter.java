/*
 * Binds each order row in a load-more list: order number, paid price, up to three product
 * thumbnails, quantity text, a state label and an action strip that opens either a payment dialog
 * or an order tracking page. onBind fills the row and wires clicks for the detail page and, for
 * states "4" and "5", a delete confirmation. The pay countdown is started only later, in
 * onViewAttachedToWindow, which finds the item again in the same list by adapter position. Pay and
 * delete choices are not handled here; they go to the OrderActionListener set through
 * setOrderActionListener, and do nothing while it is null.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.CampOrderDetailActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderDetailActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderTrackActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class MineOrderAdapter extends SuperLoadMoreAdapter<EntorderdetInfoData>{
    /**
     * Cast to Activity for every page-jump animation, so the adapter must be built with an
     * Activity context.
     */
    private Context mContext;
    /**
     * One DialogManager shared by all rows for both the pay dialog and the delete confirmation.
     */
    private DialogManager dialog;
    /**
     * Handed to the pay dialog; stays null when the three-argument constructor is used.
     */
    private View rootView;
    /**
     * The list reference passed to the constructor, cast to ArrayList; any other List
     * implementation makes the constructor throw ClassCastException.
     */
    private ArrayList<EntorderdetInfoData> dataList;
    private OrderActionListener orderActionListener;
    /**
     * Attached to each countdown started in onViewAttachedToWindow; null with the three-argument
     * constructor, so no end callback is set then.
     */
    private CountdownView.OnCountdownEndListener endListener;

    /**
     * Leaves rootView and endListener null: the pay dialog receives a null root view and finished
     * countdowns notify no one.
     */
    public MineOrderAdapter(Context context, List<EntorderdetInfoData> dataList, int layoutId) {
        super(context, dataList, layoutId);
        mContext = context;
        dialog = new DialogManager();
        this.dataList = (ArrayList<EntorderdetInfoData>) dataList;
    }

    /**
     * Use this form when expired pay countdowns must be reported through mListener and the pay
     * dialog needs a root view.
     */
    public MineOrderAdapter(Context context, List<EntorderdetInfoData> dataList, int layoutId, CountdownView.OnCountdownEndListener mListener, View rootView){
        super(context, dataList, layoutId);
        mContext = context;
        this.rootView = rootView;
        dialog = new DialogManager();
        this.dataList = (ArrayList<EntorderdetInfoData>) dataList;
        this.endListener = mListener;
    }

    /**
     * Holders are reused, so every view that one state changes is set again for each state; the
     * thumbnail row is always cleared first to drop images from the previous item.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final EntorderdetInfoData data) {
        final EntorderdetInfoData commodityInfo = data;

        ((TextView)holder.findViewById(R.id.mine_order_number)).setText(UseStringUtils.getStr(R.string.model13_011, new String[]{data.entorderbaseInfo.orderId}));
        ((TextView)holder.findViewById(R.id.commodity_real_price)).setText(UseStringUtils.getStr(R.string.model13_095, new String[]{MineOrderTools.convertPrice(commodityInfo.entorderbaseInfo.realPrice)}));
        ((LinearLayout)holder.findViewById(R.id.commodity_img_layout)).removeAllViews();
        // A single product shows its name and specification beside the image; any other count,
        // zero included, hides that text and shows thumbnails only.
        if(commodityInfo.entorderbaseInfo.lstorderInfo.size() == 1) {
            holder.findViewById(R.id.order_name_specification_layout).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.findViewById(R.id.commodity_img_layout)).setWeightSum(1);
            ImageView imgView = new ImageView(mContext);
            imgView.setBackgroundResource(R.drawable.img_square_bg);
            // The padding insets the image so the square background drawable shows around its
            // edge.
            int padding = CompDeviceInfoUtils.convertOfDip(mContext, 0.5f);
            imgView.setPadding(padding, padding, padding, padding);
            GlideUtils.loadImgByDefault(commodityInfo.entorderbaseInfo.lstorderInfo.get(0).proUrl, imgView);
            LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(mContext, 80f), CompDeviceInfoUtils.convertOfDip(mContext, 80f));
            imgLayoutParams.weight = 1;
            ((LinearLayout) holder.findViewById(R.id.commodity_img_layout)).addView(imgView, imgLayoutParams);
            ((TextView) holder.findViewById(R.id.commodity_name)).setText(commodityInfo.entorderbaseInfo.lstorderInfo.get(0).proName);
            // Only orderType "3" appends the quantity, e.g. shopComment "Red" with totalNum 2
            // gives "Red x2".
            String specification = commodityInfo.entorderbaseInfo.lstorderInfo.get(0).shopComment + ("3".equals(commodityInfo.orderType) ? " x" + commodityInfo.entorderbaseInfo.totalNum : "");
            ((TextView) holder.findViewById(R.id.commodity_specification)).setText(specification);
        }else {
            holder.findViewById(R.id.order_name_specification_layout).setVisibility(View.GONE);
            ((LinearLayout) holder.findViewById(R.id.commodity_img_layout)).removeAllViews();
            ((LinearLayout) holder.findViewById(R.id.commodity_img_layout)).setWeightSum(Math.min(commodityInfo.entorderbaseInfo.lstorderInfo.size(), 3));
            for (int i= 0; i < commodityInfo.entorderbaseInfo.lstorderInfo.size(); i++) {
                if (i == 3) break;
                ImageView imgView = new ImageView(mContext);
                imgView.setBackgroundResource(R.drawable.img_square_bg);
                int padding = CompDeviceInfoUtils.convertOfDip(mContext, 0.5f);
                imgView.setPadding(padding, padding, padding, padding);
                GlideUtils.loadImgByDefault(commodityInfo.entorderbaseInfo.lstorderInfo.get(i).proUrl, imgView);
                LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(mContext, 80f), CompDeviceInfoUtils.convertOfDip(mContext, 80f));
                imgLayoutParams.weight = 1;
                // Only thumbnails after the first get a left margin, so the gap appears between
                // images and not before the first.
                if(i != 0) imgLayoutParams.leftMargin = CompDeviceInfoUtils.convertOfDip(mContext, 10f);
                ((LinearLayout) holder.findViewById(R.id.commodity_img_layout)).addView(imgView, imgLayoutParams);
            }
        }

        // Both strings are format patterns filled with totalNum; orderType "3" picks one wording,
        // every other type the other.
        String numText = "3".equals(commodityInfo.orderType) ? mContext.getString(R.string.model13_096) : mContext.getString(R.string.model13_097);
        numText = String.format(numText, commodityInfo.entorderbaseInfo.totalNum);
        ((TextView)holder.findViewById(R.id.commodity_num)).setText(numText);
        // The label is hidden when the state has no text or its colour lookup returns -1;
        // otherwise that value is used as a colour resource id.
        if (StringUtils.isNull(MineOrderTools.orderCodeConvertText(data.entorderbaseInfo.orderState)) || MineOrderTools.orderCodeConvertColor(data.entorderbaseInfo.orderState) == -1){
            holder.findViewById(R.id.commodity_state).setVisibility(View.GONE);
        }else {
            holder.findViewById(R.id.commodity_state).setVisibility(View.VISIBLE);
            ((TextView) holder.findViewById(R.id.commodity_state)).setText(MineOrderTools.orderCodeConvertText(data.entorderbaseInfo.orderState));
            ((TextView) holder.findViewById(R.id.commodity_state)).setTextColor(ContextCompat.getColor(mContext, MineOrderTools.orderCodeConvertColor(data.entorderbaseInfo.orderState)));
        }

        RRelativeLayout otherStateLayout = (RRelativeLayout) holder.findViewById(R.id.commodity_other_state);
        // Only states "1", "3" and "6" show the action strip: "1" is the pay action, "3" and "6"
        // the tracking action.
        if ("1".equals(data.entorderbaseInfo.orderState)|| "3".equals(data.entorderbaseInfo.orderState)|| "6".equals(data.entorderbaseInfo.orderState)) {
            otherStateLayout.setVisibility(View.VISIBLE);
            if ("1".equals(data.entorderbaseInfo.orderState)) {
                otherStateLayout.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_ffd208));
                ((TextView)holder.findViewById(R.id.pay_or_track_hint)).setText(mContext.getString(R.string.model13_049));
                ((TextView)holder.findViewById(R.id.pay_or_track_hint)).setTextColor(ContextCompat.getColor(mContext, R.color.color_1d2023));
                // The countdown is only tagged with the order id here; it is shown and started in
                // onViewAttachedToWindow.
                holder.findViewById(R.id.to_pay_countdown).setTag(data.entorderbaseInfo.orderId);
            } else {
                otherStateLayout.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_1d2023));
                ((TextView)holder.findViewById(R.id.pay_or_track_hint)).setText(mContext.getString(R.string.model13_050));
                ((TextView)holder.findViewById(R.id.pay_or_track_hint)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                // Hidden explicitly because a reused holder may still show the countdown from a
                // pay-state item.
                holder.findViewById(R.id.to_pay_countdown).setVisibility(View.GONE);
            }
        } else {
            otherStateLayout.setVisibility(View.GONE);
        }

        // Attached on every bind, even when the strip is hidden; the branch is chosen from the
        // order state at click time.
        otherStateLayout.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View view) {
                if ("1".equals(data.entorderbaseInfo.orderState)){
                    // The selected pay type is forwarded with the whole item; coupon id and price
                    // from the dialog are not passed on.
                    dialog.showSelPayActionDialog(new DialogManager.OnPayActionListener() {
                        @Override
                        public void onPayAction(int payType, String couponId, String couponPrice) {
                            if (orderActionListener != null){
                                orderActionListener.payAction(payType, data);
                            }
                        }
                    },getContext(),"",mContext.getString(R.string.common_088), data.entorderbaseInfo.realPrice, "", "", rootView, 98,0);
                }else {
                    // Tracking receives the order id and order time as extras.
                    final Intent intent = new Intent(mContext, MineOrderTrackActivity.class);
                    intent.putExtra("ORDER_ID", data.entorderbaseInfo.orderId);
                    intent.putExtra("ORDER_TIME", data.orderTime);
                    mContext.startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity)mContext, 0);
                }
                super.onClick(view);
            }
        });

        holder.findViewById(R.id.commodity_info_layout).setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View view) {
                final Intent intent;
                // orderType "3" opens MineOrderDetailActivity and every other type
                // CampOrderDetailActivity; both get the whole item as a Serializable under
                // "commodity.data".
                if ("3".equals(data.orderType)){
                    intent = new Intent(mContext, MineOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("commodity.data", commodityInfo);
                    intent.putExtras(bundle);
                }else {
                    intent = new Intent(mContext, CampOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("commodity.data", commodityInfo);
                    intent.putExtras(bundle);
                }
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity)mContext, 0);
                super.onClick(view);
            }
        });

        // Only states "4" and "5" can be deleted; for any other state the icon is hidden, so a
        // listener left from an earlier bind cannot be reached.
        if ("4".equals(data.entorderbaseInfo.orderState) || "5".equals(data.entorderbaseInfo.orderState)) {
            holder.findViewById(R.id.order_delete_icon).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.order_delete_icon).setOnClickListener(new FitAction(null) {
                @Override
                public void onClick(View view) {
                    dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialogInterface, int paramInt) {
                            // Only the positive button deletes; cancelling or dismissing does
                            // nothing.
                            if (paramInt == DialogInterface.BUTTON_POSITIVE){
                                if (orderActionListener != null) orderActionListener.deleteOrder(data.entorderbaseInfo.orderId, data.orderType);
                            }
                        }
                    }, mContext, "", mContext.getString(R.string.model13_010),
                            mContext.getString(R.string.common_084), mContext.getString(R.string.common_085));
                    super.onClick(view);
                }
            });
        }else holder.findViewById(R.id.order_delete_icon).setVisibility(View.GONE);
    }

    /**
     * Re-applies the action strip when a row is shown and starts the pay countdown, which onBind
     * does not do.
     */
    @Override
    public void onViewAttachedToWindow(SuperViewHolder holder) {
        try {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1); dataList.get then throws
            // and the catch below logs it.
            int layoutPosition = holder.getAdapterPosition();
            // Both this return and the expired-order return leave the method before the super call
            // at the end.
            if (layoutPosition >= dataList.size()) return;
            EntorderdetInfoData data = dataList.get(layoutPosition);
            if ("1".equals(data.entorderbaseInfo.orderState)|| "3".equals(data.entorderbaseInfo.orderState)|| "6".equals(data.entorderbaseInfo.orderState)){
                holder.findViewById(R.id.commodity_other_state).setVisibility(View.VISIBLE);
                if ("1".equals(data.entorderbaseInfo.orderState)){
                    long localTime = SystemClock.elapsedRealtime();
                    // countTime is compared with elapsedRealtime, so it is a deadline on that
                    // clock: countTime 500000 at a clock of 440000 starts a 60000 ms countdown. A
                    // negative remainder hides the strip; exactly zero still starts at 0.
                    if (data.countTime - localTime < 0){
                        holder.findViewById(R.id.commodity_other_state).setVisibility(View.GONE);
                        return;
                    }else {
                        // The background is set from a drawable here, whereas onBind sets a normal
                        // colour through the RRelativeLayout helper.
                        holder.findViewById(R.id.commodity_other_state).setBackgroundResource(R.drawable.commodity_pay_bg);
                        ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setText(mContext.getString(R.string.model13_049));
                        ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setTextColor(ContextCompat.getColor(mContext, R.color.color_1d2023));
                        holder.findViewById(R.id.to_pay_countdown).setVisibility(View.VISIBLE);
                        holder.findViewById(R.id.to_pay_countdown).setTag(data.entorderbaseInfo.orderId);
                        ((CountdownView) holder.findViewById(R.id.to_pay_countdown)).start(data.countTime - localTime);
                        // The end listener is attached after start, and only when the
                        // five-argument constructor supplied one.
                        if (endListener != null)((CountdownView) holder.findViewById(R.id.to_pay_countdown)).setOnCountdownEndListener(endListener);
                    }
                } else {
                    // States "3" and "6" show the tracking hint with no countdown.
                    holder.findViewById(R.id.commodity_other_state).setBackgroundResource(R.drawable.order_track_bg);
                    ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setText(mContext.getString(R.string.model13_050));
                    ((TextView) holder.findViewById(R.id.pay_or_track_hint)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.findViewById(R.id.to_pay_countdown).setVisibility(View.GONE);
                }
            }else holder.findViewById(R.id.commodity_other_state).setVisibility(View.GONE);
        }catch (Exception e){
            // Any failure is only logged; the row keeps whatever onBind set.
            LogUtils.e(e);
        }
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Only delegates; running countdowns are not stopped when a row leaves the window.
     */
    @Override
    public void onViewDetachedFromWindow(SuperViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Despite the parameter name, this listener receives both delete and pay callbacks; passing
     * null turns both off.
     */
    public void setOrderActionListener(OrderActionListener deleteOrderListener){
        this.orderActionListener = deleteOrderListener;
    }

    /**
     * Implemented by the owner of the list, which performs the actual delete or payment request.
     */
    public interface OrderActionListener{
        /**
         * Called only after the user confirms, with the order id and type of the tapped row.
         */
        void deleteOrder(String orderId, String orderType);
        void payAction(int payType, EntorderdetInfoData data);
    }
}
