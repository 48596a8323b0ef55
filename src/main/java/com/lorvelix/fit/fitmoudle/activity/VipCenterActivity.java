/*
 * Runs the membership page. initLayout wires the views, builds both pay handlers, draws the status
 * from BaseApplication.userModel, registers with EventBus and asks AppPresenterImpl for the
 * packages. getDataSuccess fills the package and privilege rows and picks a default package, and
 * selIndex then drives selCommodity for both buy buttons. A pay-pop-up choice reaches pay, which
 * sends paid items to the Alipay or WeChat handler and free items to zeroPay. WeChat results
 * arrive as EventBus strings and are confirmed with the order id kept by onGetOrderId.
 */
package com.lorvelix.fit.fitmoudle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.logic.payutil.AlipayHandler;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.persenter.PayPresenterImpl;
import com.lorvelix.fit.common.reformer.PayFcoinReformer;
import com.lorvelix.fit.common.reformer.VipCommodityReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.persenter.AppPresenterImpl;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.uicommon.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * 会员中心：显示当前账户的会员状态、会员套餐（S/getVipCommodity）和会员特权。选一个套餐后
 * 在支付弹窗里选支付宝或微信，由各自的支付 handler 下单、拉起支付，再由服务器确认结果；
 * 也可以用F币开通（S/payFcoin）。只有服务器确认付款后才刷新会员状态。
 */
public class VipCenterActivity extends BaseActivity implements OnPayListener, WechatPayHandler.OnGetOrderIdListener {

    private TextView vipStatus, payHint;
    private LinearLayout packageLayout, privilegeLayout;
    private VipCommodityReformer vipCommodityReformer;
    /**
     * Index into lstVipCommodity; it matches packageLayout's children one for one because rows are
     * added in list order.
     */
    private int selIndex;
    private AlipayHandler alipayHandler;
    private WechatPayHandler wechatPayHandler;
    /**
     * Filled by the WeChat handler through onGetOrderId; while it is empty, onResp events are not
     * confirmed.
     */
    private String strOrderId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.vip_center_layout);
        vipStatus = findViewById(R.id.vip_status_tv);
        payHint = findViewById(R.id.vip_pay_hint);
        packageLayout = findViewById(R.id.vip_package_layout);
        privilegeLayout = findViewById(R.id.vip_privilege_layout);
        // Each button gets its own FitAction on this page; fitOnClick tells the three apart by
        // view id.
        for (int id : new int[]{R.id.btn_back, R.id.vip_buy_btn, R.id.vip_fcoin_btn}) {
            findViewById(id).setOnClickListener(new FitAction(this));
        }
        dialog = new DialogManager();
        // Both handlers report results back to this page as OnPayListener, and the WeChat one also
        // hands over its order id as OnGetOrderIdListener.
        alipayHandler = new AlipayHandler(this, this);
        wechatPayHandler = new WechatPayHandler(this, this);
        showVipStatus();
        // Registered before the package request goes out; onDestroy unregisters, so WeChat result
        // strings only reach a page that still exists.
        EventBus.getDefault().register(this);
        new AppPresenterImpl(this).getVipCommodity(this, new RequestModel());
    }

    private void showVipStatus() {
        // isVip "1" is a member; the end-date text from the server follows when there is one.
        if ("1".equals(BaseApplication.userModel.isVip))
            vipStatus.setText(StringUtils.isNull(BaseApplication.userModel.vipEndComment) ? "已开通会员" : "已开通会员\n" + BaseApplication.userModel.vipEndComment);
        else
            vipStatus.setText("未开通会员");
    }

    @Override
    public <T> void getDataSuccess(T one) {
        if (one instanceof VipCommodityReformer) {
            vipCommodityReformer = (VipCommodityReformer) one;
            // Old rows are cleared first, so a repeated response replaces the list instead of
            // appending to it.
            packageLayout.removeAllViews();
            for (int i = 0; i < vipCommodityReformer.lstVipPackage.lstVipCommodity.size(); i++) {
                VipCommodityItemEntity entity = vipCommodityReformer.lstVipPackage.lstVipCommodity.get(i);
                TextView item = (TextView) getLayoutInflater().inflate(R.layout.vip_center_item_layout, packageLayout, false);
                // For example, title 年卡, price 198 and an empty comment give the row text "年卡
                // ¥198"; a comment adds a second line.
                item.setText(entity.commodityTitle + "  ¥" + entity.price + (StringUtils.isNull(entity.commodityComment) ? "" : "\n" + entity.commodityComment));
                // The lambda needs a final copy of the loop index to know which package its row
                // stands for.
                final int index = i;
                item.setOnClickListener(v -> selectPackage(index));
                packageLayout.addView(item);
            }
            privilegeLayout.removeAllViews();
            for (VipCommodityItemEntity privilege : vipCommodityReformer.lstVipPrivilege) {
                TextView item = (TextView) getLayoutInflater().inflate(R.layout.vip_center_item_layout, privilegeLayout, false);
                item.setText(privilege.privilegeName);
                // 特权说明页
                item.setOnClickListener(v -> {
                    // The privilege page URL is WEB_ADDRESS02 + "vip/privilege?id=" + privilegeId,
                    // passed as the webUrl extra.
                    startActivity(new Intent(this, VipPrivilegeWebViewActivity.class).putExtra("webUrl", VersionUpdateCheck.WEB_ADDRESS02 + "vip/privilege?id=" + privilege.privilegeId));
                    AnimationUtil.pageJumpAnim(this, 0);
                });
                privilegeLayout.addView(item);
            }
            int defaultIndex = StringUtils.string2Int(vipCommodityReformer.selCommodityIndex);
            // Falls back to the first package when the server index is too large; e.g.
            // selCommodityIndex "3" with three packages gives 0, since only 0 to 2 exist.
            selectPackage(defaultIndex < packageLayout.getChildCount() ? defaultIndex : 0);
        } else if (one instanceof PayFcoinReformer) {
            PayFcoinReformer reformer = (PayFcoinReformer) one;
            // payType 3 marks F-coin results; any result other than "N", including null, is
            // treated as paid.
            if ("N".equals(reformer.result)) {
                onPayFail(3, "F币余额不足");
            } else {
                onPaySuccess(3);
            }
        }
    }

    @Override
    public <T> void getDataFail(T one) {
        // The same generic toast covers a failed package request and a failed F-coin request.
        ToastUtils.makeToast(this, getString(R.string.common_005));
    }

    private void selectPackage(int index) {
        selIndex = index;
        for (int i = 0; i < packageLayout.getChildCount(); i++) {
            // Exactly one row ends up selected, so a selected-state background marks the chosen
            // package.
            packageLayout.getChildAt(i).setSelected(i == index);
        }
    }

    private VipCommodityItemEntity selCommodity() {
        // Null until packages load, or when the list came back empty; both buy buttons check it
        // before doing anything.
        return vipCommodityReformer == null || packageLayout.getChildCount() == 0 ? null : vipCommodityReformer.lstVipPackage.lstVipCommodity.get(selIndex);
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (id == R.id.vip_buy_btn && selCommodity() != null) {
            final VipCommodityItemEntity entity = selCommodity();
            // entity is captured for the pop-up callback, which forwards only payType and
            // couponId; the trailing 0, 0 open the pop-up with Alipay preselected.
            dialog.showSelPayActionDialog((payType, couponId, couponMoney) -> pay(entity, payType, couponId),
                    this, entity.buyTitle, "¥", entity.price, entity.buyComment, entity.commodityId, v, 0, 0);
        } else if (id == R.id.vip_fcoin_btn && selCommodity() != null) {
            RequestModel requestModel = new RequestModel();
            requestModel.commodityId = selCommodity().commodityId;
            // No client sign is sent here; the server answers with a PayFcoinReformer that
            // getDataSuccess handles.
            new PayPresenterImpl(this).payFcoin(requestModel, this);
        }
    }

    /**
     * payType 0 支付宝, 1 微信; 价格为0的商品走零元支付
     */
    private void pay(VipCommodityItemEntity entity, int payType, String couponId) {
        RequestModel requestModel = new RequestModel();
        requestModel.commodityId = entity.commodityId;
        requestModel.couponId = couponId;
        // price must be numeric text: "0" or "0.00" takes the zero-pay path, "9.9" goes to a pay
        // handler.
        if (Double.parseDouble(entity.price) > 0) {
            requestModel.quantity = "1";
            requestModel.callType = "0";
            // The sign is the MD5 of userId, commodityId and NdkUtils.getSignBaseUrl() joined as
            // text, then upper-cased.
            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + entity.commodityId + NdkUtils.getSignBaseUrl()).toUpperCase();
            // Clears any earlier result text so it is not shown against the new attempt.
            payHint.setText("");
            if (payType == 1) {
                wechatPayHandler.executeCallWechatPay(this, requestModel);
            } else {
                // Only the Alipay path carries aliJson, built from the price, buyComment and
                // buyTitle of the package.
                requestModel.aliJson = alipayHandler.getAlipayReqParams(entity.price, entity.buyComment, entity.buyTitle);
                alipayHandler.executeCallAlipay(this, requestModel);
            }
        } else {
            // Free items skip both handlers and the sign; this page is passed as the context and
            // as both callbacks.
            new PayPresenterImpl(this).zeroPay(this, this, this, requestModel);
        }
    }

    @Override
    public void onGetOrderId(String orderId) {
        // Keeps the part after the first "±": "A±B" becomes "B", "A±B±C" also becomes "B", and an
        // id without "±" is kept whole.
        strOrderId = orderId.contains("±") ? orderId.split("±")[1] : orderId;
    }

    /**
     * 微信支付页返回（WXPayEntryActivity 发出 "onResp"/"onPayError"）：向服务器确认这张订单
     */
    @Subscribe
    public void onEventMainThread(String event) {
        // The sign mirrors the one in pay but uses the order id in place of the commodity id.
        if ("onResp".equals(event) && !StringUtils.isNull(strOrderId)) {
            RequestModel requestModel = new RequestModel();
            requestModel.orderId = strOrderId;
            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
            wechatPayHandler.checkWechatPayResult(this, requestModel);
        } else if ("onPayError".equals(event)) {
            // A cancelled or failed WeChat payment only resets the handler; no message is written
            // to payHint here.
            wechatPayHandler.resetPayStatus();
        }
    }

    @Override
    public void onPaySuccess(int payType) {
        // Set before the user info request, so the text shows even if that request fails.
        payHint.setText("支付成功");
        // 会员状态以服务器为准
        new ApiImpl().getUserInfo(this).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                showVipStatus();
            }
        });
    }

    @Override
    public void onPayFail(int payType, String msg) {
        // An empty message falls back to "支付未完成".
        payHint.setText(StringUtils.isNull(msg) ? "支付未完成" : msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including each return from the WeChat pay screen.
        wechatPayHandler.checkWeichatVersion();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
