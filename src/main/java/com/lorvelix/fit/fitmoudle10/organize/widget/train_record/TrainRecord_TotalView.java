/*
 * Shows the all-time training summary: head figures, medals and best results, with a header that
 * opens the full record list, and renders that content into a share bitmap. initView inflates the
 * layout if needed and asks the presenter once for total data. A reply with a non-zero training
 * count fills the blocks and sets the tag "have.data", which stops further requests. Failures with
 * no data and no network show the base no-network layout, whose retry calls initView again.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsAllActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class TrainRecord_TotalView extends BaseNavView {

    private Context mContext;
    private MinePresenterImpl appPresenter;
    private TrainRecordMedalView recordFragmentMedalView;
    private TrainRecordBestView recordFragmentBestView;
    private TrainRecordHeadShowView recordFragmentHeadView;
    private LinearLayout recordFragmentMedalContent;
    private LinearLayout recordFragmentBestContent;
    private TextView recordFragmentMedalTitle;
    private TextView recordFragmentBestTitle;
    private TrainRec_BaseReformer recBaseReformer;
    private RelativeLayout recordFragmentTrainHeadContent;
    private ScrollView scroll_view;
    private FitInterfaceUtils.UIInitListener uiInitListener;

    /**
     * The context must be a UIInitListener and a TrainRecordsActivity. With isNoRecord set, the
     * no-data view is shown until initView replaces it with the data layout.
     */
    public TrainRecord_TotalView(Context context) {
        super(context);
        mContext = context;
        this.uiInitListener = (FitInterfaceUtils.UIInitListener) context;
        if (((TrainRecordsActivity) context).isNoRecord) {
            addView(new TrainRecordNoDataView(this.getContext(), uiInitListener));
        } else {
            addDataView();
        }
    }

    /**
     * Clears any children and inflates the total layout attached to this view. A non-null
     * recordFragmentHeadView afterwards marks that this has run.
     */
    private void addDataView() {
        this.removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_record_total_layout, this, true);
        scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
        recordFragmentHeadView = (TrainRecordHeadShowView) view.findViewById(R.id.record_fragment_headView);
        recordFragmentMedalTitle = (TextView) view.findViewById(R.id.record_fragment_medal_title);
        recordFragmentMedalView = (TrainRecordMedalView) view.findViewById(R.id.record_fragment_medal_view);
        recordFragmentMedalContent = (LinearLayout) view.findViewById(R.id.record_fragment_medal_Content);
        recordFragmentBestTitle = (TextView) view.findViewById(R.id.record_fragment_best_title);
        recordFragmentBestView = (TrainRecordBestView) view.findViewById(R.id.record_fragment_best_view);
        recordFragmentTrainHeadContent = (RelativeLayout) view.findViewById(R.id.record_fragment_train_headContent);
        recordFragmentBestContent = (LinearLayout) view.findViewById(R.id.record_fragment_best_Content);
        // Opens the all-records screen with no month extra, unlike the month view, then runs the
        // page-jump animation, so the context must be an Activity.
        recordFragmentTrainHeadContent.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainRecordsAllActivity.class);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim(((Activity) mContext), 0);
                super.onClick(v);
            }
        });
    }

    /**
     * Requests total data with an empty RequestModel, but only while the tag is unset, so a
     * successful load happens only once.
     */
    public void initView() {
        if (recordFragmentHeadView == null)
            addDataView();
        if (this.getTag() != null) {
            return;
        }
        if (appPresenter == null) {
            appPresenter = new MinePresenterImpl(this);
        }
        appPresenter.getTrainDataTotal(mContext, new RequestModel());
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Hides the no-network layout for any reply, including one that turns out to have no
        // training.
        hideNoNetworkLayout(this);
        if (reformer instanceof TrainRec_BaseReformer) {
            recBaseReformer = (TrainRec_BaseReformer) reformer;
            String trainNums = recBaseReformer.entTrainData.trainNums;
            // Returns before setting the tag when the count parses to 0, so a later initView or
            // retry asks again.
            if (StringUtils.string2Int(trainNums) == 0) {
                return;
            }
            this.setTag("have.data");
            scroll_view.setVisibility(VISIBLE);
            recordFragmentHeadView.initView(3, recBaseReformer.entTrainData);
            recordFragmentHeadView.setVisibility(VISIBLE);
            if ("0".equals(recBaseReformer.entTrainData.decoratioCount)) {
                recordFragmentMedalContent.setVisibility(GONE);
            } else {
                recordFragmentMedalTitle.setText(getContext().getString(R.string.model10_063));
                // An empty count is passed as 0. Otherwise the string is parsed with
                // Integer.parseInt and passed along with the medal list.
                recordFragmentMedalView.initView(recBaseReformer.lstMedal, !StringUtils.isNull(recBaseReformer.entTrainData.decoratioCount) ? Integer.parseInt(recBaseReformer.entTrainData.decoratioCount) : 0);
                recordFragmentMedalContent.setVisibility(VISIBLE);
            }
            // Best results are always filled here, but this method does not change the block's
            // visibility, so the layout's own setting decides whether it shows.
            recordFragmentBestTitle.setText(R.string.model10_191);
            recordFragmentBestView.initView(3, recBaseReformer.entTrainData);
            recordFragmentTrainHeadContent.setVisibility(VISIBLE);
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
     * Same approach as the month view's share image but with no histogram or cover: the height is
     * the head plus each visible block plus 20 px, drawn at full screen width and then restored to
     * the saved size.
     */
    public Bitmap getShareBitmap(){
        int target_height = 0;
        target_height += recordFragmentHeadView.getMeasuredHeight();
        if (recordFragmentMedalContent.getVisibility() == View.VISIBLE)
            target_height += recordFragmentMedalContent.getMeasuredHeight();
        if (recordFragmentBestContent.getVisibility() == View.VISIBLE)
            target_height += recordFragmentBestContent.getMeasuredHeight();
        target_height += 20;

        int orig_height = scroll_view.getMeasuredHeight();
        int orig_width = scroll_view.getMeasuredWidth();
        scroll_view.measure(View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measureWidth = scroll_view.getMeasuredWidth();
        scroll_view.layout(0, 0, measureWidth, scroll_view.getMeasuredHeight());
        scroll_view.buildDrawingCache();
        Bitmap bitmapsDraw = Bitmap.createBitmap(measureWidth, target_height, Bitmap.Config.ARGB_8888);
        Canvas shareCanvas = new Canvas(bitmapsDraw);
        scroll_view.draw(shareCanvas);
        scroll_view.measure(View.MeasureSpec.makeMeasureSpec(orig_width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(orig_height, View.MeasureSpec.EXACTLY));
        scroll_view.layout(0, 0, orig_width, orig_height);
        scroll_view.buildDrawingCache();
        return bitmapsDraw;
    }
}
