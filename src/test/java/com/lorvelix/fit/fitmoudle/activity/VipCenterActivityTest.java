/*
 * Drives the VIP centre against the server rule through two payment paths. On the WeChat path the
 * pay pop-up is used, then the result is reported twice. First the server finds the order unpaid
 * and membership stays off; after the test marks the stored order paid, the second report opens
 * membership. On the F-coin path the purchase is refused while the balance is short, then spends
 * from the balance once it is raised. Orders and the balance live in the user's server-side map,
 * which the test both reads and edits.
 */
package com.lorvelix.fit.fitmoudle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.uicommon.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Job 38: buy a VIP membership from the VIP centre; the pay channels answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    /**
     * Waits for the three packages, so the tests can index rows 0 to 2.
     */
    private VipCenterActivity open() {
        VipCenterActivity vip = app.open(VipCenterActivity.class, null);
        LinearLayout packages = vip.findViewById(R.id.vip_package_layout);
        AppServerRule.await(() -> packages.getChildCount() == 3);
        return vip;
    }

    private static String text(VipCenterActivity vip, int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    /** Picks a row of the pay pop-up by its label, then its pay button. */
    private static void payWith(String channel) {
        // The latest pop-up is the pay sheet that the buy button opened just before.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup card = (ViewGroup) popup.getContentView();
        // Channel rows sit in the sheet's second-to-last child and are matched by tag, not by
        // text; the last child is the pay button.
        ViewGroup rows = (ViewGroup) card.getChildAt(card.getChildCount() - 2);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (channel.equals(rows.getChildAt(i).getTag())) rows.getChildAt(i).performClick();
        }
        card.getChildAt(card.getChildCount() - 1).performClick();
    }

    @Test
    public void wechatOrderStaysUnpaidUntilTheServerSaysPaid() {
        VipCenterActivity vip = open();
        assertEquals("未开通会员", text(vip, R.id.vip_status_tv));
        // the server's selCommodityIndex picks the year package
        LinearLayout packages = vip.findViewById(R.id.vip_package_layout);
        assertTrue(packages.getChildAt(2).isSelected());
        // The row text starts with the package name and price; startsWith allows more text after
        // them.
        assertTrue(((TextView) packages.getChildAt(2)).getText().toString().startsWith("年度会员  ¥198.00"));

        vip.findViewById(R.id.vip_buy_btn).performClick();
        payWith("微信支付");
        // Waits for the order id on the activity, read by reflection; only then does the server
        // state hold the order.
        AppServerRule.await(() -> AppServerRule.field(vip, "strOrderId") != null);
        // orders() is empty until the server has stored an order, in which case next() would
        // throw.
        Map<String, Object> order = orders().values().iterator().next();
        assertEquals("vip-year", order.get("commodityId"));

        // WeChat's pay page reports back; the server's check says unpaid and the screen shows it.
        vip.onEventMainThread("onResp");
        // Polls until the hint is filled in, then checks its exact text.
        AppServerRule.await(() -> !text(vip, R.id.vip_pay_hint).isEmpty());
        assertEquals("订单未支付", text(vip, R.id.vip_pay_hint));
        assertEquals("未开通会员", text(vip, R.id.vip_status_tv));

        // Only a test marks the order paid on the stand-in server.
        order.put("paid", "1");
        // The same callback again; the stored order map is the one edited above, so the server now
        // reports it paid.
        vip.onEventMainThread("onResp");
        AppServerRule.await(() -> text(vip, R.id.vip_status_tv).startsWith("已开通会员"));
        assertEquals("支付成功", text(vip, R.id.vip_pay_hint));
        assertTrue(text(vip, R.id.vip_status_tv).contains("会员到期时间"));
    }

    @Test
    public void fcoinPaymentNeedsEnoughBalanceAndSpendsIt() {
        VipCenterActivity vip = open();
        ((LinearLayout) vip.findViewById(R.id.vip_package_layout)).getChildAt(0).performClick();
        vip.findViewById(R.id.vip_fcoin_btn).performClick();
        AppServerRule.await(() -> !text(vip, R.id.vip_pay_hint).isEmpty());
        // Before any balance is set the server refuses, and membership stays off.
        assertEquals("F币余额不足", text(vip, R.id.vip_pay_hint));
        assertEquals("未开通会员", text(vip, R.id.vip_status_tv));

        // The balance is stored as a string, the same form the assertion below reads back.
        app.user().put("fcoinValue", "300");
        vip.findViewById(R.id.vip_fcoin_btn).performClick();
        AppServerRule.await(() -> text(vip, R.id.vip_status_tv).startsWith("已开通会员"));
        // 300 minus the 50 left means package 0 cost 250 F-coins.
        assertEquals("50", app.user().get("fcoinValue"));

        // a privilege row opens its page
        ((LinearLayout) vip.findViewById(R.id.vip_privilege_layout)).getChildAt(1).performClick();
        // The privilege row starts a web page; its intent is opened directly so the loaded URL can
        // be checked.
        android.content.Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VipPrivilegeWebViewActivity privilege = app.open(VipPrivilegeWebViewActivity.class, page);
        // The loaded URL ends with p2, the privilege id of row 1.
        assertTrue(shadowOf((android.webkit.WebView) privilege.findViewById(R.id.vip_webView)).getLastLoadedUrl().endsWith("vip/privilege?id=p2"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> orders() {
        Object orders = app.user().get("app.orders");
        // Without stored orders this returns a new empty map, so a caller's iterator().next() then
        // throws NoSuchElementException instead of returning null.
        return orders == null ? new java.util.HashMap<>() : (Map<String, Map<String, Object>>) orders;
    }
}
