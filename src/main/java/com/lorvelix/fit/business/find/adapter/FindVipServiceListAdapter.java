/*
 * Binds one image per row from a GoldServiceModel and sets nothing else on the row.
 */
package com.lorvelix.fit.business.find.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.GoldServiceModel;
import com.lorvelix.fit.common.utils.GlideUtils;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * 会员服务列表的一行：服务图片，点开是服务的网页
 */
public class FindVipServiceListAdapter extends SuperAdapter<GoldServiceModel> {

    public FindVipServiceListAdapter(Context context, List<GoldServiceModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GoldServiceModel item) {
        // Loaded through GlideUtils with img_default as the default image.
        GlideUtils.loadImgByDefault(item.imgUrl, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.service_img));
    }
}
