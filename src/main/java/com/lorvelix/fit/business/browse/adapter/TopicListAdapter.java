/*
 * Binds topic rows in one of two modes chosen by sortType: "0" shows content cards (article or
 * video), and any other value shows sub-tag rows grouped under sticky tag headers. onBind shows
 * one layout and hides the other, so a recycled row never keeps the wrong one, and sets a click
 * target for each mode. onViewAttachedToWindow runs after binding and cuts the card intro to one
 * line when the title is too wide. The sticky header methods take header ids and titles from the
 * same item list.
 */
package com.lorvelix.fit.business.browse.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.browse.activity.TopicDetActivity;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersAdapter;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity;
import com.lorvelix.fit.persenter.model.LstTopicTagModel;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class TopicListAdapter extends SuperAdapter<LstTopicTagModel> implements StickyRecyclerHeadersAdapter{

    private String sortType;
    /**
     * Pixel width a card title may take before the intro drops to one line: screen width minus
     * convertOfDip(context, 222), fixed when the adapter is built.
     */
    private int maxWidth;
    /**
     * Reused bounds buffer for measuring titles, created on first attach so later attaches
     * allocate nothing.
     */
    private Rect rect;

    public TopicListAdapter(Context context, String sortType, List<LstTopicTagModel> items, int layoutResId) {
        super(context, items, layoutResId);
        this.sortType = sortType;
        maxWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(context, 222);
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, int layoutPosition, final LstTopicTagModel item) {
        // Every row view holds both layouts, and each branch sets both visibilities because a
        // holder may be rebound in the other mode after setSortType.
        if("0".equals(sortType)){
            holder.findViewById(R.id.topic_new_con_layout).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.topic_tag_layout).setVisibility(View.GONE);
            GlideUtils.loadImgByRadius(item.spotImg, R.mipmap.img_default, 4,(ImageView) holder.findViewById(R.id.topic_new_con_img));
            ((TextView) holder.findViewById(R.id.topic_new_con_title)).setText(item.spotTitle);
            ((TextView) holder.findViewById(R.id.topic_new_con_intro)).setText(item.spotCon);
            holder.setText(R.id.topic_new_con_date, item.spotDate);
            holder.setText(R.id.topic_new_con_like_num, item.likeNum);
            // spotType "1" marks an article, which has no video cover; every other value is
            // treated as a video, as the click handler below also assumes.
            holder.findViewById(R.id.topic_video_cover).setVisibility("1".equals(item.spotType) ? View.GONE : View.VISIBLE);
            holder.setText(R.id.topic_video_time, item.videoTime);
            // The last row hides its divider but keeps its space, since an INVISIBLE view still
            // takes part in layout.
            holder.findViewById(R.id.topic_new_con_split_line).setVisibility(item.isLast? View.INVISIBLE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Articles open the web detail page with URL, id and page tag "0"; videos open
                    // the video page with only the id; both play jump animation 0.
                    if ("1".equals(item.spotType)) {
                        Intent intent = new Intent(getContext(), BrowseArticleDetailsActivity.class);
                        intent.putExtra("url", item.spotUrl);
                        intent.putExtra("article.id", item.spotId);
                        intent.putExtra("webPage.tag", "0");
                        getContext().startActivity(intent);
                        AnimationUtil.pageJumpAnim(getContext(), 0);
                    } else {
                        Intent intent = new Intent(getContext(), BrowseVideoDetailsActivity.class);
                        intent.putExtra("id", item.spotId);
                        getContext().startActivity(intent);
                        AnimationUtil.pageJumpAnim(getContext(), 0);
                    }
                }
            });
        } else {
            holder.findViewById(R.id.topic_new_con_layout).setVisibility(View.GONE);
            holder.findViewById(R.id.topic_tag_layout).setVisibility(View.VISIBLE);
            GlideUtils.loadImgByRadius(item.subTagImg, R.mipmap.img_default, 4,(ImageView) holder.findViewById(R.id.topic_tag_img));
            holder.setText(R.id.topic_tag_name, item.subTagTitle);
            ((FrameLayout.LayoutParams)holder.findViewById(R.id.topic_tag_layout).getLayoutParams()).bottomMargin = CompDeviceInfoUtils.convertOfDip(getContext(), item.isLast? 15 : 0);
            holder.findViewById(R.id.topic_tag_split_line).setVisibility(item.isLast? View.INVISIBLE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), TopicDetActivity.class);
                    intent.putExtra("topic.id", item.subTagId);
                    getContext().startActivity(intent);
                    AnimationUtil.pageJumpAnim(getContext(), 0);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(SuperViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only card mode shows the title and intro measured here; RecyclerView binds a holder
        // before attaching it, so the title already holds this item's text.
        if("0".equals(sortType)){
            if (rect == null) {
                rect = new Rect();
            }
            TextView title = (TextView) holder.findViewById(R.id.topic_new_con_title);
            TextView intro = (TextView) holder.findViewById(R.id.topic_new_con_intro);
            String titleText = title.getText().toString();
            // getTextBounds measures the whole title as one line. Example: with maxWidth 414px, a
            // 300px title leaves the intro two lines and a 500px title limits it to one.
            title.getPaint().getTextBounds(titleText, 0, titleText.length(), rect);
            intro.setMaxLines(rect.width() <= maxWidth ? 2 : 1);
        }
    }

    /**
     * Only changes the mode for later binds and header ids; rows already on screen keep their old
     * layout until the caller triggers a rebind.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * In card mode every row returns the same id, -1; in tag mode the id is the item's tagIndex,
     * so rows with equal tagIndex share a header.
     */
    @Override
    public long getHeaderId(int position) {
        if ("0".equals(sortType)) {
            return -1;
        }
        return ((LstTopicTagModel)getData().get(position)).tagIndex;
    }
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.topic_tag_sticky_title_layout, parent, false);
        return new TopicTagTitleViewHolder(view);
    }

    /**
     * The header text is the tagTitle of the row at the given position, the row whose tagIndex
     * picked this header.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((TopicTagTitleViewHolder) viewHolder).titleView.setText(getData().get(position).tagTitle);
    }

    /**
     * Holder for the inflated sticky title layout, whose root view is itself the TextView.
     */
    private static class TopicTagTitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TopicTagTitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView;
        }
    }

    /**
     * Swaps the rows for another tag's list; the caller notifies the change.
     */
    public void setData(List<LstTopicTagModel> items) {
        mList = items;
    }
}
