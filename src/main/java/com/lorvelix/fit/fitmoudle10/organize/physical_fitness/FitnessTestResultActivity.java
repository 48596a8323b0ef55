/*
 * Shows one test result read from the "result.data" extra: the level line, the number, the date,
 * the evaluation and one TextView per quality score. It then requests the courses for the result's
 * levelCode. That answer reaches getDataSuccess, which replaces the recommend layout's contents
 * with one clickable line per course, opening the course through FitJumpImpl with its planId. Both
 * buttons finish the page; the retry button first starts a fresh preview.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyRecommData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyRecommReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyResultReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 体测结果 ("result.data"): the level, the fitness score, the evaluation and each quality's
 * score, then the courses recommended for the level (getPhyRecommend); a course opens its page.
 */
public class FitnessTestResultActivity extends BaseActivity {
    private LinearLayout recommendLayout;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fitness_test_result_activity);
        PhyResultReformer result = (PhyResultReformer) getIntent().getSerializableExtra("result.data");
        recommendLayout = findViewById(R.id.fitness_recommend_layout);
        findViewById(R.id.fitness_result_back).setOnClickListener(new FitAction(this));
        findViewById(R.id.fitness_result_again).setOnClickListener(new FitAction(this));
        // Without the extra, the page keeps its layout defaults and requests no recommendations,
        // but both buttons still work because their listeners are already set.
        if (result == null) return;
        ((TextView) findViewById(R.id.fitness_result_level)).setText(getString(R.string.model10_112) + " " + result.levelCode + "  " + result.levelName);
        ((TextView) findViewById(R.id.fitness_result_number)).setText(result.fitNumber);
        ((TextView) findViewById(R.id.fitness_result_date)).setText(result.phyDate);
        ((TextView) findViewById(R.id.fitness_result_es)).setText(result.phyTestEs);
        // Score lines are added in list order; a null list adds none.
        LinearLayout scores = findViewById(R.id.fitness_score_layout);
        if (result.lstPhyScore != null) {
            for (PhyResultData.PhyScore score : result.lstPhyScore) {
                TextView line = new TextView(this);
                line.setText(score.name + "  " + score.score);
                scores.addView(line);
            }
        }
        RequestModel requestModel = new RequestModel();
        requestModel.levelCode = result.levelCode;
        new FitMoudle10ApiPresenter(this).getPhyRecommend(this, requestModel);
    }

    @Override
    public <T> void getDataSuccess(T one) {
        if (!(one instanceof PhyRecommReformer) || ((PhyRecommReformer) one).lstPhyRec == null) return;
        // Clearing first means a repeated answer replaces the course lines rather than adding a
        // second set.
        recommendLayout.removeAllViews();
        for (final PhyRecommData.PhyRec course : ((PhyRecommReformer) one).lstPhyRec) {
            TextView line = new TextView(this);
            line.setText(course.planName);
            // Only the planId identifies the course; the two other strings are passed empty and
            // the last argument is null.
            line.setOnClickListener(v -> FitJumpImpl.getInstance().pushJumpTrainInfoActivity(this, course.planId, "", "", null));
            recommendLayout.addView(line);
        }
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.fitness_result_again) {
            startActivity(new Intent(this, FitnessTestPreviewActivity.class));
        }
        // Runs for both buttons, so a retry replaces this page with the new preview instead of
        // stacking on top of it.
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }
}
