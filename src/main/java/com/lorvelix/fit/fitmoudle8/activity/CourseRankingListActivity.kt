/*
 * Hosts MonthlyRankingView and AllRankingView as two ViewPager pages, below a styled toolbar and a
 * tab strip. initLayout builds both views and gives them their layouts, but asks only the first
 * page for data; every later onLoadData call comes from selecting a page, delayed by 100 ms. The
 * activity is subscribed to the default EventBus from creation to destruction and closes itself
 * when a video finish event arrives. The toolbar home button and the hardware back key both finish
 * the page with the same exit animation.
 */
package com.lorvelix.fit.fitmoudle8.activity

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lorvelix.fit.fitmoudle.AnimationUtil
import com.lorvelix.fit.fitmoudle.BaseActivity
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter
import com.lorvelix.fit.fitmoudle8.R
import com.lorvelix.fit.fitmoudle8.widget.AllRankingView
import com.lorvelix.fit.fitmoudle8.widget.MonthlyRankingView
import kotlinx.android.synthetic.main.course_ranking_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CourseRankingListActivity: BaseActivity() {

    private var monthlyRankingView: MonthlyRankingView? = null
    private var allRankingView: AllRankingView? = null

    override fun initLayout(savedInstanceState: Bundle?) {
        setContentView(R.layout.course_ranking_list)
        // Registration here and unregistration in onDestroy keep the subscription tied to the
        // activity's lifetime.
        EventBus.getDefault().register(this@CourseRankingListActivity)
        toolbar.title =getString(R.string.fit_002_020)
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b)
        toolbar.setToolbarBg(R.color.white)
        toolbar.setToolbarTitleColor(com.lorvelix.fit.fitmoudle.R.color.color_1d2023)
        setSupportActionBar(toolbar)
        applyImmersive(true,toolbar)

        monthlyRankingView = MonthlyRankingView(this@CourseRankingListActivity)
        monthlyRankingView!!.initPageData()
        allRankingView = AllRankingView(this@CourseRankingListActivity)
        allRankingView!!.initPageData()

        // The order of this list fixes the page indexes: 0 is the monthly view and 1 the all view.
        // tabTitleArray and onPageSelected both depend on that order.
        val viewList = ArrayList<View>()
        viewList.add(monthlyRankingView!!)
        viewList.add(allRankingView!!)
        view_pager.adapter = CustomViewPagerAdapter(viewList)
        view_pager.addOnPageChangeListener(ViewChangeListener())

        val tabTitleArray = arrayOf(getString(R.string.fit_002_021), getString(R.string.fit_002_022))
        custom_tab_layout.setViewPager(view_pager, tabTitleArray)

        // ViewPager does not call onPageSelected for its initial page, so the first page's data
        // must be requested here.
        monthlyRankingView?.onLoadData()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            AnimationUtil.pageJumpAnim(this, 1)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK
            finish()
            AnimationUtil.pageJumpAnim(this, 1)
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEventMainThread(event: String) {
        when (event) {
            "Video01Activity.videoPlayFinish" -> { finish() }
        }
    }

    private inner class ViewChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    Handler().postDelayed({ monthlyRankingView?.onLoadData() }, 100)
                }
                1 -> {
                    Handler().postDelayed({ allRankingView?.onLoadData() }, 100)
                }
                else -> { }
            }
        }
    }
}
