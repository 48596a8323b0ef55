/*
 * Runs a checkout screen for the goods passed in the intent: it shows the items, the delivery
 * address and a price breakdown, then creates the order and starts Alipay or WeChat payment.
 * initLayout reads the extras and cached public info, and addCommodityInfo builds the rows and the
 * first totals. Later clicks and EventBus events (address picked, coupon picked or dropped, WeChat
 * callbacks) each call recalculationPrice and then apply the VIP rate to get actualValue. Settling
 * runs toSettlement, then presenter.generateOrder, then getDataSuccess, then payAction's inventory
 * check, then getDataSuccess again, then toPay, and finally onPaySuccess or onPayFail.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.logic.payutil.AlipayHandler;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.BigDecimalUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.SelectAddressEvent;
import com.lorvelix.fit.fitmoudle13.shop.event.UseCouponEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.AccountData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntsaleInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.PaySuccessModel;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopMainPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AccountshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckCouponReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckInventoryReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GenerateOrderReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单支付页
 */

public class MineOrderPaymentActivity extends BaseActivity implements OnPayListener, WechatPayHandler.OnGetOrderIdListener {

    private LinearLayout payment_commodity_info;
    /**
     * Items from the KEY_DATA extra. Every row and total is built from the whole list, but toPay
     * reads only element 0 for the commodity id, quantity and signature.
     */
    public ArrayList<EntshopcartInfoData> dataList;

    private ScrollView scrollView;
    private MyOrderPresenter presenter;
    /**
     * Holds the coupon list taken from the KEY_COUPON_DATA extra. The coupon events flip each
     * entry's isSelected flag, and the list is sent as JSON to the coupon page, so that page sees
     * the current choice.
     */
    private CheckCouponReformer checkCouponReformer;
    /**
     * Cached public info: address, postage, sale activities and the user's energy. initLayout
     * replaces a missing cache with an empty instance, so later code can read its fields without
     * checking the reformer itself.
     */
    private PublicInfoReformer infoReformer;
    private RelativeLayout energy_deduction_select_layout;
    private ImageView deduction_isSelect_icon;    //能量抵扣是否选中
    private LinearLayout energy_deduction_layout;
    private TextView energy_deduction_hint;
    private TextView mine_energy_value;
    /**
     * Code of the chosen address. Null or empty means no address, which makes the address click
     * open the add page instead of the picker. It is sent as adressCode when settling.
     */
    private String addressCode;

    private TextView no_address_hint;
    private LinearLayout user_delivery_address_layout;
    private TextView user_contact;       //联系人
    private RTextView default_address_icon;
    private TextView user_address;        //具体地址
    private RelativeLayout user_contact_address_layout;

    private TextView payment_price_value;      //商品合计
    private TextView transport_price_value;    //商品运费
    private LinearLayout event_discount_layout;

    private TextView actual_payment_value;    //实付
    private TextView to_settlement_view;    //结算按钮

    /**
     * The first non-empty saleScale found among the items. It converts the user's own energy to
     * money when they have less energy than the items allow to be spent.
     */
    private String deScale;

    /**
     * Sum of saleMax × buyNum over all items, e.g. saleMax "10" and buyNum "2" give 20. Zero hides
     * the whole energy section.
     */
    private int deEnergyValue = 0;              //能量抵扣所消耗的能量
    /**
     * Money that deEnergyValue is worth: per item saleMax × saleScale × buyNum, formatted and then
     * summed. For example 10 × 0.1 × 2 gives 2.0.
     */
    private double deMoney = 0;                 //能量抵扣的金额
    /**
     * Set only by energyDeductionShow. It is 0 while deduction is unselected and is subtracted in
     * recalculationPrice.
     */
    private double actualDeMoney = 0;           //实际能量抵扣金额
    /**
     * Energy that will really be spent. It is sent as saleenergyValue only when the deduction tag
     * is set.
     */
    private int actualDeEnergy = 0;             //实际能量抵扣所消耗的能量

    /**
     * Sum of fitPrice × buyNum before any discount or postage. It is sent as totalPrice and is
     * also the value checked against each full-reduction threshold.
     */
    private double allPrice = 0;    //总金额
    /**
     * Final payable amount. It is shown in the pay dialog, sent as realPrice and formatted as the
     * price passed to the payment handlers.
     */
    private double actualValue = 0; //实付

    private RelativeLayout energy_deduction_view;   //能量抵扣布局 
    private TextView energy_deduction_price_value; //能量抵扣抵扣的钱

    private RelativeLayout vip_discount_layout;
    private TextView vip_discount_value;
    /**
     * Multiplier taken from the cached VIP percentage in initView, e.g. "95" gives 0.95.
     */
    private double vipDiscount;

    /**
     * Amount the VIP rate took off. It stays null until a VIP calculation runs, and toSettlement
     * then sends "".
     */
    private String vipDiscountValue;    //vip折扣金额
    /**
     * Result of recalculationPrice, kept before the VIP rate is applied to it.
     */
    private double noVipDisValue;   //非vip时的各种折扣时候需要用的值

    private RelativeLayout coupon_view;    //我的优惠券
    private RelativeLayout coupon_show_view; //优惠券抵扣金额布局
    private TextView coupon_deduction_price_value; //优惠券抵扣的钱
    private TextView coupon_use_num;

    /**
     * Set by the coupon-selected event and reset to "" by "give.up.coupon". The order request and
     * the UseCouponEvent carry it only when it is non-empty.
     */
    private String strCouponId;
    /**
     * Parsed in every recalculationPrice call; an empty value counts as no coupon.
     */
    private String strCouponAmount;   //优惠券抵扣金额

    /**
     * Overwritten from the pay dialog's choice before every settlement; toPay acts only on "0" or
     * "1".
     */
    private String strPayType = "0";   //支付方式 0：支付宝 1：微信
    private WechatPayHandler wechatPayHandler;
    private AlipayHandler alipayHandler;
    private GenerateOrderReformer generateOrderReformer;
    /**
     * WeChat order id from onGetOrderId, used to verify the result when the "onResp" event
     * arrives.
     */
    private String strOrderId;
    CustomToolBar toolBar;
    /**
     * Numeric postage used in the totals. An absent or empty postage counts as 0.
     */
    private double postageValue;    //邮费
    /**
     * Raw postage string as received. It is sent to the server only when non-empty and may be null
     * when no address is cached.
     */
    private String strPostage;      //所选地址的邮费
    public static final String KEY_DATA = "MineOrderPaymentActivity.key.data";
    public static final String KEY_ORDER_TIME = "key.order.time";
    public static final String KEY_FROM_TYPE = "key.from.type";
    public static final String KEY_COUPON_DATA = "key.coupon.data";

    /**
     * Opaque key from the KEY_ORDER_TIME extra, passed through as timeKey.
     */
    private String strTimeKey;
    private String strFromType;             //页面来源 0: 立即购买  1:购物车进入
    /**
     * Sum of all sale activities that apply. It is accumulated with + in addCommodityInfo and
     * reset there only when the activity list is empty.
     */
    private double salePrice = 0;      //活动优惠金额

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // The order here matters: initView must run before addCommodityInfo, because it finds the
        // views and sets vipDiscount.
        setContentView(R.layout.mine_order_payment_layout);
        // Registered first so the address, coupon and payment events reach this screen; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        presenter = new MyOrderPresenter(this);
        dialog = new DialogManager();

        initView();

        dataList = (ArrayList<EntshopcartInfoData>) getIntent().getSerializableExtra(KEY_DATA);
        strTimeKey = getIntent().getStringExtra(KEY_ORDER_TIME);
        strFromType = getIntent().getStringExtra(KEY_FROM_TYPE);

        infoReformer = SharePreferceUtils13.getPublicInfoReformer();
        // A fresh reformer has no address, sales or energy, so the page renders with no address
        // and no discounts.
        infoReformer = null == infoReformer ? new PublicInfoReformer() : infoReformer;
        checkCouponReformer = new CheckCouponReformer();
        AccountshopCartReformer accountshopCartReformer = (AccountshopCartReformer) getIntent().getSerializableExtra(KEY_COUPON_DATA);
        // The coupon extra is dereferenced directly, so every caller must supply KEY_COUPON_DATA.
        checkCouponReformer.lstCouponDet = accountshopCartReformer.lstCouponDet;       //优惠券列表

        // Needs dataList, infoReformer and checkCouponReformer to be set first, because it reads
        // all three.
        addCommodityInfo();

        // The handlers are needed only after an order exists, so creating them last is enough.
        alipayHandler = new AlipayHandler(this);
        wechatPayHandler = new WechatPayHandler(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wechatPayHandler != null) {
            // Runs the handler's version check each time the screen comes back to the front, for
            // example on return from the WeChat app.
            wechatPayHandler.checkWeichatVersion();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void fitOnClick(View v) {

        // The view's tag holds the selection state: null means off and "select" means on.
        // toSettlement reads the same tag to decide whether to send energy fields.
        if (v.getId() == R.id.energy_deduction_select_layout) {  //能量抵扣点击事件
            if (v.getTag() == null) {
                v.setTag("select");
                deduction_isSelect_icon.setImageResource(R.mipmap.energy_deduction_selected);
                energyDeductionShow("1");
            } else {
                v.setTag(null);
                deduction_isSelect_icon.setImageResource(R.drawable.energy_deduction_unselect_bg);
                energyDeductionShow("0");
            }
            // Changing the deduction changes actualDeMoney, so the base total and the VIP split
            // are worked out again. For example, with noVipDisValue 100 and rate 0.95, actualValue
            // is 95 and the VIP discount is 5.
            noVipDisValue = recalculationPrice();
            if ("1".equals(BaseApplication.userModel.isVip)) {
                vip_discount_layout.setVisibility(View.VISIBLE);
                actualValue = BigDecimalUtils.mul(BigDecimalUtils.round(noVipDisValue, 1), vipDiscount, 1);    //会员折扣
                vipDiscountValue = String.valueOf(BigDecimalUtils.sub(noVipDisValue, actualValue, 1));
                vip_discount_value.setText(String.format("-%s", MineOrderTools.convertPrice03(vipDiscountValue)));
                actual_payment_value.setText(String.format(getString(R.string.model13_052), MineOrderTools.convertPrice02(String.valueOf(actualValue))));
            } else {
                actualValue = noVipDisValue;
                vip_discount_layout.setVisibility(View.GONE);
                actual_payment_value.setText(String.format(getString(R.string.model13_053), MineOrderTools.convertPrice03(String.valueOf(actualValue))));
            }

        } else if (v.getId() == R.id.user_contact_address_layout) {  //联系快递地址
            Intent intent;
            // Without an address code, the add page opens instead of the picker. The new choice
            // comes back as a SelectAddressEvent.
            if (StringUtils.isNull(addressCode)) {
                intent = new Intent(this, AddTakeGoodsActivity.class);
            } else {
                intent = new Intent(this, GetTakeGoodsActivity.class);
                intent.putExtra(GetTakeGoodsActivity.ADDRESSCODE, addressCode);
            }
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (v.getId() == R.id.to_settlement_view) {    //结算按钮

            // The visible "no address" hint is the flag that no address is set, so settlement is
            // refused until one is chosen.
            if (no_address_hint.getVisibility() == View.VISIBLE) {
                new ErrorDialog(this).showErrorDialog(getString(R.string.fit_app_184));
                return;
            }
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
                return;
            }
            //弹出支付方式
            dialog.showSelPayActionDialog(new DialogManager.OnPayActionListener() {
                @Override
                public void onPayAction(int mPayType, String strCouponId, String strCouponMoney) {
                    strPayType = String.valueOf(mPayType);
                    toSettlement();
                }
            }, this, "", getString(R.string.common_088), String.valueOf(actualValue), "", "", findViewById(R.id.root_layout), 98, 0);

        } else if (v.getId() == R.id.coupon_view) {   //我的优惠券
            Intent couponIntent = new Intent(this, MineCouponActivity.class);
            couponIntent.putExtra("jump.type", "1");
            // The list goes out with its current isSelected flags. The chosen coupon returns
            // through the EntcouponDetData event, and cancelling returns through "give.up.coupon".
            couponIntent.putExtra("DATA_LIST", new Gson().toJson(checkCouponReformer));
            startActivity(couponIntent);
            AnimationUtil.pageJumpAnim(this, 0);
        }
        // The base handler runs after every click, whichever branch ran.
        super.fitOnClick(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public <T> void getDataSuccess(T resultModel) {
        // Closes the progress dialog shown by payAction, or any other shown one, before a result
        // is handled.
        closeDialog();
        if (resultModel instanceof GenerateOrderReformer) {
            generateOrderReformer = (GenerateOrderReformer) resultModel;
            // A non-empty orderId means the order was created; an empty one means the server
            // refused it.
            if (!StringUtils.isNull(generateOrderReformer.orderId)) {
                //订单生成后通知优惠券已使用
                if (!StringUtils.isNull(strCouponId))
                    EventBus.getDefault().post(new UseCouponEvent(strCouponId));
                // Asks the cart to refresh after one second. This screen's own String subscriber
                // ignores "refresh.cart".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post("refresh.cart");
                    }
                }, 1000);
                // Stock is checked again for the new order before any payment SDK is called.
                payAction();
            } else {
                if (null != generateOrderReformer.entError) {
                    // Only errorType "1" is handled. It maps the error code to a dialog in
                    // showErrorDialog; other error types show nothing here.
                    if ("1".equals(generateOrderReformer.entError.errorType)) {  //商品失效
                        showErrorDialog(generateOrderReformer.entError.errorCode);
                    }
                }
            }

        } else if (resultModel instanceof CheckInventoryReformer) {    //校验商品库存量
            CheckInventoryReformer reformer = (CheckInventoryReformer) resultModel;
            // Only "Y" passes. Any other result shows either the out-of-stock choice or a general
            // error.
            if ("Y".equals(reformer.result)) {     //库存校验通过
                toPay();
            } else {
                // When result is not "Y", entError is read only if present.
                if (reformer.entError != null && "MESSAGE_6".equals(reformer.entError.errorCode)) {         //库存不足
                    try {
                        Dialog choiceDialog = dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int which) {
                                MineOrderPaymentActivity.this.finish();
                                AnimationUtil.pageJumpAnim(MineOrderPaymentActivity.this, 1);
                            }
                        }, MineOrderPaymentActivity.this, StringUtils.getStringResources(R.string.model13_037), StringUtils.getStringResources(R.string.model13_038), StringUtils.getStringResources(R.string.model13_039), "");
                        if (null != choiceDialog) {
                            // The dialog cannot be dismissed, so the user must press its button,
                            // which closes this page.
                            choiceDialog.setCancelable(false);
                            choiceDialog.setCanceledOnTouchOutside(false);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                } else {
                    new ErrorDialog(this).showErrorDialog(StringUtils.getStringResources(R.string.model13_040));
                }
            }
        }
        // The base handler runs after every result type, including ones not matched above.
        super.getDataSuccess(resultModel);
    }

    @Override
    public <T> void getDataFail(T error) {
        closeDialog();
        super.getDataFail(error);
    }

    //去支付
    public void payAction() {
        // A progress dialog opens before the inventory request. getDataSuccess or getDataFail
        // closes it.
        if (!CompDeviceInfoUtils.checkNetwork()) {
            ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
            return;
        }
        if (dialog != null) {
            dialog.createProgressDialog(this, getString(R.string.common_001));
        }
        RequestModel requestModel = new RequestModel();
        // Precondition: generateOrderReformer holds a created order, which holds because only
        // getDataSuccess calls this after a non-empty orderId.
        requestModel.orderId = generateOrderReformer.orderId;
        new ShopMainPresenter(this).checkInventory(this, requestModel);
    }

    private void toPay() {
        RequestModel requestModel = new RequestModel();
        requestModel.commodityId = dataList.get(0).proCode;
        requestModel.quantity = dataList.get(0).buyNum;
        requestModel.callType = "1";
        requestModel.orderId = generateOrderReformer.orderId;
        String price = MineOrderTools.convertPrice02(String.valueOf(actualValue));
        // The signature is the uppercased MD5 of userId + the first item's proCode + the NDK sign
        // string.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + dataList.get(0).proCode + NdkUtils.getSignBaseUrl()).toUpperCase();
        // "1" sends WeChat the plain price; "0" builds Alipay parameters from the same price. Any
        // other type starts no payment.
        if ("1".equals(strPayType)) {
            requestModel.totalPrice = price;
            wechatPayHandler.executeCallWechatPay(this, requestModel);
        } else if ("0".equals(strPayType)) {
            requestModel.aliJson = alipayHandler.getAlipayReqParams(price, null, getString(R.string.model13_041));
            alipayHandler.executeCallAlipay(this, requestModel);
        }
    }

    @Override
    public void onPaySuccess(int payType) {
        //支付成功,传给我的订单页当前支付状态
        EventBus.getDefault().post("pay.success");

        PaySuccessModel paySuccessModel = new PaySuccessModel();
        paySuccessModel.allPrice = String.valueOf(allPrice);
        paySuccessModel.actualValue = String.valueOf(actualValue);
        paySuccessModel.actualDeMoney = String.valueOf(actualDeMoney);
        paySuccessModel.vipDiscountValue = vipDiscountValue;
        paySuccessModel.couponAmount = strCouponAmount;
        // Copied from the shown text, so it carries the "¥" prefix and the display rounding.
        paySuccessModel.postage = transport_price_value.getText().toString();
        paySuccessModel.lstSaleInfo = infoReformer.lstSaleInfo;
        // Stores the energy balance the order response returned, so later pages read the new value
        // from the cache.
        SharePreferceUtils13.updatePublicEnergyValue(generateOrderReformer.energyValue);
        Intent intent = new Intent(this, MineOrderPaySuccessActivity.class);
        intent.putExtra("DATA", paySuccessModel);
        intent.putExtra("PAY_METHOD", strPayType);
        intent.putExtra("PAGE_FROM", "0");
        startActivity(intent);
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Override
    public void onPayFail(int errorType, String errorMsg) {
        // The error dialog is skipped while the activity is finishing, so it is not attached to a
        // closing window.
        if (!isFinishing()) {
            ErrorDialog errorDialog = new ErrorDialog(this);
            errorDialog.showErrorDialog(getString(R.string.model13_042));
        }
        //取消支付,传给我的订单页当前支付状态
        EventBus.getDefault().post("give.up.payment");
        Intent orderIntent = new Intent(this, MineOrderActivity.class);
        orderIntent.putExtra("PAGE_TYPE", "1");
        startActivity(orderIntent);
        finish();
        AnimationUtil.pageJumpAnim(this, 0);

    }


    @Override
    public void onGetOrderId(String orderId) {
        // When the id holds "±", only the piece after the first "±" is kept, e.g. "abc±123" gives
        // "123".
        if (orderId.contains("±")) {
            strOrderId = orderId.split("±")[1];
        } else {
            strOrderId = orderId;
        }
    }

    private void showErrorDialog(final String errorCode) {

        // All three texts stay empty for any code not listed, and the early return then shows no
        // dialog.
        String errorCodeHint = "", errorHintContent = "", errorHintResult = "";

        switch (errorCode) {
            case "MESSAGE_6":
            case "MESSAGE_8":
                errorCodeHint = StringUtils.getStringResources(R.string.model13_037);
                // For stock errors, the message and button text depend on the source: "0" is
                // buy-now and any other value is the cart.
                errorHintContent = StringUtils.getStringResources("0".equals(strFromType) ? R.string.model13_054 : R.string.model13_055);
                errorHintResult = StringUtils.getStringResources("0".equals(strFromType) ? R.string.model13_056 : R.string.model13_057);
                break;
            case "MESSAGE_7":
                errorCodeHint = StringUtils.getStringResources(R.string.model13_058);
                errorHintContent = StringUtils.getStringResources(R.string.model13_059);
                errorHintResult = StringUtils.getStringResources("0".equals(strFromType) ? R.string.model13_056 : R.string.model13_057);
                break;
            case "MESSAGE_14":
                errorCodeHint = StringUtils.getStringResources(R.string.model13_060);
                errorHintContent = StringUtils.getStringResources(R.string.model13_061);
                errorHintResult = StringUtils.getStringResources(R.string.common_002);
                break;
            case "MESSAGE_17":
                errorCodeHint = StringUtils.getStringResources(R.string.model13_062);
                errorHintContent = StringUtils.getStringResources(R.string.model13_063);
                errorHintResult = StringUtils.getStringResources(R.string.common_002);
                break;
        }

        // An empty title means an unhandled error code, so no dialog is built.
        if (StringUtils.isNull(errorCodeHint)) return;

        Dialog choiceDialog = dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                // MESSAGE_14 and MESSAGE_17 keep the page open so the user can change their
                // choice. All other codes close the page with the back animation.
                if (!("MESSAGE_14".equals(errorCode) || "MESSAGE_17".equals(errorCode))) {
                    MineOrderPaymentActivity.this.finish();
                    AnimationUtil.pageJumpAnim(MineOrderPaymentActivity.this, 1);
                }
            }
        }, this, errorCodeHint, errorHintContent, errorHintResult, "");
        // The dialog is made modal, so only its button dismisses it.
        choiceDialog.setCanceledOnTouchOutside(false);
        choiceDialog.setCancelable(false);
    }

    //添加商品信息
    @SuppressLint("SetTextI18n")
    private void addCommodityInfo() {
        // The address is set up first, because the postage read below comes from the same cached
        // address.
        deliveryAddressShow();

        // Rows are cleared, but the totals below add onto fields with += and are never reset here.
        // This is therefore run once, from initLayout.
        payment_commodity_info.removeAllViews();
        payment_commodity_info.setWeightSum(dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            EntshopcartInfoData data = dataList.get(i);
            // Missing or non-numeric counts go through string2Int, so the item adds that
            // function's result to the energy total.
            deEnergyValue += StringUtils.string2Int(data.saleMax) * StringUtils.string2Int(data.buyNum);

            if (!StringUtils.isNull(data.saleScale)) {
                // Only items with a saleScale add money. Each item's money is formatted before it
                // is summed.
                deMoney = BigDecimalUtils.add(deMoney, Double.parseDouble(MineOrderTools.formatPrice(String.valueOf(StringUtils.string2Int(data.saleMax) * Double.parseDouble(data.saleScale) * StringUtils.string2Int(data.buyNum)))));
            }
            if (StringUtils.isNull(deScale) && !StringUtils.isNull(data.saleScale)) {
                deScale = data.saleScale;
            }

            // For example, fitPrice "59.9" with buyNum "2" adds 119.8.
            allPrice = BigDecimalUtils.add(allPrice, Double.parseDouble(data.fitPrice) * StringUtils.string2Int(data.buyNum));

            View view = View.inflate(this, R.layout.order_info_item_layout02, null);
            View split_line = view.findViewById(R.id.split_line);
            ImageView commodity_img = view.findViewById(R.id.commodity_img);
            GlideUtils.loadImgByDefault(data.proUrl, commodity_img);

            ((TextView) view.findViewById(R.id.commodity_name)).setText(data.proName);
            ((TextView) view.findViewById(R.id.commodity_specification)).setText(data.comment);
            ((TextView) view.findViewById(R.id.commodity_num)).setText(String.format("x%s", data.buyNum));
            ((TextView) view.findViewById(R.id.commodity_price)).setText(String.format("¥%s", data.fitPrice));

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(this, 110));
            rowParams.weight = 1;
            // The last row hides its split line, so no divider appears after the final item.
            split_line.setVisibility(i == dataList.size() - 1 ? View.GONE : View.VISIBLE);
            payment_commodity_info.addView(view, rowParams);
        }

        //优惠券
        coupon_view.setVisibility(View.VISIBLE);
        coupon_view.setOnClickListener(new FitAction(this));
        // The badge shows the number of coupons in a highlight colour, or a "none" text on grey
        // when the list is empty or missing.
        if (null != checkCouponReformer && null != checkCouponReformer.lstCouponDet && checkCouponReformer.lstCouponDet.size() > 0) {
            coupon_use_num.setText(UseStringUtils.getStr(R.string.model13_064, new String[]{String.valueOf(checkCouponReformer.lstCouponDet.size())}));
            coupon_use_num.setBackgroundResource(R.color.color_ff6a49);
        } else {
            coupon_use_num.setText(getString(R.string.model13_065));
            coupon_use_num.setBackgroundResource(R.color.color_e6e6e6);
        }

        //能量抵扣
        energyDeductionShow("0");

        payment_price_value.setText(String.format("¥%s", MineOrderTools.convertPrice02(String.valueOf(BigDecimalUtils.round(allPrice, 1)))));
        // Postage is read as 0.00 when there is no cached address or its postage is empty.
        postageValue = Double.parseDouble(null == infoReformer.entadressInfo || StringUtils.isNull(infoReformer.entadressInfo.postage) ? "0.00" : infoReformer.entadressInfo.postage);
        strPostage = null == infoReformer.entadressInfo ? null : infoReformer.entadressInfo.postage;
        transport_price_value.setText(String.format("¥%s", MineOrderTools.convertPrice02(String.valueOf(BigDecimalUtils.round(postageValue, 1)))));        //商品运费

        //活动优惠
        if (infoReformer.lstSaleInfo == null || infoReformer.lstSaleInfo.size() == 0) {
            salePrice = 0;
            event_discount_layout.setVisibility(View.GONE);
        } else {
            event_discount_layout.setVisibility(View.VISIBLE);
            event_discount_layout.removeAllViews();
            event_discount_layout.setWeightSum(infoReformer.lstSaleInfo.size());
            for (EntsaleInfoData data : infoReformer.lstSaleInfo) {
                View view = View.inflate(this, R.layout.sale_info_item_layout, null);
                TextView event_discount_name = view.findViewById(R.id.event_discount_name);
                TextView event_discount_value = view.findViewById(R.id.event_discount_value);
                // Type "1" always applies; an empty salePrice counts as 0.00.
                if ("1".equals(data.actType)) { //立减
                    event_discount_name.setText(data.actName);
                    event_discount_value.setText(String.format("-¥%s", StringUtils.isNull(data.salePrice) ? "0.00" : data.salePrice));
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(this, 50));
                    rowParams.weight = 1;
                    event_discount_layout.addView(view, rowParams);
                    salePrice = salePrice + Double.parseDouble(StringUtils.isNull(data.salePrice) ? "0.00" : data.salePrice);
                } else if ("2".equals(data.actType)) {//满减,allPrice必须大于满减条件的值
                    if(allPrice>=Double.parseDouble(data.fullPrice)) {
                        event_discount_name.setText(data.actName);
                        event_discount_value.setText(String.format("-¥%s",data.salePrice));
                        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(this, 50));
                        rowParams.weight = 1;
                        event_discount_layout.addView(view, rowParams);
                        salePrice = salePrice + Double.parseDouble(data.salePrice);
                    }
                }
            }
        }

        //商品合计加邮费，减去活动优惠、能量抵扣和优惠券后的金额 noVipDisValue
        noVipDisValue = recalculationPrice();
        // vip
        if ("1".equals(BaseApplication.userModel.isVip)) {
            vip_discount_layout.setVisibility(View.VISIBLE);
            actualValue = BigDecimalUtils.mul(BigDecimalUtils.round(noVipDisValue, 1), vipDiscount, 1);    //会员折扣
            vipDiscountValue = String.valueOf(BigDecimalUtils.sub(noVipDisValue, actualValue, 1));
            vip_discount_value.setText(String.format("-%s", MineOrderTools.convertPrice03(vipDiscountValue)));
            actual_payment_value.setText(String.format(getString(R.string.model13_066), MineOrderTools.convertPrice03(String.valueOf(actualValue))));
        } else {
            actualValue = noVipDisValue;
            vip_discount_layout.setVisibility(View.GONE);
            actual_payment_value.setText(String.format(getString(R.string.model13_067), MineOrderTools.convertPrice02(String.valueOf(actualValue))));
        }

        // The settle button gets its listener only after the totals exist, so settlement cannot
        // run on zero values.
        to_settlement_view.setOnClickListener(new FitAction(this));
    }

    //配送地址
    @SuppressLint("SetTextI18n")
    private void deliveryAddressShow() {
        user_contact_address_layout.setOnClickListener(new FitAction(this));

        // An address counts as present only when its code is non-empty; otherwise addressCode
        // stays unset.
        if (null != infoReformer.entadressInfo && !StringUtils.isNull(infoReformer.entadressInfo.adressCode)) {
            no_address_hint.setVisibility(View.GONE);
            user_delivery_address_layout.setVisibility(View.VISIBLE);
            // Names longer than 4 characters are cut to 4 plus "...", e.g. "Alexander" becomes
            // "Alex...".
            String strLinkman = infoReformer.entadressInfo.name.length() > 4 ?
                    infoReformer.entadressInfo.name.substring(0, 4) + "..." : infoReformer.entadressInfo.name;
            user_contact.setText(strLinkman + " " + infoReformer.entadressInfo.telNumber);
            default_address_icon.setVisibility("1".equals(infoReformer.entadressInfo.isAdress) ? View.VISIBLE : View.GONE);
            user_address.setText(infoReformer.entadressInfo.area + infoReformer.entadressInfo.adress);
            addressCode = infoReformer.entadressInfo.adressCode;
        } else {
            no_address_hint.setVisibility(View.VISIBLE);
            user_delivery_address_layout.setVisibility(View.GONE);
        }
    }

    //能量抵扣
    @SuppressLint("SetTextI18n")
    private void energyDeductionShow(String strType) {
        // 0：初始  1：选择
        if ("0".equals(strType)) {
            energy_deduction_view.setVisibility(View.GONE);
            actualDeEnergy = 0;
            actualDeMoney = 0;
            if (deEnergyValue == 0) {       //是否支持能量抵扣
                energy_deduction_layout.setVisibility(View.GONE);
            } else {
                energy_deduction_layout.setVisibility(View.VISIBLE);
                // With no energy, the hint lists what could be saved and the own balance shows 0.
                // The listener at the end is then null, so the deduction cannot be toggled.
                if (StringUtils.string2Int(infoReformer.energyValue) == 0) {
                    energy_deduction_hint.setText(UseStringUtils.getStr(R.string.model13_068, new String[]{String.valueOf(deEnergyValue), String.valueOf(deMoney)}));
                    mine_energy_value.setText(UseStringUtils.getStr(R.string.model13_069, new String[]{"0"}));
                } else {
                    // Less energy than allowed: the hint values the user's whole balance at
                    // deScale, e.g. 15 × 0.1 gives 1.5.
                    if (StringUtils.string2Int(infoReformer.energyValue) < deEnergyValue) {
                        String deductionMoney = MineOrderTools.formatPrice(String.valueOf(StringUtils.string2Int(infoReformer.energyValue) * Double.parseDouble(deScale)));
                        energy_deduction_hint.setText(UseStringUtils.getStr(R.string.model13_070, new String[]{infoReformer.energyValue, deductionMoney}));
                        mine_energy_value.setText(UseStringUtils.getStr(R.string.model13_069, new String[]{infoReformer.energyValue}));
                    } else {
                        energy_deduction_hint.setText(UseStringUtils.getStr(R.string.model13_068, new String[]{String.valueOf(deEnergyValue), String.valueOf(deMoney)}));
                        mine_energy_value.setText(UseStringUtils.getStr(R.string.model13_069, new String[]{infoReformer.energyValue}));
                    }
                }
                energy_deduction_select_layout.setOnClickListener(StringUtils.string2Int(infoReformer.energyValue) == 0 ? null : new FitAction(this));
            }

        } else {
            energy_deduction_view.setVisibility(View.VISIBLE);
            // The scroll waits 200 ms so the newly shown deduction row is laid out before
            // scrolling to the bottom.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 200);

            // The user pays with all their energy, e.g. 15 energy at 0.1 saves 1.5 and leaves a
            // balance of 0.
            if (StringUtils.string2Int(infoReformer.energyValue) < deEnergyValue) {
                actualDeMoney = StringUtils.string2Int(infoReformer.energyValue) * Double.parseDouble(deScale);
                actualDeMoney = Double.parseDouble(MineOrderTools.formatPrice(String.valueOf(actualDeMoney)));
                energy_deduction_hint.setText(UseStringUtils.getStr(R.string.model13_071, new String[]{infoReformer.energyValue, String.valueOf(actualDeMoney)}));
                mine_energy_value.setText(UseStringUtils.getStr(R.string.model13_072, new String[]{"0"}));
                actualDeEnergy = StringUtils.string2Int(infoReformer.energyValue);
            } else {
                // There is enough energy: the full deMoney is used and the balance shown is own
                // minus needed, e.g. 50 − 20 gives 30.
                actualDeMoney = deMoney;
                energy_deduction_hint.setText(UseStringUtils.getStr(R.string.model13_071, new String[]{String.valueOf(deEnergyValue), String.valueOf(actualDeMoney)}));
                mine_energy_value.setText(UseStringUtils.getStr(R.string.model13_072, new String[]{String.valueOf(StringUtils.string2Int(infoReformer.energyValue) - deEnergyValue)}));
                actualDeEnergy = deEnergyValue;
            }
            energy_deduction_price_value.setText(String.format("-%s", MineOrderTools.convertPrice03(String.valueOf(BigDecimalUtils.round(actualDeMoney,1)))));
        }
    }

    //选择收货地址
    @Subscribe
    public void onEventMainThread(SelectAddressEvent event) {
        // An empty address code clears the address and postage; strPostage becomes "" and is then
        // left out of the order request.
        if (null != event) {
            // entadressInfoData must not be null. The shown postage and the totals are
            // recalculated here.
            if (StringUtils.isNull(event.entadressInfoData.adressCode)) {
                no_address_hint.setVisibility(View.VISIBLE);
                user_delivery_address_layout.setVisibility(View.GONE);
                addressCode = "";
                postageValue = 0.0;
                strPostage = "";
            } else {
                no_address_hint.setVisibility(View.GONE);
                user_delivery_address_layout.setVisibility(View.VISIBLE);
                // Uses the same 4-character name cut as deliveryAddressShow.
                String strLinkman = event.entadressInfoData.name.length() > 4 ?
                        event.entadressInfoData.name.substring(0, 4) + "..." : event.entadressInfoData.name;
                user_contact.setText(strLinkman + " " + event.entadressInfoData.telNumber);
                default_address_icon.setVisibility("1".equals(event.entadressInfoData.isAdress) ? View.VISIBLE : View.GONE);
                user_address.setText(event.entadressInfoData.area + event.entadressInfoData.adress);
                addressCode = event.entadressInfoData.adressCode;
                postageValue = Double.parseDouble(StringUtils.isNull(event.entadressInfoData.postage) ? "0.00" : event.entadressInfoData.postage);
                strPostage = event.entadressInfoData.postage;
            }
            // A new address can change postage, so the shown postage and both totals are worked
            // out again.
            transport_price_value.setText(String.format("¥%s", MineOrderTools.convertPrice02(String.valueOf(BigDecimalUtils.round(postageValue, 1)))));        //商品运费
            noVipDisValue = recalculationPrice();
            if ("1".equals(BaseApplication.userModel.isVip)) {
                vip_discount_layout.setVisibility(View.VISIBLE);
                actualValue = BigDecimalUtils.mul(BigDecimalUtils.round(noVipDisValue, 1), vipDiscount, 1);    //会员折扣
                vipDiscountValue = String.valueOf(BigDecimalUtils.sub(noVipDisValue, actualValue, 1));
                vip_discount_value.setText(String.format("-%s", MineOrderTools.convertPrice03(vipDiscountValue)));
                actual_payment_value.setText(String.format(getString(R.string.model13_052), MineOrderTools.convertPrice02(String.valueOf(actualValue))));
            } else {
                actualValue = noVipDisValue;
                vip_discount_layout.setVisibility(View.GONE);
                actual_payment_value.setText(String.format(getString(R.string.model13_067), MineOrderTools.convertPrice02(String.valueOf(actualValue))));
            }
        }
    }

    //刷新优惠券信息
    @SuppressLint("SetTextI18n")
    @Subscribe
    public void onEventMainThread(EntcouponDetData data) {
        // Only the coupon whose id matches stays selected; every other flag is cleared. Every list
        // entry must have a non-null couponId.
        for (EntcouponDetData coupon : checkCouponReformer.lstCouponDet) {
            coupon.isSelected = coupon.couponId.equals(data.couponId);
        }

        strCouponId = data.couponId;
        strCouponAmount = data.couponAmount;

        // The badge changes from a count on a coloured background to the coupon amount in coloured
        // text.
        coupon_use_num.setText(String.format(getString(R.string.model13_073), data.couponAmount));
        coupon_use_num.setTextColor(ContextCompat.getColor(this, R.color.color_ff6a49));
        coupon_use_num.setTextSize(15);
        coupon_use_num.setBackgroundResource(0);
        coupon_show_view.setVisibility(View.VISIBLE);
        coupon_deduction_price_value.setText(String.format("-%s", MineOrderTools.convertPrice03(data.couponAmount)));     //优惠券抵扣金额

        // 重新计算优惠券后 实付金额
        noVipDisValue = recalculationPrice();

        // vip
        if ("1".equals(BaseApplication.userModel.isVip)) {
            vip_discount_layout.setVisibility(View.VISIBLE);
            actualValue = BigDecimalUtils.mul(BigDecimalUtils.round(noVipDisValue, 1), vipDiscount, 1);    //会员折扣
            vipDiscountValue = String.valueOf(BigDecimalUtils.sub(noVipDisValue, actualValue, 1));
            vip_discount_value.setText(String.format("-%s", MineOrderTools.convertPrice03(vipDiscountValue)));
            actual_payment_value.setText(String.format(getString(R.string.model13_052), MineOrderTools.convertPrice02(String.valueOf(actualValue))));
        } else {
            actualValue = noVipDisValue;
            vip_discount_layout.setVisibility(View.GONE);
            actual_payment_value.setText(String.format(getString(R.string.model13_067), MineOrderTools.convertPrice02(String.valueOf(actualValue))));
        }
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Both events also come from this page's own pay callbacks, and either one closes the
        // page.
        if (event.equals("give.up.payment") || event.equals("pay.success")) {
            finish();
        }
        if (event.equals("give.up.coupon")) {   //取消使用优惠券
            // Dropping the coupon clears every selection flag and returns the badge to its count
            // style.
            for (EntcouponDetData data : checkCouponReformer.lstCouponDet) {
                data.isSelected = false;
            }
            coupon_use_num.setText(UseStringUtils.getStr(R.string.model13_064, new String[]{String.valueOf(checkCouponReformer.lstCouponDet.size())}));
            coupon_use_num.setBackgroundResource(R.color.color_ff6a49);
            coupon_use_num.setTextColor(ContextCompat.getColor(this, R.color.white));
            coupon_use_num.setTextSize(12);
            // Blank id and amount make recalculationPrice treat the coupon as 0 and leave it out
            // of the order request.
            strCouponId = "";
            strCouponAmount = "";

            coupon_show_view.setVisibility(View.GONE);
            coupon_deduction_price_value.setText("-" + MineOrderTools.convertPrice("0.00"));

            // 重新计算优惠券后 实付金额
            noVipDisValue = recalculationPrice();

            // vip
            if ("1".equals(BaseApplication.userModel.isVip)) {
                vip_discount_layout.setVisibility(View.VISIBLE);
                actualValue = BigDecimalUtils.mul(BigDecimalUtils.round(noVipDisValue, 1), vipDiscount, 1);    //会员折扣
                vipDiscountValue = String.valueOf(BigDecimalUtils.sub(noVipDisValue, actualValue, 1));
                vip_discount_value.setText(String.format("-%s", MineOrderTools.convertPrice03(vipDiscountValue)));
                actual_payment_value.setText(String.format(getString(R.string.model13_052), MineOrderTools.convertPrice02(String.valueOf(actualValue))));
            } else {
                actualValue = noVipDisValue;
                vip_discount_layout.setVisibility(View.GONE);
                actual_payment_value.setText(String.format(getString(R.string.model13_067), MineOrderTools.convertPrice02(String.valueOf(actualValue))));
            }
        }

        //微信支付回调
        if ("onResp".equals(event)) {
            if (wechatPayHandler != null) {
                RequestModel requestModel = new RequestModel();
                requestModel.orderId = strOrderId;
                requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                wechatPayHandler.checkWechatPayResult(this, requestModel);
            }
        } else if ("onPayError".equals(event)) {
            if (wechatPayHandler != null) {
                // After a WeChat error the handler's pay status is reset so a new payment can
                // start.
                wechatPayHandler.resetPayStatus();
            }
        }
    }

    //准备结算数据
    private void toSettlement() {
        ArrayList<AccountData> settlementList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (EntshopcartInfoData shopcartInfoData : dataList) {
            AccountData accountData = new AccountData();
            accountData.buyNum = shopcartInfoData.buyNum;
            accountData.colorCode = shopcartInfoData.colorCode;
            accountData.fitPrice = shopcartInfoData.fitPrice;
            accountData.proCode = shopcartInfoData.proCode;
            accountData.protypeCode = shopcartInfoData.protypeCode;
            accountData.sizeCode = shopcartInfoData.sizeCode;
            settlementList.add(accountData);
            // Concatenates proCode and buyNum for every item, e.g. P1 ×2 and P2 ×1 give "P12P21",
            // which feeds the order signature.
            stringBuilder.append(shopcartInfoData.proCode).append(shopcartInfoData.buyNum);
        }
        RequestModel settleRequestModel = new RequestModel();
        settleRequestModel.lstGoods = new Gson().toJson(settlementList);
        settleRequestModel.adressCode = addressCode;
        // The deduction tag decides all three energy fields; when it is off they are "0", "" and
        // "".
        settleRequestModel.ischooseSale = energy_deduction_select_layout.getTag() == null ? "0" : "1";
        settleRequestModel.saleenergyValue = energy_deduction_select_layout.getTag() == null ? "" : String.valueOf(actualDeEnergy);
        settleRequestModel.slaePrice = energy_deduction_select_layout.getTag() == null ? "" : String.valueOf(actualDeMoney);
        // The server gets both the raw goods total and the final payable amount.
        settleRequestModel.totalPrice = MineOrderTools.convertPrice02(String.valueOf(allPrice));
        settleRequestModel.realPrice = MineOrderTools.convertPrice02(String.valueOf(actualValue));

        // Coupon fields are sent only when both the id and the amount are set.
        if (!StringUtils.isNull(strCouponAmount) && !StringUtils.isNull(strCouponId)) {
            settleRequestModel.couponAmount = strCouponAmount;
            settleRequestModel.couponId = strCouponId;
        }
        if (!StringUtils.isNull(strPostage)) {
            settleRequestModel.postage = strPostage;
        }
        if (null != infoReformer.lstSaleInfo && infoReformer.lstSaleInfo.size() > 0) {
            StringBuilder actTypeCodes = new StringBuilder();
            for (EntsaleInfoData entsaleInfoData : infoReformer.lstSaleInfo) {
                if (!StringUtils.isNull(entsaleInfoData.actTypeCode)) {
                    actTypeCodes.append(entsaleInfoData.actTypeCode).append(",");
                }
            }
            // Codes are joined with commas and the trailing comma is cut, e.g. "A,B," becomes
            // "A,B".
            settleRequestModel.actTypeCode = actTypeCodes.toString().substring(0, actTypeCodes.toString().length() - 1);
        }
        settleRequestModel.vipDisAmount = StringUtils.isNull(vipDiscountValue) ? "" : vipDiscountValue;
        settleRequestModel.timeKey = strTimeKey;
        settleRequestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + stringBuilder.toString() + NdkUtils.getSignBaseUrl()).toUpperCase();
        // The result arrives in getDataSuccess as a GenerateOrderReformer, or in getDataFail.
        presenter.generateOrder(this, settleRequestModel);
    }

    //折扣计算
    private double recalculationPrice() {
        // For example 119.8 + 10 − 10 − 1.5 − 20 gives 98.3. Each caller then applies the VIP rate
        // to this value.
        return BigDecimalUtils.round(BigDecimalUtils.sub(
                BigDecimalUtils.sub(
                        BigDecimalUtils.sub(
                                BigDecimalUtils.add(allPrice, postageValue), salePrice),  //减去活动优惠
                        actualDeMoney),
                StringUtils.isNull(strCouponAmount) ? 0 : Double.parseDouble(strCouponAmount)), 1);
    }

    /**
     * Reads the cache on its own, because infoReformer is not yet set when this runs.
     */
    private void initView() {
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle(getString(R.string.model13_074));
        toolBar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolBar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolBar);
        // Applies the immersive status-bar style with the toolbar.
        applyImmersive(true, toolBar);

        scrollView = findViewById(R.id.scrollView);
        payment_commodity_info = findViewById(R.id.payment_commodity_info);
        energy_deduction_select_layout = findViewById(R.id.energy_deduction_select_layout);
        deduction_isSelect_icon = findViewById(R.id.deduction_isSelect_icon);
        energy_deduction_layout = findViewById(R.id.energy_deduction_layout);
        energy_deduction_hint = findViewById(R.id.energy_deduction_hint);
        mine_energy_value = findViewById(R.id.mine_energy_value);

        //配送地址
        no_address_hint = findViewById(R.id.no_address_hint);
        user_delivery_address_layout = findViewById(R.id.user_delivery_address_layout);
        user_contact = findViewById(R.id.user_contact);
        default_address_icon = findViewById(R.id.default_address_icon);
        user_address = findViewById(R.id.user_address);
        user_contact_address_layout = findViewById(R.id.user_contact_address_layout);

        payment_price_value = findViewById(R.id.payment_price_value);
        transport_price_value = findViewById(R.id.transport_price_value);
        event_discount_layout = findViewById(R.id.event_discount_layout);

        actual_payment_value = findViewById(R.id.actual_payment_value);
        to_settlement_view = findViewById(R.id.to_settlement_view);

        energy_deduction_view = findViewById(R.id.energy_deduction_view);
        energy_deduction_price_value = findViewById(R.id.energy_deduction_price_value);

        coupon_view = findViewById(R.id.coupon_view);
        coupon_use_num = findViewById(R.id.coupon_use_num);

        coupon_show_view = findViewById(R.id.coupon_show_view);
        coupon_deduction_price_value = findViewById(R.id.coupon_deduction_price_value);

        vip_discount_layout = findViewById(R.id.vip_discount_layout);
        vip_discount_value = findViewById(R.id.vip_discount_value);
        TextView vip_discount_name = findViewById(R.id.vip_discount_name);

        PublicInfoReformer publicInfoReformer = SharePreferceUtils13.getPublicInfoReformer();
        if (null != publicInfoReformer) {
            // A cached percentage such as "95" becomes the 0.95 multiplier; with no cache the
            // label and the rate fall back to 95.
            vip_discount_name.setText(UseStringUtils.getStr(R.string.model13_047, new String[]{publicInfoReformer.vipDiscount}));
            vipDiscount = BigDecimalUtils.div(Double.parseDouble(publicInfoReformer.vipDiscount), 100, 2);
        } else {
            vip_discount_name.setText(UseStringUtils.getStr(R.string.model13_047, new String[]{"95"}));
            vipDiscount = 0.95;     //默认
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back button closes the page with the back animation (type 1) and still goes
        // to the base handler.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open VIP pay popup and consumes the key; only otherwise does it
            // close the page.
            if (dialog != null && dialog.getSelPayActionClick() != null && dialog.getSelPayActionClick().isShowVipPayPopWindow()) {
                dialog.getSelPayActionClick().closeVipPayPopWindow();
                return true;
            } else {
                this.finish();
                AnimationUtil.pageJumpAnim(this, 1);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the bus unregistered, so no event reaches a destroyed activity.
        closeDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void closeDialog() {
        // Errors while closing are logged and swallowed, so result callbacks and onDestroy
        // continue.
        try {
            if (null != dialog) {
                dialog.closeDialog();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
