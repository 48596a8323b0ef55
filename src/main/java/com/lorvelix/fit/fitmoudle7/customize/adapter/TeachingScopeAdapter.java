/*
 * Binds a list of CoachItemModel to teaching_scope_item views, loading each icon and setting each
 * name.
 */
package com.lorvelix.fit.fitmoudle7.customize.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.model.CoachItemModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle7.R;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The coach's teaching fields in CoachDetailsActivity's grid: an icon and a name each.
 */
public class TeachingScopeAdapter extends SuperAdapter<CoachItemModel> {

    public TeachingScopeAdapter(Context context, List<CoachItemModel> items) {
        // A null list is replaced by an empty one, so the adapter starts with no rows instead of
        // failing.
        super(context, items == null ? new ArrayList<>() : items, R.layout.teaching_scope_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CoachItemModel item) {
        // img_default is passed as the fallback image for the icon.
        GlideUtils.loadImgByDefault(item.icon, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.scope_icon));
        ((TextView) holder.findViewById(R.id.scope_name)).setText(item.name);
    }
}
