/*
 * Binds each CoachItemModel to a list row: GlideUtils loads the coach image into coach_img, with
 * avatar_default as the fallback resource, and the name and description fill two TextViews.
 */
package com.lorvelix.fit.fitmoudle7.customize.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lorvelix.fit.common.model.CoachItemModel
import com.lorvelix.fit.common.utils.GlideUtils
import com.lorvelix.fit.fitmoudle7.R
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class CoachListAdapter (mContext:Context,coachList:List<CoachItemModel>, resId:Int): SuperAdapter<CoachItemModel>(mContext,coachList,resId){

    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: CoachItemModel) {
        GlideUtils.loadImgByDefault(item.img,R.mipmap.avatar_default,holder.findViewById<ImageView>(R.id.coach_img))

        // Both texts are set on every bind, so a recycled row never keeps the previous coach's
        // name or description.
        holder.findViewById<TextView>(R.id.name).text = item.name
        holder.findViewById<TextView>(R.id.desc).text = item.desc
    }

}
