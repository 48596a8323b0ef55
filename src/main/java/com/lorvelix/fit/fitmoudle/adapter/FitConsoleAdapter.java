/*
 * Binds a list of strings to rows, each row's console_item_text showing one string as is;
 * inflation and list handling come from BaseFitAdapter.
 */
package com.lorvelix.fit.fitmoudle.adapter;

import android.content.Context;

import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.uicommon.R;

import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * 调试控制台：每行显示一条信息
 */
public class FitConsoleAdapter extends BaseFitAdapter<String> {

    public FitConsoleAdapter(Context context, List<String> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {
        holder.setText(R.id.console_item_text, item);
    }
}
