/*
 * Runs the "my orders" screen: a one-page ViewPager holding an order list, a drop-down type filter
 * that changes the list and title, and per-order delete and pay actions that the list adapter
 * calls back into. Deleting sends a signed request; the presenter's reply in getDataSuccess posts
 * a DeleteOrderEvent that refreshes the list. Paying first asks the server about inventory. Only a
 * "Y" reply goes on to toPay, which starts Alipay or WeChat Pay. Payment results come back through
 * OnPayListener, and string events arrive on EventBus. The activity registers with EventBus in
 * initLayout and unregisters in onDestroy.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.logic.payutil.AlipayHandler;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MineOrderAdapter;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.DeleteOrderEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.EntorderdetInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntordershopInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.PaySuccessModel;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopMainPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckInventoryReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.DeleteOrderReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.fitmoudle13.shop.widget.MineAllOrderView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：（我的订单界面）
 */
public class MineOrderActivity extends BaseActivity implements
        MineOrderAdapter.OrderActionListener, OnPayListener, WechatPayHandler.OnGetOrderIdListener {

    /**
     * Intent extra key; a value of "1" makes leaving the screen also close the customize pay
     * dialog and open the main navigation page.
     */
    public static final String FROM_TYPE = "from.type";
    /**
     * Intent extra key whose string value is read into strPageType; it falls back to "0" only when
     * there is no intent.
     */
    public static final String KEY_PAGE_TYPE = "PAGE_TYPE";
    ViewPager viewPager;
    private TextView order_title;
    private RelativeLayout select_type_layout;
    private ImageView order_select_type_icon;
    private LinearLayout select_layout;
    private WechatPayHandler wechatPayHandler;
    private AlipayHandler alipayHandler;
    /**
     * Order id from the last deleteOrder call, kept so the success reply can name which order to
     * drop from the list.
     */
    private String strDeleteId;
    /**
     * Order id reported by the WeChat handler through onGetOrderId, used to sign and query the
     * WeChat result on "onResp".
     */
    private String strOrderId;
    /**
     * Order being paid, set in payAction and read later by toPay, onPaySuccess and the
     * out-of-stock choice dialog.
     */
    private EntorderdetInfoData payOrderData;
    private String fromType;

    public String strPageType = "0";
    /**
     * Current type filter passed to the list view: "0" for all, "1" or "2" for the two filtered
     * types.
     */
    private String flag = "0";
    private String strPayType = "0";//0：支付宝，1：微信
    /**
     * The only page in the ViewPager; every list reload and delete refresh goes through it.
     */
    MineAllOrderView mineAllOrderView;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine_order_layout);
        // Registration must come before any payment or delete starts, because those results come
        // back as EventBus posts.
        EventBus.getDefault().register(this);
        dialog = new DialogManager();
        applyImmersive(true, findViewById(R.id.toolbar_layout));

        //给控件绑定值
        String strShow0 = getString(R.string.common_426);
        String strShow1 = getString(R.string.model13_035);
        String strShow2 = getString(R.string.model13_036);
        String strShow3 = getString(R.string.common_087);

        order_title = (TextView) findViewById(R.id.order_title);
        order_title.setText(strShow0);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        select_type_layout = (RelativeLayout) findViewById(R.id.select_type_layout);
        order_select_type_icon = (ImageView) findViewById(R.id.order_select_type_icon);
        select_layout = (LinearLayout) findViewById(R.id.select_layout);

        // The null check covers only this line; the next line reads the intent again directly.
        strPageType = getIntent() == null ? "0" : getIntent().getStringExtra(KEY_PAGE_TYPE);
        fromType = getIntent().getStringExtra(FROM_TYPE);

        //viewPage Adapter 和数据
        ArrayList<View> viewContainter = new ArrayList<>();
        // The view is kept in a field as well as in the adapter list, so later code can reload it
        // without going through the pager.
        viewContainter.add(mineAllOrderView = new MineAllOrderView(this));
        viewPager.setAdapter(new CustomViewPagerAdapter(viewContainter));
        viewPager.addOnPageChangeListener(new MineOrderChangeListener());
        // First load uses the default filter "0"; the false first argument matches what the
        // page-selected listener passes, while filter and pay reloads pass true.
        mineAllOrderView.initAllData(false, flag);
        viewPager.setCurrentItem(0);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.order_roll_up);
        animation.setFillAfter(true);//动画停止后view停留在动画结束的位置
        // Sets the collapsed roll-up state at start, so the first tap on the title can roll the
        // menu down.
        select_layout.setAnimation(animation);
        alipayHandler = new AlipayHandler(this);
        // The activity is passed twice, as pay result listener and as the listener that receives
        // the WeChat order id.
        wechatPayHandler = new WechatPayHandler(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so returning from another app picks up WeChat changes made
        // meanwhile.
        if (wechatPayHandler != null)
            wechatPayHandler.checkWeichatVersion();
    }

    @Override
    public <T> void getDataSuccess(T t) {
        // Hides the progress dialog opened in payAction before any reply is handled, so no branch
        // below leaves it showing.
        closeDialog();
        if (t instanceof DeleteOrderReformer) {//删除订单
            DeleteOrderReformer reformer = (DeleteOrderReformer) t;
            if ("Y".equals(reformer.result)) {
                // Type "1" marks a delete; the event reaches this activity's own subscriber, which
                // removes strDeleteId from the list.
                EventBus.getDefault().post(new DeleteOrderEvent("1", this.strDeleteId));
            } else if (reformer.entError != null && "1".equals(reformer.entError.errorType)) {
                String errorCode = MineOrderTools.errorCodeToString(reformer.entError.errorCode);
                if (!StringUtils.isNull(errorCode)) {
                    ToastUtils.makeToast(this, errorCode);
                }
            }
        } else if (t instanceof CheckInventoryReformer) {//判断库存去支付
            CheckInventoryReformer reformer = (CheckInventoryReformer) t;
            if ("Y".equals(reformer.result)) {
                toPay();
            } else if (reformer.entError != null && "MESSAGE_6".equals(reformer.entError.errorCode)) {
                try {
                    Dialog chooseDialog = dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                                @Override
                                public void onDialogClick(DialogInterface dialog, int type) {
                                    // Calls the subscriber directly, not through EventBus, with
                                    // type "0" (close) for the order being paid, so only this
                                    // screen's list updates.
                                    onEventMainThread(new DeleteOrderEvent("0", payOrderData.entorderbaseInfo.orderId));
                                }
                            }, this, StringUtils.getStringResources(R.string.model13_037),
                            StringUtils.getStringResources(R.string.model13_038),
                            StringUtils.getStringResources(R.string.model13_039), "");
                    // The dialog cannot be dismissed with Back or an outside tap; the user must
                    // choose a button.
                    if (chooseDialog != null) {
                        chooseDialog.setCancelable(false);
                        chooseDialog.setCanceledOnTouchOutside(false);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            } else {
                // Any other inventory failure, including a null entError, ends with this generic
                // error dialog and no payment.
                new ErrorDialog(this).showErrorDialog(StringUtils.getStringResources(R.string.model13_040));
            }
        }
        // The base class is called after the local handling, so its processing runs after the list
        // or payment has been dealt with.
        super.getDataSuccess(t);
    }

    @Override
    public <T> void getDataFail(final T t) {
        super.getDataFail(t);
        if (t instanceof String) {
            // The failure callback may arrive off the main thread, so the toast is posted to the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeToast((String) t);
                }
            });
        }
        closeDialog();
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // Same exit path as the hardware Back key in onKeyDown: the customize pay dialog is
            // closed and main navigation opened before finishing.
            if ("1".equals(fromType)) {//1：定制
                EventBus.getDefault().post("close.customize.pay.dialog");
                FitJumpImpl.getInstance().jumpNavMainActivity(this, "3.0");
            }
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (v.getId() == R.id.custom_service_icon) {
            CustomerServiceHelper.get().openServiceActivityToKF(this);
        } else if (v.getId() == R.id.order_title_layout) {
            // The title bar toggles the filter menu; a visible menu means this tap closes it.
            if (select_type_layout.getVisibility() == View.VISIBLE) {
                closeSelectLayout();
            } else {
                select_type_layout.setVisibility(View.VISIBLE);
                order_select_type_icon.setRotation(180);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.order_roll_down);
                animation.setDuration(300);
                animation.setFillAfter(true);//动画停止后view停留在动画结束的位置
                select_layout.setAnimation(animation);
                // Fades the overlay from transparent to translucent black over 300 ms, the reverse
                // of the fade in closeSelectLayout.
                colorGradientAnimation(0x00000000, 0x66000000);
            }
        } else if (v.getId() == R.id.select_type_layout) {
            closeSelectLayout();
        } else if (v.getId() == R.id.all_type) {
            // Only the "all" choice passes true, but reSetPageData ignores that flag; the list
            // reload itself happens in closeSelectLayout.
            reSetPageData(true, "0");
        } else if (v.getId() == R.id.jzy_type) {
            reSetPageData(false, "1");
        } else if (v.getId() == R.id.xly_type) {
            reSetPageData(false, "2");
        }

        super.fitOnClick(v);
    }

    //删除
    @Subscribe
    public void onEventMainThread(DeleteOrderEvent event) {
        // Events with an empty order id are ignored. Close ("0") and delete events both go to
        // deleteOrderRefresh with their type.
        if (!StringUtils.isNull(event.strOrderId)) {
            if ("0".equals(event.strType)) {//关闭
                mineAllOrderView.deleteOrderRefresh(event.strType, event.strOrderId);
            } else {//删除
                mineAllOrderView.deleteOrderRefresh(event.strType, event.strOrderId);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(String strResult) {
        // "close.pay.success" finishes this screen; "pay.success" is also posted by onPaySuccess
        // here, so a payment reloads this list.
        if (strResult.equals("close.pay.success")) {
            finish();
        } else if (strResult.equals("pay.success")) {
            if (viewPager != null) {
                // Moves the pager to index 2 unless it is already there, then reloads with the
                // current filter.
                if (viewPager.getCurrentItem() != 2) {
                    viewPager.setCurrentItem(2);
                }
            }

            if (mineAllOrderView != null)
                mineAllOrderView.initAllData(true, flag);
        }

        // WeChat results come as strings: "onResp" asks the server for the real result of
        // strOrderId, "onPayError" resets the handler.
        if ("onResp".equals(strResult)) {
            if (wechatPayHandler != null) {
                RequestModel requestModel = new RequestModel();
                requestModel.orderId = strOrderId;
                // The signature is MD5 of userId + order id + the native sign string, uppercased,
                // the same form deleteOrder uses.
                requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                wechatPayHandler.checkWechatPayResult(this, requestModel);
            }
        } else if ("onPayError".equals(strResult)) {
            if (wechatPayHandler != null) {
                wechatPayHandler.resetPayStatus();
            }
        }
    }

    @Override
    public void deleteOrder(String strOrderId, String strType) {
        // Saved before the request because the reply in getDataSuccess carries no order id to
        // post.
        this.strDeleteId = strOrderId;
        RequestModel requestModel = new RequestModel();
        requestModel.orderId = strOrderId;
        requestModel.orderType = strType;
        requestModel.operationType = "1";
        // Operation type "1" is sent with every delete request; the order type comes from the
        // adapter unchanged.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
        MyOrderPresenter orderPresenter = new MyOrderPresenter(this);
        orderPresenter.deleteOrder(this, requestModel);
    }

    @Override
    public void payAction(int type, EntorderdetInfoData data) {
        payOrderData = data;
        strPayType = String.valueOf(type);
        // Without a network, only a toast is shown; payOrderData and strPayType are still replaced
        // by this call.
        if (!CompDeviceInfoUtils.checkNetwork()) {
            ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
        } else {
            // The progress dialog opened here is closed by closeDialog in either getDataSuccess or
            // getDataFail.
            if (dialog != null)
                dialog.createProgressDialog(this, getString(R.string.common_001));

            //支付先判断库存
            RequestModel requestModel = new RequestModel();
            // The inventory check sends only the order id; the payment itself starts in toPay once
            // the reply is "Y".
            requestModel.orderId = data.entorderbaseInfo.orderId;
            ShopMainPresenter shopMainPresenter = new ShopMainPresenter(this);
            shopMainPresenter.checkInventory(this, requestModel);
        }
    }

    private void toPay() {
        // Expects the order to hold at least one line, since only element 0 is read below.
        ArrayList<EntshopcartInfoData> entshopcartList = convertDataList(payOrderData);
        RequestModel requestModel = new RequestModel();
        // Only the first line's product code and quantity are sent, even for orders with several
        // lines.
        requestModel.commodityId = entshopcartList.get(0).proCode;
        requestModel.quantity = entshopcartList.get(0).buyNum;

        requestModel.callType = "1";
        requestModel.orderId = payOrderData.entorderbaseInfo.orderId;

        String aliPayAmtOrderTotal = MineOrderTools.convertPrice02(payOrderData.entorderbaseInfo.realPrice);
        // Unlike the delete and WeChat-check signatures, this one uses the first product code
        // instead of the order id.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + entshopcartList.get(0).proCode + NdkUtils.getSignBaseUrl()).toUpperCase();
        // "1" goes to WeChat with the converted total in totalPrice. "0" goes to Alipay with the
        // total inside aliJson. Any other value starts no payment.
        if ("1".equals(strPayType)) {
            requestModel.totalPrice = aliPayAmtOrderTotal;
            wechatPayHandler.executeCallWechatPay(this, requestModel);
        } else if ("0".equals(strPayType)) {
            // The converted order total is the amount for Alipay; the second argument is passed as
            // null.
            requestModel.aliJson = alipayHandler.getAlipayReqParams(aliPayAmtOrderTotal, null, getString(R.string.model13_041));
            alipayHandler.executeCallAlipay(this, requestModel);
        }
    }

    //支付成功
    @Override
    public void onPaySuccess(int payType) {
        PaySuccessModel successModel = new PaySuccessModel();
        // The price breakdown for the success page is copied field by field from the order that
        // was paid.
        successModel.allPrice = payOrderData.totalPrice;
        successModel.activityPrice = payOrderData.activityPrice;
        successModel.actualValue = payOrderData.entorderbaseInfo.realPrice;
        successModel.actualDeMoney = payOrderData.slaePrice;
        successModel.vipDiscountValue = payOrderData.vipDisAmount;
        successModel.couponAmount = payOrderData.couponAmount;
        successModel.postage=payOrderData.entadressInfo.postage;
        successModel.lstSaleInfo=payOrderData.lstSaleInfo;
        Intent intent = new Intent(this, MineOrderPaySuccessActivity.class);
        intent.putExtra("DATA", successModel);
        // Tells the success page which method was used: "0" for Alipay, "1" for WeChat.
        intent.putExtra("PAY_METHOD",strPayType);
        intent.putExtra("PAGE_FROM", "1");
        startActivity(intent);
        AnimationUtil.pageJumpAnim(this, 0);
        // This activity receives the post too, since it is registered; it reloads the list in the
        // String subscriber.
        EventBus.getDefault().post("pay.success");
    }

    //支付失败
    @Override
    public void onPayFail(int type, String e) {
        // The failure dialog is skipped when the activity is finishing, so no dialog is tied to a
        // closing window.
        if (!isFinishing()) {
            new ErrorDialog(this).showErrorDialog(getString(R.string.model13_042));
        }
    }

    @Override
    public void onGetOrderId(String orderId) {
        // An id holding "±" keeps only the part after the first "±": "abc±123" gives "123"; an id
        // without it is stored whole.
        if (orderId.contains("±")) {
            this.strOrderId = orderId.split("±")[1];
        } else {
            this.strOrderId = orderId;
        }
    }

    private ArrayList<EntshopcartInfoData> convertDataList(EntorderdetInfoData data) {
        ArrayList<EntshopcartInfoData> list = new ArrayList<EntshopcartInfoData>();
        // Copies each order line into a cart item, in list order; an order with no lines gives an
        // empty list.
        for (EntordershopInfoData orderInfo : data.entorderbaseInfo.lstorderInfo) {
            EntshopcartInfoData infoData = new EntshopcartInfoData();
            infoData.proCode = orderInfo.proCode;//商品号
            infoData.protypeCode = orderInfo.protypeCode;//商品种类编码
            infoData.colorCode = orderInfo.colorCode;//颜色编码
            infoData.sizeCode = orderInfo.sizeCode;//尺码编码
            infoData.proName = orderInfo.proName;//商品名称
            infoData.comment = orderInfo.shopComment;//描述
            infoData.fitPrice = orderInfo.fitPrice;//会员价
            infoData.price = orderInfo.price;//原价
            infoData.buyNum = orderInfo.buyNum;//数量
            infoData.channelAttrId = orderInfo.channelAttrId;
            list.add(infoData);
        }
        return list;
    }

    private void reSetPageData(boolean isShow, String strFlag) {
        closeSelectLayout();
        // Picking the active filter only closes the menu. closeSelectLayout still reloads the
        // list, so the same choice also works as a refresh.
        if (flag.equals(strFlag)) {
            return;
        }
        // Jumps to the first page without animation, then empties the list before the delayed
        // reload in closeSelectLayout refills it.
        viewPager.setCurrentItem(0, false);
        // The new flag is set after closeSelectLayout was called, but its reload runs only when
        // the animation ends, so it reads this new value.
        mineAllOrderView.clearData();
        flag = strFlag;
        // The title follows the filter; any value other than "0", "1" or "2" gets the fallback
        // title.
        if ("0".equals(strFlag)) {
            order_title.setText(getString(R.string.common_426));
        } else if ("1".equals(strFlag)) {
            order_title.setText(getString(R.string.model13_043));
        } else if ("2".equals(strFlag)) {
            order_title.setText(getString(R.string.common_108));
        } else {
            order_title.setText(getString(R.string.model13_045));
        }
    }

    private void closeSelectLayout() {
        // Sets the arrow back to its resting angle, undoing the 180-degree turn made when the menu
        // opened.
        order_select_type_icon.setRotation(0);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.order_roll_up);
        animation.setDuration(300);
        animation.setFillAfter(true);//动画停止后view停留在动画结束的位置
        // The listener is attached right after the animation starts; because the animation runs
        // asynchronously, onAnimationEnd still fires.
        select_layout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The menu is hidden only once the roll-up finishes, so the animation stays
                // visible until the end.
                select_type_layout.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 100 ms after the menu hides and reloads with the flag current at
                        // that moment.
                        mineAllOrderView.resetRefreshHeaderView();
                        mineAllOrderView.initAllData(true, flag);
                    }
                }, 100);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Runs alongside the roll-up, fading the overlay from translucent black to clear over 300
        // ms.
        colorGradientAnimation(0x66000000, 0x00000000);
    }

    public void colorGradientAnimation(int beginValue, int endValue) {
        // Interpolates each ARGB channel separately: from 0x00000000 to 0x66000000 at fraction
        // 0.5, alpha is 0 + (int)(0.5 * 102) = 51, giving 0x33000000.
        ValueAnimator anim = ValueAnimator.ofObject(new TypeEvaluator() {
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                int startInt = (Integer) startValue;
                int startA = (startInt >> 24) & 0xff;
                int startR = (startInt >> 16) & 0xff;
                int startG = (startInt >> 8) & 0xff;
                int startB = startInt & 0xff;

                int endInt = (Integer) endValue;
                int endA = (endInt >> 24) & 0xff;
                int endR = (endInt >> 16) & 0xff;
                int endG = (endInt >> 8) & 0xff;
                int endB = endInt & 0xff;

                // Each channel stays in 0–255 because it lies between its start and end values, so
                // the shifted parts never overlap.
                return ((startA + (int) (fraction * (endA - startA))) << 24) |
                        ((startR + (int) (fraction * (endR - startR))) << 16) |
                        ((startG + (int) (fraction * (endG - startG))) << 8) |
                        ((startB + (int) (fraction * (endB - startB))));
            }
        }, beginValue, endValue);
        anim.setDuration(300);
        //添加动画监听，动态去设置View背景
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (Integer) animator.getAnimatedValue();
                // Only the overlay's background color changes; the menu content is moved by the
                // separate view animation.
                select_type_layout.setBackgroundColor(value);
            }
        });
        anim.start();
    }

    /**
     * Only selection of page 0 triggers work; scroll and state callbacks are left empty.
     */
    private class MineOrderChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Returning to the first page reloads it with the current filter and redraws the
            // adapter if one exists.
            if (position == 0) {
                mineAllOrderView.initAllData(false, flag);
                if (mineAllOrderView.getAdapter() != null) {
                    mineAllOrderView.getAdapter().notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    //关闭dialog
    private void closeDialog() {
        // Any exception while dismissing is logged and swallowed, so a reply arriving late cannot
        // crash the screen.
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open VIP pay popup and consumes the key, so the screen stays
            // open.
            if (dialog != null && dialog.getSelPayActionClick() != null && dialog.getSelPayActionClick().isShowVipPayPopWindow()) {
                dialog.getSelPayActionClick().closeVipPayPopWindow();
                return true;
            } else {
                // Otherwise it follows the same exit as the toolbar back button, including the
                // customize pay cleanup when fromType is "1".
                if ("1".equals(fromType)) {//1：定制
                    EventBus.getDefault().post("close.customize.pay.dialog");
                    FitJumpImpl.getInstance().jumpNavMainActivity(this, "3.0");
                }
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
            }
        }
        // Reached after finish() too, so the base class also sees the Back key.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initLayout, so no more events reach this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
