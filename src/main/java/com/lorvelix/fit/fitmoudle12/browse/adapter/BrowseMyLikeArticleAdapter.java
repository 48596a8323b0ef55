/*
 * Binds liked articles in a load-more list, showing title, date, like count and a thumbnail sized
 * from the screen width. Taps and long presses on the row are forwarded to the listener. Each bind
 * also writes a like flag of "1" for the article's id through BrowseLikeStatusAlbumSaveTools, so
 * every article shown here is recorded as liked.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.utils.BrowseLikeStatusAlbumSaveTools;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class BrowseMyLikeArticleAdapter extends SuperLoadMoreAdapter<BrowseEntity> {
    /**
     * Created once per adapter from the constructor's context and reused for every bind.
     */
    private BrowseLikeStatusAlbumSaveTools likeStatusAlbumSaveTools;
    private OnBrowseMyLikeArticleClickListener clickListener;
    public BrowseMyLikeArticleAdapter(Context context, List items, IMulItemViewType<BrowseEntity> multiItemViewType, OnBrowseMyLikeArticleClickListener mClickListener) {
        super(context, items, multiItemViewType);
        this.clickListener = mClickListener;
        likeStatusAlbumSaveTools = new BrowseLikeStatusAlbumSaveTools(context);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, final BrowseEntity browseEntity) {

        TextView my_like_article_title = holder.findViewById(R.id.my_like_article_title);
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

        TextView my_like_article_laud = holder.findViewById(R.id.my_like_article_laud);
        if(StringUtils.isNull(browseEntity.likeNum)){
            my_like_article_laud.setText("");
        }else{
            // Same rule as elsewhere: negatives show "0", and non-numeric text throws on parsing.
            my_like_article_laud.setText(Integer.valueOf(browseEntity.likeNum) < 0? "0" : browseEntity.likeNum);
        }

        ImageView my_like_article_iv = holder.findViewById(R.id.my_like_article_iv);
        // Height follows the truncated width: a 1080 px screen gives 455 px wide and 348 px high.
        int itemImgWidth = (int)(BaseApplication.screenWidth * 0.422);
        my_like_article_iv.getLayoutParams().width = (int)(BaseApplication.screenWidth * 0.422);
        my_like_article_iv.getLayoutParams().height = (int)(itemImgWidth * 0.765);
        GlideUtils.loadImgByDefault(browseEntity.imageUrl, R.mipmap.img_default, my_like_article_iv);

        // Rebound every time, so the callback gets the entity currently shown in this row.
        holder.findViewById(R.id.my_like_article_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onArticleItemClick(browseEntity);
                }
            }
        });

        holder.findViewById(R.id.my_like_article_item_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(clickListener != null){
                    // Passes the position captured when this row was bound, so it matches the list
                    // only as it stood at that bind.
                    clickListener.onArticleItemLongClick(browseEntity.tpcId, position);
                }
                // Returning true consumes the long press, so the tap listener does not run
                // when the finger lifts.
                return true;
            }
        });

        // Runs on every bind, so scrolling an article into view rewrites its flag as "1"; repeated
        // binds write the same value.
        likeStatusAlbumSaveTools.putArticleLikeFlg(browseEntity.tpcId, "1");

    }

    /**
     * Tap callbacks get the whole entity, while long-press callbacks get only the id and bound
     * position.
     */
    public interface OnBrowseMyLikeArticleClickListener{
        void onArticleItemClick(BrowseEntity browseEntity);
        void onArticleItemLongClick(String tpcId, int Loc);
    }

}
