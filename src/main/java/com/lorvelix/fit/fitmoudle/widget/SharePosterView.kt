/*
 * Shows a plan's title, duration and calories above a swipeable pager of poster images, with a row
 * of small dot indicators. setData builds one full-screen ImageView page and one dot for each
 * poster, in the same order, and hands the pages to a CustomViewPagerAdapter. A page-change
 * listener recolours the dots and records the visible poster in sharePosterModel. That field is
 * shared state, so other code can read which poster is currently selected.
 */
package com.lorvelix.fit.fitmoudle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.lorvelix.fit.common.BaseApplication
import com.lorvelix.fit.common.model.PlanModel
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils
import com.lorvelix.fit.common.utils.GlideUtils
import com.lorvelix.fit.common.utils.glidecache.GlideCropTransform
import com.lorvelix.fit.common.utils.superView.RTextView
import com.lorvelix.fit.common.utils.superView.RView
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter
import com.lorvelix.fit.common.utils.StringUtils
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils
import com.lorvelix.fit.fitmoudle.network.model.SharePosterModel
import com.lorvelix.fit.uicommon.R

class SharePosterView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet) : FrameLayout(mContext, attrs) {
    /**
     * Only assigned by setData, so reading it before setData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharePosterModel : SharePosterModel
    init {
        LayoutInflater.from(mContext).inflate(R.layout.share_poster_layout, this@SharePosterView, true)
    }

    fun setData(planModel: PlanModel, dataList: ArrayList<SharePosterModel>) {
        // Page views are kept in dataList order, so a pager position, a dot index and a dataList
        // index all refer to the same poster.
        var imageViewList = arrayListOf<View>()
        findViewById<RTextView>(R.id.train_name).run {
            text = planModel.planName
            if("1" == planModel.energyFlag){
                helper.setIconNormal(ContextCompat.getDrawable(context, R.mipmap.vip_icon))
            } else if("2" == planModel.energyFlag || "1" == planModel.campFlag){
                helper.setIconNormal(ContextCompat.getDrawable(context, R.mipmap.icon_exclusive_lesson))
            }
        }
        findViewById<TextView>(R.id.train_time).run {
            typeface = TextUtils.getFontFaceImpact()
            text = StringUtils.getTrainDuration(StringUtils.timeStr2Long(planModel.planTrainDuration).toInt())
        }
        findViewById<TextView>(R.id.train_calorie).run {
            typeface = TextUtils.getFontFaceImpact()
            text = planModel.planKaluri.replace(context.resources.getString(R.string.common_004),"")
        }
        val indicatorLayout = findViewById<LinearLayout>(R.id.indicator_layout)
        indicatorLayout.run {
            // With 3 posters this adds 3 pages and 3 dots of 4 dp each: dot 0 is white with no
            // left margin, and dots 1 and 2 are translucent with a 10 dp gap before them.
            for((i, posterModel) in dataList.withIndex()){
                imageViewList.add(
                        ImageView(context).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            // Each image is cropped from the top to the screen's width and real
                            // height, with plan_default used as the placeholder.
                            GlideUtils.loadImgByCrop(posterModel.currentImageUrl, R.mipmap.plan_default, BaseApplication.screenWidth,BaseApplication.screenRealHeight, GlideCropTransform.CropType.TOP, this)
                        }
                )
                this.addView(
                        RView(imageViewList[i].context).apply {
                            helper.let {
                                it.setCornerRadius(CompDeviceInfoUtils.convertOfDip(context, 1f))
                                it.setBackgroundColorNormal(ContextCompat.getColor(context, if(i == 0) R.color.white else R.color.color_33ffffff))
                            }
                            layoutParams = LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(context, 4f), CompDeviceInfoUtils.convertOfDip(context, 4f)).apply {
                                leftMargin = if(i == 0) 0 else CompDeviceInfoUtils.convertOfDip(context, 10f)
                            }
                        }
                )
            }
        }
        val adapter = CustomViewPagerAdapter(imageViewList)
        findViewById<ViewPager>(R.id.poster_viewPager).run {
            this.adapter = adapter
            // The listener only handles later page changes, so the initial selection is recorded
            // separately once setData finishes.
            this.addOnPageChangeListener(object :ViewPager.SimpleOnPageChangeListener(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the selected poster in step with the visible page.
                    sharePosterModel = dataList[position]
                    this@run.context.run {
                        val childCount = indicatorLayout.childCount
                        if (childCount > 0){
                            // Every dot is repainted, so only the dot at the selected position
                            // ends up white.
                            for(index in 0 until childCount){
                                (indicatorLayout.getChildAt(index) as RView).helper.setBackgroundColorNormal(ContextCompat.getColor(this,
                                        if(position == index) R.color.white else R.color.color_33ffffff))
                            }
                        }
                    }
                }

            })
        }
        // Records the first poster as the initial selection, which requires dataList to hold at
        // least one element or get(0) throws.
        sharePosterModel = dataList[0]
    }
}
