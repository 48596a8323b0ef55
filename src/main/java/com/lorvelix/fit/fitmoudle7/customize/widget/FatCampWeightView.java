/*
 * Shows a weight summary card for a fat-loss camp. setData fills the current, last-change and
 * total-change weight fields, and tapping the card opens FatCampWeightRecordActivity with the camp
 * id. The child views are looked up once during construction, so setData can be called any number
 * of times afterwards.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.FatCampWeightRecordActivity;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntWeightData;

public class FatCampWeightView extends FrameLayout {

    private RTextView not_record_btn;
    private TextView current_weight;
    private TextView last_change_weight;
    private TextView total_change_weight;

    public FatCampWeightView(@NonNull Context context) {
        this(context, null);
    }

    public FatCampWeightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FatCampWeightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView();
    }

    /**
     * Every constructor ends here. The layout is inflated straight into this FrameLayout because
     * the attach flag is true, so findViewById on this view reaches its children.
     */
    private void onCreateView(){
        LayoutInflater.from(getContext()).inflate(R.layout.fat_camp_weight_layout, this, true);

        not_record_btn = findViewById(R.id.not_record_btn);
        current_weight = findViewById(R.id.current_weight);
        last_change_weight = findViewById(R.id.last_change_weight);
        total_change_weight = findViewById(R.id.total_change_weight);
    }

    /**
     * entWeightData must be non-null because its fields are read directly, while loseFatId is only
     * forwarded in the intent. Each call replaces the previous click listener, so the card opens
     * the record page for the id from the latest call.
     */
    public void setData(EntWeightData entWeightData, String loseFatId){
        // When StringUtils.isNull reports no weight, the record button is shown and the weight
        // text falls back to the fit_001_088 placeholder in color_c8c8c8. Otherwise the button is
        // removed with GONE, which gives up its space.
        not_record_btn.setVisibility(StringUtils.isNull(entWeightData.weight) ? View.VISIBLE : View.GONE);
        current_weight.setText(StringUtils.isNull(entWeightData.weight) ? getContext().getString(R.string.fit_001_088) : entWeightData.weight);
        current_weight.setTextColor(ContextCompat.getColor(getContext(), StringUtils.isNull(entWeightData.weight) ? R.color.color_c8c8c8 : R.color.color_1d2023));
        // Both change fields follow the same rule: missing values get the grey placeholder, and
        // present values are shown as given and colored by sign.
        if (StringUtils.isNull(entWeightData.lastChangeWeight)) {
            last_change_weight.setText(getContext().getString(R.string.fit_001_088));
            last_change_weight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
        }else {
            last_change_weight.setText(entWeightData.lastChangeWeight);
            // The sign is found by text, not by number. "-0.5" contains a minus and gets
            // color_2ac77d, while "0.5" or "+0.5" gets color_fe533b.
            last_change_weight.setTextColor(ContextCompat.getColor(getContext(), entWeightData.lastChangeWeight.contains("-") ? R.color.color_2ac77d : R.color.color_fe533b));
        }

        if (StringUtils.isNull(entWeightData.totalChangeWeight)) {
            total_change_weight.setText(getContext().getString(R.string.fit_001_088));
            total_change_weight.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
        }else {
            total_change_weight.setText(entWeightData.totalChangeWeight);
            total_change_weight.setTextColor(ContextCompat.getColor(getContext(), entWeightData.totalChangeWeight.contains("-") ? R.color.color_2ac77d : R.color.color_fe533b));
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent weightIntent = new Intent(getContext(), FatCampWeightRecordActivity.class);
                weightIntent.putExtra("str.jump.fat.camp.id", loseFatId);
                getContext().startActivity(weightIntent);
                AnimationUtil.pageJumpAnim(getContext(), 0);
            }
        });
    }
}
