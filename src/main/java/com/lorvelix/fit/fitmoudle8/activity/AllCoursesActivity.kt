/*
 * Shows a course library list with a header filter bar and a slide-in popup of extra filters, and
 * reloads the list whenever the selection changes. The first request is sent with flg "0" and
 * builds the adapter, header and popup; later requests use flg "1" and send the selected filters
 * as JSON. Three lists hold the selection: header choices, confirmed popup choices, and a working
 * copy edited while the popup is open. Header and popup callbacks edit these lists and call
 * onFilterRequestService, and results come back through getDataSuccess or getDataFail. EventBus
 * registration in initLayout is undone in onDestroy; the subscribers refresh one course's state or
 * close the screen.
 */
package com.lorvelix.fit.fitmoudle8.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvelix.fit.common.constant.EnumConstant
import com.lorvelix.fit.common.event.Find27ItemChangeEvent
import com.lorvelix.fit.common.model.request.RequestModel
import com.lorvelix.fit.common.utils.StringUtils
import com.lorvelix.fit.common.utils.ToastUtils
import com.lorvelix.fit.fitmoudle.AnimationUtil
import com.lorvelix.fit.fitmoudle.BaseActivity
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl
import com.lorvelix.fit.fitmoudle.widget.NoScrollGridView
import com.lorvelix.fit.fitmoudle8.R
import com.lorvelix.fit.fitmoudle8.adapter.FilterCourseLibraryAdapter
import com.lorvelix.fit.fitmoudle8.adapter.PopupFilterGridViewAdapter
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl
import com.lorvelix.fit.fitmoudle8.reformer.model.FilterCourseLibraryItemModel
import com.lorvelix.fit.fitmoudle8.reformer.model.FilterCourseMiddleModel
import com.lorvelix.fit.fitmoudle8.reformer.reformer.FilterCourseLibraryReformer
import com.lorvelix.fit.fitmoudle8.widget.FilterCourseLibraryHeadView
import com.lorvelix.fit.middlelib.statistics.FitAction
import com.lorvelix.fit.supportlib.http.cache.FitCacheStoreUtils
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl

import kotlinx.android.synthetic.main.filter_course_library.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AllCoursesActivity : BaseActivity(), FilterCourseLibraryHeadView.OnHeadViewClickListener, PopupFilterGridViewAdapter.OnPopFilterClickListener {

    private val STR_JUMP_COURSE_CATEGORY_CODE = "str.jump.course.category.code"// 跳转课程库筛选分类code
    private val STR_JUMP_COURSE_CATEGORY_NAME = "str.jump.course.category.name"// 跳转课程库筛选分类name
    /**
     * Read once in initLayout and sent as courseCode on every request; whether it is null also
     * decides a flag passed to the header in initPageData.
     */
    private var jumpCategoryCode: String? = null// 跳转课程库筛选code

    private var headView: FilterCourseLibraryHeadView? = null
    private var adapter: FilterCourseLibraryAdapter? = null
    private lateinit var filterCourseLibraryReformer: FilterCourseLibraryReformer
    /**
     * Header selections, replaced by reference in filterToRequestService; its item counts are
     * added to popFilterList's in calculationCount.
     */
    private var filterList: ArrayList<FilterCourseMiddleModel> = ArrayList() //筛选数据集合
    /**
     * Confirmed popup selections; filled only by the confirm button, from a deep copy of
     * popupMiddleFilterList, and used to pre-select the popup grids.
     */
    private val popFilterList: ArrayList<FilterCourseMiddleModel> = ArrayList() //筛选数据集合
    /**
     * Working copy while the popup is open: seeded from popFilterList in showMoreFilterAction,
     * edited by popupFilterTemporaryStorage, copied on confirm, and cleared in closePopupDialog so
     * a cancel discards the edits.
     */
    private val popupMiddleFilterList: ArrayList<FilterCourseMiddleModel> = ArrayList() //筛选弹窗中间集合(过渡集合)

    override fun initLayout(savedInstanceState: Bundle?) {
        setContentView(R.layout.filter_course_library)
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault()?.register(this)
        val categoryName = intent.getStringExtra(STR_JUMP_COURSE_CATEGORY_NAME)
        // Falls back to the string resource when the caller passed no category name or an empty
        // one.
        title_name.text = if (categoryName.isNullOrEmpty()) this.getString(R.string.model8_116) else categoryName
        applyImmersive(true, title_layout)
        back_icon.setOnClickListener(FitAction(this))
        search_icon.setOnClickListener(FitAction(this))
        confirm_btn.setOnClickListener(FitAction(this))
        drop_view_bg.setOnClickListener(FitAction(this))
        popup_clear_icon.setOnClickListener(FitAction(this))

        val requestModel = RequestModel()
        // getDataSuccess and initPageData compare the response model's flg with "0" to choose a
        // full rebuild over a list refresh.
        requestModel.flg = "0"
        jumpCategoryCode = intent.getStringExtra(STR_JUMP_COURSE_CATEGORY_CODE)
        if (!StringUtils.isNull(jumpCategoryCode)) {
            requestModel.courseCode = jumpCategoryCode
        }
        // The result arrives asynchronously through getDataSuccess or getDataFail.
        PresenterImpl(this).filterCourseLibrary(this, requestModel)
    }

    override fun showSkeletonView() {
        super.showSkeletonView()
        // Before the first result there is no adapter, so the plain loader is shown; on later
        // reloads the list is covered by load_anim_bg with the white loader.
        if (adapter == null) {
            AnimationUtil.showLoadingUI(loader_icon)
        } else {
            load_anim_bg.visibility = View.VISIBLE
            AnimationUtil.showWhiteLoadingUI(loader_icon)
        }
    }

    private fun onFilterRequestService() {
        // Marks the cached response for the filter URL invalid before refetching, so a filter
        // change gets a fresh result.
        val model = ReformerImpl().getURL(EnumConstant.FitUrl.filterCourseLibrary)
        FitCacheStoreUtils.setApiCacheInvalid(model)
        // 合并所有筛选数据
        val list: ArrayList<FilterCourseMiddleModel> = ArrayList()
        // Header selections come first, then confirmed popup selections; this merged list is what
        // gets serialised.
        list.addAll(filterList)
        list.addAll(popFilterList)

        val requestModel = RequestModel()
        requestModel.flg = "1"
        // If the header is missing or reports no selection, no filterJson is sent and both lists
        // are cleared, so the next count starts from zero.
        if (headView != null && !headView!!.isNoFilterSel()) {
            val json = Gson().toJson(list)
            requestModel.filterJson = json
        } else {
            filterList.clear()
            popFilterList.clear()
        }
        if (!StringUtils.isNull(jumpCategoryCode)) {
            requestModel.courseCode = jumpCategoryCode
        }
        PresenterImpl(this).filterCourseLibrary(this, requestModel)
    }

    override fun fitOnClick(v: View) {
        when (v.id) {
            // Confirm copies the working list into popFilterList through a Gson round trip, giving
            // new objects; the working list is cleared in closePopupDialog without touching the
            // confirmed copy.
            R.id.confirm_btn -> {//弹窗确认按钮
                popFilterList.clear()
                val gson = Gson()
                val json = gson.toJson(popupMiddleFilterList)
                val type = object : TypeToken<ArrayList<FilterCourseMiddleModel>>() {}.type
                val mList: ArrayList<FilterCourseMiddleModel> = gson.fromJson(json, type)
                popFilterList.addAll(mList)

                // The count is set before the request so the header number is updated even if the
                // request fails.
                headView?.setFilterNum(calculationCount()) // 设置标题栏按钮筛选数字

                onFilterRequestService()
                // The header indicator reflects only popup selections, not header ones.
                headView?.setLookMorePointStatus(popFilterList.size != 0)

                closePopupDialog()
            }
            R.id.drop_view_bg -> {//弹窗外部背景
                closePopupDialog()
            }
            // Clears the confirmed lists; the working copy is emptied by closePopupDialog below.
            R.id.popup_clear_icon -> {//清空筛选条件
                filterList.clear()
                popFilterList.clear()

                headView?.clearFilterStatus() // 清空头部按钮的选择状态
                onFilterRequestService()
                closePopupDialog()
            }
            R.id.back_icon -> {
                this.finish()
                AnimationUtil.pageJumpAnim(this, 1)
            }
            R.id.search_icon -> {// 进入全局搜索
                FitJumpImpl.getInstance().jumpWholeSearchActivity(this, "0")
            }
        }
    }

    /**
     * On the first result the reformer is stored. Afterwards a flg "0" result replaces it, while
     * any other result copies only model and courseList into the stored one, so its
     * popupFilterList from the earlier load is what initPopupFilterUI keeps using.
     */
    override fun <T> getDataSuccess(reformer: T) {
        super.getDataSuccess(reformer)
        if (reformer is FilterCourseLibraryReformer) {
            if (adapter != null) {
                if (reformer.model?.flg == "0") {
                    filterCourseLibraryReformer = reformer
                } else {/**筛选列表数据刷新需要**/
                    filterCourseLibraryReformer.model = reformer.model
                    filterCourseLibraryReformer.courseList = reformer.courseList
                }
            } else {
                filterCourseLibraryReformer = reformer
            }
            initPageData()
        }
        // Runs even when reformer is of another type; the 500 ms delay lets the list draw before
        // the loader fades.
        Handler().postDelayed({
            AnimationUtil.closeInitLoadingUI(load_anim_bg, loader_icon)
        }, 500)
    }

    override fun <T> getDataFail(errMsg: T) {
        super.getDataFail(errMsg)
        // Posted to the UI thread because the toast needs it and this callback may arrive
        // elsewhere.
        runOnUiThread {
            ToastUtils.makeToast(this, "$errMsg")
        }
        Handler().postDelayed({
            AnimationUtil.closeInitLoadingUI(load_anim_bg, loader_icon)
        }, 500)
    }

    private fun initPageData() {
        // A missing adapter or a flg "0" result rebuilds the layout manager, adapter, header and
        // popup; any other result only swaps the list data.
        if (adapter == null || filterCourseLibraryReformer.model?.flg == "0") {
            recycler_view.layoutManager = LinearLayoutManager(this)

            adapter = FilterCourseLibraryAdapter(this, filterCourseLibraryReformer.courseList, R.layout.find02_all_course_item)
            headView = FilterCourseLibraryHeadView(this)
            adapter?.addHeaderView(headView!!)//加载头部
            recycler_view.adapter = adapter

            // The last argument is true only when the screen was opened without a jump category.
            headView?.initHeadView(this, filterCourseLibraryReformer, StringUtils.isNull(jumpCategoryCode)) // 初始化头部视图

            initPopupFilterUI() //初始化弹窗

        } else {
            adapter?.replaceAll(filterCourseLibraryReformer.courseList)
            adapter?.notifyDataSetChanged()
        }
        // The empty image is shown when the list is null or has no items, after either path above.
        headView?.setNoDataImageStatus(filterCourseLibraryReformer.courseList == null || filterCourseLibraryReformer.courseList.isEmpty())
    }

    private fun initPopupFilterUI() {
        // Cleared first because closePopupDialog and clearFilterAction call this again, and
        // sections would otherwise be added twice.
        popup_filter_linear.removeAllViews()
        // One section per popup category; each grid gets that category's confirmed items to
        // pre-select, and is single choice only when singleChoice equals "1".
        filterCourseLibraryReformer.popupFilterList.forEachIndexed { index, filterCourseMiddleModel ->
            val filterItemView = LayoutInflater.from(this).inflate(R.layout.all_course_popup_filter_item, null)

            val curPopFilterList: ArrayList<FilterCourseLibraryItemModel>? = getCurPopFilterItemList(filterCourseMiddleModel.code)

            val popupFilterTitleNameTv: TextView = filterItemView.findViewById(R.id.popup_filter_title) // 标题行
            popupFilterTitleNameTv.text = filterCourseMiddleModel.name
            val itemSpaceView = filterItemView.findViewById<View>(R.id.item_space)
            // Only the first section hides its top spacer.
            itemSpaceView.visibility = if (index == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }

            val gridView: NoScrollGridView = filterItemView.findViewById(R.id.grid_view)
            val adapter = PopupFilterGridViewAdapter(this, this, curPopFilterList,
                    filterCourseMiddleModel.code,
                    "1" == filterCourseMiddleModel.singleChoice,
                    filterCourseMiddleModel.itemList)

            gridView.adapter = adapter
            // The grid adapter is kept as the title's tag.
            popupFilterTitleNameTv.tag = adapter

            popup_filter_linear.addView(filterItemView)
        }
    }

    /**
     * Returns the confirmed items of the category with this code, or null when nothing is
     * confirmed or the category has no entry.
     */
    private fun getCurPopFilterItemList(categoryCode: String): ArrayList<FilterCourseLibraryItemModel>? {
        if (popFilterList.isEmpty()) {
            return null
        }
        // 返回选择的当前筛选项
        return popFilterList.find { it.code == categoryCode }?.itemList
    }

    override fun lookMore() {//排行榜
        startActivity(Intent(this, CourseRankingListActivity::class.java))
        AnimationUtil.pageJumpAnim(this, 0)
    }

    /**
     * Clears all three lists, refetches, and rebuilds the popup so no grid keeps a pre-selection.
     */
    override fun clearFilterAction() {
        headView?.clearFilterStatus()
        filterList.clear()
        popFilterList.clear()
        popupMiddleFilterList.clear()
        onFilterRequestService()
        initPopupFilterUI()
    }

    override fun showMoreFilterAction() {
        // The working copy starts as a deep copy of the confirmed popup list, so edits stay apart
        // until confirm.
        popupMiddleFilterList.clear()
        val gson = Gson()
        val json = gson.toJson(popFilterList)
        val type = object : TypeToken<ArrayList<FilterCourseMiddleModel>>() {}.type
        val curPopList: ArrayList<FilterCourseMiddleModel> = gson.fromJson(json, type)
        popupMiddleFilterList.addAll(curPopList)

        drop_view_bg.visibility = View.VISIBLE
        popup_relative.visibility = View.VISIBLE

        // The title count uses calculationCount, header plus confirmed popup items;
        // popupFilterTemporaryStorage later switches it to header plus working items.
        val calculationCount = calculationCount()
        popup_filter_num.text = if (calculationCount == "0") {
            ""
        } else {
            String.format(getString(R.string.fit_002_019, calculationCount))
        }
        // INVISIBLE rather than GONE keeps the row's space so the layout does not shift when the
        // count reaches zero.
        popup_filter_title_linear.visibility = if (calculationCount == "0") {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        // Slide-in starts 50 ms after the container becomes visible.
        Handler().postDelayed({
            popup_filter_base_relative.startAnimation(AnimationUtils.loadAnimation(this, R.anim.hor_move_in)) //显示动画
            popup_filter_base_relative.visibility = View.VISIBLE
        }, 50)
    }

    /**
     * Takes the header's list as the new header selection, updates the count, and refetches; popup
     * selections stay.
     */
    override fun filterToRequestService(mFilterList: ArrayList<FilterCourseMiddleModel>) {
        filterList = mFilterList
        headView?.setFilterNum(calculationCount()) // 设置标题栏筛选按钮选择数字

        onFilterRequestService()
    }

    /***
     * 临时保存筛选中间数据
     * @param categoryCode：分类code
     * @param itemModel: 当前添加的数据模型
     * @param isAddFlg：添加/删除标记(true:添加 , false:删除)
     * @param isSingleChoice: 是否是单选
     */
    override fun popupFilterTemporaryStorage(categoryCode: String, itemModel: FilterCourseLibraryItemModel, isAddFlg: Boolean, isSingleChoice: Boolean) {
        // Updates the working copy for one tap. Single choice keeps at most one item per category:
        // add replaces the category entry and remove deletes it. Multi choice appends to or
        // creates the entry on add, and on remove drops the item, or the whole entry if it was the
        // only item. For list [A:[x,y]], removing y from A finds [0,1] and leaves [A:[x]];
        // removing x then finds [0,0] with size 1 and removes A.
        try {
            // With an empty list a remove does nothing and an add creates the first category
            // entry.
            if (popupMiddleFilterList.isEmpty()) {//没有任何数据
                if (isAddFlg) {//添加该数据
                    val model = FilterCourseMiddleModel()
                    model.code = categoryCode
                    model.itemList = ArrayList()
                    model.itemList.add(itemModel)
                    popupMiddleFilterList.add(model)
                }
            } else {//集合已经有数据时
                val filterIndex = getFilterIndex(categoryCode, itemModel.code)
                val firstIndex = filterIndex[0]
                val secondIndex = filterIndex[1]

                if (!isAddFlg) {// 删除状态
                    // A single choice category holds one item, so removing means dropping the
                    // whole category entry.
                    if (isSingleChoice) {//单选(只有只有一项,删除代表清空数据)
                        if (firstIndex != -1) {
                            popupMiddleFilterList.removeAt(firstIndex)
                        }
                    } else {//多选(可能之前选择多项,删除时只去除当前点击项)
                        if (firstIndex != -1) {
                            if (secondIndex != -1) {
                                // The last remaining item removes its category so no empty entry
                                // stays to be sent later.
                                if (secondIndex == 0 && popupMiddleFilterList[firstIndex].itemList.size == 1) {
                                    // 判断是第0项且只有一项时，根据分类index移除分类代表移除这个分类模型集合
                                    popupMiddleFilterList.removeAt(firstIndex)
                                } else if (firstIndex < popupMiddleFilterList.size && secondIndex < popupMiddleFilterList[firstIndex].itemList.size) {
                                    // Size checks guard the index before removing.
                                    popupMiddleFilterList[firstIndex].itemList.removeAt(secondIndex) // 删除单项
                                }
                            }
                        }
                    }
                } else { // 添加状态
                    // The old entry is dropped and a new one appended, so the category moves to
                    // the end of the list.
                    if (isSingleChoice) {//单选(只有一项,添加代表全部更新数据)
                        if (firstIndex != -1) {
                            popupMiddleFilterList.removeAt(firstIndex)
                        }
                        val model = FilterCourseMiddleModel()
                        model.code = categoryCode
                        model.itemList = ArrayList()
                        model.itemList.add(itemModel)
                        popupMiddleFilterList.add(model)
                    } else {//多选(可能之前选择多项,添加时在之前集合上增加数据项)
                        // The item is appended without checking whether the same code is already
                        // there.
                        if (firstIndex != -1) {
                            popupMiddleFilterList[firstIndex].itemList.add(itemModel)
                        } else {//没有当前分类集合,则添加至集合
                            val model = FilterCourseMiddleModel()
                            model.code = categoryCode
                            model.itemList = ArrayList()
                            model.itemList.add(itemModel)
                            popupMiddleFilterList.add(model)
                        }
                    }
                }
            }
            // Counts header items plus working items, so the popup title shows what would be
            // selected after confirm: 2 header items and 3 pending gives 5.
            var count = 0
            filterList.forEach {
                count += it.itemList.size
            }
            popupMiddleFilterList.forEach {
                count += it.itemList.size
            }
            // 当前选中筛选数量
            popup_filter_num.text = (if (count == 0) {
                ""
            } else {
                String.format(getString(R.string.fit_002_019, "$count"))
            })
            popup_filter_title_linear.visibility = if (count == 0) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        } catch (e: Exception) {
            // Any failure leaves the lists as they were at that point and only prints the stack
            // trace.
            e.printStackTrace()
        }
    }

    /**
     * The adapter check also ensures the lateinit reformer is set, since the adapter is created
     * only after it. The first course with the event's planId gets the new state code and the
     * whole list is rebound.
     */
    @Subscribe
    fun onEventMainThread(event: Find27ItemChangeEvent?) {
        if (event != null) {
            if (adapter?.data != null) {
                for (planModel in filterCourseLibraryReformer.courseList) {
                    if (planModel.planId == event.planId) {
                        planModel.planStateCode = event.stateCode
                        break
                    }
                }
                adapter?.let {
                    it.replaceAll(filterCourseLibraryReformer.courseList)
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Either string event closes this screen; other strings are ignored.
     */
    @Subscribe
    fun onEventMainThread(event: String) {
        if (event == "Video01Activity.videoPlayFinish") { // 视频播放完成
            finish()
        }
        if (event == "visitor.mode") { // 访客模式时销毁
            finish()
        }
    }

    /**
     * Sums header and confirmed popup items and returns the number as text, which callers compare
     * with "0".
     */
    private fun calculationCount(): String {
        var count = 0
        filterList.forEach {
            count += it.itemList.size
        }
        popFilterList.forEach {
            count += it.itemList.size
        }
        return "$count"
    }

    /***
     * 获取当前添加数据需要的集合位置Index
     * @param categoryCode：当前分类code
     * @param itemModelCode: 当前添加的数据模型code
     */
    private fun getFilterIndex(categoryCode: String, itemModelCode: String): Array<Int> {
        // Returns [category index, item index within it], with -1 where not found. An item index
        // is recorded only once a category index is set, and the search stops at the first item
        // match. For [A:[x,y]], (A,y) gives [0,1] and (B,z) gives [-1,-1].
        if (popupMiddleFilterList.isEmpty()) {
            return arrayOf(-1, -1)
        }
        val indexArray: Array<Int> = arrayOf(-1, -1)// 存放Index数据，0：一级数据集合index、1：二级数据集合index
        var firstIndex = -1
        var secondIndex = -1
        for (firstModel in popupMiddleFilterList) {
            if (categoryCode == firstModel.code) {
                firstIndex = popupMiddleFilterList.indexOf(firstModel) // 获取当前一级数据index
            }
            for (secondModel in firstModel.itemList) {
                if (itemModelCode == secondModel.code) {
                    if (firstIndex != -1) {// 有当前添加的分类code
                        secondIndex = firstModel.itemList.indexOf(secondModel)
                        break
                    }
                }
            }
            if (secondIndex != -1) {
                break
            }
        }
        indexArray[0] = firstIndex
        indexArray[1] = secondIndex
        return indexArray
    }

    /**
     * The slide-out starts at once and the backdrop hides immediately; the containers hide and the
     * popup is rebuilt from popFilterList only when the animation ends.
     */
    private fun closePopupDialog() {
        val hidePopupAnim = AnimationUtils.loadAnimation(this, R.anim.hor_move_out)
        popup_filter_base_relative.startAnimation(hidePopupAnim) //隐藏动画
        drop_view_bg.visibility = View.GONE
        // Setting the listener after startAnimation still works because the end callback fires
        // later.
        hidePopupAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                popup_relative.visibility = View.GONE
                popup_filter_base_relative.visibility = View.GONE
                initPopupFilterUI()
            }
        })
        // Cleared right away, before the animation ends.
        popupMiddleFilterList.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initLayout.
        EventBus.getDefault()?.unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the popup open, Back only closes it and consumes the key.
            if (popup_relative.visibility == View.VISIBLE) {
                closePopupDialog()
                return true
            }
            // Otherwise the screen finishes with the exit animation, and the key still goes on to
            // the base class.
            this.finish()
            AnimationUtil.pageJumpAnim(this, 1)
        }
        return super.onKeyDown(keyCode, event)
    }
}
