/*
 * Binds one hot-category cell per EntbrandInfoData, showing its name and its image with a default
 * placeholder. Tapping the cell opens ShopRecommendListActivity with the category code and name
 * wrapped in an EntrecInfoData and a from-type of "1".
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntrecInfoData;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class ShopClassifyHotAdapter extends SuperLoadMoreAdapter<EntbrandInfoData> {
    private Context mContext;

    /**
     * The context must be an Activity, because the click handler casts it to run the page
     * transition.
     */
    public ShopClassifyHotAdapter(Context context, List<EntbrandInfoData> item, int layoutId) {
        super(context, item, layoutId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, final EntbrandInfoData item) {
        viewHolder.setText(R.id.hot_item_tv, item.proClassName);
        GlideUtils.loadImgByDefault(item.proClassImg, R.mipmap.img_default, (ImageView) viewHolder.findViewById(R.id.hot_item_img));
        // The listener goes on item_rl, the whole cell. It is replaced on every bind, so the
        // captured item matches the row now shown in this recycled holder.
        viewHolder.findViewById(R.id.item_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShopRecommendListActivity.class);
                EntrecInfoData recInfoData = new EntrecInfoData();
                recInfoData.recCode = item.proClassCode;
                recInfoData.recName = item.proClassName;
                // The extra keys are the same as in the all-categories grid, which sends "0"
                // instead. The two entry points differ only in this value.
                intent.putExtra("key.fromType", "1");
                intent.putExtra("ShopRecommendListActivity.key.entrecinfodata", recInfoData);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
        });
    }
}
