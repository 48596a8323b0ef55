/*
 * Binds product cards for the recommended list: the name, an optional sale note, an image with a
 * default placeholder, the struck-through original price, the fit price formatted by
 * MineOrderTools.convertPrice and an activity badge. It can use one layout for every row or choose
 * a layout per item through an IMulItemViewType.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class ShopRecommendListAdapter extends SuperLoadMoreAdapter<EntInformationData> {

    /**
     * The list is a raw type. onBind receives each item as EntInformationData.
     */
    public ShopRecommendListAdapter(Context context, List items, int layoutId) {
        super(context, items, layoutId);
    }

    /**
     * Chooses the row layout per item through the given view-type mapper instead of using one
     * layout id. onBind binds the same fields every time, so each layout is expected to contain
     * these view ids.
     */
    public ShopRecommendListAdapter(Context context, List items, IMulItemViewType mulItemViewType) {
        super(context, items, mulItemViewType);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, EntInformationData entInformationData) {
        viewHolder.setText(R.id.proName, entInformationData.proName);
        CustomTextView saleComment = (CustomTextView) viewHolder.findViewById(R.id.saleComment);
        // Both non-empty text and isSale() are needed. The GONE branch resets a note left on a
        // recycled row.
        if (!StringUtils.isNull(entInformationData.saleComment) && entInformationData.isSale()) {
            saleComment.setVisibility(View.VISIBLE);
            saleComment.setText(entInformationData.saleComment);
        } else {
            saleComment.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) viewHolder.findViewById(R.id.flashSaleImg);
        GlideUtils.loadImgByDefault(entInformationData.proUrl, R.mipmap.img_default, imageView);

        CustomTextView priceTv = (CustomTextView) viewHolder.findViewById(R.id.price);
        // The strike-through marks the original price, shown beside the fit price.
        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceTv.setText(MineOrderTools.convertPrice(entInformationData.price));

        viewHolder.setText(R.id.fitPrice, MineOrderTools.convertPrice(entInformationData.fitPrice));
        // hasAct() decides the badge. Both branches are set because holders are reused.
        if (entInformationData.hasAct()) {
            viewHolder.findViewById(R.id.actType).setVisibility(View.VISIBLE);
        }else {
            viewHolder.findViewById(R.id.actType).setVisibility(View.GONE);
        }
    }

}
