/*
 * Shows the product's service entries as tiles, and tapping any tile opens a dialog listing all of
 * them. The MallInfoDialog must be set before a tile is tapped.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.dialog.MallInfoDialog;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MallGoodsServiceAdapter extends SuperAdapter<EntserInfoData> {

    private MallInfoDialog mallInfoDialog;

    public MallGoodsServiceAdapter(Context context, List<EntserInfoData> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    public void setMallInfoDialog(MallInfoDialog mallInfoDialog) {
        this.mallInfoDialog = mallInfoDialog;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, EntserInfoData item) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.findViewById(R.id.service_item_ll).getLayoutParams();
        // Positions 0 and 1 get no top margin, while position 2 and later get 7 dp. The cast
        // assumes the tiles are laid out by a GridLayoutManager.
        lp.setMargins(0 , layoutPosition > 1 ? CompDeviceInfoUtils.dipToPx(7) : 0, 0, 0);
        holder.findViewById(R.id.service_item_ll).setLayoutParams(lp);
        holder.findViewById(R.id.service_item_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole list, not just this item; the cast needs the backing list to be
                // an ArrayList.
                mallInfoDialog.showMallServiceDialog((ArrayList<EntserInfoData>) getData());
            }
        });

        ((TextView) holder.findViewById(R.id.f_tv)).setText(item.serviceName);
    }
}
