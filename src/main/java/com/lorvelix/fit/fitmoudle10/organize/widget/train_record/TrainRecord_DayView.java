/*
 * Shows training records one day at a time: a histogram of training sections on top, and below it
 * a header, medals and a list of that day's training for the bar that is picked. initView asks the
 * presenter for the section list. The histogram reply fills the HistogramView and makes this view
 * its listener, so a bar click reaches clickDoing, which asks for the detail data of that bar's
 * moveTime. The detail reply rebuilds the lower sections and tags the view, so later initView
 * calls request nothing. getShareBitmap draws the full scroll content into one bitmap, and
 * deletePhoto updates the shown list in place.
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
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.common.utils.StringUtils;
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

public class TrainRecord_DayView extends BaseNavView implements HistogramInterface {
    private Context mContext;
    private MinePresenterImpl appPresenter;
    private TrainRec_HistogramReformer histogramReformer;
    private TrainRecordHeadShowView recordFragmentHeadView;
    private HistogramView histogramView;
    public TextView tvNoTrainRecordText;
    private TextView recordFragmentMedalTitle;
    private TrainRecordMedalView recordFragmentMedalView;

    /**
     * Latest detail result. It stays null until the first detail reply arrives, which lets
     * getDataFail tell a first load from a later one.
     */
    private TrainRec_BaseReformer recBaseReformer;
    /**
     * Filled from the first detail reply's trainDate and then kept, since later replies only write
     * it while it is still empty.
     */
    private String todayDateString;
    private LinearLayout recordFragmentMedalContent;
    private LinearLayout recordFragmentBestContent;
    private TextView recordFragmentTrainTitle;
    private LinearLayout recordFragmentTrainContent;
    private TextView start_train_now;
    /**
     * Index of the bar last passed to clickDoing. getDataSuccess compares it with the last section
     * index to decide whether the start-training button may show.
     */
    private int dataPosition;
    private FitInterfaceUtils.UIInitListener uiInitListener;
    private ScrollView scroll_view;

    public TrainRecord_DayView(Context context) {
        super(context);
        this.mContext = context;
        // The context must be both a FitInterfaceUtils.UIInitListener and a TrainRecordsActivity,
        // because the constructor casts it to each.
        this.uiInitListener = (FitInterfaceUtils.UIInitListener)context;
        this.appPresenter = new MinePresenterImpl(this);
        // With no records only the placeholder is added. recordFragmentHeadView then stays null,
        // so initView inflates the data layout later.
        if(((TrainRecordsActivity)context).isNoRecord)
        {
            this.addView(new TrainRecordNoDataView(getContext(), uiInitListener));
        }
        else
        {
            this.addDataView();
        }
    }

    private void addDataView()
    {
        // Clears any placeholder first. inflate with attachToRoot true returns this view, so the
        // lookups below search the new layout inside it.
        this.removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_record_day_layout, this, true);
        scroll_view = view.findViewById(R.id.scroll_view);
        recordFragmentHeadView = view.findViewById(R.id.record_fragment_headView); // 训练记录头部视图
        histogramView = view.findViewById(R.id.histogram_view); // 柱状图
        tvNoTrainRecordText = view.findViewById(R.id.record_fragment_noTrainRecordText); // 空白界面
        recordFragmentMedalTitle = view.findViewById(R.id.record_fragment_medal_title); // 勋章标题
        recordFragmentMedalView = view.findViewById(R.id.record_fragment_medal_view); // 勋章视图
        recordFragmentMedalContent = view.findViewById(R.id.record_fragment_medal_Content); // 勋章视图框
        recordFragmentBestContent = view.findViewById(R.id.record_fragment_best_Content); // 最佳视图框
        recordFragmentTrainTitle = view.findViewById(R.id.record_fragment_train_title); // 训练记录标题
        recordFragmentTrainContent = view.findViewById(R.id.record_fragment_train_Content); // 训练二次封装view
        start_train_now = view.findViewById(R.id.start_train_now); // 立即开始训练
        start_train_now.setOnClickListener(new FitAction(uiInitListener));
    }

    private void initBaseView(String tmpDateStr)
    {
        // The presenter is built with this view, and its reply is expected through getDataSuccess
        // or getDataFail. Data type "0" goes with the picked bar's date.
        if(this.appPresenter == null){
            this.appPresenter = new MinePresenterImpl(this);
        }
        RequestModel trainModel = new RequestModel();
        trainModel.dataType = "0";
        trainModel.moveTime = tmpDateStr;
        this.appPresenter.getTrainData(this.mContext, trainModel);
    }

    @Override
    public <T> void getDataSuccess(T reformer)
    {
        if (reformer instanceof TrainRec_BaseReformer)
        {
            this.hideNoNetworkLayout(this);
            // initView checks this tag. Once it is set, initView returns before sending a request.
            this.setTag("have.data");
            scroll_view.setVisibility(VISIBLE);
            this.recBaseReformer = (TrainRec_BaseReformer)reformer;
            this.recordFragmentHeadView.initView(0, this.recBaseReformer.entTrainData);
            this.recordFragmentHeadView.setVisibility(View.VISIBLE);
            this.todayDateString = StringUtils.isNull(this.todayDateString) ? this.recBaseReformer.entTrainData.trainDate : this.todayDateString;
            // The medal count is compared as text. Only exactly "0" hides the medal block, and any
            // other value shows it.
            if ("0".equals(this.recBaseReformer.entTrainData.decoratioCount))
            {
                this.recordFragmentMedalContent.setVisibility(View.GONE);
            }
            else
            {
                this.recordFragmentMedalTitle.setText(UseStringUtils.getStr(this.mContext, R.string.model10_188,
                        new String[]{this.recBaseReformer.entTrainData.decoratioCount}));
                this.recordFragmentMedalView.initView(0, this.recBaseReformer.lstMedal);
                this.recordFragmentMedalContent.setVisibility(View.VISIBLE);
            }
            // Keeps child 0 of the train container and drops the day views added by an earlier
            // reply, so picking another bar does not stack lists. With the first child plus 3 day
            // views, removeViews(1, 3) leaves 1 child.
            this.recordFragmentTrainContent.removeViews(1, this.recordFragmentTrainContent.getChildCount() - 1);
            if (this.recBaseReformer.lstDay.size() != 0)
            {
                this.recordFragmentTrainTitle.setText(UseStringUtils.getStr(this.mContext, R.string.model10_189,
                        new String[]{this.recBaseReformer.entTrainData.trainNums + ""}));
                TrainRecordOneDayTrainView trainRecordOneDayTrainView;
                for (TrainRecordAllEntity.TrainDayBaseEntity trainDayBaseReformer : this.recBaseReformer.lstDay)
                {
                    trainRecordOneDayTrainView = new TrainRecordOneDayTrainView(this.mContext);
                    trainRecordOneDayTrainView.initView(trainDayBaseReformer);
                    this.recordFragmentTrainContent.addView(trainRecordOneDayTrainView);
                }
                this.recordFragmentTrainContent.setVisibility(VISIBLE);
            }
            else{
                this.recordFragmentTrainContent.setVisibility(GONE);
            }
            this.tvNoTrainRecordText.setVisibility(this.recBaseReformer.entTrainData.isHasTrainData ? GONE : VISIBLE);
            // Shows only when all three hold: the day has no training data, the picked bar is the
            // last section (position 6 of 7 sections, say), and there are no local plan entries.
            // It reads histogramReformer, so the histogram reply must come before any detail
            // reply.
            this.start_train_now.setVisibility((this.recBaseReformer.entTrainData.isHasTrainData
                    || this.dataPosition != this.histogramReformer.lstTrainSection.size() - 1
                    || SharePreferenceUtils2.getAllLocalTrainDataPlanReformer().size() != 0) ? GONE : VISIBLE);
        }
        else if (reformer instanceof TrainRec_HistogramReformer)
        {
            this.histogramReformer = (TrainRec_HistogramReformer)reformer;
            // The histogram gets its bars and the index to select from the reply. setMax_num takes
            // the longest training value as its top.
            this.histogramView.setHistogramList(this.histogramReformer.lstTrainSection,this.histogramReformer.selectPosition);
            this.histogramView.setMax_num(this.histogramReformer.longestTrainData);
            this.histogramView.setViewType(HistogramView.DAY_MODEL);
            this.histogramView.init();
            // Bar clicks from now on reach clickDoing on this view.
            this.histogramView.setHistogramInterface(this);
            this.histogramView.setVisibility(View.VISIBLE);
            this.histogramView.selectLast2Item("");
        }
    }

    @Override
    public <T> void getDataFail(T errMsg)
    {
        super.getDataFail(errMsg);
        // The no-network layout is added only when no detail data has loaded and there is no
        // network. Its offset is 30% of screen height minus 101dp. For example, a 2000px screen
        // with 101dp = 303px at density 3 gives 297px.
        if (this.recBaseReformer == null && !CompDeviceInfoUtils.checkNetwork())
        {
            this.addNoNetworkLayout(this,(int) (BaseApplication.screenHeight * 0.3) - CompDeviceInfoUtils.convertOfDip(this.getContext(), 101.0f));
        }
    }

    @Override
    public void onRefreshTryAgain() {
        // A retry runs initView again. If the tag is already set, it returns without a new
        // request.
        this.initView();
    }

    public void initView()
    {
        if (this.recordFragmentHeadView == null)
        {
            addDataView();
        }
        // Any non-null tag, set once detail data arrives, stops the section list from being
        // requested again.
        if(getTag() != null)
        {
            return;
        }
        if(this.appPresenter == null){
            this.appPresenter = new MinePresenterImpl(this);
        }
        RequestModel trainModel = new RequestModel();
        trainModel.dataType = "0";
        this.appPresenter.getTrainSection(this.mContext, trainModel,"");
    }

    @Override
    public void clickDoing(int position)
    {
        this.dataPosition = position;
        LogUtils.e("TrainRecord_Day", "clickDoing: " + position);
        if(this.histogramReformer != null){
            // The bar's moveTime is the date sent for detail data. Before the histogram reply has
            // arrived, a click only records the position.
            this.initBaseView(this.histogramReformer.lstTrainSection.get(position).moveTime);
        }
    }

    public void deletePhoto(String historyId) {
        // Needs recBaseReformer to be set, so a detail reply must already have arrived.
        if (this.recBaseReformer.lstDay.size() != 0)
        {
            for(int i = 0; i < this.recBaseReformer.lstDay.size(); i++)
            {
                for(int j = 0; j < this.recBaseReformer.lstDay.get(i).lstItem.size(); j++)
                {
                    if(historyId.equals(this.recBaseReformer.lstDay.get(i).lstItem.get(j).historyId))
                    {
                        // After marking the matching item, the whole day list is rebuilt from the
                        // model, from child 1 on, so the change shows.
                        this.recBaseReformer.lstDay.get(i).lstItem.get(j).flg = "0";
                        this.recordFragmentTrainContent.removeViews(1, this.recordFragmentTrainContent.getChildCount() - 1);
                        this.recordFragmentTrainTitle.setText(UseStringUtils.getStr(this.mContext, R.string.model10_189,
                                new String[]{this.recBaseReformer.entTrainData.trainNums + ""}));
                        for (TrainRecordAllEntity.TrainDayBaseEntity trainDayBaseReformer : this.recBaseReformer.lstDay) {
                            TrainRecordOneDayTrainView trainRecordOneDayTrainView = new TrainRecordOneDayTrainView(this.mContext);
                            trainRecordOneDayTrainView.initView(trainDayBaseReformer);
                            this.recordFragmentTrainContent.addView(trainRecordOneDayTrainView);
                        }
                        // break leaves only the inner loop, so the outer loop goes on to scan the
                        // remaining days.
                        break;
                    }
                }
            }
        }
    }

    public Bitmap getShareBitmap() {
        // bitmapHeight is the header height plus
        // every visible section plus a 12dp bottom margin. For example 600 + 200 + 400 + 800 + 36
        // gives 2036px.
        int headHeight = this.recordFragmentHeadView.getMeasuredHeight();
        int bitmapHeight = headHeight;
        // Hidden sections add nothing to the height.
        if (this.recordFragmentMedalContent.getVisibility() == View.VISIBLE) {
            bitmapHeight = headHeight + this.recordFragmentMedalContent.getMeasuredHeight();
        }
        if (this.histogramView.getVisibility() == View.VISIBLE) {
            bitmapHeight += this.histogramView.getMeasuredHeight();
        }
        if (this.recordFragmentBestContent.getVisibility() == View.VISIBLE) {
            bitmapHeight += this.recordFragmentBestContent.getMeasuredHeight();
        }
        if (this.recordFragmentTrainContent.getVisibility() == View.VISIBLE) {
            bitmapHeight += this.recordFragmentTrainContent.getMeasuredHeight();
        }

        //底边框
        int bottomMove = CompDeviceInfoUtils.convertOfDip(mContext, 12f);
        bitmapHeight = bitmapHeight + bottomMove;
        View sourceView = this.scroll_view;
        int originalWidth = sourceView.getMeasuredWidth();
        int originalHeight = sourceView.getMeasuredHeight();
        // Exact screen width and unbounded height make the scroll view measure its whole content,
        // not just the part on screen.
        sourceView.measure(View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int newWidth = sourceView.getMeasuredWidth();

        // Layout uses the size just measured, so the whole content is laid out.
        sourceView.layout(0, 0, newWidth, sourceView.getMeasuredHeight());
        sourceView.buildDrawingCache(); // 启用绘图缓存先
        // The bitmap height comes from the visible sections added up above, not from the measured
        // scroll height.
        Bitmap shareBitmap = Bitmap.createBitmap(newWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        Bitmap coverBitmap = SharePriTools.creatCoverBitmap(mContext, originalWidth, 200, R.color.white);
        // The cover is drawn first, starting 20px above the bitmap's bottom edge at originalWidth
        // by 200px, and then the view is drawn over it.
        canvas.drawBitmap(coverBitmap, 0, bitmapHeight-20, null);
        sourceView.draw(canvas);

        // Restores the size the view had before, so the on-screen layout returns to how it was
        // after the capture.
        sourceView.measure(View.MeasureSpec.makeMeasureSpec(originalWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(originalHeight, View.MeasureSpec.EXACTLY));
        sourceView.layout(0, 0, originalWidth, originalHeight); // 布局重置为原尺寸
        sourceView.buildDrawingCache(); // 启用绘图缓存先
        return shareBitmap;
    }

    public String getShareTime() {
        // Returns the shown day's trainDate, or an empty string before any detail data has loaded.
        return this.recBaseReformer != null && this.recBaseReformer.entTrainData != null ? this.recBaseReformer.entTrainData.trainDate : "";
    }
}
