/*
 * Binds body-fat scale product items into list rows. Each row shows the product image (with a
 * default placeholder), the name, and the fitPrice parsed as a double and formatted by Fit10Utils.
 * A buy button opens the commodity detail page for the item's proCode.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.BodyFatSteelyarBuyModel;
import com.lorvelix.fit.fitmoudle10.organize.utils.Fit10Utils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class BodyFatBuyAdapter extends SuperAdapter<BodyFatSteelyarBuyModel>{

    public BodyFatBuyAdapter(Context context, List<BodyFatSteelyarBuyModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final BodyFatSteelyarBuyModel item) {
        GlideUtils.loadImgByDefault(item.proUrl,R.mipmap.img_default,(ImageView)holder.findViewById(R.id.bodyFat_steelyard_img));
        ((TextView)holder.findViewById(R.id.steelyard_title)).setText(item.proName);
        ((TextView)holder.findViewById(R.id.steelyard_price)).setText(Fit10Utils.convertPrice(Double.valueOf(item.fitPrice)));
        // The listener is reattached on every bind and captures the final item, so a recycled row
        // always opens the product it currently shows.
        holder.findViewById(R.id.steelyard_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转商品详情
                FitJumpImpl.getInstance().customerToCommodityInfo(getContext(),item.proCode);
            }
        });
    }
}
