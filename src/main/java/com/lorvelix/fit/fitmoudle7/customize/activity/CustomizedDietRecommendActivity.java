/*
 * Shows a customized diet plan one day at a time, with meal tabs, food rows, a calorie total and
 * tips. initLayout reads the requested date and tab from the intent and asks CustomPresenterImpl
 * for the plan. getDataSuccess stores the plan, finds the day index and renders it through
 * itemClick, addChild and initMainView. currentPos (the day index) and position (the meal tab) are
 * shared state read by the arrow buttons, the tab views and the change-diet request. A change-diet
 * reply replaces the current day's details and posts RefreshCusDietEvent, and a
 * "perfect_diet_info" string event reloads the whole plan.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.RefreshCusDietEvent;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntCusDietaryModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.LstDietaryDetModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.LstDietaryModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.LstMealModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.ChangeCusDietReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.DietRecommendReformer;
import com.lorvelix.fit.fitmoudle7.customize.widget.AboutCustomizeDialog;
import com.lorvelix.fit.fitmoudle.widget.CustomScrollView;
import com.lorvelix.fit.fitmoudle7.customize.widget.DietTitleView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomizedDietRecommendActivity extends BaseActivity implements DietTitleView.MealItemClickListener {
    /**
     * Whole plan from the last load. It stays null until the first successful
     * DietRecommendReformer reply, so the click and render paths that read it assume data has
     * arrived.
     */
    private EntCusDietaryModel entCusDietary;
    /**
     * Day to open, in cusDate form. It is only assigned in initLayout, so every reload maps back
     * to this day rather than the one the arrows moved to.
     */
    private String currentDate;
    /**
     * Index into entCusDietary.lstDietary of the day being shown.
     */
    private int currentPos;
    /**
     * position is the meal tab last rendered by addChild. getPos is the tab requested by the
     * caller and is reused on every reload.
     */
    private int position, getPos;
    private DietRecommendReformer dietRecommendReformer;
    /**
     * Intent extra keys: CUR_DATE carries the day to open and CUR_POS carries the meal tab index,
     * which defaults to 0.
     */
    public static final String CUR_DATE = "cur.date";
    public static final String CUR_POS = "cur.pos";
    /**
     * diet_title01 scrolls with the content. diet_title02 is the pinned copy that the scroll
     * listener shows once the first has moved above it.
     */
    private DietTitleView diet_title01, diet_title02;

    LinearLayout diet_layout;
    CustomScrollView scrollView;
    TextView diet_date;
    TextView title_diet_date;
    LinearLayout diet_date_layout;
    TextView announcements_misc;
    LinearLayout tip_layout;
    ImageView date_left_icn;
    ImageView title_date_left_icn;
    ImageView date_right_icn;
    ImageView title_date_right_icn;
    RelativeLayout diet_gram_weight;
    ImageView loading_img;
    RelativeLayout diet_info_view;
    RelativeLayout diet_title_view;
    TextView head_view_tip;
    ImageView diet_tip_info;
    TextView diet_tip;
    TextView diet_power;

    /**
     * Labels for the more-button list dialog. Index 0 opens PerfectDietActivity.
     */
    String [] itemList = new String[] { StringUtils.getStringResources(R.string.model7_018), StringUtils.getStringResources(R.string.common_003)};

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.diet_recommend_layout);
        // Registration is needed for onEventMainThread and is undone in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        applyImmersive(true, diet_title_view);
        currentDate = getIntent().getStringExtra(CUR_DATE);
        getPos = getIntent().getIntExtra(CUR_POS, 0);
        // dialog is created in initView, so this call must follow it. Both reply handlers close
        // it.
        dialog.createProgressDialog(this, getResources().getString(R.string.common_001));
        // The activity serves as both context and callback, so the reply arrives in getDataSuccess
        // or getDataFail.
        new CustomPresenterImpl(this).getCusDietary(new RequestModel(), CustomizedDietRecommendActivity.this);
    }

    @Override
    public <T> void getDataSuccess(T result) {
        super.getDataSuccess(result);
        dialog.closeDialog();
        if (result instanceof DietRecommendReformer){
            dietRecommendReformer = ((DietRecommendReformer)result);
            // With no plan, the loading image stays up and the content stays hidden.
            if(dietRecommendReformer.entCusDietary == null){
                return;
            }
            loading_img.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            entCusDietary = dietRecommendReformer.entCusDietary;
            // Finds the day matching currentDate and marks the day boundaries for the arrow
            // buttons. If several days match, the last one wins; if none match, currentPos keeps
            // its previous value (0 on the first load). Example: with three days and the second
            // matching, currentPos is 1, isFirst is set only on day 0 and isLast only on day 2.
            for (int i = 0; i < entCusDietary.lstDietary.size(); i++){
                if(currentDate.equals(entCusDietary.lstDietary.get(i).cusDate)){
                    currentPos = i;
                }
                entCusDietary.lstDietary.get(i).isFirst = i == 0;
                entCusDietary.lstDietary.get(i).isLast = i == entCusDietary.lstDietary.size() - 1;
            }
            // Renders the requested tab and syncs both tab views to it.
            itemClick(getPos);
        }

        if(result instanceof ChangeCusDietReformer){
            ChangeCusDietReformer reformer = ((ChangeCusDietReformer)result);
            // An empty id or an empty detail list leaves the shown day as it was.
            if(StringUtils.isNull(reformer.dietaryId) || reformer.lstDietaryDet == null || reformer.lstDietaryDet.size() == 0){
                return;
            }
            // Replaces only the current day. The tab index in position is kept, so the same meal
            // tab is redrawn with the new foods.
            entCusDietary.lstDietary.get(currentPos).lstDietaryDet = reformer.lstDietaryDet;
            entCusDietary.lstDietary.get(currentPos).dietaryId = reformer.dietaryId;
            addChild(position);
            // Tells subscribers which day changed, along with the reply's lstDayDietary.
            EventBus.getDefault().post(new RefreshCusDietEvent(currentPos, reformer.lstDayDietary));
        }
    }

    @Override
    public <T> void getDataFail(T result) {
        super.getDataFail(result);
        // Only the progress dialog is closed; content already on screen is left unchanged.
        if(dialog != null){
            dialog.closeDialog();
        }
    }

    private void initView() {
        // Created first because initLayout and the change button both show progress through it.
        dialog = new DialogManager();

        diet_date = findViewById(R.id.diet_date);
        title_diet_date = findViewById(R.id.title_diet_date);
        date_left_icn = findViewById(R.id.date_left_icn);
        title_date_left_icn = findViewById(R.id.title_date_left_icn);
        date_right_icn = findViewById(R.id.date_right_icn);
        title_date_right_icn = findViewById(R.id.title_date_right_icn);
        diet_tip_info = findViewById(R.id.diet_tip_info);
        loading_img = findViewById(R.id.loading_img);
        diet_power = findViewById(R.id.diet_power);
        diet_power.setTypeface(TextUtils.getFontFaceImpact());
        head_view_tip = findViewById(R.id.head_view_tip);
        announcements_misc = findViewById(R.id.announcements_misc);
        diet_tip = findViewById(R.id.diet_tip);

        scrollView = findViewById(R.id.scrollView);
        diet_info_view = findViewById(R.id.diet_info_view);
        diet_title_view = findViewById(R.id.diet_title_view);
        diet_layout = findViewById(R.id.diet_layout);
        diet_date_layout = findViewById(R.id.diet_date_layout);
        diet_gram_weight = findViewById(R.id.diet_gram_weight);
        tip_layout = findViewById(R.id.tip_layout);
        diet_title01 = findViewById(R.id.diet_title01);
        diet_title01.setMealItemClickListener(this);
        diet_title02 = findViewById(R.id.diet_title02);
        diet_title02.setMealItemClickListener(this);

        scrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y,
                                        int oldx, int oldy) {
                // Layout positions are not compared until a plan has been loaded.
                if(dietRecommendReformer == null){
                    return;
                }
                int[] titleViewLocation = new int[2];
                int[] pinnedTabLocation = new int[2];
                int[] dateRowLocation = new int[2];
                int[] tabLocation = new int[2];
                // Compares window y positions. The solid title bar shows once the date row has
                // scrolled up to within a status bar height of the title bar. The pinned tab row
                // shows once the scrolling tab row has passed above it.
                diet_title_view.getLocationInWindow(titleViewLocation);
                diet_title02.getLocationInWindow(pinnedTabLocation);
                diet_date_layout.getLocationInWindow(dateRowLocation);
                diet_title01.getLocationInWindow(tabLocation);
                diet_title_view.setVisibility(titleViewLocation[1] > dateRowLocation[1] - CompDeviceInfoUtils.getStatusBarHeight(CustomizedDietRecommendActivity.this) ? View.VISIBLE : View.INVISIBLE);
                diet_title02.setVisibility(pinnedTabLocation[1] > tabLocation[1] ? View.VISIBLE : View.INVISIBLE);
            }
        });

        ViewGroup.LayoutParams params = diet_info_view.getLayoutParams();
        // The header and the loading image are sized to 0.8333 of the screen width. For example, a
        // 1080 px width gives (int) 899.96 = 899 px.
        int height = (int) (BaseApplication.screenWidth * 0.8333);
        params.height = height;
        ViewGroup.LayoutParams loadingParams = loading_img.getLayoutParams();
        loadingParams.height = height;

        FrameLayout titleLayout = findViewById(R.id.title_layout);
        // Pushes the title content below the status bar for the immersive layout.
        titleLayout.setPadding(0, CompDeviceInfoUtils.getStatusBarHeight(this), 0, 0);
    }

    private void initMainView(){
        // cusDate is parsed as yyyy-MM-dd into a timestamp and then reformatted with the pattern
        // in common_098.
        String showDate = DateUtils.StringToFormat(DateUtils.date2TimeStamp(entCusDietary.lstDietary.get(currentPos).cusDate, "yyyy-MM-dd"), getString(R.string.common_098));
        diet_date.setText(showDate);
        title_diet_date.setText(showDate);
        diet_power.setText(entCusDietary.calorie);
        // Meal comment for the selected tab, so lstMealComment needs an entry for every tab index.
        head_view_tip.setText(entCusDietary.lstMealComment.get(position));
        announcements_misc.setText(entCusDietary.atComment);
        // targetCode values "0", "1" and "2" each pick a goal text. Any other value, including
        // null, falls back to fit_app_194.
        String showTip = "0".equals(entCusDietary.targetCode) ? getString(R.string.model7_019) : "1".equals(entCusDietary.targetCode) ? getString(R.string.model7_020) :
                "2".equals(entCusDietary.targetCode) ? getString(R.string.model7_021) : getString(R.string.fit_app_194);
        diet_tip.setText(showTip);
    }

    /**
     * Rebuilds the content for meal tab pos of day currentPos: arrow states, food rows, the
     * calorie row with its change button, tip rows, and finally the header via initMainView. pos
     * must be a valid index into that day's lstDietaryDet.
     */
    private void addChild(int pos){
        position = pos;
        LstDietaryModel lstDietaryModel = entCusDietary.lstDietary.get(currentPos);
        // The arrows are disabled on the first and last day, which keeps currentPos in range when
        // fitOnClick steps it. The drawables swap to match.
        date_left_icn.setEnabled(!lstDietaryModel.isFirst);
        title_date_left_icn.setEnabled(!lstDietaryModel.isFirst);
        title_date_right_icn.setEnabled(!lstDietaryModel.isLast);
        date_right_icn.setEnabled(!lstDietaryModel.isLast);
        title_date_right_icn.setImageDrawable(ContextCompat.getDrawable(this, lstDietaryModel.isLast ? R.mipmap.btn_next : R.drawable.diet_rec_right_pressed));
        date_left_icn.setImageDrawable(ContextCompat.getDrawable(this, lstDietaryModel.isFirst ? R.mipmap.btn_before :R.drawable.diet_rec_left_pressed));
        title_date_left_icn.setImageDrawable(ContextCompat.getDrawable(this, lstDietaryModel.isFirst ? R.mipmap.btn_before : R.drawable.diet_rec_left_pressed));
        date_right_icn.setImageDrawable(ContextCompat.getDrawable(this, lstDietaryModel.isLast ? R.mipmap.btn_next : R.drawable.diet_rec_right_pressed));
        LstDietaryDetModel dietaryDetModel = lstDietaryModel.lstDietaryDet.get(pos);
        ArrayList<LstMealModel> lstMeals = dietaryDetModel.lstMeal;
        // Cleared first so that repeated calls for another day or tab do not stack rows.
        diet_layout.removeAllViews();

        for (int i = 0; i < lstMeals.size(); i++) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.diet_rec_item_view, null);
            LinearLayout food_item_layout = rootView.findViewById(R.id.food_item_layout);
            TextView food_type = rootView.findViewById(R.id.food_type);
            food_type.setText(lstMeals.get(i).foodType);

            for (int j = 0; j < lstMeals.get(i).lstFood.size(); j++) {
                View foodView = LayoutInflater.from(this).inflate(R.layout.diet_rec_item3_view, null);
                ImageView food_img = foodView.findViewById(R.id.food_img);
                TextView food_name = foodView.findViewById(R.id.food_name);
                TextView food_comment = foodView.findViewById(R.id.food_comment);
                View split_line = foodView.findViewById(R.id.split_line);
                // The divider is hidden on every food of the last meal, because i is the meal
                // index, not the food index.
                split_line.setVisibility(i == lstMeals.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                GlideUtils.loadImgByCircle(lstMeals.get(i).lstFood.get(j).imgUrl, R.mipmap.avatar_default, food_img);
                food_name.setText(lstMeals.get(i).lstFood.get(j).foodName);
                food_comment.setText(lstMeals.get(i).lstFood.get(j).comment);
                // Each food row has a fixed height of 80 dp.
                food_item_layout.addView(foodView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(this, 80)));
            }
            diet_layout.addView(rootView);
            // The calorie row and change button are added once, after the last meal. With no
            // meals, neither is added.
            if (i == lstMeals.size() - 1) {
                View calorieRowView = LayoutInflater.from(this).inflate(R.layout.diet_rec_item2_view, null);
                TextView calorie_num = calorieRowView.findViewById(R.id.calorie_num);
                RTextView diet_change_btn = calorieRowView.findViewById(R.id.diet_change_btn);
                diet_change_btn.setTextColor(ContextCompat.getColor(this, R.color.color_dbb76a));
                diet_change_btn.getHelper().setIconNormal(ContextCompat.getDrawable(this, R.mipmap.btn_diet_change));
                calorie_num.setText(String.format("%s kcal", dietaryDetModel.calorie));
                calorie_num.setTypeface(TextUtils.getFontFaceImpact());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(this, 62.5f));
                diet_layout.addView(calorieRowView, params);
                diet_change_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for the current day's dietary to be swapped. The reply comes back
                        // as a ChangeCusDietReformer in getDataSuccess. The day is read at click
                        // time, so it uses whatever currentPos holds then.
                        dialog.createProgressDialog(CustomizedDietRecommendActivity.this, getResources().getString(R.string.common_001));
                        RequestModel model = new RequestModel();
                        model.dietaryId = entCusDietary.lstDietary.get(currentPos).dietaryId;
                        model.cusDate = entCusDietary.lstDietary.get(currentPos).cusDate;
                        new CustomPresenterImpl(CustomizedDietRecommendActivity.this).changeCusDietary(model, CustomizedDietRecommendActivity.this);
                    }
                });
            }
        }

        // Tips arrive as one string split on CRLF, giving one row per line. Text with no CRLF
        // gives a single row.
        String[] tipLines = entCusDietary.tipComment.split("\r\n");
        tip_layout.removeAllViews();
        for (String tipLine : tipLines) {
            View tipItem = LayoutInflater.from(this).inflate(R.layout.diet_rec_item4_view, null);
            TextView tip_comment = tipItem.findViewById(R.id.tip_comment);
            tip_comment.setText(tipLine);
            tip_layout.addView(tipItem);
        }
        // The header is set last so that it reads the position just stored.
        initMainView();
    }

    @Override
    public void fitOnClick(View v) {
        // The page and the title bar each have back, arrow and more buttons, so every branch
        // accepts both ids.
        if(v.getId() == R.id.back_btn || v.getId() == R.id.title_back_btn){
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }else if(v.getId() == R.id.date_left_icn || v.getId() == R.id.title_date_left_icn){
            // Stepping to another day resets to the first meal tab. Arrows disabled at the ends
            // stop currentPos from leaving the list.
            currentPos--;
            itemClick(0);
        }else if(v.getId() == R.id.date_right_icn || v.getId() == R.id.title_date_right_icn){
            currentPos++;
            itemClick(0);
        }else if(v.getId() == R.id.diet_gram_weight){
            Intent intent = new Intent(this, EstimateFoodWeightActivity.class);
            intent.putExtra("page.type", "0");
            startActivity(intent);
            AnimationUtil.pagePopAnim(this, 0);
        }else if(v.getId() == R.id.diet_tip_info){
            // Shows the explanation for the plan's targetCode.
            new AboutCustomizeDialog(this).createDietDialog(entCusDietary.targetCode);
        }else if(v.getId() == R.id.title_more_btn || v.getId() == R.id.more_btn){
            DialogInterface dialog = new DialogManager();
            dialog.createDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(android.content.DialogInterface dialog, int item) {
                    // Only item 0 acts here; other items do nothing in this listener.
                    if (item == 0) {
                        Intent intent = new Intent(CustomizedDietRecommendActivity.this, PerfectDietActivity.class);
                        intent.putExtra("cur.jump", "1");
                        startActivity(intent);
                        AnimationUtil.pageJumpAnim(CustomizedDietRecommendActivity.this, 0);
                    }
                }
            }, this, itemList);
        }
        // The base handler runs after the branches, for every click.
        super.fitOnClick(v);
    }

    @Override
    public void itemClick(int position) {
        diet_title01.setCurrentPos(position);
        diet_title02.setCurrentPos(position);
        addChild(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with the exit animation. The method returns false for every
        // key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Subscribe
    public void onEventMainThread(String event){
        // Reloads the plan without a progress dialog. getDataSuccess then re-finds the day from
        // currentDate and reopens tab getPos.
        if("perfect_diet_info".equals(event)){
            new CustomPresenterImpl(this).getCusDietary(new RequestModel(), CustomizedDietRecommendActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
