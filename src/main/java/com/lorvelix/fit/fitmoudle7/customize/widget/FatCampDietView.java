/*
 * Card view for a fat-loss camp's diet plan. setData either shows one meal slot of an unlocked
 * plan or shows an unlock prompt. In both cases it also sets a click listener that opens the
 * matching activity. The slot index pos is a field shared by the colour, icon, text, click intent
 * and content lookup, and it keeps its value between setData calls.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.helper.RTextViewHelper;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.FatCampDietRecommendActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.PerfectDietToCampActivity;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;

public class FatCampDietView extends FrameLayout {

    private TextView camp_diet_content;
    private RTextView camp_diet_start_btn;
    private ImageView camp_diet_icon;
    private RTextViewHelper rTextViewHelper;
    /**
     * Index 0–3 into the three parallel arrays below and into lstDayDietary. It starts at 0 and
     * changes only when the plan date is today.
     */
    private int pos = 0;
    /**
     * Icons, button texts and colours share one index, so all three arrays must keep the same
     * length and order.
     */
    private int[] iconList = {R.mipmap.plan_img_jzybreakfast , R.mipmap.plan_img_jzylunch  , R.mipmap.plan_img_jzysnacks  , R.mipmap.plan_img_jzydinner };
    private int[] nameList = {R.string.model7_148  , R.string.model7_149  , R.string.model7_150  , R.string.model7_151 };
    private int[] drawableList = {R.color.color_dbb76a  , R.color.color_db8e6a  , R.color.color_8dbd61  , R.color.color_9f5fb9 };

    public FatCampDietView(Context context) {
        this(context,null);
    }

    public FatCampDietView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FatCampDietView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView();
    }

    /**
     * Inflates the layout into this view itself (attach is true), so findViewById on this view
     * finds the layout's children. It runs once, from the constructor chain.
     */
    private void onCreateView(){
        LayoutInflater.from(getContext()).inflate(R.layout.fat_camp_diet_layout, this, true);
        camp_diet_start_btn = findViewById(R.id.camp_diet_start_btn);
        rTextViewHelper = camp_diet_start_btn.getHelper();
        camp_diet_content = findViewById(R.id.camp_diet_content);
        camp_diet_icon = findViewById(R.id.camp_diet_icon);
    }

    public void setData(EntloseFatPlanData entloseFatPlanData , String lostFatId){
        //已解锁饮食计划
        if(entloseFatPlanData.entDietary != null && !StringUtils.isNull(entloseFatPlanData.entDietary.dietaryId)){
            // Outside the plan's own day the slot is not recomputed, so pos keeps its last value,
            // or 0 on first use.
            if(DateUtils.getStrCurrentTimee().equals(entloseFatPlanData.loseFatDate)){
                // Takes the hour from the text after the first space and before the first colon.
                // For example, a time of 14:05 gives 14, which fails the 9 and 13 checks and sets
                // pos to 2.
                int hour = StringUtils.string2Int(DateUtils.getCurDate().split(" ")[1].split(":")[0]);
                if(hour < 9){
                    pos = 0;
                }else if(hour < 13){
                    pos = 1;
                }else if(hour < 16){
                    pos = 2;
                }else{
                    pos = 3;
                }
            }
            rTextViewHelper.setBackgroundColorNormal(ContextCompat.getColor(getContext() , drawableList[pos]));
            camp_diet_icon.setImageResource(iconList[pos]);
            camp_diet_start_btn.setText(nameList[pos]);
            // The lambda reads the field pos when the view is clicked, so a later setData call
            // changes the slot sent as cur.pos.
            setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), FatCampDietRecommendActivity.class);
                intent.putExtra("cur.date" , entloseFatPlanData.loseFatDate);
                intent.putExtra("fat.id" , lostFatId);
                intent.putExtra("cur.pos" , pos);
                getContext().startActivity(intent);
                AnimationUtil.pageJumpAnim(getContext() , 0);
            });
            // lstDayDietary must hold at least pos + 1 entries, otherwise get throws.
            camp_diet_content.setText(entloseFatPlanData.entDietary.lstDayDietary.get(pos));
        }else{
            // Locked plan: fixed colour, text and icon are shown, and pos is left unchanged.
            rTextViewHelper.setBackgroundColorNormal(ContextCompat.getColor(getContext() , R.color.color_fe533b));
            camp_diet_start_btn.setText(getContext().getString(R.string.common_111));
            camp_diet_icon.setImageResource(R.mipmap.plan_img_jzydiet_unlock);
            camp_diet_content.setText(getContext().getString(R.string.fit_001_101));
            // Only the fat id is passed here, with no date or slot.
            setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), PerfectDietToCampActivity.class);
                intent.putExtra("fat.id" , lostFatId);
                getContext().startActivity(intent);
                AnimationUtil.pageJumpAnim(getContext() , 0);
            });
        }
    }
}
