/*
 * Walks a checkout with a coupon. The protein powder's checkout counts its usable coupons, and a
 * coupon chosen on the coupon screen lowers the total. Paying ends with the coupon amount stored
 * on the order, and my coupons then count that coupon as used.
 */
package com.lorvelix.fit.fitmoudle13.shop;

import android.content.Intent;

import com.lorvelix.fit.business.nav.activity.ShopMainActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineCouponActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderPaymentActivity;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 42: a coupon chosen at checkout lowers the total and then counts as used among my coupons. */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponTest extends ShopTestBase {

    @Test
    public void aCouponChosenAtCheckoutLowersTheTotalAndIsUsed() throws Exception {
        // A saved address gives the checkout the postage that makes 329.00 into 339.00.
        address();
        ShopMainActivity home = start(ShopMainActivity.class, new Intent());
        waitFor("the shop's info", () -> SharePreferceUtils13.getPublicInfoReformer() != null);
        MallGoodsInfoActivity goods = start(MallGoodsInfoActivity.class, new Intent().putExtra(MallGoodsInfoActivity.GOODSID, "P3001"));
        waitFor("the product", () -> shows(goods, "乳清蛋白粉 2公斤"));
        goods.findViewById(R.id.buy_tv).performClick();
        waitFor("the checkout", () -> shadowOf(goods).peekNextStartedActivity() != null);
        MineOrderPaymentActivity payment = next(goods, MineOrderPaymentActivity.class);
        // 329.00 and the postage; 329.00 reaches the 300 that the second coupon asks
        assertTrue(shows(payment, "实付款：¥339.00") && shows(payment, "2张可用"));

        // The coupon row opens the coupon screen; clicking a coupon there finishes that screen and
        // updates the checkout's total.
        payment.findViewById(R.id.coupon_view).performClick();
        MineCouponActivity choose = next(payment, MineCouponActivity.class);
        waitFor("the coupons", () -> shows(choose, "满300减50") && shows(choose, "新人优惠券"));
        click(choose, "满300减50");
        assertTrue(choose.isFinishing());
        // 339.00 less the chosen coupon's 50.00 gives 289.00.
        assertTrue(shows(payment, "实付款：¥289.00"));

        payment.findViewById(R.id.to_settlement_view).performClick();
        payWithAlipay();
        waitFor("the unpaid end", () -> payment.isFinishing());
        Map<String, Object> order = ((List<Map<String, Object>>) user.get("shop.orders")).get(0);
        // The stored order keeps the discounted total and the coupon amount apart: 339.00 − 50.00
        // = 289.00, and 50.00.
        assertEquals("289.00", order.get("realPrice"));
        assertEquals("50.00", order.get("couponAmount"));

        MineCouponActivity mine = start(MineCouponActivity.class, new Intent());
        // Of the two coupons, one is now used and the other, the newcomer coupon, stays unused;
        // none has expired.
        waitFor("my coupons", () -> shows(mine, "未使用(1)") && shows(mine, "已使用(1)") && shows(mine, "已过期(0)"));
        assertTrue(shows(mine, "新人优惠券"));
    }
}
