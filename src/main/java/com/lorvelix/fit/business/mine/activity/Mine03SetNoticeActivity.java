/*
 * Shows and edits the user's training reminders. initLayout reads them from the server through
 * getNoticeInfo, turns them with NoticeReformer into NoticeModel rows held by Mine03NoticeTools
 * and then sets loaded; the add button builds new rows through pushModel and the same reformer,
 * and a MineAccountEventBus message redraws the list after a delete. On each onPause after
 * loading, saveReminders turns the rows back into AndPushModel objects and sends them, together
 * with the other notice switches, through upNoticeInfo. The EventBus registration made in
 * initLayout is removed in onDestroy.
 */
package com.lorvelix.fit.business.mine.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.AndPushModel;
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.NoticeReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.SelectTimeDialog;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine03NoticeTools;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.MineAccountEventBus;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 训练提醒：the user's training reminders, each switched on or off, with its days and its time
 * (SelectTimeDialog), shown by Mine03NoticeTools. They are read from the push server
 * (getNoticeInfo) and kept there when the page is left (upNoticeInfo), which sends the reminders.
 * Reached from the settings, the customized plan and the older finish page.
 */
public class Mine03SetNoticeActivity extends BaseActivity {

    /**
     * Owns the rows drawn in train_remind_linear; its getRemindList is what the add check, the
     * redraw and saveReminders all read.
     */
    private Mine03NoticeTools noticeTools;
    /** Nothing is sent before the reminders were read: an empty list would replace the kept ones. */
    private boolean loaded;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine03_set_notice);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.common_320));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        noticeTools = new Mine03NoticeTools(this, (LinearLayout) findViewById(R.id.train_remind_linear));
        findViewById(R.id.notice_add).setOnClickListener(new FitAction(this));
        // Registered before the load so delete events from the rows reach onEvent for the whole
        // life of the page.
        EventBus.getDefault().register(this);
        new ApiImpl().getNoticeInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.makeToast(Mine03SetNoticeActivity.this, getString(R.string.common_005));
                // With the load failed, adding is switched off and loaded stays false, so leaving
                // the page sends nothing.
                findViewById(R.id.notice_add).setEnabled(false);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                // A missing list is treated like an empty one so the default reminder below can be
                // added to it.
                if (responseModel.lstAP == null) responseModel.lstAP = new ArrayList<>();
                // none kept yet: one reminder, off, every day at the user's time (20:00 when unset)
                if (responseModel.lstAP.isEmpty())
                    responseModel.lstAP.add(pushModel(StringUtils.isNull(BaseApplication.userModel.remindTime) ? "20:00" : BaseApplication.userModel.remindTime, Constant.STR_0));
                // The reformer turns the server's AndPushModel list into the NoticeModel rows the
                // tools draw.
                NoticeReformer reformer = new NoticeReformer();
                reformer.changePushInfo(responseModel);
                noticeTools.addAllItem(reformer.noticeList);
                // Set only after the rows exist, so onPause cannot send a list that was never
                // filled.
                loaded = true;
            }
        });
    }

    /** A reminder on every day of the week. */
    private static AndPushModel pushModel(String time, String onOff) {
        AndPushModel model = new AndPushModel();
        model.userId = BaseApplication.userModel.userId;
        model.remindT = time;
        model.openFlg = onOff;
        // All seven day flags start at Constant.STR_1; saveReminders replaces them with each row's
        // own days.
        model.monFlg = model.tueFlg = model.webFlg = model.thuFlg = model.friFlg = model.satFlg = model.sunFlg = Constant.STR_1;
        return model;
    }

    @Override
    public void fitOnClick(View v) {
        // 添加提醒: a new reminder at a time no other one has
        new SelectTimeDialog(this).createDialog(new SelectTimeDialog.TimeSelectorListener() {
            @Override
            public void onSelect(String strTime) {
                // The hour loses one leading zero before the check: "08:30" becomes "8:30" while
                // "20:00" stays, so the new time is compared in that form with the existing rows.
                String hour = strTime.split(":")[0];
                String time = (hour.startsWith("0") ? hour.substring(1) : hour) + ":" + strTime.split(":")[1];
                List<NoticeModel> reminders = noticeTools.getRemindList();
                // A result above zero from checkUpdateTime means the time is already taken, and
                // nothing is added.
                if (noticeTools.checkUpdateTime(Mine03SetNoticeActivity.this, reminders, time) > 0) return;
                ResponseModel added = new ResponseModel();
                added.lstAP = new ArrayList<>();
                // A reminder added here starts on, unlike the default one shown when the server
                // kept none.
                added.lstAP.add(pushModel(time, Constant.STR_1));
                NoticeReformer reformer = new NoticeReformer();
                reformer.changePushInfo(added);
                // Inserted at index reminders.size(), after every existing row.
                noticeTools.addSingleItem(reminders.size(), reformer.noticeList.get(0), true);
            }
        }, StringUtils.isNull(BaseApplication.userModel.remindTime) ? "20:00" : BaseApplication.userModel.remindTime);
    }

    /** A reminder deleted: the list is shown again without it. */
    @Subscribe
    public void onEvent(MineAccountEventBus event) {
        // Other messages on the bus are ignored; on "notice.update" the list is redrawn from its
        // own current rows.
        if ("notice.update".equals(event.getMsg())) noticeTools.addAllItem(noticeTools.getRemindList());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause sends the list whenever the page is left or put in the background,
        // not only when it finishes.
        if (loaded) saveReminders();
    }

    /** Sends the reminders to the push server, which reminds the user at their times and days. */
    private void saveReminders() {
        List<AndPushModel> reminders = new ArrayList<>();
        // Turns into Constant.STR_1 as soon as one row is on; with every row off it stays
        // Constant.STR_0.
        String anyOn = Constant.STR_0;
        for (NoticeModel notice : noticeTools.getRemindList()) {
            // pushModel supplies the user id, time and on/off state; its every-day flags are
            // overwritten just below.
            AndPushModel model = pushModel(notice.noticeTime, notice.noticeOnOff);
            // weekList runs Monday to Sunday (NoticeReformer)
            model.monFlg = notice.weekList.get(0).showOnOff;
            model.tueFlg = notice.weekList.get(1).showOnOff;
            model.webFlg = notice.weekList.get(2).showOnOff;
            model.thuFlg = notice.weekList.get(3).showOnOff;
            model.friFlg = notice.weekList.get(4).showOnOff;
            model.satFlg = notice.weekList.get(5).showOnOff;
            model.sunFlg = notice.weekList.get(6).showOnOff;
            reminders.add(model);
            if (Constant.STR_1.equals(notice.noticeOnOff)) anyOn = Constant.STR_1;
        }
        // Copied into a final local so the callback can store it once the server has accepted it.
        final String reminderFlag = anyOn;
        RequestModel request = new RequestModel();
        // The whole list goes as one JSON array, which takes the place of the reminders the server
        // kept.
        request.json = FitGsonFactory.create().toJson(reminders);
        request.reminderFlag = anyOn;
        // the other notices keep their switches (on unless the user turned them off)
        request.messageRemindFlag = flag(BaseApplication.userModel.messageRemindFlag);
        request.likeRemindFlag = flag(BaseApplication.userModel.likeRemindFlag);
        request.commentRemindFlag = flag(BaseApplication.userModel.commentRemindFlag);
        request.systemRemindFlag = flag(BaseApplication.userModel.systemRemindFlag);
        new ApiImpl().upNoticeInfo(request, Constant.STR_0).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.makeToast(Mine03SetNoticeActivity.this, getString(R.string.model10_perfect_info_fail));
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                // The local user's reminderFlag changes only on success, so a failed save leaves
                // it as it was.
                BaseApplication.userModel.reminderFlag = reminderFlag;
            }
        });
    }

    private static String flag(String value) {
        // A value StringUtils.isNull treats as missing becomes Constant.STR_1; any other value is
        // sent unchanged.
        return StringUtils.isNull(value) ? Constant.STR_1 : value;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon reports android.R.id.home because the toolbar was set as
        // the support action bar.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
