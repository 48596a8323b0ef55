/*
 * Binds each fitness test result row. A row shows the test date, a level line tinted by grade, and
 * a description that formats fitNumber into string model10_111.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultData;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class FitnessHistoryAdapter extends SuperAdapter<PhyResultData>
{
    public FitnessHistoryAdapter(Context context, List<PhyResultData> items, int layoutResId)
    {
        super(context, items, layoutResId);
    }
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final PhyResultData item)
    {
        ((TextView) holder.findViewById(R.id.phy_date)).setText(item.phyDate);
        ((TextView) holder.findViewById(R.id.phy_level)).setText(setLevelColor(item));
        ((TextView) holder.findViewById(R.id.phy_introduce)).setText(UseStringUtils.getStr(R.string.model10_111, new String[]{item.fitNumber}));
    }

    private SpannableString setLevelColor(PhyResultData phyResultData)
    {
        // The text is built as the label, a space, the upper-cased levelCode, two spaces and
        // levelName; a null levelCode throws NullPointerException.
        String level = getContext().getString(R.string.model10_112) + " " + phyResultData.levelCode.toUpperCase() + "  " + phyResultData.levelName;
        // The grade test is a substring check on "EDC": "d" becomes "D" and is orange, "b" becomes
        // "B" and is green. Multi-letter codes such as "ED", and an empty code, also match.
        SpannableString spannableString = new SpannableString(level);
        // E、D、C档与其他档位显示不同颜色
        int levelColor = ContextCompat.getColor(getContext(),
                "EDC".contains(phyResultData.levelCode.toUpperCase()) ? R.color.color_ff6a49:R.color.color_2ac77d);
        // Coloring starts at fixed offset 7 and runs to the end, so the first seven characters
        // keep the default color. If the text is shorter than 7 characters, setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(levelColor), 7, level.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
