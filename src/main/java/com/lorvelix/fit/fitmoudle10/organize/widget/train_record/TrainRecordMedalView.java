/*
 * Shows the medal section of a training record page: an optional header with a medal count above a
 * three-column grid of medals. The constructors inflate the layout and cache the header, count and
 * grid. One initView overload fills the grid for a page flag. The other turns the header on, shows
 * the count, makes the whole section open the medal screen on tap and fills the grid with flag 3.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FragmentMedalActivity;
import com.lorvelix.fit.fitmoudle10.organize.adapter.TrainRecordMedalGridAdapter;

import java.util.ArrayList;

public class TrainRecordMedalView extends LinearLayout {
    private Context mContext;

    private RelativeLayout trainRecMedalBeforeContent;
    private TextView trainRecMedalNum;
    private TrainRecordAtMostGridView gridView;
    private View view;

    public TrainRecordMedalView(Context context) {
        super(context);
        mContext = context;
        addView(onCreateView());
    }

    public TrainRecordMedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addView(onCreateView());
    }

    public TrainRecordMedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView(){
        // The root is kept in a field because the count overload attaches its click listener to
        // it.
        view = LayoutInflater.from(mContext).inflate(R.layout.train_rec_medal_view, null);

        trainRecMedalNum = view.findViewById(R.id.train_rec_medal_num);
        trainRecMedalBeforeContent = view.findViewById(R.id.train_rec_medal_beforeContent);
        gridView = view.findViewById(R.id.train_rec_medal_gridView);

        trainRecMedalNum.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(),
                "fonts/impact.ttf"));
        // Three columns with no spacing, and a transparent ColorDrawable as selector so a tapped
        // cell shows no highlight.
        gridView.setNumColumns(3);
        gridView.setGravity(Gravity.CENTER);
        gridView.setSelector(new ColorDrawable(0));
        gridView.setVerticalSpacing(0);
        gridView.setHorizontalSpacing(0);

        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void initView(int pageFlag, ArrayList<MedalModel> lstMedal){
        // Flags 0, 1 and 2 hide the header; any other flag leaves its visibility unchanged. The
        // flag is also passed to the adapter.
        switch (pageFlag){
            case 0:
                trainRecMedalBeforeContent.setVisibility(GONE);
                break;
            case 1:
                trainRecMedalBeforeContent.setVisibility(GONE);
                break;
            case 2:
                trainRecMedalBeforeContent.setVisibility(GONE);
                break;
        }
        gridView.setAdapter(new TrainRecordMedalGridAdapter(mContext, lstMedal, pageFlag));
    }

    /**
     * Each call replaces the previous click listener and adapter. The click casts mContext to
     * Activity for the page-jump animation, so the view must be built with an Activity context or
     * the tap throws ClassCastException.
     */
    public void initView(ArrayList<MedalModel> lstMedal, int decoratioCount){
        trainRecMedalBeforeContent.setVisibility(VISIBLE);
        trainRecMedalNum.setText(String.valueOf(decoratioCount));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Mine02FragmentMedalActivity.class);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
        });
        gridView.setAdapter(new TrainRecordMedalGridAdapter(mContext, lstMedal, 3));
    }
}
