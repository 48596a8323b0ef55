/*
 * Binds product cards for a load-more list: the name, an optional sale note, an image with a
 * default, the struck-through original price, the fit price and an activity badge. It also hooks
 * startLoadMore to add a scroll listener. That listener turns off nested scrolling on the list
 * whenever a scroll state change finds the first item visible. The rest of the load-more setup is
 * left to the parent.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class ShopMainPopulAdapter extends SuperLoadMoreAdapter<EntInformationData> {

    public ShopMainPopulAdapter(Context context, List<EntInformationData> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, EntInformationData entInformationData) {
        viewHolder.setText(R.id.proName, entInformationData.proName);
        CustomTextView saleComment = (CustomTextView) viewHolder.findViewById(R.id.saleComment);
        // The note shows only when its text is present and isSale() holds. The GONE branch clears
        // a note left on a recycled row.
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
        // Badge visibility is set both ways because recycled holders keep the last row's state.
        if (entInformationData.hasAct()) {
            viewHolder.findViewById(R.id.actType).setVisibility(View.VISIBLE);
        }else {
            viewHolder.findViewById(R.id.actType).setVisibility(View.GONE);
        }
    }

    @Override
    protected void startLoadMore(final RecyclerView view, RecyclerView.LayoutManager layoutManager) {
        // A new listener is attached on every call to startLoadMore.
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int position = findFirstVisibleItemPosition(recyclerView.getLayoutManager());
                LogUtils.d("ShopMainPopulAdapter->onScrollStateChanged->第一个可见的item的位置:", String.valueOf(position));
                // Only the top position changes anything here. Other positions leave nested
                // scrolling as it is.
                if (position == 0){
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
        });
        // The parent's load-more setup still runs after the extra listener is attached.
        super.startLoadMore(view, layoutManager);

    }
}
