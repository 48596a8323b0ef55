/*
 * Shows the details of one camp order and lets the user copy its order number, delete the order or
 * reach customer service. The order comes either whole from the intent or is fetched through
 * MyOrderPresenter by order id and type, with the reply arriving in getDataSuccess. initData then
 * fills in the number, time, state, item rows, payment method and amounts, using MineOrderTools
 * for the text, colours and prices. Deleting asks for confirmation and sends a signed request. On
 * success it posts a DeleteOrderEvent and closes the screen. Every presenter reply first closes
 * the progress dialog.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.event.DeleteOrderEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.DeleteOrderReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;

import org.greenrobot.eventbus.EventBus;

/**
 * 营地订单
 */
public class CampOrderDetailActivity extends BaseActivity {
    /**
     * Intent extra carrying a full EntorderdetInfoData; when it is present, no request is made.
     */
    public static final String KEY_ORDER_DATA = "commodity.data";
    /**
     * Id and type extras used to fetch the order when no full data is passed; both must be
     * non-empty.
     */
    public static final String KEY_ORDER_ID = "order.id";
    public static final String KEY_ORDER_TYPE = "order.type";

    /**
     * The order shown; stays null until loaded, so the delete and copy buttons do nothing before
     * then.
     */
    private EntorderdetInfoData data;
    private CustomToolBar toolBar;
    private TextView order_number;
    private TextView order_time;
    private TextView order_state;
    private TextView commodity_total_num;
    private LinearLayout commodity_item_info_layout;
    private TextView payment_method_value;
    private TextView commodity_amount_value;
    private FrameLayout coupon_info_layout;
    private TextView coupon_value;
    private TextView actual_payment_value;
    String strOrderId;
    String strOrderType;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.camp_order_detail_layout);
        // Views are looked up before the toolbar is styled because toolBar itself is assigned in
        // initView.
        initView();
        dialog = new DialogManager();
        toolBar.setTitle(getString(R.string.model13_009));
        toolBar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolBar.setBackgroundResource(R.color.white);
        this.setSupportActionBar(toolBar);
        this.applyImmersive(true, toolBar);

        if (getIntent() == null) {
            return; // 错误
        }
        data = (EntorderdetInfoData) getIntent().getSerializableExtra(KEY_ORDER_DATA);
        if (data != null) {
            initData();
        } else {
            strOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
            strOrderType = getIntent().getStringExtra(KEY_ORDER_TYPE);
            // If either extra is missing, no request is sent and the page keeps its layout
            // defaults.
            if (!StringUtils.isNull(strOrderId) && !StringUtils.isNull(strOrderType)) {
                dialog.createProgressDialog(this, getString(R.string.common_001));
                RequestModel orderInfoModel = new RequestModel();
                orderInfoModel.orderId = strOrderId;
                orderInfoModel.orderType = strOrderType;
                // The request signature is the MD5 of the user id, the order id and the base sign
                // string, upper-cased; the delete request below builds it the same way.
                orderInfoModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                MyOrderPresenter myOrderPresenter = new MyOrderPresenter(this);
                myOrderPresenter.orderInfo(this, orderInfoModel);
            }
        }
    }

    @Override
    public void fitOnClick(View _v) {
        if (_v.getId() == R.id.contact_customer_service) {
            CustomerServiceHelper.get().openServiceActivityToKF(this);
        } else if (_v.getId() == R.id.delete_order && data != null) {
            // Without a network the user gets a toast and no confirmation dialog.
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
                return;
            }

            String text = StringUtils.getStringResources(R.string.model13_010);
            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialogInterface, int clickId) {
                    switch (clickId) {
                        // -1 is the DialogInterface positive-button id; any other button just
                        // dismisses the choice dialog without a request.
                        case -1:
                            dialog.createProgressDialog(CampOrderDetailActivity.this, StringUtils.getStringResources(R.string.common_001));
                            RequestModel requestModel = new RequestModel();
                            requestModel.orderId = data.entorderbaseInfo.orderId;
                            requestModel.operationType = "1"; // 1:删除订单
                            requestModel.orderType = data.orderType;
                            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + data.entorderbaseInfo.orderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                            MyOrderPresenter myOrderPresenter = new MyOrderPresenter(CampOrderDetailActivity.this);
                            myOrderPresenter.deleteOrder(CampOrderDetailActivity.this, requestModel);
                            break;
                    }
                }
            }, this, "", text, StringUtils.getStringResources(R.string.common_084), StringUtils.getStringResources(R.string.common_085));
        } else if (_v.getId() == R.id.copy_order_num_btn && data != null) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                // Copies the bare order id, not the formatted label shown in order_number.
                cm.setPrimaryClip(ClipData.newPlainText(null, data.entorderbaseInfo.orderId));
                ToastUtils.makeToast(this, getString(R.string.common_086));
            }
        }
        // The base handler still runs for every click after the branches above.
        super.fitOnClick(_v);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Closed before the type check, so the progress dialog goes away for a delete result, an
        // order-info result or any other reply.
        closeDialog();
        if (reformer instanceof DeleteOrderReformer) {
            DeleteOrderReformer deleteOrderReformer = (DeleteOrderReformer) reformer;
            // Only a result of "Y" counts as deleted; otherwise the server message is toasted when
            // there is one, and the page stays open.
            if ("Y".equals(deleteOrderReformer.result)) {
                // data is non-null here because delete is only offered once the order is loaded;
                // the event carries the deleted order id for EventBus listeners.
                EventBus.getDefault().post(new DeleteOrderEvent("1", data.entorderbaseInfo.orderId));
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
            } else if (deleteOrderReformer.entError != null && !StringUtils.isNull(deleteOrderReformer.entError.errorMessage)) {
                ToastUtils.makeToast(this, deleteOrderReformer.entError.errorMessage);
            }
        } else if (reformer instanceof MineOrderInfoReformer) {
            // Replaces data with the fetched order and renders it, the same path used for data
            // passed in the intent.
            data = ((MineOrderInfoReformer) reformer).entorderdetInfo;
            initData();
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        closeDialog();
        super.getDataFail(errMsg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requires data and its entorderbaseInfo to be non-null. For pay type 6, both the goods amount
     * and the actual payment put the coin price in parentheses after the converted price, using
     * the same fcoinPrice for both; other pay types show only the converted price.
     */
    private void initData() {
        order_number.setText(UseStringUtils.getStr(R.string.model13_011, new String[]{data.entorderbaseInfo.orderId}));
        // The order time is reformatted with the pattern yyyy-M-d HH:mm, so the month and day
        // carry no leading zero.
        order_time.setText(String.format(getString(R.string.model13_012), DateUtils.StringToFormat(data.orderTime, "yyyy-M-d HH:mm")));
        order_state.setText(MineOrderTools.orderCodeConvertText(data.entorderbaseInfo.orderState));
        order_state.setTextColor(ContextCompat.getColor(this, MineOrderTools.orderCodeConvertColor(data.entorderbaseInfo.orderState)));
        commodity_total_num.setText(UseStringUtils.getStr(R.string.model13_013, new String[]{data.entorderbaseInfo.totalNum}));
        MineOrderTools.addCommodityInfo(this, commodity_item_info_layout, data.entorderbaseInfo.lstorderInfo, data.entorderbaseInfo.fcoinPrice, data.orderType); // 商品信息
        payment_method_value.setText(MineOrderTools.orderPaymentMethod(data.payType)); // 支付方式
        String commOddAmt;
        if ("6".equals(data.payType)) { // 6:积分支付
            commOddAmt = String.format(MineOrderTools.convertPrice(data.totalPrice) + " (%s)", data.entorderbaseInfo.fcoinPrice + getString(R.string.model13_014));
        } else {
            commOddAmt = MineOrderTools.convertPrice(data.totalPrice);
        }
        commodity_amount_value.setText(commOddAmt); // 商品金额
        // The coupon row is hidden when no coupon amount is set; otherwise it shows the converted
        // amount with a leading minus sign.
        if (StringUtils.isNull(data.couponAmount)) {
            coupon_info_layout.setVisibility(View.GONE);
        } else {
            coupon_info_layout.setVisibility(View.VISIBLE);
            coupon_value.setText(String.format("-%s", MineOrderTools.convertPrice(data.couponAmount))); // 优惠券抵扣
        }
        String actualPayment;
        if ("6".equals(data.payType)) { // 6:积分支付
            actualPayment = String.format(MineOrderTools.convertPrice(data.entorderbaseInfo.realPrice) + " (%s)", data.entorderbaseInfo.fcoinPrice + getString(R.string.model13_014));
        } else {
            actualPayment = MineOrderTools.convertPrice(data.entorderbaseInfo.realPrice);
        }
        actual_payment_value.setText(actualPayment); // 实际支付
    }

    private void initView() {
        toolBar = this.findViewById(R.id.toolbar);
        order_number = this.findViewById(R.id.order_number);
        order_time = this.findViewById(R.id.order_time);
        order_state = this.findViewById(R.id.order_state);
        commodity_total_num = this.findViewById(R.id.commodity_total_num);
        commodity_item_info_layout = this.findViewById(R.id.commodity_item_info_layout);
        payment_method_value = this.findViewById(R.id.payment_method_value);
        commodity_amount_value = this.findViewById(R.id.commodity_amount_value);
        coupon_info_layout = this.findViewById(R.id.coupon_info_layout);
        coupon_value = this.findViewById(R.id.coupon_value);
        actual_payment_value = this.findViewById(R.id.actual_payment_value);
    }

    /**
     * Wraps DialogManager.closeDialog so that a failure while dismissing is logged instead of
     * thrown.
     */
    private void closeDialog() {
        try {
            if (dialog != null) {
                dialog.closeDialog();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
