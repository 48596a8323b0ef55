/*
 * Lists each service's name and description inside the service dialog.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MallGoodsServiceDialogAdapter extends SuperAdapter<EntserInfoData> {

    public MallGoodsServiceDialogAdapter(Context context, List<EntserInfoData> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, EntserInfoData item) {
        // cover_tv shows only on the last row, e.g. at position 3 when there are 4 items. It is
        // hidden on all others, so recycled views reset.
        holder.findViewById(R.id.cover_tv).setVisibility(layoutPosition == getItemCount()-1 ? View.VISIBLE : View.GONE);

        ((TextView) holder.findViewById(R.id.code_tv)).setText(item.serviceName);
        ((TextView) holder.findViewById(R.id.content_tv)).setText(item.serviceInstr);
    }
}
