/*
 * Binds CourseActItemModel rows for one custom plate. The plate type fixed at construction picks
 * which model fields fill the image, name and description, and every image loads with radius 4 and
 * img_default as its placeholder.
 */
package com.lorvelix.fit.fitmoudle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lorvelix.fit.common.model.CourseActItemModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.uicommon.R;

import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * 自定义板块的横向列表。板块类型 "4" 是课程分类（名称和课程数），其他类型是课程（名称和简介）。
 */
public class FitCustomItemAdapter extends BaseFitAdapter<CourseActItemModel> {

    private String plateType;

    public FitCustomItemAdapter(Context context, List<CourseActItemModel> items, int layoutResId, String plateType) {
        super(context, items, layoutResId);
        this.plateType = plateType;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseActItemModel item) {
        ImageView itemImage = holder.findViewById(R.id.fit_custom_item_img);
        // plateType never changes after construction, so every row of one list takes the same
        // branch.
        if ("4".equals(plateType)) {
            GlideUtils.loadImgByRadius(item.curriculumImageUrl, R.mipmap.img_default, 4, itemImage);
            holder.setText(R.id.fit_custom_item_name, item.curriculumName);
            holder.setText(R.id.fit_custom_item_desc, item.courseNumber);
        } else {
            // A plate item names its course by planName, or by title for lessons.
            GlideUtils.loadImgByRadius(StringUtils.isNull(item.imageURL) ? item.imageUrl : item.imageURL, R.mipmap.img_default, 4, itemImage);
            holder.setText(R.id.fit_custom_item_name, StringUtils.isNull(item.planName) ? item.title : item.planName);
            // Name and description both key off planName: without it the row shows title and intr,
            // with it planName and comment.
            holder.setText(R.id.fit_custom_item_desc, StringUtils.isNull(item.planName) ? item.intr : item.comment);
        }
    }
}
