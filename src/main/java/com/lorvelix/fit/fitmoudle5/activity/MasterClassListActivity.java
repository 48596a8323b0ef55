/*
 * Lists every master class and holds two helpers that the other master-class screens share.
 * initLayout sets the toolbar and calls MasterPresenter.getAllLesson. The LessonListModel answer
 * goes to showLessons, which rebuilds the list and shows the empty view when there are no classes.
 * MasterClassDetailsActivity and MasterCourseActivity both call initToolbar, and
 * MasterCourseActivity also calls showLessons, so a change here shows in those screens too.
 */
package com.lorvelix.fit.fitmoudle5.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle5.R;
import com.lorvelix.fit.fitmoudle5.model.LessonListModel;
import com.lorvelix.fit.fitmoudle5.model.LessonModel;
import com.lorvelix.fit.fitmoudle5.presenter.MasterPresenter;

/**
 * 大师课列表：every master class; one opens its details.
 */
public class MasterClassListActivity extends BaseActivity {

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.master_class_list);
        dialog = new DialogManager();
        initToolbar(this, R.string.model5_master_class);
        dialog.createProgressDialog(this);
        new MasterPresenter(this).getAllLesson(this);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        dialog.closeDialog();
        // The cast holds because getAllLesson is the only request this screen makes, and it
        // answers with a LessonListModel.
        showLessons(this, (LessonListModel) data, findViewById(R.id.master_lesson_list), findViewById(R.id.master_lesson_empty));
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
        // Non-String errors only close the dialog.
        if (errMsg instanceof String) ToastUtils.makeToast(this, (String) errMsg);
    }

    /**
     * One row a class (title, coach, sections, price or 已购买) into list; a row opens the class.
     */
    static void showLessons(final Activity activity, LessonListModel model, LinearLayout list, View empty) {
        // Cleared on every call, so MasterCourseActivity's reloads on each resume or tab switch
        // don't stack rows.
        list.removeAllViews();
        // A null list and an empty one are treated alike: the empty view shows and no row is
        // built. With one class or more the empty view is hidden.
        boolean none = model.lstLesson == null || model.lstLesson.isEmpty();
        empty.setVisibility(none ? View.VISIBLE : View.GONE);
        if (none) return;
        for (final LessonModel lesson : model.lstLesson) {
            // Inflated against list without attaching it, so the row gets LinearLayout layout
            // params before addView places it.
            View item = LayoutInflater.from(activity).inflate(R.layout.master_lesson_item, list, false);
            ((TextView) item.findViewById(R.id.master_lesson_title)).setText(lesson.title);
            ((TextView) item.findViewById(R.id.master_lesson_info)).setText(activity.getString(R.string.model5_lesson_info, lesson.coach, lesson.sectionNum));
            ((TextView) item.findViewById(R.id.master_lesson_price)).setText("1".equals(lesson.isBuy)
                    ? activity.getString(R.string.model5_bought) : activity.getString(R.string.model5_price, lesson.price));
            // lesson is final, so each row's listener opens its own class, passed on as the
            // "lesson.id" extra.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, MasterClassDetailsActivity.class).putExtra("lesson.id", lesson.lessonId));
                    AnimationUtil.pageJumpAnim(activity, 0);
                }
            });
            list.addView(item);
        }
    }

    /**
     * Shared by the master-class screens: a white bar with a dark title and a back icon, installed
     * as the support action bar with immersive styling.
     */
    static void initToolbar(BaseActivity activity, int title) {
        CustomToolBar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        activity.setSupportActionBar(toolbar);
        activity.applyImmersive(true, toolbar);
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
