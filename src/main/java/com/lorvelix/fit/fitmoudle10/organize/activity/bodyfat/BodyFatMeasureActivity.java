/*
 * Reads a measurement date and an optional JSON measurement from the launching Intent. It copies
 * the measured item values onto a fresh default item list and shows that list as a three-column
 * staggered grid. Tapping a tile hands the whole list and the tapped position to the detail page.
 * Back and Measure clicks both reach fitOnClick. There, Measure checks the locally stored
 * bound-scale list to choose between the scale page and the not-found dialog.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.BodyFatMeasureAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.UserDataModel;
import com.lorvelix.fit.fitmoudle10.organize.utils.BindFailDialog;
import com.lorvelix.fit.fitmoudle10.organize.utils.BodyFastBindStoreUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

/**
 * 体脂测量结果: the items measured on "date" ("data" is the measurement, UserDataModel JSON), one
 * tile each; a tile opens its guide (BodyFatDetailActivity). "Measure" looks for the bound scale,
 * which is a Bluetooth device: none answers here, so the not-found message shows.
 */
public class BodyFatMeasureActivity extends BaseActivity {
    /**
     * Starts as BodyFatTools defaults and is overwritten in place, position by position, with
     * measured values; the grid adapter and the detail page both read this same list.
     */
    private ArrayList<NormData> normList;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.bodyfat_measure_activity);
        ((TextView) findViewById(R.id.bodyfat_measure_date)).setText(getIntent().getStringExtra("date"));
        // Built before "data" is parsed, so every tile exists even with no measurement and then
        // shows its default value.
        normList = BodyFatTools.getInitList();
        String data = getIntent().getStringExtra("data");
        if (!StringUtils.isNull(data)) {
            UserDataModel model = new Gson().fromJson(data, UserDataModel.class);
            // items in BodyFatTools.initJsonArrList order, index for index with getInitList
            for (int i = 0; model.jsonArr != null && i < model.jsonArr.size() && i < normList.size(); i++) {
                // The raw string is kept for display, and the scale item gets it as a float
                // through string2Float. The loop stops at the shorter list: with 12 defaults and
                // 10 measured items, the last 2 tiles keep their defaults.
                normList.get(i).value = model.jsonArr.get(i).value;
                normList.get(i).qnScaleItemData.setValue(StringUtils.string2Float(model.jsonArr.get(i).value));
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Three columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        BodyFatMeasureAdapter adapter = new BodyFatMeasureAdapter(this, normList, R.layout.bodyfat_measure_item);
        adapter.setOnItemClickListener((itemView, viewType, position) -> {
            Intent intent = new Intent(this, BodyFatDetailActivity.class);
            intent.putExtra(BodyFatDetailActivity.SCROLL_POSITION, position);
            // The detail page gets the whole list as JSON, not just the tapped item, and
            // SCROLL_POSITION tells it which entry to start on. Because normList was filled in
            // place, the measured values travel with it.
            intent.putExtra(BodyFatDetailActivity.NORM_DATA, new Gson().toJson(normList));
            startActivity(intent);
            // The same helper is called with 0 after opening a page and with 1 after finishing
            // one.
            AnimationUtil.pageJumpAnim(this, 0);
        });
        recyclerView.setAdapter(adapter);
        // Both buttons get a FitAction built on this activity; fitOnClick tells them apart by view
        // id.
        findViewById(R.id.bodyfat_measure_back).setOnClickListener(new FitAction(this));
        findViewById(R.id.bodyfat_measure_btn).setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.bodyfat_measure_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (v.getId() == R.id.bodyfat_measure_btn) {
            java.util.ArrayList<?> bound = BodyFastBindStoreUtils.getBodyFastDataList(this);
            // A null list and an empty list both mean no scale is bound, so the user is sent to
            // the scale page to bind one.
            if (bound == null || bound.isEmpty()) {
                startActivity(new Intent(this, BodyFatUnBindActivity.class));
                AnimationUtil.pageJumpAnim(this, 0);
            } else {
                // no scale within Bluetooth reach
                new BindFailDialog(this).showBindFailDialog(getString(R.string.model10_scale_not_found));
            }
        }
    }
}
