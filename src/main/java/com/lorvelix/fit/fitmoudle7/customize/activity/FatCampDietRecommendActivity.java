/*
 * Shows a fat-camp diet plan one day and one meal at a time. initLayout reads the day and the meal
 * to open from the intent, taking the meal from the clock when none is given, and asks the
 * presenter for the plan. getDataSuccess then picks the matching day and calls itemClick.
 * itemClick syncs both meal-tab rows and calls addChild, which rebuilds the food rows, the calorie
 * row and the tips, then fills the header text through initMainView. currentPos (the day) and
 * position (the meal) are shared state read by the arrows, the tabs and the change-diet reply,
 * which swaps the day's meals in place and redraws the same meal.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.annotation.SuppressLint;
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
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.RefreshCampDietEvent;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntCusDietaryModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.LstDietaryDetModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.LstDietaryModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.LstMealModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.ChangeCusDietReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.DietRecommendReformer;
import com.lorvelix.fit.fitmoudle7.customize.widget.AboutCustomizeDialog;
import com.lorvelix.fit.fitmoudle7.customize.widget.CampDietTitleView;
import com.lorvelix.fit.fitmoudle.widget.CustomScrollView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives meal-tab taps from both CampDietTitleView rows through itemClick.
 */
public class FatCampDietRecommendActivity extends BaseActivity implements CampDietTitleView.MealItemClickListener {
    TextView diet_date, title_diet_date, announcements_misc, diet_tip;
    LinearLayout diet_layout, diet_date_layout, tip_layout;
    RelativeLayout diet_info_view, diet_title_view, diet_gram_weight;
    CustomScrollView scrollView;
    ImageView date_left_icn, title_date_left_icn, date_right_icn, title_date_right_icn, diet_tip_info, loading_img;
    TextView diet_power, head_view_tip;
    private CampDietTitleView diet_title01, diet_title02;
    private FrameLayout other_diet_recommend;
    /**
     * Null until the first DietRecommendReformer with a non-null entCusDietary arrives; every
     * render method reads it without a null check.
     */
    private EntCusDietaryModel entCusDietary;
    private DietRecommendReformer dietRecommendReformer;
    private String currentDate;
    /**
     * position is the meal index now shown, getPos is the meal index to open with (from the intent
     * or from the hour), and currentPos is the index of the shown day in entCusDietary.lstDietary.
     */
    private int position, getPos, currentPos;
    /**
     * Intent extra keys: the day to open, which is compared with cusDate; the camp id sent with
     * both requests; and the meal index to open.
     */
    public static final String CUR_DATE = "cur.date";
    public static final String FAT_ID = "fat.id";
    public static final String CUR_POS = "cur.pos";

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.camp_diet_recommend_layout);
        initView();
        applyImmersive(true, diet_title_view);
        // A missing date falls back to the current date from DateUtils, and it must equal a
        // cusDate string exactly for that day to be chosen.
        currentDate = getIntent().getStringExtra(CUR_DATE);
        currentDate = StringUtils.isNull(currentDate) ? DateUtils.getCurDateTime01() : currentDate;
        getPos = getIntent().getIntExtra(CUR_POS, -1);
        // With no meal index passed, one is derived from the hour of DateUtils.getCurDate(), split
        // on the space and then on the colon: before 9 gives 0, before 13 gives 1, before 16 gives
        // 2, otherwise 3. For example, 14:20 yields hour 14 and index 2.
        if (getPos == -1) {
            String curDateTime = DateUtils.getCurDate();
            String hour = StringUtils.string2Int(curDateTime.split(" ")[1].split(":")[0]) + "";
            getPos = StringUtils.string2Int(hour) < 9 ? 0 : StringUtils.string2Int(hour) < 13 ? 1 :
                    StringUtils.string2Int(hour) < 16 ? 2 : 3;
        }
        // The progress dialog is closed in getDataSuccess or getDataFail.
        dialog.createProgressDialog(this, getResources().getString(R.string.common_001));
        RequestModel requestModel = new RequestModel();
        // flag and loseFatId select the plan to load, and the reply comes back to this activity
        // through getDataSuccess or getDataFail.
        requestModel.flag = "15";
        requestModel.loseFatId = getIntent().getStringExtra(FAT_ID);
        new CustomPresenterImpl(this).getCusDietary(requestModel, this);
    }

    @Override
    public <T> void getDataSuccess(T dataSource) {
        super.getDataSuccess(dataSource);
        // The dialog is closed for every successful reply, before the type checks.
        dialog.closeDialog();
        if (dataSource instanceof DietRecommendReformer) {
            dietRecommendReformer = (DietRecommendReformer) dataSource;
            // With no plan in the reply, the loading image stays and nothing is rendered.
            if (dietRecommendReformer.entCusDietary == null) {
                return;
            }
            loading_img.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);//loading完成

            entCusDietary = dietRecommendReformer.entCusDietary;
            // currentPos ends as the last index whose cusDate equals currentDate; if none match,
            // it keeps its earlier value, which is 0 on first load. Each day is also flagged as
            // first or last so addChild can disable the arrows at the ends.
            for (int i = 0; i < entCusDietary.lstDietary.size(); i++) {
                if (currentDate.equals(entCusDietary.lstDietary.get(i).cusDate)) {
                    currentPos = i;
                }

                entCusDietary.lstDietary.get(i).isFirst = i == 0;
                entCusDietary.lstDietary.get(i).isLast = i == entCusDietary.lstDietary.size() - 1;
            }
            // Opens the chosen meal of the chosen day, with getPos used directly as the index into
            // that day's lstDietaryDet.
            itemClick(getPos);
        }
        // Reply to the change-diet button built in addChild; it is applied only when it carries a
        // dietary id and at least one meal detail.
        if (dataSource instanceof ChangeCusDietReformer) {
            ChangeCusDietReformer changeCusDietReformer = (ChangeCusDietReformer) dataSource;
            if (!StringUtils.isNull(changeCusDietReformer.dietaryId) &&
                    null != changeCusDietReformer.lstDietaryDet &&
                    changeCusDietReformer.lstDietaryDet.size() != 0) {
                // Subscribers get the day index and the reply's lstDayDietary; the local copy of
                // the same day is then replaced and the meal in position is redrawn.
                EventBus.getDefault().post(new RefreshCampDietEvent(currentPos, changeCusDietReformer.lstDayDietary));
                entCusDietary.lstDietary.get(currentPos).lstDietaryDet = changeCusDietReformer.lstDietaryDet;
                entCusDietary.lstDietary.get(currentPos).dietaryId = changeCusDietReformer.dietaryId;
                addChild(position);
            }
        }
    }

    @Override
    public <T> void getDataFail(T dataSource) {
        super.getDataFail(dataSource);
        // Only the progress dialog is closed here, and the visibility of loading_img and
        // scrollView is left unchanged.
        if (dialog != null) dialog.closeDialog();
    }

    private void initView() {
        // dialog is assigned here, so initView has to run before initLayout opens the progress
        // dialog.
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

        other_diet_recommend = findViewById(R.id.other_diet_recommend);
        // Its id is one of the cases handled in fitOnClick, which opens the diet web page.
        other_diet_recommend.setOnClickListener(new FitAction(this));

        scrollView = findViewById(R.id.scrollView);
        diet_info_view = findViewById(R.id.diet_info_view);
        diet_title_view = findViewById(R.id.diet_title_view);
        diet_layout = findViewById(R.id.diet_layout);
        diet_date_layout = findViewById(R.id.diet_date_layout);
        diet_gram_weight = findViewById(R.id.diet_gram_weight);
        tip_layout = findViewById(R.id.tip_layout);

        diet_title01 = findViewById(R.id.diet_title01);
        // Both tab rows report taps to itemClick, which keeps them showing the same meal.
        diet_title01.setMealItemClickListener(this);


        diet_title02 = findViewById(R.id.diet_title02);
        diet_title02.setMealItemClickListener(this);


        // Runs on each scroll and returns early until plan data has arrived.
        scrollView.setScrollViewListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (dietRecommendReformer == null) return;
            int[] title_v = new int[2];
            int[] title02_v = new int[2];
            int[] diet_date_layout_v = new int[2];
            int[] title01_v = new int[2];

            // Locations are window coordinates, so index 1 of each array is the top y of that
            // view.
            diet_title_view.getLocationInWindow(title_v);
            diet_title02.getLocationInWindow(title02_v);
            diet_date_layout.getLocationInWindow(diet_date_layout_v);
            diet_title01.getLocationInWindow(title01_v);

            // The pinned title bar is hidden while its top is at or above the date row's top minus
            // the status bar height, and shown once the date row has scrolled higher than that.
            diet_title_view.setVisibility(title_v[1] <= diet_date_layout_v[1] -
                    CompDeviceInfoUtils.getStatusBarHeight(this) ?
                    View.INVISIBLE : View.VISIBLE);
            // The second tab row is shown only while its top lies below the first's; for example,
            // title02 at y 300 and title01 at y 250 shows it.
            diet_title02.setVisibility(title02_v[1] > title01_v[1] ?
                    View.VISIBLE : View.INVISIBLE);
        });

        // Header height is 0.8333 of the screen width, truncated, so a 1080 px wide screen gives
        // 899 px; the loading image gets the same height.
        int mainHeight = (int) (BaseApplication.screenWidth * 0.8333);

        diet_info_view.getLayoutParams().height = mainHeight;
        loading_img.getLayoutParams().height = mainHeight;

        FrameLayout title_layout = findViewById(R.id.title_layout);
        // Top padding equal to the status bar height keeps the title row below the status bar.
        title_layout.setPadding(0, CompDeviceInfoUtils.getStatusBarHeight(this), 0, 0);
    }

    private void initMainView() {
        // cusDate is parsed as yyyy-MM-dd and reformatted with the pattern from string common_098,
        // and both date labels get the same text.
        String cusDate = entCusDietary.lstDietary.get(currentPos).cusDate;
        String date = DateUtils.StringToFormat(DateUtils.date2TimeStamp(cusDate, "yyyy-MM-dd"), getString(R.string.common_098));
        diet_date.setText(date);
        title_diet_date.setText(date);
        diet_power.setText(entCusDietary.calorie);
        // lstMealComment is indexed by the shown meal, so it needs an entry for every meal index
        // passed to addChild.
        head_view_tip.setText(entCusDietary.lstMealComment.get(position));
        announcements_misc.setText(entCusDietary.atComment);
        diet_tip.setText(getString(R.string.model7_019));
    }

    @SuppressLint("InflateParams")
    private void addChild(int position) {
        // Stores the meal index so a change-diet reply can redraw the same meal.
        this.position = position;
        LstDietaryModel lstDietaryModel = entCusDietary.lstDietary.get(currentPos);
        // The left arrows are disabled and greyed on the first day and the right arrows on the
        // last day, based on the flags set in getDataSuccess.
        date_left_icn.setEnabled(!lstDietaryModel.isFirst);
        title_date_left_icn.setEnabled(!lstDietaryModel.isFirst);
        title_date_right_icn.setEnabled(!lstDietaryModel.isLast);
        date_right_icn.setEnabled(!lstDietaryModel.isLast);
        title_date_right_icn.setImageDrawable(ContextCompat.getDrawable(FatCampDietRecommendActivity.this, lstDietaryModel.isLast ?
                R.mipmap.plan_btn_next_g1 : R.drawable.camp_diet_rec_right_pressed));
        date_left_icn.setImageDrawable(ContextCompat.getDrawable(FatCampDietRecommendActivity.this, lstDietaryModel.isFirst ?
                R.mipmap.plan_btn_before_g1 : R.drawable.camp_diet_rec_left_pressed));
        title_date_left_icn.setImageDrawable(ContextCompat.getDrawable(FatCampDietRecommendActivity.this, lstDietaryModel.isFirst ?
                R.mipmap.plan_btn_before_g1 : R.drawable.camp_diet_rec_left_pressed));
        date_right_icn.setImageDrawable(ContextCompat.getDrawable(FatCampDietRecommendActivity.this, lstDietaryModel.isLast ?
                R.mipmap.plan_btn_next_g1 : R.drawable.camp_diet_rec_right_pressed));

        // Takes the shown meal's detail, whose lstMeal holds food groups that each carry their own
        // list of foods.
        LstDietaryDetModel lstDietaryDetModel = lstDietaryModel.lstDietaryDet.get(position);
        ArrayList<LstMealModel> lstMeal = lstDietaryDetModel.lstMeal;

        // Rows from the previous day or meal are cleared before rebuilding.
        diet_layout.removeAllViews();
        for (int i = 0; i < lstMeal.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.diet_rec_item_view, null);
            LinearLayout food_item_layout = itemView.findViewById(R.id.food_item_layout);
            TextView food_type = itemView.findViewById(R.id.food_type);
            food_type.setText(lstMeal.get(i).foodType);

            for (int j = 0; j < lstMeal.get(i).lstFood.size(); j++) {
                View foodView = LayoutInflater.from(this).inflate(R.layout.diet_rec_item3_view, null);
                ImageView food_img = foodView.findViewById(R.id.food_img);
                TextView food_name = foodView.findViewById(R.id.food_name);
                TextView food_comment = foodView.findViewById(R.id.food_comment);

                // The divider is hidden for every food of the last group, because it is keyed on
                // the group index i and not the food index j.
                foodView.findViewById(R.id.split_line).setVisibility(i == lstMeal.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                GlideUtils.loadImgByCircle(lstMeal.get(i).lstFood.get(j).imgUrl, R.mipmap.avatar_default, food_img);
                food_name.setText(lstMeal.get(i).lstFood.get(j).foodName);
                food_comment.setText(lstMeal.get(i).lstFood.get(j).comment);
                // Each food row gets a fixed 80 dp height and fills the width.
                int itemHeight = CompDeviceInfoUtils.convertOfDip(this, 80);
                LinearLayout.LayoutParams foodParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
                food_item_layout.addView(foodView, foodParams);
            }
            diet_layout.addView(itemView);
            // The calorie row with the change button is appended once, after the last group, so an
            // empty lstMeal adds no such row.
            if (i == lstMeal.size() - 1) {
                View calorieRowView = LayoutInflater.from(this).inflate(R.layout.diet_rec_item2_view, null);
                //热量
                TextView calorie_num = calorieRowView.findViewById(R.id.calorie_num);
                //更换饮食按钮
                RTextView diet_change_btn = calorieRowView.findViewById(R.id.diet_change_btn);
                diet_change_btn.setTextColor(ContextCompat.getColor(this, R.color.color_fe533b));
                diet_change_btn.getHelper().setIconNormal(ContextCompat.getDrawable(this, R.mipmap.plan_btn_jzychange));
                // Shows the meal detail's calorie value; for example, 450 becomes "450 kcal".
                calorie_num.setText(String.format("%s kcal", lstDietaryDetModel.calorie));
                calorie_num.setTypeface(TextUtils.getFontFaceImpact());
                int itemHeight = CompDeviceInfoUtils.convertOfDip(this, 62.5f);
                LinearLayout.LayoutParams calorieRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
                diet_layout.addView(calorieRowView, calorieRowParams);
                // The request is built at click time from currentPos, so it targets the day shown
                // at that moment; the reply returns as ChangeCusDietReformer in getDataSuccess.
                diet_change_btn.setOnClickListener(v -> {
                    dialog.createProgressDialog(FatCampDietRecommendActivity.this, getResources().getString(R.string.common_001));
                    RequestModel requestModel = new RequestModel();
                    requestModel.dietaryId = entCusDietary.lstDietary.get(currentPos).dietaryId;
                    requestModel.cusDate = entCusDietary.lstDietary.get(currentPos).cusDate;
                    requestModel.fatCampId = getIntent().getStringExtra(FAT_ID);

                    new CustomPresenterImpl(FatCampDietRecommendActivity.this).changeCusDietary(requestModel, FatCampDietRecommendActivity.this);
                });
            }
        }

        // tipComment is split on CRLF and each piece becomes its own row, so text without CRLF,
        // including an empty string, gives exactly one row.
        String[] tips = entCusDietary.tipComment.split("\r\n");
        tip_layout.removeAllViews();
        for (String tip : tips) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.diet_rec_item4_view, null);
            ImageView tip_icn = itemView.findViewById(R.id.tip_icn);
            TextView tip_comment = itemView.findViewById(R.id.tip_comment);
            tip_icn.setImageResource(R.mipmap.plan_icon_jzycapitan);
            tip_comment.setText(tip);
            tip_layout.addView(itemView);
        }
        // Header texts are filled last, after this.position has been updated for the meal comment.
        initMainView();
    }

    @Override
    public void fitOnClick(View v) {
        // Back buttons close the page with the same exit animation as the hardware back key in
        // onKeyDown.
        if (v.getId() == R.id.back_btn || v.getId() == R.id.title_back_btn) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (v.getId() == R.id.date_left_icn || v.getId() == R.id.title_date_left_icn) {
            // The day arrows move one day and reset to the first meal instead of keeping the
            // current one.
            currentPos--;
            itemClick(0);
        } else if (v.getId() == R.id.date_right_icn || v.getId() == R.id.title_date_right_icn) {
            currentPos++;
            itemClick(0);
        } else if (v.getId() == R.id.diet_gram_weight) {
            // Opens the food-weight page with page.type "1".
            Intent intent = new Intent(FatCampDietRecommendActivity.this, EstimateFoodWeightActivity.class);
            intent.putExtra("page.type", "1");
            startActivity(intent);
            AnimationUtil.pagePopAnim(this, 0);
        } else if (v.getId() == R.id.diet_tip_info) {
            new AboutCustomizeDialog(this).createDietDialog("0");
        } else if (v.getId() == R.id.other_diet_recommend) {
            // Opens the diet web page at WEB_ADDRESS02 plus "static/diet".
            FitJumpImpl.getInstance().jumpWebActivity(this, VersionUpdateCheck.WEB_ADDRESS02 + "static/diet", "");
        }
        // The base handler runs after every branch, including the ones that call finish.
        super.fitOnClick(v);
    }

    @Override
    public void itemClick(int position) {
        // Both tab rows are set to the same meal before the content is rebuilt.
        diet_title01.setCurrentPos(position);
        diet_title02.setCurrentPos(position);
        addChild(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the exit animation, and every key, back included, returns
        // false without calling the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }
}
