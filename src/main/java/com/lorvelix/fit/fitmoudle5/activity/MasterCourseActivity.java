/*
 * Shows either the user's master classes or all of them, switched by two tabs. The choice lives in
 * showAll, which initLayout reads once from "child.index" and tab taps change. load recolours the
 * tabs, sets the matching empty text and asks MasterPresenter for the chosen list. The answer goes
 * through MasterClassListActivity.showLessons. onResume calls load, so the list is fetched again
 * each time the screen comes back.
 */
package com.lorvelix.fit.fitmoudle5.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle5.R;
import com.lorvelix.fit.fitmoudle5.model.LessonListModel;
import com.lorvelix.fit.fitmoudle5.presenter.MasterPresenter;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 伴你运动（我的课程）：two tabs, my master classes (the ones I have watched) and all of them;
 * "child.index" "1" opens on all.
 */
public class MasterCourseActivity extends BaseActivity {

    private MasterPresenter presenter;
    private boolean showAll;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.master_course);
        dialog = new DialogManager();
        presenter = new MasterPresenter(this);
        MasterClassListActivity.initToolbar(this, R.string.model5_my_course);
        findViewById(R.id.master_tab_mine).setOnClickListener(new FitAction(this));
        findViewById(R.id.master_tab_all).setOnClickListener(new FitAction(this));
        // Only "1" starts on all classes; a missing or other value starts on the user's own.
        showAll = "1".equals(getIntent().getStringExtra("child.index"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void fitOnClick(View v) {
        // Any click other than the all tab, which here means the mine tab, shows the user's
        // classes.
        showAll = v.getId() == R.id.master_tab_all;
        load();
    }

    private void load() {
        ((TextView) findViewById(R.id.master_tab_mine)).setTextColor(ContextCompat.getColor(this, showAll ? R.color.color_c8c8c8 : R.color.color_1d2023));
        ((TextView) findViewById(R.id.master_tab_all)).setTextColor(ContextCompat.getColor(this, showAll ? R.color.color_1d2023 : R.color.color_c8c8c8));
        ((TextView) findViewById(R.id.master_lesson_empty)).setText(showAll ? R.string.model5_no_lesson : R.string.model5_no_my_lesson);
        dialog.createProgressDialog(this);
        if (showAll) presenter.getAllLesson(this);
        else presenter.getUserLesson(this);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        dialog.closeDialog();
        MasterClassListActivity.showLessons(this, (LessonListModel) data, findViewById(R.id.master_lesson_list), findViewById(R.id.master_lesson_empty));
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
        if (errMsg instanceof String) ToastUtils.makeToast(this, (String) errMsg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
