/*
 * Shows how many people joined a challenge and a row of at most four joiner avatars, each built as
 * a FitVipUserView. setUserImageAndTitle clears the row before adding, so calling it again
 * replaces the avatars rather than appending to them.
 */
package com.lorvelix.fit.fitmoudle.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.task.reformer.model.UserInfoModel;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;

public class TaskDetailJoinPeopleView extends RelativeLayout {

    private Context mContext;
    private LinearLayout taskDetailJoinLinear;
    private TextView task_join_num;

    public TaskDetailJoinPeopleView(Context context) {
        // Both shorter constructors chain to the three-argument one, which inflates the content
        // exactly once.
        this(context, null);
    }

    public TaskDetailJoinPeopleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDetailJoinPeopleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.task_detail_joinpeople, null);
        taskDetailJoinLinear = (LinearLayout) contentView.findViewById(R.id.task_detail_joinLinear);
        task_join_num = (TextView) contentView.findViewById(R.id.task_join_num);
        return contentView;
    }

    public void setUserImageAndTitle(ChallengesModel taskModel) {

        // joinNumber is passed as the single format argument of the model1_024 string.
        task_join_num.setText(UseStringUtils.getStr(R.string.model1_024, new String[]{taskModel.joinNumber}));
        taskDetailJoinLinear.removeAllViews();
        for (int i = 0; i < taskModel.lstJoinUser.size(); i++) {
            // The method returns once the index passes 3, so at most four avatars are added;
            // nothing follows the loop, so the early return skips no work.
            if (i > 3){
                return;
            }
            final UserInfoModel userModel = taskModel.lstJoinUser.get(i);
            FitVipUserView userItem = new FitVipUserView(mContext);
            // A non-empty isVip string is parsed as an integer; a null or empty one counts as 0.
            userItem.setIsVip(!StringUtils.isNull(userModel.isVip)?Integer.valueOf(userModel.isVip):0);
            userItem.loadUserIcon(userModel.userImg);
            userItem.setVipTagSize(CompDeviceInfoUtils.convertOfDip(getContext(),40), 0.375f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    CompDeviceInfoUtils.convertOfDip(mContext,40), CompDeviceInfoUtils.convertOfDip(mContext,40));
            // Each avatar is 40 by 40 dp, and every avatar except the first gets a 10 dp left
            // margin, so the gaps appear only between avatars.
            if (i != 0) {
                params.leftMargin = CompDeviceInfoUtils.convertOfDip(mContext,10);
            }
            taskDetailJoinLinear.addView(userItem, params);
        }
    }
}
