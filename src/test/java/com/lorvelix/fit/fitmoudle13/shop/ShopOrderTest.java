/*
 * Checks the way into checkout and the cart. Buying a product opens a checkout priced by the
 * server, offering only the coupons its total qualifies for. In the cart, a quantity typed over
 * the old one changes the line, and so does the plus on the line left after a deletion. Cart
 * contents are set up through the server's add-to-cart route, or by adding to the user's stored
 * cart before the cart screen opens.
 */
package com.lorvelix.fit.fitmoudle13.shop;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderPaymentActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 45: from a product to the checkout, with the total and the coupons the server allows. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest extends ShopTestBase {

    /**
     * No address is saved here, so the 39.00 total is the rope's price alone.
     */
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
        // Only 1 of the 2 coupons is usable, since 39.00 is below the other coupon's 300 minimum.
        assertTrue(shows(payment, "1张可用"));
    }

    @Test
    public void aCartQuantityTypedOverTheOldOneIsTaken() throws Exception {
        // The cart line is put in through the server's add-to-cart route, as another device of the
        // user would.
        ask("addshopCart", "proCode", "P1003", "colorCode", "", "sizeCode", "", "buyNum", "12");
        ShopCartActivity cart = start(ShopCartActivity.class, new Intent());
        // 12 ropes at 39.00 make 468.00.
        waitFor("the cart", () -> shows(cart, "跳绳") && shows(cart, "¥468.00"));
        EditText quantity = cart.findViewById(R.id.buyNum);
        // the 12 selected and a 3 typed over it
        quantity.requestFocus();
        quantity.selectAll();
        // With all text selected, committing "3" through the input connection replaces the 12 as a
        // keyboard would, so the field holds "3", not "123" or "312".
        quantity.onCreateInputConnection(new EditorInfo()).commitText("3", 1);
        assertEquals("3", quantity.getText().toString());
        // 3 × 39.00 = 117.00, so the total follows the typed quantity.
        assertTrue(shows(cart, "¥117.00"));
    }

    /**
     * The off-shelf line sits first and the rope's second; once the first is deleted, the rope's
     * line moves into its place, and the plus found there must now act on the rope.
     */
    @Test
    public void theLineLeftAfterAnOffShelfOneIsDeletedStillTakesItsPlus() throws Exception {
        ask("addshopCart", "proCode", "P1003", "colorCode", "", "sizeCode", "", "buyNum", "1");
        // protein bars put in the cart before they went off the shelf
        Map<String, Object> bars = new LinkedHashMap<>();
        // A new id from the server keeps this cart line apart from the one added above.
        bars.put("shopCartId", server.newId());
        bars.put("proCode", "P3002");
        bars.put("colorCode", "");
        bars.put("sizeCode", "");
        bars.put("spec", "-1");
        bars.put("choiceState", "0");
        bars.put("buyNum", 1);
        ((List<Map<String, Object>>) user.get("shop.cart")).add(0, bars);
        ShopCartActivity cart = start(ShopCartActivity.class, new Intent());
        waitFor("the cart", () -> shows(cart, "蛋白棒礼盒") && shows(cart, "跳绳"));
        ((RecyclerView) cart.findViewById(R.id.swipe_target)).getChildAt(0).performLongClick();
        // The long press opens a dialog, and its delete entry is clicked by its text.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitFor("the bars gone", () -> !shows(cart, "蛋白棒礼盒") && shows(cart, "跳绳"));

        // a finger on the rope's plus
        View plus = cart.findViewById(R.id.addBtn);
        int[] at = new int[2];
        plus.getLocationInWindow(at);
        // The touch is dispatched at the centre of the plus's place in the window, so it reaches
        // whatever view now occupies that spot, as a real tap would.
        float x = at[0] + plus.getWidth() / 2f, y = at[1] + plus.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        cart.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down 50 ms later at the same point, which forms a tap.
        cart.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One rope plus one tap makes 2.
        waitFor("two ropes", () -> "2".equals(((EditText) cart.findViewById(R.id.buyNum)).getText().toString()));
    }
}
