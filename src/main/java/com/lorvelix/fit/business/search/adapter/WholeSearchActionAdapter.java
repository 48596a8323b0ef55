/*
 * Binds action search results into rows and opens the chosen action. Each row shows a lock icon
 * decided by energyActFlag, the user's VIP flag and the row's end time compared with the time held
 * in strTimeKey. It also shows the difficulty, an optional apparatus name and an image. A click
 * sends a locked, non-VIP user to the unlock screen; otherwise it opens action details with the
 * full action list, converted to ActionData, and the row position. Callers set strTimeKey and the
 * action list before rows are bound or clicked, because both the lock check and the detail screen
 * read them.
 */
package com.lorvelix.fit.business.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.WholeSearchModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionDetailsActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionUnLockActivity;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class WholeSearchActionAdapter extends BaseFitAdapter{

    public WholeSearchActionAdapter(Context context, List<WholeSearchModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Full result list passed to the detail screen; a null or empty argument keeps the previous
     * list.
     */
    private ArrayList<WholeSearchModel> lstAction;
    public void setActJumpData(ArrayList<WholeSearchModel> mLstAct){
        if(mLstAct != null && mLstAct.size() != 0){
            this.lstAction = mLstAct;
        }
    }

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss" text, compared with each end time and passed on to the
     * detail screen.
     */
    private String strTimeKey;
    public void setStrTimeKey(String strTimeKey) {
        this.strTimeKey = strTimeKey;
    }

    @Override
    public void onBind(SuperViewHolder holder, int couterType, int layoutPosition, Object item) {
        final WholeSearchModel wholeSearchModel = (WholeSearchModel)item;
        // Flag "0" marks a free action, so both icons are hidden and no time check runs.
        if ("0".equals(wholeSearchModel.energyActFlag)) {
            holder.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
            holder.findViewById(R.id.energy_hint_icon).setVisibility(View.GONE);
        }else {
            // A VIP user, or an action with an end time, goes through the checks below; an action
            // with no end time for a non-VIP user shows the lock.
            if(!StringUtils.isNull(wholeSearchModel.endTime) || "1".equals(BaseApplication.userModel.isVip)){
                if ("1".equals(BaseApplication.userModel.isVip)){
                    holder.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
                }else {
                    // Both times must parse as longs, since Long.valueOf throws
                    // NumberFormatException on non-numeric text.
                    long nowTime = Long.valueOf(DateUtils.date2TimeStamp(strTimeKey, "yyyy-MM-dd HH:mm:ss"));
                    long endTime = Long.valueOf(wholeSearchModel.endTime);
                    // The lock is shown only for flag "1" when the current time is strictly past
                    // the end time.
                    if ("1".equals(wholeSearchModel.energyActFlag) && nowTime > endTime){
                        holder.findViewById(R.id.action_lock_img).setVisibility(View.VISIBLE);
                    }else {
                        holder.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
                    }
                }
            }else {
                holder.findViewById(R.id.action_lock_img).setVisibility(View.VISIBLE);
            }
            // For any non-free action the energy hint stays hidden.
            holder.findViewById(R.id.energy_hint_icon).setVisibility(View.GONE);
        }
        TextView action_title = holder.findViewById(R.id.action_title);
        action_title.setText(wholeSearchModel.name);

        TextView action_difficult = holder.findViewById(R.id.action_difficult);
        if(StringUtils.isNull(wholeSearchModel.apparatus)){
            action_difficult.setText(StringUtils.difficultyLevel(wholeSearchModel.difficultyLevel));
        }else{
            // Builds "level  •  apparatus" and colours every bullet character grey; with text such
            // as "Easy  •  Mat" only the one bullet is recoloured.
            SpannableString spannableString = new SpannableString(StringUtils.difficultyLevel(wholeSearchModel.difficultyLevel) + "  •  " + wholeSearchModel.apparatus);
            for (int i = 0; i < spannableString.length(); i++) {
                if("•".equals(String.valueOf(spannableString.charAt(i)))){
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_c8c8c8)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            action_difficult.setText(spannableString);
        }
        GlideUtils.loadImgByDefault(wholeSearchModel.imageURL,R.mipmap.img_default, holder.findViewById(R.id.action_image));
        holder.findViewById(R.id.action_base_relative).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Goes to the unlock screen only when the action is locked and the user is not a
                // VIP.
                if(!checkCourseIsUnLock(wholeSearchModel) && !"1".equals(BaseApplication.userModel.isVip)){
                    Intent intent = new Intent(getContext(),ActionUnLockActivity.class);
                    getContext().startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }else {
                    Intent intent = new Intent(getContext(),ActionDetailsActivity.class);
                    // Passes the whole list with this row's position as the index, so the detail
                    // screen can show neighbouring actions.
                    intent.putExtra("original.data",convertActionData(lstAction));
                    intent.putExtra("intent.current.actionModel",layoutPosition);
                    intent.putExtra("system.time",strTimeKey);
                    getContext().startActivity(intent);
                    AnimationUtil.pageJumpAnim(getContext(), 0);
                }
                // The analytics event is sent whether the click opened unlock or details.
                GrowingIOVariables variables = new GrowingIOVariables();
                variables.eventid = "search_click";
                variables.target_title = wholeSearchModel.name;
                variables.search_type = "动作";
                GrowingIOUserBehavior.uploadGrowingIO(variables);
            }
        });
    }

    /**
     * Converts each WholeSearchModel to ActionData through a JSON round trip; fields match by name
     * and Gson drops any JSON field ActionData lacks.
     */
    private ArrayList convertActionData(ArrayList<WholeSearchModel>lstAction){
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ResponseModel.ActionData>>() {}.getType();
        return new Gson().fromJson(gson.toJson(lstAction), type);
    }

    /**
     * Returns true for a free action (flag "0"); otherwise it returns false when there is no end
     * time or the current time is at or past the end time, so now 1000 with end 1000 counts as
     * locked.
     */
    private boolean checkCourseIsUnLock(WholeSearchModel courseModel) {
        boolean isUnlock = true;
        if ("0".equals(courseModel.energyActFlag)) return true;
        if (StringUtils.isNull(courseModel.endTime)) {
            isUnlock = false;
        } else {
            long nowTime = Long.valueOf(DateUtils.date2TimeStamp(strTimeKey, "yyyy-MM-dd HH:mm:ss"));
            long endTime = Long.valueOf(courseModel.endTime);
            if (nowTime >= endTime) {
                isUnlock = false;
            }
        }
        return isUnlock;
    }
}
