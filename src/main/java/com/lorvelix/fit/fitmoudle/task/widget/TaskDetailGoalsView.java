/*
 * Shows a challenge's main goal text, a done/total counter and a progress bar, and animates the
 * counter and the bar from the last finish count shown for the mission to the current one.
 * setViewValue reads the count stored for the mission and compares it with the model's count. When
 * they match, or the model has none, it writes final values at once; otherwise it runs two 500 ms
 * animators. It then stores the new count, so a later bind animates only when the count has
 * changed. It also drives the success or failure icon on the given list item, fading it in through
 * iconAnimationShow once the bar animation reaches its end value.
 */
package com.lorvelix.fit.fitmoudle.task.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.eventbus.TaskSharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;

public class TaskDetailGoalsView extends RelativeLayout {

    TextView taskMainGoal;
    TextView taskMainSchedule;
    ProgressBar custom_progress_layout;
    /**
     * Finish count last stored for the mission, where "-1" means none was stored; it is reloaded
     * on each setViewValue call.
     */
    String taskScheduleNum = "-1";
    private Context mContext;

    public TaskDetailGoalsView(Context context) {
        super(context);
        // Each constructor inflates its own content, so all three creation paths build the same
        // child views and fill the same fields.
        mContext = context;
        addView(onCreateView());
    }

    public TaskDetailGoalsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addView(onCreateView());
    }

    public TaskDetailGoalsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        // Inflated with no parent, so the XML root's layout params are dropped and addView gives
        // it the RelativeLayout's default wrap-content params.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.task_detail_goals, null);
        taskMainGoal = (TextView) contentView.findViewById(R.id.task_main_goal);
        taskMainSchedule = (TextView) contentView.findViewById(R.id.task_main_schedule);
        custom_progress_layout = (ProgressBar) contentView.findViewById(R.id.custom_progress_layout);
        return contentView;
    }

    public void setViewValue(final ChallengesModel taskModel, final TaskListItemView itemView) {

        taskScheduleNum = TaskSharePreferenceUtils.getTaskMainScheduleNum(mContext, taskModel.missionId);
        // Null or empty stored values become "-1", so the equals checks and start-value choices
        // below can rely on a non-null string.
        taskScheduleNum = StringUtils.isNull(taskScheduleNum) ? "-1" : taskScheduleNum;

        // State code "2" picks the failure bar drawable; every other code gets the success
        // drawable, including the code that hides the bar.
        custom_progress_layout.setProgressDrawable(ContextCompat.getDrawable(mContext, "2".equals(taskModel.stateCode) ? R.drawable.task_fail_progress_drawable : R.drawable.task_success_progress_drawable));

        taskMainGoal.setText(taskModel.missionMain);

        // State code "-1" hides the counter and the bar and skips all progress and icon handling,
        // but the finish count is still stored at the end.
        if ("-1".equals(taskModel.stateCode)) {
            taskMainSchedule.setVisibility(GONE);
            custom_progress_layout.setVisibility(GONE);
        } else {
            taskMainSchedule.setVisibility(VISIBLE);
            taskMainSchedule.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            taskMainSchedule.setTextColor(Color.parseColor(taskModel.missionColorMain));
            custom_progress_layout.setVisibility(VISIBLE);

            // 主目标数据变化
            if (StringUtils.isNull(taskModel.missionMainFinishNum) || taskScheduleNum.equals(taskModel.missionMainFinishNum)) {
                // No count animation runs when the model has no finish count or it equals the
                // stored one; the counter is written directly.
                taskMainSchedule.setText(taskModel.missionMainFinishNum + "/" + taskModel.missionMainNum);
            } else {
                if (taskModel.missionMainFinishNum.equals(taskModel.missionMainNum)) {
                    // When the target is reached, the text starts in a dark color; the listener
                    // below fades it toward green when the animated value hits the target.
                    taskMainSchedule.setTextColor(ContextCompat.getColor(mContext, R.color.color_1d2023));
                }
                // Counting starts from the stored count, or from 0 when none was stored. For
                // example, stored "3", finish "5" and target "10" show 3/10, then 4/10 and 5/10
                // over 500 ms after a 200 ms delay.
                final int textStart = "-1".equals(taskScheduleNum)?0:StringUtils.string2Int(taskScheduleNum);
                final int textEnd = StringUtils.string2Int(taskModel.missionMainFinishNum);
                taskMainSchedule.setText(textStart + "/" + taskModel.missionMainNum);
                final ValueAnimator scheduleAnimator = ValueAnimator.ofInt(textStart, textEnd);
                scheduleAnimator.setDuration(500);
                scheduleAnimator.setStartDelay(200);
                scheduleAnimator.setInterpolator(new LinearInterpolator());
                scheduleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int cuPross = (int) scheduleAnimator.getAnimatedValue();
                        taskMainSchedule.setText(cuPross + "/" + taskModel.missionMainNum);
                        // The check compares strings, so the fade fires only when the target text
                        // equals the number's plain decimal form.
                        if (String.valueOf(cuPross).equals(taskModel.missionMainNum)){
                            AnimationUtil.fontColorGradientAnimation(taskMainSchedule,0xff313131,0xff00b88a,200);
                        }
                    }
                });
                scheduleAnimator.start();
            }

            // 进度变化
            if (StringUtils.isNull(taskModel.missionMainFinishNum) || taskScheduleNum.equals(taskModel.missionMainFinishNum)) {
                // The percentage is truncated to an int; for example, 7 of 9 gives 77.7 and a bar
                // value of 77.
                int cuPross = StringUtils.isNull(taskModel.missionMainFinishNum) ? 0 : (int) ((Float.valueOf(taskModel.missionMainFinishNum) / Float.valueOf(taskModel.missionMainNum)) * 100);
                custom_progress_layout.setProgress(cuPross);
                if ("1".equals(taskModel.stateCode)) {// 任务完成了
                    // In the unchanged case the icon appears at once, without the fade-in used
                    // after an animated change.
                    itemView.getListItemTaskIsSuccess().setImageResource(R.mipmap.task_achieved);
                    itemView.getListItemTaskIsSuccess().setVisibility(VISIBLE);
                } else if ("2".equals(taskModel.stateCode)) {// 任务失败
                    itemView.getListItemTaskIsSuccess().setImageResource(R.mipmap.task_failed);
                    itemView.getListItemTaskIsSuccess().setVisibility(VISIBLE);
                } else {
                    itemView.getListItemTaskIsSuccess().setVisibility(GONE);
                }
            } else {
                // The bar starts at the stored count's percentage and animates to the new one; for
                // example, 3 of 10 gives 30 and 5 of 10 gives 50.
                final int startNum = "-1".equals(taskScheduleNum)?0:(int) ((Float.valueOf(taskScheduleNum) / Float.valueOf(taskModel.missionMainNum)) * 100);
                custom_progress_layout.setProgress(startNum);
                final int endNum = (int) ((Float.valueOf(taskModel.missionMainFinishNum) / Float.valueOf(taskModel.missionMainNum)) * 100);
                final ValueAnimator progressAnimator = ValueAnimator.ofInt(startNum, endNum);
                progressAnimator.setDuration(500);
                progressAnimator.setStartDelay(200);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int cuPross = (int) progressAnimator.getAnimatedValue();
                        custom_progress_layout.setProgress(cuPross);
                        // Icon handling waits for a frame whose value equals endNum, so it happens
                        // at the end of the bar animation rather than when the animation starts.
                        if (cuPross == endNum) {// 动画执行结束后，判断当前是否完成了
                            if ("1".equals(taskModel.stateCode)) {// 任务完成了
                                itemView.getListItemTaskIsSuccess().setImageResource(R.mipmap.task_achieved);
                                iconAnimationShow(itemView.getListItemTaskIsSuccess());
                            } else if ("2".equals(taskModel.stateCode)) {// 任务失败
                                itemView.getListItemTaskIsSuccess().setImageResource(R.mipmap.task_failed);
                                iconAnimationShow(itemView.getListItemTaskIsSuccess());
                            } else {
                                itemView.getListItemTaskIsSuccess().setVisibility(GONE);
                            }
                        }
                    }
                });
                progressAnimator.start();
            }
        }

        // This is stored after both animators have started, so a later bind with the same finish
        // count takes the direct, non-animated branches.
        TaskSharePreferenceUtils.putTaskMainScheduleNum(mContext, taskModel.missionId, taskModel.missionMainFinishNum);
    }


    /**
     * Scales the icon from twice its size down to 0.97 around its centre while fading it from
     * transparent to opaque over 700 ms.
     */
    private void iconAnimationShow(final ImageView icon) {

        ScaleAnimation scaleAnimation = new ScaleAnimation(2f, 0.97f, 2f, 0.97f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f,1.0f);
        AnimationSet animationSet =new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(700);
        // This replaces the interpolator set a few lines above, so the whole set decelerates.
        animationSet.setInterpolator(new DecelerateInterpolator());
        icon.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon's visibility is set only once the animation has finished.
                icon.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
