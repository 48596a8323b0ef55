/*
 * Renders the bottom action bar of a challenge detail screen from a ChallengesModel. showColors
 * maps the button type to a pair of background and text color resources. setDataInfo applies that
 * pair, shows or hides the label depending on buttonName, and stores the type as the bar's tag so
 * it can be read back from the view. The second text view is hidden on every call.
 */
package com.lorvelix.fit.fitmoudle.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;

public class TaskDetailsBottomBtnView extends FrameLayout {

    private Context mContext;
    private TextView task_btn_info, task_btn_content;
    private LinearLayout task_detail_bottom_btn;

    public TaskDetailsBottomBtnView(Context context) {
        this(context, null);
    }

    public TaskDetailsBottomBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDetailsBottomBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        // Inflating against this with attachToRoot false builds FrameLayout params from the XML
        // root, and the constructor's addView does the attaching.
        View view = LayoutInflater.from(mContext).inflate(R.layout.task_details_bottom_btn_layout, this, false);
        task_btn_info = (TextView) view.findViewById(R.id.task_btn_info);
        task_btn_content = (TextView) view.findViewById(R.id.task_btn_content);
        task_detail_bottom_btn = (LinearLayout) view.findViewById(R.id.task_detail_bottom_btn);
        return view;
    }

    public void setDataInfo(ChallengesModel taskModel) {

        // index[0] holds the background color and index[1] holds the label's text color.
        int[] index = showColors(taskModel.buttonType);
        // Without a button name the label is hidden and its color is left unchanged, but the bar
        // background is still set below.
        if (StringUtils.isNull(taskModel.buttonName)) {
            task_btn_info.setVisibility(View.GONE);
        } else {
            task_btn_info.setVisibility(View.VISIBLE);
            task_btn_info.setText(taskModel.buttonName);
            task_btn_info.setTextColor(ContextCompat.getColor(mContext, index[1]));
        }

        task_btn_content.setVisibility(GONE);
        task_detail_bottom_btn.setBackgroundColor(ContextCompat.getColor(mContext, index[0]));
        // The raw buttonType string is kept as the tag.
        task_detail_bottom_btn.setTag(taskModel.buttonType);
    }

    /** Returns {background color, text color} resource ids for the given button type. */
    private int[] showColors(String buttonType) {

        int[] btnColor = new int[2];
        // Types 1, 3, 5, 6 and 9 share one pair, and 4, 10 and 13 each get their own background
        // with white text.
        switch (buttonType) {
            case "1":
            case "3":
            case "5":
            case "6":
            case "9":
                btnColor[0] = R.color.color_e6e6e6;
                btnColor[1] = R.color.color_9a9b9c;
                break;
            case "4":
                btnColor[0] = R.color.color_ff6a49;
                btnColor[1] = R.color.white;
                break;
            case "10":
                btnColor[0] = R.color.color_2ac77d;
                btnColor[1] = R.color.white;
                break;
            case "13":
                btnColor[0] = R.color.color_1d2023;
                btnColor[1] = R.color.white;
                break;
            // Any other type, such as "2" or "7", falls back to the color_ffd208 background with
            // color_1d2023 text.
            default:
                btnColor[0] = R.color.color_ffd208;
                btnColor[1] = R.color.color_1d2023;
                break;
        }
        return btnColor;
    }
}
