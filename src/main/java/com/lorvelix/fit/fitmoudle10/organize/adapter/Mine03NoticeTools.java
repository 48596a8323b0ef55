/*
 * Renders an editable list of training reminders (NoticeModel) as inflated rows inside a
 * LinearLayout supplied by the caller, and keeps all edits in remindList. addAllItem rebuilds
 * every row. addSingleItem inflates one row and setItemData binds it, attaching listeners that
 * capture the row's index into remindList and read or write that list when fired. A row can pick a
 * new time, which is rejected if any reminder already has it, toggle its switch, toggle weekdays,
 * expand or collapse, or be deleted. Switch and delete changes are announced through
 * MineAccountEventBus instead of redrawing here, and getRemindList hands the edited list back.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.NoticeWeekModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.helper.RTextViewHelper;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.SelectTimeDialog;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.MineAccountEventBus;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置训练提醒工具类
 * <p>
 * 使用注意事项:
 * 1,添加或者修改闹钟的时候,不能重复
 * <p>
 * 2,点击下拉小箭头,收起时间显示文字描述,展开后设备的时间表示状态
 * <p>
 * 3,点击时间的时候,弹出时间选择器,设置成功
 */
public class Mine03NoticeTools {

    private Context context;
    /**
     * Shared by every row. Listeners look entries up by the index captured at bind time, so this
     * list and the row order must stay aligned.
     */
    private List<NoticeModel> remindList;
    private LinearLayout train_remind_linear;
    private LayoutInflater inflater;
    /**
     * When true, rows built afterwards are hidden and left unbound.
     */
    private Boolean flg = false;

    public Mine03NoticeTools(Context context, LinearLayout mTrain_remind_linear) {
        this.context = context;
        remindList = new ArrayList<>();
        this.train_remind_linear = mTrain_remind_linear;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 添加更新数据
     */
    public void addAllItem(List<NoticeModel> remindList) {
        // A fresh list is built instead of clearing the old one. This way a list the caller got
        // earlier from getRemindList and passes back in is not emptied before addAll copies it.
        this.remindList = new ArrayList<>();
        this.train_remind_linear.removeAllViews();
        this.remindList.addAll(remindList);
        for (NoticeModel nm : this.remindList) {
            // Here the parameter shadows the field, so indexOf searches the caller's list. It
            // returns the first equal element, so two equal entries are both bound to the first
            // one's index.
            addSingleItem(remindList.indexOf(nm), nm, false);
        }

    }

    /**
     * 添加每一项的数据
     */
    public void addSingleItem(int position, NoticeModel nm, boolean flg) {
        // When this flg is true the model is appended first, so position must then be
        // remindList.size() - 1. setItemData reads the field of the same name, not this parameter.
        if (flg) {
            remindList.add(nm);
        }
        ViewHolder viewHolder = new ViewHolder();
        // Inflated with no parent, so the root's XML layout attributes are not applied; addView
        // then gives it default LinearLayout params.
        View itemView = inflater.inflate(R.layout.mine03_set_notice_item, null);
        viewHolder.mine03_item_time_text = itemView.findViewById(R.id.mine03_item_time_text);
        viewHolder.mine03_item_switch = itemView.findViewById(R.id.mine03_item_switch);
        viewHolder.mine03_week_list = itemView.findViewById(R.id.mine03_week_list);
        viewHolder.mine03_item_week_text = itemView.findViewById(R.id.mine03_item_week_text);
        viewHolder.mine03_item_delet = itemView.findViewById(R.id.mine03_item_delet);
        viewHolder.mine03_item_arrow = itemView.findViewById(R.id.mine03_item_arrow);
        setItemData(itemView, position, viewHolder);
        train_remind_linear.addView(itemView);
    }

    /**
     * 设置view的数据
     *
     * @param itemView   传递进来的view控件
     * @param position   当前的位置
     * @param viewHolder 内部静态类
     */
    private void setItemData(View itemView, int position, ViewHolder viewHolder) {
        // A hidden row returns before touching remindList, so it gets no data and no listeners.
        itemView.setVisibility(flg ? View.GONE : View.VISIBLE);
        if (flg) {
            return;
        }
        NoticeModel nm = remindList.get(position);
        // 初始化控件的显示状态和内容
        initCloseAndShow(viewHolder, nm.showListOff);
        viewHolder.mine03_item_time_text.setText(nm.noticeTime);
        setWeekText(viewHolder.mine03_item_week_text, nm.weekList);
        addWeekItemView(viewHolder, nm.weekList, position);
        setAllViewClick(viewHolder, position);
        setSwitchListener(viewHolder, position);
    }

    /**
     * 动态添加周数据到控件上
     */
    private void addWeekItemView(ViewHolder viewHolder, List<NoticeWeekModel> weekList, int position) {
        // Old day cells are cleared so that binding the same row again does not duplicate them.
        if (viewHolder.mine03_week_list.getChildCount() > 0) {
            viewHolder.mine03_week_list.removeAllViews();
        }
        for (int i = 0; i < weekList.size(); i++) {
            NoticeWeekModel nwm = weekList.get(i);
            View weekView = weekItemView(context, nwm, i, position);
            viewHolder.mine03_week_list.addView(weekView);
        }
    }

    /**
     * 动态添加周view控件
     *
     * @param context 上下文
     * @param nwm     周model
     */
    private View weekItemView(final Context context, NoticeWeekModel nwm, final int position, final int index) {
        // The parameter names are swapped relative to the caller: position is the day's index in
        // weekList, and index is the reminder's index in remindList.
        View itemView = LayoutInflater.from(context).inflate(R.layout.mine03_set_notice_week, null);
        // Seven cells share what is left after 32dp and six 14dp gaps. With screenWidth 1080 and
        // convertOfDip returning 96 and 42, itemWidth = 1080 - 96 - 252 = 732, and each cell is
        // 732 / 7 = 104.
        int itemWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(context, 32) - (CompDeviceInfoUtils.convertOfDip(context, 14) * 6);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(itemWidth / 7, itemWidth / 7);
        // Only the first day has no left gap, matching the six gaps subtracted above.
        if (position != 0) {
            layoutParams.leftMargin = CompDeviceInfoUtils.convertOfDip(context, 14);
        }
        layoutParams.weight = 1;
        itemView.setLayoutParams(layoutParams);

        final RTextView dayView = itemView.findViewById(R.id.mine03_week_item_view);
        dayView.getLayoutParams().width = itemWidth / 7;
        dayView.getLayoutParams().height = itemWidth / 7;
        final RTextViewHelper rTextViewHelper = dayView.getHelper();

        float cornerRadius = (itemWidth / 7.0f) / 2;
        rTextViewHelper.setCornerRadius(cornerRadius);

        dayView.setText(nwm.day);
        if (Constant.STR_1.equals(nwm.showOnOff)) {
            rTextViewHelper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_ffd208));
            dayView.setTextColor(ContextCompat.getColor(context, R.color.color_1d2023));
        } else {
            rTextViewHelper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_e6e6e6));
            dayView.setTextColor(ContextCompat.getColor(context, R.color.color_c8c8c8));
        }
        itemView.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                // The day is read again from remindList at click time, so the flag written here is
                // the one setWeekText and getRemindList later see.
                NoticeModel nm = remindList.get(index);
                NoticeWeekModel nwm = nm.weekList.get(position);
                dayView.setText(nwm.day);
                // Selecting a day is always allowed. Deselecting is refused, with super.onClick
                // skipped, when this is the only selected day. The summary text is not refreshed
                // here; it is rebuilt when the row collapses.
                if (Constant.STR_0.equals(nwm.showOnOff)) {
                    rTextViewHelper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_ffd208));
                    dayView.setTextColor(ContextCompat.getColor(context, R.color.color_1d2023));
                    remindList.get(index).weekList.get(position).showOnOff = Constant.STR_1;
                } else {
                    if (checkWeekItemIsShow(nm.weekList)) {
                        return;
                    }
                    rTextViewHelper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_e6e6e6));
                    dayView.setTextColor(ContextCompat.getColor(context, R.color.color_c8c8c8));
                    remindList.get(index).weekList.get(position).showOnOff = Constant.STR_0;
                }
                super.onClick(v);
            }
        });
        return itemView;
    }

    /*
     * 初始化开关状态及文字颜色
     */
    private void setSwitchListener(final ViewHolder viewHolder, final int position) {
        // Despite its name, this attaches nothing. It runs after setAllViewClick, so whenever
        // setChecked changes the inflated state, the checked listener fires, writes STR_1 or STR_0
        // back and posts its event.
        boolean open = Constant.STR_1.equals(remindList.get(position).noticeOnOff);
        viewHolder.mine03_item_switch.setChecked(open);
        viewHolder.mine03_item_time_text.setTextColor(ContextCompat
                .getColor(context, open ? R.color.color_1d2023 : R.color.color_c8c8c8));
        viewHolder.mine03_item_week_text.setTextColor(ContextCompat
                .getColor(context, open ? R.color.color_1d2023 : R.color.color_c8c8c8));
    }

    /*
     * 初始化箭头和view控件的显示
     */
    private void initCloseAndShow(ViewHolder viewHolder, String showListOff) {
        // STR_0 means collapsed: the arrow sits at 0 degrees and only the summary shows. Any other
        // value expands the row, with the arrow at 180 and the day cells and delete button shown.
        boolean showList = Constant.STR_0.equals(showListOff);
        viewHolder.mine03_item_arrow.setRotation(showList ? 0.0f : 180.0f);
        viewHolder.mine03_item_week_text.setVisibility(showList ? View.VISIBLE : View.GONE);
        viewHolder.mine03_item_delet.setVisibility(showList ? View.GONE : View.VISIBLE);
        viewHolder.mine03_week_list.setVisibility(showList ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据选中的周生成文本
     */
    private void setWeekText(TextView mine03_item_week_text, List<NoticeWeekModel> weekList) {
        // Each selected day adds the common_211 prefix plus its day, two spaces apart. one_week
        // keeps the first such label and two_week the last.
        StringBuilder weekText = new StringBuilder();
        boolean cross = false;
        int num = 0;
        int num_cross = 0;
        String one_week = "";
        String two_week = "";
        String last_showOnOff = "";
        for (int i = 0; i < weekList.size(); i++) {
            NoticeWeekModel week = weekList.get(i);
            if (Constant.STR_1.equals(week.showOnOff)) {
                weekText.append(StringUtils.isNull(weekText.toString()) ? "" : "  ").append(context.getString(R.string.common_211)).append(week.day);
                num += 1;
                one_week = StringUtils.isNull(one_week) ?
                        (context.getString(R.string.common_211) + week.day) : one_week;
                two_week = (context.getString(R.string.common_211) + week.day);
                cross = true;
            }
            // num_cross counts changes of showOnOff between neighbouring days, from the first
            // selected day on, including the change into it. The check is skipped while
            // StringUtils.isNull(last_showOnOff) holds.
            if (cross && !StringUtils.isNull(last_showOnOff) && !last_showOnOff.equals(week.showOnOff)) {
                num_cross += 1;
            }
            last_showOnOff = week.showOnOff;
        }
        // For example, num 3 with num_cross 1 prints one_week, then model10_121, then two_week as
        // a range. num_cross 2 falls through to the full list.
        boolean continuity = num > 2 && num_cross <= 1;
        // Checks run in order: seven or more selected days use common_212; then text equal to
        // model10_119 becomes model10_120; then the range; otherwise the plain list.
        if (num >= 7) {
            mine03_item_week_text.setText(UseStringUtils.getStr(R.string.common_212));
        } else if (StringUtils.getStringResources(R.string.model10_119).equals(weekText.toString())) {
            mine03_item_week_text.setText(StringUtils.getStringResources(R.string.model10_120));
        } else if (continuity) {
            mine03_item_week_text.setText(one_week + StringUtils.getStringResources(R.string.model10_121) + two_week);
        } else {
            mine03_item_week_text.setText(weekText.toString());
        }
    }

    /**
     * 设置所有view的点击事件
     */
    private void setAllViewClick(final ViewHolder viewHolder, final int position) {
        viewHolder.mine03_item_time_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectTimeDialog(context).createDialog(new SelectTimeDialog.TimeSelectorListener() {
                    @Override
                    public void onSelect(String strTime) {
                        // One leading zero is stripped from the hour, so "07:30" becomes "7:30"
                        // and "10:05" stays. This keeps the text consistent for checkUpdateTime's
                        // exact match. strTime must contain a colon, or [1] throws.
                        String hour = strTime.split(":")[0];
                        strTime = (hour.startsWith("0") ? hour.substring(1, hour.length()) : hour.substring(0, hour.length())) + ":" + strTime.split(":")[1];
                        // A match on any reminder, this row included, rejects the pick with a
                        // toast, so re-picking the current time changes nothing.
                        if (checkTimeCopy(strTime)) {
                            return;
                        }
                        viewHolder.mine03_item_time_text.setText(strTime);
                        updateTime(strTime, position);
                        // Besides updating the row and its model, this also copies the picked time
                        // to the global user model.
                        BaseApplication.userModel.remindTime = strTime;
                    }
                }, remindList.get(position).noticeTime);
                // These lines run right after createDialog returns, so the row expands whether or
                // not a time is then picked.
                remindList.get(position).showListOff = Constant.STR_1;
                initCloseAndShow(viewHolder, Constant.STR_1);
            }
        });
        /*
         * 开关监听事件,判断开关的打开关闭的位置
         */
        viewHolder.mine03_item_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //打开闹钟,各个view变为不同的颜色,完了以后文字也变化,数据也要变化
                remindList.get(position).noticeOnOff = isChecked ? Constant.STR_1 : Constant.STR_0;
                viewHolder.mine03_item_switch.setChecked(isChecked);
                viewHolder.mine03_item_time_text.setTextColor(ContextCompat.getColor(context, isChecked ? R.color.color_1d2023 : R.color.color_c8c8c8));
                viewHolder.mine03_item_week_text.setTextColor(ContextCompat.getColor(context, isChecked ? R.color.color_1d2023 : R.color.color_c8c8c8));

                // Posted on every switch change, including the one set off by setSwitchListener
                // during binding.
                EventBus.getDefault().post(new MineAccountEventBus("notice.error"));
            }
        });
        viewHolder.mine03_item_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initCloseAndShow only ever sets 0 or 180, so this exact compare holds. 0 means
                // collapsed, so this branch expands.
                if (0.0f == viewHolder.mine03_item_arrow.getRotation()) {//展开
                    viewHolder.mine03_week_list.setVisibility(View.INVISIBLE);
                    remindList.get(position).showListOff = Constant.STR_1;
                    initCloseAndShow(viewHolder, Constant.STR_1);
                } else {//收起
                    remindList.get(position).showListOff = Constant.STR_0;
                    initCloseAndShow(viewHolder, Constant.STR_0);
                    // Collapsing rebuilds the summary from the current day flags, picking up taps
                    // made while the row was expanded.
                    setWeekText(viewHolder.mine03_item_week_text, remindList.get(position).weekList);
                }
            }
        });
        viewHolder.mine03_item_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the captured index and leaves the row's view in place. The rows and
                // the list line up again only once addAllItem rebuilds them.
                remindList.remove(position);
                EventBus.getDefault().post(new MineAccountEventBus("notice.update"));
            }
        });
        viewHolder.mine03_week_list.setOnClickListener(new FitAction(null));
    }

    /**
     * 校验时间合法性
     *
     * @param strTime :添加或修改时间
     * @return :false 通过检验, true 不通过校验
     */
    private boolean checkTimeCopy(String strTime) {
        // True rejects the time; the toast is already shown inside checkUpdateTime.
        return checkUpdateTime(context, remindList, strTime) > 0;
    }

    /**
     * 更新状态
     *
     * @param strTime  新时间
     * @param position 当前的position
     */
    private void updateTime(String strTime, int position) {
        remindList.get(position).noticeTime = strTime;
    }

    /**
     * 检测显示的周到底是多少
     */
    private boolean checkWeekItemIsShow(List<NoticeWeekModel> weekList) {
        int num = 0;
        for (int i = 0; i < weekList.size(); i++) {
            NoticeWeekModel week = weekList.get(i);
            if (Constant.STR_1.equals(week.showOnOff)) {
                num += 1;
            }
            // Counting stops past two, because only "at most one selected" matters.
            if (num > 2) {
                break;
            }
        }
        // True for zero or one selected day; one selected gives num 1, which blocks deselecting
        // it.
        return num <= 1;
    }

    /**
     * 时间校验
     *
     * @param outTime 添加或修改时间
     * @param list    总集合
     */
    public int checkUpdateTime(Context context, List<NoticeModel> list, String outTime) {
        // Counts reminders whose noticeTime equals outTime exactly, so "7:30" and "07:30" differ.
        // Any match shows a single toast, and the count is returned.
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (outTime.equals(list.get(i).noticeTime)) {
                num += 1;
            }
        }
        if (num > 0) {
            ToastUtils.makeToast(context, StringUtils.getStringResources(R.string.model10_122));
        }
        return num;
    }

    /**
     * One per inflated row, captured by that row's listeners rather than stored as a view tag.
     */
    private static class ViewHolder {
        private TextView mine03_item_time_text, mine03_item_week_text, mine03_item_delet;
        private LinearLayout mine03_week_list;
        private ImageView mine03_item_arrow;
        private Switch mine03_item_switch;
    }

    /**
     * 设置是否隐藏提醒项
     */
    public void setFlg(Boolean flg) {
        // Affects only rows built after this call; rows already shown keep their visibility.
        this.flg = flg;
    }

    /**
     * 获取提醒列表
     */
    public List<NoticeModel> getRemindList() {
        // Returns the live list, not a copy, so changes through it and changes made by the row
        // listeners are seen by both sides.
        this.remindList = this.remindList == null ? new ArrayList<NoticeModel>() : remindList;
        return remindList;
    }
}
