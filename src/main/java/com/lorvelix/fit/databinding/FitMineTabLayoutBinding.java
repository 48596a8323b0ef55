/*
 * Holds typed references to the eighteen views of the fit_mine_tab_layout resource: a scroll view,
 * two header views, a title bar with notice and setting icons and their badge texts, four record
 * rows and several plain views. inflate adds the layout's views into a caller-supplied parent and
 * binds that parent. As a result, getRoot returns the container passed in. bind checks every id in
 * field order and stops at the first one missing, reporting it by resource name. An instance
 * therefore only exists once all eighteen views are found.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.mine.widget.MineScrollView;
import com.lorvelix.fit.business.mine.widget.MineTabHeaderView;
import com.lorvelix.fit.business.nav.widget.MineTabChildItemView;
import com.lorvelix.fit.common.utils.superView.RTextView;

import java.util.Objects;

public final class FitMineTabLayoutBinding implements ViewBinding {
    @NonNull
    public final MineTabHeaderView mineBaseHeaderView;

    @NonNull
    public final ImageView mineFragmentNotice;

    @NonNull
    public final RTextView mineFragmentNoticeNum;

    @NonNull
    public final ImageView mineFragmentSetting;

    @NonNull
    public final RTextView mineFragmentSettingPoint;

    @NonNull
    public final LinearLayout mineLayout;

    @NonNull
    public final FrameLayout mineTabTitle;

    @NonNull
    public final View mineTitleSplitLine;

    @NonNull
    public final TextView mineTrainTitleLayout;

    @NonNull
    public final MineTabChildItemView myFitnessRecord;

    @NonNull
    public final MineTabChildItemView myPhotoRecord;

    @NonNull
    public final MineTabChildItemView myTrainRecord;

    @NonNull
    public final MineTabChildItemView myWeightRecord;

    @NonNull
    public final View notVipSpaceView;

    @NonNull
    public final MineTabHeaderView scrollHeaderView;

    @NonNull
    public final MineScrollView scrollView;

    @NonNull
    public final TextView titleUserName;

    /**
     * The view searched by bind. After inflate it is the parent group the layout was added to.
     */
    @NonNull
    private final View rootView;

    private FitMineTabLayoutBinding(@NonNull View rootView,
            @NonNull MineTabHeaderView mineBaseHeaderView, @NonNull ImageView mineFragmentNotice,
            @NonNull RTextView mineFragmentNoticeNum, @NonNull ImageView mineFragmentSetting,
            @NonNull RTextView mineFragmentSettingPoint, @NonNull LinearLayout mineLayout,
            @NonNull FrameLayout mineTabTitle, @NonNull View mineTitleSplitLine,
            @NonNull TextView mineTrainTitleLayout, @NonNull MineTabChildItemView myFitnessRecord,
            @NonNull MineTabChildItemView myPhotoRecord, @NonNull MineTabChildItemView myTrainRecord,
            @NonNull MineTabChildItemView myWeightRecord, @NonNull View notVipSpaceView,
            @NonNull MineTabHeaderView scrollHeaderView, @NonNull MineScrollView scrollView,
            @NonNull TextView titleUserName) {
        this.rootView = rootView;
        this.mineBaseHeaderView = mineBaseHeaderView;
        this.mineFragmentNotice = mineFragmentNotice;
        this.mineFragmentNoticeNum = mineFragmentNoticeNum;
        this.mineFragmentSetting = mineFragmentSetting;
        this.mineFragmentSettingPoint = mineFragmentSettingPoint;
        this.mineLayout = mineLayout;
        this.mineTabTitle = mineTabTitle;
        this.mineTitleSplitLine = mineTitleSplitLine;
        this.mineTrainTitleLayout = mineTrainTitleLayout;
        this.myFitnessRecord = myFitnessRecord;
        this.myPhotoRecord = myPhotoRecord;
        this.myTrainRecord = myTrainRecord;
        this.myWeightRecord = myWeightRecord;
        this.notVipSpaceView = notVipSpaceView;
        this.scrollHeaderView = scrollHeaderView;
        this.scrollView = scrollView;
        this.titleUserName = titleUserName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FitMineTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The two-argument LayoutInflater.inflate with a non-null root attaches the inflated views
        // to that root. A null parent is rejected here, before inflation starts.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.fit_mine_tab_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static FitMineTabLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so breaking out of this block leaves id holding the
        // first view not found. Later views are never searched, so only one missing id is ever
        // reported even when several are absent.
        missingId: {
            // mine_base_headerView and scroll_headerView, further down, are distinct ids that both
            // resolve to MineTabHeaderView. Mixing them up still compiles but binds the wrong
            // header to each field.
            id = R.id.mine_base_headerView;
            MineTabHeaderView mineBaseHeaderView = rootView.findViewById(id);
            if (mineBaseHeaderView == null) {
                break missingId;
            }

            id = R.id.mine_fragment_notice;
            ImageView mineFragmentNotice = rootView.findViewById(id);
            if (mineFragmentNotice == null) {
                break missingId;
            }

            id = R.id.mine_fragment_notice_num;
            // findViewById is generic, so the view found under each id is cast to the local's
            // declared type. If it is not an RTextView, the assignment throws ClassCastException
            // instead of reaching the null check.
            RTextView mineFragmentNoticeNum = rootView.findViewById(id);
            if (mineFragmentNoticeNum == null) {
                break missingId;
            }

            id = R.id.mine_fragment_setting;
            ImageView mineFragmentSetting = rootView.findViewById(id);
            if (mineFragmentSetting == null) {
                break missingId;
            }

            id = R.id.mine_fragment_setting_point;
            RTextView mineFragmentSettingPoint = rootView.findViewById(id);
            if (mineFragmentSettingPoint == null) {
                break missingId;
            }

            id = R.id.mine_layout;
            LinearLayout mineLayout = rootView.findViewById(id);
            if (mineLayout == null) {
                break missingId;
            }

            id = R.id.mine_tab_title;
            FrameLayout mineTabTitle = rootView.findViewById(id);
            if (mineTabTitle == null) {
                break missingId;
            }

            id = R.id.mine_title_split_line;
            View mineTitleSplitLine = rootView.findViewById(id);
            if (mineTitleSplitLine == null) {
                break missingId;
            }

            id = R.id.mine_train_title_layout;
            TextView mineTrainTitleLayout = rootView.findViewById(id);
            if (mineTrainTitleLayout == null) {
                break missingId;
            }

            id = R.id.my_fitness_record;
            // The four MineTabChildItemView rows are looked up one after another. They share a
            // type, so only the id tells them apart.
            MineTabChildItemView myFitnessRecord = rootView.findViewById(id);
            if (myFitnessRecord == null) {
                break missingId;
            }

            id = R.id.my_photo_record;
            MineTabChildItemView myPhotoRecord = rootView.findViewById(id);
            if (myPhotoRecord == null) {
                break missingId;
            }

            id = R.id.my_train_record;
            MineTabChildItemView myTrainRecord = rootView.findViewById(id);
            if (myTrainRecord == null) {
                break missingId;
            }

            id = R.id.my_weight_record;
            MineTabChildItemView myWeightRecord = rootView.findViewById(id);
            if (myWeightRecord == null) {
                break missingId;
            }

            id = R.id.not_vip_space_view;
            // notVipSpaceView, like mineTitleSplitLine, is typed as plain View, so any view class
            // under that id satisfies it.
            View notVipSpaceView = rootView.findViewById(id);
            if (notVipSpaceView == null) {
                break missingId;
            }

            id = R.id.scroll_headerView;
            MineTabHeaderView scrollHeaderView = rootView.findViewById(id);
            if (scrollHeaderView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            MineScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_user_name;
            TextView titleUserName = rootView.findViewById(id);
            if (titleUserName == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded. The arguments must follow the
            // constructor's order. Several neighbours share a type (two ImageView, two RTextView,
            // two TextView, two View, two MineTabHeaderView, four MineTabChildItemView), so a swap
            // would compile silently.
            return new FitMineTabLayoutBinding(rootView, mineBaseHeaderView, mineFragmentNotice,
                    mineFragmentNoticeNum, mineFragmentSetting, mineFragmentSettingPoint,
                    mineLayout, mineTabTitle, mineTitleSplitLine, mineTrainTitleLayout,
                    myFitnessRecord, myPhotoRecord, myTrainRecord, myWeightRecord, notVipSpaceView,
                    scrollHeaderView, scrollView, titleUserName);
        }
        // Builds a package:type/entry name from the id that stopped the lookups and throws with
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
