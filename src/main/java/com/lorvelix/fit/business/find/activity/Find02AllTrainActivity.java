/*
 * Shows a list of training plans that can be filtered by three categories (part, equipment,
 * difficulty) through drop-down menus. initLayout binds the views, registers for EventBus and
 * makes an unfiltered request. getDataSuccess rebuilds the list from the plan and individual
 * arrays; on the first-load response it also stores the filter options and seeds searchMap with
 * each category's first code. Tapping a header toggles its drop-down, and the drop-down list's tag
 * records which category is open. Picking an option updates searchMap and requests again. onResume
 * applies a joined state that another screen leaves in preferences.
 */
package com.lorvelix.fit.business.find.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle8.adapter.Find02AllCourseAdapter;
import com.lorvelix.fit.business.find.adapter.SearchConditionsAdapter;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.ScreenModel;
import com.lorvelix.fit.common.reformer.CurriculumReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing SearchConditionsAdapter.SearchItemClickListener lets the drop-down adapter, which
 * receives this activity, report option taps to onItemClick.
 */
public class Find02AllTrainActivity extends BaseActivity implements SearchConditionsAdapter.SearchItemClickListener{

    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.list_view)
    ListView list_view;
    @Bind(R.id.search_layout)
    LinearLayout search_layout;
    @Bind(R.id.search_part)
    TextView search_part;
    @Bind(R.id.search_part_layout)
    LinearLayout search_part_layout;
    @Bind(R.id.search_equipment)
    TextView search_equipment;
    @Bind(R.id.search_equipment_layout)
    LinearLayout search_equipment_layout;
    @Bind(R.id.search_difficulty)
    TextView search_difficulty;
    @Bind(R.id.search_difficulty_layout)
    LinearLayout search_difficulty_layout;
    @Bind(R.id.search_conditions_list_view)
    ListView search_conditions_list_view;
    @Bind(R.id.search_conditions_bg)
    View search_conditions_bg;
    @Bind(R.id.loader_icon)
    ProgressBar loader_icon;

    @Bind(R.id.search_part_icon)
    ImageView searchPartIcon;
    @Bind(R.id.search_equipment_icon)
    ImageView searchEquipmentIcon;
    @Bind(R.id.search_difficulty_icon)
    ImageView searchDifficultyIcon;
    @Bind(R.id.no_search_icon)
    TextView no_search_icon;

    /**
     * Indexed 0 for part, 1 for equipment and 2 for difficulty; it is only assigned from a
     * first-load response and is read when a header is tapped.
     */
    private ArrayList<ArrayList<ScreenModel>> screenList;
    /**
     * Holds plan entries first, then individual entries; onResume indexes into it by position.
     */
    private ArrayList<PlanModel> dataList;
    private Find02AllCourseAdapter adapter;
    /**
     * Maps the category keys "0", "1" and "2" to the selected option code. It keeps every
     * category's entry, so changing one filter re-sends the other two unchanged.
     */
    private HashMap<String, String> searchMap;

    @Override
    public void initLayout(Bundle bundle) {
        // The content view must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.find02_all_train);
        // EventBus注册
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The dialog has to exist before any response arrives, because both getDataSuccess and
        // getDataFail call closeDialog on it.
        dialog = new DialogManager();
        toolbar.setNavIcon(-1);
        toolbar.setAppTitle(R.string.all_course_hint);
        setSupportActionBar(toolbar);
        searchMap = new HashMap<String, String>();
        loader_icon.setVisibility(View.VISIBLE);
        // A null reformer sends no filter conditions; this activity is passed as the receiver of
        // the result.
        MiddleManager.getInstance().getFindPresenterImpl(Find02AllTrainActivity.this,null).sereenCurriculumInfo(null, this);
    }

    @Override
    protected void onResume() {
        try {
            // The stored value has the form "index-stateCode". For "3-1", item 3 gets
            // planStateCode "1" and planState "已参加"; for "3-0", planState becomes "".
            String joineixtPlan = PreferencesTools.getValueToKey("jionexitplan", "jionexitkey");
            if (!StringUtils.isNull(joineixtPlan)) {
                String[] solitData = joineixtPlan.split("-");
                String clickIndex = solitData[0];
                if (!StringUtils.isNull(clickIndex)) {
                    // This checks that the index is in range: with 4 items, size - 1 is 3, so
                    // indexes 0 to 3 pass. Before the first response dataList is null, the block
                    // is skipped, and the key is kept for a later resume.
                    if (dataList != null && dataList.size() - 1 >= Integer.valueOf(clickIndex)) {
                        if (!String.valueOf(solitData[1]).equals(dataList.get(Integer.valueOf(clickIndex)).planStateCode)) {
                            dataList.get(Integer.valueOf(clickIndex)).planStateCode = solitData[1];
                            dataList.get(Integer.valueOf(clickIndex)).planState = "0".equals(solitData[1]) ? "" : "已参加";
                            adapter.notifyDataSetChanged();
                            // The preference is deleted only when the state actually changed; a
                            // value that already matches stays stored.
                            PreferencesTools.delValueToTable("jionexitplan", "jionexitkey");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric index or a value with no "-" raises an exception here; it is logged
            // and the list is left unchanged.
            LogUtils.e(e);
        }
        super.onResume();
    }

    @Override
    public <T> void getDataSuccess(T result) {
        dialog.closeDialog();
        // The header listeners are attached only after a successful response, so the filters do
        // nothing until data has loaded.
        search_part_layout.setOnClickListener(new FitAction(this));
        search_equipment_layout.setOnClickListener(new FitAction(this));
        search_difficulty_layout.setOnClickListener(new FitAction(this));
        search_conditions_bg.setOnClickListener(new FitAction(this));
        search_layout.setVisibility(View.VISIBLE);
        loader_icon.setVisibility(View.INVISIBLE);
        CurriculumReformer reformer = (CurriculumReformer) result;
        dataList = new ArrayList<PlanModel>();
        // Counts the leading plan entries and is passed to the adapter. For example, 2 plans and 3
        // individual items give a five-item dataList with finishCount 2.
        int finishCount = 0;
        if (!reformer._planArray.isEmpty()) {
            finishCount = reformer._planArray.size();
            dataList.addAll(reformer._planArray);
        }
        if (!reformer._individualArray.isEmpty()) {
            dataList.addAll(reformer._individualArray);
        }
        // A new adapter replaces the old one on every response, including filtered ones, so
        // onResume always updates the adapter that matches dataList.
        adapter = new Find02AllCourseAdapter(this, null, dataList, finishCount, null);
        list_view.setAdapter(adapter);
        // The empty-result hint is shown only when neither array contributed any items.
        no_search_icon.setVisibility(dataList != null && dataList.size() > 0 ? View.INVISIBLE : View.VISIBLE);
        // Only the first-load response sets up the filters: each category defaults to its first
        // option, whose code is stored in searchMap and whose name is shown after the category
        // prefix. Later filtered responses leave the header texts set by onItemClick alone.
        if ("first.load".equals(reformer.tag)) {
            screenList = reformer._screenArray;
            String part = "部位：" + screenList.get(0).get(0).name;
            searchMap.put("0", screenList.get(0).get(0).code);
            search_part.setText(part);
            String equipment = "器械：" + screenList.get(1).get(0).name;
            searchMap.put("1", screenList.get(1).get(0).code);
            search_equipment.setText(equipment);
            String difficulty = "难度：" + screenList.get(2).get(0).name;
            searchMap.put("2", screenList.get(2).get(0).code);
            search_difficulty.setText(difficulty);
        }
    }

    @Override
    public <T> void getDataFail(T result) {
        dialog.closeDialog();
        // On failure the result is expected to be a String message, which is shown as a toast.
        ToastUtils.makeToast(this, (String)result);
        loader_icon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void fitOnClick(View v) {
        // Tapping the dimmed background closes the drop-down and resets all three arrows. Tapping
        // a header resets the other two arrows and toggles its own category, passing the header's
        // current text as the checked name.
        switch (v.getId()) {
            case R.id.search_conditions_bg:
                searchPartIcon.setImageResource(R.mipmap.all_train_arrow);
                searchEquipmentIcon.setImageResource(R.mipmap.all_train_arrow);
                searchDifficultyIcon.setImageResource(R.mipmap.all_train_arrow);
                closeDropDownUI();
                break;
            case R.id.search_part_layout:
                searchEquipmentIcon.setImageResource(R.mipmap.all_train_arrow);
                searchDifficultyIcon.setImageResource(R.mipmap.all_train_arrow);
                fillingSeaConditions(0, screenList.get(0), search_part.getText().toString());
                break;
            case R.id.search_equipment_layout:
                searchPartIcon.setImageResource(R.mipmap.all_train_arrow);
                searchDifficultyIcon.setImageResource(R.mipmap.all_train_arrow);
                fillingSeaConditions(1, screenList.get(1), search_equipment.getText().toString());
                break;
            case R.id.search_difficulty_layout:
                searchPartIcon.setImageResource(R.mipmap.all_train_arrow);
                searchEquipmentIcon.setImageResource(R.mipmap.all_train_arrow);
                fillingSeaConditions(2, screenList.get(2), search_difficulty.getText().toString());
                break;
        }
    }

    @Override
    public void onItemClick(String type, ScreenModel model) {
        closeDropDownUI();
        if ("0".equals(type)) {
            String part = "部位：" + model.name;
            search_part.setText(part);
            searchPartIcon.setImageResource(R.mipmap.all_train_arrow);
        } else if ("1".equals(type)) {
            String equipment = "器械：" + model.name;
            search_equipment.setText(equipment);
            searchEquipmentIcon.setImageResource(R.mipmap.all_train_arrow);
        } else if ("2".equals(type)) {
            String difficulty = "难度：" + model.name;
            search_difficulty.setText(difficulty);
            searchDifficultyIcon.setImageResource(R.mipmap.all_train_arrow);
        }
        dialog.createProgressDialog(this, "加载中...");
        CurriculumReformer reformer = new CurriculumReformer();
        searchMap.put(type, model.code);
        // The map itself is assigned, not a copy, so the request carries all three current
        // selections.
        reformer._screenDic = searchMap;
        MiddleManager.getInstance().getFindPresenterImpl(Find02AllTrainActivity.this,null).sereenCurriculumInfo(reformer, this);
    }

    /**
     * 填充搜索条件
     */
    private void fillingSeaConditions(int type, ArrayList<ScreenModel> dataList, String checkedName) {
        // The open branch stores the category index as the list's tag, and both closing paths set
        // it back to null; this check decides which of those two states the drop-down is in.
        String tagIdx = String.valueOf(search_conditions_list_view.getTag());
        if (StringUtils.isNull(tagIdx)) {
            if (type == 0) {
                searchPartIcon.setImageResource(R.mipmap.all_train_arrow2);
            } else if (type == 1) {
                searchEquipmentIcon.setImageResource(R.mipmap.all_train_arrow2);
            } else {
                searchDifficultyIcon.setImageResource(R.mipmap.all_train_arrow2);
            }
            // 有数据时按条数设置列表高度并填充列表
            if (dataList.size() != 0) {
                // The height is 40dp per option, converted to pixels; for example, 5 options give
                // 200dp.
                int params = CompDeviceInfoUtils.convertOfDip(Find02AllTrainActivity.this, (40 * dataList.size()));
                // This is the cap on the height. Only the 88dp term is scaled by 0.42222. With
                // screenWidth 1080 and 88dp equal to 264px, the result is 1080 - 111.47, truncated
                // to 968.
                int maxHeight = (int) (FitApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(Find02AllTrainActivity.this, 88f) * 0.42222);
                RelativeLayout.LayoutParams relLp = null;
                if (params > maxHeight) {
                    relLp = new RelativeLayout.LayoutParams(FitApplication.screenWidth, maxHeight);
                } else {
                    relLp = new RelativeLayout.LayoutParams(FitApplication.screenWidth, params);
                }
                // Anchors the drop-down directly below split_line within its RelativeLayout
                // parent.
                relLp.addRule(RelativeLayout.BELOW, R.id.split_line);
                search_conditions_list_view.setLayoutParams(relLp);
                // The checked name includes the category prefix, for example "部位：…", as read from
                // the header.
                SearchConditionsAdapter adapter = new SearchConditionsAdapter(type, Find02AllTrainActivity.this, dataList, this, checkedName);
                search_conditions_list_view.setAdapter(adapter);
            }
            Animation animation = AnimationUtils.loadAnimation(Find02AllTrainActivity.this, R.anim.roll_down);
            search_conditions_list_view.startAnimation(animation);
            // The Integer tag marks this category as open; the closing branch reads it back
            // through String.valueOf and Integer.valueOf.
            search_conditions_list_view.setTag(type);
            search_conditions_list_view.setVisibility(View.VISIBLE);
            search_conditions_bg.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(Find02AllTrainActivity.this, R.anim.recent_enter);
            search_conditions_bg.setAnimation(anim);
        } else {
            // This branch closes whichever drop-down is open and resets the tapped category's
            // arrow.
            if (type == 0) {
                searchPartIcon.setImageResource(R.mipmap.all_train_arrow);
            } else if (type == 1) {
                searchEquipmentIcon.setImageResource(R.mipmap.all_train_arrow);
            } else {
                searchDifficultyIcon.setImageResource(R.mipmap.all_train_arrow);
            }
            int curIdx = Integer.valueOf(tagIdx);
            Animation animation_up = AnimationUtils.loadAnimation(Find02AllTrainActivity.this, R.anim.roll_up);
            search_conditions_list_view.startAnimation(animation_up);
            search_conditions_list_view.setTag(null);
            search_conditions_list_view.setVisibility(View.INVISIBLE);
            search_conditions_bg.setVisibility(View.INVISIBLE);
            Animation anim = AnimationUtils.loadAnimation(Find02AllTrainActivity.this, R.anim.recent_exit);
            search_conditions_bg.setAnimation(anim);
            // When a different header was tapped, for example equipment (1) while part (0) is
            // open, the tag is now null, so the recursive call takes the opening branch for the
            // new category. Tapping the open category's own header only closes it.
            if (curIdx != type) {
                fillingSeaConditions(type, dataList, checkedName);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button finishes with the page exit animation, and the event is still passed to
        // super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(Find02AllTrainActivity.this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * EventBus
     */
    @Subscribe
    public void onEventMainThread(String event) {
        // The video-finished event closes this page with the exit animation; the visitor-mode
        // event below closes it without one.
        if ("Video01Activity.videoPlayFinish".equals(event)) { // 播放完毕退出页面
            finish();
            AnimationUtil.pageJumpAnim(Find02AllTrainActivity.this, 1);
        }

        if ("visitor.mode".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The EventBus unregistration balances the registration in initLayout, and unbinding nulls
        // the view fields.
        super.onDestroy();
        // EventBus反注册
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Acts only while the drop-down is visible, so extra calls do nothing. It leaves the arrows
     * alone; callers reset them.
     */
    private void closeDropDownUI() {
        if (search_conditions_list_view.getVisibility() == View.VISIBLE) {
            Animation animation_up = AnimationUtils.loadAnimation(Find02AllTrainActivity.this,R.anim.roll_up);
            search_conditions_list_view.startAnimation(animation_up);
            search_conditions_list_view.setTag(null);
            search_conditions_list_view.setVisibility(View.INVISIBLE);
            search_conditions_bg.setVisibility(View.INVISIBLE);
            Animation anim = AnimationUtils.loadAnimation(Find02AllTrainActivity.this,R.anim.recent_exit);
            search_conditions_bg.setAnimation(anim);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check means a held back key finishes the page once rather than on every
        // repeated event; super still receives the key.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            finish();
            AnimationUtil.pageJumpAnim(Find02AllTrainActivity.this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

}
