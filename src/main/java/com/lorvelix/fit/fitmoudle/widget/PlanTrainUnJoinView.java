/*
 * Builds one plan list row by inflating a fixed layout into this RelativeLayout and then filling
 * it from a PlanModel. Each constructor stores the context and adds the inflated row once, which
 * also sets the child view fields, so initView or initViewFit must only be called after
 * construction. Both bind methods load the thumbnail and show or hide the title, description,
 * completed badge, new or update icon and participant count; they differ only in how the count is
 * set.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

public class PlanTrainUnJoinView extends RelativeLayout {

	/**
	 * Held only so onCreateView can get a LayoutInflater; each constructor assigns it before
	 * calling onCreateView.
	 */
	private Context mContext;

	private ImageView planTrainItemPlanImage; // 缩略图
	private ImageView planTrainItemIsNewIcon; // 是否有上新标示
	private TextView planTrainItemPlanTitle; // 名称
	private TextView planTrainItemIsJoinIcon; // 是否是已完成
	private TextView planTrainItemPlanContent; //描述
	private TextView planTrainItemJoinNum;// 参加人数

	public PlanTrainUnJoinView(Context context) {
		super(context);
		this.mContext = context;
		this.addView(onCreateView());
	}

	public PlanTrainUnJoinView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.addView(onCreateView());
	}

	public PlanTrainUnJoinView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		this.addView(onCreateView());
	}
	
	/**
	 * 绘制View
	 */
	private View onCreateView() {
		// Inflating with a null root drops the layout params from the XML root, which is why
		// explicit params are set below.
		View viewList = LayoutInflater.from(mContext).inflate(R.layout.plantrain_itemview_unjoin, null);
		planTrainItemPlanImage = (ImageView) viewList.findViewById(R.id.planTrainItem_planImage); // 缩略图
		planTrainItemPlanTitle = (TextView) viewList.findViewById(R.id.planTrainItem_planTitle); // 名称
		planTrainItemPlanContent = (TextView) viewList.findViewById(R.id.planTrainItem_planContent); // 描述
		planTrainItemJoinNum = (TextView) viewList.findViewById(R.id.planTrainItem_joinNum); // 参加人数
		planTrainItemIsNewIcon = (ImageView) viewList.findViewById(R.id.planTrainItem_isNew); // 上新标示
		planTrainItemIsJoinIcon = (TextView) viewList.findViewById(R.id.planTrainItem_isFinish); // 已完成

		// The row height is half the screen width, truncated by the int cast: a 1080 px wide
		// screen gives a 540 px tall row.
		double imageHeight = (BaseApplication.screenWidth)* 0.5;
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) imageHeight);
		viewList.setLayoutParams(listParams);
		return viewList;
	}

	/**
	 * 设置View的数据
	 */
	public void initView(PlanModel planBean) {
		GlideUtils.loadImgByDefault(planBean.planImageURL, R.mipmap.img_default, planTrainItemPlanImage);

		// INVISIBLE rather than GONE keeps the empty field's space, so rows without a title keep
		// the same layout as rows with one.
		if (!StringUtils.isNull(planBean.planName)) {
			planTrainItemPlanTitle.setText(planBean.planName);
			planTrainItemPlanTitle.setVisibility(View.VISIBLE);
		} else {
			planTrainItemPlanTitle.setVisibility(View.INVISIBLE);
		}

		if (!StringUtils.isNull(planBean.courseInfo)) {
			// Middle dots in the description are swapped for bullets by replacePointSize before
			// display.
			planTrainItemPlanContent.setText(replacePointSize(planBean.courseInfo));
			planTrainItemPlanContent.setVisibility(View.VISIBLE);
		} else {
			planTrainItemPlanContent.setVisibility(View.INVISIBLE);
		}

		// Guarded because findViewById returns null when the inflated layout has no view with that
		// id.
		if (planTrainItemIsJoinIcon != null) {
			// Only the exact string "1" shows the badge; null or any other state hides it.
			planTrainItemIsJoinIcon.setVisibility("1".equals(planBean.planStateCode) ? View.VISIBLE : View.INVISIBLE); // 已完成
		}

		if (planTrainItemIsNewIcon != null){
			// isUpdate wins over isNewTag: when isUpdate is "1" the update mark shows whatever
			// isNewTag holds, otherwise the new icon is set and shown only if isNewTag is "1".
			if ("1".equals(planBean.isUpdate)){
				planTrainItemIsNewIcon.setVisibility(View.VISIBLE);
				planTrainItemIsNewIcon.setImageResource(R.mipmap.icn_updatemark);
			} else {
				planTrainItemIsNewIcon.setVisibility("1".equals(planBean.isNewTag) ? View.VISIBLE : View.INVISIBLE); // 上新
				planTrainItemIsNewIcon.setImageResource(R.mipmap.new_icon);
			}
		}

		if (!StringUtils.isNull(planBean.planNumberOfParticipants)) {
			// The suffix from string resource common_164 is appended unless the value already
			// contains it, so a count of "120" gets the suffix while a value that already has it
			// is shown unchanged.
			planTrainItemJoinNum.setText(planBean.planNumberOfParticipants.contains(StringUtils.getStringResources(R.string.common_164)) ? planBean.planNumberOfParticipants:planBean.planNumberOfParticipants+ StringUtils.getStringResources(R.string.common_164) );
			planTrainItemJoinNum.setVisibility(View.VISIBLE);
		} else {
			planTrainItemJoinNum.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置View的数据
	 */
	public void initViewFit(PlanModel planBean) {
		// Same as initView, except for the join-count handling
		// below.
		GlideUtils.loadImgByDefault(planBean.planImageURL, R.mipmap.img_default, planTrainItemPlanImage);

		if (!StringUtils.isNull(planBean.planName)) {
			planTrainItemPlanTitle.setText(planBean.planName);
			planTrainItemPlanTitle.setVisibility(View.VISIBLE);
		} else {
			planTrainItemPlanTitle.setVisibility(View.INVISIBLE);
		}

		if (!StringUtils.isNull(planBean.courseInfo)) {
			planTrainItemPlanContent.setText(replacePointSize(planBean.courseInfo));
			planTrainItemPlanContent.setVisibility(View.VISIBLE);
		} else {
			planTrainItemPlanContent.setVisibility(View.INVISIBLE);
		}

		if (planTrainItemIsJoinIcon != null) {
			planTrainItemIsJoinIcon.setVisibility("1".equals(planBean.planStateCode) ? View.VISIBLE : View.INVISIBLE); // 已完成
		}

		if (planTrainItemIsNewIcon != null){
			if ("1".equals(planBean.isUpdate)){
				planTrainItemIsNewIcon.setVisibility(View.VISIBLE);
				planTrainItemIsNewIcon.setImageResource(R.mipmap.icn_updatemark);
			} else {
				planTrainItemIsNewIcon.setVisibility("1".equals(planBean.isNewTag) ? View.VISIBLE : View.INVISIBLE); // 上新
				// Like initView, this branch resets the image, so a view that last showed the
				// update mark shows new_icon again.
				planTrainItemIsNewIcon.setImageResource(R.mipmap.new_icon);
			}
		}

		// Both branches below set the visibility again, so the count ends up visible exactly when
		// planNumberOfParticipants is not empty.
		planTrainItemJoinNum.setVisibility(View.INVISIBLE);
		if (!StringUtils.isNull(planBean.planNumberOfParticipants)) {
			planTrainItemJoinNum.setText(planBean.planNumberOfParticipants.contains(StringUtils.getStringResources(R.string.common_164)) ? planBean.planNumberOfParticipants:planBean.planNumberOfParticipants+ StringUtils.getStringResources(R.string.common_164) );
			planTrainItemJoinNum.setVisibility(View.VISIBLE);
		} else {
			planTrainItemJoinNum.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * String.replaceAll takes a regex, but the middle dot has no special meaning there, so every
	 * occurrence is replaced literally: "A·B·C" becomes "A•B•C".
	 */
	public String replacePointSize(String content){
		return content.replaceAll("·", "•");
	}

}
