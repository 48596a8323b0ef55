/*
 * Turns a Getui JSON payload into a local status-bar notification for a logged-in user.
 * makeNotification parses the payload through getShowInfo, which reports the push to FitAction and
 * drops it when its jump, jumptype and pushTime equal the last values saved in preferences. When
 * tapped, a shown notification fires a broadcast to UpPushInfoReceiver carrying the raw JSON. One
 * random number, drawn per instance, serves as both the PendingIntent request code and the
 * notification id.
 */
package com.lorvelix.fit.manager.pushmanager.getuipushmanager.localPush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.GetuiDataModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.push.notificationmanager.UpPushInfoReceiver;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class NotificationUtil {

    private Context mContext;

    private GetuiDataModel model;

    private String data;

    /**
     * Random value from StringUtils.getRandom(1, 100000); distinct values keep each instance's
     * PendingIntent and notification separate instead of replacing one another.
     */
    private int ranNum;

    private NotificationManager nm;

    String[] showTxt_work = new String[]{
            "让身材更有型",
            "来一组Fit吧",
            "距离最完美的一天，你只差一组Fit",
            "改变从Fit开始，你也能做到",
            "健康生活从每天一节Fit开始",
            "舒缓你的身体关节，今天别忘了来一组Fit"
    };

    String[] showTxt_hoilday = new String[]{
            " 别偷懒，Fit可没有假期",
            "保持你的状态，双休日也来Fit一下吧"};

    public NotificationUtil(Context mContext, String dataS) {
        this.mContext = mContext;
        this.data = dataS;
        this.ranNum = StringUtils.getRandom(1, 100000);
    }

    public void makeNotification(){
        //Intent
        Intent intent = new Intent(mContext, UpPushInfoReceiver.class);
        // A null model means the user is not logged in, the data is empty or unparsable, or the
        // push is a duplicate; in each case nothing is shown.
        model = getShowInfo();
        if (model != null){
            intent.putExtra(UpPushInfoReceiver.PUSH_JSON, data);
            //Notification
            makeNotification(model, intent);
        }
    }


    private void makeNotification(GetuiDataModel getuiDataModel, Intent intent) {
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, ranNum, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = getBuilder(getuiDataModel, pendingIntent).build();
        notification.defaults = Notification.DEFAULT_ALL;
        notification.ledARGB = Color.GREEN;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;
        // Plain assignment replaces every flag the builder set, so the notification keeps only
        // auto-cancel and show-lights.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        nm.notify(ranNum, notification);
    }

    private NotificationCompat.Builder getBuilder(GetuiDataModel model, PendingIntent pendingIntent) {
        String title = model.pushTitle;
        String content = model.pushCon;
        // pushTime is passed to setWhen, so it is read as epoch milliseconds.
        long time = model.pushTime;

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mipush_notification))
                .setSmallIcon(R.drawable.mipush_small_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(time)
                .setOngoing(true)
                .setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);
        return mBuilder;
    }

    private GetuiDataModel getShowInfo() {
        String jump;
        String jumptype;
        GetuiDataModel getuiDataModel = new GetuiDataModel();
        // This is checked before parsing, so a logged-out user gets no notification and no
        // FitAction report.
        if (!"login".equals(SharePreferenceUtils.getLoginStatus(mContext))){
            getuiDataModel = null;
            return getuiDataModel;
        }
        try {
            if (!StringUtils.isNull(data)){
                Gson gson = FitGsonFactory.create();
                getuiDataModel = gson.fromJson(data, GetuiDataModel.class);
                jump = getuiDataModel.jump;
                jumptype = getuiDataModel.jumptype;
                // Fields are joined with "|!|", so jump "a", jumptype "b", planid 3 and pushid 7
                // give "p0|!|a|!|b|!|3|!|7".
                String strTag = "p0|!|" + jump + "|!|" + jumptype + "|!|" + getuiDataModel.jumpplanid + "|!|" + getuiDataModel.jumppushid;
                // The report happens before the duplicate check, so repeated pushes are still
                // counted.
                FitAction.temporaryPCB("p.c.push|!||!||!|0", strTag);

                String[] pushInfoCheck = SharePreferenceUtils.getPushRepInfoCheck(mContext);
                // A push counts as a duplicate only when at least three values are stored and all
                // three match. For example, a stored "a","b","1000" suppresses an identical push,
                // while one with pushTime 2000 is saved and shown.
                if (!(pushInfoCheck != null && pushInfoCheck.length >= 3 && pushInfoCheck[0].equals(jump) && pushInfoCheck[1].equals(jumptype)
                        && pushInfoCheck[2].equals(getuiDataModel.pushTime + ""))) {
                        /*判断三个参数的组合与上一次的参数组合是否重复，如果不重复，则保存记录，不清除记录值*/
                    SharePreferenceUtils.putPushRepInfoCheck(mContext, jump, jumptype, getuiDataModel.pushTime + "");
                } else {
                    getuiDataModel = null;
                    return getuiDataModel;
                }
                return getuiDataModel;
            }else{
                getuiDataModel = null;
                return getuiDataModel;
            }
        }catch (Exception e){
            LogUtils.e(e);
            getuiDataModel = null;
        }
        return getuiDataModel;
    }
}
