/*
 * Shows one week of a customized training plan as a drag-sortable list, lets the user reorder the
 * days' plans, and submits the new order. initView asks CustomPresenterImpl for the week.
 * getDataSuccess gets either the loaded CustomizeReformer, which builds the list, or a
 * CustomPlanReformer after a save, which is posted on EventBus before the screen closes. While
 * dragging, ItemTouchHelperCallback swaps rows in the adapter data and in updateDateList together.
 * On drop it restores each position's date fields from originalData, so dates stay with positions
 * while plan content moves, and checkSaveData then turns on the save action and the
 * unsaved-changes prompt.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomPlanReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;
import com.lorvelix.fit.fitmoudle7.customize.widget.TouchHelpUtils.CustomizedItemTouchHelper;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;

public class CustomizedAdjustPlanActivity extends BaseActivity {

    /**
     * Intent extra key for the id of the week to load; initView copies it into the request.
     */
    public static final String WEEK_ID = "week_id";
    private CustomToolBar toolbar;
    private RecyclerView recycler_View;
    /**
     * Each row's weekDate, filled by copyArray in load order and swapped in step with the adapter
     * data in onMove; its order at save time becomes the submitted recordDate.
     */
    private ArrayList<String> updateDateList = new ArrayList<>();
    private CustomizedAdjustAdapter adjustAdapter;
    private TextView saveView;
    /**
     * True when some position holds a different plan than at load time. Only checkSaveData sets
     * it, and it controls both the save action and the leave prompt.
     */
    private boolean isCanSave = false;

    private CustomizeReformer customizeReformer;
    /**
     * Snapshot of the loaded rows taken before any drag; clearView restores date fields from it by
     * position and checkSaveData compares against it.
     */
    private ArrayList<CustomizeModel.CustomWeekEntity> originalData;

    @Override
    public void initLayout(Bundle mBundle) {
        setContentView(R.layout.customized_adjust_plan_layout);
        this.initView();
        // Must run after initView, because toolbar is null until initView looks it up.
        this.applyImmersive(true, toolbar);
    }

    private void initView() {
        dialog = new DialogManager();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(getString(R.string.common_318));
        toolbar.setBackgroundResource(R.color.white);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        setSupportActionBar(toolbar);

        recycler_View = findViewById(R.id.recycler_View);
        recycler_View.setLayoutManager(new LinearLayoutManager(this));

        // The request carries the week id from the intent and preFlag "3"; the progress dialog
        // stays open until getDataSuccess or getDataFail closes it.
        RequestModel custRequest = new RequestModel();
        custRequest.weekId = this.getIntent().getStringExtra(WEEK_ID);
        custRequest.preFlag = "3";
        dialog.createProgressDialog(this, getString(R.string.common_001));
        // The activity is passed as the callback, so the result arrives in getDataSuccess or
        // getDataFail.
        new CustomPresenterImpl(this).getWeekCusPlan(custRequest, this);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        dialog.closeDialog();
        if (data instanceof CustomizeReformer) {
            customizeReformer = (CustomizeReformer) data;
            // The snapshot is taken before the adapter gets the live lstWeekPlan list, which drags
            // reorder in place. copyArray also fills updateDateList.
            originalData = copyArray(customizeReformer.lstWeekPlan);

            adjustAdapter = new CustomizedAdjustAdapter(this, customizeReformer.lstWeekPlan, R.layout.customized_adjust_train_item_layout);
            ItemTouchHelperCallback itemTouchHelperCallback = new ItemTouchHelperCallback(adjustAdapter);
            CustomizedItemTouchHelper itemTouchHelper = new CustomizedItemTouchHelper(itemTouchHelperCallback);
            itemTouchHelper.attachToRecyclerView(recycler_View);
            recycler_View.setAdapter(adjustAdapter);
        } else if (data instanceof CustomPlanReformer) {
            dialog.closeDialog();
            EventBus.getDefault().post(data);
            finish();
            AnimationUtil.pageJumpAnim(this,1);

            GrowingIOVariables growingIOVariables = new GrowingIOVariables();
            growingIOVariables.eventid = "planAdjustment";
            GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        // Closes whichever progress dialog is open before the base class handles the failure.
        dialog.closeDialog();
        super.getDataFail(data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Toolbar back arrow: with unsaved changes it asks first and returns true to consume the
        // event, and only the negative button closes without saving.
        if (i == android.R.id.home) {
            if (isCanSave) {
                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            finish();
                            AnimationUtil.pageJumpAnim(CustomizedAdjustPlanActivity.this,1);
                            return;
                        }
                    }
                }, this, "", getString(R.string.common_031), getString(R.string.common_032), getString(R.string.common_033));
                return true;
            }
            finish();
            AnimationUtil.pageJumpAnim(this,1);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.customized_adjust_menu, menu);
        // The save item uses a TextView action view, so clicks are handled by its own listener set
        // below.
        MenuItem issueItem = menu.findItem(R.id.action_save);
        saveView = (TextView) issueItem.getActionView();
        saveView.setTextSize(15); //字体大小
        saveView.setPadding(0, 0, CompDeviceInfoUtils.convertOfDip(this, 15), 0);
        saveView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_c8c8c8, null));
        saveView.setText(getString(R.string.common_077));
        // Starts disabled and grey; checkSaveData enables it once a drag changes which plan sits
        // at some position.
        saveView.setEnabled(false);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.createProgressDialog(CustomizedAdjustPlanActivity.this, getString(R.string.common_001));
                RequestModel customAdjustBean = new RequestModel();
                // ArrayList.toString gives "[a, b, c]", and stripping the brackets leaves "a, b,
                // c": the dates in current row order, separated by a comma and a space.
                customAdjustBean.recordDate = updateDateList.toString().replace("[", "").replace("]", "");
                new CustomPresenterImpl(CustomizedAdjustPlanActivity.this).planAdjust(customAdjustBean, CustomizedAdjustPlanActivity.this);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds new entities field by field, so later edits to isFeedBackDay, weekDate, noDay and
     * curriculumDate on the live rows leave the snapshot alone. lstDayPlan keeps the same
     * reference, which checkSaveData's identity comparison depends on. Also appends each weekDate
     * to updateDateList.
     */
    private ArrayList<CustomizeModel.CustomWeekEntity> copyArray(ArrayList<CustomizeModel.CustomWeekEntity> weekEntities) {
        ArrayList<CustomizeModel.CustomWeekEntity> arrayList = new ArrayList<>();
        for (CustomizeModel.CustomWeekEntity customWeekEntity : weekEntities) {
            CustomizeModel.CustomWeekEntity weekBean = new CustomizeModel.CustomWeekEntity();
            weekBean.isFeedBackDay = customWeekEntity.isFeedBackDay;
            weekBean.curriculumDate = customWeekEntity.curriculumDate;
            weekBean.isTrainDay = customWeekEntity.isTrainDay;
            weekBean.noDay = customWeekEntity.noDay;
            weekBean.weekDate = customWeekEntity.weekDate;
            weekBean.isCanAdjust = customWeekEntity.isCanAdjust;
            weekBean.adjustCourseName = customWeekEntity.adjustCourseName;
            weekBean.adjustCourseIntro = customWeekEntity.adjustCourseIntro;
            weekBean.lstDayPlan = customWeekEntity.lstDayPlan;
            arrayList.add(weekBean);
            updateDateList.add(customWeekEntity.weekDate);
        }
        return arrayList;
    }

    /**
     * Renders one day row; rows with isCanAdjust false are drawn grey and without the adjust icon.
     */
    class CustomizedAdjustAdapter extends SuperAdapter<CustomizeModel.CustomWeekEntity> {

        public CustomizedAdjustAdapter(Context context, List<CustomizeModel.CustomWeekEntity> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final CustomizeModel.CustomWeekEntity item) {
            // The row's view carries its isCanAdjust value as its tag.
            holder.itemView.setTag(item.isCanAdjust);
            TextView trainWeek = (TextView) holder.findViewById(R.id.train_week);
            TextView trainDate = (TextView) holder.findViewById(R.id.train_date);
            TextView trainIntroduce = (TextView) holder.findViewById(R.id.train_introduce);
            TextView trainName = (TextView) holder.findViewById(R.id.train_name);
            ImageView feedbackImg = (ImageView) holder.findViewById(R.id.feedback_img);
            ImageView adjustIcon = (ImageView) holder.findViewById(R.id.adjust_icon);
            View splitLine = holder.findViewById(R.id.split_line);
            // Hides the divider under the last row only.
            splitLine.setVisibility(layoutPosition == (getData().size() - 1) ? View.GONE : View.VISIBLE);
            trainWeek.setTextColor(ContextCompat.getColor(getContext(), item.isCanAdjust ? R.color.color_616364 : R.color.color_c8c8c8));
            trainDate.setTextColor(ContextCompat.getColor(getContext(), item.isCanAdjust ? R.color.color_9a9b9c : R.color.color_c8c8c8));
            trainName.setTextColor(ContextCompat.getColor(getContext(), item.isCanAdjust ? R.color.color_1d2023 : R.color.color_c8c8c8));
            trainIntroduce.setTextColor(ContextCompat.getColor(getContext(), item.isCanAdjust ? R.color.color_1d2023 : R.color.color_c8c8c8));

            // isTrainDay picks the text: "1" shows the course name and intro, while "0" and "2"
            // show fixed strings with the name hidden. No branch runs for other values, so those
            // views keep their previous contents.
            if ("0".equals(item.isTrainDay)) {
                trainIntroduce.setText(getString(R.string.model7_002));
                trainName.setVisibility(View.GONE);
            } else if ("1".equals(item.isTrainDay)) {
                trainName.setVisibility(View.VISIBLE);
                trainIntroduce.setText(item.adjustCourseIntro);
                trainName.setText(item.adjustCourseName);
            } else if ("2".equals(item.isTrainDay)) {
                trainIntroduce.setText(getString(R.string.model7_003));
                trainName.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the icons' space in the layout.
            feedbackImg.setVisibility("1".equals(item.isFeedBackDay) ? View.VISIBLE : View.INVISIBLE);
            adjustIcon.setVisibility(item.isCanAdjust ? View.VISIBLE : View.INVISIBLE);

            trainWeek.setText(item.noDay);
            trainDate.setText(item.curriculumDate);
        }
    }

    /**
     * Drag behaviour for the list: vertical moves only, blocked onto non-adjustable rows, with
     * date fields fixed back to positions after each drop.
     */
    public class ItemTouchHelperCallback extends CustomizedItemTouchHelper.Callback {

        CustomizedAdjustAdapter mAdapter;

        public ItemTouchHelperCallback(CustomizedAdjustAdapter mAdapter) {
            this.mAdapter = mAdapter;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Vertical drag only; the swipe flags are zero, so onSwiped has nothing to do.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Lifts the selected row with a translation Z of 10 px, which needs API 21; clearView
            // sets it back to 0.
            if (viewHolder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.itemView.setTranslationZ(10);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Only the target row is checked: a move onto a row whose isCanAdjust is false is
            // refused and nothing moves.
            boolean isCanAdjust = customizeReformer.lstWeekPlan.get(toPosition).isCanAdjust;
            if (!isCanAdjust) {
                return false;
            }
            // Swapping neighbour by neighbour shifts the rows in between by one, matching
            // notifyItemMoved. For example, a move from 1 to 3 swaps (1,2) then (2,3): the row
            // from 1 lands at 3, and rows 2 and 3 move up. updateDateList gets the same swaps so
            // it stays aligned with the rows.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mAdapter.getData(), i, i + 1);
                    Collections.swap(updateDateList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mAdapter.getData(), i, i - 1);
                    Collections.swap(updateDateList, i, i - 1);
                }
            }
            // 更新UI
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.itemView.setTranslationZ(0);
            }

            // Runs when a drag ends.
            boolean isDataChanged = false;
            CustomizeModel.CustomWeekEntity trainDayBean = null;
            for (int i = 0; i < adjustAdapter.getData().size(); i++) {
                CustomizeModel.CustomWeekEntity weekBean = adjustAdapter.getData().get(i);
                // The feedback mark is recomputed: it is cleared on every row here, then set only
                // on the last row in list order whose isTrainDay is "1".
                weekBean.isFeedBackDay = "0";
                if ("1".equals(weekBean.isTrainDay)) {
                    trainDayBean = weekBean;
                }
                CustomizeModel.CustomWeekEntity originalBean = originalData.get(i);
                // Dates belong to positions, not plans. If a different plan now sits at i, it
                // takes back the weekDate, noDay and curriculumDate of original row i, so a plan
                // dragged from position 0 to 2 shows row 2's date fields.
                if (!originalBean.weekDate.equals(weekBean.weekDate)) {
                    weekBean.weekDate = originalBean.weekDate;
                    weekBean.noDay = originalBean.noDay;
                    weekBean.curriculumDate = originalBean.curriculumDate;
                    isDataChanged = true;
                }
            }
            if (trainDayBean != null) {
                trainDayBean.isFeedBackDay = "1";
            }
            checkSaveData();
            // A full rebind happens only when some date fields were rewritten.
            if (isDataChanged) {
                adjustAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Compares lstDayPlan references position by position. Because copyArray shared the same list
     * objects, any position holding a different plan enables saving, and dragging every plan back
     * to its place disables it again.
     */
    private void checkSaveData() {
        isCanSave = false;
        for (int i = 0; i < adjustAdapter.getData().size(); i++) {
            if (adjustAdapter.getData().get(i).lstDayPlan != originalData.get(i).lstDayPlan) {
                isCanSave = true;
            }
        }
        saveView.setEnabled(isCanSave);
        saveView.setTextColor(ContextCompat.getColor(this, isCanSave ? R.color.color_1d2023 : R.color.color_c8c8c8));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same prompt as the toolbar back arrow; returning true consumes the key so the dialog
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCanSave) {
                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            finish();
                            AnimationUtil.pageJumpAnim(CustomizedAdjustPlanActivity.this, 1);
                        }
                    }
                }, this, "", getString(R.string.common_031), getString(R.string.common_032), getString(R.string.common_033));
                return true;
            }
            finish();
            AnimationUtil.pageJumpAnim(this,1);
        }

        // Returns false without calling super for every key, including back after finishing.
        return false;
    }
}
