/*
 * Shows one master class, whose id arrives as the "lesson.id" extra, together with its sections.
 * initLayout asks MasterPresenter for the class details, and the LessonModel answer fills the
 * header and builds one tagged row per section. Tapping a row asks for that section's details. The
 * SectionModel answer either plays its video in the page's VideoView or, when the section is
 * locked, offers to go to VipCenterActivity. Every request opens the progress dialog, and both
 * callbacks close it.
 */
package com.lorvelix.fit.fitmoudle5.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle5.R;
import com.lorvelix.fit.fitmoudle5.model.LessonModel;
import com.lorvelix.fit.fitmoudle5.presenter.MasterPresenter;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 大师课详情（"lesson.id"）：the class and its sections. A free section, or any of a bought class,
 * plays here; a locked one offers the purchase.
 */
public class MasterClassDetailsActivity extends BaseActivity {

    private MasterPresenter presenter;
    /**
     * Needed again for every section request, which sends both the class id and the section id.
     */
    private String lessonId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.master_class_details);
        dialog = new DialogManager();
        presenter = new MasterPresenter(this);
        lessonId = getIntent().getStringExtra("lesson.id");
        MasterClassListActivity.initToolbar(this, R.string.model5_master_class);
        // The progress dialog opens before the request so that getDataSuccess or getDataFail can
        // close it when the answer comes.
        dialog.createProgressDialog(this);
        presenter.getLessonDet(this, lessonId);
    }

    @Override
    public void fitOnClick(View v) {
        // The row's tag holds the SectionModel set when the rows were built, so no lookup by
        // position is needed.
        LessonModel.SectionModel section = (LessonModel.SectionModel) v.getTag();
        dialog.createProgressDialog(this);
        presenter.getLesSectionDet(this, lessonId, section.sectionId);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        dialog.closeDialog();
        // The answer type tells the two requests apart: a LessonModel comes from getLessonDet and
        // a SectionModel from getLesSectionDet.
        if (data instanceof LessonModel) {
            LessonModel lesson = (LessonModel) data;
            ((TextView) findViewById(R.id.master_lesson_title)).setText(lesson.title);
            ((TextView) findViewById(R.id.master_lesson_info)).setText(getString(R.string.model5_lesson_info, lesson.coach, lesson.sectionNum));
            ((TextView) findViewById(R.id.master_lesson_intro)).setText(lesson.intro);
            ((TextView) findViewById(R.id.master_lesson_price)).setText("1".equals(lesson.isBuy) ? getString(R.string.model5_bought) : getString(R.string.model5_price, lesson.price));
            // Rows are cleared first so that a second details answer replaces the list instead of
            // adding to it.
            LinearLayout list = findViewById(R.id.master_section_list);
            list.removeAllViews();
            // With no sections the header stays filled and the list stays empty.
            if (lesson.lstSection == null) return;
            for (LessonModel.SectionModel section : lesson.lstSection) {
                View item = getLayoutInflater().inflate(R.layout.master_section_item, list, false);
                ((TextView) item.findViewById(R.id.master_section_title)).setText(section.title);
                ((TextView) item.findViewById(R.id.master_section_state)).setText("1".equals(section.isLock)
                        ? getString(R.string.model5_locked, section.duration) : section.duration);
                // The tag carries the section on to fitOnClick.
                item.setTag(section);
                item.setOnClickListener(new FitAction(this));
                list.addView(item);
            }
        } else if (data instanceof LessonModel.SectionModel) {
            LessonModel.SectionModel section = (LessonModel.SectionModel) data;
            // isLock "1" means the class isn't bought; only the purchase offer is shown and
            // nothing plays.
            if ("1".equals(section.isLock)) {
                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialogInterface, int which) {
                        // Only the positive button leads to the purchase screen; the other button
                        // does nothing here.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            startActivity(new Intent(MasterClassDetailsActivity.this, VipCenterActivity.class));
                            AnimationUtil.pageJumpAnim(MasterClassDetailsActivity.this, 0);
                        }
                    }
                }, this, "", getString(R.string.model5_buy_hint), getString(R.string.model5_buy), getString(R.string.model5_cancel));
            } else {
                ((TextView) findViewById(R.id.master_playing)).setText(section.title);
                // The player stays hidden until a playable section arrives; a later section
                // replaces the previous video's URI and starts it.
                VideoView video = findViewById(R.id.master_video);
                video.setVisibility(View.VISIBLE);
                video.setVideoURI(Uri.parse(section.videoUrl));
                video.start();
            }
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
        // Only String messages are shown; any other error value just closes the dialog.
        if (errMsg instanceof String) ToastUtils.makeToast(this, (String) errMsg);
    }

    @Override
    protected void onDestroy() {
        ((VideoView) findViewById(R.id.master_video)).stopPlayback();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The back arrow closes the page with the return animation (pageJumpAnim 1, where
            // opening uses 0), and the item is still handed to the superclass.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
