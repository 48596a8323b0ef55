/*
 * Drives the F-coin wallet screen against the server rule. It waits for the three top-up packages,
 * pays through the pay pop-up's WeChat row, and then reports the pay result twice. The first
 * report finds the order unpaid, so the balance stays at zero. Only after the test flips the
 * stored order's paid flag does the second report credit the balance and add a detail row. The
 * order is read back from the user's server-side state, so the commodity checked is the one the
 * screen really sent.
 */
package com.lorvelix.fit.business.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.business.mine.activity.MineFCurrencyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 39: the F-coin wallet; a top-up counts only once the server says the order is paid. */
@RunWith(RobolectricTestRunner.class)
public class MineFCurrencyActivityTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    /**
     * Returns a TextView's text as a String; the cast fails if the id belongs to another view
     * type.
     */
    private static String text(MineFCurrencyActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void topUpIsUnpaidUntilTheServerConfirmsIt() {
        MineFCurrencyActivity page = app.open(MineFCurrencyActivity.class, null);
        GridView grid = page.findViewById(R.id.f_currency_grid_view);
        AppServerRule.await(() -> grid.getAdapter().getCount() == 3);
        // the package flagged by the server is chosen at first
        assertEquals("¥30.00", text(page, R.id.pay_money_hint));
        assertEquals("0", text(page, R.id.f_currency_tv));

        page.findViewById(R.id.pay_tv).performClick();
        // The latest pop-up from the application shadow is the pay sheet that the pay button just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup card = (ViewGroup) popup.getContentView();
        // The sheet's second-to-last child holds one row per channel, each tagged with its label;
        // its last child is the confirm button clicked below.
        ViewGroup rows = (ViewGroup) card.getChildAt(card.getChildCount() - 2);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("微信支付".equals(rows.getChildAt(i).getTag())) rows.getChildAt(i).performClick();
        }
        card.getChildAt(card.getChildCount() - 1).performClick();
        // The order id is read by reflection; once it is set, the server has stored the order, so
        // the order map below is no longer empty.
        AppServerRule.await(() -> AppServerRule.field(page, "strOrderId") != null);
        @SuppressWarnings("unchecked")
        Map<String, Object> order = ((Map<String, Map<String, Object>>) app.user().get("app.orders")).values().iterator().next();
        assertEquals("fcoin-300", order.get("commodityId"));

        // Simulates the pay app's callback; the screen then asks the server about the order, which
        // still answers unpaid.
        page.onEventMainThread("onResp");
        AppServerRule.await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("0", text(page, R.id.f_currency_tv));

        // Marks the stored order paid in place; the map belongs to the server state, so the next
        // check sees the change.
        order.put("paid", "1");
        page.onEventMainThread("onResp");
        // A paid order raises the balance from 0 to 330 and adds one detail row reading +330.
        AppServerRule.await(() -> "330".equals(text(page, R.id.f_currency_tv)));
        LinearLayout details = page.findViewById(R.id.f_currency_info_layout);
        AppServerRule.await(() -> details.getChildCount() == 1);
        assertEquals("+330", ((TextView) details.getChildAt(0)).getText().toString());
    }
}
