/*
 * Shows the F-coin balance, loads the top-up packages into a grid and the balance history into a
 * list, and runs a purchase through Alipay or WeChat Pay. initLayout sends both requests at once,
 * and getDataSuccess tells the two replies apart by their type. selectCommodity keeps selIndex,
 * the grid marks and the price line in step. A WeChat payment gets its order id through
 * onGetOrderId and is confirmed when the EventBus "onResp" string arrives. Either payment handler
 * then reports through onPaySuccess or onPayFail, and onPaySuccess reloads the history and the
 * balance.
 */
package com.lorvelix.fit.business.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.logic.payutil.AlipayHandler;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.databinding.FcurrencyProItemBinding;
import com.lorvelix.fit.databinding.MineFcurrencyBinding;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.persenter.AppPresenterImpl;
import com.lorvelix.fit.persenter.model.GetFcoinCommodityModel;
import com.lorvelix.fit.persenter.model.GetFcoinInfoModel;
import com.lorvelix.fit.persenter.reformer.GetFcoinCommodityReformer;
import com.lorvelix.fit.persenter.reformer.GetFcoinInfoReformer;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * F币钱包：余额、充值套餐（S/getFcoinCommodity）和明细（S/getFcoinInfo）。选一个套餐后在支付弹窗里
 * 选支付宝或微信充值，服务器确认付款后刷新余额和明细。
 */
public class MineFCurrencyActivity extends BaseActivity implements OnPayListener, WechatPayHandler.OnGetOrderIdListener {

    private MineFcurrencyBinding binding;
    private AppPresenterImpl presenter;
    private final ArrayList<GetFcoinCommodityModel> commodities = new ArrayList<>();
    /**
     * Index into commodities of the package the grid marks and the pay button buys; it only means
     * something once commodities is non-empty.
     */
    private int selIndex;
    private AlipayHandler alipayHandler;
    private WechatPayHandler wechatPayHandler;
    /**
     * Order id of the latest WeChat payment, set by onGetOrderId and read when "onResp" arrives;
     * while it is empty that event is ignored.
     */
    private String strOrderId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = MineFcurrencyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialog = new DialogManager();
        alipayHandler = new AlipayHandler(this, this);
        wechatPayHandler = new WechatPayHandler(this, this);
        binding.toolbarLayout.findViewById(R.id.btn_back).setOnClickListener(new FitAction(this));
        binding.payTv.setOnClickListener(new FitAction(this));
        binding.fCurrencyGridView.setAdapter(new CommodityAdapter());
        binding.fCurrencyGridView.setOnItemClickListener((parent, view, position, id) -> selectCommodity(position));
        showBalance();
        // Registered before the requests go out and unregistered in onDestroy; the WeChat result
        // strings reach onEventMainThread through this subscription.
        EventBus.getDefault().register(this);
        // One loading view covers both requests; the first reply or failure to come back closes it
        // in getDataSuccess or getDataFail.
        AnimationUtil.showLoadingUI(binding.loadingView);
        presenter = new AppPresenterImpl(this);
        presenter.getFcoinCommodity(this, new RequestModel());
        presenter.getFcoinInfo(this, new RequestModel());
    }

    private void showBalance() {
        // An empty balance in the user model shows as "0"; onPaySuccess calls this again to redraw
        // after the user info reload.
        binding.fCurrencyTv.setText(StringUtils.isNull(BaseApplication.userModel.fcoinValue) ? "0" : BaseApplication.userModel.fcoinValue);
    }

    @Override
    public <T> void getDataSuccess(T one) {
        AnimationUtil.closeInitLoadingUI(binding.loadingView);
        if (one instanceof GetFcoinCommodityReformer) {
            GetFcoinCommodityReformer reformer = (GetFcoinCommodityReformer) one;
            commodities.clear();
            // The list is replaced rather than appended to, so a second reply leaves no duplicate
            // packages.
            commodities.addAll(reformer.lstFcoinCommodity);
            // A negative default index from the reformer falls back to the first package, so -1
            // selects index 0.
            selectCommodity(reformer.defaultSelIndex < 0 ? 0 : reformer.defaultSelIndex);
        } else if (one instanceof GetFcoinInfoReformer) {
            GetFcoinInfoReformer reformer = (GetFcoinInfoReformer) one;
            // The history is rebuilt from scratch on each reply, so the reload after a payment
            // does not double the rows.
            binding.fCurrencyInfoLayout.removeAllViews();
            for (GetFcoinInfoModel model : reformer.lstEnergyDet) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.fcurrency_detail_item, binding.fCurrencyInfoLayout, false);
                row.setText(model.energyValue);
                // energyColor is used as a color resource id and resolved against this context.
                row.setTextColor(ContextCompat.getColor(this, model.energyColor));
                binding.fCurrencyInfoLayout.addView(row);
            }
        }
    }

    @Override
    public <T> void getDataFail(T one) {
        AnimationUtil.closeInitLoadingUI(binding.loadingView);
        ToastUtils.makeToast(this, getString(R.string.common_005));
    }

    private void selectCommodity(int index) {
        // Guards commodities.get below when no packages have loaded yet.
        if (commodities.isEmpty())
            return;
        selIndex = index;
        GetFcoinCommodityModel model = commodities.get(index);
        // The price gets a ¥ prefix, so a price of "6" reads "¥6", and a missing buy comment shows
        // as empty text; the adapter is then told to redraw, so getView moves the selected mark to
        // selIndex.
        binding.payMoneyHint.setText("¥" + model.price);
        binding.payComment.setText(StringUtils.isNull(model.buyComment) ? "" : model.buyComment);
        ((BaseAdapter) binding.fCurrencyGridView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (v.getId() == R.id.pay_tv && !commodities.isEmpty()) {
            // The package is fixed when the dialog opens, so changing the selection afterwards
            // does not change what this dialog pays for; the coupon values the dialog passes back
            // are not used.
            final GetFcoinCommodityModel model = commodities.get(selIndex);
            dialog.showSelPayActionDialog((payType, couponId, couponMoney) -> pay(model, payType),
                    this, model.buyTitle, "¥", model.price, model.buyComment, model.commodityId, v, 0, 0);
        }
    }

    /**
     * payType 0 支付宝, 1 微信
     */
    private void pay(GetFcoinCommodityModel model, int payType) {
        RequestModel requestModel = new RequestModel();
        requestModel.commodityId = model.commodityId;
        requestModel.quantity = "1";
        requestModel.callType = "0";
        // The signature is the upper-cased MD5 of the user id, the commodity id and
        // NdkUtils.getSignBaseUrl() joined in that order; the same pattern, with the order id in
        // place of the commodity id, signs the WeChat check in onEventMainThread.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + model.commodityId + NdkUtils.getSignBaseUrl()).toUpperCase();
        // Any payType other than 1 takes the Alipay branch, and only that branch builds aliJson
        // from the price, buy comment and title.
        if (payType == 1) {
            wechatPayHandler.executeCallWechatPay(this, requestModel);
        } else {
            requestModel.aliJson = alipayHandler.getAlipayReqParams(model.price, model.buyComment, model.buyTitle);
            alipayHandler.executeCallAlipay(this, requestModel);
        }
    }

    @Override
    public void onGetOrderId(String orderId) {
        // Keeps the part after the first "±" when the id has one, so "A±B" becomes "B"; an id
        // without "±" is kept whole.
        strOrderId = orderId.contains("±") ? orderId.split("±")[1] : orderId;
    }

    /**
     * 微信支付页返回（WXPayEntryActivity 发出 "onResp"/"onPayError"）：向服务器确认这张订单
     */
    @Subscribe
    public void onEventMainThread(String event) {
        // The server check is skipped until onGetOrderId has supplied an order id.
        if ("onResp".equals(event) && !StringUtils.isNull(strOrderId)) {
            RequestModel requestModel = new RequestModel();
            requestModel.orderId = strOrderId;
            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
            wechatPayHandler.checkWechatPayResult(this, requestModel);
        } else if ("onPayError".equals(event)) {
            // A failed WeChat payment resets the handler's pay status, and no server check is
            // made.
            wechatPayHandler.resetPayStatus();
        }
    }

    @Override
    public void onPaySuccess(int payType) {
        ToastUtils.makeToast(this, "充值成功");
        // Reloads the history; the reply is handled by the GetFcoinInfoReformer branch of
        // getDataSuccess.
        presenter.getFcoinInfo(this, new RequestModel());
        // 余额以服务器为准
        new ApiImpl().getUserInfo(this).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                // Redraws from BaseApplication.userModel once the user info call answers; an error
                // leaves the old balance on screen.
                showBalance();
            }
        });
    }

    @Override
    public void onPayFail(int payType, String msg) {
        ToastUtils.makeToast(this, StringUtils.isNull(msg) ? "支付未完成" : msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the page comes to the front, including after returning from another app.
        wechatPayHandler.checkWeichatVersion();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initLayout so the bus no longer calls into the finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads the activity's commodities and selIndex directly, so it shows whatever they held at
     * the last notifyDataSetChanged.
     */
    private class CommodityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return commodities.size();
        }

        @Override
        public Object getItem(int position) {
            return commodities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is rebound rather than inflated again.
            FcurrencyProItemBinding item = convertView == null ? FcurrencyProItemBinding.inflate(getLayoutInflater(), parent, false) : FcurrencyProItemBinding.bind(convertView);
            GetFcoinCommodityModel model = commodities.get(position);
            item.curFcurrencyTv.setText(model.commodityTitle);
            item.fcurrencyPrice.setText("¥" + model.price);
            item.giveFcurrencyTv.setText(model.disComment);
            // The discount line is hidden when disComment is empty.
            item.giveFcurrencyTv.setVisibility(StringUtils.isNull(model.disComment) ? View.GONE : View.VISIBLE);
            // Only the cell at selIndex shows the selected state.
            item.fcurrencyLayout.setSelected(position == selIndex);
            return item.getRoot();
        }
    }
}
