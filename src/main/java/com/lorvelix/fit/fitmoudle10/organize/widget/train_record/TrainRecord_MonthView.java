/*
 * Shows one month's training record: a histogram of sections, with the selected section's summary,
 * medals and best results beneath it, and builds a share image from it. initView asks the
 * presenter for the section list. The histogram reply sets up HistogramView and registers this
 * view as its HistogramInterface, and clickDoing then asks for detail data on the chosen section's
 * moveTime. A detail reply fills the head, medal and best blocks and sets the tag "have.data",
 * which stops later initView calls from asking again.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsAllActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_HistogramReformer;
import com.lorvelix.fit.fitmoudle10.organize.widget.histogram.HistogramInterface;
import com.lorvelix.fit.fitmoudle10.organize.widget.histogram.HistogramView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class TrainRecord_MonthView extends BaseNavView implements HistogramInterface {

    private Context mContext;
    private MinePresenterImpl appPresenter;
    private HistogramView histogramView;
    private TrainRecordMedalView recordFragmentMedalView;
    private TrainRecordBestView recordFragmentBestView;
    private TrainRecordHeadShowView recordFragmentHeadView;
    private LinearLayout recordFragmentMedalContent;
    private LinearLayout recordFragmentBestContent;
    private TextView recordFragmentMedalTitle;
    private TextView recordFragmentBestTitle;
    private TextView tvNoTrainRecordText;
    private TextView start_train_now;   //立即训练
    /**
     * Keeps the trained date from the first detail reply, because the value is only assigned while
     * it is still empty.
     */
    private String todayDateString;
    private RRelativeLayout record_fragment_train_headContent;
    /**
     * Passed to the all-records screen when the header is clicked. It is set to the last section's
     * moveTime when the histogram loads and to the chosen section's moveTime in clickDoing.
     */
    private String clickedMoveTime;
    private TextView recordFragmentTrainSeeTrainTime;
    private TextView record_fragment_train_title;
    private ScrollView scroll_view;
    private TrainRec_BaseReformer recBaseReformer;
    private TrainRec_HistogramReformer histogramReformer;
    /**
     * Index of the section last chosen in clickDoing, compared with the last histogram index to
     * decide whether the start-training button shows.
     */
    private int dataPosition;
    private FitInterfaceUtils.UIInitListener uiInitListener;
    /**
     * Month key from the caller. It is sent with the section request and passed to the histogram
     * to choose its first selection.
     */
    private String index_month_date;

    public TrainRecord_MonthView(Context context) {
        super(context);
        this.mContext = context;

    }

    /**
     * The context must be both a UIInitListener and a TrainRecordsActivity, because both casts run
     * here. When isNoRecord is set, only the no-data view is added, and initView inflates the data
     * layout later.
     */
    public TrainRecord_MonthView(Context context ,String index_month_date) {
        super(context);
        this.mContext = context;
        this.index_month_date = index_month_date;
        this.uiInitListener = (FitInterfaceUtils.UIInitListener) context;
        if (((TrainRecordsActivity) context).isNoRecord) {
            addView(new TrainRecordNoDataView(this.getContext(), uiInitListener));
        } else {
            addDataView();
        }
    }

    /**
     * Removes any children, such as the no-data view, and inflates the month layout attached to
     * this view. A non-null recordFragmentHeadView afterwards marks that this has run.
     */
    private void addDataView() {
        this.removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_record_month_layout, this, true);
        scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        recordFragmentHeadView = (TrainRecordHeadShowView) view.findViewById(R.id.record_fragment_headView);
        histogramView = (HistogramView) view.findViewById(R.id.histogram_view);
        tvNoTrainRecordText = (TextView) view.findViewById(R.id.record_fragment_noTrainRecordText);
        recordFragmentMedalTitle = (TextView) view.findViewById(R.id.record_fragment_medal_title);
        recordFragmentMedalView = (TrainRecordMedalView) view.findViewById(R.id.record_fragment_medal_view);
        recordFragmentMedalContent = (LinearLayout) view.findViewById(R.id.record_fragment_medal_Content);
        recordFragmentBestTitle = (TextView) view.findViewById(R.id.record_fragment_best_title);
        recordFragmentBestView = (TrainRecordBestView) view.findViewById(R.id.record_fragment_best_view);
        recordFragmentBestContent = (LinearLayout) view.findViewById(R.id.record_fragment_best_Content);
        start_train_now = (TextView) view.findViewById(R.id.start_train_now);
        start_train_now.setOnClickListener(new FitAction(uiInitListener));
        recordFragmentTrainSeeTrainTime = (TextView) view.findViewById(R.id.record_fragment_train_seeTrainTime);
        record_fragment_train_title = (TextView) view.findViewById(R.id.record_fragment_train_title);
        record_fragment_train_headContent = (RRelativeLayout) view.findViewById(R.id.record_fragment_train_headContent);
        // Opens the all-records screen with clickedMoveTime and then runs the page-jump animation,
        // so the context must be an Activity for that cast.
        record_fragment_train_headContent.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainRecordsAllActivity.class);
                intent.putExtra("view_all_train_monthtime",clickedMoveTime);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim(((Activity) mContext), 0);
                super.onClick(v);
            }
        });
    }

    /**
     * Asks for detail data (dataType "2") for one section. The presenter is created on first use
     * and reused after that, and its reply reaches getDataSuccess as a TrainRec_BaseReformer.
     */
    private void initBaseView(String moveTime) {
        if (appPresenter == null) {
            appPresenter = new MinePresenterImpl(this);
        }
        RequestModel requestModel = new RequestModel();
        requestModel.dataType = "2";
        requestModel.moveTime = moveTime;
        appPresenter.getTrainData(mContext, requestModel);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        if (reformer instanceof TrainRec_BaseReformer) {
            hideNoNetworkLayout(this);
            this.setTag("have.data");
            scroll_view.setVisibility(VISIBLE);
            recBaseReformer = (TrainRec_BaseReformer) reformer;
            String trainNums = recBaseReformer.entTrainData.trainNums;
            recordFragmentHeadView.initView(2, recBaseReformer.entTrainData);
            recordFragmentHeadView.setVisibility(VISIBLE);
            todayDateString = StringUtils.isNull(todayDateString) ? recBaseReformer.entTrainData.trainDate : todayDateString;
            // The medal block is hidden only when the count is exactly "0". Any other value,
            // including empty, shows it with the count formatted into the title.
            if ("0".equals(recBaseReformer.entTrainData.decoratioCount)) {
                recordFragmentMedalContent.setVisibility(GONE);
            } else {
                recordFragmentMedalTitle.setText(UseStringUtils.getStr(mContext, R.string.model10_188, new String[]{recBaseReformer.entTrainData.decoratioCount}));
                recordFragmentMedalView.initView(2, recBaseReformer.lstMedal);
                recordFragmentMedalContent.setVisibility(VISIBLE);
            }
            if (!com.lorvelix.fit.common.utils.StringUtils.isNull(recBaseReformer.entTrainData.longestTrainData)) {
                recordFragmentBestTitle.setText(R.string.model10_190);
                recordFragmentBestView.initView(2, recBaseReformer.entTrainData);
                recordFragmentBestContent.setVisibility(VISIBLE);
            } else {
                recordFragmentBestContent.setVisibility(GONE);
            }
            tvNoTrainRecordText.setVisibility(recBaseReformer.entTrainData.isHasTrainData ? GONE : VISIBLE);
            // Shows the button only when this section has no training data, it is the last
            // histogram section and no local plan data is stored. For example, with 6 sections it
            // needs dataPosition 5. This reads histogramReformer, so the histogram reply must
            // arrive before any detail reply.
            start_train_now.setVisibility(!recBaseReformer.entTrainData.isHasTrainData && dataPosition == histogramReformer.lstTrainSection.size() - 1 && SharePreferenceUtils2.getAllLocalTrainDataPlanReformer().size() == 0 ? VISIBLE : GONE);
            recordFragmentTrainSeeTrainTime.setText(recBaseReformer.entTrainData.trainDate);
            recordFragmentTrainSeeTrainTime.setVisibility(View.VISIBLE);
            // If trainNums parses to 0 or less, both the train title and the clickable header are
            // hidden.
            record_fragment_train_title.setVisibility(com.lorvelix.fit.common.utils.StringUtils.string2Int(trainNums) > 0 ? VISIBLE : GONE);
            record_fragment_train_headContent.setVisibility(com.lorvelix.fit.common.utils.StringUtils.string2Int(trainNums) > 0 ? VISIBLE : GONE);
        } else if (reformer instanceof TrainRec_HistogramReformer) {
            // The histogram reply can arrive while the no-data view is still shown, so the data
            // layout is built first.
            if (recordFragmentHeadView == null)
                addDataView();
            histogramReformer = (TrainRec_HistogramReformer) reformer;
            histogramView.setHistogramList(histogramReformer.lstTrainSection, histogramReformer.selectPosition);
            histogramView.setMax_num(histogramReformer.longestTrainData);
            histogramView.setViewType(HistogramView.MONTH_MODEL);
            histogramView.init();
            histogramView.setHistogramInterface(this);
            // The listener is registered before the initial selection is made from
            // index_month_date.
            histogramView.selectLast2Item(index_month_date);
            // Defaults the header target to the last section so the header works before any click.
            // A null or empty list leaves it unchanged.
            if (histogramReformer.lstTrainSection!=null)
                if (histogramReformer.lstTrainSection.size() != 0) {
                    clickedMoveTime = histogramReformer.lstTrainSection.get(histogramReformer.lstTrainSection.size() - 1).moveTime;
                }
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        if (recBaseReformer == null && !CompDeviceInfoUtils.checkNetwork()) {
            int layoutTopHeight = (int) (BaseApplication.screenHeight * 0.3) - CompDeviceInfoUtils.convertOfDip(getContext(), 101);
            addNoNetworkLayout(this, layoutTopHeight);
        }
    }

    @Override
    public void onRefreshTryAgain() {
        initView();
    }

    /**
     * Inflates the data layout if it is missing and then asks once for the month's section list.
     * After a detail reply sets the tag, further calls return early.
     */
    public void initView() {
        if (recordFragmentHeadView == null)
            addDataView();
        if (getTag() != null)
            return;
        if (appPresenter == null) {
            appPresenter = new MinePresenterImpl(this);
        }
        RequestModel requestModel = new RequestModel();
        requestModel.dataType = "2";
        appPresenter.getTrainSection(mContext, requestModel,index_month_date);
    }

    @Override
    public void clickDoing(int position) {
        dataPosition = position;
        initBaseView(histogramReformer.lstTrainSection.get(position).moveTime);
        clickedMoveTime = histogramReformer.lstTrainSection.get(position).moveTime;
    }

    /**
     * The bitmap height is the sum of the head and each visible block, plus 20 px. For example,
     * head 400, medal 300, histogram 500 and best hidden give 1220.
     */
    public Bitmap getShareBitmap(){
        int target_height = 0;
        target_height += recordFragmentHeadView.getMeasuredHeight();
        if (recordFragmentMedalContent.getVisibility() == View.VISIBLE)
            target_height += recordFragmentMedalContent.getMeasuredHeight();
        if (histogramView.getVisibility() == View.VISIBLE)
            target_height += histogramView.getMeasuredHeight();
        if (recordFragmentBestContent.getVisibility() == View.VISIBLE)
            target_height += recordFragmentBestContent.getMeasuredHeight();
        target_height += 20;

        // Saves the on-screen size so the scroll view can be measured at full screen width with
        // unbounded height for drawing, then restored afterwards.
        int orig_height = scroll_view.getMeasuredHeight();
        int orig_width = scroll_view.getMeasuredWidth();
        scroll_view.measure(View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measureWidth = scroll_view.getMeasuredWidth();
        scroll_view.layout(0, 0, measureWidth, scroll_view.getMeasuredHeight());
        scroll_view.buildDrawingCache();
        Bitmap bitmapsDraw = Bitmap.createBitmap(measureWidth, target_height, Bitmap.Config.ARGB_8888);
        Canvas shareCanvas = new Canvas(bitmapsDraw);
        // The 200-high white cover is drawn 20 px above the bottom before the scroll content, so
        // the content paints over it where they overlap. Anything below target_height is clipped.
        Bitmap covercCanvaRound = SharePriTools.creatCoverBitmap(mContext, orig_width,200, R.color.white);
        shareCanvas .drawBitmap(covercCanvaRound, 0, target_height - 20, null);
        scroll_view.draw(shareCanvas);
        // Restores the saved measure and layout so the on-screen view is not left at its drawing
        // size.
        scroll_view.measure(View.MeasureSpec.makeMeasureSpec(orig_width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(orig_height, View.MeasureSpec.EXACTLY));
        scroll_view.layout(0, 0, orig_width, orig_height);
        scroll_view.buildDrawingCache();
        return bitmapsDraw;
    }

    /**
     * Returns the trained date of the latest detail reply, or an empty string before any reply has
     * arrived.
     */
    public String getShareTime(){
        if (recBaseReformer != null && recBaseReformer.entTrainData != null)
            return recBaseReformer.entTrainData.trainDate;
        else
            return "";
    }
}
