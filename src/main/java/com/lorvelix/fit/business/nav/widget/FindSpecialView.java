/*
 * Builds one themed-training card on the discovery page: an optional section title, the theme name
 * and intro, up to three course rows, an optional "more" button, and a background image sized to
 * the total height of that content. initView takes the theme model, a section name and whether
 * this card is the last in its section. Text, title and split line refresh on every call, while
 * the rows and image are rebuilt only when the course list prints differently from the last one
 * bound. Tapping a row jumps to the course through FitJumpImpl; tapping the image or the more
 * button opens the theme's detail screen with its classifyId.
 */
package com.lorvelix.fit.business.nav.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.activity.FindSpecialDetailActivity;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.glidecache.GlideCropTransform;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.persenter.model.FindSpecialModel;

import java.util.ArrayList;

/**
 * 发现-专题训练
 */
public class FindSpecialView extends RelativeLayout {

    private FrameLayout special_topic_title;
    private TextView item_title, special_topic_name, special_topic_content;
    private ImageView special_topic_img;
    private RLinearLayout special_topic_course_layout;
    /**
     * Last bound lstTraint, used only by the change check in initView.
     */
    private ArrayList<PlanModel> localDataList;
    private View special_topic_line;

    public FindSpecialView(Context context) {
        this(context, null);
    }

    public FindSpecialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        onCreateView();
    }

    private void onCreateView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.find_special_item_layout02, this, true);
        special_topic_title = inflate.findViewById(R.id.special_topic_title);
        item_title = inflate.findViewById(R.id.item_title);
        // The shared header's "see more" link is always hidden in this card.
        inflate.findViewById(R.id.item_see_more).setVisibility(GONE);
        special_topic_img = inflate.findViewById(R.id.special_topic_img);
        special_topic_name = inflate.findViewById(R.id.special_topic_name);
        special_topic_content = inflate.findViewById(R.id.special_topic_content);
        special_topic_course_layout = inflate.findViewById(R.id.special_topic_course_layout);
        special_topic_line = inflate.findViewById(R.id.special_topic_line);
    }

    public void initView(FindSpecialModel entSpot, String sName, boolean isLast) {
        // The section header is hidden when StringUtils.isNull(sName) is true.
        special_topic_title.setVisibility(StringUtils.isNull(sName) ? GONE : VISIBLE);
        item_title.setText(sName);
        special_topic_name.setText(entSpot.classifyTitle);
        special_topic_content.setText(entSpot.classifyIntro);
        // Only the last card shows its bottom line, and a tag of "0" makes it INVISIBLE; other
        // cards remove it with GONE.
        if (isLast) {
            special_topic_line.setVisibility("0".equals(String.valueOf(getTag())) ? INVISIBLE : VISIBLE);
        } else special_topic_line.setVisibility(GONE);

        // Same toString change check as the recommendation block; on a match, the rows, more
        // button and image keep the earlier build.
        if (localDataList != null && localDataList.toString().equals(entSpot.lstTraint.toString())) return;

        localDataList = entSpot.lstTraint;
        // Clears rows from a previous build before new ones are added.
        special_topic_course_layout.removeAllViews();
        ArrayList<PlanModel> dataList = new ArrayList<>();
        for (PlanModel planModel : entSpot.lstTraint) {
            dataList.add(planModel);
            // The break fires once the list reaches three items, so a 5-course list yields 3 rows
            // while a 2-course list keeps both.
            if (dataList.size() > 2) break;//最多显示前三项
        }
        // Running height of the rows in pixels: 90dp per row, plus 46dp for the more button, later
        // added to the image height.
        int topicItemHeight = 0;
        for (final PlanModel planModel : dataList) {
            topicItemHeight += CompDeviceInfoUtils.convertOfDip(getContext(), 90);
            View topicItemView = LayoutInflater.from(getContext()).inflate(R.layout.find_special_topic_train_item_layout, this, false);
            // 课程图片
            ImageView topic_train_img = topicItemView.findViewById(R.id.topic_train_img);
            GlideUtils.loadImgByRadius(planModel.imageURL, R.mipmap.img_default, 2.0f, topic_train_img);
            RTextView topic_train_name = topicItemView.findViewById(R.id.topic_train_name);
            topic_train_name.setText(planModel.planName);
            topic_train_name.getHelper().setIconNormal("1".equals(planModel.energyFlag) ? ContextCompat.getDrawable(getContext(), R.mipmap.vip_icon) : null);
            // 课程介绍
            TextView topic_train_intro = topicItemView.findViewById(R.id.topic_train_intro);
            topic_train_intro.setText(planModel.courseInfo);
            setPointColor(topic_train_intro);
            // 分割线
            View topic_train_split_line = topicItemView.findViewById(R.id.topic_train_split_line);
            // The row divider is hidden only on the last row and only when isHasMore is "0"; with
            // "1" the more button follows, so the last row keeps its line. indexOf finds the first
            // equal model.
            topic_train_split_line.setVisibility(dataList.indexOf(planModel) == (dataList.size() - 1) && "0".equals(entSpot.isHasMore) ? GONE : VISIBLE);
            //跳转课程详情
            topicItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the course by planId; the two empty strings are passed through as they
                    // are.
                    FitJumpImpl.getInstance().taskLimitCourseJump(getContext(), planModel.planId, "", "");
                }
            });
            special_topic_course_layout.addView(topicItemView);
        }

        // Only isHasMore "1" adds the 46dp-high centered button, which opens the same detail
        // screen as the image.
        if ("1".equals(entSpot.isHasMore)) {
            topicItemHeight += CompDeviceInfoUtils.convertOfDip(getContext(), 46);
            TextView btnTv = new TextView(getContext());
            btnTv.setText(getContext().getString(R.string.fit_app_044));
            btnTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_616364));
            btnTv.setTextSize(14f);
            btnTv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(getContext(), 46));
            btnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), FindSpecialDetailActivity.class);
                    intent.putExtra("selected.id", entSpot.classifyId);
                    getContext().startActivity(intent);
                    AnimationUtil.pageJumpAnim(getContext(), 0);
                }
            });
            special_topic_course_layout.addView(btnTv, layoutParams);
        }

        // The cast to RelativeLayout.LayoutParams holds only while the image's parent is a
        // RelativeLayout.
        LayoutParams layoutParams = (LayoutParams) special_topic_img.getLayoutParams();
        layoutParams.width = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 30);
        // The height is a 115dp base plus all rows; with three rows and the more button it is 115
        // + 270 + 46 = 431dp.
        layoutParams.height = CompDeviceInfoUtils.convertOfDip(getContext(), 115) + topicItemHeight;
        layoutParams.bottomMargin = CompDeviceInfoUtils.convertOfDip(getContext(), isLast ? 30 : 8.5f);
        // The last card gets no bottom margin; all others get 8.5dp.
        layoutParams.bottomMargin = isLast ? 0 : CompDeviceInfoUtils.convertOfDip(getContext(), 8.5f);
        // Loads the background cropped from the top to exactly the computed width and height, so
        // it fills the enlarged area.
        GlideUtils.loadImgByCrop(entSpot.classBgUrl, R.mipmap.img_default, layoutParams.width, layoutParams.height, GlideCropTransform.CropType.TOP, special_topic_img);
        special_topic_img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getContext(), FindSpecialDetailActivity.class);
                intent.putExtra("selected.id", entSpot.classifyId);
                getContext().startActivity(intent);
                AnimationUtil.pageJumpAnim(getContext(), 0);
            }
        });
    }

    /**
     * Same bullet colouring as in the news block: each U+2022 gets a grey span, and any exception
     * is printed and ignored.
     */
    public void setPointColor(TextView infoTv) {
        try {
            String text = infoTv.getText().toString();
            SpannableString spannableString = new SpannableString(infoTv.getText());
            // 遍历字符串，并给 • 号设置颜色
            for (int i = 0; i < text.length(); i++) {
                if ("\u2022".equals(String.valueOf(text.charAt(i)))) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
                    spannableString.setSpan(foregroundColorSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            infoTv.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
