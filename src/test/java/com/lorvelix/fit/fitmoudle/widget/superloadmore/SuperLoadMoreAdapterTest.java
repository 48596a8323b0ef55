/*
 * Checks SuperLoadMoreAdapter's footer through a minimal subclass that binds each string into one
 * text row. laidOut measures and lays out a 480 by 300 RecyclerView so rows are created, and rows
 * builds the data. With 40 rows, setEnd(false) puts a footer after position 39 and enables loading
 * more, and setEnd(true) turns loading off. With 2 rows and the end set, no footer appears.
 */
package com.lorvelix.fit.fitmoudle.widget.superloadmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;

import org.byteam.superadapter.SuperViewHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The load-more footer as the app's list adapters use it: after the data, never shifting it. */
@RunWith(RobolectricTestRunner.class)
public class SuperLoadMoreAdapterTest {

    /**
     * Binds each item's string into console_item_text of the console_item_layout row.
     */
    static class RowAdapter extends SuperLoadMoreAdapter<String> {
        RowAdapter(Context context, List<String> items) {
            super(context, items, R.layout.console_item_layout);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
            holder.setText(R.id.console_item_text, item);
        }
    }

    private static RecyclerView laidOut(RowAdapter adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // Exact 480 by 300 specs give the list a size, without which no row views would be
        // created.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        return list;
    }

    private static List<String> rows(int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) rows.add("row " + i);
        return rows;
    }

    @Test
    public void fullListGetsFooterAfterItsData() {
        RowAdapter adapter = new RowAdapter(RuntimeEnvironment.getApplication(), rows(40));
        RecyclerView list = laidOut(adapter);

        adapter.setEnd(false);
        // Laid out again so the footer added by setEnd is reflected in the views.
        list.layout(0, 0, 480, 300);

        assertTrue(adapter.hasFooterView());
        // The item count is data plus footer, 40 + 1 = 41, while getCount stays 40, the data
        // alone.
        assertEquals(41, adapter.getItemCount());
        assertEquals(40, adapter.getCount());
        assertEquals("row 0", adapter.getItem(0));
        // The footer at position 40 has a view type different from the data row at 0.
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(40));
        // Row 0 still shows row 0's text, so the footer didn't shift the data.
        assertEquals("row 0", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.console_item_text)).getText().toString());
        assertTrue(adapter.isLoadMoreEnable());

        // Once the end is reached, loading more is off.
        adapter.setEnd(true);
        assertFalse(adapter.isLoadMoreEnable());
    }

    @Test
    public void shortListShowsNoFooter() {
        RowAdapter adapter = new RowAdapter(RuntimeEnvironment.getApplication(), rows(2));
        laidOut(adapter);

        // With only two rows and the end set, no footer is added and the count stays at 2.
        adapter.setEnd(true);

        assertFalse(adapter.hasFooterView());
        assertEquals(2, adapter.getItemCount());
        assertFalse(adapter.isLoadMoreEnable());
    }
}
