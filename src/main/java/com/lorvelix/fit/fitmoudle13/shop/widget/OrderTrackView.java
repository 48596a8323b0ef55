/*
 * Builds an order-tracking panel: it inflates a layout holding a commodity summary, the carrier
 * name and tracking number, and a vertical timeline of delivery steps. A host constructs it with a
 * package and an order time, then calls setDataInfo. That call seeds two local timeline entries,
 * sent and ordered, and starts a third-party express query with this view as the listener. The
 * result callback parses the JSON reply and merges the local entries with the carrier traces when
 * the reply reports success, or uses only the local entries otherwise. It then redraws the
 * timeline rows and the connecting line on the UI thread. hideTrackInfoView and
 * setCommodityInfoShow switch sections independently of the query.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.common.ThirdPartyRequestUtil;
import com.lorvelix.fit.fitmoudle13.shop.model.EntpackageData;
import com.lorvelix.fit.fitmoudle13.shop.model.ExpressTrackModel;
import com.lorvelix.fit.fitmoudle13.shop.model.TracesModel;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;

import java.util.ArrayList;
import java.util.Collections;

public class OrderTrackView extends BaseNavView implements ThirdPartyRequestUtil.ThirdPartyRequestListener {

    private LinearLayout commodity_info_layout, commodity_item_info_layout, order_track_info, order_express_info;
    private RelativeLayout track_layout;
    private TextView commodity_total_num, logistics_company, logistics_number, order_state_view;
    private Context mContext;
    /**
     * Package being tracked. Only the three-argument constructor sets it, and setDataInfo,
     * getOrderTrackInfo and setCommodityInfoShow(true) all dereference it.
     */
    private EntpackageData data;
    /**
     * Locally built timeline entries: index 0 is the sent step and index 1 the ordered step,
     * filled by setDataInfo and read by result.
     */
    private ArrayList<TracesModel> deList = new ArrayList<>();
    private String orderTime;

    /**
     * Leaves data and orderTime null, so an instance built this way only supports
     * hideTrackInfoView and setCommodityInfoShow(false).
     */
    public OrderTrackView(Context context) {
        super(context);
        mContext = context;
        addView(onCreateView());
    }

    public OrderTrackView(Context context, EntpackageData mData, String strOrderTime) {
        super(context);
        mContext = context;
        this.data = mData;
        orderTime = strOrderTime;
        addView(onCreateView());
    }

    private View onCreateView() {
        // Inflated with a null parent, so the root tag's layout params are not applied; the
        // constructor then adds the returned view to this one.
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_track_view_layout, null);

        commodity_info_layout = view.findViewById(R.id.track_commodity_info_layout);
        commodity_item_info_layout = view.findViewById(R.id.commodity_item_info_layout);
        order_track_info = view.findViewById(R.id.order_track_info);
        track_layout = view.findViewById(R.id.track_layout);
        commodity_total_num = view.findViewById(R.id.commodity_total_num);
        logistics_company = view.findViewById(R.id.logistics_company);
        logistics_number = view.findViewById(R.id.logistics_number);
        order_state_view = view.findViewById(R.id.order_state_view);
        order_express_info = view.findViewById(R.id.order_express_info);
        return view;
    }

    /**
     * Shows the express section and fills the carrier name and tracking number into format
     * strings. It appends the sent and ordered entries to deList before starting the query,
     * because result reads deList.get(0) and get(1) and would fail on an empty list.
     */
    public void setDataInfo(){
        order_express_info.setVisibility(View.VISIBLE);
        logistics_company.setText(String.format(StringUtils.getStringResources(R.string.model13_177), data.entdeliveryInfo.deliveryName));
        logistics_number.setText(String.format(StringUtils.getStringResources(R.string.model13_178), data.entdeliveryInfo.logisticsNum));

        TracesModel sendmodel = new TracesModel();
        sendmodel.AcceptStation = StringUtils.getStringResources(R.string.model13_180);
        // Both local times go through DateUtils.StringToFormat with the single-digit month pattern
        // before being stored as AcceptTime.
        sendmodel.AcceptTime = DateUtils.StringToFormat(data.sendTime, "yyyy-M-dd HH:mm:ss");
        deList.add(sendmodel);

        TracesModel model = new TracesModel();
        model.AcceptStation = StringUtils.getStringResources(R.string.model13_181);
        model.AcceptTime = DateUtils.StringToFormat(orderTime, "yyyy-M-dd HH:mm:ss");
        deList.add(model);

        getOrderTrackInfo();
    }

    /**
     * Alternative to setDataInfo: it hides the carrier details and shows the order-state view
     * instead, and no query is made.
     */
    public void hideTrackInfoView(){
        order_express_info.setVisibility(View.GONE);
        order_state_view.setVisibility(View.VISIBLE);
    }

    /**
     * The count text uses data.totalNum, and the item rows are added through MineOrderTools into
     * commodity_item_info_layout.
     */
    public void setCommodityInfoShow(boolean isCommodityFlag) {
        commodity_info_layout.setVisibility(isCommodityFlag ? View.VISIBLE : View.GONE);
        if (isCommodityFlag) {
            commodity_total_num.setText(String.format(StringUtils.getStringResources(R.string.model13_179), data.totalNum));
            MineOrderTools.addCommodityInfo(mContext, commodity_item_info_layout, data.lstPackagePro);
        }
    }

    /**
     * Asynchronous: the reply arrives through result, because this view is passed as the listener.
     */
    public void getOrderTrackInfo(){
        ThirdPartyRequestUtil.inquiryExpressInfo(data.entdeliveryInfo.deliveryCode, data.entdeliveryInfo.logisticsNum, this);
    }

    @Override
    public void result(String strResult) {
        ExpressTrackModel model = new Gson().fromJson(strResult, ExpressTrackModel.class);
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success is compared as the string "true". Example with carrier traces [A, B]:
                // inserting ordered and then sent at the front gives [ordered, sent, A, B].
                // Reversing yields [B, A, sent, ordered], so the last carrier trace becomes row 0
                // and gets the highlighted style.
                if ("true".equals(model.Success)) {
                    model.Traces.add(0, deList.get(0));
                    model.Traces.add(0, deList.get(1));
                    Collections.reverse(model.Traces);
                    addTrackInfo(model.Traces);
                } else {
                    addTrackInfo(deList);
                }
                // Draws the gray connector through the row icons after the rows are in place.
                addVerticalView();
            }
        });
    }

    /**
     * Rebuilds the timeline: each trace becomes one inflated row with weight 1, and weightSum
     * equals the list size, so the rows share the height evenly. Row 0 is styled as the current
     * step, with a different icon, 15sp bold dark text and margins of 16/3/15 dip. Every other row
     * uses 12sp grey text and margins of 20/4.5/19 dip.
     */
    private void addTrackInfo(ArrayList<TracesModel> tracesList){
        order_track_info.removeAllViews();
        order_track_info.setWeightSum(tracesList.size());
        for(int index = 0; index < tracesList.size(); index ++){
            View view = View.inflate(mContext, R.layout.order_track_item_layout, null);
            TextView expressAddressView = view.findViewById(R.id.express_address);
            ImageView expressAddressIcon = view.findViewById(R.id.express_address_icon);
            TextView expressTimeView = view.findViewById(R.id.express_time);
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) expressAddressIcon.getLayoutParams();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) expressAddressView.getLayoutParams();
            expressAddressIcon.setImageResource(index == 0 ? R.mipmap.icn_track_circle : R.drawable.order_track_circle);
            iconParams.leftMargin = CompDeviceInfoUtils.convertOfDip(mContext, index == 0 ? 16 : 20);
            iconParams.topMargin = CompDeviceInfoUtils.convertOfDip(mContext, index == 0 ? 3 : 4.5f);
            lp.leftMargin = CompDeviceInfoUtils.convertOfDip(mContext, index == 0 ? 15 : 19);
            lp.rightMargin = CompDeviceInfoUtils.convertOfDip(mContext, 16);
            expressAddressView.setText(tracesList.get(index).AcceptStation);
            // AcceptTime is parsed with the two-digit month pattern into a timestamp, then
            // reformatted with the single-digit month pattern used elsewhere in this view.
            expressTimeView.setText(DateUtils.StringToFormat(DateUtils.date2TimeStamp(tracesList.get(index).AcceptTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-M-dd HH:mm:ss"));
            expressAddressView.setTextSize(index == 0 ? 15 : 12);
            expressAddressView.setTextColor(ContextCompat.getColor(mContext, index == 0 ? R.color.color_1d2023 : R.color.color_9a9b9c));
            expressAddressView.getPaint().setFakeBoldText(index == 0);
            expressAddressView.postInvalidate();
            expressAddressView.requestLayout();
            LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LP.weight = 1;
            order_track_info.addView(view, LP);
        }
    }

    /**
     * Adds a 0.8 dip gray vertical line to track_layout, stretched to the timeline's height by the
     * ALIGN_TOP and ALIGN_BOTTOM rules. The 15.5 dip top margin and 23.6 dip left margin offset it
     * from the timeline's top-left corner.
     */
    private void addVerticalView(){
        View view = new View(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(mContext, 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setBackgroundColor(Color.parseColor("#dddddd"));
        lp.addRule(RelativeLayout.ALIGN_TOP, R.id.order_track_info);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.order_track_info);
        lp.topMargin = CompDeviceInfoUtils.convertOfDip(mContext, 15.5f);
        lp.leftMargin = CompDeviceInfoUtils.convertOfDip(mContext, 23.6f);
        track_layout.addView(view, lp);
    }
}
