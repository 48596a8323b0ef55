/*
 * Lets the user pick a training start day from a non-looping wheel of three upcoming days, and
 * records the choice on a TrainCustomInfoEntity passed along the customisation flow. initLayout
 * fills the wheel labels and stores day offset 0 as the default. After that, the wheel listener
 * overwrites the entity each time another row is selected. The next button forwards the same
 * entity to Train10FitTimesActivity, and an EventBus registration lets a "finish.custom" message
 * close this screen.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomizeCommonMethods;
import com.lorvelix.fit.fitmoudle7.customize.widget.LoopView.LoopView;
import com.lorvelix.fit.fitmoudle7.customize.widget.LoopView.OnItemSelectedListener;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 获取开始日期
 */
public class Train12StartTimeActivity extends BaseActivity {

    private CustomToolBar  toolbar;
    private TextView   nextBtn;
    private LoopView loopView;
    private CustomizeCommonMethods cMethods = null;
    /**
     * Display labels for the wheel; position i is the day i days after today, and that position is
     * also the offset passed to setEntityStartTime.
     */
    private ArrayList<String> dataList;
    /**
     * Received from the previous screen under "custom_info_entity", or a fresh instance when
     * absent; this screen only changes its start-time fields.
     */
    private TrainCustomInfoEntity customInfoEntity;

    @Override
    public void initLayout(Bundle savedInstanceState) {

        setContentView(R.layout.train12startdate);
        initView();

        applyImmersive(true, toolbar);

        dataList = new ArrayList<>();
        getNextSevenData();
        loopView.setNotLoop();
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int index) {
                setEntityStartTime(index);
            }
        });
        // Writes offset 0 first so the entity holds a start date even if the user never moves the
        // wheel.
        setEntityStartTime(0);
        loopView.setItems(dataList);
        loopView.setInitPosition(0);

        nextBtn.setOnClickListener(new FitAction(this));
    }

    private void initView(){
        // Registered here and unregistered in onDestroy, so the subscriber below only fires while
        // the activity exists.
        EventBus.getDefault().register(this);
        cMethods = new CustomizeCommonMethods("0");
        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("custom_info_entity");
        if (customInfoEntity == null) {
            customInfoEntity = new TrainCustomInfoEntity();
        }
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        loopView = (LoopView) findViewById(R.id.train12_loopView);
        nextBtn = (TextView) findViewById(R.id.train12_nextBtn);

        toolbar.setTitle(getString(R.string.model7_094));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setBackgroundResource(R.color.white);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        setSupportActionBar(toolbar);
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        int id = v.getId();
        // Only the next button is handled; it carries the entity with the chosen start time
        // onward.
        if (R.id.train12_nextBtn == id)
            cMethods.jumpActivity(this, customInfoEntity, Train10FitTimesActivity.class);
    }

    /**
     * Builds exactly three labels, for offsets 0, 1 and 2; each date uses the pattern in
     * R.string.common_106 with a Chinese locale and is followed by one of three suffix strings
     * picked by the offset.
     */
    private void getNextSevenData() {

        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.common_106), new Locale("zh", "CN"));
        for (int i = 0; i < 3; i++) {
            Calendar calendar = Calendar.getInstance();
            // Calendar is lenient, so going past the last day of the year rolls into the next one;
            // for example, day 365 plus 1 in a non-leap year gives the first day of the following
            // year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + i);
            String showDate = sdf.format(calendar.getTime());
            if (i == 0)
                showDate += " " + getString(R.string.common_107);
            else if (i == 1)
                showDate += " " + getString(R.string.model7_095);
            else
                showDate += " " + getString(R.string.model7_096);

            dataList.add(showDate);
        }
    }

    /**
     * Stores the date i days from now as a zero-padded yyyy-MM-dd string, and stores the offset
     * itself, as text, as the start-time code.
     */
    private void setEntityStartTime(int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + i);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Calendar.MONTH is zero-based, hence the +1; the parts are not padded, so month 3 day 5
        // gives "yyyy-3-5", which the parse and format below turn into "yyyy-03-05".
        String todayString = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);

        Date date = null;
        try {
            date = sdf.parse(todayString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        customInfoEntity.setStartTime(sdf.format(date));
        // Offset 0, 1 or 2 becomes "0", "1" or "2".
        customInfoEntity.setStartTimeCode(i + "");
    }

    /**
     * The toolbar back icon finishes with the same page animation as the system back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    /**
     * A posted String "finish.custom" closes this screen; other strings are ignored.
     */
    @Subscribe
    public void onEventMainThread(String string) {
        if ("finish.custom".equals(string)){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
