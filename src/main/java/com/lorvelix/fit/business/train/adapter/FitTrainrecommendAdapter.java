/*
 * Feeds a RecyclerView of training recommendations with three kinds of rows: one full-width card
 * per plan in planList, one two-cell row per group in dataList, and a final row that opens the
 * start-customize page. setRecommendReformer fills both lists and itemCount, and getItemCount and
 * getItemViewType read them; until it runs, itemCount is 0 and no row is bound. onBindViewHolder
 * maps each position to its list by offset and fills the holder's views. It also attaches click
 * handlers that tag the view with a statistics event and open a plan list, plan info or customize
 * activity.
 */
package com.lorvelix.fit.business.train.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.business.train.activity.TrainStartCustomizeActivity;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.RecommendReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class FitTrainrecommendAdapter extends RecyclerView.Adapter {
    /**
     * Total row count: plans, plus groups, plus one customize row. It is computed in
     * setRecommendReformer and is 0 before that call.
     */
    private int itemCount;
    /**
     * Must be an Activity, because the click handlers cast it to Activity for the page transition;
     * it is also used to inflate rows and start activities.
     */
    private Context mContext;
    /**
     * Plans shown as full-width cards at positions 0 to size-1; null until setRecommendReformer
     * runs.
     */
    private ArrayList<PlanModel> planList;
    /**
     * Groups of one or two plans, each shown as one two-cell row directly after the plan cards.
     */
    private ArrayList<ArrayList<PlanModel>> dataList;
    /**
     * View type codes returned by getItemViewType; every row except the last uses planTrainXML.
     */
    private int planTrainXML = 0;
    private int startCustomizeXML = 1;
    /**
     * Compared with "recommd.foryou" to choose the statistics string for click tags; equals is
     * called on it, so it must not be null.
     */
    String pageFromFlag;

    public FitTrainrecommendAdapter(Context context, String pageFlag) {
        mContext = context;
        pageFromFlag = pageFlag;
    }

    /**
     * Only the last position gets the customize type. For example, with itemCount 6, position 5 is
     * startCustomizeXML and positions 0 to 4 are planTrainXML.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == itemCount - 1) {
            return startCustomizeXML;
        }
        return planTrainXML;
    }

    /**
     * getItemViewType returns only these two codes, so the null fallback is never returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == planTrainXML) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fit_train_recom_item, null);
            viewHolder = new TrainViewHolder(view);
        } else if (viewType == startCustomizeXML) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fittabview_startcustomiezed, null);
            viewHolder = new StartCustomizeViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Positions below planList.size() are plan cards, and the positions from there up to
     * itemCount-2 are group rows. Each branch sets the visibility of both layouts and of the hint,
     * because holders are recycled between row kinds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof TrainViewHolder) {
            if (pageFromFlag.equals("recommd.foryou")) {
                ((TrainViewHolder) holder).recomHint.setVisibility(View.GONE);
            }else if (pageFromFlag.equals("Fit.train")) {
                ((TrainViewHolder) holder).recomHint.setVisibility(View.VISIBLE);
            }
            // Plan card: the full-width layout is shown and the pair layout hidden, and the hint
            // appears only on the first row.
            if (position < planList.size()) {
                final PlanModel planModel = planList.get(position);
                ((TrainViewHolder) holder).generalTrainLayout.setVisibility(View.VISIBLE);
                ((TrainViewHolder) holder).recomHint.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                ((TrainViewHolder) holder).singleTrainLayout.setVisibility(View.GONE);
                ((TrainViewHolder) holder).trainName.setText(planModel.planName);
                ((TrainViewHolder) holder).diffHint.setText(planModel.planDifficultyLevel);
                ((TrainViewHolder) holder).joinNumber.setText(planModel.planNumberOfParticipants);
                ((TrainViewHolder) holder).timeEquipment.setText(planModel.planTrainDuration);
                ((TrainViewHolder) holder).joinStatus.setText(planModel.planState);
                ((TrainViewHolder) holder).newIcon.setVisibility("1".equals(planModel.planIsNewTag) ? View.VISIBLE : View.INVISIBLE);

                // The banner keeps a fixed ratio to the screen width. For example, a width of 1080
                // gives (int)435.24 = 435 for the height.
                int width = FitApplication.screenWidth;
                int height = (int) (width * 0.403);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                ((TrainViewHolder) holder).trainImage.setLayoutParams(layoutParams);

                ImageUtils.loadSimpleDraweeView(((TrainViewHolder) holder).trainImage, -1.0F, planModel.planImageURL);
                ((TrainViewHolder) holder).trainImage.setOnClickListener(new FitAction(null) {
                    @Override
                    public void onClick(View v) {
                        String strLoginStatus = SharePreferenceUtils.getLoginStatus(mContext);
                        // && binds tighter than ||. A plan with no state code always opens the
                        // plan list. A code of "0" or "2" opens it only when the stored login
                        // status is "login". Every other case opens the plan info page.
                        if (StringUtils.isNull(planModel.planStateCode) || ("0".equals(planModel.planStateCode) || "2".equals(planModel.planStateCode)) && "login".equals(strLoginStatus)) {
                            Intent intent = new Intent(mContext, Find03GenTrainListActivity.class);
                            intent.putExtra("plan.id", planModel.planId);
                            mContext.startActivity(intent);
                            AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                        } else {
                            Intent intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
                            intent.putExtra("plan.id", planModel.planId);
                            mContext.startActivity(intent);
                            AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                        }
                        // The click is tagged with an event built from the page-specific string
                        // and the plan's olapInfo, and only then is the view passed to
                        // super.onClick.
                        v.setTag(StringUtils.stitchingUserEvent(pageFromFlag.equals("recommd.foryou") ? StringUtils.getStringResources(R.string.stats_a1_22_cell) :
                                StringUtils.getStringResources(R.string.stats_a1_1_recommendCell), planModel.olapInfo));
                        super.onClick(v);
                    }
                });
            } else if (position == itemCount - 1) {
                ((TrainViewHolder) holder).generalTrainLayout.setVisibility(View.GONE);
                ((TrainViewHolder) holder).singleTrainLayout.setVisibility(View.GONE);
                ((TrainViewHolder) holder).recomHint.setVisibility(View.GONE);
            } else {
                ((TrainViewHolder) holder).generalTrainLayout.setVisibility(View.GONE);
                ((TrainViewHolder) holder).recomHint.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                ((TrainViewHolder) holder).singleTrainLayout.setVisibility(View.VISIBLE);

                // Group rows follow the plan cards, so the group index is the position minus
                // planList.size(). For example, with 3 plans, position 4 reads dataList.get(1).
                // Index 0 is read with no size check, so every group must hold at least one plan.
                ArrayList<PlanModel> sinList = dataList.get(position - planList.size());
                final PlanModel planModel01 = sinList.get(0);

                ((TrainViewHolder) holder).singleTrainName01.setText(planModel01.planName);
                ((TrainViewHolder) holder).timeEquipmentDiffHint01.setText(planModel01.planSummary);
                ((TrainViewHolder) holder).singleJoinNumber01.setText(planModel01.planNumberOfParticipants);
                ((TrainViewHolder) holder).singleNewIcon01.setVisibility("1".equals(planModel01.planIsNewTag) ? View.VISIBLE : View.INVISIBLE);
                // Each cell image is a square half the screen width wide, for example 540 by 540
                // on a 1080-pixel screen; the same params object is reused for the second image.
                int width = FitApplication.screenWidth / 2;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
                ((TrainViewHolder) holder).singleTrainImage01.setLayoutParams(layoutParams);
                ImageUtils.loadSimpleDraweeView(((TrainViewHolder) holder).singleTrainImage01, -1.0F, planModel01.planImageURL);

                // The left cell opens its plan's info page.
                singleTrainClickAction(((TrainViewHolder) holder).singleTrainImage01, planModel01, planModel01.planId);

                // An OutOfMemoryError while filling the right cell is caught and logged, so the
                // margin setup below still runs.
                try {
                    // With a second plan, the right cell gets the default placeholder before its
                    // image loads. Otherwise the transparent placeholder replaces whatever image a
                    // recycled holder still shows.
                    if (sinList.size() > 1) {
                        ImageUtils.setSimpleDraweeViewPlaceholderImage(mContext, ((TrainViewHolder) holder).singleTrainImage02, R.mipmap.img_default);

                        final PlanModel planModel02 = sinList.get(1);

                        ((TrainViewHolder) holder).singleTrainName02.setText(planModel02.planName);
                        ((TrainViewHolder) holder).timeEquipmentDiffHint02.setText(planModel02.planSummary);
                        ((TrainViewHolder) holder).singleJoinNumber02.setText(planModel02.planNumberOfParticipants);
                        ((TrainViewHolder) holder).singleNewIcon02.setVisibility("1".equals(planModel02.planIsNewTag) ? View.VISIBLE : View.INVISIBLE);
                        ((TrainViewHolder) holder).singleTrainImage02.setLayoutParams(layoutParams);
                        ImageUtils.loadSimpleDraweeView(((TrainViewHolder) holder).singleTrainImage02, -1.0F, planModel02.planImageURL);

                        singleTrainClickAction(((TrainViewHolder) holder).singleTrainImage02, planModel02, planModel02.planId);
                    } else {
                        ImageUtils.setSimpleDraweeViewPlaceholderImage(mContext, ((TrainViewHolder) holder).singleTrainImage02, R.mipmap.transparent);
                    }
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e);
                }

                // The two cell margins leave a 1dp gap between the cells, 0.5dp on each side.
                LinearLayout.LayoutParams singleTrainLayoutParams = (LinearLayout.LayoutParams) ((TrainViewHolder) holder).singleTrainLayout.getLayoutParams();
                LinearLayout.LayoutParams lp01 = (LinearLayout.LayoutParams) ((TrainViewHolder) holder).singleTrainLayout01.getLayoutParams();
                LinearLayout.LayoutParams lp02 = (LinearLayout.LayoutParams) ((TrainViewHolder) holder).singleTrainLayout02.getLayoutParams();

                lp01.setMargins(0, 0, CompDeviceInfoUtils.convertOfDip(mContext, 0.5f), 0);
                lp02.setMargins(CompDeviceInfoUtils.convertOfDip(mContext, 0.5f), 0, 0, 0);
                // Every group row gets a 1dp bottom margin except the one at itemCount-2, which is
                // the last group row because the customize row follows it. Both cases are set
                // explicitly because a recycled holder keeps its old margin.
                if (position != itemCount - 2) {
                    singleTrainLayoutParams.setMargins(0, 0, 0, CompDeviceInfoUtils.convertOfDip(mContext, 1f));
                } else {
                    singleTrainLayoutParams.setMargins(0, 0, 0, 0);
                }

                ((TrainViewHolder) holder).singleTrainLayout01.setLayoutParams(lp01);
                ((TrainViewHolder) holder).singleTrainLayout02.setLayoutParams(lp02);
                ((TrainViewHolder) holder).singleTrainLayout.setLayoutParams(singleTrainLayoutParams);
            }
        } else if (holder instanceof StartCustomizeViewHolder) {
            ((StartCustomizeViewHolder) holder).startCustomizedContent.setOnClickListener(new FitAction(null) {
                // Tags the click with the no-train-data statistics string, then opens the
                // customize page with the same transition as the other rows.
                @Override
                public void onClick(View v) {
                    v.setTag(StringUtils.getStringResources(R.string.stats_no_train_data_click));
                    Intent intent = new Intent(mContext, TrainStartCustomizeActivity.class);
                    mContext.startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                    super.onClick(v);
                }
            });
        }
    }

    /**
     * Group cells always open the plan info page, never the plan list, and pass "single.type" as
     * "0" together with the plan id. Here the tag is set before the activity starts, unlike the
     * plan-card handler.
     */
    private void singleTrainClickAction(SimpleDraweeView imageView, final PlanModel planModel, final String strPlanId) {
        imageView.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                v.setTag(StringUtils.stitchingUserEvent(pageFromFlag.equals("recommd.foryou") ? StringUtils.getStringResources(R.string.stats_a1_22_cell) :
                        StringUtils.getStringResources(R.string.stats_a1_1_recommendCell), planModel.olapInfo));
                Intent intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
                intent.putExtra("single.type", "0");
                intent.putExtra("plan.id", strPlanId);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                super.onClick(v);
            }
        });
    }

    /**
     * Reflects only the most recent setRecommendReformer call.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Rebuilds dataList, replaces planList and recomputes itemCount from both. It calls no notify
     * method itself.
     */
    public void setRecommendReformer(RecommendReformer mRecommendReformer) {
        dataList = new ArrayList<>();
        if (mRecommendReformer._individualArray != null && !mRecommendReformer._individualArray.isEmpty()) {
            // StringUtils.convertData turns _individualArray into the groups used for group rows;
            // a null or empty array leaves dataList empty.
            dataList.addAll(StringUtils.convertData(mRecommendReformer._individualArray));
        }
        // A null _planArray becomes an empty list, so planList is non-null after this call;
        // otherwise the given list object itself is kept.
        planList = mRecommendReformer._planArray != null ? mRecommendReformer._planArray : new ArrayList<PlanModel>();
        // One extra row is always counted for the customize row. For example, 3 plans and 2 groups
        // give 3 + 2 + 1 = 6, and empty input still gives 1.
        itemCount = (planList == null || planList.size() == 0 ? 0 : planList.size()) + dataList.size() + 1;

        //设置统计PCB
        if (mRecommendReformer._individualArray != null) {
            // Each individual plan id is registered with the prefix "0|!|" and each plan-card id
            // with "1|!|". Both use the raw arrays rather than the grouped data.
            for (PlanModel model : mRecommendReformer._individualArray) {
                FitAction.temporaryPCB("p.c.rec|!||!||!|", "0|!|" + model.planId);
            }
        }
        if (mRecommendReformer._planArray != null) {
            for (PlanModel model : mRecommendReformer._planArray) {
                FitAction.temporaryPCB("p.c.rec|!||!||!|", "1|!|" + model.planId);
            }
        }
    }

    /**
     * A single holder type serves both plan cards and group rows; onBindViewHolder decides which
     * of generalTrainLayout and singleTrainLayout is visible.
     */
    static class TrainViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.recom_hint)
        TextView recomHint;
        @Bind(R.id.train_image)
        SimpleDraweeView trainImage;
        @Bind(R.id.join_number)
        TextView joinNumber;
        @Bind(R.id.time_equipment)
        TextView timeEquipment;
        @Bind(R.id.train_name)
        TextView trainName;
        @Bind(R.id.diff_hint)
        TextView diffHint;
        @Bind(R.id.join_status)
        TextView joinStatus;
        @Bind(R.id.plan_pro)
        View planPro;
        @Bind(R.id.new_icon)
        ImageView newIcon;
        @Bind(R.id.general_train_layout)
        RelativeLayout generalTrainLayout;
        @Bind(R.id.single_train_image01)
        SimpleDraweeView singleTrainImage01;
        @Bind(R.id.single_train_name01)
        TextView singleTrainName01;
        @Bind(R.id.time_equipment_diff_hint01)
        TextView timeEquipmentDiffHint01;
        @Bind(R.id.single_join_number01)
        TextView singleJoinNumber01;
        @Bind(R.id.single_new_icon01)
        ImageView singleNewIcon01;
        @Bind(R.id.single_train_layout01)
        RelativeLayout singleTrainLayout01;
        @Bind(R.id.single_train_image02)
        SimpleDraweeView singleTrainImage02;
        @Bind(R.id.single_train_name02)
        TextView singleTrainName02;
        @Bind(R.id.time_equipment_diff_hint02)
        TextView timeEquipmentDiffHint02;
        @Bind(R.id.single_join_number02)
        TextView singleJoinNumber02;
        @Bind(R.id.single_new_icon02)
        ImageView singleNewIcon02;
        @Bind(R.id.single_train_layout02)
        RelativeLayout singleTrainLayout02;
        @Bind(R.id.single_train_layout)
        LinearLayout singleTrainLayout;

        TrainViewHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field from itemView, so it must run before onBindViewHolder reads
            // any of them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the final row; only startCustomizedContent gets a click handler.
     */
    static class StartCustomizeViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.start_customized_text)
        TextView startCustomizedText;
        @Bind(R.id.start_customized_Content)
        RelativeLayout startCustomizedContent;

        StartCustomizeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
