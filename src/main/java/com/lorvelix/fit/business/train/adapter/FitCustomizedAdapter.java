/*
 * Binds a flat list whose leading rows are customized plans grouped by day and whose trailing rows
 * are articles, all read from a CustomReformer given through setmReformer. Each plan row's
 * position is turned into a (group, item) pair through cumulative group sizes, while article rows
 * index the article array by position minus the plan count. Plan rows run a single-download flow:
 * the start button puts its position into index as a lock, and startTrain notifies
 * pauseDownLoadListener and the host TrainCustomizedActivity, then requests plan info through the
 * presenter. The host reports back through setDownLoad, setIndex and setProgressBarProgress, which
 * act on the last captured button and progress views.
 */
package com.lorvelix.fit.business.train.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.business.mine.activity.Mine03WebUrlActivity;
import com.lorvelix.fit.business.train.activity.TrainCustomizedActivity;
import com.lorvelix.fit.business.train.widget.FitDonutProgress;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.CustomModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.manager.imgloadingmanager.ImageLoadingUtils;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.byteam.superadapter.list.BaseViewHolder;
import org.byteam.superadapter.list.IMultiItemViewType;
import org.byteam.superadapter.list.SuperAdapter;

/**
 * 训练模块定制课 课程adapter
 */
public class FitCustomizedAdapter extends SuperAdapter {

    /**
     * Same context passed to the superclass; click handlers cast it to Activity and startTrain
     * casts it to TrainCustomizedActivity, so downloads need that activity as context.
     */
    Context context;
    /**
     * 定制课程及文章集合
     */
    private CustomReformer mReformer;
    /**
     * 是否完成状态
     */
    private Boolean trainActflg = false;
    public int current_Progress = 0;
    /**
     * 文件流加载按钮
     */
    public CustomTextView train11and12_StartBtn;
    /**
     * 文件流加载progress
     */
    public FitDonutProgress train11and12_loadCircle;
    /**
     * Item count captured once in the constructor and never refreshed, so the split between plan
     * rows and article rows stays based on the initial list length.
     */
    private int size;
    /**
     * Total plans across all groups, recomputed by setmReformer; article rows use it as the offset
     * into _articleArray, so it must equal size minus the article count for both halves to line
     * up.
     */
    private int trainDataCount;
    /**
     * Download state for the row named by index: "0" swaps the start button for the progress
     * circle, "1" labels the button as paused; the initial "-1" matches neither case.
     */
    private String isDownLoad = "-1";
    /**
     * Position, as text, of the row whose download is in progress; while it is set, start clicks
     * on any other row are refused with a toast.
     */
    private String index = "";
    /**
     * May be null; each call site checks it before invoking.
     */
    private pauseDownLoadListener loadListener;
    /**
     * Receives "0" with the chosen plan when a new download starts, and "1" with a null plan both
     * when the progress circle is tapped and when a paused download is resumed.
     */
    public interface pauseDownLoadListener {
        void pauseDownLoad(String flg, PlanModel planModel);
    }
    /**
     * Filled in onBind keyed by position, so a recycled holder can remain mapped under several
     * positions.
     */
    private HashMap<Integer, BaseViewHolder> vHashMap = null;
    /**
     * 当前周
     */
    private String curWeek;
    /**
     * Size of each group's individualArray in _customArray order, built by setmReformer;
     * getArrayIndex walks it to turn a flat position into group and item indices.
     */
    private ArrayList<Integer> courseAllArraySizeList;
    /**
     * Handed to the presenter in startTrain so the plan-info request can report to the host UI.
     */
    FitInterfaceUtils.UIInitListener uiInitListener;

    /**
     * Only the size of items is read here; it must count plan rows plus article rows.
     */
    public FitCustomizedAdapter(Context context, List items, IMultiItemViewType multiItemViewType,
                                FitInterfaceUtils.UIInitListener uiInitListener, pauseDownLoadListener loadListener) {
        super(context, items, multiItemViewType);
        this.context = context;
        this.uiInitListener = uiInitListener;
        this.loadListener = loadListener;
        size = items.size();
        if (vHashMap == null) {
            vHashMap = new HashMap<>();
        }
    }

    /**
     * The first size minus article-count positions are plan rows, the rest articles; setmReformer
     * must have run first since both branches read mReformer. Example: 5 items with 2 articles
     * gives plan rows 0–2 and article rows 3–4.
     */
    @SuppressWarnings({"static-access"})
    @Override
    protected void onBind(int viewType, BaseViewHolder holder, int position, Object item) {

        // 定制课程
        if (position < size - mReformer._articleArray.size()) {
            showCustomizedCourseUI(holder, position);
        } else { //文章信息
            showArticleUI(holder, position);
        }

        vHashMap.put(position, holder);
    }

    /**
     * 系列课头部
     */
    @SuppressWarnings({"static-access"})
    private void showCustomizedHeadUI(final BaseViewHolder holder) {
        CustomTextView train05headerTrainFinishDays = (CustomTextView) holder.getView(R.id.train05headerTrainFinishDays);
        CustomTextView train05headerTrainCustomDays = (CustomTextView) holder.getView(R.id.train05headerTrainCustomDays);
        CustomTextView trainheaderTrainName = (CustomTextView) holder.getView(R.id.train05headerTrainName);
        CustomTextView trainheaderTrainDate = (CustomTextView) holder.getView(R.id.train05headerTrainDate);
        CustomTextView trainheaderRestDays = (CustomTextView) holder.getView(R.id.train05headerRestDays);
        RelativeLayout train05header = (RelativeLayout) holder.getView(R.id.train05header);

        // 16dp left and right and 25dp bottom padding, converted to pixels for the screen density.
        train05header.setPadding(CompDeviceInfoUtils.convertOfDip(mContext, 16f), 0,
                CompDeviceInfoUtils.convertOfDip(mContext, 16f), CompDeviceInfoUtils.convertOfDip(mContext, 25f));

        train05headerTrainFinishDays.setText(mReformer._curriculumModel.finishDays);
        train05headerTrainCustomDays.setText("/" + mReformer._curriculumModel.customDays);
        trainheaderTrainName.setText(mReformer._curriculumModel.curriculumName);
        trainheaderTrainDate.setText(mReformer._curriculumModel.startDate + "-" + mReformer._curriculumModel.endDate);

        // The expiry line shows only when expiredTitle is present and contains "过期"; otherwise it
        // is INVISIBLE, which keeps its space in the layout rather than collapsing it.
        if (StringUtils.isNull(mReformer._curriculumModel.expiredTitle) || !mReformer._curriculumModel.expiredTitle.contains("过期")) {
            trainheaderRestDays.setVisibility(View.INVISIBLE);
        } else {
            trainheaderRestDays.setText(mReformer._curriculumModel.expiredTitle);
        }
    }

    /**
     * 课程显示UI及按钮显示
     *
     * @param holder
     * @param position
     */
    @SuppressWarnings({"static-access"})
    private void showCustomizedCourseUI(final BaseViewHolder holder, final int position) {

        // indexList[0] is the day group and indexList[1] the plan inside it; the array is final so
        // the click listeners below capture the pair computed for this bind.
        final Integer[] indexList = getArrayIndex(position);

        holder.setText(R.id.train11and12_ItemTitle, mReformer._customArray.get(indexList[0]).customDay);

        // The day title appears only above the first plan of each group, so plans of one day share
        // one heading.
        if (indexList[1] == 0) {
            holder.getView(R.id.train11and12_ItemTitle).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.train11and12_ItemTitle).setVisibility(View.GONE);
        }

        SimpleDraweeView imageTrain = (SimpleDraweeView) holder.getView(R.id.train11and12_TrainImage);

        String urlString = mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]).planImageURL;

        // Image URL is requested through QiniuManager with 300 as the size argument; when
        // StringUtils.isNull holds for the URL no image is requested.
        if (!StringUtils.isNull(urlString)) {
            imageTrain.setImageURI(Uri.parse(QiniuManager.getImgUrl(urlString, 300)));
        }

        CustomTextView trainName = (CustomTextView) holder.getView(R.id.train11and12_TrianName);
        trainName.setText(mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]).planName);

        CustomTextView trainMins = (CustomTextView) holder.getView(R.id.train11and12_TrianMins);
        trainMins.setText(mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]).planTrainDuration);

        CustomTextView trainContent = (CustomTextView) holder.getView(R.id.train11and12_TrianContent);
        trainContent.setText(mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]).planSummary);

        // Hidden first so the branches below only reveal it where needed.
        holder.getView(R.id.train11and12_StartBtn).setVisibility(View.GONE);

        // lockStatus "1" marks a locked day: lock overlay, grey text and no start button for each
        // of its plans.
        if (mReformer._customArray.get(indexList[0]).lockStatus.equals("1")) { // 锁状态 不可点击
            ImageLoadingUtils.loadOverlayImage(mContext, imageTrain, R.mipmap.icon_lockb);

            trainName.setTextColor(ContextCompat.getColor(mContext, R.color.mine_notice_item_time));
            trainMins.setTextColor(ContextCompat.getColor(mContext, R.color.mine_notice_item_time));
            trainContent.setTextColor(ContextCompat.getColor(mContext, R.color.mine_notice_item_time));
            holder.getView(R.id.train11and12_StartBtn).setVisibility(View.GONE);
        } else {

            // planStateCode "2" is a completed plan; binding one sets trainActflg, which nothing
            // in this class sets back to false.
            if (mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]).planStateCode.equals("2")) { // 已完成状态
                trainActflg = true;

                ImageLoadingUtils.loadOverlayImage(mContext, imageTrain, R.mipmap.icon_doneb);
                holder.getView(R.id.train11and12_StartBtn).setVisibility(View.GONE);

            } else { // 未完成状态

                // Transparent overlay replaces a lock or done overlay left on a recycled row.
                ImageLoadingUtils.loadOverlayImage(mContext, imageTrain, R.mipmap.transparent);
                holder.getView(R.id.train11and12_StartBtn).setVisibility(View.VISIBLE);
                // The tag is the list position, which no other plan row shares. The download lock
                // in index is compared against this value.
                holder.getView(R.id.train11and12_StartBtn).setTag(position);
            }
            // Unlocked rows restore normal colours so a recycled row that was locked does not stay
            // grey.
            trainName.setTextColor(ContextCompat.getColor(mContext, R.color.calculateitemtext));
            trainMins.setTextColor(ContextCompat.getColor(mContext, R.color.join_status_color));
            trainContent.setTextColor(ContextCompat.getColor(mContext, R.color.calculatelisttext));
        }

        // Hidden on every bind; only the row matching index can bring it back below.
        holder.getView(R.id.train11and12_loadCircle).setVisibility(View.GONE);

        // Restores download UI after rebinding: only a visible start button whose tag equals index
        // counts as the downloading row, and its views go into the public fields so
        // setProgressBarProgress updates this row. Example: index "3" with isDownLoad "0" on
        // position 3 shows the circle instead of the button.
        if (holder.getView(R.id.train11and12_StartBtn).getVisibility() == View.VISIBLE && index.equals(holder.getView(R.id.train11and12_StartBtn).getTag().toString())) {
            train11and12_StartBtn = (CustomTextView) holder.getView(R.id.train11and12_StartBtn);
            train11and12_loadCircle = (FitDonutProgress) holder.getView(R.id.train11and12_loadCircle);
            switch (isDownLoad) {
                case "0": // 开始下载
                    train11and12_StartBtn.setVisibility(View.GONE);
                    train11and12_loadCircle.setVisibility(View.VISIBLE);
                    break;

                case "1": // 点击暂停事件
                    train11and12_StartBtn.setText("已暂停");
                    break;
            }
        }

        // Click path: storage permission first, then the single-download lock, then startTrain.
        holder.getView(R.id.train11and12_StartBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                    @Override
                    public void result(boolean isAgree) {

                        if (!isAgree) {
                            return;
                        }
                        // Refuses the click when another row holds the lock; the same row passes,
                        // which is how a paused row resumes.
                        if (!StringUtils.isNull(index) && !index.equals(holder.getView(R.id.train11and12_StartBtn).getTag().toString())) {
                            ToastUtils.makeToast(context, "当前已有课程正在下载，请稍后操作");
                            return;
                        }

                        // Lock is taken before startTrain so a second row cannot start while this
                        // request is under way.
                        index = holder.getView(R.id.train11and12_StartBtn).getTag().toString();
                        startTrain(holder, indexList);
                    }
                }, context, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });

        // Tapping the circle marks the state as paused and notifies the listener; the row shows
        // the paused label once it is bound again.
        holder.getView(R.id.train11and12_loadCircle).setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {

                isDownLoad = "1";
                if(loadListener != null){
                    loadListener.pauseDownLoad("1", null);
                }
            }
        });

        // Opens the plan detail page; for locked days the "show.join.btn.flg" extra asks that page
        // to hide its join button.
        holder.getView(R.id.train11and12_TrainContentRela).setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {

                Intent intent06_0_2 = new Intent(mContext, Find04GenTrainInfoActivity.class);

                // 状态  0 可点击
                Boolean checkflg = mReformer._customArray.get(indexList[0]).lockStatus.equals("1");

                if (checkflg) {
                    intent06_0_2.putExtra("show.join.btn.flg", "hide");
                }
                // 0是锁 隐藏加入完成按钮
                String userEvent = StringUtils.getStringResources(R.string.stats_a1_12_cell) + (checkflg ? "0" : "1");
                // The event name gets suffix "0" when locked and "1" otherwise, and the stitched
                // event is stored on the view's tag before super.onClick(v) receives the same
                // view.
                v.setTag(StringUtils.stitchingUserEvent(userEvent, mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]).olapInfo));
                intent06_0_2.putExtra("single.type", "0");
                intent06_0_2.putExtra("plan.id", mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]).planId);
                intent06_0_2.putExtra("customized.id", mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]).customDetailId);
                intent06_0_2.putExtra("week.num", curWeek);
                intent06_0_2.putExtra("day.num", mReformer._customArray.get(indexList[0]).customDay);
                mContext.startActivity(intent06_0_2);

                // Casts context to Activity for the page transition.
                AnimationUtil.pageJumpAnim((Activity) context, 0);

                super.onClick(v);
            }
        });

        // Each plan row hides the first divider and uses the second.
        holder.getView(R.id.train11and12_Itemdvline).setVisibility(View.GONE);
        holder.getView(R.id.train11and12_Itemdvline2).setVisibility(View.VISIBLE);
    }

    @SuppressWarnings({"static-access"})
    private void showArticleUI(BaseViewHolder holder, final int position) {

        // Article index is position minus trainDataCount; with 5 plans, list position 5 reads
        // _articleArray[0].
        holder.setImageUri(R.id.train05itemBigimage, Uri.parse(mReformer._articleArray.get(position - trainDataCount).imageUrl));
        holder.setText(R.id.train05itemimagetitle, mReformer._articleArray.get(position - trainDataCount).tpcTitle);
        holder.setText(R.id.train05itemimagetitleIntroduction, mReformer._articleArray.get(position - trainDataCount).tpcDescribe);
        // Copied into finals for the click listener; olapInfo, by contrast, is read from the array
        // again at click time.
        final String tpcTitle = mReformer._articleArray.get(position - trainDataCount).tpcTitle;
        final String tpcUrl = mReformer._articleArray.get(position - trainDataCount).tpcUrl;
        final String tpcDescribe = mReformer._articleArray.get(position - trainDataCount).tpcDescribe;
        holder.getView(R.id.train05itemimageRela).setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                String userEvent = StringUtils.getStringResources(R.string.stats_a1_12_webCell);
                v.setTag(StringUtils.stitchingUserEvent(userEvent, mReformer._articleArray.get(position - trainDataCount).olapInfo));
                Intent intent05_0_2 = new Intent(mContext, Mine03WebUrlActivity.class);
                intent05_0_2.putExtra("share.flg", "share");
                intent05_0_2.putExtra("fromFlg", tpcTitle);
                intent05_0_2.putExtra("webUrl", tpcUrl);
                intent05_0_2.putExtra("describe", tpcDescribe);
                mContext.startActivity(intent05_0_2);
                AnimationUtil.pageJumpAnim((Activity) context, 0);
                super.onClick(v);
            }
        });

        // 重新设置文章item的高度
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(mContext, 100f),
                CompDeviceInfoUtils.convertOfDip(mContext, 64f));

        // First article gets 29dp top and 10dp bottom padding, last gets 10dp top and 29dp bottom,
        // others 10dp on both; a lone article is both first and last and takes the first branch.
        if (position == size - mReformer._articleArray.size()) { // 第一个文章
            holder.getView(R.id.train05itemimageRela).setPadding(0,
                    CompDeviceInfoUtils.convertOfDip(mContext, 29f),
                    0, CompDeviceInfoUtils.convertOfDip(mContext, 10f));
            imageParams.setMargins(CompDeviceInfoUtils.convertOfDip(mContext, 16f), 0,
                    CompDeviceInfoUtils.convertOfDip(mContext, 16f), 0);

        } else if (position == size - 1) {// 最后一个文章

            holder.getView(R.id.train05itemimageRela).setPadding(0,
                    CompDeviceInfoUtils.convertOfDip(mContext, 10f),
                    0, CompDeviceInfoUtils.convertOfDip(mContext, 29f));

            imageParams.setMargins(CompDeviceInfoUtils.convertOfDip(mContext, 16f), 0,
                    CompDeviceInfoUtils.convertOfDip(mContext, 16f), 0);
        } else {
            holder.getView(R.id.train05itemimageRela).setPadding(0,
                    CompDeviceInfoUtils.convertOfDip(mContext, 10f),
                    0, CompDeviceInfoUtils.convertOfDip(mContext, 10f));

            imageParams.setMargins(CompDeviceInfoUtils.convertOfDip(mContext, 16f), 0,
                    CompDeviceInfoUtils.convertOfDip(mContext, 16f), 0);
        }
        // Image is 100x64dp with 16dp side margins in every branch; only the padding differs.
        holder.getView(R.id.train05itemBigimage).setLayoutParams(imageParams);
    }

    /**
     * 对课程及文章赋值
     * 并判断课程列表子项数量 赋值 courseAllArraySizeList
     */
    public void setmReformer(CustomReformer reformer) {
        // onBind, getItemView and startTrain all read this afterwards.
        mReformer = reformer;
        // Counters are reset so a new reformer rebuilds them instead of adding to old totals.
        // Example: groups of 3 and 2 plans give trainDataCount 5 and courseAllArraySizeList [3,
        // 2].
        trainDataCount = 0;
        courseAllArraySizeList = new ArrayList<>();
        for (CustomModel customModel : mReformer._customArray) {
            for (PlanModel planModel : customModel.individualArray) {
                trainDataCount++;
            }
            courseAllArraySizeList.add(customModel.individualArray.size());
        }
    }

    /**
     * 根据课程outer index inner index
     */
    private Integer[] getArrayIndex(int topPos) {
        // Walks cumulative group sizes until the running total first exceeds topPos. Example with
        // sizes [3, 2]: topPos 4 passes group 0 (total 3), stops at group 1 (total 5) and returns
        // [1, 4 - 3] = [1, 1]. Empty groups never stop the walk, and a topPos at or past the plan
        // count leaves both entries null.
        int loopIndex = 0;
        int curLoopAllArraySize = 0;
        Integer[] list = new Integer[2];
        for (Integer itemArraySize : courseAllArraySizeList) {
            curLoopAllArraySize += itemArraySize;
            if (curLoopAllArraySize > topPos) {
                // 课程的第几组
                list[0] = loopIndex;
                list[1] = topPos - (curLoopAllArraySize - itemArraySize);
                break;
            } else {
                loopIndex++;
            }
        }
        return list;
    }

    /**
     * 获取系列课试图类型
     */
    public int getItemView(int position) {
        // Same split rule as onBind: plan-row layout for leading positions, article layout for the
        // rest.
        return position < size - mReformer._articleArray.size() ? R.layout.train11_12trainadapteritem : R.layout.train_fragmentviewcustom05_imgitem;
    }

    /**
     * 当前训练是否完成
     */
    public Boolean getTrainActflg() {
        // True once any completed plan in an unlocked group has been bound.
        return trainActflg;
    }

    public void setCurWeek(String week) {
        // Sent as "week.num" when a plan detail page is opened.
        curWeek = week;
    }

    public CustomReformer getCustomReformer() {
        return mReformer;
    }

    public void setProgressBarProgress(int progressPercentage) {
        // Acts on the progress view captured by the last bind of the locked row or by startTrain;
        // before either, the field is null.
        train11and12_loadCircle.setProgress(progressPercentage);
    }

    private void startTrain(BaseViewHolder holder, Integer[] indexList) {
        // Captures this row's views so later progress and state updates reach it.
        train11and12_StartBtn = (CustomTextView) holder.getView(R.id.train11and12_StartBtn);
        train11and12_loadCircle = (FitDonutProgress) holder.getView(R.id.train11and12_loadCircle);
        // A button showing the paused label means resume rather than a fresh start.
        if ("已暂停".equals(train11and12_StartBtn.getText().toString())) { // 暂停后下载

            // State becomes "0" before the network check, so it stays "0" even when resuming stops
            // for lack of network.
            isDownLoad = "0";

            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.no_network_hint));
                return;
            }

            // Resume sends "1" with a null plan, the same call the circle tap makes.
            if(loadListener != null) {
                loadListener.pauseDownLoad("1", null);
            }
        } else { // 开始下载

            // A fresh start hands the selected plan to the listener with "0", then stores plan id,
            // detail id and day number on the host, which needs context to be a
            // TrainCustomizedActivity for those casts.
            if(loadListener != null) {
                loadListener.pauseDownLoad("0", mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]));
            }

            // 赋训练id
            ((TrainCustomizedActivity) context).setPlanId(mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]).planId);
            // 设置定制课程详情id
            ((TrainCustomizedActivity) context).setCustomizedId(mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]).customDetailId);

            ((TrainCustomizedActivity) context).setCustomizedDayNum(mReformer._customArray.get(indexList[0]).customDay);
            // Requests plan info by planId with flg "0"; the presenter is built with
            // uiInitListener to deliver the result.
            RequestModel requestModel = new RequestModel();

            // 获取planId
            requestModel.planId = mReformer._customArray.get(indexList[0]).individualArray.get(indexList[1]).planId;
            requestModel.flg = "0";
            MiddleManager.getInstance().getFindPresenterImpl(uiInitListener, null).getPlanInfoWithPlanId(requestModel, mContext);
        }
    }

    /**
     * Set by the host to drive the "0"/"1" display on the next bind of the row named by index.
     */
    public void setDownLoad(String downStatus) {
        this.isDownLoad = downStatus;
    }

    /**
     * Set by the host; an empty value releases the single-download lock so another row can start.
     */
    public void setIndex(String index) {
        this.index = index;
    }
}
