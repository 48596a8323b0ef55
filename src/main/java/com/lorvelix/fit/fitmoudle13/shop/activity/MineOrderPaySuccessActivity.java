/*
 * Shows the receipt screen after an order is paid. initLayout reads the pay method code, a
 * serialized PaySuccessModel and the source-page code from the launching Intent. initView then
 * fills the amount rows and hides each optional row (activity price, event discounts, coupon,
 * energy deduction, VIP discount) whose value is absent. initView relies on the fields set just
 * before it, so that order must hold. Both buttons are handled in fitOnClick, which posts EventBus
 * string events and either just finishes or opens the order list.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntsaleInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.PaySuccessModel;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

public class MineOrderPaySuccessActivity extends BaseActivity {

    TextView payment_method_value, commodity_amount_value, transport_price_value, event_discount_value, actual_payment_value;
    TextView commodity_amount, coupon_value, activity_price, energy_deduction_value, vip_discount_value;
    FrameLayout coupon_layout, vip_discount_layout, energy_deduction_layout, activity_price_layout;
    LinearLayout event_discount_layout;
    RTextView check_my_order, look_around;
    private String strPayMethod, strFromPage;
    private PaySuccessModel paySuccessModel;
    /**
     * Set from activityPrice being non-null. It relabels the amount row, shows the activity price
     * row and hides the look-around button.
     */
    private boolean isVipCommodity;

    /**
     * Extra keys a caller must use when starting this screen. KEY_DATA must hold a Serializable
     * PaySuccessModel, because it is cast and dereferenced with no null check.
     */
    public static final String KEY_PAY_METHOD = "PAY_METHOD";
    public static final String KEY_DATA = "DATA";
    public static final String KEY_PAGE_FROM = "PAGE_FROM";

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.mine_order_pay_success_layout);
        this.strPayMethod = getIntent().getStringExtra(KEY_PAY_METHOD);
        this.paySuccessModel = (PaySuccessModel) getIntent().getSerializableExtra(KEY_DATA);
        this.strFromPage = getIntent().getStringExtra(KEY_PAGE_FROM);
        // Computed here, before initView, because initView reads it to set visibility and labels.
        isVipCommodity = !StringUtils.isNull(paySuccessModel.activityPrice);

        applyImmersive(true, findViewById(R.id.pay_success_title));
        this.initView();
    }

    private void initView() {
        this.check_my_order = this.findViewById(R.id.check_my_order);
        // Both buttons get a FitAction built on this activity, and fitOnClick tells them apart by
        // view id.
        this.check_my_order.setOnClickListener(new FitAction(this));
        this.look_around = this.findViewById(R.id.look_around);
        this.look_around.setOnClickListener(new FitAction(this));
        this.look_around.setVisibility(isVipCommodity ? View.GONE : View.VISIBLE);
        this.coupon_layout = this.findViewById(R.id.coupon_layout);
        this.coupon_value = this.findViewById(R.id.coupon_value);
        this.activity_price_layout = this.findViewById(R.id.activity_price_layout);
        this.activity_price = this.findViewById(R.id.activity_price);
        this.commodity_amount = this.findViewById(R.id.commodity_amount);
        this.payment_method_value = this.findViewById(R.id.payment_method_value);
        this.commodity_amount_value = this.findViewById(R.id.commodity_amount_value);
        this.transport_price_value = this.findViewById(R.id.transport_price_value);
        this.event_discount_layout = this.findViewById(R.id.event_discount_layout);
        this.event_discount_value = this.findViewById(R.id.event_discount_value);
        this.energy_deduction_layout = this.findViewById(R.id.energy_deduction_layout);
        this.energy_deduction_value = this.findViewById(R.id.energy_deduction_value);
        this.actual_payment_value = this.findViewById(R.id.actual_payment_value);
        this.vip_discount_layout = this.findViewById(R.id.vip_discount_layout);
        this.vip_discount_value = this.findViewById(R.id.vip_discount_value);

        // Only the codes "0" and "1" map to a label. Any other value, including a missing extra,
        // leaves the payment method row empty.
        String strPayMethodText = "";
        if ("0".equals(this.strPayMethod)) {
            strPayMethodText = this.getString(R.string.common_089);
        } else if ("1".equals(this.strPayMethod)) {
            strPayMethodText = this.getString(R.string.common_090);
        }

        this.payment_method_value.setText(strPayMethodText);
        // Most amounts go through convertPrice03; the coupon and VIP discount rows use
        // convertPrice instead.
        this.commodity_amount_value.setText(MineOrderTools.convertPrice03(this.paySuccessModel.allPrice));
        this.commodity_amount.setText(this.getString(isVipCommodity ? R.string.fit_001_001 : R.string.model13_138));
        this.activity_price_layout.setVisibility(isVipCommodity ? View.VISIBLE : View.GONE);
        this.activity_price.setText(MineOrderTools.convertPrice03(this.paySuccessModel.activityPrice));
        this.transport_price_value.setText(MineOrderTools.convertPrice03(this.paySuccessModel.postage));

        // Adds one weighted row per sale entry. removeAllViews drops any rows from before, and the
        // weight sum equals the entry count so that each row's weight of 1 is one share. A null or
        // empty list hides the whole block.
        if (this.paySuccessModel.lstSaleInfo != null && this.paySuccessModel.lstSaleInfo.size() != 0) {
            this.event_discount_layout.setVisibility(View.VISIBLE);
            this.event_discount_layout.removeAllViews();
            this.event_discount_layout.setWeightSum(this.paySuccessModel.lstSaleInfo.size());
            for (EntsaleInfoData entsaleInfo : this.paySuccessModel.lstSaleInfo) {
                View infoView = View.inflate(this, R.layout.sale_info_item_layout, null);
                TextView event_discount_name = infoView.findViewById(R.id.event_discount_name);
                // This local shadows the field of the same name and refers to the view inside the
                // newly inflated row.
                TextView event_discount_value = infoView.findViewById(R.id.event_discount_value);
                event_discount_name.setText(entsaleInfo.actName);
                event_discount_value.setText("-" + MineOrderTools.convertPrice03(entsaleInfo.salePrice));

                // Each row fills the width and is 50dp high, converted to pixels for this device.
                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(this, 50.0f));
                linearLayout.weight = 1.0f;
                this.event_discount_layout.addView(infoView, linearLayout);
            }

        } else {
            this.event_discount_layout.setVisibility(View.GONE);
        }

        if (StringUtils.isNull(this.paySuccessModel.couponAmount)) {
            this.coupon_layout.setVisibility(View.GONE);
        } else {
            this.coupon_layout.setVisibility(View.VISIBLE);
            this.coupon_value.setText("-" + MineOrderTools.convertPrice(this.paySuccessModel.couponAmount));
        }

        // The null check runs first, so parseFloat never sees a null value; a non-numeric string
        // would still throw NumberFormatException. Zero or a negative amount, for example "0.00",
        // hides the row.
        if (StringUtils.isNull(this.paySuccessModel.actualDeMoney) || Float.parseFloat(this.paySuccessModel.actualDeMoney) <= 0) {
            this.energy_deduction_layout.setVisibility(View.GONE);
        } else {
            this.energy_deduction_layout.setVisibility(View.VISIBLE);
            this.energy_deduction_value.setText("-" + MineOrderTools.convertPrice03(this.paySuccessModel.actualDeMoney));
        }

        // The label takes the discount figure from the cached PublicInfoReformer. When none is
        // cached it falls back to "95".
        if (!StringUtils.isNull(this.paySuccessModel.vipDiscountValue)) {
            this.vip_discount_layout.setVisibility(View.VISIBLE);
            this.vip_discount_value.setText(String.format("-%s", MineOrderTools.convertPrice(this.paySuccessModel.vipDiscountValue)));
            TextView vipDiscount = this.findViewById(R.id.vip_discount);
            PublicInfoReformer publicInfoReformer = SharePreferceUtils13.getPublicInfoReformer();
            if (publicInfoReformer != null) {
                vipDiscount.setText(UseStringUtils.getStr(R.string.model13_047,
                        new String[]{publicInfoReformer.vipDiscount}));
            } else {
                vipDiscount.setText(UseStringUtils.getStr(R.string.model13_047,
                        new String[]{"95"}));
            }
        } else {
            this.vip_discount_layout.setVisibility(View.GONE);
        }

        // The amount actually paid is shown as the model holds it and is not recomputed from the
        // rows above.
        this.actual_payment_value.setText(MineOrderTools.convertPrice03(this.paySuccessModel.actualValue));
    }

    /**
     * super.fitOnClick runs after either branch. Look-around posts "close.pay.success" and then
     * "pay.success.look.around" before finishing. Check-my-order opens the order list only when
     * the source page is "0"; otherwise it just finishes.
     */
    @Override
    public void fitOnClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.look_around) {
            EventBus.getDefault().post("close.pay.success");
            EventBus.getDefault().post("pay.success.look.around");
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (viewId == R.id.check_my_order) {
            if ("0".equals(strFromPage)) {
                EventBus.getDefault().post("close.pay.success");
                Intent orderIntent = new Intent(this, MineOrderActivity.class);
                orderIntent.putExtra("PAGE_TYPE", "2");
                // Matches isVipCommodity: "1" when activityPrice is non-null, "0" otherwise.
                orderIntent.putExtra("from.type", StringUtils.isNull(paySuccessModel.activityPrice) ? "0" : "1");
                this.startActivity(orderIntent);
                this.finish();
                AnimationUtil.pageJumpAnim(this, 0);
            } else {
                this.finish();
                AnimationUtil.pageJumpAnim(this, 1);
            }
        }
        super.fitOnClick(view);
    }
}
