/*
 * Lists the hot words and the stored search history as tappable rows; initElements must run before
 * the setters, since it inflates the rows' layouts. Both setters rebuild their rows through fill.
 * Each word it adds records its source in searchType, then passes the word to the listener's
 * onSetText. The clear-history and recommendation taps go to the host's click listener.
 */
package com.lorvelix.fit.fitmoudle8.widget.allcourse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;
import com.lorvelix.fit.persenter.model.HotWordsModel;

import java.util.ArrayList;

/**
 * The course search's start: the hot words and the words searched before (cleared by
 * clear_search_record); a word tapped goes to OnSearchListener.onSetText. searchType says where
 * the last search's word came from: 0 hot, 1 history, -1 typed.
 */
public class HotHistorySearchWordsUI extends LinearLayout {

    private LinearLayout hot_words_layout;
    private LinearLayout history_words_layout;
    private CourseTitleView.OnSearchListener searchListener;
    /**
     * Written by a word tap in fill or by setSearchType; -1 until one of them runs.
     */
    private int searchType = -1;

    public HotHistorySearchWordsUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initElements(Context context, View.OnClickListener clickListener, CourseTitleView.OnSearchListener listener) {
        inflate(context, R.layout.hot_history_search_words_ui, this);
        searchListener = listener;
        hot_words_layout = findViewById(R.id.hot_words_layout);
        history_words_layout = findViewById(R.id.history_words_layout);
        findViewById(R.id.clear_search_record).setOnClickListener(clickListener);
        findViewById(R.id.recomm_for_you_layout).setOnClickListener(clickListener);
    }

    public void setHotSearchWords(ArrayList<HotWordsModel> hotWordsList) {
        ArrayList<String> words = new ArrayList<>();
        // A null list gives an empty row. Each model adds its wordName in list order.
        if (hotWordsList != null) for (HotWordsModel model : hotWordsList) words.add(model.wordName);
        fill(hot_words_layout, words, 0);
    }

    public void setHistoryData() {
        ArrayList<String> words = CourseSharePreUtils.getHistorySearchHint();
        fill(history_words_layout, words, 1);
        // The history title is hidden when there are no stored words; the hot-word row has no such
        // hiding.
        findViewById(R.id.history_title_layout).setVisibility(words.isEmpty() ? GONE : VISIBLE);
    }

    private void fill(LinearLayout layout, ArrayList<String> words, final int type) {
        // Clearing first makes a repeat call replace the row rather than add to it.
        layout.removeAllViews();
        for (final String word : words) {
            TextView item = (TextView) inflate(getContext(), R.layout.action_select_item, null);
            item.setText(word);
            item.setOnClickListener(v -> {
                // Set before onSetText runs, so the source is already recorded when the host
                // handles the word.
                searchType = type;
                if (searchListener != null) searchListener.onSetText(word);
            });
            layout.addView(item);
        }
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
