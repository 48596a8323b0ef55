/*
 * Shows a ranking list of courses inside a navigation page and opens a course's training details
 * when a row is tapped. initPageData must run first, because every other method looks up views in
 * the layout it inflates. onLoadData asks PresenterImpl for the list, and the presenter answers
 * through getDataSuccess or getDataFail. Pull-to-refresh goes through onRefresh. The nullable
 * adapter is the shared state: it marks whether any data has arrived yet.
 */
package com.lorvelix.fit.fitmoudle8.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.lorvelix.fit.common.model.request.RequestModel
import com.lorvelix.fit.common.utils.ToastUtils
import com.lorvelix.fit.fitmoudle.AnimationUtil
import com.lorvelix.fit.fitmoudle.BaseNavView
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout
import com.lorvelix.fit.fitmoudle8.R
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity
import com.lorvelix.fit.fitmoudle8.adapter.CourseRankingAdapter
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl
import com.lorvelix.fit.fitmoudle8.reformer.CourseRankingReformer
import com.lorvelix.fit.supportlib.http.cache.FitCacheStoreUtils

/**
 * <pre>
 * desc   : 月排行榜课程
</pre> *
 */
class MonthlyRankingView : BaseNavView, OnRefreshListener {

    /**
     * Stays null until the first successful load; while it is null, onLoadData sends a request and
     * showSkeletonView plays the loader.
     */
    private var adapter: CourseRankingAdapter? = null

    constructor(context: Context) : super(context)

    fun initPageData() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.course_ranking_list_item, null))
        findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(getContext())
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this)
    }

    override fun showSkeletonView() {
        super.showSkeletonView()
        // only show the loading animation before the first data arrives
        if (adapter == null) {
            AnimationUtil.showLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
        }
    }

    /**
     * Every successful load builds a new adapter and replaces the old one; any reformer type other
     * than CourseRankingReformer only reaches super.
     */
    override fun <T> getDataSuccess(reformer: T) {
        super.getDataSuccess(reformer)
        if (reformer is CourseRankingReformer){
            adapter = CourseRankingAdapter(getContext(), reformer.courseList, R.layout.course_ranking_list_item_child)
            findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
            // For example, tapping row 2 opens Find04GenTrainInfoActivity with the planId of
            // courseList[2] and single.type "0".
            adapter!!.setOnItemClickListener { _, _, index ->
                val intent = Intent(getContext(), Find04GenTrainInfoActivity::class.java)
                intent.putExtra("single.type","0")
                intent.putExtra("plan.id",reformer.courseList[index].planId)
                getContext().startActivity(intent)
                AnimationUtil.pageJumpAnim(getContext() as Activity, 0)
            }
            AnimationUtil.closeInitLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
            // Stops the pull-to-refresh spinner only when a refresh is running, so an initial load
            // leaves the layout unchanged.
            if (findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isRefreshing) findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isRefreshing = false
        }
    }

    override fun <T> getDataFail(errMsg: T) {
        super.getDataFail(errMsg)
        (getContext() as Activity?)?.runOnUiThread {
            ToastUtils.makeToast(getContext(), errMsg.toString())
            AnimationUtil.closeInitLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
            if (findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isRefreshing) findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isRefreshing = false
        }
    }

    /**
     * Only the first call, made while the adapter is null, sends a request; later calls do
     * nothing, so reloading goes through onRefresh.
     */
    fun onLoadData(){
        if (adapter == null){
            val requestModule = RequestModel()
            requestModule.dataType = "0"
            PresenterImpl(this).courseRankingList(getContext(), requestModule)
        }
    }

    override fun onRefresh(){
        // Marks the cached response for this endpoint invalid before requesting again, a step
        // onLoadData does not take.
        FitCacheStoreUtils.setApiCacheInvalid("/SFitWeb/sfit/courseRankingList")
        val requestModule = RequestModel()
        requestModule.dataType = "0"
        PresenterImpl(this).courseRankingList(getContext(), requestModule)
    }
}
