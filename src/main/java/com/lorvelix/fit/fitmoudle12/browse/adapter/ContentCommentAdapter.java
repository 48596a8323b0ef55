/*
 * Binds NewHotCommentModel items into ContentCommentView rows, with load-more behaviour from
 * SuperLoadMoreAdapter, and groups those rows under sticky section headers. getHeaderId and
 * onBindHeaderViewHolder turn an adapter position into a list index the same way. They subtract
 * one when a header view is present, clamp positions past the end to the last item, and then read
 * that item's headIndex. A headIndex of 0 picks one title string and any other value picks the
 * other.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersAdapter;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class ContentCommentAdapter extends SuperLoadMoreAdapter<NewHotCommentModel> implements StickyRecyclerHeadersAdapter {
    private Context mContext;
    private ContentCommentView.CommentClickListener listener;
    /**
     * The same list object passed to the superclass constructor; both header methods index into it
     * directly to read headIndex.
     */
    private ArrayList<NewHotCommentModel> mList;

    public ContentCommentAdapter(ContentCommentView.CommentClickListener mListener, Context context, List<NewHotCommentModel> allList, int mLayoutId) {
        super(context, allList, mLayoutId);
        this.mContext = context;
        this.listener = mListener;
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        this.mList = (ArrayList<NewHotCommentModel>) allList;
    }

    @Override
    public void onBind(final SuperViewHolder holder, final int viewType, int layoutPosition, final NewHotCommentModel item) {
        ContentCommentView commentView = (ContentCommentView) holder.findViewById(R.id.comment_item_view);
        // Passes 0 as the last initView argument, where MineLikesAndCommentAdapter passes its
        // parsed message type; viewType is not used.
        commentView.initView(listener,layoutPosition,item,0);
    }
    
    @Override
    public long getHeaderId(int position) {
        // Shift past the optional header view so the position becomes a list index; e.g. with a
        // header view, adapter position 0 becomes -1 and the method returns -1.
        position = hasHeaderView() ? position - 1 : position;
        if ((position >= 0) && (mList.size() != 0)) {
            // Clamp positions beyond the data to the last item: with 3 items and no header view,
            // position 5 reads the headIndex of index 2.
            if (position > (mList.size() - 1)) {
                position = mList.size() - 1;
            }
            return ((NewHotCommentModel) mList.get(position)).headIndex;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_view, parent, false);
        return new StickyHeaderViewHolder(view);
    }
    
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same index mapping and clamping as getHeaderId, so a header's title is chosen
        // from the same item whose headIndex grouped it.
        position = hasHeaderView() ? position - 1 : position;
        if ((position >= 0) && (mList.size() != 0)) {
            StickyHeaderViewHolder stickyHolder = (StickyHeaderViewHolder) holder;
            // Set back to visible because a recycled holder may have been hidden by the else
            // branch below.
            stickyHolder.sticky_layout.setVisibility(View.VISIBLE);
            String headStr;
            if (position > (mList.size() - 1)) {
                position = mList.size() - 1;
            }

            // headIndex 0 selects model12_029; every other value, including values above 1,
            // selects model12_030.
            if (((NewHotCommentModel) mList.get(position)).headIndex== 0) {
                headStr = mContext.getString(R.string.model12_029);
            }else{
                headStr = mContext.getString(R.string.model12_030);
            }
            stickyHolder.titleView.setText(headStr);
        } else {
            StickyHeaderViewHolder stickyHolder = (StickyHeaderViewHolder) holder;
            stickyHolder.sticky_layout.setVisibility(View.GONE);
        }
    }

    private class StickyHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RelativeLayout sticky_layout;

        StickyHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_text);
            sticky_layout = (RelativeLayout) itemView.findViewById(R.id.sticky_layout);
        }
    }
}
