/*
 * Shows one coach's profile page. It reads the coach id from the launching intent, asks
 * CustomPresenterImpl for the details, and fills the page when the result reaches getDataSuccess.
 * The fetched CoachInfoModel is kept in coachInfoModel, so the scroll listener set up in
 * initLayout can put the coach's name into the title bar once the page moves. setCoachInfo builds
 * the label chips, credential rows, teaching scope grid and comment section. loopFillUserComment
 * renders either the first three comments or all of them. The loading animation opens in
 * showSkeletonView and closes on either success or failure, and both back paths play the closing
 * transition.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.lorvelix.fit.common.model.CoachInfoModel
import com.lorvelix.fit.common.model.CoachItemModel
import com.lorvelix.fit.common.model.request.RequestModel
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils
import com.lorvelix.fit.common.utils.GlideUtils
import com.lorvelix.fit.common.utils.ToastUtils
import com.lorvelix.fit.common.utils.superView.RImageView
import com.lorvelix.fit.common.utils.superView.RTextView
import com.lorvelix.fit.fitmoudle.AnimationUtil
import com.lorvelix.fit.fitmoudle.BaseActivity
import com.lorvelix.fit.fitmoudle7.R
import com.lorvelix.fit.fitmoudle7.customize.adapter.TeachingScopeAdapter
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.GetCoachInfoReformer
import com.lorvelix.fit.fitmoudle.widget.CustomScrollView
import com.lorvelix.fit.fitmoudle7.customize.widget.LabelFlowView
import com.lorvelix.fit.fitmoudle7.customize.widget.NoScrollGridView

class CoachDetailsActivity:BaseActivity() {
    companion object {
        /**
         * Intent extra key for the coach id; initLayout reads the same string as a literal, so the
         * two must change together.
         */
        const val STR_JUMP_COACH_ID: String = "str.jump.coach.id"
    }

    /**
     * Null until getDataSuccess stores the fetched coach; until then the scroll listener writes a
     * null name into the title.
     */
    var coachInfoModel: CoachInfoModel? = null

    override fun initLayout(bundle: Bundle?) {
        setContentView(R.layout.coach_detail_layout)
        applyImmersive(true,findViewById<FrameLayout>(R.id.coach_title_layout))
        // Title bar switches to a solid style and fades in as the content scrolls
        findViewById<CustomScrollView>(R.id.coach_scrollView).setScrollViewListener { _, _, scrollY, _, _ ->
            if (scrollY > 0) {
                // The title's tag is the style flag: null means the transparent style and
                // "special" means the solid white style. The restyling below therefore runs once
                // when scrolling leaves the top, not on every scroll event.
                if (findViewById<FrameLayout>(R.id.coach_title_layout).tag == null) {
                    findViewById<FrameLayout>(R.id.coach_title_layout).tag = "special"
                    findViewById<FrameLayout>(R.id.coach_title_layout).setBackgroundResource(R.color.white)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // From Lollipop on, a 3 dp elevation shadow separates the title from the
                        // content and the split line stays hidden; older versions show the split
                        // line instead.
                        findViewById<FrameLayout>(R.id.coach_title_layout).elevation = CompDeviceInfoUtils.convertOfDip(this@CoachDetailsActivity, 3.0f).toFloat()
                        findViewById<View>(R.id.coach_title_split_line).visibility = View.GONE
                    } else {
                        findViewById<View>(R.id.coach_title_split_line).visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.coach_title_back).setImageResource(R.mipmap.comm_btn_back_b)
                    applyImmersive(true, null)
                }
                findViewById<TextView>(R.id.coach_title_name).text = coachInfoModel?.name
                // Fades the title in over the first 150 of scrollY: scrollY 75 gives alpha 0.5,
                // and 150 or more is clamped to fully opaque.
                val titleAlpha = scrollY / 150.0f
                if (titleAlpha >= 1.0f) {
                    findViewById<FrameLayout>(R.id.coach_title_layout).alpha = 1.0f
                } else {
                    findViewById<FrameLayout>(R.id.coach_title_layout).alpha = titleAlpha
                }
            } else if (findViewById<FrameLayout>(R.id.coach_title_layout).tag != null) {
                // Back at the top, the transparent style returns and the tag is cleared so the
                // next scroll restyles again. Alpha is reset to 1 because the faded value from the
                // last scroll would otherwise remain.
                findViewById<FrameLayout>(R.id.coach_title_layout).tag = null
                findViewById<FrameLayout>(R.id.coach_title_layout).setBackgroundResource(0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    findViewById<FrameLayout>(R.id.coach_title_layout).elevation = 0.0f
                    findViewById<View>(R.id.coach_title_split_line).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.coach_title_split_line).visibility = View.GONE
                }
                findViewById<TextView>(R.id.coach_title_name).text = ""
                findViewById<ImageView>(R.id.coach_title_back).setImageResource(R.mipmap.comm_btn_back_w)
                applyImmersive(false, null)
                findViewById<FrameLayout>(R.id.coach_title_layout).alpha = 1.0f
            }
        }

        val request: RequestModel = RequestModel()
        // A missing extra leaves coachId null, and the request is still sent.
        request.coachId = intent.getStringExtra("str.jump.coach.id")
        CustomPresenterImpl(this@CoachDetailsActivity).getCoachDetail(request, this@CoachDetailsActivity)
    }

    override fun fitOnClick(v: View?) {
        super.fitOnClick(v)
        if (v?.id == R.id.coach_title_back) {
            finish()
            // Uses closing transition value 1, the same as onKeyDown and the list screen's close.
            AnimationUtil.pageJumpAnim(this@CoachDetailsActivity, 1)
        }
    }

    override fun <T : Any?> getDataSuccess(obj: T) {
        super.getDataSuccess(obj)
        if (obj is GetCoachInfoReformer) {
            // Stored before rendering so the title name is ready as soon as the user scrolls;
            // results of any other type are ignored here.
            coachInfoModel = obj.coachEntity
            AnimationUtil.closeInitLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
            setCoachInfo(obj.coachEntity)
        }
    }

    override fun showSkeletonView() {
        super.showSkeletonView()
        // Starts the loader animation that getDataSuccess or getDataFail later closes.
        AnimationUtil.showLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
    }

    private fun setCoachInfo(coachEntity: CoachInfoModel) {
        GlideUtils.loadImgByDefault(coachEntity.bgImg, R.mipmap.img_default,findViewById<ImageView>(R.id.coach_bg_img))
        GlideUtils.loadImgByDefault(coachEntity.img, R.mipmap.avatar_default,findViewById<RImageView>(R.id.coach_icon))
        findViewById<TextView>(R.id.coach_name).text = coachEntity.name
        findViewById<RTextView>(R.id.profile_text).text = coachEntity.profile
        // Each comma-separated label becomes one chip, so "Yoga,Boxing" gives two chips. An empty
        // label string still yields one empty chip, and chips are added after whatever the flow
        // view already holds.
        val labels = coachEntity.label.split(",")
        for (label in labels) {
            val textView = RTextView(this)
            textView.setTextSize(13f)
            textView.text = label
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_6a3c12))
            textView.helper.cornerRadius = CompDeviceInfoUtils.convertOfDip(this, 3.0f)
            textView.helper.backgroundColorNormal = ContextCompat.getColor(this, R.color.color_33dbb76a)
            val verticalPadding = CompDeviceInfoUtils.convertOfDip(this, 4.0f)
            val horizontalPadding = CompDeviceInfoUtils.convertOfDip(this, 10.0f)
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // The right and bottom margins space the chips inside the flow view.
            val marginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            marginLayoutParams.rightMargin = CompDeviceInfoUtils.convertOfDip(this, 10.0f)
            marginLayoutParams.bottomMargin = CompDeviceInfoUtils.convertOfDip(this, 10.0f)
            findViewById<LabelFlowView>(R.id.label_flow_view).addView(textView, marginLayoutParams)
        }
        coachEntity.credentialslist.forEachIndexed { index,name ->
            val view = LayoutInflater.from(this).inflate(R.layout.credentials_item,null)
            view.findViewById<TextView>(R.id.credentials_text).text = name
            // The spacer appears only on rows after the first, so gaps fall between rows and not
            // above the list.
            view.findViewById<View>(R.id.item_space_view).visibility = if(index != 0){View.VISIBLE}else{View.GONE}
            findViewById<LinearLayout>(R.id.credentials_linear).addView(view)
        }
        findViewById<NoScrollGridView>(R.id.grid_view).adapter = TeachingScopeAdapter(this,coachEntity.teachingScopeList)
        // With no comments the whole section is hidden. Otherwise the title shows the total count,
        // even when only three comments are listed.
        if(null == coachEntity.commentList || coachEntity.commentList.isEmpty()){
            findViewById<LinearLayout>(R.id.comment_base_layout).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.comment_base_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.comment_title).text = String.format(getString(R.string.fit_002_006),coachEntity.commentList.size)
            // The look more button appears only past three comments. Clicking it hides the button
            // and refills the list with every comment.
            val isMoreFlg: Boolean = null != coachEntity.commentList && coachEntity.commentList.size > 3
            findViewById<RTextView>(R.id.look_more_btn).visibility = if(isMoreFlg){View.VISIBLE}else{View.GONE}
            if(isMoreFlg){
                findViewById<RTextView>(R.id.look_more_btn).setOnClickListener {
                    findViewById<RTextView>(R.id.look_more_btn).visibility = View.GONE
                    loopFillUserComment(coachEntity.commentList,true)
                }
            }
            loopFillUserComment(coachEntity.commentList,false)
        }

        // 100 ms after the content is added, the scroll view jumps back to the top so the page
        // opens at its header.
        Handler().postDelayed({
            findViewById<CustomScrollView>(R.id.coach_scrollView).scrollTo(0,0)
        },100)
    }

    private fun loopFillUserComment(commentList: ArrayList<CoachItemModel>, isFillAllFlg: Boolean) {
        // Clearing first means that refilling with all comments replaces the three shown rather
        // than appending after them.
        findViewById<LinearLayout>(R.id.comment_linear).removeAllViews()
        commentList.forEachIndexed { index,model ->
            // Only the first three comments unless all are requested
            if(index >= 3 && !isFillAllFlg) return@forEachIndexed
            val view = LayoutInflater.from(this).inflate(R.layout.user_comment_item,null)
            view.findViewById<TextView>(R.id.name).text = model.name
            // Stars fill up to the level: praiseLevel "3" shows start01 to start03 and hides
            // start04 and start05, and any value other than "1" to "5" shows no stars.
            view.findViewById<ImageView>(R.id.start01).visibility =
                    if("1" == model.praiseLevel || "2" == model.praiseLevel || "3" == model.praiseLevel || "4" == model.praiseLevel || "5" == model.praiseLevel){View.VISIBLE}
                    else{View.GONE}
            view.findViewById<ImageView>(R.id.start02).visibility =
                    if("2" == model.praiseLevel || "3" == model.praiseLevel || "4" == model.praiseLevel || "5" == model.praiseLevel){View.VISIBLE}
                    else{View.GONE}
            view.findViewById<ImageView>(R.id.start03).visibility =
                    if("3" == model.praiseLevel || "4" == model.praiseLevel || "5" == model.praiseLevel){View.VISIBLE}
                    else{View.GONE}
            view.findViewById<ImageView>(R.id.start04).visibility =
                    if("4" == model.praiseLevel || "5" == model.praiseLevel){View.VISIBLE}
                    else{View.GONE}
            view.findViewById<ImageView>(R.id.start05).visibility =
                    if("5" == model.praiseLevel){View.VISIBLE}
                    else{View.GONE}
            // Same spacer rule as the credentials: hidden only on the first comment.
            view.findViewById<View>(R.id.item_space).visibility = if(index != 0){View.VISIBLE}else{View.GONE}
            view.findViewById<TextView>(R.id.comment_text).text = model.content
            findViewById<LinearLayout>(R.id.comment_linear).addView(view)
        }
    }

    override fun <T : Any?> getDataFail(obj: T) {
        super.getDataFail(obj)
        // The toast shows the failure object's toString; the loader is closed just as on success.
        runOnUiThread { ToastUtils.makeToast(this@CoachDetailsActivity, obj.toString())}
        AnimationUtil.closeInitLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The page finishes with the closing animation, and the default handling still runs
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            AnimationUtil.pageJumpAnim(this@CoachDetailsActivity, 1)
        }
        return super.onKeyDown(keyCode, event)
    }
}
