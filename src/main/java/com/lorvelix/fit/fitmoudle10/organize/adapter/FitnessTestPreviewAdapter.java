/*
 * Shows a preview list of a physical test. View type 0 is a header hint; type n ≥ 1 is the action
 * at allActList index n-1, with stageInfoArray key n-1. The multi-type callback must therefore
 * give each row its own type matching its position. A stage header appears above the first action
 * of a stage, and a spacer otherwise. Tapping a row opens the action preview with the whole action
 * list and the tapped action.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest.PhysicalPlayTools;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActBaseModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class FitnessTestPreviewAdapter extends BaseFitAdapter
{
	/**
	 * Item count captured in the constructor; it is not updated if the items change later.
	 */
	private int allCount;
	private Context mContext;
	private ArrayList<PhyActModel> allActList;
	/**
	 * Holds an entry only for actions that open a stage; a missing key means the action continues
	 * the previous stage.
	 */
	private SparseArray<PhyActBaseModel> stageInfoArray;

	public FitnessTestPreviewAdapter(Context context, List items,
										 IMulItemViewType multiItemViewType, ArrayList<PhyActModel> mAllActList, SparseArray<PhyActBaseModel> mStageInfoArray)
	{
		super(context, items, multiItemViewType);
		this.mContext = context;
		this.allCount = items.size();
		this.allActList = mAllActList;
		this.stageInfoArray = mStageInfoArray;
	}

	@Override
	public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, Object item)
	{
		//顶部说明文字
		if(viewType == 0)
		{
			TextView simpleHint = (TextView) holder.findViewById(R.id.fitness_desc_hint);
			simpleHint.setText(R.string.model10_113);
			SpannableString spanText = new SpannableString(simpleHint.getText());
			// Both highlight ranges are fixed character offsets into string model10_113, 0 to 6
			// and 33 to 40. If that text is shorter than 40 characters, setSpan throws.
			spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fac700)),
					0,6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fac700)),
					33,40,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			simpleHint.setText(spanText);
		}
		else
		{
			// Indexed by viewType, not layoutPosition; a type beyond the list throws
			// IndexOutOfBoundsException.
			final PhyActModel phyActModel = allActList.get(viewType-1);
			PhyActBaseModel stageInfo = stageInfoArray.get(viewType-1);
			LinearLayout stageLayout = (LinearLayout) holder.findViewById(R.id.stage_layout);
			TextView stagName = (TextView) holder.findViewById(R.id.stage_name);
			TextView stagNum = (TextView) holder.findViewById(R.id.stage_num);
			View actSpace = holder.findViewById(R.id.act_space);
			View bottomSpace = holder.findViewById(R.id.bottom_space);
			ImageView actImage = (ImageView) holder.findViewById(R.id.act_img);
			TextView actName = (TextView) holder.findViewById(R.id.act_name);
			TextView actTime = (TextView) holder.findViewById(R.id.act_min);
			// A row without stage info hides the header and shows the small action spacer instead;
			// a stage row does the reverse.
			if(stageInfo == null)
			{
				stageLayout.setVisibility(View.GONE);
				actSpace.setVisibility(View.VISIBLE);
			}
			else
			{
				stageLayout.setVisibility(View.VISIBLE);
				stagName.setText(stageInfo.stagName);
				// The count shows only when actNum is non-empty and the stage name contains
				// neither string model10_114 nor string common_034.
				if(!StringUtils.isNull(stageInfo.actNum) && !stageInfo.stagName.contains(getContext().getString(R.string.model10_114)) && !stageInfo.stagName.contains(getContext().getString(R.string.common_034)))
				{
					stagNum.setVisibility(View.VISIBLE);
					// Concatenates actNum and the model10_115 suffix text.
					stagNum.setText(String.valueOf(stageInfo.actNum + getContext().getString(R.string.model10_115)));
				}
				else
				{
					stagNum.setVisibility(View.GONE);
				}
				actSpace.setVisibility(View.GONE);
			}
			// The bottom spacer appears only on the row whose type equals allCount-1, which is the
			// last row when types follow positions.
			bottomSpace.setVisibility(viewType == allCount-1? View.VISIBLE: View.GONE);
			// Image, name and duration are set only when the action exists; the duration gets a
			// trailing double quote, so 30 shows as 30".
			if(phyActModel != null)
			{
				//加载动作图片
				GlideUtils.loadImgByDefault(phyActModel.imageURL, actImage);
				//加载标题
				actName.setText(phyActModel.name);
				//加载时间
				actTime.setText(String.valueOf(phyActModel.duration + "\""));
			}

			//点击事件（预览动作）
			holder.findViewById(R.id.preview_item_layout).setOnClickListener(new FitAction(null)
			{
				// Passes type 1, the whole action list converted for the plan preview, and this
				// action converted to an action model.
				@Override public void onClick(View v)
				{
					//以全部动作作为列表，跳转动作预览页面
					FitJumpImpl.getInstance().findJumpFind07TrainPreviewActivity(mContext, 1,
							PhysicalPlayTools.convertPlanReformer(allActList),
							PhysicalPlayTools.convertActionModel(phyActModel));
				}
			});
		}

	}

}
