/*
 * Puts one bound scale into the signed-in user's server record, then drives the unbind page. The
 * bound list must show that scale, and its unbind button must remove it on the server. After that
 * the on-sale list and the empty view appear, and binding with no scale nearby ends in a toast.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.Fit10ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** Job 28: unbinding the bound scale, then the scales on sale and binding with no scale in reach. */
@RunWith(RobolectricTestRunner.class)
public class BodyFatScaleJobTest extends Fit10ServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void unbindShowsTheScalesOnSaleAndBindingFindsNoScale() {
        // Stored under its scaleDeviceId, so the server's scales map holds one entry keyed qn-01.
        Map<String, String> scale = new LinkedHashMap<>();
        scale.put("scaleDeviceId", "qn-01");
        scale.put("scaleName", "我的体脂秤");
        ((Map<String, Object>) user().computeIfAbsent("scales", key -> new LinkedHashMap<String, Object>())).put("qn-01", scale);

        BodyFatUnBindActivity page = start(BodyFatUnBindActivity.class, new Intent());
        RecyclerView bound = page.findViewById(R.id.bodyfat_bound_list);
        // Exactly one bound row, the scale added above.
        waitFor("the bound scale", () -> bound.getAdapter() != null && bound.getAdapter().getItemCount() == 1);
        layOut(bound);
        // Laid out first so the bound row exists for getChildAt.
        assertEquals("我的体脂秤", ((TextView) bound.getChildAt(0).findViewById(R.id.steelyard_title)).getText().toString());
        bound.getChildAt(0).findViewById(R.id.steelyard_unbind).performClick();

        RecyclerView buy = page.findViewById(R.id.bodyfat_buy_list);
        // Waiting for the on-sale list also waits out the unbind request.
        waitFor("the scales on sale", () -> buy.getAdapter() != null && buy.getAdapter().getItemCount() == 1);
        // The server's scales map is empty after the unbind.
        assertTrue(((Map<String, Object>) user().get("scales")).isEmpty());
        // The empty view shows once nothing is bound.
        assertEquals(View.VISIBLE, page.findViewById(R.id.bodyfat_unbind_empty).getVisibility());

        page.findViewById(R.id.bodyfat_bind_btn).performClick();
        // Checked right after the click, with no wait.
        assertEquals("未找到体脂秤，请确认体脂秤已开启并在附近", ShadowToast.getTextOfLatestToast());
    }
}
