package com.lorvelix.fit.fitmoudle8.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle8.R;

/**
 * The two tabs of the course page, 动作 (the action list) and 评论 (the comments), each with its
 * count. It stands in the list's first row and, pinned under the toolbar, over the list.
 */
public class CourseCommentTitleView extends LinearLayout {

    public interface CourseTitleItemClickListener {
        void itemClick(int pos);
    }

    private final TextView[] tabs = new TextView[2];
    private CourseTitleItemClickListener listener;
    private String commentNumber = "0";

    public CourseCommentTitleView(Context context) {
        this(context, null);
    }

    public CourseCommentTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.course_comment_title_layout, this);
        tabs[0] = findViewById(R.id.action_tab);
        tabs[1] = findViewById(R.id.comment_tab);
        for (int index = 0; index < tabs.length; index++) {
            final int pos = index;
            tabs[index].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.itemClick(pos);
                }
            });
        }
    }

    public void setCourseTitleItemClickListener(CourseTitleItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the course's counts with tab pos chosen. */
    public void initData(int pos, PlanModel planModel) {
        commentNumber = StringUtils.isNull(planModel.commentNumber) ? "0" : planModel.commentNumber;
        tabs[1].setText(getContext().getString(R.string.model8_course_comment_tab, commentNumber));
        reSetActionNum(planModel.actionNum);
        setCurrentPos(pos);
    }

    /** The action count after the actions were adjusted. */
    public void reSetActionNum(String actionNum) {
        tabs[0].setText(getContext().getString(R.string.model8_course_action_tab, StringUtils.isNull(actionNum) ? "0" : actionNum));
    }

    public void setCurrentPos(int pos) {
        for (int index = 0; index < tabs.length; index++) {
            tabs[index].setSelected(index == pos);
            tabs[index].setTextColor(ContextCompat.getColor(getContext(), index == pos ? R.color.color_1d2023 : R.color.color_9a9b9c));
        }
    }
}
