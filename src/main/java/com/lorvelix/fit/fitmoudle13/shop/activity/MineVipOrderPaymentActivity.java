/*
 * Runs the checkout page for a VIP order. It reads the order items passed in the intent as JSON,
 * lists them, shows the saved delivery address and computes the amount to pay as the activity
 * price plus postage. Tapping settle needs an address and a network connection, then opens a
 * pay-method picker. toSettlement then asks the presenter to create an order, and getDataSuccess
 * passes the returned order id to toPay, which starts Alipay or WeChat Pay. EventBus events update
 * the address and postage, close the page, or trigger a WeChat result check. The fields
 * addressCode, postageValue, actualValue, strPayType and strOrderId carry state between these
 * steps.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.logic.payutil.AlipayHandler;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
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
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.SelectAddressEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.AccountData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntordershopInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.PaySuccessModel;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GenerateOrderReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.VipOrderPaymentReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives pay results through OnPayListener and the WeChat order id through OnGetOrderIdListener,
 * and subscribes to EventBus for address and payment events.
 */
public class MineVipOrderPaymentActivity extends BaseActivity implements OnPayListener, WechatPayHandler.OnGetOrderIdListener {

    /**
     * Intent extra key for the VipOrderPaymentReformer as a Gson JSON string; initLayout decodes
     * it and later code needs lstorderInfo to hold at least one item.
     */
    public final static String KEY_DATA = "key.data";

    CustomToolBar toolBar;
    private TextView user_contact, user_address;
    private LinearLayout payment_commodity_info;
    private TextView no_address_hint;
    private LinearLayout user_delivery_address_layout;
    private RTextView default_address_icon;
    private RelativeLayout user_contact_address_layout;
    private TextView original_price, activity_price, transport_price, actual_payment_value;
    private TextView to_settlement_view;
    private PublicInfoReformer infoReformer;
    /**
     * A null or empty addressCode means no address is chosen. postageValue holds the postage after
     * rounding and convertPrice02, and zero postage is detected by comparing it with "0.00".
     */
    private String addressCode, postageValue;
    /**
     * "0" selects Alipay and "1" selects WeChat Pay in toPay, so Alipay is the default until the
     * picker sets a value.
     */
    private String strPayType = "0";
    /**
     * strOrderId is filled by onGetOrderId and later used to check the WeChat result. actualValue
     * is the amount due that is shown, passed to the picker and sent with the order.
     */
    private String strOrderId, actualValue;
    private AlipayHandler alipayHandler;
    private WechatPayHandler wechatPayHandler;
    private GenerateOrderReformer generateOrderReformer;
    private MyOrderPresenter presenter;
    private VipOrderPaymentReformer vipOrderPaymentReformer;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine_vip_order_payment_layout);
        // Registers the subscribers so address and payment events reach this page; onDestroy
        // unregisters them.
        EventBus.getDefault().register(this);
        presenter = new MyOrderPresenter(this);
        // The dialog field is not declared in this class; it is set here before any click or
        // callback can use it.
        dialog = new DialogManager();
        // Views must be bound before addCommodityInfo fills them.
        initView();
        vipOrderPaymentReformer = new Gson().fromJson(getIntent().getStringExtra(KEY_DATA), VipOrderPaymentReformer.class);
        infoReformer = SharePreferceUtils13.getPublicInfoReformer();
        // With an empty PublicInfoReformer, entadressInfo is null, so the page shows the
        // no-address hint and postage falls back to "0".
        infoReformer = infoReformer == null ? new PublicInfoReformer() : infoReformer;

        addCommodityInfo();

        // The pay handlers are created last; they are only used after an order is generated.
        alipayHandler = new AlipayHandler(this);
        wechatPayHandler = new WechatPayHandler(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initLayout, so the WeChat version
        // check repeats each time the page returns to the foreground.
        if (wechatPayHandler != null) {
            wechatPayHandler.checkWeichatVersion();
        }
    }

    @Override
    public void fitOnClick(View paramView) {
        if (paramView.getId() == R.id.user_contact_address_layout) {
            Intent intent;
            // With no address chosen, the tap opens the add-address screen; otherwise it opens the
            // address list with the current code.
            if (StringUtils.isNull(addressCode)) {
                intent = new Intent(MineVipOrderPaymentActivity.this, AddTakeGoodsActivity.class);
            } else {
                intent = new Intent(MineVipOrderPaymentActivity.this, GetTakeGoodsActivity.class);
                intent.putExtra(GetTakeGoodsActivity.ADDRESSCODE, addressCode);
            }

            startActivity(intent);
            AnimationUtil.pageJumpAnim(MineVipOrderPaymentActivity.this, 0);
        } else if (paramView.getId() == R.id.to_settlement_view) {
            // The visible no-address hint acts as the flag for a missing address, so settlement
            // stops here with an error dialog.
            if (no_address_hint.getVisibility() == LinearLayout.VISIBLE) {
                new ErrorDialog(this).showErrorDialog(getString(R.string.fit_app_184));
                return;
            }
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
                return;
            }
            // The picker returns the chosen method as an int. It is stored as a string and the
            // order request is sent, and actualValue is the amount the picker shows.
            dialog.showSelPayActionDialog(new DialogManager.OnPayActionListener() {
                @Override
                public void onPayAction(int paramInt, String paramString1, String paramString2) {
                    strPayType = String.valueOf(paramInt);
                    toSettlement();
                }
            }, this, "", getString(R.string.common_088), actualValue, "", "", findViewById(R.id.root_layout), 98, 0);
        }
        // Runs after both branches and for any other clicked id.
        super.fitOnClick(paramView);
    }

    @Override
    public <T> void getDataSuccess(T resultModel) {
        // Closes any progress dialog before handling the result, on both success and failure.
        closeDialog();
        if (resultModel instanceof GenerateOrderReformer) {
            generateOrderReformer = (GenerateOrderReformer) resultModel;
            // A returned order id leads straight to payment. Without one, a dialog appears only
            // when errorType is "1" and the code matches a case in showErrorDialog; other results
            // show nothing here.
            if (!StringUtils.isNull(generateOrderReformer.orderId)) {
                toPay();
            } else if (generateOrderReformer.entError != null && "1".equals(generateOrderReformer.entError.errorType)) {
                showErrorDialog(generateOrderReformer.entError.errorCode);
            }
        }
        super.getDataSuccess(resultModel);
    }

    @Override
    public <T> void getDataFail(T error) {
        closeDialog();
        super.getDataFail(error);
    }

    private void toPay() {
        RequestModel requestModel = new RequestModel();
        // Only the first item supplies the commodity id, the quantity and the signature input. The
        // signature is the digest of user id + first proCode + getSignBaseUrl(), upper-cased.
        requestModel.commodityId = vipOrderPaymentReformer.lstorderInfo.get(0).proCode;
        requestModel.quantity = vipOrderPaymentReformer.lstorderInfo.get(0).buyNum;
        requestModel.callType = "1";
        requestModel.orderId = generateOrderReformer.orderId;
        // The pay amount is actualValue passed through convertPrice02 once more before either
        // handler gets it.
        String payNum = MineOrderTools.convertPrice02(actualValue);
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId
                + vipOrderPaymentReformer.lstorderInfo.get(0).proCode
                + NdkUtils.getSignBaseUrl()).toUpperCase();
        // WeChat receives the amount as totalPrice and Alipay receives it inside aliJson; for any
        // other strPayType nothing is started.
        if ("1".equals(strPayType)) {
            requestModel.totalPrice = payNum;
            wechatPayHandler.executeCallWechatPay(this, requestModel);
        } else if ("0".equals(strPayType)) {
            requestModel.aliJson = alipayHandler.getAlipayReqParams(payNum, null, getString(R.string.model13_041));
            alipayHandler.executeCallAlipay(this, requestModel);
        }
    }

    @Override
    public void onPaySuccess(int paramInt) {
        // This page's own string subscriber finishes it on "pay.success", so posting it closes
        // this page along with any other subscriber that reacts to it.
        EventBus.getDefault().post("pay.success");
        Intent intent = new Intent(this, MineOrderPaySuccessActivity.class);
        PaySuccessModel model = new PaySuccessModel();
        model.allPrice = vipOrderPaymentReformer.totalPrice;
        model.activityPrice = vipOrderPaymentReformer.activityPrice;
        model.actualValue = actualValue;
        // The postage is read from the label, so it includes the "¥" prefix added when the label
        // was set.
        model.postage = transport_price.getText().toString();
        intent.putExtra("DATA",model);
        intent.putExtra("PAY_METHOD", strPayType);
        intent.putExtra("PAGE_FROM", "0");
        this.startActivity(intent);
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Override
    public void onPayFail(int paramInt, String paramString) {
        // The dialog is skipped once the page is finishing. The page is then closed in any case
        // and the order list opens with PAGE_TYPE "1".
        if (!isFinishing())
            new ErrorDialog(this).showErrorDialog(getString(R.string.model13_042));

        EventBus.getDefault().post("give.up.payment");
        Intent it = new Intent(this, MineOrderActivity.class);
        it.putExtra("PAGE_TYPE", "1");
        this.startActivity(it);
        finish();
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Override
    public void onGetOrderId(String paramString) {
        // Keeps the text after the first "±", so "A±B" gives "B". With more than one separator,
        // only the second segment is kept.
        if (paramString.contains("±")) {
            strOrderId = paramString.split("±")[1];
        } else {
            strOrderId = paramString;
        }
    }

    private void showErrorDialog(final String errorCode) {
        Dialog choiceDialog = null;
        String errorTitle = "";
        String errorMsg = "";
        String errorBtnName = "";
        // Codes not listed leave errorTitle empty, so no dialog is created for them.
        switch (errorCode) {
            case "MESSAGE_14":
                errorTitle = StringUtils.getStringResources(R.string.model13_060);
                errorMsg = StringUtils.getStringResources(R.string.model13_061);
                errorBtnName = StringUtils.getStringResources(R.string.common_002);
                break;
            case "MESSAGE_17":
                errorTitle = StringUtils.getStringResources(R.string.model13_062);
                errorMsg = StringUtils.getStringResources(R.string.model13_063);
                errorBtnName = StringUtils.getStringResources(R.string.common_002);
                break;
            case "MESSAGE_6":
            case "MESSAGE_8":
                errorTitle = StringUtils.getStringResources(R.string.model13_037);
                errorMsg = StringUtils.getStringResources(R.string.model13_055);
                errorBtnName = StringUtils.getStringResources(R.string.model13_057);
                break;
            case "MESSAGE_7":
                errorTitle = StringUtils.getStringResources(R.string.model13_058);
                errorMsg = StringUtils.getStringResources(R.string.model13_059);
                errorBtnName = StringUtils.getStringResources(R.string.model13_057);
                break;
        }

        // The dialog is built only for a matched code, and its single button runs the listener
        // below.
        if (!StringUtils.isNull(errorTitle)) {
            choiceDialog = dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface paramDialogInterface, int paramInt) {
                    if (!"MESSAGE_14".equals(errorCode) && !"MESSAGE_17".equals(errorCode)) {//这两种错误不关闭页面，只弹框提示
                        MineVipOrderPaymentActivity.this.finish();
                        AnimationUtil.pageJumpAnim(MineVipOrderPaymentActivity.this, 1);
                    }
                }
            }, this, errorTitle, errorMsg, errorBtnName, "");

            // Back and outside taps cannot dismiss the dialog, so the user must press its button,
            // which may close the page.
            choiceDialog.setCanceledOnTouchOutside(false);
            choiceDialog.setCancelable(false);
        }
    }

    /**
     * The address is shown first so that addressCode and the no-address hint are set before the
     * settle button becomes clickable at the end.
     */
    private void addCommodityInfo() {
        deliveryAddressShow();
        payment_commodity_info.removeAllViews();
        // The weight sum equals the item count and each row gets weight 1 and a fixed 110dp
        // height, so the rows share the container evenly.
        payment_commodity_info.setWeightSum(vipOrderPaymentReformer.lstorderInfo.size());
        for (int i = 0; i < vipOrderPaymentReformer.lstorderInfo.size(); i++) {
            EntordershopInfoData indshopInfoData = vipOrderPaymentReformer.lstorderInfo.get(i);
            View item_layout = View.inflate(this, R.layout.order_info_item_layout02, null);
            View split_view = item_layout.findViewById(R.id.split_line);
            ImageView commodity_img = item_layout.findViewById(R.id.commodity_img);
            GlideUtils.loadImgByDefault(indshopInfoData.proUrl, commodity_img);
            ((TextView) item_layout.findViewById(R.id.commodity_name)).setText(indshopInfoData.proName);
            ((TextView) item_layout.findViewById(R.id.commodity_specification)).setText(indshopInfoData.shopComment);
            ((TextView) item_layout.findViewById(R.id.commodity_num)).setText(String.format("x%s", indshopInfoData.buyNum));
            ((TextView) item_layout.findViewById(R.id.commodity_price)).setText(String.format("¥%s", indshopInfoData.fitPrice));
            LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(this, 110));
            item_params.weight = 1;
            // The divider is hidden only on the last row, so no line shows under the final item.
            split_view.setVisibility(i == vipOrderPaymentReformer.lstorderInfo.size() - 1 ? View.GONE : View.VISIBLE);
            payment_commodity_info.addView(item_layout, item_params);
        }

        original_price.setText(String.format("¥%s", vipOrderPaymentReformer.totalPrice));//原价
        activity_price.setText(String.format("¥%s", vipOrderPaymentReformer.activityPrice));//活动价
        // Uses the postage stored with the saved address, or "0" when there is no address or no
        // postage.
        postageValue = infoReformer.entadressInfo != null && !StringUtils.isNull(infoReformer.entadressInfo.postage) ?
                infoReformer.entadressInfo.postage : "0";
        // Rounded to one decimal and then formatted by convertPrice02, the same steps as
        // onEventMainThread, so both paths produce postage in the same form.
        postageValue = BigDecimalUtils.round(postageValue, 1);
        postageValue = MineOrderTools.convertPrice02(postageValue);
        transport_price.setText(String.format("¥%s", postageValue));//快递费
        // With zero postage the activity price is used as received. For example "99.9" stays
        // "99.9" and is not passed through convertPrice02.
        if ("0.00".equals(postageValue)) {//实付款=活动价+运费
            actualValue = vipOrderPaymentReformer.activityPrice;
        } else {
            actualValue = BigDecimalUtils.add(postageValue, vipOrderPaymentReformer.activityPrice, 1);
            actualValue = MineOrderTools.convertPrice02(actualValue);
        }
        // model13_067 is a format string that takes the amount due as its argument.
        actual_payment_value.setText(String.format(getString(R.string.model13_067), actualValue));//实付款
        // The settle listener is attached only after actualValue is computed, so the picker never
        // receives an unset amount.
        to_settlement_view.setOnClickListener(new FitAction(this));
    }

    private void deliveryAddressShow() {
        // The address row becomes clickable whether or not an address exists; fitOnClick chooses
        // the add or list screen.
        user_contact_address_layout.setOnClickListener(new FitAction(this));
        //默认地址处理
        if (infoReformer.entadressInfo == null || StringUtils.isNull(infoReformer.entadressInfo.adressCode)) {
            no_address_hint.setVisibility(View.VISIBLE);
            user_delivery_address_layout.setVisibility(View.GONE);
        } else {
            no_address_hint.setVisibility(View.GONE);
            user_delivery_address_layout.setVisibility(View.VISIBLE);
            // Names longer than four characters are cut to the first four plus "...", so a
            // six-character name shows its first four characters followed by "...".
            String strLinkman = infoReformer.entadressInfo.name.length() > 4 ? infoReformer.entadressInfo.name.substring(0, 4) + "..." : infoReformer.entadressInfo.name;
            user_contact.setText(strLinkman + " " + infoReformer.entadressInfo.telNumber);
            // The default badge shows only when isAdress is "1".
            default_address_icon.setVisibility("1".equals(infoReformer.entadressInfo.isAdress) ? View.VISIBLE : View.GONE);
            user_address.setText(infoReformer.entadressInfo.area + infoReformer.entadressInfo.adress);
            // addressCode changes only in this branch; with no saved address it keeps its initial
            // null.
            addressCode = infoReformer.entadressInfo.adressCode;
        }
    }

    @Subscribe
    public void onEventMainThread(SelectAddressEvent event) {
        //地址列表，选中某条地址返回，更新地址
        if (event != null) {
            // An event whose address code is empty means no address remains, so the hint returns,
            // the code is cleared and postage becomes "0". The event's entadressInfoData must be
            // non-null.
            if (StringUtils.isNull(event.entadressInfoData.adressCode)) {
                no_address_hint.setVisibility(View.VISIBLE);
                user_delivery_address_layout.setVisibility(View.GONE);
                addressCode = "";
                postageValue = "0";
            } else {
                no_address_hint.setVisibility(View.GONE);
                user_delivery_address_layout.setVisibility(View.VISIBLE);
                String strLinkman = event.entadressInfoData.name.length() > 4 ? event.entadressInfoData.name.substring(0, 4) + "..." : event.entadressInfoData.name;
                user_contact.setText(strLinkman + " " + event.entadressInfoData.telNumber);
                default_address_icon.setVisibility("1".equals(event.entadressInfoData.isAdress) ? View.VISIBLE : View.GONE);
                user_address.setText(event.entadressInfoData.area + event.entadressInfoData.adress);
                addressCode = event.entadressInfoData.adressCode;
                // A chosen address without postage counts as "0.00", which after formatting keeps
                // the zero-postage branch below.
                postageValue = StringUtils.isNull(event.entadressInfoData.postage) ? "0.00" : event.entadressInfoData.postage;
            }
            // Same rounding and formatting as addCommodityInfo, so the "0.00" comparison below
            // behaves the same way.
            postageValue = BigDecimalUtils.round(postageValue, 1);
            postageValue = MineOrderTools.convertPrice02(postageValue);
            // The postage label and the actual payment are both updated with the new postage.
            transport_price.setText(String.format("¥%s", postageValue));
            if ("0.00".equals(postageValue)) {
                actualValue = vipOrderPaymentReformer.activityPrice;
            } else {
                actualValue = BigDecimalUtils.add(postageValue, vipOrderPaymentReformer.activityPrice, 1);
                actualValue = MineOrderTools.convertPrice02(actualValue);
            }
            actual_payment_value.setText(String.format(getString(R.string.model13_067), actualValue));
        }
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Both strings are posted by this class itself, so a finished payment or an abandoned one
        // closes this page.
        if (event.equals("give.up.payment") || event.equals("pay.success")) {
            finish();
        }
        // On "onResp" the WeChat result is checked for strOrderId, signed as the upper-cased
        // digest of user id + strOrderId + getSignBaseUrl(). On "onPayError" the handler's pay
        // status is reset.
        if ("onResp".equals(event)) {
            if (wechatPayHandler != null) {
                RequestModel requestModel = new RequestModel();
                requestModel.orderId = strOrderId;
                requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                wechatPayHandler.checkWechatPayResult(this, requestModel);
            }
        } else if ("onPayError".equals(event)) {
            if (wechatPayHandler != null)
                wechatPayHandler.resetPayStatus();
        }
    }

    /**
     * Copies each item into an AccountData for lstGoods and builds the signature text from every
     * item as proCode followed by buyNum. For example, items P1 ×2 and P2 ×1 give "P12P21".
     */
    private void toSettlement() {
        List<AccountData> list = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (EntordershopInfoData entordershopInfoData : vipOrderPaymentReformer.lstorderInfo) {
            AccountData accountData = new AccountData();
            accountData.buyNum = entordershopInfoData.buyNum;
            accountData.colorCode = entordershopInfoData.colorCode;
            accountData.fitPrice = entordershopInfoData.fitPrice;
            accountData.proCode = entordershopInfoData.proCode;
            accountData.protypeCode = entordershopInfoData.protypeCode;
            accountData.sizeCode = entordershopInfoData.sizeCode;
            list.add(accountData);
            sb.append(entordershopInfoData.proCode);
            sb.append(entordershopInfoData.buyNum);
        }
        RequestModel requestModel = new RequestModel();
        requestModel.lstGoods = new Gson().toJson(list);
        // The request carries the set id, the current address code, the original total and the
        // formatted amount due.
        requestModel.setId = vipOrderPaymentReformer.setId;
        requestModel.adressCode = addressCode;
        requestModel.totalPrice = vipOrderPaymentReformer.totalPrice;
        requestModel.realPrice = MineOrderTools.convertPrice02(String.valueOf(actualValue));
        // Postage is the one shown for the currently selected address.
        requestModel.postage = postageValue;

        // The digest covers user id + item text + getSignBaseUrl() and is upper-cased, in the same
        // form as the payment signatures.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId
                + sb.toString() + NdkUtils.getSignBaseUrl()).toUpperCase();
        // A GenerateOrderReformer result goes to getDataSuccess, which starts payment; a failure
        // goes to getDataFail.
        presenter.generateOrder(this, requestModel);
    }

    private void initView() {

        // Sets up the toolbar as the action bar so the home button arrives in
        // onOptionsItemSelected.
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle(getString(R.string.model13_074));
        toolBar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolBar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolBar);
        applyImmersive(true, toolBar);

        payment_commodity_info = findViewById(R.id.payment_commodity_info);
        no_address_hint = findViewById(R.id.no_address_hint);
        user_delivery_address_layout = findViewById(R.id.user_delivery_address_layout);
        user_contact = findViewById(R.id.user_contact);
        default_address_icon = findViewById(R.id.default_address_icon);
        user_address = findViewById(R.id.user_address);
        user_contact_address_layout = findViewById(R.id.user_contact_address_layout);
        original_price = findViewById(R.id.original_price);//原价
        activity_price = findViewById(R.id.activity_price);//活动价
        transport_price = findViewById(R.id.transport_price);//快递费
        actual_payment_value = findViewById(R.id.actual_payment_value);//实付款
        to_settlement_view = findViewById(R.id.to_settlement_view);//去结算
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the page with the back animation (1), and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the VIP pay popup if it is open and consumes the key, so the page
            // stays on screen.
            if (dialog != null && dialog.getSelPayActionClick() != null && dialog.getSelPayActionClick().isShowVipPayPopWindow()) {
                dialog.getSelPayActionClick().closeVipPayPopWindow();
                return true;
            }
            // Otherwise the page finishes with the back animation, and the key is still passed to
            // super.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the subscribers removed before super.onDestroy, so no EventBus
        // event reaches this page after it is destroyed.
        closeDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void closeDialog() {
        // Any exception from closing the dialog is logged and not rethrown, so callers such as
        // onDestroy and the data callbacks carry on.
        try {
            if (dialog != null)
                dialog.closeDialog();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
