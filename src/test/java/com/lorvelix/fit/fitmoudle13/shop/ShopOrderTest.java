package com.lorvelix.fit.fitmoudle13.shop;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderPaymentActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 45: from a product to the checkout, with the total and the coupons the server allows. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest extends ShopTestBase {

    @Test
    public void buyingAProductOpensTheCheckoutWithItsTotalAndCoupons() throws Exception {
        MallGoodsInfoActivity goods = start(MallGoodsInfoActivity.class, new Intent().putExtra(MallGoodsInfoActivity.GOODSID, "P1003"));
        waitFor("the product", () -> shows(goods, "跳绳"));

        goods.findViewById(R.id.buy_tv).performClick();
        waitFor("the checkout", () -> shadowOf(goods).peekNextStartedActivity() != null);
        MineOrderPaymentActivity payment = next(goods, MineOrderPaymentActivity.class);
        // the goods' total from the server's price; of the two coupons only the one with no
        // minimum spend fits 39.00
        waitFor("the checkout", () -> shows(payment, "跳绳") && shows(payment, "实付款：¥39.00"));
        assertTrue(shows(payment, "1张可用"));
    }

    @Test
    public void aCartQuantityTypedOverTheOldOneIsTaken() throws Exception {
        ask("addshopCart", "proCode", "P1003", "colorCode", "", "sizeCode", "", "buyNum", "12");
        ShopCartActivity cart = start(ShopCartActivity.class, new Intent());
        waitFor("the cart", () -> shows(cart, "跳绳") && shows(cart, "¥468.00"));
        EditText quantity = cart.findViewById(R.id.buyNum);
        // the 12 selected and a 3 typed over it
        quantity.requestFocus();
        quantity.selectAll();
        quantity.onCreateInputConnection(new EditorInfo()).commitText("3", 1);
        assertEquals("3", quantity.getText().toString());
        assertTrue(shows(cart, "¥117.00"));
    }
}
