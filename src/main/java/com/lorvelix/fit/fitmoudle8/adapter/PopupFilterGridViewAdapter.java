/*
 * Shows filter options as a grid of text buttons, each styled as selected when its code appears in
 * the given selection list. Each button's tag stores its current selected state. A click flips
 * that tag and the colours, then reports the option's code and its new state to the listener. The
 * selection list is only read here, never changed.
 */
package com.lorvelix.fit.fitmoudle8.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.reformer.model.FilterCourseLibraryItemModel;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class PopupFilterGridViewAdapter extends BaseAdapter {
    private final Context context;

    private final ArrayList<FilterCourseLibraryItemModel> mList;
    private final OnPopFilterClickListener listener;
    private final String categoryCode;
    private final ArrayList<FilterCourseLibraryItemModel> selFilterList;
    private final boolean isSingleChoice;

    public PopupFilterGridViewAdapter(OnPopFilterClickListener mListener, Context mContext, ArrayList<FilterCourseLibraryItemModel> mSelFilterList, String mCategoryCode, boolean mIsSingleChoice, ArrayList<FilterCourseLibraryItemModel> list) {
        this.context = mContext;
        this.listener = mListener;
        this.categoryCode = mCategoryCode;
        this.selFilterList = mSelFilterList;
        this.isSingleChoice = mIsSingleChoice;
        // A null or empty input list becomes a new empty list, so getCount returns 0 and getView
        // is not asked for rows.
        this.mList = list == null || list.size() == 0 ? new ArrayList<>() : list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view with no tag has no holder, so it is inflated again rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.popup_filter_grid_view_item_view, null);
            holder.grid_view_filter_button = convertView.findViewById(R.id.grid_view_filter_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FilterCourseLibraryItemModel filterCourseLibraryItemModel = mList.get(position);

        holder.grid_view_filter_button.setText(filterCourseLibraryItemModel.name);
        boolean isSelect = checkIsSelect(filterCourseLibraryItemModel.code);
        holder.grid_view_filter_button.setTextColor(ContextCompat.getColor(context, isSelect ? R.color.color_1d2023 : R.color.color_616364));
        holder.grid_view_filter_button.getHelper().setBackgroundColorNormal(ContextCompat.getColor(context, isSelect ? R.color.color_f2f3f4 : R.color.color_fbfbfb));
        // The tag records selection: "is.click" when selected, null otherwise. The click handler
        // reads this tag, not the selection list, so repeated clicks keep toggling.
        holder.grid_view_filter_button.setTag(isSelect ? "is.click" : null);
        convertView.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // The tag is either "is.click" or null. isClick is the state before this click, so
                // the colours below show the opposite state.
                boolean isClick = !StringUtils.isNull(String.valueOf(holder.grid_view_filter_button.getTag()));
                holder.grid_view_filter_button.setTextColor(ContextCompat.getColor(context, isClick ? R.color.color_616364 : R.color.color_1d2023));
                holder.grid_view_filter_button.getHelper().setBackgroundColorNormal(ContextCompat.getColor(context, isClick ? R.color.color_fbfbfb : R.color.color_f2f3f4));

                // The listener gets a new model that carries only the code, not the name or other
                // fields.
                FilterCourseLibraryItemModel filterCourseLibraryItemModelTemp = new FilterCourseLibraryItemModel();
                filterCourseLibraryItemModelTemp.code = filterCourseLibraryItemModel.code;
                // The checked argument is the new state. For example, an option that was selected
                // (isClick true) is reported with checked false.
                listener.popupFilterTemporaryStorage(categoryCode, filterCourseLibraryItemModelTemp, !isClick, isSingleChoice);

                // The tag is updated after the listener call, so the next click reads the state
                // that was just reported.
                holder.grid_view_filter_button.setTag((isClick ? null : "is.click"));
            }
        });
        return convertView;
    }

    /**
     * Scans the selection list for the first matching code. A null or empty list means nothing is
     * selected.
     */
    private boolean checkIsSelect(String strCode) {
        boolean isSelect = false;
        if (selFilterList != null && selFilterList.size() != 0) {
            for (FilterCourseLibraryItemModel itemModel : selFilterList) {
                if (strCode.equals(itemModel.code)) {
                    isSelect = true;
                    break;
                }
            }
        }
        return isSelect;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Receives the category given to this adapter, a code-only model, the option's new checked
     * state and the single-choice flag.
     */
    public interface OnPopFilterClickListener {
        void popupFilterTemporaryStorage(String category, FilterCourseLibraryItemModel itemModel, boolean checked, boolean isSingleChoice);
    }

    /**
     * Holds the row's button so recycled views skip findViewById.
     */
    private static final class ViewHolder {
        public RTextView grid_view_filter_button;
    }
}
