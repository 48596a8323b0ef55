/*
 * Renders a list of comment models in a RecyclerView, one ContentCommentView per row, all sharing
 * the single click listener given to the constructor. The list field starts null, and both
 * getItemCount and onBindViewHolder read it directly, so setList has to be called before the
 * RecyclerView first asks for the item count.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.ArrayList;

public class AllDialogueAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private ArrayList<NewHotCommentModel> List;
    private ContentCommentView.CommentClickListener listener;

    public AllDialogueAdapter(Context context, ContentCommentView.CommentClickListener mListener){
        this.mContext = context;
        this.listener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the XML root's layout attributes are not resolved
        // against the RecyclerView.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.comment_item_view, null);
        return new AllDialogueViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllDialogueViewHolder viewHolder = (AllDialogueViewHolder) holder;
        // Each row gets the shared listener, its adapter position and its model, plus the constant
        // 1.
        viewHolder.commentView.initView(listener, position, List.get(position), 1);
    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    /**
     * Keeps the caller's list reference as is; a notify call is still needed for a visible list to
     * redraw.
     */
    public void setList(ArrayList<NewHotCommentModel> mList){
        this.List = mList;
    }

    private static class AllDialogueViewHolder extends RecyclerView.ViewHolder{
        ContentCommentView commentView;

        AllDialogueViewHolder(View itemView) {
            super(itemView);
            commentView = itemView.findViewById(R.id.comment_item_view);
        }
    }
}
