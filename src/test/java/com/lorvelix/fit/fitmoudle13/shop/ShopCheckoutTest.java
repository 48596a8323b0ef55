/*
 * Drives the shop's checkout through its screens against the test server in three scenarios:
 * adding a first delivery address from the checkout and then paying, switching to another saved
 * address when stock ran out meanwhile, and switching to an address with its own postage. Each
 * test opens a product page, clicks buy, and builds the checkout from the Intent the product page
 * started. It then checks the user map, where the server keeps orders and addresses. Paying goes
 * through the pay pop-up with Alipay, which in these tests never completes a payment, so the
 * outcomes checked are the stored order's state and price, a refusal dialog, or the total shown.
 */
package com.lorvelix.fit.fitmoudle13.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.lorvelix.fit.business.nav.activity.ShopMainActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.AddTakeGoodsActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.GetTakeGoodsActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderPaymentActivity;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 45, the checkout: a delivery address added on the way, paying, which ends unpaid, and goods sold out meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class ShopCheckoutTest extends ShopTestBase {

    /**
     * No address() call comes first, so the user has no saved address and the checkout's address
     * row must lead to the add page rather than the address list.
     */
    @Test
    public void checkoutWithANewAddressEndsUnpaidAndTheOrderWaitsToBePaid() throws Exception {
        // a product page opened from a course, the shop never visited
        MallGoodsInfoActivity goods = start(MallGoodsInfoActivity.class, new Intent().putExtra(MallGoodsInfoActivity.GOODSID, "P1003"));
        waitFor("the product", () -> shows(goods, "跳绳"));
        goods.findViewById(R.id.buy_tv).performClick();
        // waitFor keeps idling the main looper until the product page has queued a started Intent,
        // because next() asserts that one is already there.
        waitFor("the checkout", () -> shadowOf(goods).peekNextStartedActivity() != null);
        MineOrderPaymentActivity payment = next(goods, MineOrderPaymentActivity.class);

        // no address yet: the address page opens to add one
        payment.findViewById(R.id.user_contact_address_layout).performClick();
        // next() asserts that the checkout's last started Intent targets the add-address page,
        // which is what shows that no address existed yet.
        AddTakeGoodsActivity add = next(payment, AddTakeGoodsActivity.class);
        ((EditText) add.findViewById(R.id.take_goods_user_edit)).setText("Lily");
        ((EditText) add.findViewById(R.id.take_goods_phone_edit)).setText("13800000000");
        ((EditText) add.findViewById(R.id.take_goods_spaceinfo_edit)).setText("1 Park Road");
        // Opens the area picker dialog; ShadowDialog.getLatestDialog() below relies on it being
        // the last dialog shown.
        add.findViewById(R.id.take_goods_space_tv).performClick();
        // the area picker reads its database; its first district is taken
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save).performClick();
        add.findViewById(R.id.save_use_tv).performClick();
        // Saving both closes the add page and fills the checkout, so the wait needs both; "北京"
        // then comes from the picker's first district, not from the typed street.
        waitFor("the address on the checkout", () -> add.isFinishing() && shows(payment, "Lily 13800000000"));
        assertTrue(shows(payment, "北京"));

        payment.findViewById(R.id.to_settlement_view).performClick();
        // payWithAlipay takes the latest pop-up window, so it must run after the settlement click
        // has opened the pay pop-up.
        payWithAlipay();
        // the order is made; the Alipay sign can't be had, so paying ends unpaid and the orders open
        waitFor("the unpaid end", () -> shadowOf(payment).peekNextStartedActivity() != null);
        // On the unpaid end the checkout finishes itself and starts the orders list, which is the
        // started Intent the wait above detected.
        assertTrue(payment.isFinishing());
        // The server stores orders in the user map under "shop.orders"; no other order exists, so
        // index 0 is this checkout's order, and state "1" is the one the list shows with a pay
        // button.
        List<Map<String, Object>> orders = (List<Map<String, Object>>) user.get("shop.orders");
        assertEquals("1", orders.get(0).get("orderState"));
        // the rope and the new address's postage
        assertEquals("49.00", orders.get(0).get("realPrice"));

        MineOrderActivity list = next(payment, MineOrderActivity.class);
        waitFor("the order to pay", () -> shows(list, "跳绳") && shows(list, "立即支付"));
        // The order number on the list must equal the orderId the server stored, tying the screen
        // to this order.
        assertTrue(shows(list, "订单编号：" + orders.get(0).get("orderId")));
    }

    /**
     * Product P3001 is used because the background order of 20 takes all of its stock, so the
     * checkout's attempt must be refused and must store no order of its own.
     */
    @Test
    public void anotherAddressChosenThenGoodsTakenMeanwhileEndTheCheckoutOutOfStock() throws Exception {
        // One saved address comes first so the checkout opens with it already filled in.
        address();
        ShopMainActivity home = start(ShopMainActivity.class, new Intent());
        // The product page is opened only after the shop's home screen has stored the shop's
        // public info.
        waitFor("the shop's info", () -> SharePreferceUtils13.getPublicInfoReformer() != null);
        MallGoodsInfoActivity goods = start(MallGoodsInfoActivity.class, new Intent().putExtra(MallGoodsInfoActivity.GOODSID, "P3001"));
        waitFor("the product", () -> shows(goods, "乳清蛋白粉 2公斤"));
        goods.findViewById(R.id.buy_tv).performClick();
        waitFor("the checkout", () -> shadowOf(goods).peekNextStartedActivity() != null);
        MineOrderPaymentActivity payment = next(goods, MineOrderPaymentActivity.class);
        assertTrue(shows(payment, "Lily 13800000000"));
        // the address list offers the user's other address
        address("Jim");
        payment.findViewById(R.id.user_contact_address_layout).performClick();
        GetTakeGoodsActivity addresses = next(payment, GetTakeGoodsActivity.class);
        // Both addresses must be listed before click() searches the view tree, since click asserts
        // that it found a match.
        waitFor("the addresses", () -> shows(addresses, "Lily") && shows(addresses, "Jim"));
        click(addresses, "Jim");
        // Choosing an entry finishes the list and the checkout shows the chosen address at once,
        // with no wait.
        assertTrue(addresses.isFinishing() && shows(payment, "Jim 13800000000"));

        // another order takes the last 20 meanwhile
        order("P3001", "", "", "20");
        // The stock runs out after the checkout opened, so the refusal can only come when paying.
        payment.findViewById(R.id.to_settlement_view).performClick();
        payWithAlipay();
        // The isShowing check keeps an older dialog from satisfying the wait.
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(refusal.getWindow().getDecorView(), "库存不足"));
        // Confirming the refusal closes the checkout.
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the checkout to close", payment::isFinishing);
        // The single entry is the background order, so the refused checkout stored none.
        assertEquals(1, ((List<?>) user.get("shop.orders")).size());
    }

    /**
     * The first address costs 10.00 to send; setting the second one's postage to 0.00 must bring
     * the rope's 49.00 down to 39.00 when that address is chosen.
     */
    @Test
    public void anotherAddressWithItsOwnPostageChangesTheTotal() throws Exception {
        address();
        // Jim's address is sent free
        address("Jim");
        // The user map is the one registered in server.users, so editing its stored addresses in
        // place changes what the server answers; this must happen before the screens open.
        for (Map<String, Object> each : (List<Map<String, Object>>) user.get("shop.addresses")) {
            if ("Jim".equals(each.get("name"))) each.put("postage", "0.00");
        }
        ShopMainActivity home = start(ShopMainActivity.class, new Intent());
        waitFor("the shop's info", () -> SharePreferceUtils13.getPublicInfoReformer() != null);
        MallGoodsInfoActivity goods = start(MallGoodsInfoActivity.class, new Intent().putExtra(MallGoodsInfoActivity.GOODSID, "P1003"));
        waitFor("the product", () -> shows(goods, "跳绳"));
        goods.findViewById(R.id.buy_tv).performClick();
        waitFor("the checkout", () -> shadowOf(goods).peekNextStartedActivity() != null);
        MineOrderPaymentActivity payment = next(goods, MineOrderPaymentActivity.class);
        // 49.00 is the rope's 39.00 plus the default address's 10.00 postage.
        assertTrue(shows(payment, "Lily 13800000000") && shows(payment, "实付款：¥49.00"));

        payment.findViewById(R.id.user_contact_address_layout).performClick();
        GetTakeGoodsActivity addresses = next(payment, GetTakeGoodsActivity.class);
        waitFor("the addresses", () -> shows(addresses, "Jim"));
        click(addresses, "Jim");
        assertTrue(shows(payment, "Jim 13800000000"));
        // With the free address chosen the total drops by exactly that postage: 49.00 − 10.00 =
        // 39.00.
        assertTrue(shows(payment, "实付款：¥39.00"));
    }
}
