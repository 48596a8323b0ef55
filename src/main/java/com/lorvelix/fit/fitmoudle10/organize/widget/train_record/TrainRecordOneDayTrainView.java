/*
 * Shows one day of training history: date, total duration and calories, followed by one row per
 * session. The constructors inflate the layout into the view and cache four children. initView
 * fills the header and rebuilds the rows, and each row opens TrainDetailInfoActivity on tap with
 * that session's ids and figures.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainDetailInfoActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class TrainRecordOneDayTrainView extends LinearLayout {
    private Context mContext;
    private TextView recOnedayTrainDate;
    private TextView recOnedayTrainTimeLength;
    private TextView recOnedayTrainCalorie;
    private RLinearLayout recOnedayTrainLinear;

    public TrainRecordOneDayTrainView(Context context) {
        super(context);
        mContext = context;
        onCreateView();
    }

    public TrainRecordOneDayTrainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        onCreateView();
    }

    public TrainRecordOneDayTrainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        onCreateView();
    }

    private void onCreateView(){
        // Attaching to this view lets the lookups below use the view's own findViewById.
        LayoutInflater.from(mContext).inflate(R.layout.train_rec_oneday_train_view, this, true);

        recOnedayTrainDate = findViewById(R.id.rec_oneday_train_date);
        recOnedayTrainTimeLength = findViewById(R.id.rec_oneday_train_timeLength);
        recOnedayTrainCalorie = findViewById(R.id.rec_oneday_train_calorie);
        recOnedayTrainLinear = findViewById(R.id.rec_oneday_train_linear);
    }

    public void initView(TrainRecordAllEntity.TrainDayBaseEntity entity){
        recOnedayTrainDate.setText(entity.dayTime);
        recOnedayTrainTimeLength.setText(entity.trainDuration);
        recOnedayTrainCalorie.setText(entity.calorie);
        // Removes every child after the first so that a reused view does not pile up rows from an
        // earlier call. The first child is always kept, so the container needs at least one child.
        recOnedayTrainLinear.removeViews(1,recOnedayTrainLinear.getChildCount()-1);
        for(int i = 0; i<entity.lstItem.size(); i++){
            recOnedayTrainLinear.addView(onCreateItemView(entity.lstItem.get(i)));
        }
    }

    private View onCreateItemView(final TrainRecordAllEntity.TrainDayTrainBaseEntity trainEntity){
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_rec_one_train_view, null);
        TextView timeText = view.findViewById(R.id.rec_one_train_time);
        RTextView nameText = view.findViewById(R.id.rec_one_train_name);
        TextView contentText = view.findViewById(R.id.rec_one_train_contentText);
        ImageView pictureIcon = view.findViewById(R.id.rec_one_train_pictureIcon);
        // An energyFlag of "0" shows no icon and "1" shows vip_icon. Any other value, null
        // included, shows the exclusive-lesson icon.
        nameText.getHelper().setIconNormal("0".equals(trainEntity.energyFlag) ? null :"1".equals(trainEntity.energyFlag) ? ContextCompat.getDrawable(mContext, R.mipmap.vip_icon) : ContextCompat.getDrawable(mContext, R.mipmap.icon_exclusive_lesson));
        timeText.setText(trainEntity.dateTime);
        // Each part is added only when its value is present, and the first two end with two
        // spaces. Example: time "3", no duration and calorie "50" give the model10_123 text with
        // 3, two spaces, then the model10_125 text with 50.
        String couText = (StringUtils.isNull(trainEntity.time) ? "" : UseStringUtils.getStr(mContext, R.string.model10_123, new String[]{trainEntity.time}) + "  ")
                + (StringUtils.isNull(trainEntity.trainDuration) ? "" : UseStringUtils.getStr(mContext, R.string.model10_124, new String[]{trainEntity.trainDuration}) + "  ")
                + (StringUtils.isNull(trainEntity.calorie) ? "" : UseStringUtils.getStr(mContext, R.string.model10_125, new String[]{trainEntity.calorie}));
        contentText.setText(couText);
        pictureIcon.setVisibility("1".equals(trainEntity.flg) ? VISIBLE : GONE);
        nameText.setText(trainEntity.planName);

        // The extras put historyId under the key intent.planId, beside olapInfo, duration and
        // calorie. The animation casts mContext to Activity, so the view needs an Activity
        // context.
        view.setOnClickListener(new FitAction(null){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainDetailInfoActivity.class);
                intent.putExtra("intent.planId", trainEntity.historyId);
                intent.putExtra("intent.olapInfo", trainEntity.olapInfo);
                intent.putExtra("intent.time", trainEntity.trainDuration);
                intent.putExtra("intent.calorie", trainEntity.calorie);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
        });

        // The row was inflated without a parent, so its full width and wrapped height are set
        // here.
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
