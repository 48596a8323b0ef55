/*
 * Shows weight data: the current weight from BaseApplication.userModel, a line chart for the tab
 * chosen in WeightTabLayout, and the last record date. A body-fat calendar sits under a cover
 * while the locally stored bound-scale list is empty. The WeightReformer2 may arrive before the
 * view, through setReformer and picked up in onCreateView, or after it, through getDataSuccess.
 * WeightPresenter1 keeps one WeightReformer3 per tab type plus the current tab. showData seeds the
 * day reformer and selects the day tab; showChart draws whichever tab is current.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02WeightActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatUnBindActivity;
import com.lorvelix.fit.fitmoudle10.organize.dialog.WeightDialog;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.WeightPresenter1;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer3;
import com.lorvelix.fit.fitmoudle10.organize.utils.BodyFastBindStoreUtils;
import com.lorvelix.fit.fitmoudle10.organize.widget.WeightTabLayout;
import com.lorvelix.fit.fitmoudle10.organize.widget.calendar.CalendarNewView;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.LineChartData;
import com.rong.map.linechartview.LineChartView;

import java.util.Date;
import java.util.List;

/**
 * 体重页: the current weight, its chart by day, month or quarter, the record button (WeightDialog)
 * and the body-fat calendar, covered until a scale is bound.
 */
public class WeightFragment extends Fragment implements FitInterfaceUtils.UIInitListener {

    /** Told when the record dialog closes: 0 cancelled, 1 recorded. */
    public interface OnRecordDialogCloseListener {
        void onRecordDialogClose(int state);
    }

    /**
     * Null until setReformer or getDataSuccess runs; showData dereferences it, so every caller
     * checks first.
     */
    private WeightReformer2 reformer2;
    private final WeightPresenter1 presenter = new WeightPresenter1(this);
    /**
     * coverPlate lies over the body-fat calendar and opens the scale page when tapped.
     */
    private View rootView, coverPlate;
    private TextView currentWeight, lastRecordDate;
    private LineChartView chartView;
    private CalendarNewView calendarView;
    /**
     * Made on first use and reused for later recordings.
     */
    private WeightDialog weightDialog;

    public static WeightFragment newInstance() {
        return new WeightFragment();
    }

    public void setReformer(WeightReformer2 reformer2) {
        this.reformer2 = reformer2;
    }

    /** The data arrived after the page was made. */
    public void getDataSuccess(WeightReformer2 reformer2, Mine02WeightActivity activity) {
        this.reformer2 = reformer2;
        // Redraws now if the view exists; otherwise onCreateView draws it.
        if (rootView != null) showData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.weight_fragment, container, false);
        currentWeight = rootView.findViewById(R.id.weight_current);
        lastRecordDate = rootView.findViewById(R.id.weight_last_date);
        chartView = rootView.findViewById(R.id.weight_chart);
        ChartViewManager.initChartView(chartView);
        WeightTabLayout tabLayout = rootView.findViewById(R.id.weight_tab_layout);
        tabLayout.setSelectedListener(new WeightTabLayout.SelectedListener() {
            @Override
            public void onSelected(int selected) {
                // A tab switch only changes which stored reformer the chart reads; no data is
                // requested here.
                presenter.setCurrentTabType(selected);
                showChart();
            }
        });
        calendarView = rootView.findViewById(R.id.weight_calendar);
        coverPlate = rootView.findViewById(R.id.weight_body_fat_cover);
        coverPlate.setOnClickListener(new FitAction(this));
        rootView.findViewById(R.id.weight_record_btn).setOnClickListener(new FitAction(this));
        // Drawn only when data is already here; otherwise getDataSuccess draws later.
        if (reformer2 != null) showData();
        // Checked every time the view is made; the method is public so the cover can be checked
        // again later.
        checkBodyFastCoverPlate();
        return rootView;
    }

    private void showData() {
        WeightReformer3 reformer3 = reformer2.weightReformer3;
        // A missing day reformer is replaced by an empty one of type DATE, so showChart's
        // getReformer(DATE) always has an object to read.
        presenter.putReformer(WeightReformer3.DATE, reformer3 != null ? reformer3 : new WeightReformer3(WeightReformer3.DATE));
        // Every data arrival puts the chart back on the day tab.
        presenter.setCurrentTabType(WeightReformer3.DATE);
        showChart();
        calendarView.setPageData();
    }

    private void showChart() {
        // Both a missing userModel and a weight that isNull rejects show "--".
        String weight = BaseApplication.userModel == null ? null : BaseApplication.userModel.currentWeight;
        currentWeight.setText(StringUtils.isNull(weight) ? "--" : weight);
        WeightReformer3 reformer = presenter.getCurrentReformer();
        // the latest day's record: a reload of the day list (after a new record) clears lastRecordDate
        List<WeightModel2> days = presenter.getReformer(WeightReformer3.DATE).weightModels;
        // With day records, the last record's date is shown. With none, the current tab reformer's
        // own lastRecordDate is used, for example after a reload has emptied the day list.
        lastRecordDate.setText(days == null || days.isEmpty() ? reformer.lastRecordDate : days.get(days.size() - 1).recordDate);
        // Points and X labels come from the same reformer, so they line up.
        LineChartData data = ChartViewManager.getLineChartData(reformer.values);
        data.setAxisXBottom(new Axis(reformer.axisValuesX));
        data.setAxisYLeft(presenter.getWeightAxisY());
        chartView.setLineChartData(data);
    }

    /** The body-fat calendar is covered while no scale is bound. */
    public void checkBodyFastCoverPlate() {
        // Does nothing before onCreateView has found the cover.
        if (coverPlate == null) return;
        java.util.ArrayList<?> bound = BodyFastBindStoreUtils.getBodyFastDataList(getContext());
        // A null list and an empty list both mean no scale is bound, so the cover stays.
        coverPlate.setVisibility(bound == null || bound.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Opens the weight record dialog. */
    public void showRecordDialog() {
        if (weightDialog == null) weightDialog = new WeightDialog(getActivity());
        weightDialog.showWeightDialog((value, date) -> {
            // With no date picked, the record is stamped with the current time.
            presenter.addWeight(getActivity(), date == null ? new Date() : date, value);
            // The order is add, then refreshDate, then redraw, so showChart reads the day list
            // after the new record has been added.
            presenter.refreshDate();
            showChart();
        }, null);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.weight_record_btn) {
            showRecordDialog();
        } else if (v.getId() == R.id.weight_body_fat_cover) {
            // The cover opens the scale page.
            startActivity(new Intent(getActivity(), BodyFatUnBindActivity.class));
            AnimationUtil.pageJumpAnim(getActivity(), 0);
        }
    }

    /**
     * The UIInitListener methods are empty; data comes in through setReformer and
     * getDataSuccess(WeightReformer2, ...).
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
    }

    @Override
    public void showSkeletonView() {
    }

    @Override
    public <T> void getDataSuccess(T one) {
    }

    @Override
    public <T> void getDataFail(T one) {
    }

    @Override
    public <T> void onRefresh(T one) {
    }
}
