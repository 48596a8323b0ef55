/*
 * Shows stored search words, one per row, each with a delete button. A delete takes the word out
 * of the stored history first, then out of the adapter's own list, and only then tells the
 * optional page listener, passing the tapped view.
 */
package com.lorvelix.fit.fitmoudle8.adapter;

import android.content.Context;
import android.view.View;

import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The words the action search found something for, newest first. Each can be deleted alone (the
 * stored words too); the page hears each delete.
 */
public class ActionSearchHistoryAdapter extends SuperAdapter<String> {

    /**
     * Optional, and called after both removals, so the page sees the list already shortened.
     */
    private View.OnClickListener delBtnOnClickListener;

    public ActionSearchHistoryAdapter(Context context, List<String> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    public void setDelBtnOnClickListener(View.OnClickListener listener) {
        this.delBtnOnClickListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final String item) {
        holder.setText(R.id.history_word, item);
        holder.setOnClickListener(R.id.history_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored array is read fresh at each tap, and List.remove(Object) takes out
                // only the first equal word.
                ArrayList<String> words = CourseSharePreUtils.getActionHistoryArray();
                words.remove(item);
                CourseSharePreUtils.putActionHistoryArray(words);
                // The position is looked up again by value at tap time, because the position a row
                // was bound at goes stale once earlier rows are removed.
                remove(getData().indexOf(item));
                if (delBtnOnClickListener != null) delBtnOnClickListener.onClick(v);
            }
        });
    }
}
