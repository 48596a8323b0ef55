/*
 * Checks the debug screen's host switcher and cache switch through static and stored state. The
 * host field is seeded first, so a refused empty address shows up as no change. An address typed
 * into the edit box then replaces the host and clears the first preset radio button. Turning the
 * cache switch off clears the global cache flag in shared preferences.
 */
package com.lorvelix.fit.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.Switch;

import com.lorvelix.fit.R;
import com.lorvelix.fit.Screens;
import com.lorvelix.fit.business.mine.activity.TestFunctionActivity;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 48: the debug screen switches the API host and turns the request cache off. */
@RunWith(RobolectricTestRunner.class)
public class TestFunctionActivityTest {
    @Rule
    public Screens screens = new Screens();

    @Test
    public void switchesTheHostAndTheCache() {
        // Seeding the static host before the screen opens gives a known value to compare against
        // after the empty-address tap.
        VersionUpdateCheck.HOST_ADDRESS = "http://127.0.0.1:8080";
        TestFunctionActivity activity = screens.open(TestFunctionActivity.class, null);

        // an empty address is refused
        activity.findViewById(R.id.radio_api_button04).performClick();
        assertEquals("请输入接口地址", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:8080", VersionUpdateCheck.HOST_ADDRESS);

        ((EditText) activity.findViewById(R.id.edit_text)).setText("http://127.0.0.1:9090");
        // The same button as before, now with text in the box, applies the typed address.
        activity.findViewById(R.id.radio_api_button04).performClick();
        assertEquals("http://127.0.0.1:9090", VersionUpdateCheck.HOST_ADDRESS);
        assertFalse(((android.widget.RadioButton) activity.findViewById(R.id.radio_api_button01)).isChecked());

        ((Switch) activity.findViewById(R.id.cache_switch_item)).setChecked(false);
        assertFalse(SharePreferenceUtils.getGlobalUseCacheFlg());
    }
}
