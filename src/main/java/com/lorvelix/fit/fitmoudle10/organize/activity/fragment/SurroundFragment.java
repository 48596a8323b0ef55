/*
 * Shows girth records. Rows come from the girth names DimensionPresenter reports as shown, each
 * with its newest stored value from WeightCommender. Below them, a line chart draws the selected
 * girth's series from the SurroundReformer held by SurroundPresent. selectedIndex is the only UI
 * state: clicking a row sets it and rebuilds rows and chart through showData. The reformer may
 * arrive before or after the view exists. A MineWeightSetActivity save event over EventBus
 * rebuilds the rows, so order and visibility changes appear at once.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.MineWeightSetActivity;
import com.lorvelix.fit.fitmoudle10.organize.dialog.WeightDialog;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.DimensionPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.SurroundPresent;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.SurroundReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.LineChartData;
import com.rong.map.linechartview.LineChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 围度页: one row per shown girth (chest, waist ... in the order set in MineWeightSetActivity)
 * with its latest value; the chosen girth's chart; the record button (WeightDialog's girth dialog
 * for the chosen girth).
 */
public class SurroundFragment extends Fragment implements FitInterfaceUtils.UIInitListener {

    /**
     * Holds the reformer; showChart reads presenter.reformer directly, and recorded girths are
     * added through it.
     */
    private final SurroundPresent presenter = new SurroundPresent(this);
    private View rootView;
    private LinearLayout girthList;
    private LineChartView chartView;
    /**
     * Girth display names in display order; selectedIndex indexes into it, and the record dialog
     * receives that same index.
     */
    private ArrayList<String> showList = new ArrayList<>();
    private int selectedIndex;

    public static SurroundFragment newInstance() {
        return new SurroundFragment();
    }

    /**
     * Only stores the data; onCreateView draws it when the view is made.
     */
    public void setReformer(SurroundReformer reformer) {
        presenter.setReformer(reformer);
    }

    /**
     * Redraws at once if the view exists; otherwise onCreateView will draw when it runs.
     */
    public void getDataSuccess(SurroundReformer reformer) {
        presenter.setReformer(reformer);
        if (rootView != null) showData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.surround_fragment, container, false);
        girthList = rootView.findViewById(R.id.surround_list);
        chartView = rootView.findViewById(R.id.surround_chart);
        ChartViewManager.initChartView(chartView);
        rootView.findViewById(R.id.surround_record_btn).setOnClickListener(new FitAction(this));
        rootView.findViewById(R.id.surround_set_btn).setOnClickListener(new FitAction(this));
        showData();
        // Registered per view and unregistered in onDestroyView, so onEvent, which touches the
        // views, only runs while they exist.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other string event is ignored.
        if (MineWeightSetActivity.EVENT_SAVE.equals(event)) showData();
    }

    private void showData() {
        // Re-read on every rebuild so settings changes apply.
        showList = new DimensionPresenter(getContext(), this).getShowLst();
        // Resets when the chosen girth falls off the list: selectedIndex 4 with a list shrunk to 3
        // names becomes 0.
        if (selectedIndex >= showList.size()) selectedIndex = 0;
        // Rows are rebuilt from scratch each time, so every click listener captures a current
        // index.
        girthList.removeAllViews();
        for (int i = 0; i < showList.size(); i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.surround_item, girthList, false);
            // Turns the display name into the code used both for WeightCommender lookups and as
            // the surroundMap key.
            String code = ChartViewManager.weightChartNameConvertCode(showList.get(i));
            WeightModel2 newest = WeightCommender.getInstance().selectNewestSurround(code);
            ((TextView) row.findViewById(R.id.surround_item_name)).setText(showList.get(i));
            ((TextView) row.findViewById(R.id.surround_item_value)).setText(newest == null ? "--" : newest.weight);
            // Marks the chosen row so its selected state can be drawn.
            row.setSelected(i == selectedIndex);
            final int index = i;
            // A click only moves the selection and rebuilds everything, so list and chart stay in
            // step.
            row.setOnClickListener(v -> {
                selectedIndex = index;
                showData();
            });
            girthList.addView(row);
        }
        showChart();
    }

    private void showChart() {
        // An empty list means no chart, and no get(0) on an empty list.
        if (showList.isEmpty()) return;
        String type = ChartViewManager.weightChartNameConvertCode(showList.get(selectedIndex));
        SurroundReformer.SurroundModel model = presenter.reformer.surroundMap.get(type);
        // With no series for this girth, the chart keeps what it last showed.
        if (model == null) return;
        LineChartData data = ChartViewManager.getLineChartData(model.values);
        data.setAxisXBottom(new Axis(model.axisValuesX));
        // The Y axis comes from the presenter for this girth type.
        data.setAxisYLeft(presenter.getSurroundAxisY(type));
        chartView.setLineChartData(data);
    }

    /** Opens the girth record dialog of the chosen girth. */
    public void showRecordDialog() {
        // Same guard: with no girths shown there is no index to hand the dialog.
        if (showList.isEmpty()) return;
        new WeightDialog(getActivity()).addSurroundDialog(surroundList -> {
            presenter.addSurround(getActivity(), surroundList);
            // Rows are rebuilt after the add so the newest values show.
            showData();
        }, null, selectedIndex);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.surround_record_btn) {
            showRecordDialog();
        } else if (v.getId() == R.id.surround_set_btn) {
            startActivity(new Intent(getActivity(), MineWeightSetActivity.class));
            AnimationUtil.pageJumpAnim(getActivity(), 0);
        }
    }

    /**
     * The UIInitListener methods are empty here; data comes in through setReformer and
     * getDataSuccess(SurroundReformer) instead.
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
