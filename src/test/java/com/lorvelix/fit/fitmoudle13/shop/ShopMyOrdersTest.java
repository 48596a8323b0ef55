/*
 * Covers the user's orders screens. Each test places orders through the server first, and edits
 * the stored order maps wherever the app alone cannot reach a state. The list shows each order's
 * state and opens tracking and detail. From the detail an unpaid order can be paid again, which
 * ends unpaid, and then cancelled. A titles panel filters the list by kind.
 */
package com.lorvelix.fit.fitmoudle13.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderDetailActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderTrackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 46: my orders, an order's detail, paying again, cancelling and the tracking of one on its way. */
@RunWith(RobolectricTestRunner.class)
public class ShopMyOrdersTest extends ShopTestBase {

    /**
     * Orders are stored newest first, so after the three are placed the rope's order is at index
     * 0, the mat's at 1 and the expired one at 2.
     */
    @Test
    public void theOrdersShowWithTheirStateAndOpenTheirDetailAndTracking() throws Exception {
        // an order left unpaid past its 30 minutes
        order("P2001", "W", "S", "1");
        ((List<Map<String, Object>>) user.get("shop.orders")).get(0).put("orderTime", String.valueOf(System.currentTimeMillis() - 31 * 60000));
        // The expired order's time was set on index 0 while it was the only order; the later
        // orders push it down to index 2.
        String mat = order("P1002", "G", "M", "2");
        String rope = order("P1003", "", "", "1");
        // the rope's order is paid and sent (only a test can pay)
        ((List<Map<String, Object>>) user.get("shop.orders")).get(0).put("orderState", "3");

        MineOrderActivity list = start(MineOrderActivity.class, new Intent());
        waitFor("the orders", () -> shows(list, "订单编号：" + mat) && shows(list, "订单编号：" + rope));
        assertTrue(shows(list, "瑜伽垫 6毫米") && shows(list, "立即支付") && shows(list, "查看物流"));
        // two mats at 89.00 and the postage
        assertTrue(shows(list, "¥188.00"));
        // Once the list is shown, the order left past its 30 minutes holds state "5", the same
        // state a cancel gives below.
        assertEquals("5", ((List<Map<String, Object>>) user.get("shop.orders")).get(2).get("orderState"));

        click(list, "查看物流");
        MineOrderTrackActivity track = next(list, MineOrderTrackActivity.class);
        // The tracking screen shows a package number made of "FE" and the order id.
        waitFor("the package", () -> shows(track, "FE" + rope));

        // next() already consumed the tracking Intent, so the next one the list started is the
        // detail's.
        click(list, "瑜伽垫 6毫米");
        MineOrderDetailActivity detail = next(list, MineOrderDetailActivity.class);
        waitFor("the detail", () -> shows(detail, mat) && shows(detail, "Lily"));
        // The mat order was never paid, so its detail reads as waiting for payment.
        assertTrue(shows(detail, "待付款"));
    }

    /**
     * Paying again from the detail ends with a toast rather than a new screen and leaves state
     * "1"; cancelling then sets state "5".
     */
    @Test
    public void anUnpaidOrderPaidAgainStaysToPayUntilCancelled() throws Exception {
        String mat = order("P1002", "G", "L", "2");
        MineOrderActivity list = start(MineOrderActivity.class, new Intent());
        waitFor("the order", () -> shows(list, "订单编号：" + mat));
        click(list, "瑜伽垫 6毫米");
        MineOrderDetailActivity detail = next(list, MineOrderDetailActivity.class);
        waitFor("the detail", () -> shows(detail, mat));

        // On an unpaid order, the pay-or-track button pays.
        detail.findViewById(R.id.order_pay_or_tracking_layout).performClick();
        payWithAlipay();
        // The unpaid end shows only as the latest toast's text.
        waitFor("the unpaid end", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // order is the server's own map, so the later assertion reads the state the cancel wrote
        // into it.
        Map<String, Object> order = ((List<Map<String, Object>>) user.get("shop.orders")).get(0);
        assertEquals("1", order.get("orderState"));

        detail.findViewById(R.id.delete_or_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the detail and the list beneath it refresh to cancelled.
        waitFor("the cancelled order", () -> shows(detail, "已取消") && shows(list, "已取消"));
        assertEquals("5", order.get("orderState"));
        // its two mats, the last of the kind, are back on sale
        order("P1002", "G", "L", "2");
    }

    /**
     * The order placed is a goods order, so filtering by the camp kind must empty the list.
     */
    @Test
    public void theTitlesPanelFiltersTheOrdersByKind() throws Exception {
        String mat = order("P1002", "G", "M", "1");
        MineOrderActivity list = start(MineOrderActivity.class, new Intent());
        waitFor("the order", () -> shows(list, "订单编号：" + mat));
        // The title row opens the kinds panel, and its items are clicked by their text.
        list.findViewById(R.id.order_title_layout).performClick();
        click(list, "减脂营");
        // a camp's orders only: the goods order is not among them
        waitFor("the camp's orders", () -> shows(list, "暂无订单"));
        assertFalse(shows(list, "订单编号：" + mat));

        list.findViewById(R.id.order_title_layout).performClick();
        click(list, "全部订单");
        // Going back to all orders brings the goods order back.
        waitFor("all orders again", () -> shows(list, "订单编号：" + mat));
    }
}
