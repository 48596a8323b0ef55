/*
 * Binds a single RecyclerView list of training courses from a RecommendReformer and handles taps
 * and long presses on its rows. setRecommendReformer must run first: it takes the reformer's plan
 * and single-course lists, decides whether a customized-course header is shown, and fixes the row
 * count. onBind works out each row's kind from its position alone: the header row, a plan or
 * single course row, or a trailing start-customizing row. Long-pressing a course row opens a
 * confirmation dialog; confirming sends a joinPlan request, removes the course from the shared
 * list, and reports through LongClickCallBackListener when both lists end up empty.
 */
package com.lorvelix.fit.business.train.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.business.train.activity.TrainCustomizedActivity;
import com.lorvelix.fit.business.train.activity.TrainStartCustomizeActivity;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.RecommendReformer;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.recycler.BaseViewHolder;
import org.byteam.superadapter.recycler.IMultiItemViewType;
import org.byteam.superadapter.recycler.SuperAdapter;

/**
 * Rows are laid out as an optional header at position 0, then every plan course, then every single
 * course, then a start-customizing row only when there is no header.
 */
public class FitAdapterNew extends SuperAdapter {
    private Context mContext;
    private DialogInterface dialogInterface;
    private FitInterfaceUtils.UIInitListener activityInitlistener;

    private RecommendReformer mRecommendReformer;
    /**
     * firstPosition is 1 when the header occupies row 0 and 0 otherwise; itemCount is the row
     * count returned to RecyclerView and is decremented on each removal.
     */
    private int firstPosition,itemCount;
    /**
     * These hold the reformer's own list objects, so removing a course here also changes the
     * reformer's arrays.
     */
    private ArrayList<PlanModel> planList,indivList;

    private boolean isCustomized;
    /**
     * Id of the course whose dialog was answered last; traverseTrainID searches both lists for it.
     */
    private String longClickTrainId;
    private LongClickCallBackListener longClickCallBackListener;
    /**
     * Row kind codes used only inside onBind; they are compared with the position-derived kind,
     * not with the viewType argument.
     */
    private int customizeXML = 0;
    private int trainXML = 1;
    private int startCustomizeXML = 2;
    /**
     * Overwritten on every bind with the kind of the row being bound.
     */
    int getItemViewType;

    /**
     * The row count comes from setRecommendReformer, not from itemList, because getItemCount is
     * overridden.
     */
    public FitAdapterNew(Context mContext, List itemList, IMultiItemViewType multiItemType, DialogInterface dialogInterface, FitInterfaceUtils.UIInitListener listener, LongClickCallBackListener longClickCallBackListener) {
        super(mContext, itemList, multiItemType);
        this.mContext = mContext;
        this.dialogInterface = dialogInterface;
        this.activityInitlistener = listener;
        this.longClickCallBackListener = longClickCallBackListener;
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setRecommendReformer runs, so no row binds before planList and indivList
        // are set.
        return itemCount;
    }

    @Override
    public void onBind(int viewType, BaseViewHolder holder, final int position, Object item) {
        // Example with a header, 2 plans and 3 singles: itemCount is 6, row 0 is the header and
        // rows 1 to 5 are courses. With no header, rows 0 to 4 are courses and row 5 is the
        // start-customizing row.
        getItemViewType = isCustomized ? (position==0 ? customizeXML : trainXML) : (position==(getItemCount()-1) ? startCustomizeXML:trainXML);
        if(getItemViewType == customizeXML) {//定制部分
            holder.setText(R.id.train_customize_title, mRecommendReformer._customizedHeaderInfo.curriculumName);
            holder.setText(R.id.train_customize_TrainName, mRecommendReformer._customizedHeaderInfo.curriculumName);

            holder.setImageUri(R.id.train_customize_Image, Uri.parse(mRecommendReformer._customizedHeaderInfo.imageURL));
            holder.setText(R.id.train_customize_whichDay, mRecommendReformer._customizedHeaderInfo.noDay);
            holder.setText(R.id.train_customize_timeLength, mRecommendReformer._customizedHeaderInfo.trainDuration);
            holder.setText(R.id.train_customize_trainsNum, mRecommendReformer._customizedHeaderInfo.trainNums);

            holder.setText(R.id.train_customize_FinishValue, mRecommendReformer._customizedHeaderInfo.finishDays);
            holder.setText(R.id.train_customize_FinishUnit, String.valueOf("/" + mRecommendReformer._customizedHeaderInfo.customDays));

            // finishDays and customDays must be numeric strings or Integer.valueOf throws. 0
            // finished gets the first color, 3 of 7 gets black, and 7 of 7 or more gets the third
            // color.
            if (Integer.valueOf(mRecommendReformer._customizedHeaderInfo.finishDays) == 0) {
                holder.setTextColor(R.id.train_customize_FinishValue, ContextCompat.getColor(mContext, R.color.join_number_color));
            } else if (Integer.valueOf(mRecommendReformer._customizedHeaderInfo.finishDays) < Integer.valueOf(mRecommendReformer._customizedHeaderInfo.customDays)) {
                holder.setTextColor(R.id.train_customize_FinishValue, ContextCompat.getColor(mContext, R.color.black));
            } else {
                holder.setTextColor(R.id.train_customize_FinishValue, ContextCompat.getColor(mContext, R.color.join_status_color));
            }

            // The tag is set on the view before delegating to FitAction.onClick at the end of the
            // handler.
            holder.setOnClickListener(R.id.train_customize_Content, new FitAction(null) {
                @Override
                public void onClick(View v) {
                    v.setTag(StringUtils.getStringResources(R.string.stats_customized_item_click));

                    Intent intent = new Intent(mContext, TrainCustomizedActivity.class);
                    ((Context) mContext).startActivity(intent);
                    // mContext must be an Activity here, or the cast throws ClassCastException.
                    AnimationUtil.pageJumpAnim((Activity) mContext, 0);

                    super.onClick(v);
                }
            });

            // Returning true consumes the long press, so no click is delivered after it.
            holder.setOnLongClickListener(R.id.train_customize_Content, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                        @Override
                        public void onDialogClick(android.content.DialogInterface dialog, int which) {
                            // -1 is DialogInterface.BUTTON_POSITIVE; only that button leads to the
                            // exit callback, and any other button records a statistics event
                            // instead.
                            if (which==-1) {
                                if (longClickCallBackListener != null) {
                                    longClickCallBackListener.exitCustomizeCallBack();
                                }
                            } else {
                                FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_a1_25_cancleButton));
                            }
                        }
                    }, mContext, "", "退出该定制课程，寻找更适合自己的训练课程，\nFit将为你保留之前的训练记录。", "退出定制", "取消");
                    return true;
                }
            });

        }else if (getItemViewType == trainXML) {//加载课程列表
            PlanModel model;
            // Plan courses fill rows firstPosition to firstPosition plus planList.size() minus 1;
            // with a header and 2 plans, that is rows 1 and 2.
            if (position < planList.size() + firstPosition) {
                holder.setText(R.id.train02itemtitle, "计划课程");

                // Only the first row of each section shows the section title. Both views are set
                // in every case because view holders are recycled.
                if (position==firstPosition) {
                    holder.setVisibility(R.id.train02itemtitle, View.VISIBLE);
                    holder.setVisibility(R.id.train02itemdvLine1, View.GONE);
                } else {
                    holder.setVisibility(R.id.train02itemtitle, View.GONE);
                    holder.setVisibility(R.id.train02itemdvLine1, View.VISIBLE);
                }

                // Row position is shifted back by the header slot; with a header, row 1 maps to
                // planList index 0.
                model = planList.get(position-firstPosition);
            } else {
                holder.setText(R.id.train02itemtitle, "单次课程");

                if (position== planList.size()+firstPosition) {
                    holder.setVisibility(R.id.train02itemtitle, View.VISIBLE);
                    holder.setVisibility(R.id.train02itemdvLine1, View.GONE);
                } else {
                    holder.setVisibility(R.id.train02itemtitle, View.GONE);
                    holder.setVisibility(R.id.train02itemdvLine1, View.VISIBLE);
                }

                // With a header and 2 plans, row 3 maps to indivList index 3 - 2 - 1 = 0.
                model = indivList.get(position - planList.size() -firstPosition);
            }

            // Course rows reuse the train_customize_Content id for their clickable container.
            holder.setVisibility(R.id.train_customize_Content,View.VISIBLE);

            holder.setImageUri(R.id.train02itemtrainimage, Uri.parse(QiniuManager.getImgUrl(model.planImageURL, 100)));
            holder.setText(R.id.trian02itemTrianName, model.planName);
            // An empty section leaves the view INVISIBLE so it keeps its space, but the trainType
            // branch below sets its visibility again.
            if(!StringUtils.isNull(model.currentSection)) {
                holder.setText(R.id.trian02itemSection, String.valueOf("第" + model.currentSection + "节"));
            } else {
                holder.setVisibility(R.id.trian02itemSection,View.INVISIBLE);
            }

            holder.setText(R.id.train02itemFinishValue, model.finishSection);
            holder.setText(R.id.train02itemlengthDays, model.trainDuration);
            holder.setText(R.id.train02itemplanSummary, model.planSummary);

            // Type "1" courses show progress as finished over sectionCount, colored with the same
            // 0 / partial / complete rule as the header.
            if (model.trainType.equals("1")) {
                holder.setVisibility(R.id.trian02itemSection, View.VISIBLE);
                holder.setText(R.id.train02itemFinishUnit, String.valueOf("/" + model.sectionCount));
                if (Integer.valueOf(model.finishSection) == 0) {
                    holder.setTextColor(R.id.train02itemFinishValue, ContextCompat.getColor(mContext, R.color.join_number_color));
                } else if (Integer.valueOf(model.finishSection) < Integer.valueOf(model.sectionCount)) {
                    holder.setTextColor(R.id.train02itemFinishValue, ContextCompat.getColor(mContext, R.color.black));
                } else {
                    holder.setTextColor(R.id.train02itemFinishValue, ContextCompat.getColor(mContext, R.color.join_status_color));
                }
            } else if (model.trainType.equals("0")) {
                // Type "0" courses hide the section view and show a plain count with a fixed unit
                // and black color.
                holder.setVisibility(R.id.trian02itemSection,View.GONE);
                holder.setText(R.id.train02itemFinishUnit, "次");
                holder.setTextColor(R.id.train02itemFinishValue,ContextCompat.getColor(mContext,R.color.black));
            }

            // A final copy is needed so the anonymous listener can capture the model bound to this
            // row.
            final PlanModel finalModel = model;
            holder.setOnClickListener(R.id.train_customize_Content, new FitAction(null) {
                @Override
                public void onClick(View v) {
                    if(finalModel.trainType.equals("1")) {
                        Intent intent;

                        // Plans with state code "2" open the train list screen and also receive
                        // the state code; all other plans open the info screen with only the id.
                        if ("2".equals(finalModel.planStateCode)) {
                            intent = new Intent(mContext, Find03GenTrainListActivity.class);
                            intent.putExtra("plan.stateCode", finalModel.planStateCode);
                        } else {
                            intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
                        }
                        intent.putExtra("plan.id", finalModel.planId);
                        ((Context) mContext).startActivity(intent);
                        AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                    } else {
                        // Non-plan courses open the info screen with single.type set to "0" so it
                        // is treated as a single course.
                        Intent intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
                        intent.putExtra("single.type", "0");
                        intent.putExtra("plan.id",finalModel.planId);
                        ((Context)mContext).startActivity(intent);
                        AnimationUtil.pageJumpAnim((Activity)mContext,0);
                    }

                    String tag = StringUtils.getStringResources(R.string.stats_a1_2_trainCell);
                    // The statistics tag combines the fixed cell tag with the model's olapInfo.
                    v.setTag(StringUtils.stitchingUserEvent(tag, finalModel.olapInfo));

                    super.onClick(v);
                }
            });

            // Dialog text and confirm label depend on whether the row is a plan or a single
            // course.
            final String finalExitPlanText;
            final String finalMakeSureText;
            if (model.trainType.equals("1")) {
                finalExitPlanText = "退出该计划课程，寻找更合适自己的训练课程，Fit将为你保留之前的训练记录。";
                finalMakeSureText = "退出计划";
            } else {
                finalExitPlanText = "删除该单次课程，寻找更合适自己的训练课程，Fit将为你保留之前的训练记录。";
                finalMakeSureText = "删除单次";
            }

            final PlanModel finalModel1 = model;
            holder.setOnLongClickListener(R.id.train_customize_Content, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                        @Override
                        public void onDialogClick(android.content.DialogInterface dialog, int which) {
                            // The course is looked up by id at answer time instead of by the bound
                            // position, because earlier removals shift positions. The id is stored
                            // before the button check, even when the dialog is cancelled.
                            longClickTrainId = finalModel1.planId;
                            if(which != -1) return;
                            // Result is {kind, index}: kind 1 for planList, 2 for indivList, 0
                            // when the id is in neither.
                            int[] trainId= traverseTrainID();

                            String tag = StringUtils.getStringResources(R.string.stats_a1_2_logoutPlan);
                            FitAction.temporaryPCB(tag, finalModel1.olapInfo);

                            RequestModel requestModel = new RequestModel();
                            requestModel.planId = finalModel1.planId;
                            requestModel.flg = "1";
                            requestModel.planType = finalModel1.trainType;
                            // The request carries the plan id, flg "1" and the course type, and
                            // goes to the find presenter along with the activity listener.
                            MiddleManager.getInstance().getFindPresenterImpl(activityInitlistener,null).joinPlan(requestModel,mContext);

                            // The list entry is removed only when the found list matches the
                            // model's type, and itemCount drops by one with it.
                            if(finalModel1.trainType.equals("1")) {
                                if(trainId[0]==1) {
                                    planList.remove(trainId[1]);
                                    itemCount--;
                                }
                            } else {
                                if(trainId[0]==2) {
                                    indivList.remove(trainId[1]);
                                    itemCount--;
                                }
                            }

                            if (trainId[0]!=0) {
                                // List index is turned back into a row position. With a header and
                                // 2 plans, single index 1 is row 1 + 1 + 2 = 4. For plans,
                                // planList has already shrunk, which does not matter because its
                                // size is not used.
                                int removePosition = trainId[0]==1?trainId[1]+firstPosition:(trainId[1]+firstPosition+planList.size());
                                notifyItemRemoved(removePosition);
                                // Rows after the removed one are rebound, because section titles,
                                // dividers and captured models depend on position.
                                notifyItemRangeChanged(removePosition,itemCount);
                            }
                            // When both lists are empty the host is told, so it can replace the
                            // list.
                            if (planList.size() == 0 && indivList.size() == 0 ) {
                                if (longClickCallBackListener != null) {
                                    longClickCallBackListener.deleteAllCallBack();
                                }
                            }
                        }
                    }, mContext, "", finalExitPlanText, finalMakeSureText, "取消");
                    return true;
                }
            });

        } else {//启动定制
            holder.setOnClickListener(R.id.start_customized_Content, new FitAction(null) {
                @Override
                public void onClick(View v) {
                    v.setTag(StringUtils.getStringResources(R.string.stats_train_data_click));
                    Intent intent = new Intent(mContext, TrainStartCustomizeActivity.class);
                    ((Context)mContext).startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity)mContext,0);
                    super.onClick(v);
                }
            });
        }
    }

    /**
     * Linear search through planList first, then indivList. The first matching planId wins, so a
     * duplicate id in both lists always resolves to the plan entry.
     */
    private int[] traverseTrainID() {
        int[] trainStyleAndPosition = {0,0};
        for (int i=0;i< planList.size();i++) {
            if (longClickTrainId.equals(planList.get(i).planId)) {
                trainStyleAndPosition[0] = 1;
                trainStyleAndPosition[1] = i;
                return trainStyleAndPosition;
            }
        }

        for (int i = 0; i< indivList.size(); i++) {
            if (longClickTrainId.equals(indivList.get(i).planId)) {
                trainStyleAndPosition[0] = 2;
                trainStyleAndPosition[1] = i;
                return trainStyleAndPosition;
            }
        }
        return trainStyleAndPosition;
    }

    /**
     * Must be called before the list is shown. It fixes the layout, and the lists must not change
     * size afterwards except through removals in this adapter.
     */
    public void setRecommendReformer(RecommendReformer recommendReformer) {
        this.mRecommendReformer = recommendReformer;
        planList = recommendReformer._planArray;
        indivList = recommendReformer._individualArray;
        // stateCode must be non-null or equals throws. Any value other than "0" shows the header.
        isCustomized = !recommendReformer._customizedHeaderInfo.stateCode.equals("0");  //0：没有定制课程
        firstPosition = !isCustomized ? 0 : 1;
        // The extra 1 is the header or the start-customizing row. Example: 2 plans and 3 singles
        // give 6. A null planList gives 0 rows, header included, and a null indivList counts as
        // empty.
        itemCount = planList!=null ? planList.size()+(indivList!=null?indivList.size():0)+1 : 0;

    } 

    /**
     * Implemented by the host screen. It may be null, and each call checks it first.
     */
    public interface LongClickCallBackListener {
        void exitCustomizeCallBack();  //退出定制课程回调
        void deleteAllCallBack();       //删除全部课程回调
    }
}
