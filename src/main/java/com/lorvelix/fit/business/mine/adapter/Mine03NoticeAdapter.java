/*
 * Drives a list of reminder rows, each showing a time, an on/off switch and a weekday picker that
 * expands and collapses. The adapter reads and writes the NoticeModel objects in the shared items
 * list directly, so switch taps, weekday taps, time edits and deletes change the caller's data in
 * place. getView binds a recycled row, rebuilds its weekday cells and rewires every click listener
 * for the current position. Expanding and collapsing run an animation whose end listener applies
 * the final visibility. The adapter passes itself to the time dialog as the time listener, and it
 * reports switch changes and deletes by posting EventBus events instead of refreshing itself.
 */
package com.lorvelix.fit.business.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.account.widget.AccountEvenBus;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.NoticeWeekModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 提醒列表
 */
public class Mine03NoticeAdapter extends BaseAdapter implements FitInterfaceUtils.OnNoticTimeListener {

	private Context context;
	private List<NoticeModel> items;
	private DialogInterface dialog;
	private LayoutInflater inflater;
	/**
	 * Holds the adapter itself, so the anonymous click handlers can give the time dialog this
	 * adapter as its time callback.
	 */
	private FitInterfaceUtils.OnNoticTimeListener listener = this;

	/**
	 * The list is kept by reference, not copied; dialog supplies the time picker that opens from a
	 * row's time text.
	 */
	public Mine03NoticeAdapter(Context context, List<NoticeModel> items, DialogInterface dialog) {
		super();
		this.context = context;
		this.items = items;
		this.dialog = dialog;
		this.inflater = LayoutInflater.from(context);
	}
	/**
	 * 设置并传入列表数据
	 */
	public void setList(List items) {
		// Replaces the backing list without calling notifyDataSetChanged, so the new rows appear
		// only after the caller triggers a refresh.
		this.items = items;
	}
	public List getList() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the NoticeModel; the models are read through
		// getList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled through the ViewHolder stored on the tag, so every bind resets visibility,
	 * texts, weekday cells and listeners; otherwise a reused row would keep another reminder's
	 * state.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.mine03_set_notice_item, null);

			holder.mine03_item_time_text 					= (TextView)convertView.findViewById(R.id.mine03_item_time_text);
			holder.mine03_item_switch 						= (Switch)convertView.findViewById(R.id.mine03_item_switch);
			holder.mine03_week_list 						= (LinearLayout)convertView.findViewById(R.id.mine03_week_list);
			holder.mine03_item_week_text 					= (TextView)convertView.findViewById(R.id.mine03_item_week_text);
			holder.mine03_item_delet 						= (TextView)convertView.findViewById(R.id.mine03_item_delet);
			holder.mine03_item_down 						= (TextView)convertView.findViewById(R.id.mine03_item_down);
			holder.mine03_item_up 							= (TextView)convertView.findViewById(R.id.mine03_item_up);
			holder.mine03_item_timeandopen_relativeLayout 	= (RelativeLayout)convertView.findViewById(R.id.mine03_item_timeandopen_relativeLayout);
			holder.mine03_line_layout 						= (RelativeLayout)convertView.findViewById(R.id.mine03_line_layout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NoticeModel model = items.get(position);
		// 初始化提醒中整个一行的显示与隐藏
		initCloseAndShow(holder, model.showListOff);
		// 分隔线置于顶层
		holder.mine03_line_layout.bringToFront();
		holder.mine03_item_time_text.setText(model.noticeTime);
		setWeekText(holder.mine03_item_week_text, model.weekList);
		// The weekday cells capture this position so that their taps write back to the right
		// reminder.
		addWeekItemView(holder, model.weekList, position);
		setAllViewCilck(holder, position);
		setSwitchListener(holder.mine03_item_switch, position);
		return convertView;
	}
	/**
	 * Clears any cells left from a recycled row before adding one cell per weekday model; without
	 * the removal a reused row would show the old cells followed by the new ones.
	 */
	private void addWeekItemView(ViewHolder holder, List<NoticeWeekModel> weekList, int index){
		if(holder.mine03_week_list.getChildCount()>0){
			holder.mine03_week_list.removeAllViews();
		}
		for (int i = 0; i < weekList.size(); i++) {
			final NoticeWeekModel model = weekList.get(i);
			final int position = i;
			holder.mine03_week_list.addView(weekItemView(context, model, position, index));
		}
	}
	/**
	 * 添加每一个星期
	 */
	private View weekItemView(final Context context, final NoticeWeekModel model, final int position, final int index){
		// Cells are square and sized so that seven fit across 96 percent of the screen. For a
		// 1080-pixel screen, 1080 × 0.96 / 7 = 148.1, truncated to 148, and the centered tap
		// target is half that, 74 pixels.
		View view = LayoutInflater.from(context).inflate(R.layout.mine03_set_notice_week, null);
		final int itemWidth = (int) (FitApplication.screenWidth * 0.96 /7.0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
		view.setLayoutParams(params);

		final TextView tv_borderess = (TextView) view.findViewById(R.id.mine03_week_item_Borderless);
		RelativeLayout.LayoutParams paramsr = new RelativeLayout.LayoutParams((int)(itemWidth*0.5), (int)(itemWidth * 0.5));
		paramsr.addRule(RelativeLayout.CENTER_IN_PARENT);
		tv_borderess.setLayoutParams(paramsr);

		final TextView tv = (TextView) view.findViewById(R.id.mine03_week_item_text);
		tv.setText(model.day);
		// STR_0 marks an unselected day and gets the outlined look; any other value is drawn as
		// selected.
		if( Constant.STR_0.equals(model.showOnOff) ){
			tv.setBackgroundResource(R.drawable.mine03_week_bbg);
			tv.setTextColor(ContextCompat.getColor(context, R.color.mine03_edit_line));
		}else{
			tv.setBackgroundResource(R.drawable.mine03_week_bg);
			tv.setTextColor(ContextCompat.getColor(context, R.color.white));
		}
		// The tap target is the centered borderless view, not the text. The handler reads the
		// model again from items by row index and day position, so it acts on the current data
		// rather than on the values captured at bind time.
		tv_borderess.setOnClickListener(new FitAction(null) {
			@Override
			public void onClick(View v) {
				NoticeModel noticeModel = items.get(index);
				NoticeWeekModel weekModel = noticeModel.weekList.get(position);
				tv.setText(weekModel.day);
				if( Constant.STR_0.equals(weekModel.showOnOff) ){
					tv.setBackgroundResource(R.drawable.mine03_week_bg);
					tv.setTextColor(ContextCompat.getColor(context, R.color.white));
					items.get(index).weekList.get(position).showOnOff = Constant.STR_1;
				}else{
					// 至少保留一天选中
					if(checkWeekItemIsShow(noticeModel.weekList)){
						// Keeps the last selected day: when only this day is selected the tap is
						// ignored, and returning here also skips super.onClick.
						return;
					}
					tv.setBackgroundResource(R.drawable.mine03_week_bbg);
					tv.setTextColor(ContextCompat.getColor(context, R.color.mine03_edit_line));
					items.get(index).weekList.get(position).showOnOff = Constant.STR_0;
				}
				// Reached only after the selection has actually changed.
				super.onClick(v);
			}
		});
		return view;
	}
	/**
	 * 设置开关状态
	 */
	private void setSwitchListener(Switch su_switch, int position) {
		// Any noticeOnOff other than STR_1, including null, shows the switch as off.
		if( Constant.STR_1.equals(items.get(position).noticeOnOff) ){
			su_switch.setChecked(true);
		}else{
			su_switch.setChecked(false);
		}
	}
	/**
	 * 初始化提醒中整个一行的显示与隐藏
	 */
	private void initCloseAndShow(ViewHolder holder, final String flg){

		// STR_0 is the collapsed state, where the down arrow and the weekday summary show and the
		// delete button, up arrow and picker are hidden; every other flag value gives the expanded
		// state.
		if( Constant.STR_0.equals(flg) ){
			holder.mine03_item_down.setVisibility(View.VISIBLE);
			holder.mine03_item_week_text.setVisibility(View.VISIBLE);
			holder.mine03_item_delet.setVisibility(View.GONE);
			holder.mine03_item_up.setVisibility(View.GONE);
			holder.mine03_week_list.setVisibility(View.GONE);
		}else{
			holder.mine03_item_down.setVisibility(View.GONE);
			holder.mine03_item_week_text.setVisibility(View.GONE);
			holder.mine03_item_delet.setVisibility(View.VISIBLE);
			holder.mine03_item_up.setVisibility(View.VISIBLE);
			holder.mine03_week_list.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Raises the header and the divider above the picker so the picker slides beneath them.
	 * Collapsing always animates with roll_up. Expanding returns early when the picker is already
	 * visible, so repeated expand taps do not replay the animation. The final visibility is
	 * applied only in onAnimationEnd, so during roll_up the picker stays visible until the
	 * animation finishes.
	 */
	private void animationLayoutView(Context context, final ViewHolder holder, final String flg){

		holder.mine03_item_timeandopen_relativeLayout.bringToFront();
		holder.mine03_line_layout.bringToFront();
		Animation animation = null;
		if( Constant.STR_0.equals(flg) ){
			animation = AnimationUtils.loadAnimation(context, R.anim.roll_up);
		}else{
			if(holder.mine03_week_list.getVisibility()==View.VISIBLE){
				return;
			}
			animation = AnimationUtils.loadAnimation(context, R.anim.roll_down);
			holder.mine03_week_list.setVisibility(View.VISIBLE);
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			@Override
			public void onAnimationEnd(Animation arg0) {
				if( Constant.STR_0.equals(flg) ){
					initCloseAndShow(holder, Constant.STR_0);
				}else if(Constant.STR_1.equals(flg)){
					initCloseAndShow(holder, Constant.STR_1);
				}
			}
		});
		holder.mine03_week_list.startAnimation(animation);
	}
	/**
	 * 周文字显示
	 * @param weekTv
	 */
	private void setWeekText(TextView weekTv, List<NoticeWeekModel> list){
		// Builds a summary of the days whose flag is STR_1, in list order, with the 周 prefix on
		// each day, and counts those days.
		StringBuilder strBuilder = new StringBuilder();
		int indexW = 0;
		for (int i = 0; i < list.size(); i++) {
			NoticeWeekModel model= list.get(i);
			if(Constant.STR_1.equals(model.showOnOff)){
				if(StringUtils.isNull(strBuilder.toString())){
					strBuilder.append("周"+model.day);
				}else{
					strBuilder.append("，"+"周"+model.day);
				}
				indexW++;
			}
		}
		// Seven or more selected days replace the joined list with the single every-day text.
		if(indexW>=7){
			weekTv.setText("每天");
		}else{
			weekTv.setText(strBuilder.toString());
		}

	}
	/**
	 * 列表上所有控件点击事件
	 */
	@SuppressWarnings("static-access")
	private void setAllViewCilck( final ViewHolder holder, final int position ){

		// Tapping the time opens the picker for this row and also expands the row. It marks the
		// row expanded in the model so a later rebind keeps it open.
		holder.mine03_item_time_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.creatTimeDialog(context, holder.mine03_item_time_text, listener, position);
				items.get(position).showListOff = Constant.STR_1;
				animationLayoutView(context, holder, Constant.STR_1);
			}
		});

		// Flips the model flag and the switch together; any value other than STR_0 is treated as
		// on and turned off. The event is posted after the model changes, so subscribers see the
		// new state.
		holder.mine03_item_switch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if( Constant.STR_0.equals(items.get(position).noticeOnOff) ){
					items.get(position).noticeOnOff = Constant.STR_1;
					holder.mine03_item_switch.setChecked(true);
				}else{
					items.get(position).noticeOnOff = Constant.STR_0;
					holder.mine03_item_switch.setChecked(false);
				}
				EventBus.getDefault().post(new AccountEvenBus("noticeError"));
			}
		});

		holder.mine03_item_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				items.get(position).showListOff = Constant.STR_1;
				animationLayoutView(context, holder, Constant.STR_1);
			}
		});

		holder.mine03_item_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Collapsing also rebuilds the summary text, because weekday taps in the picker
				// change the model without updating that text.
				items.get(position).showListOff = Constant.STR_0;
				animationLayoutView(context, holder, Constant.STR_0);
				setWeekText(holder.mine03_item_week_text, items.get(position).weekList);
			}
		});

		holder.mine03_item_delet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Removes the model at the bound position from the shared list. The adapter does
				// not refresh itself here; the noticeUpdate event is the only signal of the
				// change.
				items.remove(position);
				EventBus.getDefault().post(new AccountEvenBus("noticeUpdate"));
			}
		});

		// An empty listener still makes the picker layout clickable, so taps in the gaps between
		// the weekday cells are taken here and do nothing.
		holder.mine03_week_list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}
	/**
	 * Reports whether the chosen time already appears in any row, with checkUpdateTime showing a
	 * toast when it does. The row being edited is counted too, so picking that row's own current
	 * time again reads as a duplicate.
	 */
	@Override
	public boolean checkTimeCopy(String outTime) {
		return checkUpdateTime(context, items, outTime) > 0;
	}
	/**
	 * Writes the new time into the model only; the displayed text is not changed here, and the
	 * method always returns false.
	 */
	@Override
	public boolean updateTime(String outTime, int indexPosition) {
		items.get(indexPosition).noticeTime = outTime;
		return false;
	}

	/**
	 * Counts the selected days but stops as soon as a second one is found. It returns true when at
	 * most one day is selected, which the weekday handler treats as the last selected day. For
	 * example, days [STR_1, STR_0, STR_0] give a count of 1 and return true.
	 */
	private boolean checkWeekItemIsShow(List<NoticeWeekModel> weekList){
		int indexW = 0;
		for (int i = 0; i < weekList.size(); i++) {
			final NoticeWeekModel model = weekList.get(i);
			if(Constant.STR_1.equals(model.showOnOff)){
				indexW++;
				if(indexW>1){
					break;
				}
			}
		}
		if(indexW>1){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * 验证选择的时间是否已存在列表中
	 * @param list
	 */
	public int checkUpdateTime(Context context, List<NoticeModel> list, String time) {
		// Counts the rows whose time equals the given string and shows the duplicate toast once if
		// any match. A null time throws NullPointerException from equals, and an empty list
		// returns 0.
		int intTime = 0;
		for (int i = 0; i < list.size(); i++) {
			NoticeModel model= list.get(i);
			if(time.equals(model.noticeTime)){
				intTime++;
			}
		}
		if(intTime > 0){
			ToastUtils.makeToast(context, StringUtils.getStringResources(R.string.mine03_eql_toast_text));
		}
		return intTime;
	}
	/**
	 * Counts the reminders whose noticeOnOff is STR_1; an empty list gives 0.
	 */
	public int checkSwitchOff(List<NoticeModel> list) {
		int intSwitch = 0;
		for (int i = 0; i < list.size(); i++) {
			NoticeModel model= list.get(i);
			if(Constant.STR_1.equals(model.noticeOnOff)){
				intSwitch ++;
			}
		}
		return intSwitch;
	}

	/**
	 * Caches a row's views on its tag so that recycled rows skip repeated findViewById lookups.
	 */
	class ViewHolder {
		private TextView mine03_item_time_text, mine03_item_week_text, mine03_item_delet, mine03_item_down, mine03_item_up;
		private Switch mine03_item_switch;//开关
		private LinearLayout mine03_week_list;//星期布局
		private RelativeLayout mine03_item_timeandopen_relativeLayout, mine03_line_layout;
	}
}
