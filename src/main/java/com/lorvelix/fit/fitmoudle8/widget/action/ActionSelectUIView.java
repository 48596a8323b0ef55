/*
 * Builds the sort and filter drop panels. initUIElement must run first: it inflates the layout,
 * adds the two sort items and sets the sort code "3" to "0". A sort tap closes the panel and sends
 * its code straight to the hosting context's listener. Filter taps only change pickedMap and the
 * colours. fillDataToSearchMap copies the picks into keys "0".."2" and clears the change flag;
 * resetAction clears the picks but leaves the search. showOrCloseSiftingDialog switches between
 * the two panels or hides the whole view.
 */
package com.lorvelix.fit.fitmoudle8.widget.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.ScreenModel;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.widget.allcourse.CourseSiftingTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The action library's drop views under the sifting bar: the sort options (sort_scrollview) and
 * the filter groups (all_sifting_layout: apparatus, difficulty, goal, one option each). Filter
 * picks wait until confirm; the search map holds "0".."2" the filter codes and "3" the sort code.
 */
public class ActionSelectUIView extends RelativeLayout {

    public ScrollView sort_scrollview;
    public LinearLayout all_sifting_layout;
    private LinearLayout sort_layout;
    private View drop_view_bg;
    /**
     * Key "3" is set to "0" in initUIElement. Keys "0".."2" are written only by
     * fillDataToSearchMap. The same map object is handed out by getSearchMap.
     */
    private final Map<String, Object> searchMap = new HashMap<>();
    /**
     * Holds group index to picked code, with "" once a pick is tapped off. It reaches searchMap
     * only through fillDataToSearchMap.
     */
    private final Map<String, String> pickedMap = new HashMap<>();
    /**
     * Set by every filter-option tap. Cleared by fillDataToSearchMap or the setter.
     */
    private boolean siftingChangeFlg;
    /**
     * The last type passed to showOrCloseSiftingDialog, 0 until then. Closing the view does not
     * change it.
     */
    private int dropType;
    private Context context;

    public ActionSelectUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initUIElement(Context context, View.OnClickListener clickListener) {
        this.context = context;
        inflate(context, R.layout.action_select_ui_view, this);
        sort_scrollview = findViewById(R.id.sort_scrollview);
        all_sifting_layout = findViewById(R.id.all_sifting_layout);
        sort_layout = findViewById(R.id.sort_layout);
        drop_view_bg = findViewById(R.id.drop_view_bg);
        drop_view_bg.setOnClickListener(clickListener);
        findViewById(R.id.reset_text).setOnClickListener(clickListener);
        findViewById(R.id.confirm_text).setOnClickListener(clickListener);
        // The default sort code "0" is what isSelectByFilter(2) treats as not narrowing the list.
        searchMap.put("3", "0");
        addSortItem(R.string.model8_sort_default, "0");
        addSortItem(R.string.model8_sort_newest, "1");
    }

    private void addSortItem(int name, final String code) {
        final TextView item = (TextView) inflate(context, R.layout.action_select_item, null);
        item.setText(name);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDropSiftingView();
                // The pick reaches the host only if the context given to initUIElement implements
                // this listener; otherwise the panel just closes. searchMap "3" is not changed
                // here.
                if (context instanceof CourseSiftingTitleView.OnDefSiftingItemClickListener)
                    ((CourseSiftingTitleView.OnDefSiftingItemClickListener) context).onDefSiftingItemClick(item.getText().toString(), code, "");
            }
        });
        sort_layout.addView(item);
    }

    /** One row of options for each filter group, in the search map's key order. */
    public void initSiftingTypeUI(ArrayList<ArrayList<ScreenModel>> screenList) {
        all_sifting_layout.removeAllViews();
        if (screenList == null) return;
        // The group index becomes the key, so the third group writes "2". fillDataToSearchMap
        // copies only keys "0" to "2", so picks in a fourth or later group stay in pickedMap.
        for (int group = 0; group < screenList.size(); group++) {
            final String key = String.valueOf(group);
            LinearLayout row = new LinearLayout(context);
            for (final ScreenModel model : screenList.get(group)) {
                final TextView option = (TextView) inflate(context, R.layout.action_select_item, null);
                option.setText(model.name);
                option.setTag(model.code);
                option.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One pick per group, and tapping the picked option again unpicks it. In
                        // one group, tapping A stores A, tapping A again stores "", and then
                        // tapping B stores B.
                        pickedMap.put(key, model.code.equals(pickedMap.get(key)) ? "" : model.code);
                        siftingChangeFlg = true;
                        showPicked();
                    }
                });
                row.addView(option);
            }
            all_sifting_layout.addView(row);
        }
        // Recolours the new options, so picks already in pickedMap show on the rebuilt rows.
        showPicked();
    }

    private void showPicked() {
        for (int group = 0; group < all_sifting_layout.getChildCount(); group++) {
            LinearLayout row = (LinearLayout) all_sifting_layout.getChildAt(group);
            for (int index = 0; index < row.getChildCount(); index++) {
                TextView option = (TextView) row.getChildAt(index);
                // A group with nothing picked looks up null or "", so no option in it matches.
                boolean picked = option.getTag().equals(pickedMap.get(String.valueOf(group)));
                option.setTextColor(ContextCompat.getColor(context, picked ? R.color.color_2bc48a : R.color.color_1d2023));
            }
        }
    }

    /** type 0 the sort options, 1 the filters; the same type again closes them. */
    public void showOrCloseSiftingDialog(int type) {
        // Opens when the view is hidden or a different panel is asked for. With the filters open,
        // type 0 switches to the sort panel; type 1 again hides the view. The child panels are
        // switched even when closing.
        boolean open = getVisibility() != VISIBLE || dropType != type;
        dropType = type;
        setVisibility(open ? VISIBLE : GONE);
        sort_scrollview.setVisibility(type == 0 ? VISIBLE : GONE);
        findViewById(R.id.filter_panel).setVisibility(type == 1 ? VISIBLE : GONE);
    }

    public void closeDropSiftingView() {
        // dropType is kept, so the next call with the same type finds the view hidden and opens
        // it.
        setVisibility(GONE);
    }

    public boolean getArrowDirection() {
        return getVisibility() == VISIBLE;
    }

    public int getDropType() {
        return dropType;
    }

    /** lastClickType 1 the filters (any picked), 2 the sort (other than the default). */
    public boolean isSelectByFilter(int lastClickType) {
        // Any lastClickType other than 2 checks the filters below.
        if (lastClickType == 2) return !"0".equals(searchMap.get("3"));
        for (String key : new String[]{"0", "1", "2"}) {
            Object code = searchMap.get(key);
            // A stored "" means that group was unpicked, so it does not count.
            if (code != null && !"".equals(code)) return true;
        }
        return false;
    }

    public Map<String, Object> getSearchMap() {
        return searchMap;
    }

    public void setSiftingChangeFlg(boolean siftingChangeFlg) {
        this.siftingChangeFlg = siftingChangeFlg;
    }

    public boolean isSiftingChangeFlg() {
        return siftingChangeFlg;
    }

    /** Clears the picked filters (lastClickType 1). */
    public void resetAction(int lastClickType) {
        // lastClickType is not read. searchMap and the change flag stay as they are until confirm
        // calls fillDataToSearchMap.
        pickedMap.clear();
        showPicked();
    }

    /** The picked filters become the search. */
    public void fillDataToSearchMap() {
        for (String key : new String[]{"0", "1", "2"}) {
            String code = pickedMap.get(key);
            // A group with no entry, or one cleared by reset, is written as "", which drops that
            // group's earlier filter from the search.
            searchMap.put(key, code == null ? "" : code);
        }
        siftingChangeFlg = false;
    }
}
