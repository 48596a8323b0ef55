/*
 * Renders one challenge entry from a ChallengesModel as a card with a name, cover image, type
 * label, result badge, introduction line and participant count. setViewValue and setFitView both
 * fill the same child views, which are inflated once in the constructor. setViewValue branches on
 * intentFlag: 0 makes the card open the detail screen and shows join status and the VIP marker,
 * while any other value hides the participant count and removes the click listener. The
 * introduction TextView's tag ("stateIntr" or "comment") records which text is shown and decides
 * whether a coloured dot is drawn beside it. reSetIntroduce later overwrites that text, tag and
 * dot, and hintFailIcon clears the badge.
 */
package com.lorvelix.fit.fitmoudle.task.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.activity.Task02ChallengeDetailsActivity;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;

public class TaskListItemView extends FrameLayout {
    private ImageView listItemTaskImage, listItemTaskIsSuccess, vip_icon;
    private View split_line02, split_line03;
    private TextView taskIntroduce, taskParticipants, taskTaskName, join_status;
    private RTextView task_label;

    /**
     * Holds the most recent mutated copy of task_progress_point used as the introduction's left
     * drawable. mutate() gives this copy its own state, so setColor does not recolour other
     * drawables loaded from the same resource.
     */
    private GradientDrawable introPointDrawable;

    public TaskListItemView(Context context) {
        this(context, null);
    }

    public TaskListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated and every view field is set before any
     * setter can be called.
     */
    public TaskListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(onCreateView());
    }

    private View onCreateView() {
        // With a null parent the root's own XML layout_ attributes are not applied, so addView
        // gives it FrameLayout's default params.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.task_tasklistitemview, null);
        listItemTaskImage = rootView.findViewById(R.id.listItem_TaskImage);
        task_label = rootView.findViewById(R.id.task_label);
        listItemTaskIsSuccess = rootView.findViewById(R.id.listItem_TaskIsSuccess);
        taskIntroduce = rootView.findViewById(R.id.task_introduce);
        taskParticipants = rootView.findViewById(R.id.task_participants);
        taskTaskName = rootView.findViewById(R.id.task_taskName);
        join_status = rootView.findViewById(R.id.join_status);
        vip_icon = rootView.findViewById(R.id.vip_icon);
        split_line02 = rootView.findViewById(R.id.split_line02);
        split_line03 = rootView.findViewById(R.id.split_line03);
        // The cast requires the image's parent in task_tasklistitemview to be a RelativeLayout;
        // any other parent type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listItemTaskImage.getLayoutParams();
        // The height is a fixed fraction of the screen width, not of this view's width. For
        // example, a 1080 px screen gives (int) 547.4995 = 547 px.
        layoutParams.height = (int) (BaseApplication.screenWidth * 0.506944);
        listItemTaskImage.setLayoutParams(layoutParams);
        return rootView;
    }

    public void setViewValue(final ChallengesModel challengesModel, int intentFlag) {
        taskTaskName.setText(challengesModel.missionName);
        // Flag 0 loads the image with 4F rounded corners, and any other flag loads it plain; both
        // fall back to img_default.
        if (intentFlag == 0) {
            GlideUtils.loadImgByRadius(challengesModel.imageURL, R.mipmap.img_default, 4F, listItemTaskImage);
        } else {
            GlideUtils.loadImgByDefault(challengesModel.imageURL, R.mipmap.img_default, listItemTaskImage);
        }
        // Starts as "comment" and becomes "stateIntr" only when the state introduction is shown;
        // the tag is read again at the dot check below.
        String taskIntroduceTag = "comment";
        if (intentFlag == 0) {
            // The listener captures the model passed to this call, so a later setViewValue
            // replaces it. The Activity cast in onClick throws if the view's context is not an
            // Activity.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent jumpToTaskDetail = new Intent(getContext(), Task02ChallengeDetailsActivity.class);
                    jumpToTaskDetail.putExtra("missionId", challengesModel.missionId);
                    jumpToTaskDetail.putExtra("missionName", challengesModel.missionName);
                    getContext().startActivity(jumpToTaskDetail);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
            });
            if ("1".equals(challengesModel.stateCode)) {
                listItemTaskIsSuccess.setImageResource(R.mipmap.task_achieved);
                listItemTaskIsSuccess.setVisibility(VISIBLE);
            } else if ("2".equals(challengesModel.stateCode)) {
                listItemTaskIsSuccess.setImageResource(R.mipmap.task_failed);
                listItemTaskIsSuccess.setVisibility(VISIBLE);
            } else {
                listItemTaskIsSuccess.setVisibility(GONE);
            }
            taskParticipants.setVisibility(VISIBLE);
            join_status.setVisibility(VISIBLE);
            // Join status has text and colour only for state codes "0", "1" and "2". Any other
            // code, including null, hides it, because "x".equals(null) is false.
            if ("0".equals(challengesModel.stateCode)) {
                join_status.setText(getContext().getString(R.string.model1_025));
                join_status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f5ab0f));
            } else if ("1".equals(challengesModel.stateCode)) {
                join_status.setText(getContext().getString(R.string.model1_003));
                join_status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2ac77d));
            } else if ("2".equals(challengesModel.stateCode)) {
                join_status.setText(getContext().getString(R.string.model1_020));
                join_status.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6a49));
            } else {
                join_status.setVisibility(GONE);
            }
            split_line02.setVisibility(GONE);
            split_line03.setVisibility(VISIBLE);
            // The VIP icon appears only when isVip is exactly "1".
            vip_icon.setVisibility("1".equals(challengesModel.isVip) ? VISIBLE : GONE);
            // Converts 15 dp and 23 dp to pixels. The params objects are changed in place, and no
            // setLayoutParams call follows.
            int imageMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 15);
            int labelMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 23);
            ((RelativeLayout.LayoutParams) listItemTaskImage.getLayoutParams()).leftMargin = imageMargin;
            ((RelativeLayout.LayoutParams) listItemTaskImage.getLayoutParams()).topMargin = imageMargin;
            ((RelativeLayout.LayoutParams) listItemTaskImage.getLayoutParams()).rightMargin = imageMargin;
            ((RelativeLayout.LayoutParams) task_label.getLayoutParams()).setMargins(labelMargin, labelMargin, labelMargin, labelMargin);

            // This hides the badge whatever the state-code block above chose, so in this branch it
            // ends hidden; the image resource set above stays on the view.
            listItemTaskIsSuccess.setVisibility(View.GONE);
            // State "0" shows stateIntr and every other code shows comment, and the tag on the
            // next line follows the same choice.
            taskIntroduce.setText("0".equals(challengesModel.stateCode) ? challengesModel.stateIntr : challengesModel.comment);
            taskIntroduceTag = "0".equals(challengesModel.stateCode) ? "stateIntr" : taskIntroduceTag;
            taskIntroduce.setTag(taskIntroduceTag);
        } else {
            // INVISIBLE keeps the participant count's space in the layout, unlike GONE. Clearing
            // the listener removes any click behaviour bound by an earlier flag-0 call.
            taskParticipants.setVisibility(INVISIBLE);
            setOnClickListener(null);
            split_line02.setVisibility(GONE);
            // The choice is the reverse of flag 0: "-1" shows comment, and any other state,
            // including null, shows stateIntr.
            taskIntroduce.setText("-1".equals(challengesModel.stateCode) ? challengesModel.comment : challengesModel.stateIntr);
            taskIntroduceTag = "-1".equals(challengesModel.stateCode) ? taskIntroduceTag : "stateIntr";
            taskIntroduce.setTag(taskIntroduceTag);
        }
        task_label.setVisibility(VISIBLE);
        // missionType "0" selects common_252; any other value, including null, selects common_253.
        task_label.setText(getContext().getString("0".equals(challengesModel.missionType) ? R.string.common_252 : R.string.common_253));

        // The tag is set in both branches above, so getTag() is non-null here.
        if ("stateIntr".equals(taskIntroduce.getTag().toString())) {
            // The dot uses color_ffd208 when missionState is "0" and color_c8c8c8 otherwise.
            // setBounds is required because setCompoundDrawables draws with the drawable's current
            // bounds, here a 6 dp square.
            introPointDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.task_progress_point).mutate();
            introPointDrawable.setColor(ContextCompat.getColor(getContext(), "0".equals(challengesModel.missionState) ? R.color.color_ffd208 : R.color.color_c8c8c8));
            introPointDrawable.setBounds(0, 0, CompDeviceInfoUtils.convertOfDip(getContext(), 6), CompDeviceInfoUtils.convertOfDip(getContext(), 6));
            taskIntroduce.setCompoundDrawables(introPointDrawable, null, null, null);
        } else {
            taskIntroduce.setCompoundDrawables(null, null, null, null);
        }
        // numberOfParticipants must be non-null, because contains() would throw on null. For
        // "12/30", the slash is at index 2, so "12" is drawn at 16 dp and "/30" at 12 dp; the true
        // flag makes the sizes dip. Text without a slash is formatted into model1_026 instead.
        String participantsCount = challengesModel.numberOfParticipants;
        if (participantsCount.contains("/")) {
            SpannableString spannableString = new SpannableString(participantsCount);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, participantsCount.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), participantsCount.indexOf("/"), participantsCount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            taskParticipants.setText(spannableString);
        } else {
            taskParticipants.setText(String.format(getContext().getString(R.string.model1_026), participantsCount));
        }
    }

    /**
     * A separate binding that takes no flag. It always loads the image plain, keeps the badge
     * chosen from the state code, and shows the comment with no dot. It sets participant text raw,
     * without model1_026. The click listener, join status and VIP icon keep whatever earlier calls
     * left.
     */
    public void setFitView(final ChallengesModel challengesModel) {
        taskTaskName.setText(challengesModel.missionName);
        GlideUtils.loadImgByDefault(challengesModel.imageURL, R.mipmap.img_default, listItemTaskImage);

        if ("1".equals(challengesModel.stateCode)) {
            listItemTaskIsSuccess.setImageResource(R.mipmap.task_achieved);
            listItemTaskIsSuccess.setVisibility(VISIBLE);
        } else if ("2".equals(challengesModel.stateCode)) {
            listItemTaskIsSuccess.setImageResource(R.mipmap.task_failed);
            listItemTaskIsSuccess.setVisibility(VISIBLE);
        } else {
            listItemTaskIsSuccess.setVisibility(GONE);
        }
        split_line02.setVisibility(GONE);
        task_label.setVisibility(VISIBLE);
        task_label.setText(getContext().getString("0".equals(challengesModel.missionType) ? R.string.common_252 : R.string.common_253));
        taskIntroduce.setText(challengesModel.comment);
        taskIntroduce.setCompoundDrawables(null, null, null, null);

        taskParticipants.setVisibility(VISIBLE);
        String participantsCount = challengesModel.numberOfParticipants;
        if (participantsCount.contains("/")) {
            SpannableString spannableString = new SpannableString(participantsCount);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, participantsCount.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), participantsCount.indexOf("/"), participantsCount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            taskParticipants.setText(spannableString);
        } else {
            taskParticipants.setText(participantsCount);
        }
    }

    /**
     * Replaces the introduction and marks it as "stateIntr", drawing a fresh 6 dp dot in
     * color_2ac77d regardless of the model's state.
     */
    public void reSetIntroduce(String introduceStr) {
        if (taskIntroduce != null) {
            taskIntroduce.setText(introduceStr);
            taskIntroduce.setTag("stateIntr");
            introPointDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.task_progress_point).mutate();
            introPointDrawable.setColor(ContextCompat.getColor(getContext(), R.color.color_2ac77d));
            introPointDrawable.setBounds(0, 0, CompDeviceInfoUtils.convertOfDip(getContext(), 6), CompDeviceInfoUtils.convertOfDip(getContext(), 6));
            taskIntroduce.setCompoundDrawables(introPointDrawable, null, null, null);
        }
    }

    public void hintFailIcon() {
        if (listItemTaskIsSuccess != null) {
            // Clearing the resource with 0 as well as hiding the view means a later
            // setVisibility(VISIBLE) shows nothing until a new image is set.
            listItemTaskIsSuccess.setImageResource(0);
            listItemTaskIsSuccess.setVisibility(GONE);
        }
    }

    public ImageView getListItemTaskIsSuccess() {
        return listItemTaskIsSuccess;
    }
}
