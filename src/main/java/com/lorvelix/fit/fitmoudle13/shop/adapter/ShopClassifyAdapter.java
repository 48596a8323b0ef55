/*
 * Binds each product row of a load-more shop category list. The row shows the name, a sale note
 * only when the item has one and isSale is true, and the product image with a default placeholder.
 * It also shows the list price struck through beside fitPrice, and an activity badge when hasAct
 * is true.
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

import org.byteam.superadapter.SuperViewHolder;

/*
 * ClassName:       ShopClassifyAdapter
 * Description:     健身商城分类
 */
public class ShopClassifyAdapter extends SuperLoadMoreAdapter<EntInformationData> {
    public ShopClassifyAdapter(Context context, List<EntInformationData> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, EntInformationData item) {
        holder.setText(R.id.proName, item.proName);

        CustomTextView saleCommentView = holder.findViewById(R.id.saleComment);
        // The sale note is hidden when either the text is empty or isSale is false.
        if (!StringUtils.isNull(item.saleComment) && item.isSale()) {
            saleCommentView.setVisibility(View.VISIBLE);
            saleCommentView.setText(item.saleComment);
        } else {
            saleCommentView.setVisibility(View.GONE);
        }

        ImageView flashSaleImgView = holder.findViewById(R.id.flashSaleImg);
        GlideUtils.loadImgByDefault(item.proUrl, R.mipmap.img_default, flashSaleImgView);

        CustomTextView priceView = holder.findViewById(R.id.price);
        // setFlags replaces the paint's whole flag set with strike-through. It is reapplied on
        // every bind, so recycled views always show the list price struck through.
        priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        priceView.setText(MineOrderTools.convertPrice(item.price));
        holder.setText(R.id.fitPrice, MineOrderTools.convertPrice(item.fitPrice));

        // The badge visibility is set on every bind, so a recycled row never keeps the previous
        // item's badge.
        if (item.hasAct()) {
            holder.findViewById(R.id.actType).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.actType).setVisibility(View.GONE);
        }
    }
}
