/*
 * Feeds a RecyclerView with a training list: a customized-course header at the top or a
 * start-customizing entry at the bottom, with plan course rows followed by single course rows.
 * setRecommendReformer reads the header info and both course lists from a RecommendReformer,
 * decides which of the two special rows appears, and fixes the row count and the offset of the
 * first course row. getItemViewType and onBindViewHolder use that offset to map a position to a
 * list and an index. Tapping a row opens the matching activity. Long-pressing a row shows a
 * confirm dialog; confirming sends a request through the MiddleManager presenter, removes the
 * course from its list and tells the RecyclerView about the removal.
 */
package com.lorvelix.fit.business.train.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

/**
 * setRecommendReformer must be called before rows appear; until then itemCount is 0 and no holder
 * is bound.
 */
public class FitAdapter extends RecyclerView.Adapter
{
    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder.
     */
    private int customizeXML = 0;
    private int trainXML = 1;
    private int startCustomizeXML = 2;

    /**
     * Row count cached by setRecommendReformer and decremented on each removal; getItemCount
     * returns it as is.
     */
    private int itemCount;
    /**
     * Offset of the first course row: 1 when the customized header takes position 0, otherwise 0.
     */
    private int firstPosition;
    /**
     * Id of the course whose dialog was last answered; traverseTrainID searches both lists for it.
     */
    private String longClickTrainId;

    private boolean isCustomized;
    private Context mContext;
    private RecommendReformer mRecommendReformer;

    private DialogInterface dialogInterface;
    private FitInterfaceUtils.UIInitListener activityInitlistener;
    private LongClickCallBackListener longClickCallBackListener;

    /**
     * These are the reformer's own list objects, not copies, so removals made here also change the
     * reformer's arrays.
     */
    private ArrayList<PlanModel> planList;
    private ArrayList<PlanModel> indivList;

    /**
     * Only one special row exists at a time. Example: not customized, with 2 plans and 1 single
     * course, itemCount is 4, so positions 0 to 2 are course rows and 3 is the start-customize
     * footer. Customized with the same data, position 0 is the header and 1 to 3 are course rows.
     */
    @Override
    public int getItemViewType(int position)
    {
        return isCustomized ? (position == 0 ? customizeXML : trainXML) : (position == (getItemCount() - 1) ? startCustomizeXML : trainXML);
    }

    /**
     * The final else covers startCustomizeXML; any other value would also get a footer holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        if (viewType == customizeXML)
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.train_customized_item, null);
            holder = new CustomizedViewHolder(view);
        } else if (viewType == trainXML)
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.train_fragmentviewcourse02_item, null);
            holder = new TrainViewHolder(view);
        } else
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fittabview_startcustomiezed, null);
            holder = new StartCustomizeViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof CustomizedViewHolder)
        {
            ((CustomizedViewHolder) holder).trainCustomizeTitle.setText("定制课程");

            ((CustomizedViewHolder) holder).trainCustomizeTrainName.setText(mRecommendReformer._customizedHeaderInfo.curriculumName);
            ((CustomizedViewHolder) holder).trainCustomizeImage.setImageURI(Uri.parse(mRecommendReformer._customizedHeaderInfo.imageURL));

            ((CustomizedViewHolder) holder).trainCustomizeWhichDay.setText(mRecommendReformer._customizedHeaderInfo.noDay);
            ((CustomizedViewHolder) holder).trainCustomizeTimeLength.setText(mRecommendReformer._customizedHeaderInfo.trainDuration);
            ((CustomizedViewHolder) holder).trainCustomizeTrainsNum.setText(mRecommendReformer._customizedHeaderInfo.trainNums);

            ((CustomizedViewHolder) holder).trainCustomizeFinishValue.setText(mRecommendReformer._customizedHeaderInfo.finishDays);
            ((CustomizedViewHolder) holder).trainCustomizeFinishUnit.setText(String.valueOf("/" + mRecommendReformer._customizedHeaderInfo.customDays));

            // finishDays and customDays must hold integer text, or Integer.valueOf throws. None
            // done gives join_number_color, partway gives black, and reaching or passing the total
            // gives join_status_color; for example "3" of "7" shows "3" in black next to "/7".
            if (Integer.valueOf(mRecommendReformer._customizedHeaderInfo.finishDays) == 0)
                ((CustomizedViewHolder) holder).trainCustomizeFinishValue.setTextColor(ContextCompat.getColor(mContext, R.color.join_number_color));
            else if (Integer.valueOf(mRecommendReformer._customizedHeaderInfo.finishDays) < Integer.valueOf(mRecommendReformer._customizedHeaderInfo.customDays))
                ((CustomizedViewHolder) holder).trainCustomizeFinishValue.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            else
                ((CustomizedViewHolder) holder).trainCustomizeFinishValue.setTextColor(ContextCompat.getColor(mContext, R.color.join_status_color));

            ((CustomizedViewHolder) holder).trainCustomizeContent.setOnClickListener(new FitAction(null)
            {
                @Override
                public void onClick(View v)
                {
                    // The statistics string is put on the view before super.onClick(v), so it is
                    // already in place when FitAction's own handling runs.
                    v.setTag(StringUtils.getStringResources(R.string.stats_customized_item_click));

                    Intent intent = new Intent(mContext, TrainCustomizedActivity.class);
                    mContext.startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                    super.onClick(v);
                }
            });

            ((CustomizedViewHolder) holder).trainCustomizeContent.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    // The dialog's confirm label is "退出定制" and its cancel label is "取消".
                    dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener()
                    {
                        @Override
                        public void onDialogClick(android.content.DialogInterface dialog, int clickIndex)
                        {
                            // -1 is Android's DialogInterface.BUTTON_POSITIVE; confirming passes
                            // the exit to the host listener if one was given, and any other index
                            // only records the cancel statistic.
                            if (clickIndex == -1)
                            {
                                if (longClickCallBackListener != null) longClickCallBackListener.exitCustomizeCallBack();
                            }else FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_a1_25_cancleButton));
                        }
                    }, mContext, "", "退出该定制课程，寻找更适合自己的训练课程，\nFit将为你保留之前的训练记录。", "退出定制", "取消");
                    // Returning true consumes the long press, so Android does not also deliver
                    // the click when the finger lifts.
                    return true;
                }
            });
        } else if (holder instanceof TrainViewHolder)
        {
            // Assigned exactly once in each branch, which keeps it effectively final so the
            // anonymous listeners below can capture it.
            PlanModel planModel;
            // Plan rows come first, after the optional header. Example: customized with 2 plans,
            // positions 1 and 2 map to plan indexes 0 and 1, and position 3 maps to single index 3
            // - 2 - 1 = 0.
            if (position < (planList.size() + firstPosition))
            {
                ((TrainViewHolder) holder).train02itemtitle.setText("计划课程");
                // Only the first row of each section shows the section title; later rows show the
                // divider instead. Both are set on every bind because holders are recycled.
                if (position == firstPosition)
                {
                    ((TrainViewHolder) holder).train02itemtitle.setVisibility(View.VISIBLE);
                    ((TrainViewHolder) holder).train02itemdvLine1.setVisibility(View.GONE);
                } else
                {
                    ((TrainViewHolder) holder).train02itemtitle.setVisibility(View.GONE);
                    ((TrainViewHolder) holder).train02itemdvLine1.setVisibility(View.VISIBLE);
                }
                planModel = planList.get(position - firstPosition);
            } else
            {
                ((TrainViewHolder) holder).train02itemtitle.setText("单次课程");
                if (position == (planList.size() + firstPosition))
                {
                    ((TrainViewHolder) holder).train02itemtitle.setVisibility(View.VISIBLE);
                    ((TrainViewHolder) holder).train02itemdvLine1.setVisibility(View.GONE);
                } else
                {
                    ((TrainViewHolder) holder).train02itemtitle.setVisibility(View.GONE);
                    ((TrainViewHolder) holder).train02itemdvLine1.setVisibility(View.VISIBLE);
                }
                planModel = indivList.get(position - planList.size() - firstPosition);
            }

            ((TrainViewHolder) holder).trainCustomizeContent.setVisibility(View.VISIBLE);
            ((TrainViewHolder) holder).train02itemtrainimage.setImageURI(Uri.parse(QiniuManager.getImgUrl(planModel.planImageURL, 300)));
            ((TrainViewHolder) holder).trian02itemTrianName.setText(planModel.planName);
            // currentSection text is shown as "第N节" when present and hidden otherwise; the
            // trainType branch below can override this visibility again.
            if (!StringUtils.isNull(planModel.currentSection))
                ((TrainViewHolder) holder).trian02itemSection.setText(String.valueOf("第" + planModel.currentSection + "节"));
            else ((TrainViewHolder) holder).trian02itemSection.setVisibility(View.INVISIBLE);
            ((TrainViewHolder) holder).train02itemFinishValue.setText(planModel.finishSection);
            ((TrainViewHolder) holder).train02itemlengthDays.setText(planModel.trainDuration);
            ((TrainViewHolder) holder).train02itemplanSummary.setText(planModel.planSummary);
            // trainType "1" is a plan counted in sections, with the same colour rule as the header
            // using finishSection against sectionCount. "0" is a single course whose count is
            // shown with "次" in black.
            if (planModel.trainType.equals("1"))
            {
                ((TrainViewHolder) holder).trian02itemSection.setVisibility(View.VISIBLE);
                ((TrainViewHolder) holder).train02itemFinishUnit.setText(String.valueOf("/" + planModel.sectionCount));
                if (Integer.valueOf(planModel.finishSection) == 0)
                    ((TrainViewHolder) holder).train02itemFinishValue.setTextColor(ContextCompat.getColor(mContext, R.color.join_number_color));
                else if (Integer.valueOf(planModel.finishSection) < Integer.valueOf(planModel.sectionCount))
                    ((TrainViewHolder) holder).train02itemFinishValue.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                else
                    ((TrainViewHolder) holder).train02itemFinishValue.setTextColor(ContextCompat.getColor(mContext, R.color.join_status_color));
            } else if (planModel.trainType.equals("0"))
            {
                ((TrainViewHolder) holder).trian02itemSection.setVisibility(View.GONE);
                ((TrainViewHolder) holder).train02itemFinishUnit.setText("次");
                ((TrainViewHolder) holder).train02itemFinishValue.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }

            ((TrainViewHolder) holder).trainCustomizeContent.setOnClickListener(new FitAction(null)
            {
                @Override
                public void onClick(View v)
                {
                    // Plans whose planStateCode is "2" open the list activity and receive that
                    // state code; other plans open the info activity. Single courses open the info
                    // activity with "single.type" set to "0". Every path passes "plan.id".
                    if (planModel.trainType.equals("1"))
                    {
                        Intent intent;
                        if ("2".equals(planModel.planStateCode))
                        {
                            intent = new Intent(mContext, Find03GenTrainListActivity.class);
                            intent.putExtra("plan.stateCode", planModel.planStateCode);
                        } else intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
                        intent.putExtra("plan.id", planModel.planId);
                        mContext.startActivity(intent);
                        AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                    } else
                    {
                        Intent intent = new Intent(mContext, Find04GenTrainInfoActivity.class);
                        intent.putExtra("single.type", "0");
                        intent.putExtra("plan.id", planModel.planId);
                        mContext.startActivity(intent);
                        AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                    }

                    // The statistic tag is joined with the course's olapInfo and set before
                    // super.onClick(v) runs.
                    String tag = StringUtils.getStringResources(R.string.stats_a1_2_trainCell);
                    v.setTag(StringUtils.stitchingUserEvent(tag, planModel.olapInfo));
                    super.onClick(v);
                }
            });

            String exitPlanText;
            String makeSureText;
            // Only the dialog text and confirm label differ between plans and single courses; the
            // confirm handling is shared.
            if (planModel.trainType.equals("1"))
            {
                exitPlanText = "退出该计划课程，寻找更合适自己的训练课程，Fit将为你保留之前的训练记录。";
                makeSureText = "退出计划";
            } else
            {
                exitPlanText = "删除该单次课程，寻找更合适自己的训练课程，Fit将为你保留之前的训练记录。";
                makeSureText = "删除单次";
            }
            ((TrainViewHolder) holder).trainCustomizeContent.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener()
                    {
                        @Override
                        public void onDialogClick(android.content.DialogInterface dialog, int clickIndex)
                        {
                            // Stored for every dialog answer, before the button check, so
                            // traverseTrainID always searches for this row's course.
                            longClickTrainId = planModel.planId;

                            if (clickIndex == -1)
                            {
                                // The course is looked up again by id rather than by the bound
                                // position, because earlier removals can shift indexes after this
                                // row was bound.
                                int TRAIN_ID[] = traverseTrainID();

                                String tag = StringUtils.getStringResources(R.string.stats_a1_2_logoutPlan);
                                FitAction.temporaryPCB(tag, planModel.olapInfo);
                                RequestModel requestModel = new RequestModel();
                                requestModel.planId = planModel.planId;
                                // The request carries the course id, the flag "1" and the course
                                // type, and it is sent before the local list is changed.
                                requestModel.flg = "1";
                                requestModel.planType = planModel.trainType;
                                MiddleManager.getInstance().getFindPresenterImpl(activityInitlistener, null)
                                        .joinPlan(requestModel, mContext);

                                // A course is removed only when it is found in the list that
                                // matches its own type; itemCount drops by one with each removal.
                                if (planModel.trainType.equals("1"))
                                {
                                    if (TRAIN_ID[0] == 1)
                                    {
                                        planList.remove(TRAIN_ID[1]);
                                        itemCount--;
                                    }
                                } else
                                {
                                    if (TRAIN_ID[0] == 2)
                                    {
                                        indivList.remove(TRAIN_ID[1]);
                                        itemCount--;
                                    }
                                }
                                // Rows after the removed one are rebound so their indexes and
                                // section titles follow the new layout. Example: not customized,
                                // with plans [A, B] and single [C], itemCount is 4; removing B
                                // gives {1, 1}, itemCount 3 and position 1, so
                                // notifyItemRangeChanged(1, 2) rebinds C and the footer.
                                if (TRAIN_ID[0] != 0)
                                {
                                    int position = TRAIN_ID[0] == 1 ? (TRAIN_ID[1] + firstPosition) : (TRAIN_ID[1] + firstPosition + planList.size());
                                    notifyItemRemoved(position);
                                    notifyItemRangeChanged(position, itemCount - position);
                                }

                                // Once both lists are empty, the host listener is told that every
                                // course is gone.
                                if (planList.size() == 0 && indivList.size() == 0)
                                {
                                    if (longClickCallBackListener != null) longClickCallBackListener.deleteAllCallBack();
                                }
                            }
                        }
                    }, mContext, "", exitPlanText, makeSureText, "取消");
                    return true;
                }
            });
        } else
        {
            ((StartCustomizeViewHolder) holder).startCustomizedContent.setOnClickListener(new FitAction(null)
            {
                @Override
                public void onClick(View v)
                {
                    v.setTag(StringUtils.getStringResources(R.string.stats_train_data_click));
                    Intent intent = new Intent(mContext, TrainStartCustomizeActivity.class);
                    mContext.startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                    super.onClick(v);
                }
            });
        }
    }

    /**
     * Returns the cached count without recomputing it from the lists.
     */
    @Override
    public int getItemCount()
    {
        return itemCount;
    }

    /**
     * Stores the collaborators only; the data arrives later through setRecommendReformer.
     */
    public FitAdapter(Context context, DialogInterface dialogInterface, FitInterfaceUtils.UIInitListener initListener, LongClickCallBackListener listener)
    {
        this.mContext = context;
        this.dialogInterface = dialogInterface;
        activityInitlistener = initListener;
        longClickCallBackListener = listener;
    }

    /**
     * Row holder shared by plan and single courses; its constructor binds the annotated fields
     * from the row layout.
     */
    static class TrainViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.train02itemtitle)
        CustomTextView train02itemtitle;
        @Bind(R.id.train02itemdvLine1)
        CustomTextView train02itemdvLine1;
        @Bind(R.id.train02itemtrainimage)
        SimpleDraweeView train02itemtrainimage;
        @Bind(R.id.trian02itemTrianName)
        CustomTextView trian02itemTrianName;
        @Bind(R.id.trian02itemSection)
        CustomTextView trian02itemSection;
        @Bind(R.id.train02itemlengthDays)
        CustomTextView train02itemlengthDays;
        @Bind(R.id.train02itemplanSummary)
        CustomTextView train02itemplanSummary;
        @Bind(R.id.train02itemFinishValue)
        CustomTextView train02itemFinishValue;
        @Bind(R.id.train02itemFinishUnit)
        CustomTextView train02itemFinishUnit;
        @Bind(R.id.train_customize_Content)
        RelativeLayout trainCustomizeContent;

        TrainViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Host callbacks for long-press outcomes; the adapter checks the listener for null before each
     * call, so passing null is allowed.
     */
    public interface LongClickCallBackListener
    {
        /**
         * Called after a confirmed removal leaves both the plan list and the single list empty.
         */
        void deleteAllCallBack();

        /**
         * Called when the exit dialog on the customized header is confirmed.
         */
        void exitCustomizeCallBack();
    }

    /**
     * Footer holder shown at the last position when the user has no customized course.
     */
    static class StartCustomizeViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.start_customized_text)
        TextView startCustomizedText;
        @Bind(R.id.start_customized_Content)
        RelativeLayout startCustomizedContent;

        StartCustomizeViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header holder for the customized course, shown at position 0 when one exists.
     */
    static class CustomizedViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.train_customize_title)
        CustomTextView trainCustomizeTitle;
        @Bind(R.id.train_customize_Image)
        SimpleDraweeView trainCustomizeImage;
        @Bind(R.id.train_customize_TrainName)
        CustomTextView trainCustomizeTrainName;
        @Bind(R.id.train_customize_whichDay)
        CustomTextView trainCustomizeWhichDay;
        @Bind(R.id.train_customize_timeLength)
        CustomTextView trainCustomizeTimeLength;
        @Bind(R.id.train_customize_trainsNum)
        CustomTextView trainCustomizeTrainsNum;
        @Bind(R.id.train_customize_FinishValue)
        CustomTextView trainCustomizeFinishValue;
        @Bind(R.id.train_customize_FinishUnit)
        CustomTextView trainCustomizeFinishUnit;
        @Bind(R.id.train_customize_Content)
        RelativeLayout trainCustomizeContent;
        @Bind(R.id.train_customize)
        RelativeLayout trainCustomize;

        CustomizedViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // Returns {list type, index}: 1 = plan list, 2 = single course list, 0 = not found
    private int[] traverseTrainID()
    {
        // {0, 0} is returned when neither list contains the id; longClickTrainId must already be
        // set, since equals is called on it.
        int[] iArrayID = new int[]{0, 0};
        // Plans are searched before single courses, and the first match wins.
        for (int i = 0; i < planList.size(); i++)
        {

            if (longClickTrainId.equals(planList.get(i).planId))
            {
                iArrayID[0] = 1;
                iArrayID[1] = i;
                return iArrayID;
            }
        }

        for (int i = 0; i < indivList.size(); i++)
        {

            if (longClickTrainId.equals(indivList.get(i).planId))
            {
                iArrayID[0] = 2;
                iArrayID[1] = i;
                return iArrayID;
            }
        }

        return iArrayID;
    }

    /**
     * The RecyclerView is not notified here, so the caller has to refresh it after calling this.
     */
    public void setRecommendReformer(RecommendReformer recommendReformer)
    {
        mRecommendReformer = recommendReformer;

        planList = recommendReformer._planArray;
        indivList = recommendReformer._individualArray;

        // Any stateCode other than "0" counts as customized, which puts the header at position 0
        // and shifts every course row by one.
        isCustomized = !recommendReformer._customizedHeaderInfo.stateCode.equals("0");
        firstPosition = !isCustomized ? 0 : 1;
        int itemNum = 0;
        // With a null plan list the count stays 0 even if single courses exist. Otherwise the
        // count is plans plus singles plus one for the header or footer; for example 2 plans and 1
        // single give 4.
        if (planList != null)
        {
            int individualNum = indivList == null ? 0 : indivList.size();
            itemNum = planList.size() + individualNum + 1;
        }
        itemCount = itemNum;
    }
}
