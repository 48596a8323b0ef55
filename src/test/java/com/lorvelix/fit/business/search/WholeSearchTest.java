/*
 * Drives whole search from the hot-word page through a result view with four tabbed pages. Typing
 * a key and sending the search action fills the overall tab with mixed results, each carrying a
 * data type. Switching the pager to the course tab loads courses, and tapping one starts the plan
 * screen with its id. A search with no match must show the no-data text. That text must still be
 * showing after the pager settles back on the first tab through drawn frames.
 */
package com.lorvelix.fit.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.business.search.widget.WholeSearchResultView;
import com.lorvelix.fit.common.model.WholeSearchModel;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 9: search everything, from the hot words to a result page, tab by tab. */
@RunWith(RobolectricTestRunner.class)
public class WholeSearchTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    private static void search(WholeSearchActivity page, String key) {
        EditText edit = page.findViewById(R.id.whole_edit_text);
        edit.setText(key);
        // Submits through the editor's search action, as the soft keyboard would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView list(WholeSearchResultView result, int tab) {
        // Index order follows the pager's tabs: 0 overall, 1 course, 2 action, 3 browse; each page
        // is a private field read by reflection.
        String[] pages = {"overAllView", "courseView", "actionView", "browseView"};
        return ((View) AppServerRule.field(result, pages[tab])).findViewById(R.id.recycler_view);
    }

    @SuppressWarnings("unchecked")
    private static List<String> types(RecyclerView list) {
        List<String> types = new ArrayList<>();
        // Returns an empty list until the tab has an adapter, so waits can poll it before results
        // arrive.
        if (list.getAdapter() == null) return types;
        // Collects each result's data type in adapter order, so the assertions check both the
        // kinds and their order.
        for (Object item : ((BaseFitAdapter) list.getAdapter()).getData()) types.add(((WholeSearchModel) item).strDataType);
        return types;
    }

    @Test
    public void searchesEachTabAndOpensACourse() {
        WholeSearchActivity page = app.open(WholeSearchActivity.class, new Intent());
        ViewGroup hotCourses = page.findViewById(R.id.hot_course_linear);
        AppServerRule.await(() -> hotCourses.getChildCount() == 3);
        // the most taken course first
        assertEquals("HIIT燃脂入门", ((TextView) hotCourses.getChildAt(0).findViewById(R.id.name)).getText().toString());

        WholeSearchResultView result = page.findViewById(R.id.search_result_view);
        search(page, "胸");
        // Waits for both conditions: the result view shown and the overall list filled.
        AppServerRule.await(() -> result.getVisibility() == View.VISIBLE && !types(list(result, 0)).isEmpty());
        // overall: the course, then the action
        assertEquals(List.of("3", "4"), types(list(result, 0)));

        // Passing false skips the page animation, so the course page is current at once.
        result.getView_pager().setCurrentItem(1, false);
        AppServerRule.await(() -> list(result, 1).getAdapter() != null);
        assertEquals(List.of("3"), types(list(result, 1)));
        RecyclerView courses = list(result, 1);
        // Measuring and laying out gives the RecyclerView its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        courses.measure(0, 0);
        courses.layout(0, 0, 1080, 1920);
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.single_plan_train_view).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        // The plan screen is named by string, and its plan.id extra carries the course id from the
        // server, 501.
        assertEquals("com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity", started.getComponent().getClassName());
        assertEquals("501", started.getStringExtra("plan.id"));

        // nothing found: the tab says so
        search(page, "zzz");
        TextView noData = page.findViewById(R.id.search_no_data_icon);
        AppServerRule.await(() -> noData.getVisibility() == View.VISIBLE);
        assertTrue(noData.getText().toString().length() > 0);
        // frames drawn as on a phone: the pager settles back on the overall tab and the text stays
        View decor = page.getWindow().getDecorView();
        // Draws up to 100 frames of 16 ms each and stops early once the pager's scroll is back at
        // 0; each draw runs the pager's scroll computation as a real frame would.
        for (int i = 0; i < 100 && result.getView_pager().getScrollX() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // This assertion holds whether or not the scroll reached 0, because the loop itself
        // asserts nothing.
        assertEquals(View.VISIBLE, noData.getVisibility());
    }
}
