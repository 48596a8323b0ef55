/*
 * Fills each row from a GoldServiceModel in SuperAdapter's onBind; nothing is kept between rows.
 */
package com.lorvelix.fit.business.find.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.GoldServiceModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * 专区列表的一行：专区图片、名称、简介和课程数
 */
public class FindSpecialListAdapter extends SuperAdapter<GoldServiceModel> {

    public FindSpecialListAdapter(Context context, List<GoldServiceModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GoldServiceModel item) {
        // The image falls back to img_default. An empty comment or planNum shows blank text, and
        // planNum "12" reads "12个课程". Every text is always set, even to blank, so a reused row
        // keeps nothing from the zone it showed before.
        GlideUtils.loadImgByDefault(item.imgUrl, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.special_item_img));
        ((TextView) holder.findViewById(R.id.special_course_name)).setText(item.selectedTitle);
        ((TextView) holder.findViewById(R.id.special_course_content)).setText(StringUtils.isNull(item.comment) ? "" : item.comment);
        ((TextView) holder.findViewById(R.id.special_course_num)).setText(StringUtils.isNull(item.planNum) ? "" : item.planNum + "个课程");
    }
}
