/*
 * Shows PlanModel entries as single-course rows and opens Find04GenTrainInfoActivity for a plan
 * when its row is tapped. onBind first sets up the shared row layout and then attaches the click
 * handler. Both steps run on every bind, so a recycled row always reflects its current item.
 */
package com.lorvelix.fit.fitmoudle8.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lorvelix.fit.common.model.PlanModel
import com.lorvelix.fit.fitmoudle.AnimationUtil
import com.lorvelix.fit.fitmoudle.widget.PlanTrainUnJoinView
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView
import com.lorvelix.fit.fitmoudle8.R
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity
import com.lorvelix.fit.middlelib.statistics.FitAction
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class FilterCourseLibraryAdapter(mContext: Context, coachList: List<PlanModel>, resId: Int) : SuperAdapter<PlanModel>(mContext, coachList, resId) {

    override fun onBind(holder: SuperViewHolder, viewType: Int, position: Int, planModel: PlanModel) {
        initLayout(holder, planModel)
        onItemClickAction(holder, planModel)
    }

    /**
     * The row layout contains a title, a PlanTrainUnJoinView and a SinglePlanTrainView. Here only
     * the split line and the single-course view are shown. The visibilities are reset on each bind
     * because rows are reused.
     */
    private fun initLayout(holder: SuperViewHolder, planModel: PlanModel) {
        holder.findViewById<TextView>(R.id.course_title).visibility = View.GONE
        holder.findViewById<View>(R.id.split_line01).visibility = View.VISIBLE
        holder.findViewById<PlanTrainUnJoinView>(R.id.course_info).visibility = View.GONE
        holder.findViewById<SinglePlanTrainView>(R.id.single_course_info).visibility = View.VISIBLE
        holder.findViewById<SinglePlanTrainView>(R.id.single_course_info).initView(planModel, 0)
        holder.findViewById<SinglePlanTrainView>(R.id.single_course_info).setCourseStyleBold()
    }

    private fun onItemClickAction(holder: SuperViewHolder, planModel: PlanModel) {
        // Each bind replaces the listener with one that captures this planModel, so a tap sends
        // this row's planId as plan.id, with single.type "0". FitAction's own onClick runs only
        // after the navigation.
        holder.findViewById<SinglePlanTrainView>(R.id.single_course_info).setOnClickListener(object : FitAction(null) {
            override fun onClick(v: View) {
                val intent = Intent(context, Find04GenTrainInfoActivity::class.java)
                intent.putExtra("single.type","0")
                intent.putExtra("plan.id",planModel.planId)
                context.startActivity(intent)
                AnimationUtil.pageJumpAnim(context as Activity, 0)
                super.onClick(v)
            }
        })
    }
}
