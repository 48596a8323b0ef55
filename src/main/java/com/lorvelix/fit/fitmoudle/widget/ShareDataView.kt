/*
 * Fills a vertical share card with one training plan's data: a header image, the current user's
 * name and avatar, the plan title with an optional badge, finish count, date, duration, calories,
 * and a list of stages with their actions. The layout is inflated once in init, and setData then
 * looks up each child by id and writes plan and user fields into it. User fields come from
 * BaseApplication.userModel rather than from the plan. The stage list is built by inflating one
 * row per stage, followed by one row per action of that stage.
 */
package com.lorvelix.fit.fitmoudle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lorvelix.fit.common.BaseApplication
import com.lorvelix.fit.common.model.ActionModel
import com.lorvelix.fit.common.model.PlanModel
import com.lorvelix.fit.common.model.StageModel
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils
import com.lorvelix.fit.common.utils.GlideUtils
import com.lorvelix.fit.common.utils.superView.RTextView
import com.lorvelix.fit.common.utils.StringUtils
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils
import com.lorvelix.fit.uicommon.R

class ShareDataView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet) : LinearLayout(mContext, attrs) {

    /**
     * Runs before setData can be called, so every id looked up there already exists as a child of
     * this view.
     */
    init {
        orientation = VERTICAL
        setBackgroundResource(R.color.color_f7f7f7)
        LayoutInflater.from(context).inflate(R.layout.share_data_layout, this@ShareDataView, true)
    }

    fun setData(planModel: PlanModel) {
        findViewById<ImageView>(R.id.data_img).run {
            // The image height is 56% of the screen width plus the status bar height, e.g. a 1080
            // px wide screen with a 63 px status bar gives 604 + 63 = 667 px.
            layoutParams.height = (BaseApplication.screenWidth * 0.56f).toInt() + CompDeviceInfoUtils.getStatusBarHeight(context)
            GlideUtils.loadImgByDefault(planModel.shareImgUrl, R.mipmap.img_default, this)
        }
        findViewById<TextView>(R.id.user_name).run {
            text = BaseApplication.userModel.userName
        }
        findViewById<FitVipUserView>(R.id.user_img).run {
            loadUserIcon(BaseApplication.userModel.userImg).setVipTagSize(CompDeviceInfoUtils.convertOfDip(context, 40f), 0.375)
            // Only the exact string "1" counts as VIP, so null, empty or any other value shows the
            // non-VIP state.
            setIsVip(if ("1" == BaseApplication.userModel.isVip) 1 else 0)
            (layoutParams as RelativeLayout.LayoutParams).run {
                // The avatar's top margin includes the status bar height, so it sits 47.5 dp below
                // the status bar, matching the header image's extra status bar height.
                topMargin = CompDeviceInfoUtils.getStatusBarHeight(context) + CompDeviceInfoUtils.convertOfDip(context, 47.5f)
            }
        }
        findViewById<RTextView>(R.id.train_name).run {
            text = planModel.planName
            // The "1" flag takes priority over the exclusive icon, and when neither case matches
            // no icon is set here.
            if("1" == planModel.energyFlag){
                helper.setIconNormal(ContextCompat.getDrawable(context, R.mipmap.vip_icon))
            } else if("2" == planModel.energyFlag || "1" == planModel.campFlag){
                helper.setIconNormal(ContextCompat.getDrawable(context, R.mipmap.icon_exclusive_lesson))
            }
        }
        findViewById<TextView>(R.id.train_finished_num).run {
            // Two localized substrings are removed from finishSection so that only the bare value
            // is placed into the model10_050 format string.
            text = String.format(context.getString(R.string.model10_050),
                    planModel.finishSection.replace(context.getString(R.string.model10_102), "")
                            .replace(context.getString(R.string.common_163),""))
        }
        findViewById<TextView>(R.id.train_finished_time).run {
            text = planModel.planTitleDate
        }
        findViewById<TextView>(R.id.duration_hint).run {
            typeface = TextUtils.getFontFaceImpact()
            text = StringUtils.getTrainDuration(StringUtils.timeStr2Long(planModel.planTrainDuration).toInt())
        }
        findViewById<TextView>(R.id.calorie_hint).run {
            typeface = TextUtils.getFontFaceImpact()
            // Removes the unit string from the calorie text so only the number is shown in the
            // Impact typeface.
            text = planModel.planKaluri.replace(context.resources.getString(R.string.common_004),"")
        }
        // Counts stages so the inner loop can tell when it is handling the last stage.
        var i = 0
        findViewById<LinearLayout>(R.id.train_layout).run {
            planModel.stageArray.forEach { stage: StageModel ->
                val stageItem = inflate(context, R.layout.stage_item_layout, null)
                stageItem.findViewById<TextView>(R.id.stage_name).text = stage.stageName
                // Rows are appended to whatever train_layout already holds, each stage header
                // followed by its action rows.
                this.addView(stageItem)
                var j = 0
                stage.actionArray.forEach { action: ActionModel ->
                    val stageActionItem = inflate(context, R.layout.stage_action_item_layout, null)
                    (stageActionItem.findViewById<TextView>(R.id.action_total_duration)).run {
                        text = action.actionDuration
                        // Last action of a stage gets a wider gap, smaller if it is the last stage
                        (layoutParams as RelativeLayout.LayoutParams).run {
                            // For a stage with 3 actions, j = 0 and j = 1 get 1 dp, and j = 2 gets
                            // 19 dp, or 13 dp when that stage is also the last one.
                            bottomMargin = CompDeviceInfoUtils.convertOfDip(context, if (j == stage.actionArray.size - 1) {
                                if (i == planModel.stageArray.size - 1) 13f else 19f
                            } else 1f)
                        }
                    }
                    stageActionItem.findViewById<TextView>(R.id.action_duration).text = action.trainDuration
                    stageActionItem.findViewById<TextView>(R.id.action_name).text = action.actionName
                    this.addView(stageActionItem)
                    j++
                }
                i++
            }
        }
    }
}
