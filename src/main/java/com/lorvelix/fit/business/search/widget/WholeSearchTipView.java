/*
 * Renders the search screen's suggestion panel: a flow of hot-keyword chips, a ranked list of hot
 * courses, and a flow of history keywords read from WholeSearchSharePreUtils. Both keyword
 * sections start hidden. setHotSearchUI shows or hides the hot sections from the lists it is
 * given. setHistorySearch does the same for the stored history string. Keyword taps go to the
 * registered OnWholeSearchTipListener, while course taps open Find04GenTrainInfoActivity directly.
 * In shrink mode each flow view gets an expand arrow, positioned after layout at the coordinates
 * the flow view reports; tapping it turns shrinking off and re-lays out the flow.
 */
package com.lorvelix.fit.business.search.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.persenter.model.HotWordsModel;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WholeSearchTipView extends RelativeLayout {

    private RRelativeLayout arrow_base_layout;//展开箭头布局
    private RRelativeLayout his_arrow_base_layout;//展开箭头布局
    /**
     * May stay null: every keyword click checks it, so taps before setOnWholeSearchTipListener do
     * nothing.
     */
    private OnWholeSearchTipListener onWholeSearchTipListener;
    private ScrollView scroll_view;
    private RelativeLayout hot_base_layout;
    private WholeSearchFlowView hot_flow_view;
    private TextView hot_search_hint;
    private LinearLayout hot_course_base_layout;
    private WholeSearchFlowView history_flow_view;
    private RelativeLayout history_search_linear;
    private RelativeLayout history_base_layout;
    private LinearLayout hot_course_linear;

    public WholeSearchTipView(Context context) {
        super(context);
    }

    public WholeSearchTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView();
    }

    /**
     * Called only from the AttributeSet constructor, so the child views and click handlers exist
     * only when the view is inflated from XML.
     */
    private void onCreateView() {
        View view = View.inflate(getContext(), R.layout.whole_search_tip, null);
        addView(view);
        // The params are changed after addView because the view was inflated with a null root and
        // only gets default layout params once it is added.
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        scroll_view = view.findViewById(R.id.scroll_view);
        hot_search_hint = view.findViewById(R.id.hot_search_hint);
        hot_flow_view = view.findViewById(R.id.hot_flow_view);
        hot_base_layout = view.findViewById(R.id.hot_base_layout);
        arrow_base_layout = view.findViewById(R.id.arrow_base_layout);
        // Expanding is one-way: the arrow hides itself, the flow view drops shrink mode, and
        // requestLayout plus invalidate make it measure and draw every chip.
        arrow_base_layout.setOnClickListener(view1 -> {
            arrow_base_layout.setVisibility(GONE);
            hot_flow_view.setShrinkFlg(false);
            hot_flow_view.requestLayout();
            hot_flow_view.invalidate();
        });

        history_search_linear = view.findViewById(R.id.history_search_linear);
        history_base_layout = view.findViewById(R.id.history_base_layout);
        his_arrow_base_layout = view.findViewById(R.id.his_arrow_base_layout);
        his_arrow_base_layout.setOnClickListener(view1 -> {
            his_arrow_base_layout.setVisibility(GONE);
            history_flow_view.setShrinkFlg(false);
            history_flow_view.requestLayout();
            history_flow_view.invalidate();
        });

        TextView clear_history_text = view.findViewById(R.id.clear_history_text);
        // Clears the stored history before hiding the section, so a later setHistorySearch finds
        // nothing and keeps it hidden.
        clear_history_text.setOnClickListener(view12 -> {
            clearHisKeyword();
            hideHistorySearch(true);
        });

        history_flow_view = view.findViewById(R.id.history_flow_view);
        // Both keyword sections stay hidden until setHotSearchUI or setHistorySearch finds data
        // for them.
        hideHotSearch(true);
        hideHistorySearch(true);

        hot_course_base_layout = view.findViewById(R.id.hot_course_base_layout);
        hot_course_linear = view.findViewById(R.id.hot_course_linear);
    }

    /**
     * 设置热门搜索
     * */
    public void setHotSearchUI(final ArrayList<HotWordsModel> lstHotWords, final ArrayList<PlanModel> lstHotCourses, boolean isShrinkFlg){
        // A null or empty word list hides the hot-search header and its flow. The course list
        // below is judged separately, so either section can show without the other.
        if(lstHotWords != null && lstHotWords.size()!=0){
            hideHotSearch(false);
            // Clearing first lets repeated calls replace the chips instead of appending to them.
            hot_flow_view.removeAllViews();
            hot_flow_view.setShrinkFlg(isShrinkFlg);
            for (HotWordsModel model : lstHotWords) {
                RTextView keyword = new RTextView(getContext());
                keyword.setTextSize(13);
                keyword.setText(model.wordName);
                keyword.setTextColor(ContextCompat.getColor(getContext(), R.color.color_616364));
                keyword.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_f7f7f7));
                keyword.setTag(model.wordName);
                keyword.getHelper().setCornerRadius(CompDeviceInfoUtils.convertOfDip(getContext(), 4));
                // Only words whose jumpLink is not judged null by StringUtils.isNull get the hot
                // icon. It has a 4 dp gap and a 12 by 16 dp size, with setIconDirection(1).
                if (!StringUtils.isNull(model.jumpLink)) {
                    keyword.getHelper().setIconNormal(ContextCompat.getDrawable(getContext(), R.mipmap.whole_search_hot_icon));
                    keyword.getHelper().setIconDirection(1);
                    keyword.setCompoundDrawablePadding(CompDeviceInfoUtils.convertOfDip(getContext(), 4));
                    keyword.getHelper().setIconSize(CompDeviceInfoUtils.convertOfDip(getContext(), 12),
                            CompDeviceInfoUtils.convertOfDip(getContext(), 16));
                }
                int drawablePadding = CompDeviceInfoUtils.convertOfDip(getContext(), 7);
                int padLeftAndRight = CompDeviceInfoUtils.convertOfDip(getContext(), 17);
                keyword.setPadding(padLeftAndRight, drawablePadding, padLeftAndRight, drawablePadding);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 15);
                layoutParams.bottomMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 15);
                hot_flow_view.addView(keyword, layoutParams);

                if (hot_flow_view.isShrinkFlg()) {
                    // Runs after the pending layout pass, when the flow view's last-button
                    // position and show count are known. The arrow is shown at that left and top
                    // only if the left is non-zero and more than 2 are shown.
                    hot_flow_view.post(() -> {
                        if (hot_flow_view.getLastBtnLeft() != 0 && hot_flow_view.getShowCount() > 2) {
                            arrow_base_layout.setVisibility(VISIBLE);
                            RelativeLayout.LayoutParams arrow_paramsLL = (RelativeLayout.LayoutParams) arrow_base_layout.getLayoutParams();
                            arrow_paramsLL.leftMargin = hot_flow_view.getLastBtnLeft();
                            arrow_paramsLL.topMargin = hot_flow_view.getLastBtnTop();
                        }
                    });
                }

                // Sends the raw wordName and jumpLink, whatever the chip displays.
                keyword.setOnClickListener(view -> {
                    if (onWholeSearchTipListener != null) {
                        onWholeSearchTipListener.onHotKeywordClick(model.wordName, model.jumpLink);
                    }
                });
            }

        }else {
            hideHotSearch(true);
        }

        // Each call rebuilds the course rows from scratch; a null or empty list hides the whole
        // course block.
        if(lstHotCourses != null && lstHotCourses.size() != 0){
            hot_course_base_layout.setVisibility(VISIBLE);
            hot_course_linear.removeAllViews();
            if (lstHotCourses.size() != 0) {
                for (final PlanModel hotCourse : lstHotCourses) {
                    // indexOf returns the first equal element, and the row's rank label and the
                    // "position" extra both come from it.
                    final int index = lstHotCourses.indexOf(hotCourse);
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.hot_course_item, null);
                    view.findViewById(R.id.hot_course_bg).setVisibility(GONE);

                    TextView item_sort = view.findViewById(R.id.item_sort);
                    item_sort.setVisibility(View.VISIBLE);
                    item_sort.setText(String.valueOf(index + 1));
                    item_sort.setTypeface(TextUtils.getFontFaceImpact());

                    // Ranks 1, 2 and 3 (index 0 to 2) each get their own color; every later rank
                    // shares color_c8c8c8.
                    int currentColor = index == 0 ? R.color.color_ff6a49
                            : index == 1 ? R.color.color_ffa749
                            : index == 2 ? R.color.color_ffc508
                            : R.color.color_c8c8c8;
                    item_sort.setTextColor(ContextCompat.getColor(getContext(), currentColor));

                    ImageView imageView = view.findViewById(R.id.image);
                    GlideUtils.loadImgByDefault(hotCourse.imageURL, R.mipmap.img_default, imageView);
                    final ImageView vip_tag_icon = view.findViewById(R.id.vip_tag_icon);
                    // The VIP icon shows only when energyFlag is exactly "1".
                    vip_tag_icon.setVisibility("1".equals(hotCourse.energyFlag) ? VISIBLE : GONE);
                    vip_tag_icon.setImageResource(R.mipmap.vip_icon);
                    TextView name = view.findViewById(R.id.name);
                    name.setText(StringUtils.isNull(hotCourse.planName) ? "" : hotCourse.planName);
                    TextView course_desc = view.findViewById(R.id.course_desc);
                    // The description is filled from string resource common_382 with duration,
                    // calorie and the difficulty text. Middle dots are then swapped for bullets so
                    // setPointColor can find and recolor them.
                    String desc = String.format(StringUtils.getStringResources(R.string.common_382), hotCourse.trainDuration,
                            hotCourse.calorie, StringUtils.difficultyLevel(hotCourse.difficultyLevel));
                    course_desc.setText(StringUtils.isNull(desc) ? "" : replacePointSize(desc));

                    setPointColor(course_desc);

                    final ImageView is_new_image = view.findViewById(R.id.is_new_image);
                    // The update badge wins over the new badge. The tag records which one is
                    // showing, and the title-width step below reads it, so a row with isUpdate "1"
                    // never shows the new badge.
                    if ("1".equals(hotCourse.isUpdate)) {
                        is_new_image.setVisibility(VISIBLE);
                        is_new_image.setTag("update");
                        is_new_image.setImageResource(R.mipmap.course_icon_update);
                    } else {
                        is_new_image.setVisibility("1".equals(hotCourse.isNewTag) ? VISIBLE : GONE);
                        is_new_image.setTag("new");
                    }

                    //设定title宽度
                    int maxWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 129);

                    // The title width starts at screen width minus 129 dp. It loses 32 dp for a
                    // visible new badge or 47 dp for an update badge, and 19 dp more for the VIP
                    // icon. An update-badged VIP course therefore loses 129 + 47 + 19 = 195 dp in
                    // total.
                    if (is_new_image.getVisibility() == View.VISIBLE) {
                        maxWidth -= CompDeviceInfoUtils.convertOfDip(getContext(), "new".equals(is_new_image.getTag().toString()) ? 32 : 47);
                    }
                    if (vip_tag_icon.getVisibility() == View.VISIBLE) {
                        maxWidth -= CompDeviceInfoUtils.convertOfDip(getContext(), 19);
                    }
                    name.setMaxWidth(maxWidth);

                    // Opens the plan detail page with the plan id, the zero-based index as a
                    // string and single.type "0". The cast to Activity requires this view's
                    // context to be an Activity.
                    view.setOnClickListener(view1 -> {
                        Intent intent = new Intent(getContext(), Find04GenTrainInfoActivity.class);
                        intent.putExtra("plan.id", hotCourse.planId);
                        intent.putExtra("position", String.valueOf(index));
                        intent.putExtra("single.type", "0");
                        getContext().startActivity(intent);
                        AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                    });
                    hot_course_linear.addView(view);
                }
            }

        }else {
            hot_course_base_layout.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the history flow from the single stored string; an empty stored value hides the
     * section.
     */
    public void setHistorySearch(boolean isShrinkFlg) {
        String hisKeyword = WholeSearchSharePreUtils.getHistorySearchHint(getContext());
        if (StringUtils.isNull(hisKeyword)) {
            hideHistorySearch(true);
        } else {
            hideHistorySearch(false);
            // The stored history is one string with entries separated by "±". A value made only of
            // separators, such as "±±", splits to length 0 and leaves the section shown with its
            // old chips.
            String[] hisKeywords = hisKeyword.split("±");
            if (hisKeywords.length > 0) {
                history_flow_view.removeAllViews();
                history_flow_view.setShrinkFlg(isShrinkFlg);
                for (final String hisKey : hisKeywords) {
                    RTextView keyword = new RTextView(getContext());
                    keyword.setTextSize(13);
                    // Passing the entry count lets a lone history entry use the longer 20-unit
                    // display limit instead of 17.
                    keyword.setText(getShowText(hisKey, hisKeywords.length));
                    // The tag keeps the full keyword, so a click reports the untruncated text even
                    // when the chip shows "...".
                    keyword.setTag(hisKey);
                    keyword.setTextColor(ContextCompat.getColor(getContext(), R.color.color_616364));
                    keyword.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_f7f7f7));
                    keyword.getHelper().setCornerRadius(CompDeviceInfoUtils.convertOfDip(getContext(), 4));
                    int drawablePadding = CompDeviceInfoUtils.convertOfDip(getContext(), 7);
                    int padLeftAndRight = CompDeviceInfoUtils.convertOfDip(getContext(), 17);
                    keyword.setPadding(padLeftAndRight, drawablePadding, padLeftAndRight, drawablePadding);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 15);
                    layoutParams.bottomMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 15);
                    history_flow_view.addView(keyword, layoutParams);

                    if (history_flow_view.isShrinkFlg()) {
                        history_flow_view.post(() -> {
                            if (history_flow_view.getLastBtnLeft() != 0 && history_flow_view.getShowCount() > 2) {
                                his_arrow_base_layout.setVisibility(VISIBLE);
                                RelativeLayout.LayoutParams arrow_paramsLL = (RelativeLayout.LayoutParams) his_arrow_base_layout.getLayoutParams();
                                arrow_paramsLL.leftMargin = history_flow_view.getLastBtnLeft();
                                arrow_paramsLL.topMargin = history_flow_view.getLastBtnTop();
                            }
                        });
                    }

                    keyword.setOnClickListener(view -> {
                        if (onWholeSearchTipListener != null) {
                            onWholeSearchTipListener.onHisKeywordClick(String.valueOf(keyword.getTag()));
                        }
                    });
                }
            }
        }
    }

    /**
     * Only writes to storage; the chips change on the next setHistorySearch call.
     */
    public void setHisKeyword(String strHisKeyword){
        WholeSearchSharePreUtils.putHistorySearchHint(getContext(), strHisKeyword, false);
    }

    public void clearHisKeyword(){
        WholeSearchSharePreUtils.clearHisKeyword(getContext());
    }



    /**
     * The header row and the flow container are toggled together, so both are either shown or
     * hidden.
     */
    public void hideHistorySearch(boolean isHideFlg){
        history_search_linear.setVisibility(isHideFlg ? GONE : VISIBLE);
        history_base_layout.setVisibility(isHideFlg ? GONE : VISIBLE);
    }

    public void hideHotSearch(boolean isHideFlg){
        hot_search_hint.setVisibility(isHideFlg ? GONE : VISIBLE);
        hot_base_layout.setVisibility(isHideFlg ? GONE : VISIBLE);
    }

    /**
     * Works on the text already set on the view. Any exception is printed and the view keeps its
     * previous text, since setText is the last step.
     */
    public void setPointColor(TextView contentUI) {
        try {
            if(contentUI != null) {
                if (!StringUtils.isNull(contentUI.getText().toString())) {
                    String textStr = contentUI.getText().toString();
                    SpannableString spannableString = new SpannableString(contentUI.getText());
                    for (int k = 0; k < textStr.length(); k++) {
                        // Each bullet character gets its own one-character gray span.
                        if ("•".equals(String.valueOf(textStr.charAt(k)))) {
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_c8c8c8)), k, k + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // Colors from index 0 through the first character of the first common_384
                    // match dark. If that string is absent, the end index is 0.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_1d2023)), 0, textStr.contains(getContext().getString(R.string.common_384)) ? textStr.indexOf(getContext().getString(R.string.common_384)) + 1 : 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    contentUI.setText(spannableString);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnWholeSearchTipListener(OnWholeSearchTipListener onWholeSearchTipListener) {
        this.onWholeSearchTipListener = onWholeSearchTipListener;
    }

    public RelativeLayout getHistory_search_linear() {
        return history_search_linear;
    }

    /**
     * replaceAll takes a regex, but the middle dot has no special meaning there, so every
     * occurrence is replaced literally.
     */
    public String replacePointSize(String itemNameStr) {
        return itemNameStr.replaceAll("·", "•");
    }

    /**
     * Hot clicks carry the word and its jump link; history clicks carry only the full stored
     * keyword.
     */
    public interface OnWholeSearchTipListener {
        void onHotKeywordClick(String strKeyword, String jumpLinkType);

        void onHisKeywordClick(String strKeyword);
    }

    public WholeSearchFlowView getHistory_flow_view() {
        return history_flow_view;
    }

    public ScrollView getScroll_view() {
        return scroll_view;
    }

    /**
     * 截取要显示的文本内容
     */
    private String getShowText(String strText, int textCount){
        // Truncates by weighted width: a character in the CJK range counts 1, an ASCII letter 0.5,
        // and anything else such as digits or punctuation counts 0. The character is counted
        // before the limit check, so the one that reaches the limit is replaced by "...". With the
        // limit of 17, a run of Chinese characters shows 16 plus "...", and a run of letters shows
        // 33 plus "...".
        float catCount = 0;
        StringBuilder strShowText = new StringBuilder();
        for (int i = 0; i < strText.length(); i++) {
            String strChar = strText.substring(i, i + 1);
            if(isContainChinese(strChar)){
                catCount++;
            }else if(isContainsLetter(strChar)){
                catCount += 0.5;
            }
            // The limit is 20 when there is exactly one history entry and 17 otherwise.
            if(catCount < (textCount==1?20:17)){//动态长度
                strShowText.append(strChar);
            }else{
                strShowText.append("...");
                break;
            }
        }
        return strShowText.toString();
    }

    /**
     * find() makes this true if any character in text falls in the range.
     */
    public static boolean isContainChinese(String text) {
        // The range U+4E00 to U+9FA5 lies in the CJK Unified Ideographs block.
        Pattern CHINESE_PATTERN = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher matcher = CHINESE_PATTERN.matcher(text);
        return matcher.find();
    }

    /**
     * matches() needs the whole input to fit. Because of the surrounding ".*", it is true when any
     * ASCII letter appears; getShowText calls it on single characters, so there it tests that one
     * character.
     */
    public static boolean isContainsLetter(String input){
        if (!StringUtils.isNull(input)) {
            Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
            Matcher matcher = pattern.matcher(input);
            return matcher.matches();
        }else {
            return false;
        }
    }
}
