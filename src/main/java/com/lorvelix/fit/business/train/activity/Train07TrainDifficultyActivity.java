/*
 * Shows three training difficulty choices, lets the user pick one, and records it on a
 * TrainCustomInfoEntity that travels through the "customInfoEntity" intent extra to
 * Train08PartsActivity. initLayout fills each button from the first three entries of the
 * application-wide difficulty list, using the current fitness goal. fitOnClick moves the
 * highlight, stores the chosen code, and enables Next. The screen also closes itself when the
 * string event "finish.custom" arrives on the default EventBus.
 */
package com.lorvelix.fit.business.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;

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

public class Train07TrainDifficultyActivity extends BaseActivity
{
  /**
   * Codes of the difficulty entries at indexes 0, 1 and 2, filled in initLayout. A click copies
   * one of them onto the entity.
   */
  private String btnCode0;
  private String btnCode1;
  private String btnCode2;

  @Bind(R.id.cust03traindiff_firstbtn)
  CustomTextView cust03traindiffFirstbtn;

  @Bind(R.id.cust03traindiff_firstbtnText)
  CustomTextView cust03traindiffFirstbtnText;

  @Bind(R.id.cust03traindiff_NextBtn)
  CustomTextView cust03traindiffNextBtn;

  @Bind(R.id.cust03traindiff_secondbtn)
  CustomTextView cust03traindiffSecondbtn;

  @Bind(R.id.cust03traindiff_SecondbtnText)
  CustomTextView cust03traindiffSecondbtnText;

  @Bind(R.id.cust03traindiff_thirdbtn)
  CustomTextView cust03traindiffThirdbtn;

  @Bind(R.id.cust03traindiff_TitleAnnotations)
  CustomTextView cust03traindiffTitleAnnotations;

  @Bind(R.id.cust03traindiff_ThirdbtnText)
  CustomTextView cust03traindiffThirdbtnText;
  /**
   * Read from the incoming intent or created empty, updated here with the difficulty code, and
   * forwarded to the next screen.
   */
  private TrainCustomInfoEntity customInfoEntity;
  CustomToolBar toolbar;

  /**
   * Each selection case repaints all three buttons, tags the clicked view with the
   * stitchingUserEvent string built from a string resource and the code, and writes that code to
   * the entity. Choosing again overwrites the earlier code, so only the last choice is forwarded.
   */
  public void fitOnClick(View view)
  {
    super.fitOnClick(view);
    switch (view.getId())
    {
    case R.id.cust03traindiff_firstbtn:
      recordSelectedStates(this.cust03traindiffFirstbtn, this.cust03traindiffSecondbtn, this.cust03traindiffThirdbtn, this.cust03traindiffFirstbtnText, this.cust03traindiffSecondbtnText, this.cust03traindiffThirdbtnText);
      view.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_7_button1), this.btnCode0));
      this.customInfoEntity.setTriandifficult(this.btnCode0);
      break;
    case R.id.cust03traindiff_secondbtn:
      recordSelectedStates(this.cust03traindiffSecondbtn, this.cust03traindiffFirstbtn, this.cust03traindiffThirdbtn, this.cust03traindiffSecondbtnText, this.cust03traindiffFirstbtnText, this.cust03traindiffThirdbtnText);
      view.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_7_button2), this.btnCode1));
      this.customInfoEntity.setTriandifficult(this.btnCode1);
      break;
    case R.id.cust03traindiff_thirdbtn:
      recordSelectedStates(this.cust03traindiffThirdbtn, this.cust03traindiffFirstbtn, this.cust03traindiffSecondbtn, this.cust03traindiffThirdbtnText, this.cust03traindiffSecondbtnText, this.cust03traindiffFirstbtnText);
      view.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_7_button3), this.btnCode2));
      this.customInfoEntity.setTriandifficult(this.btnCode2);
      break;
    case R.id.cust03traindiff_NextBtn:
      jumpActivity();
      break;
    default:
      break;
    }
    // Runs after every case, including Next and default, so Next becomes usable from the first
    // selection on. It starts disabled in initLayout, so it cannot be pressed before a difficulty
    // is chosen.
    this.cust03traindiffNextBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_act_name));
    this.cust03traindiffNextBtn.setEnabled(true);
  }

  public <T> void getDataFail(T errMsg)
  {
    super.getDataFail(errMsg);
  }

  public void initLayout(Bundle savedInstanceState)
  {
    setContentView(R.layout.train07traindifficutly);
    // Must follow setContentView, because the views are looked up in the layout just set. Every
    // later use of the bound fields depends on this.
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    this.toolbar = ((CustomToolBar)findViewById(R.id.cust03traindiff_toolbar));
    this.toolbar.setNavIcon(-1);
    this.toolbar.setAppTitle(R.string.train_difficult);
    setSupportActionBar(this.toolbar);
    this.cust03traindiffFirstbtn.setOnClickListener(new FitAction(this));
    this.cust03traindiffSecondbtn.setOnClickListener(new FitAction(this));
    this.cust03traindiffThirdbtn.setOnClickListener(new FitAction(this));
    this.cust03traindiffNextBtn.setOnClickListener(new FitAction(this));
    this.cust03traindiffNextBtn.setEnabled(false);
    Intent intent = getIntent();
    this.customInfoEntity = ((TrainCustomInfoEntity)intent.getSerializableExtra("customInfoEntity"));
    // A missing extra yields an empty entity, so getFitGoal and setTriandifficult are never called
    // on null.
    if (this.customInfoEntity == null)
      this.customInfoEntity = new TrainCustomInfoEntity();
    // An explicit goal in the intent takes precedence over the one stored in the entity
    String fitGoal = intent.getStringExtra("fit_goal");
    if (fitGoal == null)
      fitGoal = this.customInfoEntity.getFitGoal();
    this.cust03traindiffTitleAnnotations.setText("选择适合你的训练难度");
    // Assumes the shared difficulty list holds at least three entries. Button i shows entry i's
    // name, its text shows the comment for fitGoal at index i, and btnCode i keeps entry i's code;
    // for example, pressing the second button stores get(1).code.
    this.cust03traindiffFirstbtn.setText(FitApplication.quReformer._customizedDifficultArray.get(0).name);
    this.cust03traindiffFirstbtnText.setText(FitApplication.quReformer.getDifficultcomment(fitGoal, 0));
    this.btnCode0 = FitApplication.quReformer._customizedDifficultArray.get(0).code;
    this.cust03traindiffSecondbtn.setText(FitApplication.quReformer._customizedDifficultArray.get(1).name);
    this.cust03traindiffSecondbtnText.setText(FitApplication.quReformer.getDifficultcomment(fitGoal, 1));
    this.btnCode1 = FitApplication.quReformer._customizedDifficultArray.get(1).code;
    this.cust03traindiffThirdbtn.setText(FitApplication.quReformer._customizedDifficultArray.get(2).name);
    this.cust03traindiffThirdbtnText.setText(FitApplication.quReformer.getDifficultcomment(fitGoal, 2));
    this.btnCode2 = FitApplication.quReformer._customizedDifficultArray.get(2).code;
  }

  public void jumpActivity()
  {
    // The same entity object is put in the extras. This activity is not finished here, so Back
    // from the next screen returns to it.
    Intent intent = new Intent(this, Train08PartsActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("customInfoEntity", this.customInfoEntity);
    intent.putExtras(bundle);
    startActivity(intent);
    AnimationUtil.pageJumpAnim(this, 0);
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    // The toolbar home item closes the screen with the same animation argument as onBackPressed.
    // The super call still runs afterwards, and its result is returned.
    case android.R.id.home:
      finish();
      AnimationUtil.pageJumpAnim(this, 1);
      break;
    default:
      break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Subscribe
  public void onEventMainThread(String event)
  {
    // Any post of this exact string on the default bus closes the screen. Other strings are
    // ignored.
    if ("finish.custom".equals(event))
      finish();
  }

  public void onBackPressed()
  {
    super.onBackPressed();
    AnimationUtil.pageJumpAnim(this, 1);
  }

  protected void onDestroy()
  {
    // Undoes the registration from initLayout. Without it, the default bus keeps a reference to
    // the destroyed activity and keeps delivering events to it.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  // Highlights the first button and shows only its description text
  private void recordSelectedStates(CustomTextView tv1, CustomTextView tv2, CustomTextView tv3, CustomTextView tvBtnText1, CustomTextView tvBtnText2, CustomTextView tvBtnText3)
  {
    // The first button and text passed become the selected pair and the other two are reset, so
    // callers list the clicked button first. The order of the remaining two does not matter, since
    // both get identical styling.
    tv1.setBackgroundResource(R.drawable.traincustom_selected_roundbtn);
    tv2.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
    tv3.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
    tv1.setTextColor(ContextCompat.getColor(this, R.color.white));
    tv2.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
    tv3.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
    // Hidden descriptions keep their space, so the buttons do not
    // shift when the selection changes.
    tvBtnText1.setVisibility(View.VISIBLE);
    tvBtnText2.setVisibility(View.INVISIBLE);
    tvBtnText3.setVisibility(View.INVISIBLE);
  }
}
