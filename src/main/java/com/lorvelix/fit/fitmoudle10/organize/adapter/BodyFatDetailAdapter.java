/*
 * Renders one row per body-composition metric. Each row shows a segmented progress bar, the
 * reference values and range names under it, a coloured bubble over the current value, and an
 * expandable explanation of the term. Bar positions use a scale where 1000 stands for pWidth
 * pixels. The n reference values split the bar into n+1 segments, each averagePro units wide,
 * separated by gaps of splitPro units (one dp). getCurrentProgress maps a value onto that scale,
 * and onBind uses the result for both the bar progress and the bubble position. The
 * isShowTerminology flags on the items are shared state: tapping the introduce button opens one
 * row and closes the rest, and tapping the row body closes all of them.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatTools;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormData;
import com.lorvelix.fit.fitmoudle10.organize.utils.BodyFatDecimalUtils;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class BodyFatDetailAdapter extends SuperAdapter<NormData> {

    private Context mContext;
    /**
     * Side margin of 20dp on each edge of the bar, in pixels.
     */
    private int referWidth = 0;
    /**
     * Bar track width in pixels: the screen width minus both side margins.
     */
    private int pWidth;
    private int splitWidth;
    /**
     * Width of one gap on the 1000-unit scale: splitWidth*1000/pWidth, rounded to one decimal. For
     * example, with 1080px, 60px margins and a 3px dp, this is 3000/960 = 3.125, which becomes
     * 3.1.
     */
    private float splitPro;
    /**
     * Scratch field set on each bind and used only within that same onBind call.
     */
    private int currentPro;

    public BodyFatDetailAdapter(Context context, List<NormData> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
        referWidth = CompDeviceInfoUtils.convertOfDip(context, 20.0f);
        pWidth = BaseApplication.screenWidth - referWidth * 2;
        splitWidth = CompDeviceInfoUtils.convertOfDip(mContext, 1);
        splitPro = BodyFatDecimalUtils.div(Float.parseFloat(String.valueOf(splitWidth * 1000)), Float.parseFloat(String.valueOf(pWidth)), 1);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, NormData item) {
        ((TextView) holder.findViewById(R.id.measure_norm_name)).setText(item.qnScaleItemData.getName());
        // Only type 14 skips the bar views and shows just the value with its unit.
        if (item.qnScaleItemData.getType() == 14) {
            // 去脂体重类型不需要进度，因为没有参考值
            holder.findViewById(R.id.fat_free_weight).setVisibility(View.VISIBLE);
            ((TextView) holder.findViewById(R.id.fat_free_weight)).setText(BodyFatTools.addNormUnit(item));
            holder.findViewById(R.id.other_value_view).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.fat_free_weight).setVisibility(View.GONE);
            // The bar maximum set below is (averagePro + splitPro)*(n+1) − splitPro: n+1 segments
            // with n gaps between them. For example, averagePro 200, splitPro 3.1 and two
            // references give 203.1*3 − 3.1 = 606.2, cast to 606.
            holder.findViewById(R.id.other_value_view).setVisibility(View.VISIBLE);
            //获取当前数值的进度
            currentPro = getCurrentProgress(item);
            //设置进度条最大值
            ((ProgressBar) holder.findViewById(R.id.progress)).setMax((int) ((item.averagePro + splitPro) * (item.progress.size() + 1) - splitPro));
            //设置进度条 进度值
            ((ProgressBar) holder.findViewById(R.id.progress)).setProgress(currentPro);
            //当前值背景view
            TextView current_value = (TextView) holder.findViewById(R.id.current_value);
            //设置进度条颜色
            setProgressColor((ProgressBar) holder.findViewById(R.id.progress), current_value, item);
            //参考值view 分割
            int ave_w = pWidth / (item.progress.size() + 1);

            ((RelativeLayout.LayoutParams) holder.findViewById(R.id.value_layout).getLayoutParams()).width = ave_w * item.progress.size();

            ((LinearLayout) holder.findViewById(R.id.value_layout)).removeAllViews();
            ((LinearLayout) holder.findViewById(R.id.value_layout)).setWeightSum(item.progress.size());
            // Rows are recycled, so old labels were removed first. Each reference value then gets
            // an equal-weight label in value_layout, which is ave_w*n wide. For example, pWidth
            // 960 and n = 2 give ave_w 320 and a 640px layout.
            for (int i = 0; i < item.progress.size(); i++) {
                View viewReferValue = View.inflate(mContext, R.layout.bodyfat_value_layout, null);
                ((TextView) viewReferValue.findViewById(R.id.refer_value)).setText(item.progress.get(i));
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.weight = 1.0f;
                ((LinearLayout) holder.findViewById(R.id.value_layout)).addView(viewReferValue, linearParams);
            }
            //范围 view
            ((LinearLayout) holder.findViewById(R.id.title_layout)).removeAllViews();
            ((LinearLayout) holder.findViewById(R.id.title_layout)).setWeightSum(item.progressComment.size());
            // Range names split title_layout into equal parts. Their count follows
            // progressComment, independent of the number of reference values.
            for (int n = 0; n < item.progressComment.size(); n++) {
                TextView title_tv = new TextView(mContext);
                title_tv.setTextSize(12.0f);
                title_tv.setGravity(Gravity.CENTER);
                title_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
                title_tv.setText(item.progressComment.get(n));
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.weight = 1.0f;
                ((LinearLayout) holder.findViewById(R.id.title_layout)).addView(title_tv, linearParams);
            }
            //当前值背景
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // The bubble is measured with unspecified specs so its natural width for the freshly
            // set text is known before layout.
            current_value.measure(w, h);
            int cWidth = current_value.getMeasuredWidth();
            // The point is pWidth*currentPro/1000 in integer pixels, and the bubble is centred on
            // it after the left margin. For example, pWidth 960, currentPro 500, referWidth 60 and
            // cWidth 100 give 60 + 480 − 50 = 490.
            int currentWidth = (pWidth * currentPro / 1000);
            ((RelativeLayout.LayoutParams) current_value.getLayoutParams()).leftMargin = referWidth + currentWidth - (cWidth / 2);
        }
        //体成分术语说明
        if (item.isShowTerminology) {
            // The explanation text and its pointer triangle are always shown or hidden together.
            holder.findViewById(R.id.terminology_content).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.triangle_view).setVisibility(View.VISIBLE);
            ((TextView) holder.findViewById(R.id.terminology_content)).setText(item.info);
        } else {
            holder.findViewById(R.id.terminology_content).setVisibility(View.GONE);
            holder.findViewById(R.id.triangle_view).setVisibility(View.GONE);
        }

        ((TextView) holder.findViewById(R.id.measure_result_suggest)).setText(item.comment);
        //术语说明按钮
        holder.findViewById(R.id.measure_norm_introduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this row's explanation and closes every other one. layoutPosition is
                // captured when the row is bound. The whole list is then re-bound.
                for (int i = 0; i < getData().size(); i++) {
                    if (i == layoutPosition) {
                        getData().get(i).isShowTerminology = true;
                    } else {
                        getData().get(i).isShowTerminology = false;
                    }
                }
                notifyDataSetChanged();
            }
        });
        //体成分术语说明 button
        holder.findViewById(R.id.view_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row body closes every explanation, including rows not on screen.
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).isShowTerminology = false;
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取当前进度的值
     *
     * @param data 当前数据
     * @return 返回当前数据除参考值上下限的位置
     */
    private int getCurrentProgress(NormData data) {
        float proportion;
        float valueSub = 0;
        float valueRange = 0;
        float currentProgress = 0;
        // index starts at n+1, meaning "past the last reference". The loop sets it to the first
        // reference value that the current value does not exceed. value is reparsed each time, and
        // a non-numeric string throws.
        int index = data.progress.size() + 1;
        //当前数值小于等于最小值
        if (Float.parseFloat(data.value) <= data.minValue) {
            // Values at or below minValue pin to the start (0), and values at or above maxValue
            // pin to 1000.
            return 0;
        } else if (Float.parseFloat(data.value) >= data.maxValue) { //当前数值大于等于最大值
            return 1000;
        }
        //当前在参考值范围内
        for (int m = 0; m < data.progress.size(); m++) {
            String progress = data.progress.get(m);
            if (Float.parseFloat(data.value) <= Float.parseFloat(progress)) {
                index = m;
                break;
            }
        }
        // First segment: it starts at 0 and spans minValue up to the first reference value.
        if (index == 0) {
            //当前值小于最小参考值
            currentProgress = 0;
            //获取 当前值和范围内最小参考值的差
            valueSub = BodyFatDecimalUtils.sub(Float.parseFloat(data.value), data.minValue, 1);
            //获取 范围内参考值的最大和最小差
            valueRange = Float.parseFloat(data.progress.get(0)) - data.minValue;
            LogUtils.e(data.qnScaleItemData.getName() + "整数部分的进度---", String.valueOf(currentProgress));
            LogUtils.e(data.qnScaleItemData.getName() + "当前值和范围内最小参考值的差---", String.valueOf(valueSub));
            LogUtils.e(data.qnScaleItemData.getName() + "范围内参考值的最大和最小差---", String.valueOf(valueRange));
        } else if (index == data.progress.size() + 1) {
            // Last segment: it starts after n full segments and their gaps, and spans the last
            // reference value up to maxValue.
            currentProgress = BodyFatDecimalUtils.mul((data.averagePro + splitPro), data.progress.size(), 1);
            valueSub = BodyFatDecimalUtils.sub(Float.parseFloat(data.value), Float.parseFloat(data.progress.get(data.progress.size() - 1)), 1);
            valueRange = data.maxValue - Float.parseFloat(data.progress.get(data.progress.size() - 1));
            LogUtils.e(data.qnScaleItemData.getName() + "整数部分的进度---", String.valueOf(currentProgress));
            LogUtils.e(data.qnScaleItemData.getName() + "当前值和范围内最小参考值的差---", String.valueOf(valueSub));
            LogUtils.e(data.qnScaleItemData.getName() + "范围内参考值的最大和最小差---", String.valueOf(valueRange));
        } else {
            //因为有间隙 所有参考点+ 1
            currentProgress = BodyFatDecimalUtils.mul((data.averagePro + splitPro), index, 1);
            // Middle segment: it starts after index segments and gaps, and spans the previous
            // reference value up to this one.
            valueSub = BodyFatDecimalUtils.sub(Float.parseFloat(data.value), Float.parseFloat(data.progress.get(index - 1)));
            valueRange = BodyFatDecimalUtils.sub(Float.parseFloat(data.progress.get(index)), Float.parseFloat(data.progress.get(index - 1)));
            LogUtils.e(data.qnScaleItemData.getName() + "整数部分的进度---", String.valueOf(currentProgress));
            LogUtils.e(data.qnScaleItemData.getName() + "当前值和范围内最小参考值的差---", String.valueOf(valueSub));
            LogUtils.e(data.qnScaleItemData.getName() + "范围内参考值的最大和最小差---", String.valueOf(valueRange));
        }
        // The position inside the segment as a fraction rounded to one decimal, so the bubble
        // moves in tenths of a segment.
        proportion = BodyFatDecimalUtils.div(valueSub, valueRange, 1);
        LogUtils.e(data.qnScaleItemData.getName() + "计算比例---", String.valueOf(proportion));
        // The result is the segment start plus round(fraction × averagePro). For example, with min
        // 10, references 18.5 and 24, value 20, averagePro 200 and splitPro 3.1: index is 1, the
        // fraction is 1.5/5.5 ≈ 0.3, and 203.1 + 60 rounds to 263.
        float returnProgress = BodyFatDecimalUtils.add(currentProgress, BodyFatDecimalUtils.round(BodyFatDecimalUtils.mul(proportion, data.averagePro, 1), 0));
        LogUtils.e(data.qnScaleItemData.getName() + "返回实际进度---", String.valueOf(returnProgress));
        return (int) BodyFatDecimalUtils.round(returnProgress, 0);
    }

    /**
     * Assumes the bar's drawable is a LayerDrawable whose progress layer is a ScaleDrawable around
     * a GradientDrawable. mutate() keeps the recolour from reaching other bars that share the
     * drawable's state. The bubble's background takes the same norm colour and its text shows the
     * value with its unit.
     */
    private void setProgressColor(ProgressBar progressBar, TextView textView, NormData data) {
        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable().mutate();
        ScaleDrawable scaleDrawable = (ScaleDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
        GradientDrawable draw = (GradientDrawable) scaleDrawable.getDrawable();
        int textColor = ContextCompat.getColor(getContext(), BodyFatTools.getNormColor(data));
        if (draw != null) {
            draw.setColor(textColor);
            progressBar.setProgressDrawable(layerDrawable);
        }
        textView.setText(BodyFatTools.addNormUnit(data));
        ((GradientDrawable) textView.getBackground().mutate()).setColor(textColor);
    }
}
