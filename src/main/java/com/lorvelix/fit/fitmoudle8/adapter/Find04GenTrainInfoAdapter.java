/*
 * Binds the course page's list through a multi-type item view. View type 0 is the course row,
 * built from the reformer's individual info, and any other type is an action or rest row. While
 * binding the course row, the adapter captures views the page reads back: the tab title view and
 * the music name label. Music, equipment, swap and layout events go to the page through the
 * train-info listener, whose calls are null-checked. The plan reformer is read at each bind, so
 * after setPlanReformer or setData the list needs a refresh to show the new data.
 */
package com.lorvelix.fit.fitmoudle8.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.widget.CourseCommentTitleView;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The course page's list. Row 0 holds the course's music, its equipment and the action/comment
 * tabs; every other row is one action (with its stage's name above the stage's first action) or
 * a rest. Tapping an action previews it; an action with alternatives can be swapped.
 */
public class Find04GenTrainInfoAdapter extends SuperAdapter<ActionModel> {

    /**
     * "0" marks a single course; any other value makes getPlanModel return the plan info.
     */
    private final String strType;
    /**
     * Only its emptiness is read: any non-empty value shows the pause-day hint.
     */
    private final String customPauseDay;
    private PlanReformer planReformer;
    private Find04TrainInfoTools.TrainInfoCustomListener trainInfoCustomListener;
    private CourseCommentTitleView.CourseTitleItemClickListener titleItemClickListener;
    /**
     * Captured on each bind of the course row, so it is null until that row is first bound and
     * refers to the latest bound view after that.
     */
    private CourseCommentTitleView courseCommentTitleView;
    private TextView musicNameView;
    /**
     * Starts at 0, the actions tab.
     */
    private int currentIndex;

    public Find04GenTrainInfoAdapter(Context context, List<ActionModel> items, IMulItemViewType<ActionModel> mulItemViewType, String strType, PlanReformer planReformer, String customPauseDay) {
        super(context, items, mulItemViewType);
        this.strType = strType;
        this.planReformer = planReformer;
        this.customPauseDay = customPauseDay;
    }

    public void setTrainInfoCustomListener(Find04TrainInfoTools.TrainInfoCustomListener listener) {
        this.trainInfoCustomListener = listener;
    }

    public void setTitleItemClickListener(CourseCommentTitleView.CourseTitleItemClickListener listener) {
        this.titleItemClickListener = listener;
    }

    public void setPlanReformer(PlanReformer planReformer) {
        this.planReformer = planReformer;
    }

    public void setData(List<ActionModel> data) {
        // Replaces the list without notifying it.
        mList = data;
    }

    /** The chosen tab (0 actions, 1 comments), kept for the row's title when it is bound again. */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public PlanModel getIndividualInfo() {
        return planReformer._individualInfo;
    }

    /** The course shown: the single course, or for a multi-session plan the plan. */
    public PlanModel getPlanModel() {
        return "0".equals(strType) ? planReformer._individualInfo : planReformer._planInfo;
    }

    public CourseCommentTitleView getCourseCommentTitleView() {
        return courseCommentTitleView;
    }

    public TextView getMusicNameView() {
        return musicNameView;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ActionModel item) {
        // Only viewType 0 is the course row; the item passed for it is not read.
        if (viewType == 0) {
            bindCourseRow(holder);
        } else {
            bindActionRow(holder, item);
        }
    }

    private void bindCourseRow(SuperViewHolder holder) {
        final PlanModel info = planReformer._individualInfo;
        musicNameView = holder.findViewById(R.id.music_name);
        // A background music name stored for this plan's id takes priority; with none stored, the
        // course's own musicName shows.
        String musicName = SharePreferenceUtils.getCourseBgMusicName(info.planId);
        musicNameView.setText(StringUtils.isNull(musicName) ? info.musicName : FileUtils.convertBgMusicName(musicName));
        holder.setOnClickListener(R.id.music_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trainInfoCustomListener != null) trainInfoCustomListener.trainMusicItemClick();
            }
        });
        // Equipment shows only for a course that needs some.
        boolean hasEquipment = !StringUtils.isNull(info.planApparatusName);
        holder.setVisibility(R.id.equip_layout, hasEquipment ? View.VISIBLE : View.GONE);
        // The text is cleared when hidden, so a reused row keeps no old equipment name.
        holder.setText(R.id.equip_name, hasEquipment ? info.planApparatusName : "");
        holder.setOnClickListener(R.id.equip_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trainInfoCustomListener != null) trainInfoCustomListener.equipItemClick();
            }
        });
        // The hint shows for any non-empty customPauseDay.
        holder.setVisibility(R.id.pause_day_hint, StringUtils.isNull(customPauseDay) ? View.GONE : View.VISIBLE);
        courseCommentTitleView = holder.findViewById(R.id.course_title_view);
        courseCommentTitleView.setCourseTitleItemClickListener(titleItemClickListener);
        // The saved currentIndex brings back the chosen tab when the course row is bound again
        // after scrolling.
        courseCommentTitleView.initData(currentIndex, info);
        // The page measures where the tabs stand once they are laid out.
        courseCommentTitleView.post(new Runnable() {
            @Override
            public void run() {
                if (trainInfoCustomListener != null) trainInfoCustomListener.initFinished();
            }
        });
    }

    private void bindActionRow(SuperViewHolder holder, final ActionModel item) {
        // The stage header shows only above a stage's first action. Its texts are still set every
        // time, so a reused row holds no stale stage name or count.
        holder.setVisibility(R.id.stage_layout, item.isFirst ? View.VISIBLE : View.GONE);
        holder.setText(R.id.stage_name, StringUtils.isNull(item.stageName) ? "" : item.stageName);
        holder.setText(R.id.stage_count, StringUtils.isNull(item.actionCount) ? "" : item.actionCount);
        holder.setText(R.id.action_name, item.actionName);
        // Duration and unit are joined with no space: duration 30 with unit text "s" shows "30s".
        holder.setText(R.id.action_duration, item.actionDuration + item.getActionDurationUnit());
        ImageView image = holder.findViewById(R.id.action_image);
        // A rest shows a fixed icon instead of loading a picture.
        if (item.isRest()) {
            image.setImageResource(R.mipmap.icon_rest);
        } else {
            GlideUtils.loadImgByDefault(item.actionImageURL, image);
        }
        // Alternatives are keyed by originActionId, not by the current action's id. A missing
        // adjustMap or key gives null.
        ArrayList<ActionModel> alternatives = planReformer._individualInfo.adjustMap == null ? null : planReformer._individualInfo.adjustMap.get(item.originActionId);
        // A rest never offers a swap; an action needs a non-empty list of alternatives.
        boolean canChange = !item.isRest() && alternatives != null && !alternatives.isEmpty();
        holder.setVisibility(R.id.change_action, canChange ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(R.id.change_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trainInfoCustomListener != null) trainInfoCustomListener.changeAction(item);
            }
        });
        // Rests get a null listener, so a reused row that showed an action loses its preview
        // click.
        holder.itemView.setOnClickListener(item.isRest() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexWithOutRest gives the preview the action's place counted among actions
                // only.
                FitJumpImpl.getInstance().findJumpFind07TrainPreviewActivity(mContext, item.indexWithOutRest, planReformer, item);
            }
        });
    }
}
