/*
 * Renders one day cell of a seven-column calendar row from an EntlstMonthCusData record. The
 * constructor sizes the cell to a seventh of the screen width and inflates its layout, caching
 * three child views. setItemData then sets the day text, text colors, an intro caption and a done
 * icon from the record's string flags, most of which count as set only when equal to "1".
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstMonthCusData;

public class CustomizedWeekItemView extends FrameLayout {

    private TextView item_bg;
    private TextView day_intro;
    private ImageView done_icon;

    public CustomizedWeekItemView(@NonNull Context context) {
        this(context, null);
    }

    public CustomizedWeekItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizedWeekItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Integer division drops any remainder, so a 1080-pixel screen gives 154-pixel cells and 2
        // pixels stay unused across seven cells.
        this.setLayoutParams(new ViewGroup.LayoutParams((BaseApplication.screenWidth) / 7, ViewGroup.LayoutParams.WRAP_CONTENT));
        onCreateView();
    }

    private void onCreateView() {
        // Inflating with attachToRoot true places the layout inside this FrameLayout, so the
        // lookups below search it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.customized_day_item_layout, this, true);
        item_bg = view.findViewById(R.id.item_bg);
        done_icon = view.findViewById(R.id.done_icon);
        day_intro = view.findViewById(R.id.day_intro);
    }

    public void setItemData(EntlstMonthCusData entlstMonthCusData) {
        if (entlstMonthCusData.isShowItem) {
            setVisibility(VISIBLE);
            item_bg.setTypeface(TextUtils.getFontFaceAvenir());
            item_bg.setText(entlstMonthCusData.cusDay);

            // Days past the membership limit get only grey text with no caption, skipping the
            // training and feedback styling.
            if ("1".equals(entlstMonthCusData.isOverVipDate)) {//日期超过会员期限
                item_bg.setBackgroundResource(0);
                item_bg.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
                day_intro.setVisibility(INVISIBLE);
            } else {
                item_bg.setBackgroundResource(0);
                // Only "1" darkens the text, so a day whose isTrainDay is "2" shows grey text with
                // its caption.
                if ("1".equals(entlstMonthCusData.isTrainDay) || "1".equals(entlstMonthCusData.isFeedBackDay)) {
                    item_bg.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2023));
                } else {
                    item_bg.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
                }
                // A feedback day takes this caption even when isTrainDay is "2", since this check
                // runs first.
                if ("1".equals(entlstMonthCusData.isFeedBackDay)) {
                    day_intro.setVisibility(VISIBLE);
                    day_intro.setText(StringUtils.getStringResources(R.string.model7_155));
                    day_intro.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
                } else if ("2".equals(entlstMonthCusData.isTrainDay)) {
                    day_intro.setVisibility(VISIBLE);
                    day_intro.setText(StringUtils.getStringResources(R.string.common_316));
                    day_intro.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
                } else {
                    day_intro.setVisibility(INVISIBLE);
                }
            }
            // Runs for past-limit days too, so a finished day shows its icon either way.
            done_icon.setVisibility("1".equals(entlstMonthCusData.isFinish) ? VISIBLE : INVISIBLE);

        } else {
            // INVISIBLE keeps the cell's width, so later cells in the row stay in their columns.
            setVisibility(INVISIBLE);
        }
    }
}
