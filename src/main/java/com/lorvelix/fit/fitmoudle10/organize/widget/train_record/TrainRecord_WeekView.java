/*
 * Shows one week's training records: a bar chart of training periods above a scrollable detail
 * area with a summary header, medals, best session and a list of days. The constructor shows
 * either a no-data view or the data layout. initView asks the presenter for the chart sections,
 * and getDataSuccess draws them and registers this view as the chart's click handler. Clicking a
 * bar runs clickDoing, which stores the position and asks for that period's detail; the detail
 * comes back through getDataSuccess and fills the rest of the page. The detail branch reads
 * histogramReformer, so it relies on the chart response having been handled first.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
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
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_HistogramReformer;
import com.lorvelix.fit.fitmoudle10.organize.widget.histogram.HistogramInterface;
import com.lorvelix.fit.fitmoudle10.organize.widget.histogram.HistogramView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class TrainRecord_WeekView extends BaseNavView implements HistogramInterface
{
    /**
     * Index of the chart bar last clicked. getDataSuccess compares it with the last section index
     * to decide whether to show the start-training button.
     */
    private int dataPosition;
    private Context mContext;
    private HistogramView histogramView;
    private ScrollView scroll_view;
    /**
     * Date given to the constructor; initView sends it with the section request, and it picks
     * which bar the chart selects.
     */
    private String index_week_date;
    private TextView recordFragmentTrainTitle;
    private TextView start_train_now;
    private LinearLayout record_fragment_linear;
    private TrainRecordMedalView recordFragmentMedalView;
    private LinearLayout recordFragmentMedalContent;
    private LinearLayout train_rec_linearlayout;
    /**
     * Null until the first detail response arrives; getDataFail and getShareTime check for that.
     */
    TrainRec_BaseReformer recBaseReformer;
    private TrainRecordHeadShowView recordFragmentHeadView;
    private TextView recordFragmentMedalTitle;
    private TrainRecordBestView recordFragmentBestView;
    private TextView recordFragmentBestTitle;
    private LinearLayout recordFragmentBestContent;
    private TextView tvNoTrainRecordText;
    private MinePresenterImpl appPresenter;
    /**
     * Set only once, from the trainDate of the first detail response that arrives while it is
     * still empty.
     */
    private String todayDateString;
    private FitInterfaceUtils.UIInitListener uiInitListener;
    private TrainRec_HistogramReformer histogramReformer;

    /**
     * The context must be both a UIInitListener and a TrainRecordsActivity, or the casts throw
     * ClassCastException. On the no-record path the data layout is not inflated, so
     * recordFragmentHeadView stays null until initView or a chart response inflates it.
     */
    public TrainRecord_WeekView(Context context, String historyModelDate)
    {
        super(context);
        this.mContext = context;
        this.index_week_date = historyModelDate;
        this.uiInitListener = ((FitInterfaceUtils.UIInitListener)context);
        if (((TrainRecordsActivity)context).isNoRecord)
            addView(new TrainRecordNoDataView(getContext(), this.uiInitListener));
        else
            addDataView();
    }

    /**
     * removeAllViews first drops any no-data view or earlier layout. Because inflate attaches to
     * this view, localView is this view, and every lookup searches the new layout.
     */
    private void addDataView()
    {
        removeAllViews();
        View localView = LayoutInflater.from(this.mContext).inflate(R.layout.train_record_week_layout, this, true);
        this.scroll_view = ((ScrollView)localView.findViewById(R.id.scroll_view));
        this.recordFragmentHeadView = ((TrainRecordHeadShowView)localView.findViewById(R.id.record_fragment_headView));
        this.histogramView = ((HistogramView)localView.findViewById(R.id.histogram_view));
        this.tvNoTrainRecordText = ((TextView)localView.findViewById(R.id.record_fragment_noTrainRecordText));
        this.recordFragmentMedalTitle = ((TextView)localView.findViewById(R.id.record_fragment_medal_title));
        this.recordFragmentMedalView = ((TrainRecordMedalView)localView.findViewById(R.id.record_fragment_medal_view));
        this.recordFragmentMedalContent = ((LinearLayout)localView.findViewById(R.id.record_fragment_medal_Content));
        this.train_rec_linearlayout = ((LinearLayout)localView.findViewById(R.id.train_rec_linearlayout));
        this.recordFragmentBestTitle = ((TextView)localView.findViewById(R.id.record_fragment_best_title));
        this.recordFragmentBestView = ((TrainRecordBestView)localView.findViewById(R.id.record_fragment_best_view));
        this.recordFragmentBestContent = ((LinearLayout)localView.findViewById(R.id.record_fragment_best_Content));
        this.recordFragmentTrainTitle = ((TextView)localView.findViewById(R.id.record_fragment_train_title));
        this.record_fragment_linear = ((LinearLayout)localView.findViewById(R.id.record_fragment_linear));
        this.start_train_now = ((TextView)localView.findViewById(R.id.start_train_now));
        this.start_train_now.setOnClickListener(new FitAction(this.uiInitListener));
    }

    /**
     * Builds the presenter only on first use and asks for detail data of type "1" for the chosen
     * section's moveTime. The answer arrives as a TrainRec_BaseReformer in getDataSuccess.
     */
    private void initBaseView(String moveTime)
    {
        if (this.appPresenter == null)
            this.appPresenter = new MinePresenterImpl(this);
        RequestModel localRequestModel = new RequestModel();
        localRequestModel.dataType = "1";
        localRequestModel.moveTime = moveTime;
        this.appPresenter.getTrainData(this.mContext, localRequestModel);
    }

    /**
     * Acts on the type of the reformer: detail data fills the scrollable sections, and chart data
     * sets up the histogram. Any other type is ignored.
     */
    public <T> void getDataSuccess(T reformer)
    {
        if ((reformer instanceof TrainRec_BaseReformer))
        {
            hideNoNetworkLayout(this);
            // A non-null tag makes later initView calls return before sending a new section
            // request.
            setTag("have.data");
            this.scroll_view.setVisibility(View.VISIBLE);
            this.recBaseReformer = ((TrainRec_BaseReformer)reformer);
            this.recordFragmentHeadView.initView(1, this.recBaseReformer.entTrainData);
            this.recordFragmentHeadView.setVisibility(View.VISIBLE);
            if (StringUtils.isNull(this.todayDateString))
                this.todayDateString = this.recBaseReformer.entTrainData.trainDate;
            // decoratioCount is compared as the string "0"; any other value, null included, shows
            // the medal block.
            if ("0".equals(this.recBaseReformer.entTrainData.decoratioCount))
                this.recordFragmentMedalContent.setVisibility(View.GONE);
            else
            {
                this.recordFragmentMedalTitle.setText(UseStringUtils.getStr(this.mContext, R.string.model10_188, new String[]{this.recBaseReformer.entTrainData.decoratioCount}));
                this.recordFragmentMedalView.initView(1, this.recBaseReformer.lstMedal);
                this.recordFragmentMedalContent.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isNull(this.recBaseReformer.entTrainData.longestTrainData))
            {
                this.recordFragmentBestTitle.setText(R.string.model10_193);
                this.recordFragmentBestView.initView(1, this.recBaseReformer.entTrainData);
                this.recordFragmentBestContent.setVisibility(View.VISIBLE);
            }
            else
                this.recordFragmentBestContent.setVisibility(View.GONE);
            // Clearing first keeps repeated bar clicks from stacking day views.
            this.train_rec_linearlayout.removeAllViews();
            if (this.recBaseReformer.lstDay.size() != 0)
            {
                this.train_rec_linearlayout.setVisibility(View.VISIBLE);
                this.recordFragmentTrainTitle.setVisibility(View.VISIBLE);
                this.recordFragmentTrainTitle.setText(UseStringUtils.getStr(this.mContext, R.string.model10_189, new String[]{String.valueOf(this.recBaseReformer.entTrainData.trainNums)}));
                for (int i = 0; i < this.recBaseReformer.lstDay.size(); i++)
                {
                    TrainRecordOneDayTrainView localTrainRecordOneDayTrainView = new TrainRecordOneDayTrainView(this.mContext);
                    localTrainRecordOneDayTrainView.initView(this.recBaseReformer.lstDay.get(i));
                    this.train_rec_linearlayout.addView(localTrainRecordOneDayTrainView);
                    // Spacers go only between days: three days give day, spacer, day, spacer, day,
                    // five children in all.
                    if (i != this.recBaseReformer.lstDay.size() - 1)
                    {
                        View localView = new View(this.mContext);
                        // The height is 10dp converted to pixels.
                        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(getContext(), 10.0F));
                        localView.setLayoutParams(localLayoutParams);
                        this.train_rec_linearlayout.addView(localView);
                    }
                }
            }
            else
            {
                this.train_rec_linearlayout.setVisibility(View.GONE);
                this.recordFragmentTrainTitle.setVisibility(View.GONE);
            }
            // The no-record text shows exactly when the selected period has no training data.
            this.tvNoTrainRecordText.setVisibility(this.recBaseReformer.entTrainData.isHasTrainData ? View.GONE : View.VISIBLE);
            // The button shows only when all three hold: no data, the last bar is selected, and no
            // local plan entries are stored. With four sections, only dataPosition 3 qualifies.
            // histogramReformer must already be set here.
            this.start_train_now.setVisibility(this.recBaseReformer.entTrainData.isHasTrainData || (this.dataPosition != this.histogramReformer.lstTrainSection.size() - 1) || (SharePreferenceUtils2.getAllLocalTrainDataPlanReformer().size() != 0) ? View.GONE : View.VISIBLE);
        }
        else if ((reformer instanceof TrainRec_HistogramReformer))
        {
            // The chart response can arrive while the no-data view is showing, so the data layout
            // is inflated first.
            if (this.recordFragmentHeadView == null)
                addDataView();
            this.histogramReformer = ((TrainRec_HistogramReformer)reformer);
            this.histogramView.setHistogramList(this.histogramReformer.lstTrainSection, this.histogramReformer.selectPosition);
            this.histogramView.setMax_num(this.histogramReformer.longestTrainData);
            this.histogramView.setViewType(HistogramView.WEEK_MODEL);
            this.histogramView.init();
            this.histogramView.setHistogramInterface(this);
            this.histogramView.setVisibility(View.VISIBLE);
            // Selection is driven by the date passed to the constructor.
            this.histogramView.selectLast2Item(this.index_week_date);
        }
    }

    /**
     * After the base handling, the no-network layout is added only if no detail data has ever
     * loaded and the network check fails.
     */
    public <T> void getDataFail(T errMsg)
    {
        super.getDataFail(errMsg);
        if ((this.recBaseReformer == null) && (!CompDeviceInfoUtils.checkNetwork()))
            addNoNetworkLayout(this, (int)(BaseApplication.screenHeight * 0.3D) - CompDeviceInfoUtils.convertOfDip(getContext(), 101.0F));
    }

    /**
     * Retries through initView, which does nothing further once the tag has been set by a
     * successful detail load.
     */
    public void onRefreshTryAgain()
    {
        initView();
    }

    /**
     * Sets none of this class's fields: mContext, index_week_date and uiInitListener stay null.
     */
    public TrainRecord_WeekView(Context context)
    {
        super(context);
    }

    /**
     * Inflates the data layout if needed, then requests the chart sections unless detail data has
     * already loaded.
     */
    public void initView()
    {
        if (this.recordFragmentHeadView == null)
            addDataView();
        if (getTag() != null)
            return;
        if (this.appPresenter == null)
            this.appPresenter = new MinePresenterImpl(this);
        RequestModel localRequestModel = new RequestModel();
        localRequestModel.dataType = "1";
        this.appPresenter.getTrainSection(this.mContext, localRequestModel, this.index_week_date);
    }

    /**
     * position must be a valid index into lstTrainSection, and histogramReformer must already be
     * set.
     */
    public void clickDoing(int position)
    {
        this.dataPosition = position;
        initBaseView(this.histogramReformer.lstTrainSection.get(position).moveTime);
    }

    /**
     * Marks the matching history item with flg "0" and rebuilds the day list from recBaseReformer.
     */
    public void deletePhoto(String hisId)
    {
        // When lstDay is empty, nothing is searched and the layout is left as it is.
        if (this.recBaseReformer.lstDay.size() != 0)
            for (int i = 0; i < this.recBaseReformer.lstDay.size(); i++)
                for (int j = 0; j < this.recBaseReformer.lstDay.get(i).lstItem.size(); j++)
                    if (hisId.equals(this.recBaseReformer.lstDay.get(i).lstItem.get(j).historyId))
                    {
                        this.recBaseReformer.lstDay.get(i).lstItem.get(j).flg = "0";
                        // The rebuild adds one view per day and no spacer views.
                        this.train_rec_linearlayout.removeViews(0, this.train_rec_linearlayout.getChildCount());
                        // The title is recomputed from entTrainData.trainNums, which this method
                        // does not change.
                        this.recordFragmentTrainTitle.setText(UseStringUtils.getStr(this.mContext, R.string.model10_189, new String[]{String.valueOf(this.recBaseReformer.entTrainData.trainNums)}));
                        for (TrainRecordAllEntity.TrainDayBaseEntity localTrainDayBaseEntity : this.recBaseReformer.lstDay)
                        {
                            TrainRecordOneDayTrainView localTrainRecordOneDayTrainView = new TrainRecordOneDayTrainView(this.mContext);
                            localTrainRecordOneDayTrainView.initView(localTrainDayBaseEntity);
                            this.train_rec_linearlayout.addView(localTrainRecordOneDayTrainView);
                        }
                        // break ends only the inner loop; the outer loop goes on checking later
                        // days.
                        break;
                    }
    }

    /**
     * Adds up the measured heights of the header and of the medal, chart and best blocks that are
     * visible, plus 20 px, to size the bitmap.
     */
    public Bitmap getShareBitmap()
    {
        int contentHeight = 0 + this.recordFragmentHeadView.getMeasuredHeight();
        if (this.recordFragmentMedalContent.getVisibility() == View.VISIBLE)
            contentHeight += this.recordFragmentMedalContent.getMeasuredHeight();
        if (this.histogramView.getVisibility() == View.VISIBLE)
            contentHeight += this.histogramView.getMeasuredHeight();
        if (this.recordFragmentBestContent.getVisibility() == View.VISIBLE)
            contentHeight += this.recordFragmentBestContent.getMeasuredHeight();
        int bitmapHeight = contentHeight + 20;
        // The current size is saved so the scroll view can be put back after the temporary
        // full-height measure.
        int measuredWidth = this.scroll_view.getMeasuredWidth();
        int measuredHeight = this.scroll_view.getMeasuredHeight();
        // re-measure with unbounded height so the whole content is drawn
        int fullWidthSpec = View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY);
        // UNSPECIFIED lets the content report its full height.
        int freeHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.scroll_view.measure(fullWidthSpec, freeHeightSpec);
        // Measured with an exact spec, so this equals BaseApplication.screenWidth.
        int bitmapWidth = this.scroll_view.getMeasuredWidth();
        // Layout uses the size just measured, so the whole content is laid out.
        this.scroll_view.layout(0, 0, bitmapWidth, this.scroll_view.getMeasuredHeight());
        this.scroll_view.buildDrawingCache();
        // The bitmap height comes from the summed section heights, not from the full measured
        // height of the scroll view.
        Bitmap localBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(localBitmap);
        // A white cover, 200 px tall and as wide as the original scroll view, is drawn with its
        // top 20 px above the bitmap's bottom edge, so only a 20 px strip falls inside. The scroll
        // view is then drawn over it.
        localCanvas.drawBitmap(SharePriTools.creatCoverBitmap(this.mContext, measuredWidth, 200, R.color.white), 0.0F, bitmapHeight - 20, null);
        this.scroll_view.draw(localCanvas);
        // restore the original size
        int restoreWidthSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
        int restoreHeightSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
        // Measuring and laying out again with the saved size returns the on-screen view to how it
        // was before the capture.
        this.scroll_view.measure(restoreWidthSpec, restoreHeightSpec);
        this.scroll_view.layout(0, 0, measuredWidth, measuredHeight);
        this.scroll_view.buildDrawingCache();
        return localBitmap;
    }

    /**
     * Returns an empty string until detail data with entTrainData has loaded, and the period's
     * trainDate after that.
     */
    public String getShareTime()
    {
        if ((this.recBaseReformer == null) || (this.recBaseReformer.entTrainData == null))
            return "";
        return this.recBaseReformer.entTrainData.trainDate;
    }
}
