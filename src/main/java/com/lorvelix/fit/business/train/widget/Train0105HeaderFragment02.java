/*
 * Builds the stats page of the header pager: three text labels in HelveticaNeue for finished
 * trainings, training days and the calorie value. Train0105Header.setHeaderData fills them through
 * the setters.
 */
package com.lorvelix.fit.business.train.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;

/**
 * 功能描述：用于动作屏幕展示
 */
public class Train0105HeaderFragment02 extends RelativeLayout{

    View rootView;

    TextView mineLevelFinishTrain;
    TextView mineLevelTrainDays;
    @Bind(R.id.mine_level_allcol)
    TextView mineLevelAllcol;
    Context context;

    /**
     * Only the single-context constructor inflates the layout. With this constructor or the
     * two-argument one, every label stays null and the setters would throw.
     */
    public Train0105HeaderFragment02(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Train0105HeaderFragment02(Context context) {
        super(context);
        this.context = context;
        // Full size and horizontally centered, so the page fills its pager slot.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_HORIZONTAL);
        this.addView(onCreateView(), params);
    }

    public Train0105HeaderFragment02(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建view
     */
    public View onCreateView() {
        // Each label gets its own Typeface.createFromAsset call, so a new Typeface is created per
        // label on every call.
        context = this.getContext();
        rootView = View.inflate(context, R.layout.train01_05_head_item02, null);
        mineLevelFinishTrain = (TextView) rootView.findViewById(R.id.mine_level_finish_train);
        mineLevelFinishTrain.setTypeface(Typeface.createFromAsset(FitApplication.appliContext.getAssets(), "fonts/HelveticaNeue.ttf"));

        mineLevelTrainDays = (TextView) rootView.findViewById(R.id.mine_level_tran_days);
        mineLevelTrainDays.setTypeface(Typeface.createFromAsset(FitApplication.appliContext.getAssets(), "fonts/HelveticaNeue.ttf"));

        mineLevelAllcol = (TextView) rootView.findViewById(R.id.mine_level_allcol);
        mineLevelAllcol.setTypeface(Typeface.createFromAsset(FitApplication.appliContext.getAssets(), "fonts/HelveticaNeue.ttf"));
        return rootView;
    }

    /**
     * Each setter requires onCreateView to have run, and the text is shown exactly as supplied.
     */
    public void setItem02FinishTrain(String finishTrain) {
        mineLevelFinishTrain.setText(finishTrain);
    }

    public void setItem02TrainDays(String trainDays) {
        mineLevelTrainDays.setText(trainDays);
    }

    public void setItem02Alllcol(String allcol) {
        mineLevelAllcol.setText(allcol);
    }
}
