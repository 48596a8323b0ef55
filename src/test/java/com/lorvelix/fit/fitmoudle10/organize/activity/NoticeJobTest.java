/*
 * Walks the notice screens for a signed-in user. A feedback with a reply is first put into the
 * user's server record. The test then opens the notice list, follows one notice to its target and
 * the header to the reminders, and opens the reply's reminder. That reminder leads to the feedback
 * page, which must show the reply text. Each screen is opened from the Intent the previous click
 * started, read through nextStarted.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.Fit10ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** Job 34: notices, reminders and a feedback reply. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest extends Fit10ServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void noticesOpenTheirTargetsAndAReplyOpensTheFeedback() {
        // Stored under key 55 in the user's feedbacks map, the id the feedback page is later
        // opened with.
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("feedType", "1");
        feedback.put("feedbackWord", "视频打不开");
        feedback.put("replyWord", "已修复，请重试");
        ((Map<String, Object>) user().computeIfAbsent("feedbacks", key -> new LinkedHashMap<String, Object>())).put("55", feedback);

        // the Mine tab's bell
        Mine02NoticeActivity notices = start(Mine02NoticeActivity.class, new Intent());
        // Waits for at least four items: the header at 0 plus the three notices.
        RecyclerView list = notices.findViewById(R.id.swipe_target);
        // the header, then the three notices newest first
        waitFor("the notices", () -> list.getAdapter().getItemCount() >= 4);
        // Layout creates the row views, so on the unscrolled list getChildAt indexes match adapter
        // positions from 0.
        layOut(list);
        // Position 1, the first notice after the header, is the newest.
        assertEquals("训练前记得热身", ((TextView) list.getChildAt(1).findViewById(R.id.mine02_notice_title)).getText().toString());
        // The notice at position 3 opens the training records screen.
        list.getChildAt(3).findViewById(R.id.mine02_notic_layout).performClick();
        assertEquals(TrainRecordsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The header's remind button opens the reminders.
        list.getChildAt(0).findViewById(R.id.notice_remind).performClick();
        Intent remindIntent = nextStarted();
        assertEquals(Mine02RemindActivity.class.getName(), remindIntent.getComponent().getClassName());
        Mine02RemindActivity remind = start(Mine02RemindActivity.class, remindIntent);
        RecyclerView reminders = remind.findViewById(R.id.swipe_target);
        // Checks for an adapter first, since it may be set only after the reply arrives.
        waitFor("the reminders", () -> reminders.getAdapter() != null && reminders.getAdapter().getItemCount() > 0);
        layOut(reminders);
        View reply = reminders.getChildAt(0);
        assertEquals("意见反馈有回复", ((TextView) reply.findViewById(R.id.remind_titlt_tv)).getText().toString());
        // Clicking the reply's reminder starts the feedback page with FEEDBACKID set to the key
        // stored above.
        reply.findViewById(R.id.remind_rl).performClick();

        Intent feedbackIntent = nextStarted();
        assertEquals("55", feedbackIntent.getStringExtra(Mine02FeedBackActivity.FEEDBACKID));
        Mine02FeedBackActivity details = start(Mine02FeedBackActivity.class, feedbackIntent);
        TextView replyText = details.findViewById(R.id.fit_feedback_tv);
        // The view is empty until the feedback is loaded, so any text means the reply has arrived.
        waitFor("the feedback", () -> replyText.getText().length() > 0);
        assertEquals("已修复，请重试", replyText.getText().toString());
    }
}
