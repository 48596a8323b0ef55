/*
 * Lists coaches in a RecyclerView. initLayout sets up the toolbar and asks CustomPresenterImpl for
 * the list, and getDataSuccess fills it. The adapter field doubles as a first-load marker: while
 * it is null, the loading animation is shown, and the first result creates the adapter with a
 * footer and click handling. Later results only replace its data. Tapping a coach opens
 * CoachDetailsActivity with that coach's id.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils
import com.lorvelix.fit.common.utils.ToastUtils
import com.lorvelix.fit.fitmoudle.AnimationUtil
import com.lorvelix.fit.fitmoudle.BaseActivity
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar
import com.lorvelix.fit.fitmoudle7.R
import com.lorvelix.fit.fitmoudle7.customize.adapter.CoachListAdapter
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.GetCoachInfoReformer

class CoachListActivity: BaseActivity(){

    /**
     * Null until the first non-empty result arrives.
     */
    var adapter: CoachListAdapter? = null

    override fun initLayout(bundle: Bundle?) {
        setContentView(R.layout.coach_list)
        val toolbar = findViewById<CustomToolBar>(R.id.toolbar)
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b)
        toolbar.setTitle(R.string.fit_002_003)
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.color_1d2023))
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.white))
        setSupportActionBar(toolbar)
        applyImmersive(true, toolbar)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this@CoachListActivity)
        CustomPresenterImpl(this@CoachListActivity).getCoachList(this@CoachListActivity)
    }

    override fun showSkeletonView() {
        super.showSkeletonView()
        // Posted to run later on the handler's looper. It shows the loader only while no list has
        // been built, so a reload over an existing list shows no overlay.
        Handler().post {
            if(null == adapter){
                AnimationUtil.showLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
            }
        }
    }

    override fun <T : Any?> getDataSuccess(obj: T) {
        super.getDataSuccess(obj)
        if(null != obj && obj is GetCoachInfoReformer){
            if(null == obj.coachList || obj.coachList.isEmpty()){
                // A null or empty list only hides the RecyclerView; any existing adapter and its
                // data are left unchanged.
                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            }else{
                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                if(null == adapter){
                    adapter = CoachListAdapter(this@CoachListActivity,obj.coachList,R.layout.coach_item_layout)
                    adapter?.addFooterView(getFooterView())
                    findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                    if(null != adapter) adapter?.setOnItemClickListener { _, _, position ->
                        val intent = Intent(this@CoachListActivity, CoachDetailsActivity::class.java)
                        // Passes the coach id under STR_JUMP_COACH_ID, the key the detail page
                        // reads, then plays opening transition value 0.
                        intent.putExtra(CoachDetailsActivity.STR_JUMP_COACH_ID,obj.coachList[position].coachId)
                        startActivity(intent)
                        AnimationUtil.pageJumpAnim(this@CoachListActivity, 0)
                    }
                }else{
                    adapter?.replaceAll(obj.coachList)
                }
            }
            // Closes the loader for any coach result, whether or not the list was empty.
            AnimationUtil.closeInitLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
        }
    }

    override fun <T : Any?> getDataFail(obj: T) {
        super.getDataFail(obj)
        runOnUiThread { ToastUtils.makeToast(this@CoachListActivity, obj.toString())}
        AnimationUtil.closeInitLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
    }

    /**
     * The footer is a centered note below the list, 25 dp above and 33.5 dp below.
     */
    private fun getFooterView(): View = FrameLayout(this).also { frameLayout ->
        frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        val textView = TextView(this)
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_9a9b9c))
        textView.setTextSize(13f)
        textView.text = getString(R.string.fit_002_023)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = CompDeviceInfoUtils.convertOfDip(this, 25.0f)
        layoutParams.bottomMargin = CompDeviceInfoUtils.convertOfDip(this, 33.5f)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        frameLayout.addView(textView, layoutParams)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's navigation icon, since the toolbar was installed as
        // the support action bar.
        if (android.R.id.home == item.itemId) {
            finish()
            AnimationUtil.pageJumpAnim(this@CoachListActivity, 1)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Finishes with the closing transition, then still passes the key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            AnimationUtil.pageJumpAnim(this@CoachListActivity, 1)
        }
        return super.onKeyDown(keyCode, event)
    }
}
