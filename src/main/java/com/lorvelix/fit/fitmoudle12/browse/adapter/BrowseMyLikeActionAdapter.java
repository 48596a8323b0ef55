/*
 * Binds liked workout actions in a load-more list. It decides whether each row shows a lock icon
 * from the action's energy flag, the user's VIP flag and the action's end time. That end time is
 * compared with the current time taken from a SystemTimeReformer. setSystemTimeReformer must be
 * called before any row reaches the time comparison, because the field is only set there.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class BrowseMyLikeActionAdapter extends SuperLoadMoreAdapter<ResponseModel.ActionData> {
    private SystemTimeReformer systemTimeReformer;
    public BrowseMyLikeActionAdapter(Context context, List<ResponseModel.ActionData> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ResponseModel.ActionData item) {

        // Flag "0" means no lock and no hint. Every other flag also hides the hint (see below), so
        // the hint icon is never shown here.
        if("0".equals(item.energyActFlag)){
            holder.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
            holder.findViewById(R.id.energy_hint_icon).setVisibility(View.GONE);
        }else{
            // A user whose isVip is "1" never sees the lock.
            if("1".equals(BaseApplication.userModel.isVip)) {
                holder.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
            }else if(StringUtils.isNull(item.endTime)){
                holder.findViewById(R.id.action_lock_img).setVisibility(View.VISIBLE);
            }else{
                // The current time comes from parsing the reformer's timeKey with the given
                // pattern. endTime is parsed as a long, so both must be in the same unit; for
                // example, now 1700 and end 1600 means the lock is shown.
                long nowTimeStamp = Long.valueOf(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
                long endTimeStamp = Long.valueOf(item.endTime);
                // The flag is checked again here, so any flag other than "0" or "1" stays unlocked
                // once an end time exists.
                if("1".equals(item.energyActFlag) && nowTimeStamp > endTimeStamp){
                    holder.findViewById(R.id.action_lock_img).setVisibility(View.VISIBLE);
                }else{
                    holder.findViewById(R.id.action_lock_img).setVisibility(View.GONE);
                }
            }
            holder.findViewById(R.id.energy_hint_icon).setVisibility(View.GONE);
        }

        TextView action_title = holder.findViewById(R.id.action_title);
        action_title.setText(item.name);

        // Gives the difficulty text alone, or the difficulty plus " • " plus the apparatus when an
        // apparatus is given.
        String action_diff_info = StringUtils.isNull(item.apparatus) ? StringUtils.difficultyLevel(item.difficultyLevel) : StringUtils.difficultyLevel(item.difficultyLevel) + " • " + item.apparatus;
        TextView action_difficult = holder.findViewById(R.id.action_difficult);
        action_difficult.setText(action_diff_info);

        ImageView imageView = holder.findViewById(R.id.action_image);
        GlideUtils.loadImgByDefault(item.imageURL, R.mipmap.img_default, imageView);
    }

    public void setSystemTimeReformer(SystemTimeReformer mSystemTimeReformer){
        this.systemTimeReformer = mSystemTimeReformer;
    }
}
