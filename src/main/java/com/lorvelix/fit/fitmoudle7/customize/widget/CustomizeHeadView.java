package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomPlanReformer;

/**
 * The head of the customized plan page: the plan's progress (days and calories done of the
 * month's total), its more button and the day strip (customizedDetailCalendarView).
 */
public class CustomizeHeadView extends LinearLayout {

    public CustomizedDetailCalendarView customizedDetailCalendarView;
    private final ImageView customized_more_btn;
    private final TextView customized_progress;

    public CustomizeHeadView(Context context) {
        this(context, null);
    }

    public CustomizeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.customize_head_view, this, true);
        customized_more_btn = findViewById(R.id.customized_more_btn);
        customized_progress = findViewById(R.id.customized_progress);
        customizedDetailCalendarView = findViewById(R.id.customized_detail_calendar_view);
    }

    public ImageView getCustomized_more_btn() {
        return customized_more_btn;
    }

    /**
     * Shows the plan; refreshIndex is the day to keep selected after a refresh, -1 for today
     */
    public void initView(CustomPlanReformer customPlanReformer, int refreshIndex) {
        if (customPlanReformer.entCusData != null) {
            customized_progress.setText(getContext().getString(R.string.model7_plan_progress,
                    customPlanReformer.entCusData.finishDays, customPlanReformer.entCusData.totalDays,
                    customPlanReformer.entCusData.finishCalorie));
        }
        customizedDetailCalendarView.setCustomPlanReformer(customPlanReformer, refreshIndex);
    }
}
