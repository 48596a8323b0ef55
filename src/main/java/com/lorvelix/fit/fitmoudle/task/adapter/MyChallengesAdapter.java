/*
 * Binds ChallengesModel items into challenge rows and opens the challenge details screen when a
 * row is tapped. Each row shows the mission name, a cover image with rounded corners, a label
 * chosen by missionType, the comment, a fixed status text, and a result chosen by stateCode.
 */
package com.lorvelix.fit.fitmoudle.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.activity.Task02ChallengeDetailsActivity;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class MyChallengesAdapter extends BaseFitAdapter{

    private Context mContext;
    public MyChallengesAdapter(Context context, List items, IMulItemViewType iMulItemViewType) {
        super(context, items, iMulItemViewType);
        this.mContext = context;
    }

    @Override
    public void showSkeletonView() {

    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, Object item) {
        // Every item must be a ChallengesModel; any other type throws ClassCastException here.
        final ChallengesModel challengesModel = (ChallengesModel) item;
        holder.setText(R.id.challenge_title, challengesModel.missionName);
        ImageView item_content_img = holder.findViewById(R.id.image_view);
        GlideUtils.loadImgByRadius(challengesModel.imageURL,R.mipmap.img_default,4, item_content_img);
        RTextView task_label = holder.findViewById(R.id.task_label);
        task_label.setVisibility(View.VISIBLE);
        // Only missionType "0" gets common_252; every other value, including null, gets
        // common_253. Calling "0".equals avoids a null dereference.
        task_label.setText(mContext.getResources().getString("0".equals(challengesModel.missionType) ?
                R.string.common_252 : R.string.common_253));
        holder.setText(R.id.challenge_desc,challengesModel.comment);
        holder.setText(R.id.challenge_status,mContext.getResources().getString(R.string.model1_019));
        RTextView join_status = holder.findViewById(R.id.join_status);
        // Only stateCode "1" counts as success, with model1_003 and the success icon. Anything
        // else, null included, shows model1_020 and the fail icon.
        boolean challenge = "1".equals(challengesModel.stateCode);
        join_status.setText(mContext.getResources().getString(challenge ? R.string.model1_003 : R.string.model1_020));
        join_status.getHelper().setIconNormal(mContext.getResources().getDrawable(challenge ?
                R.mipmap.challenge_success_icon : R.mipmap.challenge_fail_icon));

        RelativeLayout base_linear = holder.findViewById(R.id.base_linear);
        base_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes missionId and missionName as extras to the details screen.
                Intent intent = new Intent(getContext(), Task02ChallengeDetailsActivity.class);
                intent.putExtra("missionId",challengesModel.missionId);
                intent.putExtra("missionName",challengesModel.missionName);
                getContext().startActivity(intent);
                // The cast requires the adapter's context to be an Activity.
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
            }
        });
    }

    /**
     * Shows items in place of the current challenges.
     */
    public void setData(List<ChallengesModel> items) {
        replaceAll(items);
    }
}
