/*
 * Builds the course-recommendation block. The header shows the intro and title, and a paging view
 * receives one page per inner list of FindRecommendModel.dataList, each page holding up to two
 * FindTrainItemView cards. initView skips rebuilding when the incoming data list prints the same
 * as the last one bound, but refreshes the split line from the view tag first.
 */
package com.lorvelix.fit.business.nav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.widget.FindTrainItemView;
import com.lorvelix.fit.persenter.model.FindRecommendModel;

import java.util.ArrayList;

/**
 * 发现-课程推荐
 */
public class FindRecommendView extends LinearLayout {

    private TextView recommend_intro, recommend_title;
    private FindViewPager recommend_viewpager;
    /**
     * Last bound dataList, kept only to detect unchanged data in initView.
     */
    private ArrayList<ArrayList<PlanModel>> localDataList;
    private View recommend_split_line;

    public FindRecommendView(Context context) {
        this(context, null);
    }

    public FindRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        onCreateView();
    }

    private void onCreateView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.find_recommend_layout, this, true);
        recommend_intro = inflate.findViewById(R.id.recommend_intro);
        recommend_title = inflate.findViewById(R.id.recommend_title);
        recommend_split_line = inflate.findViewById(R.id.recommend_split_line);
        recommend_viewpager = inflate.findViewById(R.id.recommend_viewpager);
        // Horizontal padding on the pager: 15dp on the left, 44dp on the right.
        recommend_viewpager.setPadding(CompDeviceInfoUtils.convertOfDip(getContext(), 15), 0, CompDeviceInfoUtils.convertOfDip(getContext(), 44), 0);
    }

    public void initView(FindRecommendModel entSpot) {
        // Set before the early return so a changed tag still updates the line; a tag of "0" keeps
        // its space but hides it.
        recommend_split_line.setVisibility("0".equals(String.valueOf(getTag())) ? INVISIBLE : VISIBLE);
        // Compares the toString output of both lists; when they match, the existing pages, intro
        // and title stay as they are.
        if (localDataList != null && localDataList.toString().equals(entSpot.dataList.toString())) return;

        localDataList = entSpot.dataList;
        recommend_intro.setText(entSpot.recommendIntro);
        recommend_title.setText(StringUtils.isNull(entSpot.recommendTitle) ? getContext().getString(R.string.model8_099) : entSpot.recommendTitle);

        ArrayList<View> viewList = new ArrayList<>();
        for (ArrayList<PlanModel> planLis : entSpot.dataList) {
            // The parent is passed only for layout params; attachToRoot false leaves attaching to
            // the pager adapter.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.find_recommend_item_layout, this, false);
            viewList.add(view);
            FindTrainItemView trainItemView01 = view.findViewById(R.id.item_layout01);
            // The second argument is the plan's index in the flat lstRecommend list, or -1 if it
            // is not found there.
            trainItemView01.initData(planLis.get(0), entSpot.lstRecommend.indexOf(planLis.get(0)), getContext().getString(R.string.model8_099), 0, 0, 0, 30);
            FindTrainItemView trainItemView02 = view.findViewById(R.id.item_layout02);
            // A one-item page hides its second card; break also leaves the loop, so no pages after
            // it are added.
            if (planLis.size() == 1) {
                trainItemView02.setVisibility(GONE);
                break;//只有一项，则无需展示第二项
            }
            trainItemView02.initData(planLis.get(1), entSpot.lstRecommend.indexOf(planLis.get(1)), getContext().getString(R.string.model8_099), 0, 0, 0, 30);
        }
        recommend_viewpager.setAdapter(new CustomViewPagerAdapter(viewList));
    }
}
