/*
 * Displays one joined training plan as a card: cover image, title, description, progress text, a
 * finished-over-total course count and a pin badge. Each constructor inflates the card once and
 * caches its child views; initView then binds a PlanModel and can be called again to rebind the
 * same card. pageTag 0 selects one page style: prefixed progress text, the pin badge allowed, and
 * a height of half the screen width. Any other value gives plain progress text, no pin badge and a
 * taller card.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

/**
 * 已加入计划的数据展示
  */
public class PlanTrainJoinView extends RelativeLayout {

    /**
     * 背景图片
     */
    private ImageView planTrainItemPlanImage;
    /**
     * 置顶标签
     */
    private ImageView planTrainItemTop;
    /**
     * 计划名称
     */
    private TextView planTrainItemPlanTitle;
    /**
     * 训练进度
     */
    private TextView planTrainItemPlanProgress;
    /**
     * 计划介绍
     */
    private TextView planTrainItemPlanContent;
    /**
     * 完成课程数
     */
    private TextView planTrainItemMolecular;
    /**
     * 全部课程数
     */
    private TextView planTrainItemDenominator;
    /**
     * 完成情况文字
     */
    private TextView planTrainItem_finishText;
    /**
     * 完成情况布局
     */
    private LinearLayout planTrainItem_finishContent;

    /**
     * Used by onCreateView for inflation and by initView to resolve colors.
     */
    private Context mContext;

    public PlanTrainJoinView(Context context) {
        super(context);
        this.mContext = context;
        addView(onCreateView());
    }

    public PlanTrainJoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        addView(onCreateView());
    }

    public PlanTrainJoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        addView(onCreateView());
    }

    /**
     * Called from every constructor, so all cached fields are set before initView can run. The two
     * count fields share a font that is loaded from assets on each construction.
     */
    private View onCreateView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.plantrain_itemview_join, null);
        this.planTrainItemPlanImage = (ImageView) view.findViewById(R.id.planTrainItem_planImage);
        this.planTrainItemPlanTitle = (TextView) view.findViewById(R.id.planTrainItem_planTitle);
        this.planTrainItemPlanProgress = (TextView) view.findViewById(R.id.planTrainItem_planProgress);
        this.planTrainItemPlanContent = (TextView) view.findViewById(R.id.planTrainItem_planContent);
        this.planTrainItemMolecular = (TextView) view.findViewById(R.id.planTrainItem_molecular);
        this.planTrainItemDenominator = (TextView) view.findViewById(R.id.planTrainItem_denominator);
        this.planTrainItem_finishText = (TextView) view.findViewById(R.id.planTrainItem_finishText);
        this.planTrainItem_finishContent = (LinearLayout) view.findViewById(R.id.planTrainItem_finishContent);
        this.planTrainItemTop = (ImageView) view.findViewById(R.id.planTrainItem_top);
        Typeface typeface = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");
        this.planTrainItemMolecular.setTypeface(typeface);
        this.planTrainItemDenominator.setTypeface(typeface);

        return view;
    }

    public void initView(PlanModel planModel, int pageTag) {
        // Each field below is set both when data is present and when it is empty, so a rebound
        // card keeps no stale values.
        GlideUtils.loadImgByDefault(planModel.planImageURL, R.mipmap.img_default, this.planTrainItemPlanImage); // 背景图片
        if(!StringUtils.isNull(planModel.planName)){ // 计划名称
            this.planTrainItemPlanTitle.setText(planModel.planName);
            this.planTrainItemPlanTitle.setVisibility(VISIBLE);
        }else{
            this.planTrainItemPlanTitle.setVisibility(INVISIBLE);
        }

        if(!StringUtils.isNull(planModel.courseInfo)){ // 计划介绍
            this.planTrainItemPlanContent.setText(planModel.courseInfo);
            this.planTrainItemPlanContent.setVisibility(VISIBLE);
        }else{
            this.planTrainItemPlanContent.setVisibility(GONE);
        }

        // When currentSection is the literal 未开始, the completion text and layout are hidden but
        // keep their space. The progress text below still shows that literal because it is not
        // empty.
        if("未开始".equals(planModel.currentSection)){ // 判断是否开始
            this.planTrainItem_finishText.setVisibility(INVISIBLE);
            this.planTrainItem_finishContent.setVisibility(INVISIBLE);
        }else{
            this.planTrainItem_finishText.setVisibility(VISIBLE);
            this.planTrainItem_finishContent.setVisibility(VISIBLE);
        }

        if(!StringUtils.isNull(planModel.currentSection)){ // 训练进度
            if(pageTag == 0){
                // Page 0 wraps the section between the common_381 and common_008 strings.
                this.planTrainItemPlanProgress.setText(String.valueOf(StringUtils.getStringResources(R.string.common_381)+ planModel.currentSection+ StringUtils.getStringResources(R.string.common_008)));
            }else{
                this.planTrainItemPlanProgress.setText(String.valueOf(planModel.currentSection));
            }
            this.planTrainItemPlanProgress.setVisibility(VISIBLE);
        }else{
            this.planTrainItemPlanProgress.setVisibility(GONE);
        }

        if(!StringUtils.isNull(planModel.finishSection)){ // 完成课程数
            this.planTrainItemMolecular.setText(planModel.finishSection);
            this.planTrainItemMolecular.setVisibility(VISIBLE);
        }else{
            this.planTrainItemMolecular.setVisibility(INVISIBLE);
        }

        if(!StringUtils.isNull(planModel.sectionCount)){ // 全部课程数
            // Shown as a slash-prefixed total, so with finishSection 3 and sectionCount 10 the
            // card reads 3/10.
            this.planTrainItemDenominator.setText(String.valueOf("/"+ planModel.sectionCount));
            this.planTrainItemDenominator.setVisibility(VISIBLE);
        }else{
            this.planTrainItemDenominator.setVisibility(INVISIBLE);
        }

        // 完成数和全部数如果相等，展示金色字体
        if(!StringUtils.isNull(planModel.finishSection) && !StringUtils.isNull(planModel.sectionCount) && planModel.finishSection.equals(planModel.sectionCount)){
            // The comparison is on strings, so 3 and 3 turn gold, but 03 and 3 stay white.
            this.planTrainItemMolecular.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_ffd208));
            this.planTrainItemDenominator.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_ffd208));
        }else{
            // The color is reset to white in this branch, which matters when a card is rebound.
            this.planTrainItemMolecular.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            this.planTrainItemDenominator.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
        }

        // The pin badge appears only on page 0, and only when topFlag is 1.
        this.planTrainItemTop.setVisibility(pageTag == 0 && "1".equals(planModel.topFlag) ? VISIBLE : INVISIBLE);
        // The height is a share of the screen width: with screenWidth 1080, page 0 gives 540 and
        // other pages give 691, since 1080 × 0.64 = 691.2 is truncated.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (BaseApplication.screenWidth * (pageTag == 0 ? 0.5D : 0.64D)));
        // Replaces the inflated card's params on each bind, so it fills the width at the height
        // just computed.
        getChildAt(0).setLayoutParams(params);
    }

}
