/*
 * A vertical row built in code: a bold title above a SinglePlanTrainView, both created once. Each
 * bind call chooses which child is visible, the title only for onlyShowTitle and the plan only for
 * initView. Both calls set both visibilities, so a reused row never keeps the other mode's child
 * showing.
 */
package com.lorvelix.fit.business.train.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;

/**
 * 训练页"我的课程"的一行：一门已加入的课程（完成节数、置顶、已下载），或只有一行标题
 */
public class FitSingleTrainView extends LinearLayout {
    private final TextView titleView;
    private final SinglePlanTrainView planView;

    public FitSingleTrainView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the children always exist before either bind method runs.
     */
    public FitSingleTrainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_1d2023));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // The 18 is in sp, the TextView default unit. Top padding comes from convertOfDip(context,
        // 16), and no other side is padded.
        titleView.setPadding(0, CompDeviceInfoUtils.convertOfDip(context, 16), 0, 0);
        addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        planView = new SinglePlanTrainView(context);
        addView(planView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void onlyShowTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
        planView.setVisibility(GONE);
    }

    /**
     * @param fromTag  "1"：训练页
     * @param position 在列表中的位置
     */
    public void initView(PlanModel planModel, String fromTag, int position) {
        titleView.setVisibility(GONE);
        planView.setVisibility(VISIBLE);
        planView.initView(planModel, 4);
    }
}
