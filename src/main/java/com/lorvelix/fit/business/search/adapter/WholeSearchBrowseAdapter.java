/*
 * Binds browse search results, which are articles or videos, and opens the chosen one. Each bind
 * sets the card size from screen width, loads a rounded image and fills the title, the optional
 * tag and a type label. spotType "1" is treated as an article; any other value is treated as a
 * video, which shows a play icon and a duration. A click opens the article page or the video page
 * and sends an analytics event.
 */
package com.lorvelix.fit.business.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.WholeSearchModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class WholeSearchBrowseAdapter extends BaseFitAdapter {

    public WholeSearchBrowseAdapter(Context context, List<WholeSearchModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int couterType, int layoutPosition, Object item) {
        final WholeSearchModel wholeSearchModel = (WholeSearchModel) item;
        RelativeLayout browse_layout = holder.findViewById(R.id.browse_layout);
        ((RelativeLayout.LayoutParams) browse_layout.getLayoutParams()).topMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 14);
        ((RelativeLayout.LayoutParams) browse_layout.getLayoutParams()).bottomMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 14);
        // The card takes a third of screen width at a fixed ratio; a 1080 px screen gives 359 by
        // 201 px after int truncation.
        browse_layout.getLayoutParams().width = (int) (BaseApplication.screenWidth * 0.3333);
        browse_layout.getLayoutParams().height = (int) (BaseApplication.screenWidth * 0.186666);
        ImageView browse_image = holder.findViewById(R.id.browse_image);
        // Loads the cover with corner radius 4 and a default image as placeholder.
        GlideUtils.loadImgByRadius(wholeSearchModel.spotImg, R.mipmap.img_default, 4,browse_image);
        ImageView video_play_icon = holder.findViewById(R.id.video_play_icon);
        // The play icon is hidden for articles and shown for all other types.
        video_play_icon.setVisibility("1".equals(wholeSearchModel.spotType) ? View.GONE : View.VISIBLE);
        TextView browse_title = holder.findViewById(R.id.browse_title);
        // Long titles are cut to two lines ending in an ellipsis.
        browse_title.setMaxLines(2);
        browse_title.setEllipsize(TextUtils.TruncateAt.END);
        browse_title.setText(wholeSearchModel.spotTitle);
        TextView browse_tag = holder.findViewById(R.id.browse_tag);
        // The tag gets a "#" prefix, and the dot divider beside it appears only when a tag exists.
        browse_tag.setText(StringUtils.isNull(wholeSearchModel.spotTag) ? "" : "#" + wholeSearchModel.spotTag);
        holder.findViewById(R.id.dot_view).setVisibility(!StringUtils.isNull(wholeSearchModel.spotTag) ? View.VISIBLE : View.GONE);
        TextView browse_type = holder.findViewById(R.id.browse_type);
        // Articles show the model12_045 label; videos show the model12_044 label followed by the
        // formatted video length.
        browse_type.setText("1".equals(wholeSearchModel.spotType) ? getContext().getString(R.string.model12_045) : getContext().getString(R.string.model12_044) + " " + StringUtils.convertTimeByVideo(wholeSearchModel.videoTime));
        holder.findViewById(R.id.browse_base_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Articles open with their URL, id and a web page tag of "0" and the jump
                // animation; videos open with only their id and the pop animation.
                if ("1".equals(wholeSearchModel.spotType)){
                    Intent intent = new Intent(getContext(), BrowseArticleDetailsActivity.class);
                    intent.putExtra("url",wholeSearchModel.spotUrl);
                    intent.putExtra("article.id",wholeSearchModel.spotId);
                    intent.putExtra("webPage.tag","0");
                    getContext().startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }else {
                    Intent intent = new Intent(getContext(), BrowseVideoDetailsActivity.class);
                    intent.putExtra("id",wholeSearchModel.spotId);
                    getContext().startActivity(intent);
                    AnimationUtil.pagePopAnim((Activity) getContext(), 0);
                }
                // Sends the search-click analytics event with this item's title for both branches.
                GrowingIOVariables variables = new GrowingIOVariables();
                variables.eventid = "search_click";
                variables.target_title = wholeSearchModel.spotTitle;
                variables.search_type = "看点";
                GrowingIOUserBehavior.uploadGrowingIO(variables);
            }
        });
    }
}
