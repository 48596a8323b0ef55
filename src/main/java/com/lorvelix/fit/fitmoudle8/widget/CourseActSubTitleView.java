/*
 * Builds one tappable text per item of a plate's lstplateDet, colours the chosen one green and the
 * rest dark, and reports taps to a listener. initUIElements must run before any tap, since the
 * click handler calls the listener it stores.
 */
package com.lorvelix.fit.fitmoudle8.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.CourseActItemModel;
import com.lorvelix.fit.common.model.CourseActModel;
import com.lorvelix.fit.fitmoudle8.R;

/**
 * The sub-titles of a featured plate: one entry per item of the plate, the chosen one
 * highlighted; picking another reloads the list with its classify id.
 */
public class CourseActSubTitleView extends LinearLayout {

    /**
     * Receives the tapped item's title and classify id.
     */
    public interface OnDefSiftingItemClickListener {
        void onDefSiftingItemClick(String strSubTitle, String strSubId);
    }

    private OnDefSiftingItemClickListener listener;

    public CourseActSubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the listener and returns this so the call can be chained.
     */
    public CourseActSubTitleView initUIElements(Context context, OnDefSiftingItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Rebuilds every entry from scratch; an index outside the list leaves none highlighted.
     */
    public void initSiftingHint(CourseActModel actModel, int index) {
        removeAllViews();
        for (int position = 0; position < actModel.lstplateDet.size(); position++) {
            final CourseActItemModel item = actModel.lstplateDet.get(position);
            // The layout's root must be a TextView for this cast to hold.
            final TextView title = (TextView) inflate(getContext(), R.layout.action_select_item, null);
            title.setText(item.title);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recolours before notifying, so the new choice is already shown when the
                    // listener reloads.
                    select(title);
                    listener.onDefSiftingItemClick(item.title, item.classifyId);
                }
            });
            addView(title);
            // Runs after addView so select finds this entry among the children.
            if (position == index) select(title);
        }
    }

    /**
     * Recolours every child, so only chosen ends green; every child must be a TextView.
     */
    private void select(TextView chosen) {
        for (int position = 0; position < getChildCount(); position++) {
            TextView title = (TextView) getChildAt(position);
            title.setTextColor(ContextCompat.getColor(getContext(), title == chosen ? R.color.color_2bc48a : R.color.color_1d2023));
        }
    }
}
