/*
 * Shows search results in four swipeable pages under a tab strip and sends each incoming
 * WholeSearchReformer only to the page on screen. Construction inflates the layout, builds the
 * four page views in a fixed order, and wires the ViewPager, the tabs and a page-change listener.
 * Each page's position in that order is the search type it accepts and the value getCurPageIndex
 * returns. All pages share one no-data label: setCurPageData shows it, and the listener hides it
 * once a settled page already has rows, then reports that page to the registered
 * WholeSearchResultListener. resetViewPagerStatus returns to page 0 and drops every page's
 * adapter, and refreshActLikeStatus patches like flags in the loaded data.
 */
package com.lorvelix.fit.business.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.search.adapter.WholeSearchOverAllAdapter;
import com.lorvelix.fit.business.search.result.WholeSearchActionView;
import com.lorvelix.fit.business.search.result.WholeSearchBrowseView;
import com.lorvelix.fit.business.search.result.WholeSearchCourseView;
import com.lorvelix.fit.business.search.result.WholeSearchOverAllView;
import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.model.WholeSearchModel;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.persenter.reformer.WholeSearchReformer;

import java.util.ArrayList;
import java.util.List;

public class WholeSearchResultView extends BaseNavView {
    /**
     * Optional callback told which page has settled; the listener checks it for null before
     * calling it.
     */
    private WholeSearchResultListener resultListener;
    private WholeSearchOverAllView overAllView;
    private WholeSearchCourseView courseView;
    private WholeSearchActionView actionView;
    private WholeSearchBrowseView browseView;
    private RTextView search_no_data_icon;
    private ViewPager view_pager;
    /**
     * Tab titles in page order; pages 1 to 3 also reuse theirs as the no-data hint.
     */
    private String[] titleList;
    /**
     * Latest ViewPager scroll state, written by the page-change listener so onPageScrolled can
     * ignore callbacks while the user drags.
     */
    private int scrollStatus;

    public WholeSearchResultView(Context context) {
        super(context);
        onCreateView();
    }

    public WholeSearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView();
    }

    private void onCreateView() {
        // The view is inflated with no parent, so its layout params exist only after addView,
        // which is why width and height are forced to fill this view after it is added.
        View rootView = View.inflate(getContext(), R.layout.whole_search_result, null);
        this.addView(rootView);

        //初始化布局
        rootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        rootView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        //赋值
        search_no_data_icon = rootView.findViewById(R.id.search_no_data_icon);
        view_pager = rootView.findViewById(R.id.view_pager);
        CustomTabLayout custom_tab_layout = rootView.findViewById(R.id.custom_tab_layout);

        // Insertion order fixes each page's index: 0 overAllView, 1 courseView, 2 actionView, 3
        // browseView. setCurPageData, getCurRecyclerView, refreshActLikeStatus and the look-more
        // jumps all rely on this order.
        ArrayList<View> arrayList = new ArrayList<>();
        overAllView = new WholeSearchOverAllView(getContext());
        courseView = new WholeSearchCourseView(getContext());
        actionView = new WholeSearchActionView(getContext());
        browseView = new WholeSearchBrowseView(getContext());
        arrayList.add(overAllView);
        arrayList.add(courseView);
        arrayList.add(actionView);
        arrayList.add(browseView);
        view_pager.setAdapter(new CustomViewPagerAdapter(arrayList));
        view_pager.addOnPageChangeListener(new WholeSearchResultPageChangeListener());
        // Titles must stay in the same order as the pages because they are looked up by page
        // position.
        titleList = new String[]{getContext().getString(R.string.model13_171), getContext().getString(R.string.common_404), getContext().getString(R.string.model12_046), getContext().getString(R.string.model10_061)};
        custom_tab_layout.setViewPager(view_pager, titleList);
        view_pager.setCurrentItem(0);
    }

    /**
     * A result whose model.searchType differs from the current page index is dropped, so a late
     * result for another page cannot overwrite the one shown. A reformer with a null model is
     * applied to whatever page is current.
     */
    public void setCurPageData(WholeSearchReformer reformer){
        int curItem = view_pager.getCurrentItem();
        if(reformer.model != null && curItem != Integer.valueOf(reformer.model.searchType)){
            return;//非当前搜索结果不处理
        }

        if(reformer.isNoDataFlg){
            // Page 0 has its own hint string, and other pages reuse their tab title. On page 2,
            // for example, the label is fit_app_088 formatted with titleList[2].
            String hint = curItem == 0 ? getContext().getString(R.string.fit_app_089) : titleList[curItem];
            search_no_data_icon.setText(String.format(getContext().getString(R.string.fit_app_088), hint));
            search_no_data_icon.setVisibility(View.VISIBLE);
            // Only the current page's list is hidden. The listener hides the label again when a
            // page with visible rows settles.
            RecyclerView recyclerView = getCurRecyclerView(curItem);
            if(recyclerView != null) recyclerView.setVisibility(View.GONE);
        }else {
            search_no_data_icon.setVisibility(View.GONE);
            switch (curItem){
                case 0:
                    // The overall page gets a look-more callback that jumps to a single-category
                    // page: index "3" opens page 1, "4" opens page 2, "5" opens page 3, and any
                    // other value does nothing.
                    overAllView.setDateForPage(reformer, new WholeSearchOverAllAdapter.OnLookMoreListener() {
                        @Override
                        public void onLookMoreClick(String index) {
                            if("3".equals(index)){
                                view_pager.setCurrentItem(1);
                            }else if("4".equals(index)){
                                view_pager.setCurrentItem(2);
                            }else if("5".equals(index)){
                                view_pager.setCurrentItem(3);
                            }
                        }
                    });
                    break;
                case 1:
                    courseView.setDateForPage(reformer);
                    break;
                case 2:
                    actionView.setDateForPage(reformer);
                    break;
                case 3:
                    browseView.setDateForPage(reformer);
                    break;
            }
        }
    }

    /**
     * Clearing the tag makes the listener consume the first onPageScrolled call after a reset
     * without reporting anything. Nulling the adapters makes refreshActLikeStatus return early
     * until new data is set.
     */
    public void resetViewPagerStatus(){
        view_pager.setTag(null);
        view_pager.setCurrentItem(0);
        overAllView.getRecycler_view().scrollTo(0, 0);
        overAllView.setAdapter(null);
        courseView.setAdapter(null);
        actionView.setAdapter(null);
        browseView.setAdapter(null);
    }

    /**
     * 刷新动作点赞状态
     */
    public void refreshActLikeStatus(ActionLikeEvent event){
        List dataList;
        // Page 0 reads the overall adapter, and every other page, including 1 and 3, reads the
        // action adapter. A null adapter on the chosen side ends the call.
        if(view_pager.getCurrentItem() == 0 ? overAllView.getAdapter() == null : actionView.getAdapter() == null) return;
        if(view_pager.getCurrentItem() == 0) dataList = overAllView.getAdapter().getData();
        else dataList = actionView.getAdapter().getData();
        if(dataList == null || dataList.size() <= 0) return;

        // Only the first item whose actionId matches gets the new like flag. The cast expects the
        // adapter to hold WholeSearchModel items.
        for (WholeSearchModel itemModel : (List<WholeSearchModel>) dataList) {
            if(event.actionData.actionId.equals(itemModel.actionId)){
                itemModel.isLike = event.isLike;
                break;
            }
        }

        // The whole list is redrawn because the position of the changed item is not kept.
        if(view_pager.getCurrentItem() == 0) overAllView.getAdapter().notifyDataSetChanged();
        else actionView.getAdapter().notifyDataSetChanged();
    }

    public String getCurPageIndex(){
        return String.valueOf(view_pager.getCurrentItem());
    }

    /**
     * Maps a page index to that page's list. Any index outside 0 to 3 gives null, which callers
     * check.
     */
    private RecyclerView getCurRecyclerView(int curItem){
        if(curItem == 0) return overAllView.getRecycler_view();
        if(curItem == 1) return courseView.getRecycler_view();
        if(curItem == 2) return actionView.getRecycler_view();
        if(curItem == 3) return browseView.getRecycler_view();
        return null;
    }

    public void setResultListener(WholeSearchResultListener listener) {
        resultListener = listener;
    }

    public ViewPager getView_pager() {
        return view_pager;
    }

    /**
     * Receives the page index whenever the listener sees the pager rest at zero offset outside a
     * drag.
     */
    public interface WholeSearchResultListener {
        void onResultPageChange(int curIndex);
    }

    private class WholeSearchResultPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The tag records that the first scroll callback has been seen. That first call, after
            // construction or after resetViewPagerStatus clears the tag, is consumed here without
            // hiding the label or notifying the listener.
            if(view_pager.getTag() == null){
                view_pager.setTag("is.add.pager.listener");
                return;
            }
            //拖动过程中不处理
            if(scrollStatus == ViewPager.SCROLL_STATE_DRAGGING) return;

            // A zero offset in both fraction and pixels means the pager is at rest, so position is
            // the visible page.
            if (positionOffset == 0.0f && positionOffsetPixels == 0) {
                //页面停稳后，有数据则隐藏无数据提示，并通知页面切换
                RecyclerView recyclerView = getCurRecyclerView(position);
                // The hint is hidden only when the page already shows rows. An empty or hidden list
                // keeps whatever state it had.
                if(recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && recyclerView.getChildCount() > 0){
                    search_no_data_icon.setVisibility(View.GONE);
                }
                if (resultListener != null) resultListener.onResultPageChange(position);
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Stored for onPageScrolled; once the state leaves SCROLL_STATE_DRAGGING, settled
            // callbacks are handled again.
            scrollStatus = state;
        }
    }
}
