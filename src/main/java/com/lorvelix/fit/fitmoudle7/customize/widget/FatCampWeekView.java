package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * One week of the camp's date strip: seven day cells in the linearLayout row. A camp day's cell
 * carries its date as tag and posts its EntloseFatPlanData on the bus when tapped (the camp
 * screens then show that day); the padding days after the camp's end carry no tag and are greyed.
 * A finished day shows its finished badge; today is marked.
 */
public class FatCampWeekView extends FrameLayout {

    public FatCampWeekView(Context context, ArrayList<EntloseFatPlanData> weekList, String campType) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.fat_camp_week_layout, this, true);
        LinearLayout linearLayout = findViewById(R.id.linearLayout);
        for (EntloseFatPlanData data : weekList) {
            View dayView = LayoutInflater.from(context).inflate(R.layout.fat_camp_week_day_item, linearLayout, false);
            TextView dayText = dayView.findViewById(R.id.fat_camp_day_text);
            dayText.setText(data.loseFatDate == null || data.loseFatDate.length() < 10 ? "" : data.loseFatDate.substring(8));
            boolean isCampDay = !"2".equals(data.trainWeekState) || data.lstTrainPlan != null;
            if (isCampDay) {
                dayView.setTag(data.loseFatDate);
                dayView.setOnClickListener(v -> EventBus.getDefault().post(data));
            } else {
                dayText.setTextColor(ContextCompat.getColor(context, R.color.color_c8c8c8));
            }
            dayView.findViewById(R.id.fat_camp_today_img).setVisibility(data.isToday ? VISIBLE : GONE);
            dayView.findViewById(R.id.fat_camp_day_finished).setVisibility("1".equals(data.isFinish) ? VISIBLE : GONE);
            linearLayout.addView(dayView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
