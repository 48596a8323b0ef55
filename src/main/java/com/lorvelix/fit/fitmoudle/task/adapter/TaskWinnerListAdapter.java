/*
 * Binds each winner entry to a list row: an avatar with a VIP flag, a shortened user name, a prize
 * label sized from the screen width, and a background color set by a tag. onBind looks up the
 * row's views by id on the holder and fills them from the UserInfoModel. It calls checkTextLength
 * to cut the name before setting it.
 */
package com.lorvelix.fit.fitmoudle.task.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.reformer.model.UserInfoModel;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;

import java.util.ArrayList;

import org.byteam.superadapter.SuperViewHolder;

public class TaskWinnerListAdapter extends BaseFitAdapter<UserInfoModel> {

    /**
     * Kept so onBind can convert the 44dp tag size to pixels for this device.
     */
    private Context mContext;

    public TaskWinnerListAdapter(Context context, ArrayList<UserInfoModel> data, int layoutResId) {
        super(context, data, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final UserInfoModel item) {
        FitVipUserView winnerImage = (FitVipUserView) holder.findViewById(R.id.task_winnerListItem_winnerImage);
        TextView winnerName = (TextView) holder.findViewById(R.id.task_winnerListItem_winnerName);
        RelativeLayout winnersLayout = (RelativeLayout) holder.findViewById(R.id.winners_item_layout);
        TextView prizeName = (TextView) holder.findViewById(R.id.task_prize_name);

        // A null isVip (as StringUtils.isNull judges it) gives 0; any other value is parsed with
        // Integer.valueOf.
        winnerImage.setIsVip(StringUtils.isNull(item.isVip) ? 0 : Integer.valueOf(item.isVip));
        // The tag size is 44dp in pixels. Chaining works because loadUserIcon returns a view that
        // setVipTagSize can be called on.
        winnerImage.loadUserIcon(item.userImg).setVipTagSize(CompDeviceInfoUtils.convertOfDip(mContext, 44.0F), 0.3409);

        winnerName.setText(checkTextLength(item.userName));

        // The width is a fixed fraction of the screen, truncated to an int. For example, a 1080px
        // screen gives (int) 410.9994 = 410.
        prizeName.setWidth((int) (BaseApplication.screenWidth * 0.380555));
        prizeName.setText(item.rewardName);
        // Only the exact string "1" selects the grey color. Any other value, null included, gets
        // white, and calling equals on the literal means a null never throws.
        winnersLayout.setBackgroundResource("1".equals(item.isUserTag) ? R.color.color_f7f7f7 : R.color.white);
    }

    /**
     * Builds the name character by character, counting CJK as 2 and others by GB2312 byte length;
     * null or empty input returns "". Six CJK characters reach 12 at the last one and come back
     * whole; a longer name is cut there and gets "...".
     */
    private String checkTextLength(String text) {
        int count = 0;
        String target = "";
        boolean range = false;
        try {
            if (text != null && !"".equals(text)) {
                for (int i = 0; i < text.length(); i++) {
                    // Takes one UTF-16 unit at a time, so the result always stays a prefix of the
                    // input.
                    String temp = text.substring(i, i + 1);
                    target += temp;
                    if (temp.matches("[\u4E00-\u9FA5]")) {
                        // 判断是否为中文字符
                        count += 2;
                    } else {
                        // Each GB2312 byte decodes to exactly one ISO-8859-1 char, so len.length()
                        // equals the byte count. An ASCII letter adds 1.
                        String len = new String(temp.getBytes("gb2312"), "iso-8859-1");
                        count = count + len.length();
                    }
                    // Cutting happens once the running count reaches 12 or more.
                    if (count >= 12) {
                        // The "..." is added only if characters remain after the one that reached
                        // 12. "abcdefghijkl" hits 12 at its last char and comes back unchanged. A
                        // 13-letter name keeps its first 12 letters and gets "...".
                        range = i < text.length() - 1;
                        break;
                    }
                }
            }

            if (range) {
                target += "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

}
