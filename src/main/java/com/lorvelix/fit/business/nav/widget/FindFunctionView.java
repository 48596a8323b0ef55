/*
 * Builds a grid of entry icons: a first row from one list, an optional second row from another,
 * and then a divider line. Each entry shows an icon, animated when its icon type is "4", and a
 * title. It can also show a corner tag image, sized once its bitmap loads. The shared layout
 * params and maxTagWidth are fixed in the constructor, while initView clears and rebuilds the
 * children on every call and records both rows in localList. One click listener serves every
 * entry, reading the entry from the view's tag to open its page and log its title and position.
 */
package com.lorvelix.fit.business.nav.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.persenter.model.FindFunctionModel;

import java.util.ArrayList;

public class FindFunctionView extends LinearLayout {

    /**
     * params gives each entry weight 1 for an equal share of its row; lineParams describes the
     * divider below the rows.
     */
    private LayoutParams params , lineParams;
    private ViewOnClick viewOnClick;
    private ArrayList<FindFunctionModel> localList;
    private float maxTagWidth;

    public FindFunctionView(Context context) {
        this(context,null);
    }

    @SuppressWarnings("unused")
    public FindFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @SuppressWarnings("unused")
    public FindFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(0, CompDeviceInfoUtils.convertOfDip(context, 9), 0, 0);
        setOrientation(VERTICAL);
        params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , CompDeviceInfoUtils.convertOfDip(getContext(), 0.5f));
        // The chained assignment gives the divider the same 15 dp margin on both sides.
        lineParams.rightMargin = lineParams.leftMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 15);
        lineParams.topMargin = CompDeviceInfoUtils.convertOfDip(context, 17.5f);
        viewOnClick = new ViewOnClick();
        // The widest a corner tag may be is half of a quarter of the screen width after a 15 dp
        // inset, less 3.5 dp. At density 3 on a 1080 px screen: (1080 - 45.5) / 4 / 2 - 11 = 118.3
        // px.
        maxTagWidth = ((BaseApplication.screenWidth - convertOfDip(getContext(), 15)) / 4f) / 2f - convertOfDip(getContext(), 3.5f);
    }

    /**
     * 动态数据
     * @param baseList 一排的数据
     */
    public void initView(final ArrayList<FindFunctionModel> baseList, final ArrayList<FindFunctionModel> secondList){
        // Copies baseList so that adding the second row later does not change the caller's list.
        localList = new ArrayList<>(baseList);
        // Clears the previous rows and divider, so a repeated call to initView replaces them
        // rather than appending.
        removeAllViews();
        View line;
        LinearLayout llOneLayout = new LinearLayout(getContext());
        llOneLayout.setPadding(CompDeviceInfoUtils.convertOfDip(getContext(), 7.5f), 0, CompDeviceInfoUtils.convertOfDip(getContext(), 7.5f), 0);
        llOneLayout.setOrientation(HORIZONTAL);
        // The weight sum equals the entry count, so with weight 1 each entry gets an equal share:
        // four entries get a quarter of the row each.
        llOneLayout.setWeightSum(baseList.size());
        View itemView;
        for(FindFunctionModel info : baseList){
            // Inflated against this view to get layout params, but not attached; the row adds it
            // below.
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.find_function_layout, this, false);
            ImageView specialImg = itemView.findViewById(R.id.special_img);
            ImageView specialTag = itemView.findViewById(R.id.special_tag);
            if(!StringUtils.isNull(info.actionHole)){
                // The tag bitmap arrives later in a callback. specialTag is this iteration's
                // local, so each callback sizes its own entry's tag. On error the tag is left
                // unset.
                GlideUtils.loadUrlToBitmap(getContext(), info.actionHole, new QueueCallback() {
                    @Override
                    public void onResponse(Object object) {
                        if(object != null){
                            Bitmap bitmap = (Bitmap) object;
                            float imgScale = bitmap.getWidth() / (float) bitmap.getHeight();
                            // Tag height is 14 dp, and the width follows the bitmap's aspect
                            // ratio. At density 3, a 200x50 bitmap has scale 4 and length 42.5 * 4
                            // = 170, above the 118.3 limit, so it is capped at width 118 and
                            // height 118.3 / 4 = 29. A 100x50 bitmap gives 85 and keeps the 14 dp
                            // height.
                            float tagLength = convertOfDip(getContext(), 14) * imgScale;
                            if(tagLength > maxTagWidth){
                                specialTag.getLayoutParams().height = (int) (maxTagWidth / imgScale);
                                specialTag.getLayoutParams().width = (int) Math.floor(maxTagWidth);
                            }else {
                                specialTag.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(getContext(), 14);
                                specialTag.getLayoutParams().width = (int) Math.floor(tagLength);
                            }
                            specialTag.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onErrorResponse() {

                    }
                });
            }
            TextView specialName = itemView.findViewById(R.id.special_name);
            // Icon type "4" is loaded as an animated GIF directly through Glide; any other type
            // goes through GlideUtils with img_default as the placeholder.
            if("4".equals(info.actionIconType)){
                Glide.with(getContext()).asGif().load(info.actionIcon).into(specialImg);
            }else{
                GlideUtils.loadImgByDefault(info.actionIcon, R.mipmap.img_default, specialImg);
            }
            specialName.setText(info.actionTitle);
            // The tag carries the model to ViewOnClick, which has no other way to tell which entry
            // was clicked.
            itemView.setTag(info);
            itemView.setOnClickListener(viewOnClick);
            llOneLayout.addView(itemView , params);
        }
        addView(llOneLayout);
        // The second row is built only for a non-empty list, in the same way as the first; a null
        // or empty list leaves a single row.
        if(secondList != null && secondList.size() > 0){
            LinearLayout llTwoLayout = new LinearLayout(getContext());
            llTwoLayout.setPadding(CompDeviceInfoUtils.convertOfDip(getContext(), 7.5f), 0, CompDeviceInfoUtils.convertOfDip(getContext(), 7.5f), 0);
            llTwoLayout.setOrientation(HORIZONTAL);
            llTwoLayout.setWeightSum(secondList.size());
            // Added only here, so localList gains the second row only when that row is shown.
            localList.addAll(secondList);
            for(FindFunctionModel info: secondList){
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.find_function_layout, this, false);
                ImageView specialImg = itemView.findViewById(R.id.special_img);
                ImageView specialTag = itemView.findViewById(R.id.special_tag);
                if(!StringUtils.isNull(info.actionHole)){
                    GlideUtils.loadUrlToBitmap(getContext(), info.actionHole, new QueueCallback() {
                        @Override
                        public void onResponse(Object object) {
                            if(object != null){
                                Bitmap bitmap = (Bitmap) object;
                                float imgScale = bitmap.getWidth() / (float) bitmap.getHeight();
                                float tagLength = convertOfDip(getContext(), 14) * imgScale;
                                if(tagLength > maxTagWidth){
                                    specialTag.getLayoutParams().height = (int) (maxTagWidth / imgScale);
                                    specialTag.getLayoutParams().width = (int) Math.floor(maxTagWidth);
                                }else {
                                    specialTag.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(getContext(), 14);
                                    specialTag.getLayoutParams().width = (int) Math.floor(tagLength);
                                }
                                specialTag.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void onErrorResponse() {

                        }
                    });
                }
                TextView specialName = itemView.findViewById(R.id.special_name);
                if("4".equals(info.actionIconType)){
                    Glide.with(getContext()).asGif().load(info.actionIcon).into(specialImg);
                }else{
                    GlideUtils.loadImgByDefault(info.actionIcon, R.mipmap.img_default, specialImg);
                }
                specialName.setText(info.actionTitle);
                itemView.setTag(info);
                itemView.setOnClickListener(viewOnClick);
                llTwoLayout.addView(itemView , params);
            }
            addView(llTwoLayout);
        }
        // The divider is added last, after the rows, using the margins from lineParams.
        line = new View(getContext());
        line.setBackgroundResource(R.color.color_eff1f2);
        addView(line, lineParams);
    }

    /**
     * A single instance is shared by all entries.
     */
    private class ViewOnClick implements OnClickListener {

        public ViewOnClick() {}

        @Override
        public void onClick(View v) {
            FindFunctionModel info = (FindFunctionModel) v.getTag();
            // Opens the page described by the entry's adJson, then uploads an "entrance_click"
            // event with the entry's title.
            AppUtils.customH5JumpPage(getContext() , info.adJson);
            GrowingIOVariables variables = new GrowingIOVariables();
            variables.eventid = "entrance_click";
            variables.target_title = info.actionTitle;
            // The index is looked up in localList, which holds the first row (baseList) followed by
            // the second row (secondList).
            variables.order_num = String.valueOf(localList.indexOf(info));
            GrowingIOUserBehavior.uploadGrowingIO(variables);
        }
    }

    /**
     * Converts dp to pixels as a float and adds 0.5 so that a later truncation rounds to the
     * nearest pixel: 14 dp at density 3 gives 42.5.
     */
    public static float convertOfDip(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return value * scale + 0.5f;
    }
}
