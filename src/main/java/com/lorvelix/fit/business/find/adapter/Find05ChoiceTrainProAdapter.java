/*
 * Binds one row per plan in a list of sections. Each row shows a square number badge (position +
 * 1), highlighted when it equals the chosen section string, plus the plan title, duration, summary
 * and a square image sized from the screen width with a completion overlay. The badge and the
 * whole row share one click handler, which passes the row's PlanModel and the tapped view to
 * TrainItemClickListener before FitAction's own handling.
 */
package com.lorvelix.fit.business.find.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.manager.imgloadingmanager.ImageLoadingUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class Find05ChoiceTrainProAdapter extends BaseFitAdapter
{
    private Context context;
    //默认选中页面
    private String strTrainPro;
    //item点击事件
    private TrainItemClickListener listener;
    //屏幕宽度
    private int width;

    public Find05ChoiceTrainProAdapter(Context context,
                                     List dataList,
                                     int layoutResId,
                                     String mTrainPro,
                                     TrainItemClickListener listener)
    {
        super(context,dataList,layoutResId);
        this.context = mContext;
        this.listener = listener;
        this.strTrainPro = mTrainPro;
        // The screen width is read once here, so every row sizes itself from this stored value.
        this.width = FitApplication.screenWidth;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int position, Object item)
    {
        final PlanModel planModel = (PlanModel) item;
        // 设置标题
        holder.setText(R.id.act_title,planModel.planName);
        // (获取textView)
        TextView train_pro_text = (TextView) holder.getView(R.id.train_pro_text);
        //设置布局参数
        int widthLength = (int) (width*0.144/2);
        // The badge side is half of 14.4% of the screen width, truncated: a 1080-pixel screen
        // gives 1080 * 0.144 = 155.52, halved to 77.76, so a 77-pixel square.
        RelativeLayout.LayoutParams proLayoutParam = new RelativeLayout.LayoutParams(widthLength, widthLength);
        proLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        proLayoutParam.leftMargin = CompDeviceInfoUtils.convertOfDip(context, 14.5f);
        proLayoutParam.rightMargin = CompDeviceInfoUtils.convertOfDip(context, 14.5f);
        train_pro_text.setLayoutParams(proLayoutParam);
        // 字符串赋值
        train_pro_text.setText(planModel.currentSection);
        // 显示TextView
        train_pro_text.setVisibility(View.VISIBLE);
        // This overwrites the currentSection text set just above, so the badge always shows the
        // 1-based row position.
        train_pro_text.setText(String.valueOf(position + 1));
        // This is a string comparison: with strTrainPro "3", only the row at position 2 gets the
        // pressed background and white text. A null or non-matching value leaves every row in the
        // default style.
        if(String.valueOf(position + 1).equals(strTrainPro))
        {
            //设置背景
            train_pro_text.setBackgroundResource(R.drawable.choice_pro_press_bg);
            // 设置颜色
            train_pro_text.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else{
            //设置背景
            train_pro_text.setBackgroundResource(R.drawable.choice_pro_default_bg);
            // 设置颜色
            train_pro_text.setTextColor(ContextCompat.getColor(context, R.color.app_title_color));
        }
        holder.getView(R.id.act_info).setVisibility(View.GONE);
        holder.setText(R.id.act_duration,planModel.planTrainDuration);
        holder.setText(R.id.act_details_info,planModel.planSummary);
        //图片显示layout
        int imageWidth = (int) (width*0.144);
        // The image side is the full 14.4% of screen width (155 pixels on a 1080-pixel screen),
        // and it sits to the right of the badge through the badge's view id.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth,imageWidth);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.bottomMargin = CompDeviceInfoUtils.convertOfDip(context,10);
        params.topMargin = CompDeviceInfoUtils.convertOfDip(context,10);
        params.rightMargin = CompDeviceInfoUtils.convertOfDip(context,15);
        params.addRule(RelativeLayout.RIGHT_OF,train_pro_text.getId());
        SimpleDraweeView train_image = (SimpleDraweeView) holder.getView(R.id.act_image);
        train_image.setLayoutParams(params);
        ImageUtils.loadSimpleDraweeView(train_image,1f,planModel.planImageURL);
        //完成标记
        if(planModel.planStateCode.equals("2"))
        {
            ImageLoadingUtils.loadOverlayImage(context,train_image,R.mipmap.icon_doneb);
        }else{
             // Unfinished plans get a transparent overlay, so a reused row does not keep the done
             // mark from an earlier plan.
             ImageLoadingUtils.loadOverlayImage(context,train_image,R.mipmap.transparent);
        }

        RelativeLayout train_layout = (RelativeLayout) holder.getView(R.id.train_layout);
        // 控制TextView的点击事件
        controlClickAction(train_pro_text,planModel);
        // 控制整个item的点击事件
        controlClickAction(train_layout,planModel);
    }

    /**
     * 方法：监听事件
     * @param view:
     * @param planModel:
     */
    private void controlClickAction(View view, final PlanModel planModel)
    {
        if(view != null)
        {
            view.setOnClickListener(new FitAction(null) {
                @Override
                public void onClick(View view) {
                    // With no listener set, a tap only runs FitAction's own onClick.
                    if(listener != null)
                        listener.onItemClick(planModel,view);
                    super.onClick(view);
                }
            });
        }
    }

    public interface TrainItemClickListener
    {
        void onItemClick(PlanModel planModel, View view);
    }
}
