/*
 * Ranking page that requests the course ranking list through PresenterImpl, shows it in a
 * pull-to-refresh RecyclerView of CourseRankingAdapter rows, and opens a plan's detail screen on
 * tap. initPageData must run before any load, because it inflates the layout that holds
 * swipe_target, swipeToLoadLayout and loader_icon, which the other methods use. The first request
 * is made only while no adapter exists, a pull always requests again, and each success builds a
 * fresh adapter. Success and failure both stop the loader and the refresh indicator.
 */
package com.lorvelix.fit.fitmoudle8.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvelix.fit.common.model.request.RequestModel
import com.lorvelix.fit.common.utils.ToastUtils
import com.lorvelix.fit.fitmoudle.AnimationUtil
import com.lorvelix.fit.fitmoudle.BaseNavView
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener
import com.lorvelix.fit.fitmoudle8.R
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity
import com.lorvelix.fit.fitmoudle8.adapter.CourseRankingAdapter
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl
import com.lorvelix.fit.fitmoudle8.reformer.CourseRankingReformer
import com.lorvelix.fit.supportlib.http.cache.FitCacheStoreUtils
import kotlinx.android.synthetic.main.course_ranking_list_item.view.*

class AllRankingView(context: Context): BaseNavView(context),OnRefreshListener {
    private var adapter:CourseRankingAdapter? = null

    fun initPageData(){
        addView(LayoutInflater.from(context).inflate(R.layout.course_ranking_list_item,null))

        swipe_target.layoutManager = LinearLayoutManager(context)

        swipeToLoadLayout.setOnRefreshListener(this@AllRankingView)
    }

    override fun showSkeletonView() {
        super.showSkeletonView()
        // Once an adapter exists, no loading animation is shown, so only the first load displays
        // it.
        if(null == adapter){
            AnimationUtil.showLoadingUI(loader_icon)
        }
    }

    override fun <T> getDataSuccess(reformer: T) {
        super.getDataSuccess(reformer)
        if(reformer is CourseRankingReformer){
            adapter = CourseRankingAdapter(context,reformer.courseList,R.layout.course_ranking_list_item_child)
            swipe_target.adapter = adapter

            // position indexes reformer.courseList, the same list the adapter was built from, so
            // the tapped row's own planId is sent.
            adapter?.setOnItemClickListener { _, _, position ->
                val intent = Intent(context, Find04GenTrainInfoActivity::class.java)
                intent.putExtra("single.type","0")
                intent.putExtra("plan.id",reformer.courseList[position].planId)
                context.startActivity(intent)
                AnimationUtil.pageJumpAnim(context as Activity, 0)
            }

            AnimationUtil.closeInitLoadingUI(loader_icon)
            if (swipeToLoadLayout.isRefreshing) {
                swipeToLoadLayout.isRefreshing = false
            }
        }
    }

    override fun <T> getDataFail(errMsg: T) {
        super.getDataFail(errMsg)
        (context as Activity?)?.runOnUiThread {
            ToastUtils.makeToast(context, "$errMsg")
            AnimationUtil.closeInitLoadingUI(loader_icon)
            if (swipeToLoadLayout.isRefreshing) {
                swipeToLoadLayout.isRefreshing = false
            }
        }
    }

    fun onLoadData(){
        // After a successful load the adapter is set, so selecting the tab again sends no new
        // request. Only onRefresh forces a reload.
        if(null == adapter){
            val requestModel = RequestModel()
            requestModel.dataType = "1"
            PresenterImpl(this@AllRankingView).courseRankingList(context, requestModel)
        }
    }

    override fun onRefresh() {
        // 下拉刷新时先让排行接口缓存失效，再重新请求
        FitCacheStoreUtils.setApiCacheInvalid("/SFitWeb/sfit/courseRankingList")
        val requestModel = RequestModel()
        requestModel.dataType = "1"
        PresenterImpl(this@AllRankingView).courseRankingList(context, requestModel)
    }
}
