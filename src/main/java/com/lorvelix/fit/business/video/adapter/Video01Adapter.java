/*
 * Binds ActionModel items to two row types and groups them under sticky stage headers. onBind
 * sends view type 0 to action rows and type 1 to rest rows, and leaves any other type unbound.
 * selectedIndex is state shared by all rows: tapping an action row changes it, posts
 * VideoTurnToPositionEvent and rebinds, so only the selected action row shows its info panel.
 * getHeaderId groups items by actionGroupIndex, and getHeaderView looks up the stage name at that
 * index in stageModelList.
 */
package com.lorvelix.fit.business.video.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.event.VideoPreviewEvent;
import com.lorvelix.fit.common.event.VideoTurnToPositionEvent;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;
import com.lorvelix.fit.manager.viewcompmanager.stickylistheaders.StickyListHeadersAdapter;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.List;

import org.byteam.superadapter.list.BaseViewHolder;
import org.byteam.superadapter.list.IMultiItemViewType;
import org.byteam.superadapter.list.SuperAdapter;
import org.greenrobot.eventbus.EventBus;

public class Video01Adapter extends SuperAdapter<ActionModel> implements StickyListHeadersAdapter {
    /**
     * Position of the highlighted row, 0 at the start; rows are drawn as selected only when their
     * position equals it.
     */
    public int selectedIndex = 0;
    /**
     * Indexed by each item's actionGroupIndex, so every such index must be a valid position here.
     */
    private List<StageModel> stageModelList;

    public Video01Adapter(Context context, List<ActionModel> items, List<StageModel> stageModelList, IMultiItemViewType<ActionModel> multiItemViewType) {
        super(context, items, multiItemViewType);
        this.stageModelList = stageModelList;
    }

    @Override
    public void onBind(int viewType, BaseViewHolder viewHolder, int position, ActionModel item) {
        switch (viewType) {
            case 0:
                onBind_Act(viewHolder, position, item);
                break;
            case 1:
                onBind_rest(viewHolder, position, item);
                break;
        }
    }

    private void onBind_Act(BaseViewHolder holder, final int position, final ActionModel item) {
        // 当前的动作
        // 动作图片
        holder.setImageUri(R.id.video01_action_img_item, Uri.parse(QiniuManager.getImgUrl(item.actionImageURL, 200)));
        // 动作名称
        holder.setText(R.id.video01_action_name_item, item.actionName);
        // 动作时长
        holder.setText(R.id.video01_action_second_item, item.actionDuration + item.getActionDurationUnit());
        // 动作器械
        holder.setText(R.id.video01_action_apparatus_item, item.apparatus);
        // 最后一个隐藏分割线
        if (position == getCount() - 1) {
            holder.getView(R.id.mine_level_date_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.mine_level_date_line).setVisibility(View.VISIBLE);
        }

        RelativeLayout actionTrainInfo = (RelativeLayout) holder.getView(R.id.video01_action_trainInfo_layout_item);
        // Only the selected row shows the info panel. Its tag holds a statistics string built from
        // a resource and item.olapInfo, and a click posts VideoPreviewEvent before FitAction's own
        // handling runs.
        if (selectedIndex == position) {
            actionTrainInfo.setVisibility(View.VISIBLE);
            actionTrainInfo.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_e1_1_action_tipsBtn), item.olapInfo));
            actionTrainInfo.setOnClickListener(new FitAction(null) {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new VideoPreviewEvent(item));
                    super.onClick(view);
                }
            });
        } else {
            // Hidden explicitly so recycled views do not keep an earlier panel.
            actionTrainInfo.setVisibility(View.GONE);
        }

        LinearLayout linearLayout = holder.getView(R.id.video01_action_layout_item);
        linearLayout.setSelected(selectedIndex == position);
        holder.getView(R.id.video01_action_layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already selected row does nothing. Otherwise, with selectedIndex 0
                // and a tap on row 3, selectedIndex becomes 3, VideoTurnToPositionEvent(3) is
                // posted, and the rebind moves the panel from row 0 to row 3.
                if (selectedIndex != position) {
                    selectedIndex = position;
                    EventBus.getDefault().post(new VideoTurnToPositionEvent(position));
                    // The rebind is needed because every row reads selectedIndex when it is bound.
                    notifyDataSetChanged();
                    FitAction.temporaryPCB(StringUtils.getStringResources(R.string.stats_e1_1_action_cell), item.olapInfo);
                }
            }
        });
    }

    private void onBind_rest(BaseViewHolder holder, int position, ActionModel item) {
        // 休息的页面
        holder.setText(R.id.video01_rest_title, item.actionName);// 动作名字
        holder.setText(R.id.video01_rest_second_item, item.actionDuration + item.getActionDurationUnit());// 动作时长
        // Rest rows show selection but get no click listener here, so tapping them leaves
        // selectedIndex unchanged.
        holder.getView(R.id.video01_rest_layout_item).setSelected(selectedIndex == position);
        holder.setImageResource(R.id.video01_rest_img_item, R.mipmap.icon_rest);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        LinearLayout view = (LinearLayout) convertView;
        // A recycled header view is reused and only its stage name is rewritten.
        if (view == null) {
            view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.video01_stage_item, parent, false);
        }

        CustomTextView video01StageName = (CustomTextView) view.findViewById(R.id.video01_stage_name_item);
        ActionModel currentItem = getItem(position);
        // actionGroupIndex is used directly as an index into stageModelList.
        video01StageName.setText(stageModelList.get(currentItem.actionGroupIndex).stageName);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        ActionModel currentItem = getItem(position);
        // Items next to each other that share a group index share one header, e.g. indexes 0, 0, 1
        // give two headers.
        return currentItem.actionGroupIndex;
    }
}
