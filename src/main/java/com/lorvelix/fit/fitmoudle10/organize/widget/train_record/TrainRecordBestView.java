/*
 * Shows the best-record card of a training history page: the longest single session, the longest
 * streak and, on one page type, the weekly best. The constructors inflate the card once and cache
 * its views. initView must then be called with a page flag and a TrainDataEntity, which pick the
 * rows to show and fill their text. Nothing on the card changes until initView runs again.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;

public class TrainRecordBestView extends LinearLayout {
    private Context mContext;

    private LinearLayout trainRecBestWeekTrainTimeContent;
    private TextView trainRecBestTrainTimeDate;
    private TextView trainRecBestTrainTimeValue;
    private TextView trainRecBestContinTrainTimeDate;
    private TextView trainRecBestContinTrainTimeValue;
    private TextView trainRecBestNocontinTrainTime;
    private LinearLayout trainRecBestContinTrainTimeValueContent;
    private TextView trainRecBestWeekTrainTimeDate;
    private TextView trainRecBestWeekTrainTimeValue;

    public TrainRecordBestView(Context context) {
        super(context);
        mContext = context;
        addView(onCreateView());
    }

    public TrainRecordBestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addView(onCreateView());
    }

    public TrainRecordBestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        addView(onCreateView());
    }

    /**
     * Inflates train_rec_best_view, looks up every child that initView later touches and returns
     * the root so the constructor can add it as the only child. initView relies on these fields,
     * so it must not run before construction finishes.
     */
    private View onCreateView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_rec_best_view, null);

        trainRecBestTrainTimeDate = view.findViewById(R.id.train_rec_best_trainTime_date);
        trainRecBestTrainTimeValue = view.findViewById(R.id.train_rec_best_trainTime_value);
        trainRecBestContinTrainTimeDate = view.findViewById(R.id.train_rec_best_continTrainTime_date);
        trainRecBestContinTrainTimeValue = view.findViewById(R.id.train_rec_best_continTrainTime_value);
        trainRecBestNocontinTrainTime = view.findViewById(R.id.train_rec_best_NocontinTrainTime);
        trainRecBestContinTrainTimeValueContent = view.findViewById(R.id.train_rec_best_continTrainTime_value_Content);
        trainRecBestWeekTrainTimeDate = view.findViewById(R.id.train_rec_best_weekTrainTime_date);
        trainRecBestWeekTrainTimeValue = view.findViewById(R.id.train_rec_best_weekTrainTime_value);
        trainRecBestWeekTrainTimeContent = view.findViewById(R.id.train_rec_best_weekTrainTime_content);

        // Each value field loads fonts/impact.ttf from the application's assets through its own
        // createFromAsset call, so each card makes three Typeface objects.
        trainRecBestTrainTimeValue.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(),
                "fonts/impact.ttf"));
        trainRecBestContinTrainTimeValue.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(),
                "fonts/impact.ttf"));
        trainRecBestWeekTrainTimeValue.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(),
                "fonts/impact.ttf"));

        // Inflating with a null parent drops the layout root's own size attributes, so the size is
        // set here: fill the card's width and wrap its height.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return view;
    }

    public void initView(int pageFlag, TrainRecordAllEntity.TrainDataEntity entTrainData){
        // Page flags 0, 1 and 2 hide the weekly-best row and 3 shows it. Any other value leaves
        // that row as it was, while the rest of the method runs for every flag.
        switch (pageFlag){
            case 0:
                trainRecBestWeekTrainTimeContent.setVisibility(GONE);
                break;
            case 1:
                trainRecBestWeekTrainTimeContent.setVisibility(GONE);
                break;
            case 2:
                trainRecBestWeekTrainTimeContent.setVisibility(GONE);
                break;
            case 3:
                trainRecBestWeekTrainTimeContent.setVisibility(VISIBLE);
                break;
        }
        trainRecBestTrainTimeDate.setText(entTrainData.longestTrainDate);
        trainRecBestTrainTimeValue.setText(entTrainData.longestTrainData);

        // When StringUtils.isNull reports the streak value as present, its date and value show and
        // the no-streak message hides; otherwise the reverse. INVISIBLE, unlike GONE, keeps each
        // hidden view's space, so the card keeps its height in both cases.
        if(!StringUtils.isNull(entTrainData.longestContinuousData)){
            trainRecBestContinTrainTimeDate.setText(entTrainData.longestContinuousDate);
            trainRecBestContinTrainTimeValue.setText(entTrainData.longestContinuousData);
            trainRecBestContinTrainTimeDate.setVisibility(VISIBLE);
            trainRecBestContinTrainTimeValueContent.setVisibility(VISIBLE);
            trainRecBestNocontinTrainTime.setVisibility(INVISIBLE);
        } else {
            trainRecBestContinTrainTimeDate.setVisibility(INVISIBLE);
            trainRecBestContinTrainTimeValueContent.setVisibility(INVISIBLE);
            trainRecBestNocontinTrainTime.setVisibility(VISIBLE);
        }
        // The weekly texts are written for every page flag, even when the row above was hidden.
        trainRecBestWeekTrainTimeDate.setText(entTrainData.weekLongestTrainDate);
        trainRecBestWeekTrainTimeValue.setText(entTrainData.weekLongestTrainData);
    }
}
