/*
 * Binds notification messages to list rows showing a title, text, time, an optional image and a
 * new-message badge. A tap records a statistics event and then routes by msgType. The targets are
 * a plan detail page, a plan info request through the find presenter, a plan collection page or a
 * web page. Finally the tap marks the message as read in the shared list. The Context must be an
 * Activity because the page transition casts it.
 */
package com.lorvelix.fit.business.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseFitAdapter;
import com.lorvelix.fit.business.find.activity.Find02TrainCollectionActivity;
import com.lorvelix.fit.business.find.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.business.mine.activity.Mine03WebUrlActivity;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.List;

import org.byteam.superadapter.recycler.BaseViewHolder;

public class Mine02NoticeAdapter extends BaseFitAdapter
{
	private Context context;
	/**
	 * The same list handed to the superclass; tap handlers write read flags back into it.
	 */
	private List items;
	private FitInterfaceUtils.UIInitListener listener;

	public Mine02NoticeAdapter(Context context, List list, int resId, FitInterfaceUtils.UIInitListener listener)
	{
		super(context, list, resId);
		this.context = context;
		this.items = list;
		this.listener = listener;
	}

	@Override
	public void onBind(int viewType, BaseViewHolder holder, final int position, Object item)
	{
		final MessageModel messageModel = (MessageModel) item;

		holder.setText(R.id.mine02_notice_title, messageModel.title);
		holder.setText(R.id.mine02_notice_contents, messageModel.comment);

		SimpleDraweeView mine_notice_phonto = holder.getView(R.id.mine_notice_phonto);
		// When StringUtils.isNull reports the URL as absent, the photo is removed with GONE and
		// the text takes its space.
		if (!(StringUtils.isNull(messageModel.imgUrl)))
		{
			ImageUtils.loadSimpleDraweeView((SimpleDraweeView) mine_notice_phonto, -1.0f, messageModel.imgUrl);
			mine_notice_phonto.setVisibility(View.VISIBLE);
		} else
		{
			mine_notice_phonto.setVisibility(View.GONE);
		}

		holder.setText(R.id.mine02_notice_time, messageModel.time);
		holder.getView(R.id.mine02_notice_dvline).setVisibility(View.VISIBLE);
		final ImageView mine02_notice_new = holder.getView(R.id.mine02_notice_new);

		// Only the exact string "1" shows the badge; null or any other value hides it with
		// INVISIBLE, which keeps its space.
		if ("1".equals(messageModel.isNewTag))
			mine02_notice_new.setVisibility(View.VISIBLE);
		else
			mine02_notice_new.setVisibility(View.INVISIBLE);

		RelativeLayout mine02_notic_layout = holder.getView(R.id.mine02_notic_layout);
		mine02_notic_layout.setOnClickListener(new FitAction(this)
		{
			@Override
			public void onClick(View v)
			{
				FitAction.temporaryPCB(mContext.getResources().getString(R.string.stats_c1_2_cell), messageModel.olapInfo);

				if ("0".equals(messageModel.msgType))
				{
					Intent intent = new Intent(context, Find04GenTrainInfoActivity.class);
					intent.putExtra("single.type", "0");
					intent.putExtra("plan.id", messageModel.planId);
					context.startActivity(intent);

				} else if ("1".equals(messageModel.msgType))
				{
					RequestModel rRequestModel = new RequestModel();
					rRequestModel.planId = messageModel.planId;
					rRequestModel.flg = "1";
					// Type "1" opens no page directly. It asks the presenter for the plan with flg
					// "1", passing along the UIInitListener given to this adapter.
					MiddleManager.getInstance().getFindPresenterImpl(listener, null).getPlanInfoWithPlanId(rRequestModel, context);
				} else if ("2".equals(messageModel.msgType))
				{
					Intent intent = new Intent(context, Find02TrainCollectionActivity.class);
					intent.putExtra("group.id", messageModel.planId);
					context.startActivity(intent);

				} else if ("3".equals(messageModel.msgType) || "4".equals(messageModel.msgType))
				{
					Intent intent = new Intent(context, Mine03WebUrlActivity.class);
					intent.putExtra("share.flg", "share");
					intent.putExtra("webUrl", messageModel.linkUrl);
					intent.putExtra("fromFlg", messageModel.title);
					context.startActivity(intent);
				}

				// The transition runs after every tap, including message types that match no
				// branch.
				AnimationUtil.pageJumpAnim((Activity) context, 0);
				mine02_notice_new.setVisibility(View.INVISIBLE);

				// position was captured at bind time, and the bounds check keeps a stale index
				// from throwing if the list has since shrunk. Setting isNewTag to "0" keeps the
				// badge hidden when the row is bound again.
				if (position < items.size())
					((MessageModel) items.get(position)).isNewTag = "0";
			}
		});
	}
}
