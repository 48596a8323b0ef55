/*
 * Builds the header of a training record page: period text, total duration, session count,
 * calories, training days and, on page flag 3, a progress bar toward the next duration target. The
 * constructors inflate the layout and cache its views. initView then fills the texts from a
 * TrainDataEntity and uses the page flag to choose which parts show. The count fields pair a large
 * number with a small grey caption through stringFormat.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;

public class TrainRecordHeadShowView extends RelativeLayout {

    private Context mContext;
    private TextView trainReHeadDuringTime;
    private TrainRecordProgressBar trainReHeadCostCalProgress;
    private TextView trainReHeadCostCalProgressBtmText;
    private TextView trainReHeadTotalTimeLength;
    private TextView trainReHeadClockTimes;
    private TextView trainReHeadCostCal;
    private TextView trainReHeadTrainDays;

    public TrainRecordHeadShowView(Context context) {
        super(context);
        mContext = context;
        addView(createView());
    }

    public TrainRecordHeadShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addView(createView());
    }

    public TrainRecordHeadShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        addView(createView());
    }

    /**
     * Inflates train_rec_headview without a parent and caches each child that initView writes to.
     * It gives four number fields the impact asset font, then returns the view so the constructor
     * can add it as the only child.
     */
    private View createView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_rec_headview, null);

        trainReHeadDuringTime = view.findViewById(R.id.train_re_head_duringTime);
        trainReHeadTotalTimeLength = view.findViewById(R.id.train_re_head_totalTimeLength);
        trainReHeadClockTimes = view.findViewById(R.id.train_re_head_clockTimes);
        trainReHeadCostCal = view.findViewById(R.id.train_re_head_costCal);
        trainReHeadTrainDays = view.findViewById(R.id.train_re_head_trainDays);
        trainReHeadCostCalProgress = view.findViewById(R.id.train_re_head_costCal_progress);
        trainReHeadCostCalProgressBtmText = view.findViewById(R.id.train_re_head_costCal_progress_btmText);

        trainReHeadTotalTimeLength.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(),
                "fonts/impact.ttf"));
        trainReHeadClockTimes.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(),
                "fonts/impact.ttf"));
        trainReHeadCostCal.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(),
                "fonts/impact.ttf"));
        trainReHeadTrainDays.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(),
                "fonts/impact.ttf"));

        // A null parent on inflate drops the root's XML size, so full width and wrapped height are
        // set here.
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void initView(int pageFlag, TrainRecordAllEntity.TrainDataEntity entTrainData){
        trainReHeadClockTimes.setText(stringFormat(entTrainData.trainNums, getContext().getString(R.string.model10_194)));
        trainReHeadTrainDays.setText(stringFormat(entTrainData.trainDays, getContext().getString(R.string.model10_195)));
        trainReHeadCostCal.setText(stringFormat(entTrainData.calorie, getContext().getString(R.string.model10_196)));
        trainReHeadTotalTimeLength.setText(entTrainData.trainDuration);
        trainReHeadDuringTime.setText(entTrainData.trainDate);
        // Flag 0 hides the days field and the progress parts, and flags 1 and 2 hide only the
        // progress parts. Flag 3 shows the progress parts and hides the period text. No case sets
        // the days or period field back to visible, so their state comes from the layout or an
        // earlier call.
        switch (pageFlag){
            case 0:
                trainReHeadTrainDays.setVisibility(GONE);
                trainReHeadCostCalProgress.setVisibility(GONE);
                trainReHeadCostCalProgressBtmText.setVisibility(GONE);
                break;
            case 1:
                trainReHeadCostCalProgress.setVisibility(GONE);
                trainReHeadCostCalProgressBtmText.setVisibility(GONE);
                break;
            case 2:
                trainReHeadCostCalProgress.setVisibility(GONE);
                trainReHeadCostCalProgressBtmText.setVisibility(GONE);
                break;
            case 3:
                trainReHeadTotalTimeLength.setText(entTrainData.trainDuration);
                trainReHeadCostCalProgress.setVisibility(VISIBLE);
                trainReHeadCostCalProgressBtmText.setVisibility(VISIBLE);
                trainReHeadDuringTime.setVisibility(INVISIBLE);
                // Both durations are parsed as whole numbers. A value that StringUtils.isNull
                // reports as absent counts as 0, and text that is not an integer makes
                // Integer.parseInt throw NumberFormatException.
                int totalValue = StringUtils.isNull(entTrainData.trainDuration) ? 0 : Integer.parseInt(entTrainData.trainDuration);
                int endValue = StringUtils.isNull(entTrainData.nextTrainDuration) ? 0 : Integer.parseInt(entTrainData.nextTrainDuration);
                // With no next target, the bar's maximum is the current total, so the bar shows
                // full. Example: trainDuration "120" and nextTrainDuration "300" give max 300 and
                // progress 120, with left text 120 and right text 300, each followed by the
                // common_013 unit. The bottom text is built from common_402 with "180". With
                // nextTrainDuration absent, max and progress are both 120, the right text is empty
                // and the bottom shows model10_197.
                int maxValue = endValue == 0 ? totalValue : endValue;

                trainReHeadCostCalProgress.setProgressMax(maxValue);
                trainReHeadCostCalProgress.setRightText(endValue == 0 ? "" : String.valueOf(endValue + getContext().getString(R.string.common_013)));
                trainReHeadCostCalProgress.setProgress(totalValue);
                trainReHeadCostCalProgress.setLeftText(String.valueOf(totalValue) + getContext().getString(R.string.common_013));
                trainReHeadCostCalProgressBtmText.setText(endValue == 0 ? getContext().getString(R.string.model10_197) : UseStringUtils.getStr(mContext, R.string.common_402, new String[]{String.valueOf(endValue - totalValue)}));
                break;
        }
    }

    /**
     * Joins value and title with a line break. The value gets an 18dp size, and everything from
     * the break to the end gets an 11dp size and the color_c8c8c8 colour. Example: value "12" is
     * sized 18dp over characters 0 to 2, and the rest is sized 11dp. strValue must be non-null,
     * since its length sets the span bounds.
     */
    private SpannableString stringFormat(String strValue, String strTitle){
        SpannableString spanString = new SpannableString(strValue + "\n" +strTitle);
        spanString.setSpan(new AbsoluteSizeSpan(18, true), 0, strValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(11, true), strValue.length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_c8c8c8)), strValue.length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
