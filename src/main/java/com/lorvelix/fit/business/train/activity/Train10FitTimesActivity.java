/*
 * Presents three weekly frequency choices taken from
 * FitApplication.quReformer._customizedFrequencyArray, highlights the one tapped, and stores its
 * code in a TrainCustomInfoEntity. The next button stays disabled until a choice is made; it then
 * forwards the entity to Train11CheckCustomActivity. The activity registers with EventBus in
 * initLayout and unregisters in onDestroy, and a "finish.custom" string event closes it.
 */
package com.lorvelix.fit.business.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Train10FitTimesActivity-运动频率
 * */
public class Train10FitTimesActivity extends BaseActivity
{
	/**
	 * Read from the "customInfoEntity" extra, or newly created if the extra is absent; it is
	 * updated by each choice and passed on unchanged otherwise.
	 */
	private TrainCustomInfoEntity customInfoEntity;
	CustomToolBar toolbar;
	@Bind(R.id.train10_GuideText)
	CustomTextView train10GuideText;//引导
	@Bind(R.id.train10_GuideSmallText)
	CustomTextView train10GuideSmallText;
	@Bind(R.id.train10_Guide)
	RelativeLayout train10Guide;
	@Bind(R.id.train10_TitleAnnotations)
	CustomTextView train10TitleAnnotations;//标题注解
	@Bind(R.id.trian10_firstbtn)
	CustomTextView train10Firstbtn;//第一个按钮
	@Bind(R.id.train10_FirstbtnText)
	CustomTextView train10FirstbtnText;
	@Bind(R.id.train10_secondbtn)
	CustomTextView train10Secondbtn;//第二个按钮
	@Bind(R.id.train10_SecondbtnText)
	CustomTextView train10SecondbtnText;//第二个按钮的说明文字
	@Bind(R.id.train10_thirdbtn)
	CustomTextView train10Thirdbtn;//第三个按钮
	@Bind(R.id.train10_ThirdbtnText)
	CustomTextView train10ThirdbtnText;//第三个按钮的说明文字
	@Bind(R.id.train10_BtnContainer)
	RelativeLayout train10BtnContainer;//按钮容器
	@Bind(R.id.train10_AboveNextStepText)
	CustomTextView train10AboveNextStepText;//下一步的上面的注解
	@Bind(R.id.cust04parts_NextBtn)
	CustomTextView cust04partsNextBtn;//下一步按钮-公共
	//按钮的编码
	private String btnCode0, btnCode1, btnCode2;

	@Override
	public void initLayout(Bundle savedInstanceState)
	{
	    setContentView(R.layout.train10fittimes);
		// Must run after setContentView and before any bound field is touched, or the fields are
		// still null.
		ButterKnife.bind(this);
		// Paired with the unregister in onDestroy; without it the onEventMainThread close signal
		// is never received.
		EventBus.getDefault().register(this);
		toolbar = (CustomToolBar) findViewById(R.id.cust05fittimes_TitleBar);
		toolbar.setNavIcon(-1);
		toolbar.setAppTitle(R.string.no_anything);
		setSupportActionBar(toolbar);
		//初始化点击事件
		train10Firstbtn.setOnClickListener(new FitAction(this));
		// The ids of these four views are the ones fitOnClick switches on.
		train10Secondbtn.setOnClickListener(new FitAction(this));
		train10Thirdbtn.setOnClickListener(new FitAction(this));
		cust04partsNextBtn.setOnClickListener(new FitAction(this));
		//选择之前下一步按钮不可用
		cust04partsNextBtn.setEnabled(false);
		//获取实体类对象
		customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("customInfoEntity");
		// Falling back to a new entity means setFitTime in fitOnClick never runs on null.
		customInfoEntity = customInfoEntity == null ? new TrainCustomInfoEntity() : customInfoEntity;
		train10GuideText.setText("下周");
		train10GuideSmallText.setText("定制");
		train10TitleAnnotations.setText(R.string.fit_times);
		//第一个按钮的名字
		train10Firstbtn.setText(FitApplication.quReformer._customizedFrequencyArray.get(0).name);
		// Indices 0, 1 and 2 are read, so the frequency array must have at least three entries
		// when this screen opens.
		train10FirstbtnText.setText(FitApplication.quReformer._customizedFrequencyArray.get(0).comment);
		// The comment texts are filled in but stay hidden; no code here shows them again.
		train10FirstbtnText.setVisibility(View.GONE);//先隐藏
		// Each code is kept so that a click can store it without reading the array again.
		btnCode0 = FitApplication.quReformer._customizedFrequencyArray.get(0).code;
		//第二个按钮的名字
		train10Secondbtn.setText(FitApplication.quReformer._customizedFrequencyArray.get(1).name);
		train10SecondbtnText.setText(FitApplication.quReformer._customizedFrequencyArray.get(1).comment);
		train10SecondbtnText.setVisibility(View.GONE);//先隐藏
		btnCode1 = FitApplication.quReformer._customizedFrequencyArray.get(1).code;
		//第三个按钮的名字
		train10Thirdbtn.setText(FitApplication.quReformer._customizedFrequencyArray.get(2).name);
		train10ThirdbtnText.setText(FitApplication.quReformer._customizedFrequencyArray.get(2).comment);
		train10ThirdbtnText.setVisibility(View.GONE);//先隐藏
		btnCode2 = FitApplication.quReformer._customizedFrequencyArray.get(2).code;
		//底部引导
		train10AboveNextStepText.setText(R.string.adjust_option_weekly);//可调整定制选项
	}
	
	@Override
	public <T> void getDataFail(T errMsg)
	{
		super.getDataFail(errMsg);
	}
	//点击事件
	@Override
	public void fitOnClick(View v)
	{
		super.fitOnClick(v);
		// Clicking the third button, for example, restyles it as selected, tags the view with the
		// button3 stats label joined to btnCode2, and sets the entity's fit time to btnCode2.
		switch (v.getId())
		{
			//下一步按钮
			case R.id.cust04parts_NextBtn:
				jumpActivity();
				break;
			//第一个按钮
			case R.id.trian10_firstbtn:
				// The first argument gets the selected style and the other two are reset, so the
				// order of arguments decides which button is highlighted.
				recordSelectedStates(train10Firstbtn, train10Secondbtn, train10Thirdbtn);
				v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_10_button1), btnCode0));
				customInfoEntity.setFitTime(btnCode0);
				break;
			//第二个按钮ID
			case R.id.train10_secondbtn:
				recordSelectedStates(train10Secondbtn, train10Thirdbtn, train10Firstbtn);
				v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_10_button2), btnCode1));
				customInfoEntity.setFitTime(btnCode1);
				break;
			//第三个按钮
			case R.id.train10_thirdbtn:
				recordSelectedStates(train10Thirdbtn, train10Firstbtn, train10Secondbtn);
				v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_10_button3), btnCode2));
				customInfoEntity.setFitTime(btnCode2);
				break;
		}
		// Runs after every case, including a click on the next button itself. Because the next
		// button starts disabled, it is first enabled by a choice click.
		cust04partsNextBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_act_name));
		cust04partsNextBtn.setEnabled(true);
	}

	/**
	 * 跳转到下一页
	 * */
	public void jumpActivity(){
		// The entity goes out under the same "customInfoEntity" key that initLayout reads.
		Intent toPageintent = new Intent(Train10FitTimesActivity.this, Train11CheckCustomActivity.class);
		Bundle toPagebundle = new Bundle();
		toPagebundle.putSerializable("customInfoEntity", customInfoEntity);
		toPageintent.putExtras(toPagebundle);
		startActivity(toPageintent);
		// Forward navigation passes 0, while the home and back paths below pass 1.
		AnimationUtil.pageJumpAnim(Train10FitTimesActivity.this, 0);
	}

	/**
	 * 记录选中的状态
	 * */
	private void recordSelectedStates(CustomTextView btn1, CustomTextView btn2, CustomTextView btn3){
		// Background and text colour are changed together, so the three buttons always show one
		// selected style and two unselected ones.
		btn1.setBackgroundResource(R.drawable.traincustom_selected_roundbtn);
		btn2.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
		btn3.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
		btn1.setTextColor(ContextCompat.getColor(this, R.color.white));
		btn2.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
		btn3.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// The home arrow finishes with the same animation as the back key, then still
				// falls through to super.
				finish();
				AnimationUtil.pageJumpAnim(Train10FitTimesActivity.this, 1);
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		AnimationUtil.pageJumpAnim(Train10FitTimesActivity.this, 1);
	}
	//接收关闭页面的事件
	@Subscribe
	public void onEventMainThread(String messageFlag) {
		// The constant is placed first so that a null message compares as false instead of
		// throwing.
		if("finish.custom".equals(messageFlag)){
			//关闭自身
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super so that no event is delivered to a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
