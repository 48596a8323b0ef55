/*
 * Binds each collected training plan to a row with a sized plan image, duration and summary text,
 * a divider, and a marker for plans already downloaded. A long press asks for confirmation. On
 * confirm it records a statistics event, shows a progress dialog and hands the plan to the
 * TrainItemClickListener. A tap opens the plan detail screen and expects a result back. The icon
 * size is computed once in the constructor and shared by every bind, and the Context must be an
 * Activity because the tap handler casts it.
 */
package com.lorvelix.fit.business.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseBindAdapter;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.ModelListener;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class Mine02CollectionAdapter extends BaseBindAdapter
{
	private TrainItemClickListener listener;
	private DialogInterface dialogInterface;
	private Context mContext;
	/**
	 * Square edge in pixels for the plan image, fixed at construction and reused by every row.
	 */
	private int size;
	/**
	 * List length read once at construction; onBind compares positions against it to find the last
	 * row.
	 */
	private int itemSize;

	public Mine02CollectionAdapter(Context context, int mLayoutResId, int mVariableId, ArrayList<ModelListener> list, TrainItemClickListener listener, DialogInterface dialog)
	{
		super(mLayoutResId, mVariableId, list);
		this.itemSize = list.size();
		this.mContext = context;
		this.listener = listener;
		this.dialogInterface = dialog;

		// Tablets get a fixed 54dp icon. Phones scale with screen width: a width of 1080 gives
		// 1080 × 0.1481481 = 159.99, truncated to 159 pixels.
		if (CompDeviceInfoUtils.isTabletDevice(context))
			size = CompDeviceInfoUtils.convertOfDip(context, 54.0F);
		else
			size = (int) (FitApplication.screenWidth * 0.1481481);
	}

	@Override
	public void onBind(ViewHolder viewHolder, final int position, Object object)
	{
		final PlanModel planModel = (PlanModel) object;

		View view = viewHolder.getBinding().getRoot();

		// New params are built on each bind, and setLayoutParams replaces whatever the layout file
		// declared for the image.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
				(size, size);

		SimpleDraweeView photo = view.findViewById(R.id.mine02_collection_phonto);

		// -1 equals RelativeLayout.TRUE, so the image is centred vertically in its row.
		params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		params.leftMargin = CompDeviceInfoUtils.convertOfDip(mContext, 16.0F);
		photo.setLayoutParams(params);
		ImageUtils.loadSimpleDraweeView(photo, -1.0f, planModel.planImageURL);

		TextView mine02_collection_time = view.findViewById(R.id.mine02_collection_time);
		String strTimeHint = planModel.planTrainDuration + "分钟";
		mine02_collection_time.setText(strTimeHint);

		TextView mine02_collection_data = view.findViewById(R.id.mine02_collection_data);
		String strSummy = planModel.planKaluri + "千卡 " + StringUtils.difficultyLevel(planModel.planDifficultyLevel) + " " + planModel.planApparatusName;
		mine02_collection_data.setText(strSummy);

		TextView mine02_collection_dvline = view.findViewById(R.id.mine02_collection_dvline);
		// Only the row whose position equals itemSize - 1 hides its divider with GONE; all others
		// show it.
		if (position == itemSize - 1)
			mine02_collection_dvline.setVisibility(View.GONE);
		else
			mine02_collection_dvline.setVisibility(View.VISIBLE);

		// The stored value is treated as a comma-separated id string. Wrapping both sides in
		// commas below makes the match whole-id: stored "12,34" becomes ",12,34,", so id 34
		// matches but id 3 does not.
		String strInfo = SharePreferenceUtils.getDownLoadedSinglePlanId(mContext);
		// The marker shows when the plan id is one of the stored downloaded ids. Otherwise the view
		// stays INVISIBLE, so the row layout keeps its space.
		view.findViewById(R.id.mine02_collection_downloaded).setVisibility(("," + strInfo + ",").contains("," + planModel.planId + ",") ? View.VISIBLE : View.INVISIBLE);

		RelativeLayout mine02_collection_item = view.findViewById(R.id.mine02_collection_item);
		mine02_collection_item.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				// Only the confirm button acts; any other button closes the dialog and leaves the
				// plan as it is.
				dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener()
				{
					@Override
					public void onDialogClick(android.content.DialogInterface dialog, int which)
					{
						// -1 is the positive (confirm) button
						if (which == -1)
						{
							FitAction.temporaryPCB(mContext.getResources().getString(R.string.stats_c1_10_deleteCell), planModel.olapInfo);
							// The progress dialog is opened before the listener runs and is not
							// closed anywhere in this adapter.
							dialogInterface.createProgressDialog(mContext, "请稍后...");
							if (listener != null)
								listener.onItemClick(planModel, planModel);
						}
					}
				}, mContext, "", "确认取消课程收藏吗？");
				return true;
			}
		});

		mine02_collection_item.setOnClickListener(new FitAction(this)
		{
			@Override
			public void onClick(View v)
			{
				String tag = mContext.getResources().getString(R.string.stats_c1_10_cell);
				// The tag holds the statistics event string and is set before the navigation and
				// before super.onClick, which runs last.
				v.setTag(StringUtils.stitchingUserEvent(tag, planModel.olapInfo));
				Intent intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
				intent.putExtra("single.type", "0");
				intent.putExtra("plan.id", planModel.planId);
				// The position travels as a string, and the result returns with request code 11 to
				// the Activity that mContext must be.
				intent.putExtra("position", String.valueOf(position));
				((Activity) mContext).startActivityForResult(intent, 11);
				AnimationUtil.pageJumpAnim((Activity) mContext, 0);
				super.onClick(v);
			}
		});
	}

	public interface TrainItemClickListener
	{
		void onItemClick(PlanModel planModel, Object data);
	}
}
