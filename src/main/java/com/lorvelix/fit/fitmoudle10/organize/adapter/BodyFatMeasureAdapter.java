/*
 * Binds each NormData row of a staggered grid of body fat results. Each cell gets a height tied to
 * screen width, the scale item's name, and the value with its unit from BodyFatTools. A level
 * badge appears only when the row has a state and a positive value; its text and outline share the
 * color BodyFatTools picks for the row.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatTools;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormData;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class BodyFatMeasureAdapter extends SuperAdapter<NormData>
{
    public BodyFatMeasureAdapter(Context context, List<NormData> items, int layoutResId)
    {
        super(context, items, layoutResId);
    }
    /**
     * The cell height is set first to 0.3305555 of the screen width, so it follows the screen
     * width and not the content; e.g. a width of 1080 gives 356 px after the int cast.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final NormData item)
    {
        ((StaggeredGridLayoutManager.LayoutParams) holder.findViewById(R.id.item_layout).getLayoutParams()).height = (int)(BaseApplication.screenWidth * 0.3305555);
        ((TextView) holder.findViewById(R.id.measure_result_title)).setText(item.qnScaleItemData.getName());
        ((TextView) holder.findViewById(R.id.measure_result_value)).setText(BodyFatTools.addNormUnit(item));
        // The badge becomes INVISIBLE rather than GONE, so it keeps its space. An empty state
        // hides it, and so does a value such as "0" or "-1.5". A value that is not numeric makes
        // Float.parseFloat throw NumberFormatException.
        if (StringUtils.isNull(item.state) || Float.parseFloat(item.value) <= 0.0F)
        {
            holder.findViewById(R.id.measure_result_level).setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.findViewById(R.id.measure_result_level).setVisibility(View.VISIBLE);
            ((TextView) holder.findViewById(R.id.measure_result_level)).setText(item.state);
            // Resolves the color resource once into an ARGB int, which is reused for both the
            // badge text and its stroke.
            int normColor = ContextCompat.getColor(getContext(), BodyFatTools.getNormColor(item));
            ((TextView) holder.findViewById(R.id.measure_result_level)).setTextColor(normColor);
            // The badge background must be a GradientDrawable or this cast throws; its stroke is
            // redrawn at 0.5dp, converted to pixels, in the row's color.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.findViewById(R.id.measure_result_level).getBackground();
            gradientDrawable.setStroke(CompDeviceInfoUtils.dipToPx(0.5F), normColor);
        }
    }
}
