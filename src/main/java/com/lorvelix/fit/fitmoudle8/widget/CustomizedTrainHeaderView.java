/*
 * Builds a training-plan header as a RelativeLayout: each constructor chains into the
 * three-argument one, which inflates the layout into this view, caches its children, sets a font
 * on the time and calorie numbers and sizes the image and background from screen width.
 * initHeaderView then fills the cached views from a PlanModel and makes the info icon open a
 * details dialog, so it needs construction to have finished.
 */
package com.lorvelix.fit.fitmoudle8.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle8.R;

public class CustomizedTrainHeaderView extends RelativeLayout {
    private ImageView customized_header_img;//头部图片
    private TextView train_time;//训练时间
    private TextView train_calorie;//热量消耗
    private TextView train_difficulty;//难度等级
    private TextView train_part;//围度
    private TextView train_name;//训练全名
    private ImageView course_info_img;//训练详情

    public CustomizedTrainHeaderView(Context context) {
        this(context, null);
    }

    public CustomizedTrainHeaderView(Context context, AttributeSet attribute) {
        this(context, attribute, 0);
    }

    public CustomizedTrainHeaderView(Context context, AttributeSet attribute, int defStyleAttr) {
        super(context, attribute, defStyleAttr);

        onCreateView();
    }

    private void onCreateView() {
        // With attachToRoot true the layout's views become children of this view, so
        // customizedView is this view and every lookup below searches it.
        View customizedView = LayoutInflater.from(this.getContext()).inflate(R.layout.customized_train_header_layout, this, true);
        customized_header_img = customizedView.findViewById(R.id.customized_header_img);
        train_time = customizedView.findViewById(R.id.train_time);
        train_time.setTypeface(TextUtils.getFontFaceImpact());
        train_calorie = customizedView.findViewById(R.id.train_calorie);
        train_calorie.setTypeface(TextUtils.getFontFaceImpact());
        train_difficulty = customizedView.findViewById(R.id.train_difficulty);
        train_part = customizedView.findViewById(R.id.train_part);
        train_name = customizedView.findViewById(R.id.train_name);
        course_info_img = customizedView.findViewById(R.id.course_info_img);
        // The name may use the full screen width less 61.5 dp, converted to pixels for the current
        // density.
        train_name.setMaxWidth(BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this.getContext(),61.5f));
        // The image height is 51.2% of screen width, truncated by the int cast: a 1080 px screen
        // gives 552 px.
        customized_header_img.getLayoutParams().height = (int) (BaseApplication.screenWidth * 0.512f);
        // Same width-based sizing for the intro background: 1080 × 0.2827 = 305.3, stored as 305
        // px.
        customizedView.findViewById(R.id.customized_introduce_bg).getLayoutParams().height = (int) (BaseApplication.screenWidth * 0.2827f);
    }


    /**
     * 初始化头部控件
     */
    public void initHeaderView(final PlanModel planModel) {
        GlideUtils.loadImgByDefault(planModel.planImageURL, customized_header_img);

        train_name.setText(planModel.planName);
        course_info_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the same planModel passed to initHeaderView, so the dialog
                // shows that plan.
                new DialogManager().showTrainDetailsIntro(CustomizedTrainHeaderView.this.getContext(), planModel);
            }
        });
        // Drops the last two characters, so the duration needs at least two; "45ab" displays as
        // "45". The calorie line below trims the same way.
        train_time.setText(planModel.planTrainDuration.substring(0, planModel.planTrainDuration.length() - 2));
        train_calorie.setText(planModel.planKaluri.substring(0, planModel.planKaluri.length() - 2));
        train_difficulty.setText(planModel.planDifficultyLevel);
        String part = planModel.part;
        // Only the first space-separated token is shown: "chest arms" becomes "chest", and a value
        // without spaces is shown whole.
        if (part.contains(" ")) {
            String[] partList = part.split(" ");
            part = partList[0];
        }
        train_part.setText(part);
    }

    public ImageView getCustomized_header_img() {
        return customized_header_img;
    }
}
