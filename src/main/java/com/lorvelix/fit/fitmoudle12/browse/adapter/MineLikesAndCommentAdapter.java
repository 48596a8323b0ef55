/*
 * Shows a list of NewHotCommentModel items as ContentCommentView rows, passing each row the shared
 * click listener and a message type parsed once from a string at construction. The constructor
 * does not set the data list. setList must be called before the RecyclerView asks for getItemCount
 * or binds rows, because list starts out null.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.ArrayList;

public class MineLikesAndCommentAdapter extends RecyclerView.Adapter {
    private ArrayList<NewHotCommentModel> list;
    private Context mContext;
    private ContentCommentView.CommentClickListener listener;
    private int messageType;

    public MineLikesAndCommentAdapter(ContentCommentView.CommentClickListener mListener, Context context, String messageType) {
        this.mContext = context;
        this.listener = mListener;
        // Parsed once here, so every bound row receives the same value.
        this.messageType = StringUtils.string2Int(messageType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_item_view, null);
        return new LikesCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LikesCommentViewHolder mHolder = (LikesCommentViewHolder) holder;
        // The row index is the raw adapter position, since this adapter adds no header rows.
        mHolder.commentView.initView(listener, position, list.get(position), messageType);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only replaces the reference; the caller must notify the adapter of the change for visible
     * rows to refresh.
     */
    public void setList(ArrayList<NewHotCommentModel> mList) {
        this.list = mList;
    }

    private static class LikesCommentViewHolder extends RecyclerView.ViewHolder {
        ContentCommentView commentView;

        LikesCommentViewHolder(View itemView) {
            super(itemView);
            commentView = itemView.findViewById(R.id.comment_item_view);
        }

    }
}
