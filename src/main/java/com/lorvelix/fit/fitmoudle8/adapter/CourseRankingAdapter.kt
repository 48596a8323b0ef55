/*
 * Binds each PlanModel of the course ranking list by passing its position, the model and a fixed
 * 15f to the row's HotCourseView, which handles all of the row's display.
 */
package com.lorvelix.fit.fitmoudle8.adapter

import android.content.Context
import com.lorvelix.fit.common.model.PlanModel
import com.lorvelix.fit.fitmoudle.widget.HotCourseView
import com.lorvelix.fit.fitmoudle8.R
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class CourseRankingAdapter(mContext:Context, coachList:List<PlanModel>, resId:Int): SuperAdapter<PlanModel>(mContext,coachList,resId) {

    override fun onBind(holder: SuperViewHolder, viewType: Int, position: Int, planModel: PlanModel) {
        holder.findViewById<HotCourseView>(R.id.hot_course_view).initView(position,planModel, 15f)
    }

}
