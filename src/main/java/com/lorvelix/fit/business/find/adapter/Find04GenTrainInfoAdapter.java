/*
 * Binds a three-row training detail screen. Row 0 is a header with equipment, action count and,
 * for any type other than "0", a styled section progress line plus duration, calories and
 * difficulty. Row 1 builds collapsible stage blocks, inflating a view for every stage and every
 * action at bind time, and row 2 is a one-pixel blank row. The constructor picks which PlanModel
 * the header reads from the type string, while the action count and the stage list always come
 * from the individual info. Tapping a stage title toggles its action list, tags a stats event and
 * reports expansions to OnStageTitleClickListener; tapping an action asks for storage permission,
 * then opens the preview activity with the whole PlanReformer.
 */
package com.lorvelix.fit.business.find.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseFitAdapter;
import com.lorvelix.fit.business.find.activity.Find07TrainPreviewActivity;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.byteam.superadapter.recycler.BaseViewHolder;
import org.byteam.superadapter.recycler.IMultiItemViewType;

public class Find04GenTrainInfoAdapter extends BaseFitAdapter
{
    /**
     * planModel is the reformer's individual info when the type is "0" and its plan info
     * otherwise; individualInfo is always the individual info, so for type "0" both fields point
     * to the same object.
     */
    private PlanModel planModel, individualInfo;
    /**
     * strType "0" marks a single course with no sections; any other value shows the section parts.
     * strTrainPro is only set when row 0 binds with a non-"0" type, or through the setter.
     */
    private String strType,strTrainPro;
    private LayoutInflater inflater;
    /**
     * May be null, in which case stage expansions are simply not reported.
     */
    private OnStageTitleClickListener listener;
    private HashMap<Integer, View> vHashMap = null;
    private PlanReformer mPlanReformer;

    public Find04GenTrainInfoAdapter(Context context,
                                   List items,
                                   String type,
                                   PlanReformer mPlanReformer,
                                   OnStageTitleClickListener listener,
                                   IMultiItemViewType multiItemViewType)
    {
        super(context, items, multiItemViewType);
        this.strType = type;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // The field initializer leaves vHashMap null, so this branch always creates the map.
        if(this.vHashMap == null)
        {
            vHashMap = new HashMap<Integer,View>();
        }
        this.mPlanReformer = mPlanReformer;
        this.planModel = "0".equals(type)?mPlanReformer._individualInfo:mPlanReformer._planInfo;
        this.individualInfo = mPlanReformer._individualInfo;
    }

    @Override
    public void onBind(int viewType, final BaseViewHolder holder, final int position, Object item)
    {
        super.onBind(viewType,holder,position,item);
        // Each fixed position has its own setter, and positions above 2 get only the base binding.
        // Each call is wrapped so an exception from missing model data is logged and the list
        // keeps binding, which leaves that row partly filled.
        switch (position)
        {
            case 0:
                try {
                    setDataForPage01(holder);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
                break;
            case 1:
                try {
                    setDataForPage02(holder);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
                break;
            case 2:
                try {
                    setDataForPage03(holder);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 方法：设置页面01各个控件中的数据
     * @param holder：
     */
    private void setDataForPage01(BaseViewHolder holder)
    {
        //设置view的背景色
        holder.getView(R.id.relafind04_general_trian_info_item02).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        //设置描述内容：时长，消耗
        holder.setText(R.id.all_train_duration_desc,"时长");
        holder.setText(R.id.all_calorie_desc,"消耗");
        //根据是否需要器械，来设置器械选项是否需要显示
        if(StringUtils.isNull(planModel.planApparatusName))
        {
            holder.getView(R.id.equipment_text).setVisibility(View.GONE);
        }else{
            holder.setText(R.id.equipment_text,"器械:" + planModel.planApparatusName);
        }
        // The count always comes from individualInfo, even when planModel holds the plan info.
        String strActHint = individualInfo.actionNum + "个动作";
        // 设置动作个数
        holder.setText(R.id.act_all_number_text,strActHint);
        // Type "0" hides the progress line, the series title, the info block and both split lines;
        // duration, calories and difficulty are then not filled by this method.
        if("0".equals(strType))
        {
            //如果是单次课程，影藏子课程相关数据内容
            holder.getView(R.id.train_pro_hint).setVisibility(View.GONE);
            holder.getView(R.id.child_train_title).setVisibility(View.GONE);
            holder.getView(R.id.train_info_layout).setVisibility(View.GONE);
            holder.getView(R.id.split_line).setVisibility(View.GONE);
            holder.getView(R.id.split_line01).setVisibility(View.GONE);
        }else{
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("第\t");
            // A missing or "0" current section is shown as section 1, and the chosen value is kept
            // in strTrainPro for getStrTrainPro.
            strTrainPro = StringUtils.isNull(individualInfo.currentSection) || "0".equals(individualInfo.currentSection) ? "1" : individualInfo.currentSection;
            strBuilder.append(strTrainPro);
            strBuilder.append("/");
            strBuilder.append(individualInfo.sectionCount);
            strBuilder.append("\t节");
            // For currentSection "3" and sectionCount 8 the text is "第\t3/8\t节" and the slash sits
            // at index 3. The spans below then make chars 1 to 2 ("\t3") 44 dip and bold, and
            // chars 3 to 4 ("/8") 13 dip; that 13 dip span always covers exactly the slash and the
            // one character after it.
            int index = strBuilder.toString().indexOf("/");
            //进度比例
            SpannableStringBuilder builder = new SpannableStringBuilder(strBuilder.toString());
            //fontSize前的子字符串的绝对大小
            AbsoluteSizeSpan span44 = new AbsoluteSizeSpan(44,true);
            //fontSize后的子字符串的绝对大小
            AbsoluteSizeSpan span13 = new AbsoluteSizeSpan(13,true);
            //字体样式前的粗细设置
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            //设定字符串的绝对大小
            builder.setSpan(span44,1,index,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设定字体的样式
            builder.setSpan(span,1,index,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设定字符串的绝对大小
            builder.setSpan(span13,index,index+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //为TextView设置内容
            holder.setText(R.id.train_pro_hint,builder);
            // Alpha 0.4 dims the whole progress text, including the enlarged number.
            holder.getView(R.id.train_pro_hint).setAlpha(0.4f);
            //设置子课系列名称
            holder.setText(R.id.child_train_title,individualInfo.planName);
            //时长
            holder.setText(R.id.all_train_duration,individualInfo.planTrainDuration);
            holder.setTextColor(R.id.all_train_duration,ContextCompat.getColor(mContext, R.color.app_title_color));
            //消耗
            holder.setText(R.id.all_calorie,individualInfo.planKaluri);
            holder.setTextColor(R.id.all_calorie,ContextCompat.getColor(mContext, R.color.app_title_color));
            //难度
            holder.setText(R.id.diff_hint,individualInfo.planDifficultyLevel);
            holder.setTextColor(R.id.diff_hint,ContextCompat.getColor(mContext, R.color.app_title_color));

            // These views are shown explicitly here, the reverse of the hiding in the type "0"
            // branch; the second split line stays hidden in both branches.
            holder.getView(R.id.train_pro_hint).setVisibility(View.VISIBLE);
            holder.getView(R.id.child_train_title).setVisibility(View.VISIBLE);
            holder.getView(R.id.train_info_layout).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.all_train_duration_desc,ContextCompat.getColor(mContext, R.color.eve_train_info_color));
            holder.setTextColor(R.id.diff_desc,ContextCompat.getColor(mContext, R.color.eve_train_info_color));
            holder.setTextColor(R.id.all_calorie_desc,ContextCompat.getColor(mContext, R.color.eve_train_info_color));
            holder.getView(R.id.split_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.split_line01).setVisibility(View.GONE);
        }
    }

    /**
     * 方法：设置页面02各个控件中的数据
     * @param holder:
     */
    private void setDataForPage02(BaseViewHolder holder)
    {
        //设置view的背景色
        holder.getView(R.id.stage_act_layout).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        ((LinearLayout) holder.getView(R.id.stage_act_layout)).removeAllViews();
        //获取阶段信息列表
        ArrayList<StageModel> stageList = "0".equals(strType) ? planModel.stageArray : individualInfo.stageArray;
        // 增加数据
        if(stageList != null && !stageList.isEmpty())
        {
            int size = stageList.size();
            for (int i = 0; i < size; i++)
            {
                final StageModel stageModel = stageList.get(i);
                final ArrayList<ActionModel> actionList = stageModel.actionArray;
                // A stage with a null action list throws here; onBind catches the exception, so
                // stages already added stay on screen and the remaining ones are skipped.
                int actNumber = actionList.size();
                View view4 = inflater.inflate(R.layout.stage_item,null);
                RelativeLayout stage_name_layout = (RelativeLayout) view4.findViewById(R.id.stage_name_layout);
                TextView stage_name = (TextView) view4.findViewById(R.id.stage_name);
                final ImageView stage_status = (ImageView) view4.findViewById(R.id.stage_status);
                final LinearLayout act_layout = (LinearLayout) view4.findViewById(R.id.act_layout);
                stage_name.setText(stageModel.stageName+"  ("+stageModel.actionCount+")");
                //设置箭头图标
                switch (i)
                {
                    // The starting state depends on position. The first stage is collapsed unless
                    // its name contains "训练阶段", the second is expanded with the alternate arrow,
                    // and the third is collapsed. Stages from index 3 on keep the layout's default
                    // arrow and visibility.
                    case 0:
                        stage_status.setImageResource(R.mipmap.all_train_arrow);
                        if(!stageModel.stageName.contains("训练阶段"))
                        {
                            act_layout.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        stage_status.setImageResource(R.mipmap.all_train_arrow2);
                        act_layout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        stage_status.setImageResource(R.mipmap.all_train_arrow);
                        act_layout.setVisibility(View.GONE);
                        break;
                }
                //点击阶段名称时，触发的事件
                stagNameLayoutClickAction(stage_name_layout,act_layout,stageModel.olapInfo,stage_status,(size > 1 && i==(size-1)) ? 1 : 0);
                for (int j = 0; j < actNumber; j++)
                {
                    final ActionModel actionModel = actionList.get(j);
                    View viewMore = inflater.inflate(R.layout.act_item,null);
                    SimpleDraweeView act_image = (SimpleDraweeView) viewMore.findViewById(R.id.act_image);
                    TextView act_title = (TextView) viewMore.findViewById(R.id.act_title);
                    TextView act_duration = (TextView) viewMore.findViewById(R.id.act_duration);
                    View act_info_layout = viewMore.findViewById(R.id.act_info_layout);
                    // INVISIBLE hides the info block but keeps its space in the row, unlike GONE.
                    act_info_layout.setVisibility(View.INVISIBLE);
                    //动作展示图片
                    if("1".equals(actionModel.actionType))
                    {
                        //休息时，显示休息的图标
                        act_image.getHierarchy().setPlaceholderImage(R.mipmap.icon_rest);
                    }else{
                        ImageUtils.loadSimpleDraweeView(act_image, 2.444f, QiniuManager.getImgUrl(actionModel.actionImageURL, 200));
                    }
                    //动作名称
                    act_title.setText(actionModel.actionName);
                    // The image choice above tests actionType "1", while the title colour and
                    // clickability here and below use isRest().
                    if(actionModel.isRest())
                    {
                        act_title.setTextColor(ContextCompat.getColor(mContext, R.color.join_number_color));
                    }else{
                        act_title.setTextColor(ContextCompat.getColor(mContext, R.color.app_title_color));
                    }
                    //动作时长
                    act_duration.setText(String.valueOf(actionModel.actionDuration + actionModel.getActionDurationUnit()));
                    //当动作不是休息时，动作可以点击
                    if(!actionModel.isRest())
                    {
                        viewMore.setOnClickListener(new FitAction(null) {
                            @Override
                            public void onClick(View v) {
                                // The preview opens only when the permission callback reports
                                // success. The stats tag below is set and passed on whatever the
                                // outcome, because it runs right after the request is made.
                                CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                                    @Override
                                    public void result(boolean isSuccess) {
                                        if(isSuccess)
                                        {
                                            Intent intent = new Intent(mContext, Find07TrainPreviewActivity.class);
                                            intent.putExtra("intent.orientation", Configuration.ORIENTATION_PORTRAIT);
                                            Bundle bundle = new Bundle();
                                            // The whole PlanReformer goes in as the plan extra,
                                            // with the tapped action beside it, so both objects
                                            // must stay Serializable.
                                            bundle.putSerializable("intent.planModel", mPlanReformer);
                                            bundle.putSerializable("intent.current.actionModel", actionModel);
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                }, mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                // The event key is the b1_13 string for type "0" and the b1_8
                                // string otherwise, stitched with the action's olapInfo. It is set
                                // on the view before delegating to FitAction.onClick.
                                v.setTag(StringUtils.stitchingUserEvent("0".equals(strType) ? mContext.getResources().getString(R.string.stats_b1_13_action_prev) : mContext.getResources().getString(R.string.stats_b1_8_action_prev), actionModel.olapInfo));
                                super.onClick(v);
                            }
                        });
                    }else{
                        // Rest rows get a transparent background and no click listener.
                        viewMore.findViewById(R.id.train_layout).setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    }
                    act_layout.addView(viewMore);
                }
                ((LinearLayout) holder.getView(R.id.stage_act_layout)).addView(view4);
            }
        }
    }

    /**
     * 方法：设置页面03各个控件中的数据
     * @param holder:
     */
    private void setDataForPage03(BaseViewHolder holder)
    {
        try {
            // Gives the blank row a height of 1 pixel. If setting AbsListView params throws, the
            // exception is logged and plain ViewGroup params of the same size are used instead.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            holder.getView(R.id.blankitem).setLayoutParams(params);
        } catch (Exception e) {
            LogUtils.e(e);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            holder.getView(R.id.blankitem).setLayoutParams(params);
        }
    }

    /**
     * 方法：点击阶段名称时，触发的事件
     * @param stage_name_layout：
     * @param act_layout：
     * @param olapInfo：
     * @param stage_status:
     */
    private void stagNameLayoutClickAction(final RelativeLayout stage_name_layout,
                                           final LinearLayout act_layout,
                                           final String olapInfo,
                                           final ImageView stage_status,
                                           final int index)
    {
        stage_name_layout.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v)
            {
                String strEvent;
                // Any state other than VISIBLE, GONE or INVISIBLE, counts as collapsed, so one tap
                // expands it. The listener is told only on expansion, with the index the caller
                // computed.
                if(act_layout.getVisibility() != View.VISIBLE)
                {
                    strEvent = "0".equals(strType) ? mContext.getResources().getString(R.string.stats_b1_13_stage_show) : mContext.getResources().getString(R.string.stats_b1_8_stage_show);
                    stage_status.setImageResource(R.mipmap.all_train_arrow2);
                    act_layout.setVisibility(View.VISIBLE);
                    if(listener != null)
                        listener.onStageTitleOnClick(index);
                }else{
                    stage_status.setImageResource(R.mipmap.all_train_arrow);
                    act_layout.setVisibility(View.GONE);
                    strEvent = "0".equals(strType) ? mContext.getResources().getString(R.string.stats_b1_13_stage_hide) : mContext.getResources().getString(R.string.stats_b1_8_stage_hide);
                }
                // The show or hide event key, chosen by type as for actions, is stitched with the
                // stage's olapInfo and set before delegating to FitAction.onClick.
                v.setTag(StringUtils.stitchingUserEvent(strEvent, olapInfo));
                super.onClick(v);
            }
        });
    }

    /**
     * 方法：获取个人信息
     * @return PlanModel:
     */
    public PlanModel getIndividualInfo() {
        return individualInfo;
    }

    /**
     * 方法：获取计划信息
     * @return PlanModel:
     */
    public PlanModel getPlanModel() {
        return planModel;
    }

    /**当前训练节数*/
    public String getStrTrainPro() {
        // Null until row 0 binds with a non-"0" type or the setter is called.
        return strTrainPro;
    }

    /**
     * A later bind of row 0 recomputes strTrainPro and overwrites whatever was set here.
     */
    public void setStrTrainPro(String strTrainPro) {
        this.strTrainPro = strTrainPro;
    }

    /**
     * 接口对象：用于回调
     */
    public interface OnStageTitleClickListener
    {
        /**
         * 方法：当阶段标题被点击时，回调该方法
         * @param currentPosition
         */
        void onStageTitleOnClick(int currentPosition);
    }
}
