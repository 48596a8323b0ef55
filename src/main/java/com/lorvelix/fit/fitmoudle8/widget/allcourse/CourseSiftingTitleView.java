package com.lorvelix.fit.fitmoudle8.widget.allcourse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.ScreenModel;
import com.lorvelix.fit.fitmoudle8.R;

import java.util.ArrayList;

/**
 * The bar above a filtered list: the sort button (auto_sort_layout) and the filter button
 * (filter_layout); each shows whether its drop view is open (arrow) and whether it narrows the
 * list (highlighted text).
 */
public class CourseSiftingTitleView extends LinearLayout {

    /** A sort option was picked. */
    public interface OnDefSiftingItemClickListener {
        void onDefSiftingItemClick(String name, String code, String olaInfo);
    }

    /** The default sort, set when the options arrive. */
    public interface OnDefaultSiftingValueSetListener {
        void onValueSet(String defSearchCode, String defValue);
    }

    private TextView auto_sort_tv;
    private TextView filter_tv;
    private ImageView auto_sort_arrow;
    private ImageView filter_arrow;
    private OnDefaultSiftingValueSetListener valueSetListener;
    private String initCode;

    public CourseSiftingTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** type 0: the course list, whose goal starts at initCode (the page's extra) when it has one. */
    public void initUIElements(Context context, View.OnClickListener clickListener, OnDefSiftingItemClickListener itemClickListener, OnDefaultSiftingValueSetListener valueSetListener, int type, String initCode) {
        this.initCode = initCode;
        initUIElements(context, clickListener, itemClickListener, valueSetListener, type);
    }

    /** type 1: the action library (sort and filter). */
    public void initUIElements(Context context, View.OnClickListener clickListener, OnDefSiftingItemClickListener itemClickListener, OnDefaultSiftingValueSetListener valueSetListener, int type) {
        this.valueSetListener = valueSetListener;
        removeAllViews();
        inflate(context, R.layout.course_sifting_title_view, this);
        auto_sort_tv = findViewById(R.id.auto_sort_tv);
        filter_tv = findViewById(R.id.filter_tv);
        auto_sort_arrow = findViewById(R.id.auto_sort_arrow);
        filter_arrow = findViewById(R.id.filter_arrow);
        findViewById(R.id.auto_sort_layout).setOnClickListener(clickListener);
        findViewById(R.id.filter_layout).setOnClickListener(clickListener);
    }

    /** The filter groups arrived: the sort starts at its default. */
    public void initSiftingHint(ArrayList<ArrayList<ScreenModel>> screenList) {
        auto_sort_tv.setText(R.string.model8_sort_default);
        if (valueSetListener != null) valueSetListener.onValueSet(initCode == null || initCode.isEmpty() ? "0" : initCode, getContext().getString(R.string.model8_sort_default));
    }

    /** "1" shows the search entry beside the bar, "0" hides it. */
    public void showSearchOrNewArrivalView(String flg) {
        findViewById(R.id.search_layout).setVisibility("1".equals(flg) ? VISIBLE : GONE);
    }

    /** dropType 0 the sort button, 1 the filter button. */
    public void setSiftingIconStatus(boolean open, boolean selected, int dropType, int type) {
        TextView text = dropType == 0 ? auto_sort_tv : filter_tv;
        ImageView arrow = dropType == 0 ? auto_sort_arrow : filter_arrow;
        arrow.setRotation(open ? 180 : 0);
        text.setTextColor(ContextCompat.getColor(getContext(), selected || open ? R.color.color_2bc48a : R.color.color_1d2023));
    }

    /** The other button's drop view closes; it keeps its highlight when it narrows the list. */
    public void clearLastClickStatus(boolean selected, int dropType) {
        setSiftingIconStatus(false, selected, dropType, 1);
    }

    public TextView getAuto_sort_tv() {
        return auto_sort_tv;
    }
}
