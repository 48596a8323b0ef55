/*
 * Builds the "today's highlights" block of the discovery page. initView fills the header title and
 * "see more" link from a FindRecommendModel, then appends one inflated row per FindNewsModel and a
 * thin divider at the bottom. Each row loads a rounded image, sets title, content and tag text,
 * and greys the bullet characters through setPointColor. Clicking a row opens an article or video
 * detail screen and uploads a click event. initView can run again on the same view, since it first
 * drops everything after the first child; the divider's visibility follows the view tag, which the
 * caller sets before initView.
 */
package com.lorvelix.fit.business.nav.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.browse.activity.TopicActivity;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.persenter.model.FindNewsModel;
import com.lorvelix.fit.persenter.model.FindRecommendModel;

/**
 * 发现-今日看点
 */
public class FindNewsView extends LinearLayout {

    private TextView item_title;
    private RTextView item_see_more;

    public FindNewsView(Context context) {
        this(context, null);
    }

    public FindNewsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        onCreateView();
    }

    private void onCreateView() {
        // Attaches the header layout to this view; initView later keeps the first child and treats
        // every child after it as something it added itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.find_news_layout, this, true);
        item_title = inflate.findViewById(R.id.item_title);
        item_see_more = inflate.findViewById(R.id.item_see_more);
    }

    public void initView(FindRecommendModel entSpot) {
        // Falls back to a string resource when StringUtils.isNull reports spotTitle as missing.
        item_title.setText(StringUtils.isNull(entSpot.spotTitle) ? getContext().getString(R.string.fit_app_083) : entSpot.spotTitle);
        item_see_more.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), TopicActivity.class);
            getContext().startActivity(intent);
            AnimationUtil.pageJumpAnim(getContext(), 0);
        });

        // Removing every child from index 1 on clears the rows and divider added by the previous
        // call, so rebinding does not stack them; with only the header present nothing is removed.
        if (getChildCount() > 1) removeViews(1, getChildCount() - 1);
        for (FindNewsModel findNewsModel : entSpot.lstSpot) {
            // Inflated with a null parent, so each row gets default layout params when addView
            // attaches it below.
            View newsView = View.inflate(getContext(), R.layout.find_news_item_layout, null);
            ImageView news_img = newsView.findViewById(R.id.news_img);
            GlideUtils.loadImgByRadius(findNewsModel.spotImg, R.mipmap.img_default, 4.0f, news_img);

            TextView news_title = newsView.findViewById(R.id.news_title);
            news_title.setText(findNewsModel.spotTitle);
            TextView news_content = newsView.findViewById(R.id.news_content);
            news_content.setText(findNewsModel.spotCon);
            // Posted so it runs after layout, when getWidth is known. If the title's one-line text
            // is wider than the view, e.g. 420px of text in a 300px view, the title wraps and the
            // content is capped at 1 line; otherwise the content may use 2.
            news_title.post(() -> {
                int textW = (int) news_title.getPaint().measureText(news_title.getText().toString());
                news_content.setMaxLines(textW > news_title.getWidth() ? 1 : 2);
            });
            TextView news_info = newsView.findViewById(R.id.news_info);
            news_info.setText(findNewsModel.spotTag);
            setPointColor(news_info);
            Group group = newsView.findViewById(R.id.group);
            // The extra group is shown only for spotType "2".
            group.setVisibility("2".equals(findNewsModel.spotType) ? VISIBLE : GONE);
            newsView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Only spotType "1" opens the article screen, passing the url, the article id
                    // parsed from it and a page tag of "0"; every other type, "2" included, opens
                    // the video screen by spotId.
                    if ("1".equals(findNewsModel.spotType)) {
                        intent = new Intent(getContext(), BrowseArticleDetailsActivity.class);
                        intent.putExtra("url", findNewsModel.spotUrl);
                        intent.putExtra("article.id", StringUtils.urlGetArticleId(findNewsModel.spotUrl));
                        intent.putExtra("webPage.tag", "0");
                    } else {
                        intent = new Intent(getContext(), BrowseVideoDetailsActivity.class);
                        intent.putExtra("id", findNewsModel.spotId);
                    }
                    getContext().startActivity(intent);
                    // The cast needs the view's Context to be an Activity; any other Context makes
                    // this click throw ClassCastException.
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                    GrowingIOVariables variables = new GrowingIOVariables();
                    variables.eventid = "user_click";
                    variables.target_module = "今日看点";
                    variables.target_id = findNewsModel.spotId;
                    variables.target_title = findNewsModel.spotTitle;
                    // order_num is the 0-based position from indexOf, which returns the first
                    // equal element, so equal entries report the same position.
                    variables.order_num = String.valueOf(entSpot.lstSpot.indexOf(findNewsModel));
                    GrowingIOUserBehavior.uploadGrowingIO(variables);
                }
            });
            addView(newsView);
        }

        // Bottom divider: 0.5dp high, 15dp side margins, 24dp above the last row.
        View view = new View(getContext());
        view.setBackgroundResource(R.color.color_eff1f2);
        LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(getContext(), 0.5f));
        layoutParams.leftMargin = layoutParams.rightMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 15);
        layoutParams.topMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 24);
        // A tag of "0" makes the divider INVISIBLE, keeping its space; a null tag turns into
        // "null" and leaves it visible.
        view.setVisibility("0".equals(String.valueOf(getTag())) ? INVISIBLE : VISIBLE);
        addView(view, layoutParams);
    }

    /**
     * Copies the text into a SpannableString and gives every U+2022 bullet a grey foreground span,
     * leaving other characters unchanged; any exception is printed and swallowed, so the view
     * keeps the text it had.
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
