/*
 * Binds participant rows for a task. Each row shows an avatar with a VIP tag, a name shortened by
 * checkTextLength, and a state line. States "1" and "2" get a 14dp result icon with success or
 * fail text. Any other state gets a 6dp yellow dot and grey model1_021 text.
 */
package com.lorvelix.fit.fitmoudle.task.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.task.reformer.model.UserInfoModel;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class TaskJoinAdapter extends SuperAdapter<UserInfoModel> {
    public TaskJoinAdapter(Context context, List<UserInfoModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, UserInfoModel item) {
        FitVipUserView user_img = holder.findViewById(R.id.task_join_img);
        user_img.loadUserIcon(item.userImg);
        // isVip arrives as a string and is converted to an int for the view.
        user_img.setIsVip(StringUtils.string2Int((item.isVip)));
        user_img.setVipTagSize(CompDeviceInfoUtils.convertOfDip(getContext(), 44), 0.3409f);
        ((TextView) holder.findViewById(R.id.task_join_name)).setText(checkTextLength(item.userName));
        if ("1".equals(item.stateCode) || "2".equals(item.stateCode)) {
            // 1 成功  2 失败
            Drawable drawable = ContextCompat.getDrawable(getContext(), "1".equals(item.stateCode) ?
                    R.mipmap.challenge_success_icon : R.mipmap.challenge_fail_icon);
            // Explicit bounds are needed because setCompoundDrawables draws with the drawable's
            // own bounds.
            drawable.setBounds(0,0,CompDeviceInfoUtils.convertOfDip(getContext(),14),
                    CompDeviceInfoUtils.convertOfDip(getContext(), 14));
            ((TextView) holder.findViewById(R.id.task_join_state)).setText(getContext()
                    .getString("1".equals(item.stateCode) ? R.string.model1_003 : R.string.model1_020));
            ((TextView) holder.findViewById(R.id.task_join_state)).setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2023));
            ((TextView) holder.findViewById(R.id.task_join_state)).setCompoundDrawables(drawable, null, null, null);
        } else {
            // Assumes the task_progress_point resource is a GradientDrawable; otherwise the cast
            // throws.
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(
                    getContext(), R.drawable.task_progress_point);
            drawable.setColor(ContextCompat.getColor(getContext(), R.color.color_ffd208));
            drawable.setBounds(0, 0, CompDeviceInfoUtils.convertOfDip(getContext(), 6),
                    CompDeviceInfoUtils.convertOfDip(getContext(),6));
            ((TextView) holder.findViewById(R.id.task_join_state)).setText(getContext().getString(R.string.model1_021));
            ((TextView) holder.findViewById(R.id.task_join_state)).setTextColor(ContextCompat.getColor(getContext(),R.color.color_c8c8c8));
            ((TextView) holder.findViewById(R.id.task_join_state)).setCompoundDrawables(drawable, null, null, null);
        }
    }


    /**
     * 从左开始截取字符串，根据汉字或字符个数
     */
    private String checkTextLength(String text) {
        // Measures width as it goes: characters in U+4E00–U+9FA5 count 2, and other characters
        // count their GB2312 byte length. The loop stops once the width reaches 12, and "..." is
        // added only if characters remain. Example: "abcdefghijklmn" gives "abcdefghijkl...". Six
        // such CJK characters alone come back unchanged. Null or empty input gives "".
        String temp = "";
        String subStr = "";
        int tempLen = 0;
        boolean hasMore = false;
        try {
            if (text != null && !"".equals(text)) {
                for (int i = 0; i < text.length(); i++) {
                    subStr = text.substring(i, i + 1);
                    temp += subStr;
                    if (subStr.matches("[\u4E00-\u9FA5]")) {
                        tempLen += 2;
                    } else {
                        // Decoding the bytes as ISO-8859-1 yields one char per byte, so this
                        // length equals the GB2312 byte count: 1 for ASCII.
                        tempLen += new String(subStr.getBytes("gb2312"), "iso-8859-1").length();
                    }
                    if (tempLen >= 12) {
                        hasMore = i < text.length() - 1;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // On an encoding error, the text gathered so far is returned, with "..." only if
            // hasMore was already set.
            e.printStackTrace();
        }
        if (hasMore) {
            temp += "...";
        }
        return temp;
    }
}
