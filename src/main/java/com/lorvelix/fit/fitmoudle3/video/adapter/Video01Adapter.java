/*
 * Renders a sticky-header list of workout entries. Each item is drawn as a rest row for view type
 * 1, or as an action row for any other type. Rows sit under stage headers keyed by the item's
 * actionGroupIndex, which indexes into stageModelList, so that list must cover every group index
 * the items use. selectedIndex marks the highlighted row. Tapping another action row updates it
 * and posts VideoTurnToPositionEvent, while tapping the info panel of the selected action posts
 * VideoPreviewEvent.
 */
package com.lorvelix.fit.fitmoudle3.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersAdapter;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.common.event.VideoPreviewEvent;
import com.lorvelix.fit.fitmoudle3.video.common.event.VideoTurnToPositionEvent;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.HashMap;
import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;

/**
 * 课程内容列表适配器
 */
public class Video01Adapter extends SuperAdapter<ActionModel> implements StickyRecyclerHeadersAdapter {

    /**
     * Adapter position of the highlighted row. Writing it does not redraw anything; rows only
     * reflect a new value when they are bound again.
     */
    public int selectedIndex = 0;
    //阶段信息
    private List<StageModel> stageModelList;
    //休息的初始时间Map
    private HashMap<Integer, String> restTimeMap = new HashMap<>();

    /**
     * stageModels is looked up by each item's actionGroupIndex for divider and header decisions,
     * so its order must match the group indexes.
     */
    public Video01Adapter(Context context, List<ActionModel> items, List<StageModel> stageModels,
                          IMulItemViewType<ActionModel> multiItemViewType) {
        super(context, items, multiItemViewType);
        this.stageModelList = stageModels;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, final ActionModel actionModel) {
        // Only 1 selects the rest layout; 0 and any unknown type fall through to the action
        // layout.
        switch (viewType) {
            case 0:
                onBind_Act(holder, position, actionModel);
                break;
            case 1:
                onBind_rest(holder, position, actionModel);
                break;
            default:
                onBind_Act(holder, position, actionModel);
                break;
        }
    }

    /**
     * 渲染动作
     */
    private void onBind_Act(final SuperViewHolder holder, final int position, final ActionModel item) {
        GlideUtils.loadImgByDefault(item.actionImageURL, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.video01_action_img_item));
        holder.setText(R.id.video01_action_name_item, item.actionName);
        holder.setText(R.id.video01_action_second_item, item.actionDuration + item.getActionDurationUnit());
        // 列表最后一项或阶段中最后一个动作
        if (position == getCount() - 1 || item.actionInGroupIndex + 1 == stageModelList.get(item.actionGroupIndex).actionArray.size()) {
            // 隐藏分段线
            holder.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        } else {
            // The line must be set back to visible here because holders are recycled. For example,
            // in a stage of 3 actions, the item with actionInGroupIndex 2 gives 2+1 == 3 and hides
            // its line, and a holder reused from it would otherwise stay hidden.
            holder.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
        RelativeLayout trainInfo = holder.findViewById(R.id.video01_action_trainInfo_layout_item);
        // 当前选中的动作
        if (selectedIndex == position) {
            // Only the selected row shows the marker and the expanded training info panel.
            holder.findViewById(R.id.video01_selected_view).setVisibility(View.VISIBLE);
            trainInfo.setVisibility(View.VISIBLE);
            // The preview listener is attached only while this row is selected, and the hidden
            // panel of other rows keeps whatever listener it had before.
            trainInfo.setOnClickListener(new FitAction(null) {
                @Override
                public void onClick(View v) {
                    //显示预览框
                    EventBus.getDefault().post(new VideoPreviewEvent(item));
                    super.onClick(v);
                }
            });
        } else {
            holder.findViewById(R.id.video01_selected_view).setVisibility(View.GONE);
            trainInfo.setVisibility(View.GONE);
        }
        // 点击动作时切换到该位置
        LinearLayout layout = holder.findViewById(R.id.video01_action_layout_item);
        // The position is captured at bind time. Clicking the row that is already selected does
        // nothing, and any other click records the new index and announces it through EventBus.
        layout.setOnClickListener(v -> {
            if (selectedIndex == position) {
                return;
            }
            selectedIndex = position;
            EventBus.getDefault().post(new VideoTurnToPositionEvent(position));
        });
    }

    /**
     * 渲染休息时间
     */
    private void onBind_rest(SuperViewHolder holder, int position, ActionModel item) {
        holder.setText(R.id.video01_rest_title, item.actionName);
        // 保存休息时间的初始值
        if (restTimeMap.get(position) == null) {
            // The duration is cached per position on first bind only, so a later change to
            // item.actionDuration at the same position is not shown. The cache is keyed by
            // position, not by item.
            restTimeMap.put(position, item.actionDuration);
        }
        holder.setText(R.id.video01_rest_second_item, restTimeMap.get(position) + item.getActionDurationUnit());
        // 是否被选中
        holder.findViewById(R.id.video01_rest_layout_item).setSelected(selectedIndex == position);
        // Uses the same end-of-stage test as action rows, but without the check for the last list
        // position.
        if (item.actionInGroupIndex + 1 == stageModelList.get(item.actionGroupIndex).actionArray.size()) {
            holder.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
        if (selectedIndex == position) {
            holder.findViewById(R.id.video01_rest_selected_view).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.video01_rest_selected_view).setVisibility(View.GONE);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The stage index is the header id, so consecutive items in the same stage share one
        // sticky header.
        return getItem(position).actionGroupIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.video01_stage_item, parent, false);
        return new Video01ViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title is the stage name, " · ", and the stage's actionCount. Any exception, such as
        // a group index outside stageModelList, is logged and the header keeps its previous text.
        try {
            ((Video01ViewHolder) holder).titleView.setText(stageModelList.get(getItem(position).actionGroupIndex).stageName + " · " + stageModelList.get(getItem(position).actionGroupIndex).actionCount);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Swaps the stage list used by both rows and headers without triggering a rebind.
     */
    public void setStageModelList(List<StageModel> stageModelList) {
        this.stageModelList = stageModelList;
    }


    /**
     * Holder for a stage header view that caches its title text view.
     */
    private class Video01ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView titleView;

        Video01ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.video01_stage_name_item);
        }
    }
}
