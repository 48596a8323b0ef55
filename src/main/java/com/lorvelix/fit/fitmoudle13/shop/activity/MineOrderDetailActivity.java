/*
 * Shows one shop order's details and runs the actions its state allows: cancel, delete, pay, order
 * tracking, after-sale contact and copying the order number. The order arrives either serialized
 * in the launching intent or is fetched by id and type through MyOrderPresenter. Both paths end in
 * initData, which fills every view and then calls bottomViewShow to set up the bottom bar.
 * bottomViewShow writes tags on the buttons ("cancel"/"delete", "pay"/"track"), and fitOnClick
 * reads those tags to choose the action. Paying first checks inventory; only a "Y" result reaches
 * toPay, which calls the Alipay or WeChat handler. WeChat results come back through EventBus
 * string events, so EventBus registration in initLayout must be paired with unregistration in
 * onDestroy.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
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
import com.lorvelix.fit.common.logic.payutil.AlipayHandler;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.DeleteOrderEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntordershopInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntsaleInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.PaySuccessModel;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopMainPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckInventoryReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.DeleteOrderReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单详情
 */
public class MineOrderDetailActivity extends BaseActivity implements OnPayListener,WechatPayHandler.OnGetOrderIdListener {
    /**
     * Intent extra keys. KEY_ORDER_DATA carries a whole serialized order and takes precedence; the
     * id and type keys are read only when it is absent.
     */
    public static final String KEY_ORDER_ID = "order.id";
    public static final String KEY_ORDER_TYPE = "order.type";
    public static final String KEY_ORDER_DATA = "commodity.data";
    CustomToolBar toolBar;
    // 详情头部信息
    TextView order_number, order_time, order_state;
    // 收货人信息及地址信息
    TextView addressee_info, addressee_address;
    // 商品数量，单个商品信息
    TextView commodity_total_num;
    private LinearLayout commodity_item_info_layout;
    // 底部功能UI
    private LinearLayout contact_customer_service;
    // 金额信息
    TextView payment_method_value, commodity_amount_value, transport_price_value, event_discount_value, coupon_value, energy_deduction_value, actual_payment_value;
    private TextView commodity_amount, activity_price;
    private FrameLayout activity_price_layout;
    FrameLayout vip_discount_layout;
    FrameLayout energy_deduction_layout, coupon_layout;
    LinearLayout event_discount_layout;
    TextView vip_discount_value;

    private RTextView delete_or_cancel;
    // 售后按钮，去支付或订单跟踪按钮
    private RTextView sale_service;
    private RRelativeLayout order_pay_or_tracking_layout;
    // 去支付或订单跟踪提示字段
    private TextView pay_or_track_hint;
    private CountdownView to_pay_countdown;

    /**
     * The order being shown. It is set in initLayout from the intent or in getDataSuccess from a
     * MineOrderInfoReformer, and the click, pay and countdown handlers read it without a null
     * check.
     */
    private EntorderdetInfoData data;
    /**
     * "0" for cancel or "1" for delete. It is set on the button click before the confirm dialog,
     * and getDataSuccess reads it later to decide what a DeleteOrderReformer result means.
     */
    private String strOperationType;
    /**
     * strOrderId starts from the intent, is overwritten by onGetOrderId during WeChat payment, and
     * is the id that the WeChat result check signs.
     */
    String strOrderId, strOrderType;
    /**
     * True when activityPrice is non-empty. It switches the amount label and shows the activity
     * price row in initData.
     */
    private boolean isVipCommodity;
    /**
     * Pay dialog grid position as a string. toPay treats "1" as WeChat and "0" as Alipay, with "0"
     * as the default. The value is also passed on to the pay-success page.
     */
    private String strPayType = "0";

    private AlipayHandler alipayHandler;
    private WechatPayHandler wechatPayHandler;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.order_detail_layout);
        dialog = new DialogManager();
        // Needed for onEventMainThread to receive the payment strings; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle(getString(R.string.model13_009));
        toolBar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolBar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolBar);
        applyImmersive(true, toolBar);
        // 初始化view
        initView();
        // Returning here skips the click listeners and pay handlers set up at the end of this
        // method.
        if (getIntent() == null) return;
        data = (EntorderdetInfoData) getIntent().getSerializableExtra(KEY_ORDER_DATA);
        if (data != null) {
            strOrderType = data.orderType;
            // Computed before initData because initData reads it to pick labels and rows.
            isVipCommodity = !StringUtils.isNull(data.activityPrice);
            initData();
        } else {
            strOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
            strOrderType = getIntent().getStringExtra(KEY_ORDER_TYPE);
            // If the id or the type is missing, nothing is loaded and the listener setup below is
            // skipped.
            if (StringUtils.isNull(strOrderId) || StringUtils.isNull(strOrderType)) {
                return;
            }
            dialog.createProgressDialog(this, getString(R.string.common_001));
            RequestModel model = new RequestModel();
            model.orderId = strOrderId;
            model.orderType = strOrderType;
            // keySign is the uppercased MD5 of userId + orderId + the NdkUtils value. The
            // cancel/delete and WeChat result requests use the same pattern; toPay uses the
            // product code in the middle instead.
            model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
            // Asynchronous. The reply comes back to getDataSuccess as a MineOrderInfoReformer,
            // which closes this progress dialog and calls initData.
            new MyOrderPresenter(MineOrderDetailActivity.this).orderInfo(MineOrderDetailActivity.this, model);
        }

        // fitOnClick tells these four views apart by id.
        contact_customer_service.setOnClickListener(new FitAction(this));
        delete_or_cancel.setOnClickListener(new FitAction(this));
        sale_service.setOnClickListener(new FitAction(this));
        order_pay_or_tracking_layout.setOnClickListener(new FitAction(this));

        // WechatPayHandler is given this twice, once as the pay listener and once as the order-id
        // listener, which matches the two interfaces implemented here.
        alipayHandler = new AlipayHandler(this);
        wechatPayHandler = new WechatPayHandler(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null until initLayout reaches its end. The version check runs on every resume.
        if (wechatPayHandler != null) {
            wechatPayHandler.checkWeichatVersion();
        }
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.contact_customer_service) {//联系客服
            CustomerServiceHelper.get().openServiceActivityToKF(this);
        } else if (v.getId() == R.id.delete_or_cancel) {//取消或删除
            // 判断网络是否可用
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
                return;
            }
            // The tag is null in states "2", "3" and "6", where bottomViewShow hides this button.
            if (v.getTag() == null) return;
            // Example: tag "delete" gives operation "1" and the model13_010 text; tag "cancel"
            // gives "0" and model13_046.
            strOperationType = "cancel".equals(String.valueOf(v.getTag())) ? "0" : "1";
            String dialogContent = StringUtils.getStringResources("cancel".equals(String.valueOf(v.getTag())) ? R.string.model13_046 : R.string.model13_010);

            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int which) {
                    // Only the positive button sends the request; the other button only closes the
                    // dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        try {
                            // A failure to show progress is logged, so the request below is still
                            // sent.
                            MineOrderDetailActivity.this.dialog.createProgressDialog(MineOrderDetailActivity.this, StringUtils.getStringResources(R.string.common_001));
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                        RequestModel model = new RequestModel();
                        model.orderId = data.entorderbaseInfo.orderId;
                        model.operationType = strOperationType;
                        model.orderType = strOrderType;
                        model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + data.entorderbaseInfo.orderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                        // The reply is handled in getDataSuccess as a DeleteOrderReformer.
                        new MyOrderPresenter(MineOrderDetailActivity.this).deleteOrder(MineOrderDetailActivity.this, model);
                    }
                }
            }, this, "", dialogContent, StringUtils.getStringResources(R.string.common_084), StringUtils.getStringResources(R.string.common_085));

        } else if (v.getId() == R.id.sale_service) {//售后服务，联系客服
            CustomerServiceHelper.get().openServiceActivityToKF(this);
        } else if (v.getId() == R.id.order_pay_or_tracking_layout) {// 去支付或订单跟踪
            // The tag is "pay" only in state "1". Any other tag, including null, opens tracking.
            if ("pay".equals(String.valueOf(pay_or_track_hint.getTag()))) {
                dialog.showSelPayActionDialog(new DialogManager.OnPayActionListener() {
                    @Override
                    public void onPayAction(int gridPosition, String id, String amount) {
                        // The grid position becomes strPayType, and an inventory check runs before
                        // any payment.
                        payAction(gridPosition);
                    }
                }, this, "", getString(R.string.common_088), data.entorderbaseInfo.realPrice, "", "", findViewById(R.id.root_layout), 98, 0);

            } else {
                // The tracking page gets the order id and time under its own extra keys.
                Intent intent = new Intent(this, MineOrderTrackActivity.class);
                intent.putExtra("ORDER_ID", data.entorderbaseInfo.orderId);
                intent.putExtra("ORDER_TIME", data.orderTime);
                startActivity(intent);
                AnimationUtil.pageJumpAnim(this, 0);
            }

        } else if(v.getId() == R.id.copy_order_num_btn && data != null) {
            // 复制订单编号
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // getSystemService may return null, in which case nothing is copied and no toast
            // appears.
            if (cmb != null) {
                // The clip label is null and the text is the plain order id.
                ClipData mClipData = ClipData.newPlainText(null, data.entorderbaseInfo.orderId);
                cmb.setPrimaryClip(mClipData);
                ToastUtils.makeToast(this, getString(R.string.common_086));
            }
        }
        // The super call runs after every branch, including the branches that return early above.
        super.fitOnClick(v);
    }

    @Override
    public <T> void getDataSuccess(T object) {
        // Every response type first closes the progress dialog.
        closeDialog();
        if (object instanceof DeleteOrderReformer) {
            DeleteOrderReformer reformer = (DeleteOrderReformer) object;
            // strOperationType holds the operation from the last confirmed click.
            if ("0".equals(strOperationType)) {//取消订单
                if ("Y".equals(reformer.result)) {
                    // 能量抵扣可见时清空请求缓存
                    if (null != energy_deduction_layout && null != BaseApplication.requestModelCache && energy_deduction_layout.getVisibility() == View.VISIBLE) {
                        BaseApplication.requestModelCache.clear();
                    }
                    // 删除订单事件
                    EventBus.getDefault().post(new DeleteOrderEvent("0", data.entorderbaseInfo.orderId));
                    // The state is set locally to "5" without refetching, so bottomViewShow
                    // switches to the delete button.
                    data.entorderbaseInfo.orderState = "5";
                    order_state.setText(MineOrderTools.orderCodeConvertText(data.entorderbaseInfo.orderState));
                    order_state.setTextColor(ContextCompat.getColor(this, MineOrderTools.orderCodeConvertColor(data.entorderbaseInfo.orderState)));
                    bottomViewShow();
                } else if (reformer.entError != null && "1".equals(reformer.entError.errorType)) {
                    String strCode = MineOrderTools.errorCodeToString(reformer.entError.errorCode);
                    if (!StringUtils.isNull(strCode)) {
                        ToastUtils.makeToast(this, strCode);
                    }
                }
            } else {// 删除订单  操作类型1 删除  0 取消
                // A successful delete closes the page after posting event type "1".
                if ("Y".equals(reformer.result)) {
                    EventBus.getDefault().post(new DeleteOrderEvent("1", data.entorderbaseInfo.orderId));
                    finish();
                    AnimationUtil.pageJumpAnim(this, 1);
                } else if (reformer.entError != null && !StringUtils.isNull(reformer.entError.errorMessage)) {
                    ToastUtils.makeToast(this, reformer.entError.errorMessage);
                }
            }
        } else if (object instanceof MineOrderInfoReformer) {
            MineOrderInfoReformer reformer = (MineOrderInfoReformer) object;
            // Replaces any earlier order, then recomputes isVipCommodity before initData reads it.
            data = reformer.entorderdetInfo;
            isVipCommodity = !StringUtils.isNull(data.activityPrice);
            initData();
        } else if (object instanceof CheckInventoryReformer) {
            CheckInventoryReformer reformer = (CheckInventoryReformer) object;

            // Only "Y" goes on to payment.
            if ("Y".equals(reformer.result)) {
                toPay();
            } else {
                // When result is not "Y", entError is read only if present.
                if (reformer.entError != null && "MESSAGE_6".equals(reformer.entError.errorCode)) {
                    try {
                        // Whichever button is pressed, the listener posts a cancel event for this
                        // order and closes the page. The dialog has no second button text.
                        Dialog choiceDialog = dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new DeleteOrderEvent("0", data.entorderbaseInfo.orderId));
                                finish();
                                AnimationUtil.pageJumpAnim(MineOrderDetailActivity.this, 1);
                            }
                        }, this, StringUtils.getStringResources(R.string.model13_037), StringUtils.getStringResources(R.string.model13_038), StringUtils.getStringResources(R.string.model13_039), "");
                        if(choiceDialog != null) {
                            // The dialog cannot be dismissed by back or an outside touch, so a
                            // button press, and with it the close, is required.
                            choiceDialog.setCancelable(false);
                            choiceDialog.setCanceledOnTouchOutside(false);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }

                } else {
                    // Any other failed result, including one without entError, shows the generic
                    // model13_040 error.
                    new ErrorDialog(this).showErrorDialog(StringUtils.getStringResources(R.string.model13_040));
                }
            }
        }
    }

    public void payAction(int gridPosition) {
        // Example: grid position 1 becomes "1", which toPay routes to WeChat.
        strPayType = String.valueOf(gridPosition);
        // 判断网络是否可用
        if (!CompDeviceInfoUtils.checkNetwork()) {
            ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
            return;
        }
        // getDataSuccess or getDataFail closes this progress dialog.
        if (dialog != null)
            dialog.createProgressDialog(this, getString(R.string.common_001));
        RequestModel model = new RequestModel();
        model.orderId = data.entorderbaseInfo.orderId;
        // The reply arrives in getDataSuccess as a CheckInventoryReformer.
        new ShopMainPresenter(this).checkInventory(this, model);
    }

    private void toPay() {
        // Only the first item's product code and quantity are sent, so list.get(0) needs at least
        // one line item.
        ArrayList<EntshopcartInfoData> list = convertDataList(data);
        RequestModel model = new RequestModel();
        model.commodityId = list.get(0).proCode;
        model.quantity = list.get(0).buyNum;
        model.callType = "1";
        model.orderId = data.entorderbaseInfo.orderId;
        // The payable amount comes from realPrice through convertPrice02 and is used by both
        // channels.
        String totalPrice = MineOrderTools.convertPrice02(data.entorderbaseInfo.realPrice);
        model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + list.get(0).proCode + NdkUtils.getSignBaseUrl()).toUpperCase();
        // Any strPayType other than "0" or "1" sends no payment request.
        if ("1".equals(strPayType)) {
            model.totalPrice = totalPrice;
            wechatPayHandler.executeCallWechatPay(MineOrderDetailActivity.this, model);
        } else if ("0".equals(strPayType)) {
            // Alipay gets a request built from the amount and the model13_041 text.
            model.aliJson = alipayHandler.getAlipayReqParams(totalPrice, null, getString(R.string.model13_041));
            alipayHandler.executeCallAlipay(MineOrderDetailActivity.this, model);
        }
    }

    @Override
    public void onPaySuccess(int payAction) {
        // This activity's own onEventMainThread also receives "pay.success" and finishes, and
        // finish is called again below.
        EventBus.getDefault().post("pay.success");
        PaySuccessModel payModel = new PaySuccessModel();
        // Copies the order's amounts so the success page can show the breakdown without
        // refetching.
        payModel.allPrice = data.totalPrice;
        payModel.activityPrice = data.activityPrice;
        payModel.actualValue = data.entorderbaseInfo.realPrice;
        payModel.actualDeMoney = data.slaePrice;
        payModel.vipDiscountValue = data.vipDisAmount;
        payModel.couponAmount = data.couponAmount;
        payModel.postage = data.entadressInfo.postage;
        payModel.lstSaleInfo = data.lstSaleInfo;
        Intent intent = new Intent(MineOrderDetailActivity.this, MineOrderPaySuccessActivity.class);
        intent.putExtra("DATA", payModel);
        intent.putExtra("PAY_METHOD", strPayType);
        // PAGE_FROM "1" is this page's marker for the success screen.
        intent.putExtra("PAGE_FROM", "1");
        startActivity(intent);
        finish();
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Override
    public void onPayFail(int stateCode, String resultStatus) {
        // Skips the dialog while the activity is finishing, so none is shown on a closing window.
        if (!isFinishing())
            new ErrorDialog(this).showErrorDialog(getString(R.string.model13_042));
    }

    @Override
    public void onGetOrderId(String orderId) {
        // Example: "A±B" stores "B", and "A±B±C" also stores "B". Only the second segment is kept.
        if (orderId.contains("±")) {
            strOrderId = orderId.split("±")[1];
        } else {
            strOrderId = orderId;
        }
    }

    @Override
    public <T> void getDataFail(T object) {
        // Closes progress before the base class handles the failure.
        closeDialog();
        super.getDataFail(object);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow finishes with the back animation, and the super call still runs.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        order_number = findViewById(R.id.order_number);
        order_time = findViewById(R.id.order_time);
        order_state = findViewById(R.id.order_state);

        addressee_info = findViewById(R.id.addressee_info);
        addressee_address = findViewById(R.id.addressee_address);

        commodity_total_num = findViewById(R.id.commodity_total_num);
        commodity_item_info_layout = findViewById(R.id.commodity_item_info_layout);

        contact_customer_service = findViewById(R.id.contact_customer_service);

        payment_method_value = findViewById(R.id.payment_method_value);
        commodity_amount = findViewById(R.id.commodity_amount);
        commodity_amount_value = findViewById(R.id.commodity_amount_value);
        activity_price_layout = findViewById(R.id.activity_price_layout);
        activity_price = findViewById(R.id.activity_price);
        transport_price_value = findViewById(R.id.transport_price_value);
        event_discount_layout = findViewById(R.id.event_discount_layout);
        event_discount_value = findViewById(R.id.event_discount_value);
        coupon_layout = findViewById(R.id.coupon_layout);
        coupon_value = findViewById(R.id.coupon_value);
        energy_deduction_layout = findViewById(R.id.energy_deduction_layout);
        energy_deduction_value = findViewById(R.id.energy_deduction_value);
        actual_payment_value = findViewById(R.id.actual_payment_value);
        delete_or_cancel = findViewById(R.id.delete_or_cancel);

        sale_service = findViewById(R.id.sale_service);
        order_pay_or_tracking_layout = findViewById(R.id.order_pay_or_tracking_layout);
        pay_or_track_hint = findViewById(R.id.pay_or_track_hint);
        to_pay_countdown = findViewById(R.id.to_pay_countdown);
        vip_discount_layout = findViewById(R.id.vip_discount_layout);
        vip_discount_value = findViewById(R.id.vip_discount_value);
        /* VIP折扣提示 */
        TextView vipDiscount =  this.findViewById(R.id.vip_discount);
        // Uses the cached public info's vipDiscount, or "95" when there is no cache.
        PublicInfoReformer reformer = SharePreferceUtils13.getPublicInfoReformer();
        if (reformer != null) {
            vipDiscount.setText(UseStringUtils.getStr(R.string.model13_047, new String[]{reformer.vipDiscount}));
        } else {
            vipDiscount.setText(UseStringUtils.getStr(R.string.model13_047, new String[]{"95"}));
        }
    }

    private void initData() {
        order_number.setText(UseStringUtils.getStr(R.string.model13_011, new String[]{data.entorderbaseInfo.orderId}));
        // orderTime is reformatted as "yyyy-M-d HH:mm".
        order_time.setText(String.format(getString(R.string.model13_012), DateUtils.StringToFormat(data.orderTime, "yyyy-M-d HH:mm")));
        order_state.setText(MineOrderTools.orderCodeConvertText(data.entorderbaseInfo.orderState));
        order_state.setTextColor(ContextCompat.getColor(this, MineOrderTools.orderCodeConvertColor(data.entorderbaseInfo.orderState)));
        // Names longer than four characters are cut to four plus "...", for example "ABCDEFG"
        // becomes "ABCD...". A name of exactly four characters is kept whole.
        String addresseeName = data.entadressInfo.name.length() > 4 ? data.entadressInfo.name.substring(0, 4) + "..." : data.entadressInfo.name;
        addressee_info.setText(addresseeName + " " + data.entadressInfo.telNumber);
        addressee_address.setText(data.entadressInfo.area + data.entadressInfo.adress);
        commodity_total_num.setText(UseStringUtils.getStr(R.string.model13_013, new String[]{data.entorderbaseInfo.totalNum}));
        MineOrderTools.addCommodityInfo(this, commodity_item_info_layout, data.entorderbaseInfo.lstorderInfo, "", "");
        payment_method_value.setText(MineOrderTools.orderPaymentMethod(data.payType));
        // VIP orders get a different amount label.
        commodity_amount.setText(getString(isVipCommodity ? R.string.fit_001_001 : R.string.model13_138));
        commodity_amount_value.setText(MineOrderTools.convertPrice(data.totalPrice));
        activity_price_layout.setVisibility(isVipCommodity ? View.VISIBLE : View.GONE);
        activity_price.setText(MineOrderTools.convertPrice(data.activityPrice));
        // A missing postage shows as "0.00".
        transport_price_value.setText(MineOrderTools.convertPrice(data.entadressInfo != null && !StringUtils.isNull(data.entadressInfo.postage) ? data.entadressInfo.postage : "0.00"));
        if (data.lstSaleInfo != null && data.lstSaleInfo.size() != 0) {
            event_discount_layout.setVisibility(View.VISIBLE);
            // Existing rows are removed first, so running initData again does not duplicate sale
            // rows.
            event_discount_layout.removeAllViews();
            // weightSum equals the row count and each row has weight 1 and a height of 50dp.
            event_discount_layout.setWeightSum(data.lstSaleInfo.size());
            for (EntsaleInfoData salesData : data.lstSaleInfo) {
                View eventDiscountLayout = View.inflate(this, R.layout.sale_info_item_layout, null);
                TextView event_discount_name = eventDiscountLayout.findViewById(R.id.event_discount_name);
                TextView event_discount_value = eventDiscountLayout.findViewById(R.id.event_discount_value);
                event_discount_name.setText(salesData.actName);
                // Discounts are shown as negative amounts with a "-" prefix.
                event_discount_value.setText("-" + MineOrderTools.convertPrice(salesData.salePrice));
                LinearLayout.LayoutParams eventDiscountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(this, 50));
                eventDiscountParams.weight = 1f;
                event_discount_layout.addView(eventDiscountLayout, eventDiscountParams);
            }
        } else {
            event_discount_layout.setVisibility(View.GONE);
        }

        // The coupon row appears only when couponAmount is non-empty.
        if (StringUtils.isNull(data.couponAmount)) {
            coupon_layout.setVisibility(View.GONE);
        } else {
            coupon_layout.setVisibility(View.VISIBLE);
            coupon_value.setText("-" + MineOrderTools.convertPrice(data.couponAmount));
        }

        // Example: "0" or "-1" hides the row, while "12.5" shows "-" plus the converted 12.5.
        if (StringUtils.isNull(data.slaePrice) || Float.parseFloat(data.slaePrice) <= 0) {
            energy_deduction_layout.setVisibility(View.GONE);
        } else {
            energy_deduction_layout.setVisibility(View.VISIBLE);
            energy_deduction_value.setText("-" + MineOrderTools.convertPrice(data.slaePrice));
        }

        // The VIP discount row appears only when vipDisAmount is non-empty.
        if (!StringUtils.isNull(data.vipDisAmount)) {
            vip_discount_layout.setVisibility(View.VISIBLE);
            vip_discount_value.setText("-" + MineOrderTools.convertPrice(data.vipDisAmount));
        } else {
            vip_discount_layout.setVisibility(View.GONE);
        }

        actual_payment_value.setText(MineOrderTools.convertPrice(data.entorderbaseInfo.realPrice));
        // Runs last so the bottom bar matches the state just shown.
        bottomViewShow();
    }

    private void bottomViewShow() {
        // A state not listed below leaves the bottom views as they already are.
        switch (data.entorderbaseInfo.orderState) {
            case "1": {// 待付款
                // 取消订单按钮
                delete_or_cancel.setVisibility(View.VISIBLE);
                delete_or_cancel.setTag("cancel");
                delete_or_cancel.setText(getString(R.string.model13_048));
                // 售后按钮状态
                sale_service.setVisibility(View.GONE);
                // 去支付或订单跟踪按钮
                order_pay_or_tracking_layout.setVisibility(View.VISIBLE);
                // Yellow background for pay; the track states below use the dark color.
                order_pay_or_tracking_layout.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_ffd208));
                pay_or_track_hint.setTag("pay");
                pay_or_track_hint.setTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
                pay_or_track_hint.setText(getString(R.string.model13_049));
                to_pay_countdown.setVisibility(View.VISIBLE);
                // countTime is measured against elapsedRealtime, so it must be on that clock.
                // Example: countTime 1,000,000 with the current value 940,000 starts a 60,000 ms
                // countdown.
                long currentTime = SystemClock.elapsedRealtime();
                to_pay_countdown.start(data.countTime - currentTime);
                // When the countdown ends, the page repeats the local part of a successful cancel
                // (event, state "5", redraw) without sending a server request.
                to_pay_countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // 删除订单事件
                        EventBus.getDefault().post(new DeleteOrderEvent("0", data.entorderbaseInfo.orderId));
                        data.entorderbaseInfo.orderState = "5";
                        order_state.setText(MineOrderTools.orderCodeConvertText(data.entorderbaseInfo.orderState));
                        order_state.setTextColor(ContextCompat.getColor(MineOrderDetailActivity.this, MineOrderTools.orderCodeConvertColor(data.entorderbaseInfo.orderState)));
                        bottomViewShow();
                    }
                });
                break;
            }
            case "2":
                // 售后按钮状态
                sale_service.setVisibility(View.VISIBLE);
                // 取消订单按钮
                delete_or_cancel.setVisibility(View.GONE);
                // A null tag makes the click handler return at once.
                delete_or_cancel.setTag(null);
                order_pay_or_tracking_layout.setVisibility(View.GONE);
                break;
            case "4":
                // 删除订单按钮
                delete_or_cancel.setVisibility(View.VISIBLE);
                delete_or_cancel.setTag("delete");
                delete_or_cancel.setText(getString(R.string.model13_051));
                // 售后按钮状态
                sale_service.setVisibility("1".equals(data.applySale) ? View.VISIBLE : View.GONE);
                // 去支付或订单跟踪按钮
                order_pay_or_tracking_layout.setVisibility(View.VISIBLE);
                order_pay_or_tracking_layout.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_1d2023));
                pay_or_track_hint.setTag("track");
                pay_or_track_hint.setTextColor(ContextCompat.getColor(this, R.color.white));
                pay_or_track_hint.setText(getString(R.string.model13_050));
                to_pay_countdown.setVisibility(View.GONE);
                break;
            case "5":
                // 删除订单按钮
                delete_or_cancel.setVisibility(View.VISIBLE);
                delete_or_cancel.setTag("delete");
                delete_or_cancel.setText(getString(R.string.model13_051));
                // 售后按钮状态
                sale_service.setVisibility(View.GONE);
                order_pay_or_tracking_layout.setVisibility(View.GONE);
                break;
            // States "3" and "6" share the after-sale and tracking layout.
            case "3":
            case "6":
                // 售后按钮状态
                sale_service.setVisibility(View.VISIBLE);
                // 取消订单按钮
                delete_or_cancel.setVisibility(View.GONE);
                delete_or_cancel.setTag(null);
                order_pay_or_tracking_layout.setVisibility(View.VISIBLE);
                order_pay_or_tracking_layout.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_1d2023));
                pay_or_track_hint.setTag("track");
                pay_or_track_hint.setTextColor(ContextCompat.getColor(this, R.color.white));
                pay_or_track_hint.setText(getString(R.string.model13_050));
                to_pay_countdown.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Copies each order line into cart form, in order, for the payment request.
     */
    private ArrayList<EntshopcartInfoData> convertDataList(EntorderdetInfoData data) {
        ArrayList<EntshopcartInfoData> list = new ArrayList<>();
        for (EntordershopInfoData shopData : data.entorderbaseInfo.lstorderInfo) {
            EntshopcartInfoData d = new EntshopcartInfoData();
            d.proCode = shopData.proCode;
            d.protypeCode = shopData.protypeCode;
            d.colorCode = shopData.colorCode;
            d.sizeCode = shopData.sizeCode;
            d.proName = shopData.proName;
            d.comment = shopData.shopComment;
            d.fitPrice = shopData.fitPrice;
            d.price = shopData.price;
            d.buyNum = shopData.buyNum;
            d.channelAttrId = shopData.channelAttrId;
            list.add(d);
        }
        return list;
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Both strings close the page, including "pay.success" as posted by onPaySuccess.
        if (event.equals("pay.success") || event.equals("give.up.payment")) {
            finish();
        }
        // "onResp" asks the server for the WeChat result on strOrderId, signed like the other
        // requests.
        if ("onResp".equals(event)) {
            // 微信支付回调返回
            if (wechatPayHandler != null) {
                // 检查支付结果
                RequestModel model = new RequestModel();
                model.orderId = strOrderId;
                model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                wechatPayHandler.checkWechatPayResult(this, model);
            }
        } else if ("onPayError".equals(event)) {
            // 微信支付失败，重置支付状态
            if (wechatPayHandler != null)
                wechatPayHandler.resetPayStatus();
        }
    }

    /**
     * Failures while closing are logged rather than thrown, because this runs on every network
     * reply.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the VIP pay popup when it is showing, and returning true consumes the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(dialog != null
                    && dialog.getSelPayActionClick() != null
                    && dialog.getSelPayActionClick().isShowVipPayPopWindow()) {
                dialog.getSelPayActionClick().closeVipPayPopWindow();
                return true;
            }
            // Otherwise the page finishes with the back animation, and the key is still passed to
            // super.
            finish();
            AnimationUtil.pageJumpAnim(MineOrderDetailActivity.this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops EventBus from delivering to a destroyed activity.
        EventBus.getDefault().unregister(MineOrderDetailActivity.this);
        super.onDestroy();
    }
}
