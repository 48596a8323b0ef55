/*
 * Binds article rows of BrowseEntity through BaseFitAdapter. Each row gets a title, a date, a like
 * count, a thumbnail with rounded corners sized from the screen width, and a "new" marker. A tap
 * on the row layout hands the bound entity to the listener given to the constructor.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class BrowseArticleListAdapter extends BaseFitAdapter<BrowseEntity>{
    private OnBrowseArticleListItemClickListener listener;

    public BrowseArticleListAdapter(Context context, List items, IMulItemViewType<BrowseEntity> multiItemViewType, OnBrowseArticleListItemClickListener mListener) {
        super(context, items, multiItemViewType);
        this.listener = mListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final BrowseEntity browseEntity) {

        TextView my_like_article_title = holder.findViewById(R.id.my_like_article_title);
        // INVISIBLE rather than GONE keeps the empty title's space, so rows stay aligned.
        if(StringUtils.isNull(browseEntity.tpcTitle)){
            my_like_article_title.setVisibility(View.INVISIBLE);
        }else{
            my_like_article_title.setVisibility(View.VISIBLE);
            my_like_article_title.setText(browseEntity.tpcTitle);
        }

        TextView my_like_article_time = holder.findViewById(R.id.my_like_article_time);
        if(StringUtils.isNull(browseEntity.lastDate)){
            my_like_article_time.setVisibility(View.INVISIBLE);
        }else{
            my_like_article_time.setVisibility(View.VISIBLE);
            my_like_article_time.setText(browseEntity.lastDate);
        }

        RTextView my_like_article_laud = holder.findViewById(R.id.my_like_article_laud);
        if(StringUtils.isNull(browseEntity.likeNum)){
            // The text is cleared explicitly because a recycled holder may still show the previous
            // row's count.
            my_like_article_laud.setText("");
        }else{
            // The count is parsed as an int: "-3" shows as "0" and "12" shows unchanged. A
            // non-numeric string makes Integer.valueOf throw NumberFormatException.
            my_like_article_laud.setText(Integer.valueOf(browseEntity.likeNum) < 0? "0" : browseEntity.likeNum);
        }

        ImageView my_like_article_iv = holder.findViewById(R.id.my_like_article_iv);
        // Both sides scale with the screen width, and the cast truncates: 1080 px gives 357 by 203
        // px.
        my_like_article_iv.getLayoutParams().width = (int)(BaseApplication.screenWidth * 0.3306);
        my_like_article_iv.getLayoutParams().height = (int)(BaseApplication.screenWidth * 0.188666);
        GlideUtils.loadImgByRadius(browseEntity.imageUrl, R.mipmap.img_default, 4, my_like_article_iv);

        ImageView new_tag_icon = holder.findViewById(R.id.new_tag_icon);
        // Only the exact string "1" shows the marker. Calling equals on the literal makes a null
        // flag hide it rather than throw.
        new_tag_icon.setVisibility("1".equals(browseEntity.isNewTag)?View.VISIBLE:View.INVISIBLE);

        // A fresh listener on every bind captures this row's entity, so recycled rows report the
        // item currently shown.
        holder.findViewById(R.id.my_like_article_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing.
                if(listener != null){
                    listener.onArticleItemClick(browseEntity);
                }
            }
        });

    }

    /**
     * Callback that receives the tapped article entity.
     */
    public interface OnBrowseArticleListItemClickListener{
        void onArticleItemClick(BrowseEntity browseEntity);
    }
}
