/*
 * Renders one ranked course row from a PlanModel: rank number, cover image, VIP and new/update
 * badges, title and a formatted description line. The row layout is inflated on the first bind and
 * reused on later binds, so every field is reset on each call rather than only set when data is
 * present. The two initView overloads differ only in top margin and in whether the split line
 * shows. replacePointSize and setPointColor post-process the description text into colored spans.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.uicommon.R;

public class HotCourseView extends RelativeLayout {

    public HotCourseView(Context context) {
        super(context);
    }

    public HotCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the split line and applies margin, in dp, as the row's top margin.
     */
    public void initView(int index, PlanModel model, float margin) {
        setHotCourseData(index, model, margin, false);
    }

    /**
     * Hides the split line and uses a zero top margin.
     */
    public void initView(int index, PlanModel model) {
        setHotCourseData(index, model, 0, true);
    }

    private void setHotCourseData(int index, PlanModel model, float margin, boolean isFlag) {
        View mainView;
        // Reuses the existing child when present, so repeated binds on the same view don't stack
        // rows.
        if (this.getChildCount() == 0) {
            mainView = LayoutInflater.from(getContext()).inflate(R.layout.hot_course_item, null);
            addView(mainView);
        } else {
            mainView = getChildAt(0);
        }

        // 序号
        TextView itemSort = mainView.findViewById(R.id.item_sort);
        itemSort.setVisibility(View.VISIBLE);
        // index is zero-based; the shown rank is index + 1, so index 0 displays 1.
        itemSort.setText(String.valueOf(index + 1));
        itemSort.setTypeface(TextUtils.getFontFaceImpact());
        // Indices 0, 1 and 2 each get their own color; every later index shares a fourth.
        itemSort.setTextColor(ContextCompat.getColor(getContext(), 0 == index ? R.color.color_ff6a49 :
                1 == index ? R.color.color_ffa749 : 2 == index ? R.color.color_ffc508 : R.color.color_c8c8c8));

        // 图片
        ImageView image = mainView.findViewById(R.id.image);
        GlideUtils.loadImgByDefault(model.imageURL, R.mipmap.img_default, image);

        // 会员Icon
        ImageView vipTagIcon = mainView.findViewById(R.id.vip_tag_icon);
        vipTagIcon.setVisibility("1".equals(model.energyFlag) ? VISIBLE : GONE);
        vipTagIcon.setImageResource(R.mipmap.vip_icon);

        // 标题
        TextView name = mainView.findViewById(R.id.name);
        name.setText(!StringUtils.isNull(model.planName) ? model.planName : "");

        // 火爆标签
        ImageView hotCourseBg = mainView.findViewById(R.id.hot_course_bg);
        // Only the first row shows the hot background.
        hotCourseBg.setVisibility(0 == index ? VISIBLE : GONE);

        // 描述
        TextView desc = mainView.findViewById(R.id.course_desc);
        // Fills the three placeholders of common_382 with duration, calorie and difficulty.
        // replacePointSize must run before setPointColor because the span loop only matches the •
        // character.
        String descStr = String.format(StringUtils.getStringResources(R.string.common_382), model.trainDuration, model.calorie, StringUtils.difficultyLevel(model.difficultyLevel));
        desc.setText(!StringUtils.isNull(descStr) ? replacePointSize(descStr) : "");
        setPointColor(desc);

        // 分割线
        View splitLine = mainView.findViewById(R.id.hot_course_item_split_line);
        splitLine.setVisibility(isFlag ? GONE : VISIBLE);

        // 最新/更新
        ImageView isNewImage = mainView.findViewById(R.id.is_new_image);
        if ("1".equals(model.isUpdate)) {
            isNewImage.setVisibility(View.VISIBLE);
            // The tag records which badge is shown, so the width calculation below can pick that
            // badge's width.
            isNewImage.setTag("update");
            isNewImage.setImageResource(R.mipmap.course_icon_update);
        } else {
            isNewImage.setVisibility("1".equals(model.isNewTag) ? View.VISIBLE : View.GONE);
            isNewImage.setTag("new");
            isNewImage.setImageResource(R.mipmap.new_icon);
        }

        // 为了防止文字太长，遮盖住标签图片，设置文字最大宽度
        int maxWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 129);
        if (isNewImage.getVisibility() == View.VISIBLE) {
            maxWidth -= CompDeviceInfoUtils.convertOfDip(getContext(), "new".equals(isNewImage.getTag().toString()) ? 32 : 47);
        }
        if (vipTagIcon.getVisibility() == View.VISIBLE) {
            maxWidth -= CompDeviceInfoUtils.convertOfDip(getContext(), 19);
        }
        name.setMaxWidth(maxWidth);

        // The cast holds because mainView was added to this RelativeLayout, which gives it
        // RelativeLayout params.
        RelativeLayout.LayoutParams params = (LayoutParams) mainView.getLayoutParams();
        params.topMargin = CompDeviceInfoUtils.convertOfDip(getContext(), margin);
    }

    public void setPointColor(TextView textView) {
        // Any exception thrown while building the spans is printed, and the TextView keeps the
        // text it had before.
        try {
            if ((textView != null) && (!StringUtils.isNull(textView.getText().toString()))) {
                String text = textView.getText().toString();
                SpannableString spannableString = new SpannableString(textView.getText());
                int i = 0;
                // Colors each • character on its own with a one-character span.
                while (i < text.length()) {
                    if ("•".equals(String.valueOf(text.charAt(i)))) {
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_c8c8c8)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    i += 1;
                }
                // Colors the text from the start through the first character of the first
                // common_384 occurrence; if that string starts at index 4, the span covers 0 to 5.
                // If it is absent, the end is 0, which makes a zero-length span.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_1d2023)), 0, text.contains(getContext().getString(R.string.common_384)) ? 1 + text.indexOf(getContext().getString(R.string.common_384)) : 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String replacePointSize(String str) {
        // replaceAll treats its first argument as a regex; · has no special meaning there, so
        // every occurrence is replaced literally.
        return str.replaceAll("·", "•");
    }
}
