/*
 * Shows one chart point: a dot image inside a 30dp tappable frame, plus a weight label that stays
 * hidden until open is called. Tapping the frame while the label is hidden sends this view's id to
 * the Handler given by setHandle, and the receiver decides when to call open or close. open reads
 * the WeightModel set through setData and slides the label in from a height computed like the
 * chart's y formula.
 */
package com.lorvelix.fit.business.mine.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.WeightModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

public class PointView extends LinearLayout {
    private View view;
    private ImageView imageView;
    /**
     * Must be set through setHandle before the first tap on the frame.
     */
    private Handler handler;
    private int id;
    private WeightModel data;

    private Context context;
    private TextView iv_point_weight;
    private RelativeLayout iv_point_l;

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.point_view, null);
        imageView = (ImageView) view.findViewById(R.id.iv_point);
        imageView.setImageResource(R.drawable.dot_title_color01);
        iv_point_weight = (TextView) view.findViewById(R.id.iv_point_weight);
        iv_point_l = (RelativeLayout) view.findViewById(R.id.iv_point_l);
        iv_point_l.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Taps while the label is visible do nothing, so only a hidden label can trigger
                // the message.
                if (iv_point_weight.getVisibility() != View.VISIBLE) {
                    handler.sendEmptyMessage(id);
                }
            }
        });
    }

    public PointView(Context context) {
        super(context);
        initView();
    }

    /**
     * l is the left margin of the whole inflated view and t is the top margin of the dot frame
     * inside it. Call this only once, because the inflated view is added here and a view can have
     * only one parent.
     */
    public void setPar(Context mContext, int l, int t) {
        LayoutParams params;
        RelativeLayout.LayoutParams params01;
        params01 = new RelativeLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(mContext, 30),
                CompDeviceInfoUtils.convertOfDip(mContext, 30));
        params01.topMargin = t;
        iv_point_l.setLayoutParams(params01);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = l;
        addView(view, params);
    }

    /**
     * Flag 0 shows the default dot that initView sets; any other value shows the alternative
     * image.
     */
    public void setImage(int flg) {
        if (flg == 0)
            imageView.setImageResource(R.drawable.dot_title_color01);
        else
            imageView.setImageResource(R.drawable.dot_title_color);
    }

    public void close() {
        iv_point_weight.setVisibility(View.GONE);
    }

    public void open(Context context, float targetWeight, int height, int score) {
        iv_point_weight.setVisibility(View.VISIBLE);
        float weight;
        // isShowDot "0" shows and positions the target weight instead of the entry's own weight.
        // In the other case data.weight must parse as a float.
        if ("0".equals(data.isShowDot)) {
            iv_point_weight.setText(targetWeight + "");
            weight = targetWeight;
        } else {
            iv_point_weight.setText(data.weight);
            weight = Float.valueOf(data.weight);
        }

        // Start offset in pixels: baseline minus the weight in pixels minus 28dp. The
        // relative-to-self animation takes a multiple of the label's own height, so dividing by
        // 16dp matches the pixel distance only for a 16dp-tall label. For example, height 495,
        // score 5 and weight 60, with 28dp and 16dp as 28 and 16 pixels, give 495 - 300 - 28 =
        // 167, and 167 / 16 ≈ 10.4.
        float fromY = height - score * weight - CompDeviceInfoUtils.convertOfDip(context, 28);
        AnimationSet animationset = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                fromY / CompDeviceInfoUtils.convertOfDip(context, 16), Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(300);
        animationset.addAnimation(translateAnimation);
        iv_point_weight.startAnimation(animationset);
    }

    public void setHandle(Handler handler) {
        this.handler = handler;
    }

    public void setID(int id) {
        this.id = id;
    }

    public int getID() {
        return this.id;
    }

    /**
     * Must be called before open, which reads this entry.
     */
    public void setData(WeightModel d) {
        this.data = d;
    }
}
