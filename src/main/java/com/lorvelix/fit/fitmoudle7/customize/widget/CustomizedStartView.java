/*
 * A start-screen view for custom training plans. It shows a carousel of start cards, whose pages
 * scale as they slide, above a row of indicator dots and one action button. The button's tag picks
 * one of three paths: start customizing, start a trial, or open a VIP payment dialog. For payment,
 * payAction fills a RequestModel and hands it to one of four pay handlers. Those handlers report
 * back through this view's listener methods, and actionEvent carries the WeChat flow on using the
 * stored order id. setDialog must be called before any click or callback, because those paths use
 * the dialog without a null check.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.logic.payutil.AlipayHandler;
import com.lorvelix.fit.common.logic.payutil.HuaweiPayHandler;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.OppoPayHandler;
import com.lorvelix.fit.common.logic.payutil.VipOrderPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.SkeletonViewUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.BuyYearVipEvent;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomizedSelectPlanActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.PerfectInfoToCustomizedActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train05LastCustomActivity;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomPlanReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.NoResultReformer;
import com.lorvelix.fit.middlelib.MiddleManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the pay and order-id listener interfaces so that the pay handlers built in
 * onCreateView, which receive this view as their listener, report back here.
 */
public class CustomizedStartView extends BaseNavView implements OnPayListener, WechatPayHandler.OnGetOrderIdListener, VipOrderPayListener {

    private CustomizeCommonMethods cMethods = null;
    private ViewPager customized_viewpager;
    private LinearLayout indicator_view;
    private RTextView customized_button;

    /**
     * imgWidth and imgHeight give the card size in pixels, marginSize is the side padding that
     * centers one card, and dateSize is the number of start cards. The sizes stay zero until the
     * first measurement in initData.
     */
    private int imgWidth, imgHeight, marginSize, dateSize;
    private ArrayList<View> viewList;

    private TrainCustomInfoEntity customInfoEntity;
    /**
     * strVipOrderId is set by onGetOrderId and cleared after a WeChat result check or error.
     * isVipYear is set by onPayType and only ever compared with "1".
     */
    private String strVipOrderId, isVipYear;

    private WechatPayHandler wechatPayHandler;
    private HuaweiPayHandler huaweiPayHandler;
    private AlipayHandler alipayHandler;
    private OppoPayHandler oppoPayHandler;

    /**
     * Equals marginSize / imgWidth. ScaleTransformer subtracts it so that the card centered inside
     * the padding sees a position near 0. Example: with marginSize 108 and imgWidth 864 it is
     * 0.125.
     */
    private float offsetValue;

    private CustomPlanReformer customPlanReformer;

    /**
     * When true, the next onPageScrolled call is skipped and the flag is reset to false.
     */
    boolean isInit = false;

    private DialogInterface dialog;

    /**
     * Required before the button is clicked and before any pay or data callback runs, since those
     * call dialog methods directly.
     */
    public void setDialog(DialogInterface dialog) {
        this.dialog = dialog;
    }

    public CustomizedStartView(Context context) {
        this(context, null);
    }

    public CustomizedStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Lets children draw outside their own bounds.
        setClipChildren(false);
        onCreateView();
    }

    private void onCreateView() {
        // Attaches the layout to this view, so the ids are looked up among this view's own
        // children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.customized_start_layout, this, true);
        customized_viewpager = view.findViewById(R.id.customized_viewpager);
        indicator_view = view.findViewById(R.id.indicator_view);

        customized_button = view.findViewById(R.id.customized_button);

        cMethods = new CustomizeCommonMethods("0");
        customInfoEntity = new TrainCustomInfoEntity();

        // All four handlers get pay type "3" and this view as listener, so success, failure and
        // order ids for every channel come back to the methods below.
        alipayHandler = new AlipayHandler(this, null, this);
        alipayHandler.setPayType("3");
        wechatPayHandler = new WechatPayHandler(this, this, this);
        wechatPayHandler.setPayType("3");
        huaweiPayHandler = new HuaweiPayHandler(this, getContext());
        huaweiPayHandler.setPayType("3");
        oppoPayHandler = new OppoPayHandler(this, this);
        oppoPayHandler.setPayType("3");
    }

    private ViewGroup skeleton_view;
    private View bottomView;
    /**
     * Stores the reformer, the bottom view used as the pay dialog's anchor and the skeleton
     * container to hide. If card sizes are already known, the pages are built at once; otherwise
     * building waits until the pager has been laid out.
     */
    public void initData(final CustomPlanReformer planReformer, View mBottomView, ViewGroup skeleton_relative){
        customPlanReformer = planReformer;
        bottomView = mBottomView;
        skeleton_view = skeleton_relative;
        dateSize = planReformer.lstStartCus.size();
        if (imgWidth != 0 && imgHeight != 0) {
            initDataByMeasure();
        } else {
            // Posting to the pager delays this work until after layout, so
            // customized_viewpager.getHeight() returns the real height rather than 0.
            customized_viewpager.post(new Runnable() {
                @Override
                public void run() {
                    // The card is 80% of the screen width, with a height of about 1.5 times that.
                    // Example: a screen 1080 wide gives a card of 864 by 1295.
                    imgWidth = (int) (BaseApplication.screenWidth * 0.8);
                    imgHeight = (int) (imgWidth / 0.66667);
                    // If the pager is shorter, the height is clamped and the width recomputed.
                    // Example: a pager 1200 high gives 1200 by 800. Otherwise the button's bottom
                    // margin becomes the leftover height plus 30dp.
                    if (imgHeight > customized_viewpager.getHeight()) {
                        imgHeight = customized_viewpager.getHeight();
                        imgWidth = (int) (imgHeight / 1.5);
                    } else {
                        ((RelativeLayout.LayoutParams) customized_button.getLayoutParams()).bottomMargin = (customized_viewpager.getHeight() - imgHeight) + CompDeviceInfoUtils.convertOfDip(getContext(), 30);
                    }
                    // Example: (1080 - 864) / 2 = 108 pixels of padding on each side, which leaves
                    // part of the neighbouring cards visible.
                    marginSize = (BaseApplication.screenWidth - imgWidth) / 2;
                    initDataByMeasure();
                }
            });
        }
    }

    /**
     * Sets up the button and the pager geometry, then builds one card page and one indicator dot
     * per start item. It hides the skeleton last. Each call builds a fresh viewList and a fresh
     * adapter.
     */
    private void initDataByMeasure() {
        customized_button.setVisibility(VISIBLE);
        // Sets the button tag that the click handler below reads.
        setStartBtnState(customPlanReformer.cusBtnText);

        offsetValue = (float) marginSize / imgWidth;
        viewList = new ArrayList<>();
        ((RelativeLayout.LayoutParams) customized_viewpager.getLayoutParams()).height = imgHeight;
        customized_viewpager.setPadding(marginSize, 0, marginSize, 0);
        customized_viewpager.setPageMargin(CompDeviceInfoUtils.convertOfDip(getContext(), 20));
        // Keeps up to three pages on each side attached, so side cards stay visible and the
        // transformer keeps running on them.
        customized_viewpager.setOffscreenPageLimit(3);
        customized_viewpager.setPageTransformer(true, new ScaleTransformer());

        customized_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is one of "start", "openVip" or "try", as set by setStartBtnState.
                String colorType = customized_button.getTag().toString();
                if ("openVip".equals(colorType)) {
                    // The pay dialog is anchored on bottomView. A tourist is sent to login instead
                    // of paying. The selected commodity is read back through a cast, so the dialog
                    // must be a DialogManager.
                    dialog.showCusPayDialog(bottomView, new DialogManager.OnPayActionListener() {
                        @Override
                        public void onPayAction(int payType, String couponId, String packageMoney) {
                            if (TouristUtils.loginByTourist()){
                                TouristUtils.jumpToLogin(getContext(), 4);
                            }else {
                                payAction(((DialogManager) dialog).getSelVipCommoItemEntity(), payType, couponId, packageMoney);
                            }
                        }
                    }, getContext());
                } else {
                    // Any tag other than "openVip" starts customizing: "try" marks the entity as a
                    // trial with "1", and "start" marks it "0".
                    if ("try".equals(colorType)) {
                        customInfoEntity.setIsTryVip("1");
                    } else {
                        customInfoEntity.setIsTryVip("0");
                    }
                    startToCustomized();
                }
            }
        });

        indicator_view.removeAllViews();
        // The last card is told it is last. The first dot starts rotated 45 degrees in full
        // colour. Later dots are translucent with a 16dp left gap, which matches the starting
        // state that onPageScrolled animates from.
        for (int i = 0; i < customPlanReformer.lstStartCus.size(); i++) {
            CustomStartItemView customStartItemView = new CustomStartItemView(getContext(), imgWidth, imgHeight);
            customStartItemView.initData(customPlanReformer.lstStartCus.get(i), customPlanReformer.hasLastCusDate, i == customPlanReformer.lstStartCus.size() - 1);
            viewList.add(customStartItemView);
            View indicatorDot = View.inflate(getContext(), R.layout.indicator_view, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(getContext(), 12), CompDeviceInfoUtils.convertOfDip(getContext(), 12));
            if (i != 0){
                params.leftMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 16);
            } else {
                indicatorDot.setRotation(45);
            }
            ((RTextView) indicatorDot.findViewById(R.id.indicatorView)).getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), i != 0 ? R.color.color_33dbb76a : R.color.color_dbb76a));
            params.weight = 1.0f;
            indicator_view.addView(indicatorDot, params);
        }

        // The listener is added before the adapter is set, so scroll callbacks from the first
        // layout reach it.
        customized_viewpager.addOnPageChangeListener(onPageChangeListener);
        customized_viewpager.setAdapter(new CustomViewPagerAdapter(viewList));
        new SkeletonViewUtils().hideSkeletonViewByTrainTab(skeleton_view);
    }

    private void payAction(VipCommodityItemEntity selVipCommoItemEntity, int type, String strCouponId, String couponPackageMoney){
        RequestModel requestModel = new RequestModel();
        requestModel.commodityId = selVipCommoItemEntity.commodityId;
        requestModel.couponId = strCouponId;
        requestModel.quantity = "1";
        // With a coupon, its amount is subtracted from the price, and both strings must parse as
        // floats. Example: price "30" and coupon "5" give "25.0", which convertPrice02 then
        // formats.
        String price = StringUtils.isNull(couponPackageMoney) ? selVipCommoItemEntity.price :
                String.valueOf(Float.valueOf(selVipCommoItemEntity.price) - Float.valueOf(couponPackageMoney));
        String packageMoney = StringUtils.convertPrice02(price);
        // An upper-case MD5 of user id, commodity id and the sign base string, sent with the order
        // request.
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + selVipCommoItemEntity.commodityId + NdkUtils.getSignBaseUrl()).toUpperCase();
        requestModel.callType = "3";
        // Type 0 is Alipay, 1 is WeChat, 3 is Huawei and 4 is Oppo, and any other value sends
        // nothing. Alipay gets the price inside aliJson, WeChat and Huawei get it in totalPrice,
        // and the Oppo path sets no price field.
        switch (type){
            case 0:
                requestModel.aliJson = alipayHandler.getAlipayReqParams(packageMoney, null, getContext().getString(com.lorvelix.fit.uicommon.R.string.common_225));
                alipayHandler.executeCallAlipay(getContext(), requestModel);
                break;
            case 1:
                requestModel.totalPrice = packageMoney;
                wechatPayHandler.executeCallWechatPay(getContext(), requestModel);
                break;
            case 3:
                requestModel.totalPrice = packageMoney;
                huaweiPayHandler.executeCallHuaweipay(requestModel);
                break;
            case 4:
                oppoPayHandler.executeCallOppoPay(getContext(), requestModel);
                break;
        }
    }

    @Override
    public void onPaySuccess(int type) {
        // Shows a progress dialog, sets the global refresh flag and reloads user info. Only the
        // result "Y" closes the dialog here and, for a yearly purchase, posts BuyYearVipEvent. A
        // failure just closes the dialog.
        dialog.createProgressDialog(getContext(),getContext().getString(R.string.common_001));
        BaseApplication.isRefresh = true; //然后再将标识设为true
        MiddleManager.getInstance().getMinePresenterImpl(new FitInterfaceUtils.UIInitListener() {
            @Override
            public <T> void getDataSuccess(T reformData) {
                if ("Y".equals(reformData)){
                    dialog.closeDialog();
                    if ("1".equals(CustomizedStartView.this.isVipYear)) {
                        EventBus.getDefault().post(new BuyYearVipEvent("1"));
                    }
                }
            }

            @Override
            public <T> void getDataFail(T reformData) {
                dialog.closeDialog();
            }

            @Override
            public void fitOnClick(View v) {

            }

            @Override
            public void initLayout(Bundle savedInstanceState) {

            }

            @Override
            public <T> void onRefresh(T result) {

            }

            @Override
            public void showSkeletonView() {

            }
        }).getUserInfo(getContext());
    }

    @Override
    public void onPayFail(int type, final String strMsg){
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isNull(strMsg)) {
                    ToastUtils.makeToast(getContext(), strMsg);
                }
            }
        });
    }

    @Override
    public void onPayType(String strVipType) {
        // Saved for onPaySuccess and the "refresh.mine.page.data" event, which treat "1" as a
        // yearly VIP.
        isVipYear = strVipType;
    }

    @Override
    public void onGetOrderId(String strOrderId) {
        // Keeps the text after the first "±" when one is present. Example: "A±B" stores "B", while
        // "AB" is stored as is.
        if (strOrderId.contains("±")){
            strVipOrderId = strOrderId.split("±")[1];
        } else {
            strVipOrderId = strOrderId;
        }
    }

    /**
     * Handles three event strings. "onResp" checks the WeChat result once with the stored order
     * id, then clears the id so a repeated event does not check again. "onPayError" clears the id
     * and resets the handler. The refresh event posts a VipServiceEvent only if the user is now a
     * VIP, and first sets the two yearly-VIP preference tags when isVipYear is "1".
     */
    public void actionEvent(String strEvent){
        if ("onResp".equals(strEvent)){
            if (wechatPayHandler != null && !StringUtils.isNull(strVipOrderId)) {
                RequestModel requestModel = new RequestModel();
                requestModel.orderId = strVipOrderId;
                requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strVipOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                wechatPayHandler.checkWechatPayResult(getContext(), requestModel);
                strVipOrderId = null;
            }
        } else if ("onPayError".equals(strEvent)){
            if (wechatPayHandler != null) {
                strVipOrderId = null;
                wechatPayHandler.resetPayStatus();
            }
        } else if ("refresh.mine.page.data".equals(strEvent)){
            if ("1".equals(BaseApplication.userModel.isVip)) {
                if("1".equals(isVipYear)){
                    SharePreferenceUtils.putYearVipJoinGroupRemindNextTimeTag(true);
                    SharePreferenceUtils.putYearVipExitPopShowTag(false);
                }
                VipServiceEvent vipServiceEvent = new VipServiceEvent();
                vipServiceEvent.isPayVip = "1";
                vipServiceEvent.isVipYear = isVipYear;
                EventBus.getDefault().post(vipServiceEvent);
            }
        }
    }

    @Override
    public <T> void getDataSuccess(T reformData) {
        dialog.closeDialog();
        if (reformData instanceof NoResultReformer) {
            if (!"0".equals(BaseApplication.userModel.cusTrainFlg) || !"20:00".equals(BaseApplication.userModel.cusTrainTime)){
                RequestModel requestModel = new RequestModel();
                requestModel.cusTrainFlg = "0";
                requestModel.cusTrainTime = "20:00";
                MiddleManager.getInstance().getMinePresenterImpl(CustomizedStartView.this).updateUserInfo(requestModel, getContext());
            }
            BaseApplication.userModel.orderf = "0";
            customInfoEntity.setHasHistoryFlag(customPlanReformer.hasHistoryFlag);
            cMethods.jumpActivity(getContext(), customInfoEntity, PerfectInfoToCustomizedActivity.class);
        }
    }

    @Override
    public <T> void getDataFail(T reformData) {
        // Closes the dialog before the base class handles the failure.
        dialog.closeDialog();
        super.getDataFail(reformData);
    }

    private void startToCustomized(){
        // When isShowNewExp is "1", it opens plan selection with the image list and entity.
        // Otherwise it opens the info-completion screen if hasCusFlag is "0", or the last-plan
        // screen for any other value.
        if ("1".equals(BaseApplication.userModel.isShowNewExp)){
            Intent intent = new Intent(getContext(), CustomizedSelectPlanActivity.class);
            intent.putExtra("data.list", customPlanReformer.lstSelectImg);
            intent.putExtra("custom_info_entity", customInfoEntity);
            getContext().startActivity(intent);
            AnimationUtil.pageJumpAnim(getContext(), 0);
        } else {
            customInfoEntity.setHasHistoryFlag(customPlanReformer.hasHistoryFlag);
            cMethods.jumpActivity(getContext(), customInfoEntity, ("0".equals(customPlanReformer.hasCusFlag) ? PerfectInfoToCustomizedActivity.class : Train05LastCustomActivity.class));
        }
    }

    /**
     * The tag depends only on the user model: a VIP gets "start", a user who has already had a
     * trial gets "openVip", and everyone else gets "try".
     */
    public void setStartBtnState(String cusBtnText) {
        customized_button.setText(cusBtnText);
        if ("1".equals(BaseApplication.userModel.isVip)) {
            customized_button.setTag("start");
        } else if ("1".equals(BaseApplication.userModel.hasTryVip)) {
            customized_button.setTag("openVip");
        } else {
            customized_button.setTag("try");
        }
    }

    /**
     * One evaluator fades the current dot and the other brightens the next one, both between the
     * same two colours.
     */
    ArgbEvaluator evaluator = new ArgbEvaluator();
    ArgbEvaluator evaluator02 = new ArgbEvaluator();
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (isInit) {
                isInit = false;
                return;
            }
            // The last page has no next dot, so getChildAt(position + 1) would return null.
            if (position == dateSize - 1) {
                return;
            }
            // ArgbEvaluator returns an Integer, which is turned back into an int through its
            // string form. At offset 0.5 both dots take the midpoint colour.
            int evaluate = StringUtils.string2Int(String.valueOf(evaluator.evaluate(positionOffset, Color.parseColor("#ffdbb76a"), Color.parseColor("#33dbb76a"))));
            int evaluate02 = StringUtils.string2Int(String.valueOf(evaluator02.evaluate(positionOffset, Color.parseColor("#33dbb76a"), Color.parseColor("#ffdbb76a"))));
            View childAt = indicator_view.getChildAt(position);
            // The current dot turns from 45 to 90 degrees while the next turns from 0 to 45.
            // Example: at offset 0.5 they sit at 67.5 and 22.5 degrees.
            float rotationDegrees = positionOffset * 45;
            childAt.setRotation(45 + rotationDegrees);
            ((RTextView) childAt.findViewById(R.id.indicatorView)).getHelper().setBackgroundColorNormal(evaluate);
            View childAt02 = indicator_view.getChildAt(position+1);
            childAt02.setRotation(rotationDegrees);
            ((RTextView) childAt02.findViewById(R.id.indicatorView)).getHelper().setBackgroundColorNormal(evaluate02);
        }

        @Override
        public void onPageSelected(int position) {
            // Guards against a position past the list, then starts the selected card's animation
            // and tells it whether it is the last one.
            if (viewList.size() > position && viewList.get(position) != null){
                ((CustomStartItemView) viewList.get(position)).setPropagandaAnim(position == customPlanReformer.lstStartCus.size()-1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Scales pages between 0.9 and 1.0 around their bottom edge, so side cards shrink toward the
     * centered card.
     */
    class ScaleTransformer implements ViewPager.PageTransformer {
        //最小缩放比例
        float mMinScale = 0.9f;

        @Override
        public void transformPage(View view, float position) {
            // Removes the padding offset so that the centered card gets a position of 0.
            position = position - offsetValue;
            int pageWidth = view.getWidth();

            view.setPivotY(view.getHeight());
            view.setPivotX(pageWidth / 2.0f);

            // Pages fully off to the left stay at minimum scale, pivoting on their right edge.
            // Pages off to the right pivot on their left edge, so both shrink toward the center.
            if (position < -1) {
                view.setScaleX(mMinScale);
                view.setScaleY(mMinScale);
                view.setPivotX(pageWidth);
            } else if (position <= 1) {
                if (position < 0) {
                    // Example: at position -0.5 the scale is 0.5 * 0.1 + 0.9 = 0.95 and the pivot
                    // sits at 75% of the width. At +0.5 the scale is also 0.95, with the pivot at
                    // 25%.
                    float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                    view.setPivotX(pageWidth * (0.5f + 0.5f * -position));
                } else {
                    float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                    view.setScaleX(scaleFactor);
                    view.setScaleY(scaleFactor);
                    view.setPivotX(pageWidth * (0.5f + 0.5f * -position));
                }
            } else {
                view.setPivotX(0);
                view.setScaleX(mMinScale);
                view.setScaleY(mMinScale);
            }
        }
    }
}
