package com.lorvelix.fit.fitmoudle8.widget.allcourse;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The course list's drop views under the sifting bar: the sort options (sort_scrollview, the
 * filter groups' last list) and the filters (all_sifting_layout: part, apparatus, difficulty).
 * The search map holds "0".."2" the filter codes, "3" the goal and "4" the sort code; filter picks
 * wait until confirm. An open drop view carries a tag.
 */
public class CourseSiftingUIView extends RelativeLayout {

    /** A sort option was picked (its name). */
    public interface OnSortItemClickListener {
        void onSortItemClick(String strSortTitle);
    }

    public ScrollView sort_scrollview;
    public LinearLayout all_sifting_layout;
    private LinearLayout sort_layout;
    private final Map<String, String> searchMap = new HashMap<>();
    private final Map<String, String> pickedMap = new HashMap<>();
    private boolean siftingChangeFlg;
    private int dropDownType;
    private Context context;

    public CourseSiftingUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initUIElement(Context context, View.OnClickListener clickListener) {
        this.context = context;
        inflate(context, R.layout.action_select_ui_view, this);
        sort_scrollview = findViewById(R.id.sort_scrollview);
        all_sifting_layout = findViewById(R.id.all_sifting_layout);
        sort_layout = findViewById(R.id.sort_layout);
        findViewById(R.id.drop_view_bg).setOnClickListener(clickListener);
        findViewById(R.id.reset_text).setOnClickListener(clickListener);
        findViewById(R.id.confirm_text).setOnClickListener(clickListener);
        setVisibility(GONE);
    }

    /** The filter groups arrived: the sort options and one row of options per filter group. */
    public void initDropDownUI(ArrayList<ArrayList<ScreenModel>> screenList, final OnSortItemClickListener listener) {
        sort_layout.removeAllViews();
        for (final ScreenModel model : screenList.get(4)) {
            TextView item = (TextView) inflate(context, R.layout.action_select_item, null);
            item.setText(model.name);
            item.setOnClickListener(v -> {
                searchMap.put("4", model.code);
                listener.onSortItemClick(model.name);
            });
            sort_layout.addView(item);
        }
        all_sifting_layout.removeAllViews();
        for (int group = 0; group < 3; group++) {
            final String key = String.valueOf(group);
            LinearLayout row = new LinearLayout(context);
            for (final ScreenModel model : screenList.get(group)) {
                TextView option = (TextView) inflate(context, R.layout.action_select_item, null);
                option.setText(model.name);
                option.setTag(model.code);
                option.setOnClickListener(v -> {
                    pickedMap.put(key, model.code.equals(pickedMap.get(key)) ? "" : model.code);
                    siftingChangeFlg = true;
                    showPicked();
                });
                row.addView(option);
            }
            all_sifting_layout.addView(row);
        }
    }

    private void showPicked() {
        for (int group = 0; group < all_sifting_layout.getChildCount(); group++) {
            LinearLayout row = (LinearLayout) all_sifting_layout.getChildAt(group);
            for (int index = 0; index < row.getChildCount(); index++) {
                TextView option = (TextView) row.getChildAt(index);
                boolean picked = option.getTag().equals(pickedMap.get(String.valueOf(group)));
                option.setTextColor(ContextCompat.getColor(context, picked ? R.color.color_2bc48a : R.color.color_1d2023));
            }
        }
    }

    /** type 0 the sort options, 1 the filters: opens that drop view, or closes it when it is open. */
    public void initSiftingTypeUI(int type) {
        View view = type == 0 ? sort_scrollview : all_sifting_layout;
        if (view.getTag() != null) {
            closeDropSiftingView(type);
            return;
        }
        sort_scrollview.setTag(type == 0 ? "open" : null);
        all_sifting_layout.setTag(type == 1 ? "open" : null);
        dropDownType = type;
        setVisibility(VISIBLE);
        sort_scrollview.setVisibility(type == 0 ? VISIBLE : GONE);
        findViewById(R.id.filter_panel).setVisibility(type == 1 ? VISIBLE : GONE);
    }

    public void closeDropSiftingView(int type) {
        sort_scrollview.setTag(null);
        all_sifting_layout.setTag(null);
        setVisibility(GONE);
    }

    public int getDropDownType() {
        return dropDownType;
    }

    /** Whether the open drop view's button narrows the list: a sort picked, or any filter. */
    public boolean isAnyOneSelect() {
        return dropDownType == 0 ? searchMap.get("4") != null && !searchMap.get("4").isEmpty() : isSelectByFilter();
    }

    public boolean isSelectByFilter() {
        for (String key : new String[]{"0", "1", "2"}) {
            String code = searchMap.get(key);
            if (code != null && !code.isEmpty()) return true;
        }
        return false;
    }

    public Map<String, String> getSearchMap() {
        return searchMap;
    }

    /** A reset counts as a change, so confirm asks again. */
    public void setSiftingChangeFlg() {
        siftingChangeFlg = true;
    }

    public boolean isSiftingChangeFlg() {
        return siftingChangeFlg;
    }

    public void resetAction() {
        pickedMap.clear();
        showPicked();
    }

    /** The picked filters become the search. */
    public void fillDataToSearchMap() {
        for (String key : new String[]{"0", "1", "2"}) {
            String code = pickedMap.get(key);
            searchMap.put(key, code == null ? "" : code);
        }
        siftingChangeFlg = false;
    }
}
