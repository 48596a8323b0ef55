/*
 * Builds a RecyclerView list for one day of the monthly plan. setData flattens the day into rows:
 * Integer markers for the note-style cards, plus the day's EntlstDayPlanData entries as course
 * rows. getItemViewType reads each row's type back from that list. onCreateViewHolder makes a
 * course item, a shared note item or a CustomKnowledgeView, and onBindViewHolder fills them and
 * wires their actions to FitJumpImpl, the renew listener, the detail view's share, or the diet
 * pages. Calling setData again replaces the rows but does not itself notify the RecyclerView.
 */
package com.lorvelix.fit.fitmoudle7.customize.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomizedDietRecommendActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.PerfectDietActivity;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstDayPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstMonthCusData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomPlanReformer;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomKnowledgeView;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomizedDetailView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One day of the customized plan: a share card when today is finished, the day's courses (or a
 * rest note), a renew-membership row for a day past the membership's end, the diet card (with no
 * diet yet, the way to the diet form) and the
 * knowledge card. A course opens its details through FitJumpImpl.customizeJumpCourse.
 */
public class CustomDayTrainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called when the action on the over-membership row is tapped; the owner decides what renewal
     * does.
     */
    public interface OnRenewVipListener {
        void onRenewVip();
    }

    /**
     * These are view types and also, boxed as Integer, the markers stored in rows. COURSE is never
     * stored, because course rows are the plan objects themselves.
     */
    private static final int SHARE = 0, COURSE = 1, REST = 2, RENEW = 3, DIET = 4, KNOWLEDGE = 5;

    private final Context context;
    private final CustomPlanReformer customPlanReformer;
    private final OnRenewVipListener renewVipListener;
    private final CustomizedDetailView detailView;
    /**
     * The day being shown. Listeners read this field when tapped, so after setData they act on the
     * new day.
     */
    private EntlstMonthCusData data;
    /**
     * A mix of Integer markers and EntlstDayPlanData, in display order.
     */
    private final ArrayList<Object> rows = new ArrayList<>();
    private boolean showShare;

    public CustomDayTrainAdapter(Context context, CustomPlanReformer customPlanReformer, int index, OnRenewVipListener renewVipListener, CustomizedDetailView detailView) {
        this.context = context;
        this.customPlanReformer = customPlanReformer;
        this.renewVipListener = renewVipListener;
        this.detailView = detailView;
        // index picks the day from lstMonthCus, and an out-of-range index throws here.
        setData(customPlanReformer.lstMonthCus.get(index));
    }

    public EntlstMonthCusData getData() {
        return data;
    }

    public void setData(EntlstMonthCusData data) {
        this.data = data;
        rows.clear();
        // Today is formatted as text so it can be compared with cusDate.
        String today = DateUtils.forMate(Calendar.getInstance().getTime());
        // The share card appears only for a finished day that is also today; a finished earlier
        // day gets none.
        showShare = "1".equals(data.isFinish) && today.equals(data.cusDate);
        if (showShare) rows.add(SHARE);
        // Past the membership end, the renew row replaces both the courses and the rest note, even
        // on a training day.
        if ("1".equals(data.isOverVipDate)) {
            rows.add(RENEW);
        } else if ("1".equals(data.isTrainDay) && data.lstDayPlan != null && !data.lstDayPlan.isEmpty()) {
            rows.addAll(data.lstDayPlan);
        } else {
            rows.add(REST);
        }
        // Diet and knowledge come after the main rows. For example, today finished with two
        // courses, a diet and topics gives SHARE, course, course, DIET, KNOWLEDGE: five rows.
        if (data.entDietary != null) rows.add(DIET);
        if (data.lstCusTopic != null && !data.lstCusTopic.isEmpty()) rows.add(KNOWLEDGE);
    }

    /**
     * True when the share card is shown, i.e. the day is today and finished
     */
    public boolean getShowShareState() {
        return showShare;
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // The cast to Integer is valid because every row that is not a course is an Integer
        // marker.
        return row instanceof EntlstDayPlanData ? COURSE : (Integer) row;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // KNOWLEDGE gets a view built in code, COURSE uses the course layout, and SHARE, RENEW,
        // REST and DIET all share the note layout.
        View view = viewType == KNOWLEDGE ? new CustomKnowledgeView(context)
                : LayoutInflater.from(context).inflate((int) (viewType == COURSE ? R.layout.custom_day_course_item : R.layout.custom_day_note_item), parent, false);
        // Layout params are set here because the knowledge view is created without a parent; the
        // inflated views have theirs replaced as well.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous ViewHolder is enough because binding looks up child views through
        // itemView each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        int type = getItemViewType(position);
        if (type == COURSE) {
            EntlstDayPlanData plan = (EntlstDayPlanData) rows.get(position);
            ((TextView) view.findViewById(R.id.course_name)).setText(plan.planName);
            ((TextView) view.findViewById(R.id.course_info)).setText(plan.planDuration);
            view.findViewById(R.id.course_done).setVisibility("2".equals(plan.stateCode) ? View.VISIBLE : View.GONE);
            GlideUtils.loadImgByDefault(plan.imageURL, R.mipmap.img_default, (ImageView) view.findViewById(R.id.course_img));
            // Passes the day's week id, the plan's customId, and whether the day has exactly one
            // course.
            view.setOnClickListener(v -> FitJumpImpl.getInstance().customizeJumpCourse(context, plan.planId, "", plan.customDetailId,
                    data.weekId, customPlanReformer.entCusData.customId, plan.trainableDay, true, true, data.lstDayPlan.size() == 1, false));
            return;
        }
        if (type == KNOWLEDGE) {
            ((CustomKnowledgeView) view).initData(data.lstCusTopic);
            return;
        }
        TextView note = view.findViewById(R.id.note_text);
        TextView action = view.findViewById(R.id.note_action);
        // The note layout is reused across types, so visibility and the old listener are reset
        // before each bind; the rest branch then hides the action again.
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(null);
        if (type == SHARE) {
            note.setText(R.string.model7_day_finished);
            action.setText(R.string.model7_to_share);
            action.setOnClickListener(v -> detailView.toShare());
        } else if (type == RENEW) {
            note.setText(R.string.model7_over_vip_date);
            action.setText(R.string.model7_renew_vip);
            action.setOnClickListener(v -> renewVipListener.onRenewVip());
        } else if (type == DIET && StringUtils.isNull(data.entDietary.dietaryId)) {
            // no diet yet: the diet form makes one
            note.setText(R.string.fit_001_101);
            action.setText(R.string.common_111);
            action.setOnClickListener(v -> {
                context.startActivity(new Intent(context, PerfectDietActivity.class).putExtra("cur.jump", "1"));
                AnimationUtil.pageJumpAnim(context, 0);
            });
        } else if (type == DIET) {
            // The day's diet lines are joined one per line, and a null list gives empty text.
            note.setText(android.text.TextUtils.join("\n", data.entDietary.lstDayDietary == null ? new ArrayList<String>() : data.entDietary.lstDayDietary));
            action.setText(R.string.model7_diet_detail);
            action.setOnClickListener(v -> {
                context.startActivity(new Intent(context, CustomizedDietRecommendActivity.class).putExtra(CustomizedDietRecommendActivity.CUR_DATE, data.cusDate));
                AnimationUtil.pageJumpAnim(context, 0);
            });
        } else {
            // Only REST rows reach this branch.
            note.setText(R.string.model7_rest_day);
            action.setVisibility(View.GONE);
        }
    }
}
