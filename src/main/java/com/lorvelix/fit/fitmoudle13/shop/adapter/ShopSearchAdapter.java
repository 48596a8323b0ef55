/*
 * Binds each saved search-history string to a row and gives its delete button two jobs: removing
 * the entry from stored history and removing the row from this list. When a deletion leaves the
 * list empty, the listener set through setDelBtnOnClickListener is called with the clicked view.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.view.View;

import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * FIT+商城搜索框的adapter
 */
public class ShopSearchAdapter extends SuperAdapter<String> {
    private View.OnClickListener delBtnOnClickListener;
    public ShopSearchAdapter(Context context, List items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final String item) {
        holder.setText(R.id.value,item);

        holder.setOnClickListener(R.id.delBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePreferceUtils13.removeSearchHistory(item);
                remove(layoutPosition);

                // The listener runs only when this deletion removed the last row. If no listener
                // has been set, the check is skipped.
                if(getCount() == 0 && delBtnOnClickListener != null){
                    delBtnOnClickListener.onClick(v);
                }
            }
        });
    }

    public void setDelBtnOnClickListener(View.OnClickListener onClickListener){
        this.delBtnOnClickListener = onClickListener;
    }
}
