/*
 * Builds a row of equal-width text tabs, one per entry of TAB_NAMES, and keeps one of them picked.
 * setCurrentPos stores the index and recolours every child. A tap does the same and then passes
 * that tab's index to the listener.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.fitmoudle7.R;

/**
 * The meal tabs above a day's diet: one tab per meal (早餐 午餐 加餐 晚餐); the picked one is drawn
 * in the accent colour and reported to the listener.
 */
public class DietTitleView extends LinearLayout {

    public interface MealItemClickListener {
        void itemClick(int position);
    }

    /**
     * The tab count and order come from this array; positions given to setCurrentPos and to the
     * listener are indexes into it.
     */
    private static final int[] TAB_NAMES = {R.string.model7_148, R.string.model7_149, R.string.model7_150, R.string.model7_151};
    private MealItemClickListener listener;
    private int currentPos;

    public DietTitleView(Context context) {
        this(context, null);
    }

    public DietTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TAB_NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // Copied into a final local so each lambda reports its own tab's index, not the loop
            // variable.
            final int position = i;
            tab.setOnClickListener(v -> {
                setCurrentPos(position);
                if (listener != null) listener.itemClick(position);
            });
            // Width 0 with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Tab 0 starts picked without calling the listener, which is still null during
        // construction.
        setCurrentPos(0);
    }

    public void setMealItemClickListener(MealItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * There is no bounds check: a position outside the tab range leaves every tab in the unpicked
     * colour, but it is still stored and returned by getCurrentPos.
     */
    public void setCurrentPos(int position) {
        currentPos = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.color_dbb76a : R.color.color_9a9b9c));
        }
    }

    public int getCurrentPos() {
        return currentPos;
    }
}
