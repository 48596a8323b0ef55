/*
 * Covers the feedback page and the service chat reached from it. An empty submission stays on the
 * page with a toast. A filled-in one closes the page once the server has kept the comment under
 * the test user. The chat screen, unable to sign in, must close with a notice and open nothing
 * else.
 */
package com.lorvelix.fit.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.business.mine.activity.Mine03FeedbackActivity;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.fitmoudle.activity.LoginChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Job 35: feedback reaches the server; the service chat takes its own path when it can't sign in. */
@RunWith(RobolectricTestRunner.class)
public class Mine03FeedbackActivityTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    @Test
    public void feedbackNeedsTextAndIsKeptByTheServer() {
        Mine03FeedbackActivity page = app.open(Mine03FeedbackActivity.class, null);
        // With the text box still empty, the submit tap must be refused and the page must stay
        // open.
        page.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        ((EditText) page.findViewById(R.id.going_wri_date_et)).setText("课程视频加载慢");
        page.findViewById(R.id.feedback_submit).performClick();
        // The page closes only after the server answers, so the test waits for that rather than
        // checking at once.
        AppServerRule.await(page::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> kept = (List<Map<String, Object>>) app.user().get("app.feedback");
        assertEquals("课程视频加载慢", kept.get(0).get("comment"));
    }

    @Test
    public void serviceChatThatCannotSignInClosesWithANotice() {
        Mine03FeedbackActivity page = app.open(Mine03FeedbackActivity.class, null);
        CustomerServiceHelper.get().openServiceActivityToKF(page);
        // The helper's start is caught from the application's shadow, then the chat screen is
        // opened with that same intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginChatActivity chat = app.open(LoginChatActivity.class, intent);
        // the chat stand-in can't reach its server: registration fails with "network unavailable"
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
        // After the chat closes, no further screen may have been started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
