/*
 * Builds the header of a filterable course list and tracks which filter buttons the user has
 * selected. initHeadView must run first: it inflates the layout, shows either one ranking course
 * or a pager of topic cards, and builds one row of toggle buttons per filter category. Each button
 * click updates the button's tag and colours, rebuilds the shared clickFilterList through
 * putFilter and getFilterIndex, and passes that list to
 * OnHeadViewClickListener.filterToRequestService. setFilterNum, clearFilterStatus and
 * isNoFilterSel work on the same views afterwards, so they only have targets once the header has
 * been inflated.
 */
package com.lorvelix.fit.fitmoudle8.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.lorvelix.fit.common.BaseApplication
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils
import com.lorvelix.fit.common.utils.GlideUtils
import com.lorvelix.fit.common.utils.superView.RImageView
import com.lorvelix.fit.common.utils.superView.RTextView
import com.lorvelix.fit.fitmoudle.AnimationUtil
import com.lorvelix.fit.fitmoudle.BaseNavView
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl
import com.lorvelix.fit.fitmoudle.widget.HotCourseView
import com.lorvelix.fit.fitmoudle8.R
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity
import com.lorvelix.fit.fitmoudle8.reformer.model.FilterCourseLibraryItemModel
import com.lorvelix.fit.fitmoudle8.reformer.model.FilterCourseMiddleModel
import com.lorvelix.fit.fitmoudle8.reformer.reformer.FilterCourseLibraryReformer
import com.lorvelix.fit.middlelib.statistics.FitAction

class FilterCourseLibraryHeadView constructor(context: Context) : BaseNavView(context) {

    /**
     * Selected filters grouped by category code: one FilterCourseMiddleModel per category, whose
     * itemList holds the selected item codes. The same instance is handed to the listener on every
     * click and emptied by clearFilterStatus.
     */
    private val clickFilterList = ArrayList<FilterCourseMiddleModel>() //点击的筛选

    //保存单选筛选对象
    private val singleSelFilterMap: HashMap<String, View> = HashMap()

    /**
     * Builds the whole header in one pass: the title, the "look more" link, either the ranking
     * course or the topics pager, the more-filter and clear-filter controls, and the filter rows.
     * It adds a new inflated child each time it runs, so it is meant to be called once per
     * instance.
     */
    fun initHeadView(listener: OnHeadViewClickListener, filterCourseLibraryReformer: FilterCourseLibraryReformer, isShowAllCourseFlg: Boolean) {

        // Inflating with a null parent and then adding the view lets the code set its width to the
        // full screen width and its height to wrap content.
        val headView = LayoutInflater.from(context).inflate(R.layout.filter_course_library_headview, null)
        addView(headView)
        headView.layoutParams.width = BaseApplication.screenWidth
        headView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // The title string depends only on isShowAllCourseFlg.
        findViewById<TextView>(R.id.head_text).text = context.getString(if (!isShowAllCourseFlg) R.string.fit_002_017 else R.string.fit_002_018)

        // The "look more" link is hidden whenever there is at least one topic and shown otherwise,
        // in both modes.
        findViewById<RTextView>(R.id.look_more).visibility = if (filterCourseLibraryReformer.topicsList != null && filterCourseLibraryReformer.topicsList!!.isNotEmpty()) View.GONE else View.VISIBLE
        findViewById<RTextView>(R.id.look_more).setOnClickListener {
            listener.lookMore()
        }

        // In all-courses mode only the ranking course is shown and the topics pager stays hidden.
        // In the other mode only the pager is shown. Either section collapses entirely when its
        // data is null or empty.
        if (isShowAllCourseFlg) {
            if (filterCourseLibraryReformer.rankingCourse == null) {
                findViewById<View>(R.id.space_line).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.top_frame_relative).visibility = View.GONE
                findViewById<ViewPager>(R.id.related_topics_view_pager).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.topic_course_layout).visibility = View.GONE
            } else {
                // These views take the header view's own current visibility rather than a fixed
                // VISIBLE value.
                findViewById<View>(R.id.space_line).visibility = visibility
                findViewById<RelativeLayout>(R.id.top_frame_relative).visibility = visibility
                findViewById<ViewPager>(R.id.related_topics_view_pager).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.topic_course_layout).visibility = visibility

                //热门课程View
                val hotCourseView = HotCourseView(context)
                hotCourseView.initView(0, filterCourseLibraryReformer.rankingCourse)
                hotCourseView.setOnClickListener {
                    val intent = Intent(context, Find04GenTrainInfoActivity::class.java)
                    intent.putExtra("single.type", "0")
                    intent.putExtra("plan.id", filterCourseLibraryReformer.rankingCourse.planId)
                    context.startActivity(intent)
                    // The cast requires that this view was created with an Activity context; any
                    // other context throws here.
                    AnimationUtil.pageJumpAnim(context as Activity, 0)
                }
                // The margins are set after addView because layoutParams only exist, as
                // RelativeLayout.LayoutParams, once the view has been added to the RelativeLayout.
                findViewById<RelativeLayout>(R.id.topic_course_layout).addView(hotCourseView)
                (hotCourseView.layoutParams as RelativeLayout.LayoutParams).topMargin = CompDeviceInfoUtils.convertOfDip(context, 10f)
                (hotCourseView.layoutParams as RelativeLayout.LayoutParams).leftMargin = CompDeviceInfoUtils.convertOfDip(context, 15f)
                (hotCourseView.layoutParams as RelativeLayout.LayoutParams).rightMargin = CompDeviceInfoUtils.convertOfDip(context, 15f)
            }
        } else {
            if (filterCourseLibraryReformer.topicsList == null || filterCourseLibraryReformer.topicsList!!.isEmpty()) {
                findViewById<View>(R.id.space_line).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.top_frame_relative).visibility = View.GONE
                findViewById<ViewPager>(R.id.related_topics_view_pager).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.topic_course_layout).visibility = View.GONE
            } else {
                findViewById<View>(R.id.space_line).visibility = visibility
                findViewById<RelativeLayout>(R.id.top_frame_relative).visibility = visibility
                findViewById<ViewPager>(R.id.related_topics_view_pager).visibility = visibility
                findViewById<RelativeLayout>(R.id.topic_course_layout).visibility = View.GONE

                val viewList = ArrayList<View>()
                // One card per topic, in list order; tapping a card opens the special details
                // screen for its classifyId.
                filterCourseLibraryReformer.topicsList!!.forEach { model ->
                    val topicView = LayoutInflater.from(context).inflate(R.layout.topic_item, null)
                    topicView.findViewById<TextView>(R.id.topic_title).text = model.classifyTitle
                    topicView.findViewById<TextView>(R.id.topic_desc).text = model.classifyIntro

                    //图片
                    GlideUtils.loadImgByRadius(model.imageUrl, R.mipmap.img_default, 4f, topicView.findViewById<RImageView>(R.id.topic_image))

                    topicView.setOnClickListener {
                        FitJumpImpl.getInstance().jumpSpecialDetailsActivity(context, model.classifyId)
                    }
                    viewList.add(topicView)
                }

                // The 15dp and 27dp paddings are converted to pixels before being applied as the
                // pager's left and right padding.
                findViewById<ViewPager>(R.id.related_topics_view_pager).setPadding(CompDeviceInfoUtils.convertOfDip(context, 15f), 0, CompDeviceInfoUtils.convertOfDip(context, 27f), 0)
                findViewById<ViewPager>(R.id.related_topics_view_pager).adapter = CustomViewPagerAdapter(viewList)
            }
        }

        //取消筛选
        findViewById<ImageView>(R.id.clear_filter_icon).setOnClickListener { listener.clearFilterAction() }
        //点击更多筛选
        findViewById<RelativeLayout>(R.id.more_relative).setOnClickListener { listener.showMoreFilterAction() }
        // The "more filters" entry is shown only when popupFilterList has entries. Its click
        // listener is attached either way.
        findViewById<RelativeLayout>(R.id.more_relative).visibility = if (filterCourseLibraryReformer.popupFilterList.isNullOrEmpty()) View.GONE else View.VISIBLE

        // With no filter categories, the filter area is hidden and the method returns early. The
        // clear-filter and more-filter listeners above are already attached by then.
        if (filterCourseLibraryReformer.filterList.isNullOrEmpty()) {
            findViewById<RelativeLayout>(R.id.filter_title_base_layout).visibility = View.GONE
            return
        }
        findViewById<RelativeLayout>(R.id.filter_title_base_layout).visibility = View.VISIBLE
        filterCourseLibraryReformer.filterList.forEachIndexed { index, model ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.filter_course_item, null)
            itemView.findViewById<TextView>(R.id.category_name).text = model.name
            val linearLayout = itemView.findViewById<LinearLayout>(R.id.category_linear)
            // A button's tag holds its selection state: null means unselected and "is.select"
            // means selected. clearFilterStatus resets that state by walking these rows.
            model.itemList.forEachIndexed { index2, itemView2 ->
                val categoryView = LayoutInflater.from(context).inflate(R.layout.filter_course_category_item, null)
                val filterButton = categoryView.findViewById<RTextView>(R.id.filter_button)
                filterButton.text = itemView2.name
                // The cast assumes this view implements FitInterfaceUtils.UIInitListener; if it
                // does not, the click handler cannot be created.
                filterButton.setOnClickListener(object : FitAction(this@FilterCourseLibraryHeadView as FitInterfaceUtils.UIInitListener) {
                    override fun onClick(v: View) {
                        super.onClick(v)
                        // For a single-choice category ("1"), selecting an unselected button first
                        // unselects the button remembered for that category code, then records the
                        // new one. Deselecting a button leaves the map unchanged.
                        if ("1" == model.singleChoice && filterButton.tag == null) {
                            //判断maps里是否有之前选中的数据
                            singleSelFilterMap[model.code]?.apply {
                                (this as RTextView).tag = null
                                this.helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.transparent)
                                this.setTextColor(ContextCompat.getColor(context, R.color.color_9a9b9c))
                            }
                            singleSelFilterMap[model.code] = filterButton
                        }

                        // The colours and the putFilter flag read the tag before it is flipped. A
                        // null tag therefore means the click is selecting: the button gets the
                        // highlighted colours and isAddFlg is true. Flipping the tag before these
                        // calls would invert both.
                        filterButton.helper.backgroundColorNormal = ContextCompat.getColor(context, if (filterButton.tag == null) R.color.color_f2f3f4 else R.color.transparent)
                        filterButton.setTextColor(ContextCompat.getColor(context, if (filterButton.tag == null) R.color.color_1d2023 else R.color.color_9a9b9c))
                        putFilter(model.code, itemView2.code, filterButton.tag == null, "1" == model.singleChoice)
                        filterButton.tag = if (filterButton.tag == null) "is.select" else null
                        //拿到已筛选所有数据 请求接口
                        listener.filterToRequestService(clickFilterList)
                    }
                })
                // The first button in a row gets no left margin and each later one gets 10dp, so
                // gaps appear only between buttons.
                val layoutParams = filterButton.layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin = CompDeviceInfoUtils.convertOfDip(context, if (index2 == 0) 0f else 10f)

                linearLayout.addView(categoryView)
            }
            // Rows after the first get 8dp of top padding as spacing between categories.
            itemView.setPadding(0, CompDeviceInfoUtils.convertOfDip(context, if (index == 0) 0f else 8f), 0, 0)
            findViewById<LinearLayout>(R.id.filter_linear).addView(itemView)
        }
    }

    /**
     * Applies one toggle to clickFilterList. Adding to a single-choice category replaces that
     * category's entry with a new one holding only this code, appended at the end. Adding to a
     * multi-choice category appends the code to the existing entry or creates a new one. Removing
     * from a single-choice category drops the whole entry. Removing from a multi-choice category
     * drops just the item, or the whole entry when that item is the only one.
     */
    private fun putFilter(categoryCode: String, code: String, isAddFlg: Boolean, isSingleChoiceFlg: Boolean) {
        try {
            // With an empty list there is nothing to look up or remove, so only an add changes
            // anything.
            if (clickFilterList.isEmpty()) {
                if (isAddFlg) {
                    val categoryItem = FilterCourseMiddleModel()
                    categoryItem.code = categoryCode
                    categoryItem.itemList = ArrayList()
                    val itemModel = FilterCourseLibraryItemModel()
                    itemModel.code = code
                    categoryItem.itemList.add(itemModel)

                    clickFilterList.add(categoryItem)
                }
            } else {
                val indexArray = getFilterIndex(categoryCode, code)

                val categoryItemIndex = indexArray[0]
                val itemIndex = indexArray[1]
                if (!isAddFlg) {
                    if (isSingleChoiceFlg) {
                        if (categoryItemIndex != -1) {
                            clickFilterList.removeAt(categoryItemIndex)
                        }
                    } else {
                        if (categoryItemIndex != -1 && itemIndex != -1) {
                            // For example, if category "a" holds only item "x", deselecting "x"
                            // yields index 0 with size 1, so the empty category entry is removed
                            // instead of being left behind.
                            if (itemIndex == 0 && clickFilterList[categoryItemIndex].itemList.size == 1) {
                                clickFilterList.removeAt(categoryItemIndex)
                            } else if (categoryItemIndex < clickFilterList.size && itemIndex < clickFilterList[categoryItemIndex].itemList.size) {
                                clickFilterList[categoryItemIndex].itemList.removeAt(itemIndex)
                            }
                        }
                    }
                } else {
                    if (isSingleChoiceFlg) {
                        if (categoryItemIndex != -1) {
                            clickFilterList.removeAt(categoryItemIndex)
                        }
                        val categoryItem = FilterCourseMiddleModel()
                        categoryItem.code = categoryCode
                        categoryItem.itemList = ArrayList()
                        val itemModel = FilterCourseLibraryItemModel()
                        itemModel.code = code
                        categoryItem.itemList.add(itemModel)
                        clickFilterList.add(categoryItem)
                    } else {
                        if (categoryItemIndex != -1) {
                            val categoryItem = clickFilterList[categoryItemIndex]
                            val itemModel = FilterCourseLibraryItemModel()
                            itemModel.code = code
                            categoryItem.itemList.add(itemModel)
                        } else {
                            val categoryItem = FilterCourseMiddleModel()
                            categoryItem.code = categoryCode
                            categoryItem.itemList = ArrayList()
                            val itemModel = FilterCourseLibraryItemModel()
                            itemModel.code = code
                            categoryItem.itemList.add(itemModel)
                            clickFilterList.add(categoryItem)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置筛选个数
     */
    fun setFilterNum(num: String) {
        // An empty string or "0" hides both the count and the clear icon. isNoFilterSel reads that
        // hidden state as "no filter selected".
        if (num.isEmpty() || num == "0") {
            findViewById<TextView>(R.id.filter_num).text = ""
            findViewById<TextView>(R.id.filter_num).visibility = View.GONE
            findViewById<ImageView>(R.id.clear_filter_icon).visibility = View.GONE
            return
        }
        // The count is inserted into the string resource fit_002_019.
        findViewById<TextView>(R.id.filter_num).text = String.format(context.getString(R.string.fit_002_019, num))
        findViewById<TextView>(R.id.filter_num).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.clear_filter_icon).visibility = View.VISIBLE
    }

    /**
     * 是否未选择筛选条件
     */
    fun isNoFilterSel() = findViewById<TextView>(R.id.filter_num).visibility != View.VISIBLE

    /**
     * 清除筛选
     */
    fun clearFilterStatus() {
        // Resets the header state only: it empties clickFilterList, hides the count, clear icon
        // and more-filter point, and unselects every button. No listener callback is made.
        findViewById<TextView>(R.id.filter_num).text = ""
        findViewById<TextView>(R.id.filter_num).visibility = View.GONE
        findViewById<ImageView>(R.id.clear_filter_icon).visibility = View.GONE

        clickFilterList.clear()
        setLookMorePointStatus(false)

        val filterLinear = findViewById<LinearLayout>(R.id.filter_linear)
        // Each child of filter_linear is one category row built by initHeadView. Its
        // category_linear holds that row's buttons.
        if (filterLinear.childCount > 0) for (loop in 0 until filterLinear.childCount) {
            val linearLayout = filterLinear.getChildAt(loop).findViewById<LinearLayout>(R.id.category_linear)
            for (loop2 in 0 until linearLayout.childCount) {
                val filterButton = linearLayout.getChildAt(loop2).findViewById<RTextView>(R.id.filter_button)
                filterButton.helper.backgroundColorNormal = ContextCompat.getColor(context, R.color.transparent)
                filterButton.setTextColor(ContextCompat.getColor(context, R.color.color_9a9b9c))
                filterButton.tag = null
            }
        }
    }

    /**
     * Returns [category index, item index], each -1 when not found. For example, with the list
     * [{code "a", items ["x","y"]}], looking up ("a","y") returns [0,1] and looking up ("b","x")
     * returns [-1,-1].
     */
    private fun getFilterIndex(categoryCode: String, code: String): Array<Int> {
        if (clickFilterList.isEmpty()) return arrayOf(-1, -1)
        val indexArray = arrayOf(-1, -1)
        var itemIndex = -1
        var categoryItemIndex = -1

        for (categoryItem in clickFilterList) {
            // Once a category matches, its index stays set while the scan continues.
            if (categoryCode == categoryItem.code) categoryItemIndex = clickFilterList.indexOf(categoryItem)
            for (itemModel in categoryItem.itemList) {
                // Item codes are compared only after a matching category has been seen. The scan
                // stops at the first item match.
                if (code == itemModel.code && categoryItemIndex != -1) {
                    itemIndex = categoryItem.itemList.indexOf(itemModel)
                    break
                }
            }
            if (itemIndex != -1) break
        }
        indexArray[0] = categoryItemIndex
        indexArray[1] = itemIndex
        return indexArray
    }

    /**
     * 更多筛选提示点显示状态
     */
    fun setLookMorePointStatus(isShow: Boolean) {
        findViewById<RTextView>(R.id.more_filter_point).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * no search icon
     */
    fun setNoDataImageStatus(isShow: Boolean) {
        findViewById<RTextView>(R.id.no_search_icon).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Callbacks the owner supplies to initHeadView. filterToRequestService receives the live
     * clickFilterList after each filter toggle. The other three are fired by the more-filter
     * entry, the clear icon and the "look more" link.
     */
    interface OnHeadViewClickListener {
        fun filterToRequestService(mFilterList: ArrayList<FilterCourseMiddleModel>)
        fun showMoreFilterAction()
        fun clearFilterAction()
        fun lookMore()
    }
}
