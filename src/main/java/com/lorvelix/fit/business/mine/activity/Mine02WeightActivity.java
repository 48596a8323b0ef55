/*
 * Shows the user's current and target weight, lets them pick a new weight on a ruler view and save
 * it, and draws a paged weight chart for the week or month tab. initLayout calls showView, which
 * loads week data through getListData; results arrive in getDataSuccess, where a WeightReformer
 * rebuilds the pages via setViewopage, and setData and setDate then place the points and date
 * labels. A save goes through updateUserInfo; any other successful result is treated as a finished
 * save, which stores today's weight and reloads the current tab. The list, maxWeight,
 * targetWeight, pointViews, tabIndex and pageIndex fields are shared by the chart, the handler and
 * the page listener.
 */
package com.lorvelix.fit.business.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.business.mine.adapter.Mine02WeightAdapter;
import com.lorvelix.fit.business.mine.widget.ChartInnerView;
import com.lorvelix.fit.business.mine.widget.PointView;
import com.lorvelix.fit.business.mine.widget.WeightStatureView;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.WeightModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.WeightReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.manager.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的_健康管家_体重目标
 */
public class Mine02WeightActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.mine02_weight_now)
    TextView mine02_weight_now;
    @Bind(R.id.mine02_now_weight)
    TextView mine02_now_weight;
    @Bind(R.id.mine02_weighttarget)
    WeightStatureView mine02_weighttarget;
    @Bind(R.id.mine02_weight_update)
    TextView mine02_weight_update;
    @Bind(R.id.mine02_weight_year)
    TextView mine02_weight_year;
    @Bind(R.id.mine02_weight_year_line)
    View mine02_weight_year_line;
    @Bind(R.id.mine02_weight_month)
    TextView mine02_weight_month;
    @Bind(R.id.mine02_weight_month_line)
    View mine02_weight_month_line;
    @Bind(R.id.mine02_weight_week)
    TextView mine02_weight_week;
    @Bind(R.id.mine02_weight_week_line)
    View mine02_weight_week_line;
    @Bind(R.id.mine02_weight_viewpge)
    ViewPager mine02_weight_viewpge;
    @Bind(R.id.civ_text)
    LinearLayout civ_text;
    /**
     * Reassigned for every page that setViewopage builds, so it ends up pointing at the last
     * page's target label.
     */
    TextView mine02_weight_log;
    /**
     * Index of the page the ViewPager shows; updated by the page listener and used to pick the
     * date labels.
     */
    private int pageIndex = 0;
    private RequestModel requestModel;
    /**
     * Both reassigned for each page in setViewopage; setData draws into whichever page was set
     * last, so they must be assigned before it is called.
     */
    private ChartInnerView innerView;
    private RelativeLayout rl_chart;
    /**
     * "1" means the month tab and "2" the week tab; setDate and the post-save reload both read it.
     */
    private String tabIndex = "2";
    /**
     * Holds the points of all pages together, so the handler can open one point and close every
     * other across pages.
     */
    private List<PointView> pointViews = new ArrayList<PointView>();
    /**
     * maxWeight sets the vertical scale; targetWeight's default of 50 is replaced in showView and
     * again on every chart load.
     */
    private float maxWeight, weight, targetWeight = 50;
    /**
     * isUpdate blocks repeated save taps until chart data arrives or the save fails. updateDB makes
     * later non-chart successes also save today's weight.
     */
    private Boolean updateDB = false, isUpdate = false;
    /**
     * One inner list per chart page, in page order.
     */
    ArrayList<ArrayList<WeightModel>> list;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_weight);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        dialog = new DialogManager();
        showView();
    }

    private void showView() {
        // 设置Toolbar标题
        toolbar.setTitle(R.string.mine_weight_records);
        // 设置Toolbar标题的颜色
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(toolbar);
        mine02_now_weight.setText(FitApplication.userModel.currentWeight);
        // Float.valueOf throws NumberFormatException if the stored current or target weight is not
        // a number.
        weight = Float.valueOf(FitApplication.userModel.currentWeight);
        targetWeight = Float.valueOf(FitApplication.userModel.targetWeight);
        setViewvisiable(mine02_weight_week, mine02_weight_week_line);
        mine02_weight_viewpge.setOnPageChangeListener(pageChangeListener);
        mine02_weighttarget.setBackgroundColor(Color.TRANSPARENT);
        // The ruler works in tenths of a kilogram: 0 to 1800 covers 0 to 180.0, and a weight of
        // 65.5 becomes index 655.
        mine02_weighttarget.setStartEndLine(0, 1800);
        mine02_weighttarget.setindex((int) (Float.valueOf(FitApplication.userModel.currentWeight) * 10));
        mine02_weighttarget.setListener(new WeightStatureView.OnSelectStatureListener() {
            @Override
            public void onSelectStature(int pos) {
                // Converts back from tenths, so position 655 gives 65.5; the value goes into the
                // shared request model, so a later save sends it.
                weight = (float) pos / 10;
                mine02_now_weight.setText(String.valueOf(weight));
                getRequestModel().weight = String.valueOf(weight);
                getRequestModel().currentWeight = String.valueOf(weight);
            }
        });
        mine02_weight_year.setOnClickListener(new FitAction(Mine02WeightActivity.this));
        mine02_weight_month.setOnClickListener(new FitAction(Mine02WeightActivity.this));
        mine02_weight_week.setOnClickListener(new FitAction(Mine02WeightActivity.this));
        mine02_weight_update.setOnClickListener(new FitAction(Mine02WeightActivity.this));
        // The dialog stays open until getDataSuccess or getDataFail closes it.
        dialog.createProgressDialog(Mine02WeightActivity.this, "请稍后...");
        tabIndex = "2";
        getListData("2");
    }

    @Subscribe
    public void onEventMainThread(String code) {
        // Rerunning showView resets the tab to week, reloads its data and reattaches every
        // listener.
        if ("refresh.weight".equals(code)) showView();
    }

    @Override
    public void fitOnClick(View v) {
        switch (v.getId()) {
            case R.id.mine02_weight_update:
                // A WeightReformer result, a failure or no network clears isUpdate, so further
                // taps do nothing until then.
                if (!isUpdate) {
                    isUpdate = true;
                    String tag = "u7|!|" + weight;
                    FitAction.temporaryPCB("p.c.uid|!||!||!|0", tag, true);
                    updateDB = true;
                    // Copied again here so that a save with the ruler untouched still sends the
                    // weight shown at start.
                    getRequestModel().currentWeight = String.valueOf(weight);
                    getRequestModel().weight = String.valueOf(weight);
                    if (CompDeviceInfoUtils.checkNetwork()) {
                        dialog.createProgressDialog(Mine02WeightActivity.this, "请稍后...");
                        MiddleManager.getInstance().getMinePresenterImpl(this).updateUserInfo(getRequestModel(), this);
                    } else {
                        isUpdate = false;
                        ToastUtils.makeToast(this, getResources().getString(R.string.no_network_hint));
                    }
                }
                break;
            // The year tab only changes the highlight; unlike month and week it does not load data
            // or change tabIndex.
            case R.id.mine02_weight_year:
                setViewvisiable(mine02_weight_year, mine02_weight_year_line);
                break;
            case R.id.mine02_weight_month:
                tabIndex = "1";
                setViewvisiable(mine02_weight_month, mine02_weight_month_line);
                getListData("1");
                break;
            case R.id.mine02_weight_week:
                tabIndex = "2";
                setViewvisiable(mine02_weight_week, mine02_weight_week_line);
                getListData("2");
                break;
            default:
                break;
        }
        // Runs for every click, including repeated save taps that the lock ignored.
        super.fitOnClick(v);
    }

    /**
     * Dims all three tabs to 40% and hides their underlines first, so exactly one tab ends up
     * highlighted.
     */
    private void setViewvisiable(TextView view, View view1) {
        mine02_weight_year.setAlpha(0.4f);
        mine02_weight_year_line.setVisibility(View.INVISIBLE);
        mine02_weight_month.setAlpha(0.4f);
        mine02_weight_month_line.setVisibility(View.INVISIBLE);
        mine02_weight_week.setAlpha(0.4f);
        mine02_weight_week_line.setVisibility(View.INVISIBLE);
        view.setAlpha(1);
        view1.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mine02_weight_health, menu);
        // Assumes the first menu item's action view is a TextView; any other view type makes the
        // cast throw.
        MenuItem menuItem = menu.getItem(0);
        TextView button = (TextView) menuItem.getActionView();
        button.setPadding(0, 0, CompDeviceInfoUtils.convertOfDip(this, 10), 0);
        button.setText(getResources().getString(R.string.mine02_health_date));
        button.setTextColor(ContextCompat.getColor(this, R.color.white));
        button.setOnClickListener(new FitAction(Mine02WeightActivity.this) {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Mine02WeightActivity.this, Mine02HealthDataActivity.class);
                intent.putExtra("pagefrom", Constant.STR_2);
                startActivity(intent);
                AnimationUtil.pageJumpAnim(Mine02WeightActivity.this, 0);
                super.onClick(v);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 点击Toolbar时返回上个页面
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(Mine02WeightActivity.this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private RequestModel getRequestModel() {
        // Created on first use and then reused, so the ruler listener and the save button write
        // into the same request.
        requestModel = requestModel == null ? new RequestModel() : requestModel;
        return requestModel;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the screen on back with the exit animation; it returns false for every key and
        // does not call super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(Mine02WeightActivity.this, 1);
        }
        return false;
    }

    private void setViewopage(ArrayList<ArrayList<WeightModel>> data) {
        // An empty result leaves the previous pages in place.
        if (data.size() >= 1) {
            View viewitem;
            ArrayList<View> listview = new ArrayList<View>();
            pointViews.clear();
            for (int i = 0; i < data.size(); i++) {
                // One inflated page per data group; its chart, target label and target line are
                // sized and placed here.
                viewitem = LayoutInflater.from(this).inflate(R.layout.mine02_weight_item, null);
                rl_chart = (RelativeLayout) viewitem.findViewById(R.id.rl_chart);
                innerView = (ChartInnerView) viewitem.findViewById(R.id.civ_inner);
                innerView.settargetWeight(targetWeight);
                mine02_weight_log = (TextView) viewitem.findViewById(R.id.mine02_weight_log);
                mine02_weight_log.setText(String.valueOf(targetWeight));
                // Each point's column width is the screen width split by the group's size, so
                // every group must be non-empty or the division throws ArithmeticException.
                int width = FitApplication.screenWidth / data.get(i).size();
                int height = (int) (FitApplication.screenHeight * 0.54) - CompDeviceInfoUtils.convertOfDip(this, 123);
                // Pixels per kilogram, using integer division with 10 kg of headroom: a 700 px
                // chart with maxWeight 60 gives 700 / 70 = 10.
                int score = height / ((int) maxWeight + 10);
                // Dense groups get narrower columns: on a 1080 px screen, 7 points keep 1080 / 7 =
                // 154 px, while 20 or more points divide by size + 2 after a 10 dp inset.
                if (data.get(i).size() >= 8 && data.get(i).size() < 20) {
                    width = (FitApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this, 20)) / data.get(i).size();
                } else if (data.get(i).size() >= 20) {
                    width = (FitApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this, 10)) / (data.get(i).size() + 2);
                }
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        height);
                innerView.setLayoutParams(relativeParams);
                RelativeLayout.LayoutParams logparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Puts the target label at the target's height: with height 700, target 50 and
                // score 10 it sits 200 px plus 13 dp from the top.
                logparams.topMargin = height - (int) (targetWeight * score) + CompDeviceInfoUtils.convertOfDip(this, 13);
                logparams.rightMargin = CompDeviceInfoUtils.convertOfDip(this, 6);
                logparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mine02_weight_log.setLayoutParams(logparams);
                View topline = (View) viewitem.findViewById(R.id.mine02_weight_target_line);
                RelativeLayout.LayoutParams lineparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(this, 0.5f));
                lineparams.topMargin = CompDeviceInfoUtils.convertOfDip(this, 30);
                lineparams.leftMargin = CompDeviceInfoUtils.convertOfDip(this, 14);
                // With fewer than 7 points the line stops 42 dp from the right edge; otherwise it
                // ends at the x of the last column.
                lineparams.rightMargin = data.get(i).size() < 7 ? CompDeviceInfoUtils.convertOfDip(this, 42) : FitApplication.screenWidth - (data.get(i).size() - 1) * width - CompDeviceInfoUtils.convertOfDip(this, 14);
                topline.setLayoutParams(lineparams);
                setData(data.get(i), width, height, score, i);
                // setDate rebuilds the shared label row on every pass, so after the loop it shows
                // the last page's dates, which matches the page selected below.
                setDate(data.get(i));
                listview.add(viewitem);
            }
            if (listview.size() > 0) {
                mine02_weight_viewpge.removeAllViews();
                Mine02WeightAdapter adpter = new Mine02WeightAdapter(listview);
                mine02_weight_viewpge.setAdapter(adpter);
                // Opens on the last page.
                mine02_weight_viewpge.setCurrentItem(data.size() - 1);
            }
        }
    }

    //设置数据点
    @SuppressWarnings("deprecation")
    private void setData(List<WeightModel> data, int width, int height, int score, int index) {
        PointView pointView;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        // Counting from 1 gives ids size * index + i, so with 7 points per page the third point of
        // page 2 gets 17; ids stay unique across pages while groups share one size.
        for (int i = 1; i <= data.size(); i++) {
            pointView = new PointView(this);
            pointView.setID(data.size() * index + i);
            pointView.setHandle(handler);
            pointView.setData(data.get(i - 1));
            // A record with a dot is drawn at its own weight; today's record without a dot gets
            // the other image at the target height; any other record is added without an image or
            // position.
            if ("1".equals(data.get(i - 1).isShowDot)) {
                pointView.setImage(0);
                // The y offset is height minus weight times score, raised by 26 dp.
                pointView.setPar(this, width * (i - 1), (int) ((height -
                        Float.valueOf(data.get(i - 1).weight) * score) - CompDeviceInfoUtils.convertOfDip(this, 26)));
            } else if (str.equals(data.get(i - 1).dbRecordDate) && "0".equals(data.get(i - 1).isShowDot)) {
                pointView.setImage(1);
                pointView.setPar(this, width * (i - 1), (int) ((height -
                        targetWeight * score) - CompDeviceInfoUtils.convertOfDip(this, 26)));
            }
            rl_chart.addView(pointView);
            pointViews.add(pointView);
        }
        innerView.setData(data, height, width, score);
    }

    /**
     * Created during field setup, so it uses the looper of the thread that builds the activity. A
     * message's what is a point id: that point opens and all others close, with height and score
     * found by the same formula as setViewopage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            for (int i = 0; i < pointViews.size(); i++) {
                if (pointViews.get(i).getID() == msg.what) {
                    int height = (int) (FitApplication.screenHeight * 0.54) - CompDeviceInfoUtils.convertOfDip(Mine02WeightActivity.this, 123);
                    int score = height / ((int) maxWeight + 10);
                    pointViews.get(i).open(Mine02WeightActivity.this, targetWeight, height, score);
                } else {
                    pointViews.get(i).close();
                }
            }
        }
    };

    //设置时间
    private void setDate(List<WeightModel> data) {
        // The label row is shared by all pages, so it is cleared before each rebuild.
        civ_text.removeAllViews();
        int size = data.size();
        int width = FitApplication.screenWidth / size;
        // In the month tab, groups with fewer than 8 or at least 20 entries both use the size + 2
        // divisor.
        if ("1".equals(tabIndex)) {
            if (size >= 8 && size < 20) {
                width = (FitApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this, 20)) / data.size();
            } else {
                width = (FitApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this, 10)) / (data.size() + 2);
            }
            // Makes one label per five entries, plus one when there is a remainder and fewer than
            // 6: 28 entries give 5 + 1 = 6, while 30 or 31 give 6.
            size = size / 5;
            if (data.size() % 5 > 0 && size < 6) {
                size = size + 1;
            }
        }
        for (int i = 0; i < size; i++) {
            TextView date = new TextView(this);
            date.setTextSize(11);
            date.setTextColor(getResources().getColor(R.color.join_number_color));
            int textwidth = width;
            String day;
            if ("1".equals(tabIndex)) {
                // Labels take entries 0, 6, 12, 18, 23, and the last entry as the sixth, so 30
                // entries are labelled at 0, 6, 12, 18, 23 and 29; the fourth spans five columns
                // and the others six.
                if (i == 3) {
                    day = data.get(i * 6).recordDate;
                    textwidth = width * 5;
                } else if (i == 4) {
                    day = data.get(i * 6 - 1).recordDate;
                    textwidth = width * 6;
                } else if (i == size - 1 && size == 6) {
                    day = data.get(data.size() - 1).recordDate;
                    textwidth = width * 6;
                } else {
                    day = data.get(i * 6).recordDate;
                    textwidth = width * 6;
                }
            } else {
                // In the week tab each entry gets its own label, and the first is padded 4 dp.
                day = data.get(i).recordDate;
                if (i == 0) {
                    date.setPadding(CompDeviceInfoUtils.convertOfDip(this, 4), 0, 0, 0);
                }
            }
            // The last label is highlighted and wraps its text instead of taking a column width.
            if (i == size - 1) {
                date.setTextColor(getResources().getColor(R.color.app_title_color));
                textwidth = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            date.setText(day);
            civ_text.addView(date, textwidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * viewpage监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Exceptions, such as list still being null or the index out of range, are logged
            // rather than thrown.
            pageIndex = position;
            try {
                setDate(list.get(pageIndex));
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * 请求体重数据；"11" 时保存当天体重
     */
    private void getListData(String type) {
        // Called before every request, including the save of today's weight.
        MiddleManager.getInstance().getMinePresenterImpl(this).checkWeightCommender();
        RequestModel request = new RequestModel();
        // "11" does not fetch; it stores today's weight taken from the displayed text.
        if ("11".equals(type)) {
            MiddleManager.getInstance().getMinePresenterImpl(this).setTodayWeight(mine02_now_weight.getText().toString());
        } else if (list != null && StringUtils.isNull(type)) {
            MiddleManager.getInstance().getMinePresenterImpl(this).getWeight(request, type, list.get(pageIndex).get(list.size() - 1).dbRecordDate, this);
        } else {
            MiddleManager.getInstance().getMinePresenterImpl(this).getWeight(request, type, "", this);
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        // Releases the save lock so the button works again, and closes any open dialog.
        isUpdate = false;
        dialog.closeDialog();
        super.getDataFail(errMsg);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        if (reformer instanceof WeightReformer) {
            super.getDataSuccess(reformer);
            isUpdate = false;
            WeightReformer weightReformer = (WeightReformer) reformer;
            list = new ArrayList<ArrayList<WeightModel>>();
            list.addAll(weightReformer._weightShowArrays);
            // Float.valueOf throws on a non-numeric maxWeight from the result.
            maxWeight = Float.valueOf(weightReformer.maxWeight);
            targetWeight = Float.valueOf(FitApplication.userModel.targetWeight);
            // Raises the scale to the target so the target line stays inside the chart: a target
            // of 70 with data up to 65 scales to 70.
            if (targetWeight > maxWeight) {
                maxWeight = targetWeight;
            }
            setViewopage(list);
            mine02_weight_now.setText(weightReformer.lastRecordStr);
            dialog.closeDialog();
        } else {
            // Any other result counts as a finished save: today's weight is stored when a save was
            // started, then the current tab reloads.
            if (updateDB) getListData("11");
            getListData(tabIndex);
            dialog.closeDialog();
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initLayout, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
