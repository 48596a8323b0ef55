/*
 * Shows a share screen for one training plan with two faces, a poster and a training record, and
 * flips between them with an animation. initLayout picks the layout from the page-from extra,
 * fills both views from the passed PlanModel and any cached poster list, wires every button
 * through FitAction into fitOnClick, then requests poster materials. getDataSuccess fills the
 * poster view only when that cache was empty. The tag on changeBtn is the shared state: "poster"
 * or "data" decides which face flips out, which icon shows and which payload doShare sends to
 * ShareManager.
 */
package com.lorvelix.fit.fitmoudle.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.lorvelix.fit.common.model.PlanModel
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils
import com.lorvelix.fit.common.utils.SharePreferenceUtils
import com.lorvelix.fit.fitmoudle.AnimationUtil
import com.lorvelix.fit.fitmoudle.BaseActivity
import com.lorvelix.fit.fitmoudle.ViewFlipAnimation
import com.lorvelix.fit.common.utils.StringUtils
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager
import com.lorvelix.fit.fitmoudle.dialogmanager.ExistCauseUtils
import com.lorvelix.fit.fitmoudle.network.model.SharePosterModel
import com.lorvelix.fit.fitmoudle.network.presenter.PresenterImpl
import com.lorvelix.fit.fitmoudle.network.reformer.GetPlanPosterReformer
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel
import com.lorvelix.fit.fitmoudle.widget.ShareDataView
import com.lorvelix.fit.fitmoudle.widget.SharePosterView
import com.lorvelix.fit.middlelib.statistics.FitAction
import com.lorvelix.fit.uicommon.R

class SharePosterActivity() : BaseActivity() {

    /**
     * Its tag is "poster" or "data" and is read by both the flip and the share code, so it must be
     * swapped only after a flip finishes.
     */
    lateinit var changeBtn: ImageView// 页面切换按钮
    private lateinit var posterView: SharePosterView// 海报页面
    private lateinit var dataView: ShareDataView// 数据页面
    lateinit var planModel: PlanModel// 计划模型
    /**
     * Loaded from preferences in initLayout; when empty, the poster view waits for the network
     * result in getDataSuccess.
     */
    lateinit var dataList: ArrayList<SharePosterModel>// 海报数据列表

    companion object {
        // The value "0" selects the poster layout with the poster in front; any other value, null
        // included, selects the record layout with the record in front.
        const val PAGE_FROM: String = "page.from"
        const val DATA_MODEL: String = "data.model"
    }

    override fun initLayout(savedInstanceState: Bundle?) {
        val pageFrom = intent.getStringExtra(PAGE_FROM)

        // For example, "0" gives poster_layout and tag "poster", while null or "1" gives
        // poster_layout02 and tag "data".
        setContentView(if ("0" == pageFrom) R.layout.poster_layout else R.layout.poster_layout02)
        adaptiveStatusBar02(findViewById(R.id.title_layout), CompDeviceInfoUtils.convertOfDip(this, 52f))
        posterView = findViewById<SharePosterView>(R.id.poster_view)
        dataView = findViewById<ShareDataView>(R.id.data_view)

        // The unchecked cast throws if the extra is absent or of another type.
        planModel = intent.getSerializableExtra(DATA_MODEL) as PlanModel
        this.dataList = SharePreferenceUtils.getSharePoster()

        // 海报页面先投入数据
        if(dataList.size > 0){
            posterView.setData(planModel, dataList)
        }
        dataView.setData(planModel)

        findViewById<ImageView>(R.id.btn_close).setOnClickListener(FitAction(this))
        findViewById<ImageView>(R.id.btn_share_wechatmoments).setOnClickListener(FitAction(this))
        findViewById<ImageView>(R.id.btn_share_wechat).setOnClickListener(FitAction(this))
        findViewById<ImageView>(R.id.btn_share_sina).setOnClickListener(FitAction(this))
        findViewById<ImageView>(R.id.btn_share_qq).setOnClickListener(FitAction(this))

        changeBtn = findViewById<ImageView>(R.id.bnt_change)
        changeBtn.setOnClickListener(FitAction(this))
        changeBtn.tag = if ("0" == pageFrom) "poster" else "data"
        changeBtn.setImageResource(if ("poster" == changeBtn.tag) R.mipmap.course_btn_poster else R.mipmap.course_btn_record)

        // The request is sent even when cached posters exist; getDataSuccess then ignores its
        // result.
        PresenterImpl(this).getPlanPoster(this, true)
    }

    override fun fitOnClick(v: View?) {
        super.fitOnClick(v)
        when (v?.id) {
            R.id.btn_close -> {
                finish()
                AnimationUtil.pagePopAnim(this, 1)
            }
            R.id.bnt_change -> {
                changeBtn.isEnabled = false// 异化防止快速双击
                // When the tag is "poster", the poster view flips out and the data view flips in.
                // The callback swaps the tag, icon and visibility, so the next tap flips back.
                val frontView = if ("poster" == changeBtn.tag) posterView else dataView
                val backView = if ("poster" == changeBtn.tag) dataView else posterView
                val viewFlipAnimation = ViewFlipAnimation(this, frontView, backView) {
                    changeBtn.isEnabled = true// 异化正常
                    changeBtn.tag = if ("poster" == changeBtn.tag) "data" else "poster"
                    changeBtn.setImageResource(if ("poster" == changeBtn.tag) R.mipmap.course_btn_poster else R.mipmap.course_btn_record)
                    backView.visibility = View.VISIBLE
                    frontView.visibility = View.INVISIBLE
                }
                viewFlipAnimation.flipAnimationStart()
            }
            // Each share button passes its own channel code (1, 0, 2 or 3) unchanged to
            // ShareManager.
            R.id.btn_share_wechatmoments -> toShare(1)
            R.id.btn_share_wechat -> toShare(0)
            R.id.btn_share_sina -> toShare(2)
            R.id.btn_share_qq -> toShare(3)
        }
    }

    private fun toShare(shareTo: Int) {
        // Without the permission, the dialog's callback runs doShare. Either way, doShare asks
        // again through applyPermission and builds a payload only if that reports agreement.
        if (packageManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName) != PackageManager.PERMISSION_GRANTED) {
            ExistCauseUtils().showStoragePermissionDialog(this){
                doShare(shareTo)
            }
        } else {
            doShare(shareTo)
        }
    }

    private fun doShare(shareTo: Int) {
        CompDeviceInfoUtils.applyPermission({ agree ->
            if (agree) {
                val shareManager = ShareManager(this, DialogManager())
                val shareModel = UseShareModel()
                // The tag is read when permission returns, so the share matches the face shown at
                // that moment.
                if("poster" == changeBtn.tag){
                    // 分享海报
                    shareModel.planTrainDuration = StringUtils.getTrainDuration(StringUtils.timeStr2Long(planModel.planTrainDuration).toInt())// 时长
                    shareModel.planKaluri = planModel.planKaluri.replace(resources.getString(R.string.common_004), "")// 消耗
                    shareModel.planName = planModel.planName// 计划名称
                    shareModel.energyFlag = planModel.energyFlag
                    shareModel.campFlag = planModel.campFlag

                    // 分享海报选中id
                    shareModel.materialId = posterView.sharePosterModel.materialId

                    // 分享当前海报的图片链接
                    shareModel.playbillUrl = posterView.sharePosterModel.currentImageUrl

                    // The poster payload is sent with type 21, and the record payload below with
                    // type 11.
                    shareManager.shareFitData(shareModel, 21, shareTo)
                }else {
                    // 分享记录
                    shareModel.planTrainDuration = StringUtils.getTrainDuration(StringUtils.timeStr2Long(planModel.planTrainDuration).toInt())// 时长
                    shareModel.planKaluri = planModel.planKaluri.replace(resources.getString(R.string.common_004), "")// 消耗
                    shareModel.headUrl = planModel.planImageURL// 计划头图Url
                    shareModel.planName = planModel.planName// 计划名称
                    // Two resource strings are stripped from finishSection, and the rest is
                    // inserted into the model10_050 format.
                    shareModel.finishCount = UseStringUtils.getStr(this, R.string.model10_050,
                            planModel.finishSection.replace(getString(R.string.model10_102), "").replace(getString(R.string.common_163), ""))// 完成节数
                    shareModel.finishTime = planModel.planTitleDate// 完成时间
                    shareModel.stageArray = planModel.stageArray
                    shareModel.olapInfo = planModel.olapInfo
                    shareModel.energyFlag = planModel.energyFlag
                    shareModel.campFlag = planModel.campFlag

                    shareManager.shareFitData(shareModel, 11, shareTo)
                }
            }
        },this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun <T> getDataSuccess(reformer: T) {
        super.getDataSuccess(reformer)
        if(0 == dataList.size){
            // The cast assumes the only request issued here is getPlanPoster.
            val getPlanPosterReformer = reformer as GetPlanPosterReformer
            posterView.setData(planModel, getPlanPosterReformer.lstMaterial)
        }
    }

    override fun <T> getDataFail(errMsg: T) {
        // Nothing beyond the base handling; the poster view stays empty when there is no cache and
        // the request fails.
        super.getDataFail(errMsg)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the screen with the same pop animation as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            AnimationUtil.pagePopAnim(this, 1)
        }
        // False is returned for every key, back included.
        return false
    }

}
