/*
 * Holds the app's process-wide state in public static fields, which other classes read and write
 * directly, such as device and user models, screen sizes, progress values and string-keyed caches.
 * When the process starts, onCreate registers lifecycle callbacks before anything else. Those
 * callbacks keep isAppInForeground up to date and remember the most recently resumed activity
 * through a weak reference. onCreate then loads and initializes a monitor implementation by
 * reflection, but only when VersionUpdateCheck.BUGTAGS_ON is set. getResumedActivity hands out the
 * remembered activity only while it is still alive. Fields that nothing here assigns keep their
 * Java defaults until other code sets them.
 */
package com.lorvelix.fit.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.monitorlib.MonitorInterface;
import com.lorvelix.fit.common.model.HeadModel;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.QuestionnaireReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class BaseApplication extends Application
{
    public static String deviceId;
    public static HeadModel headModel;
    /**
     * Nothing in this class assigns this field. CheckRedPointUtils passes it to preference reads,
     * so it must be set before those calls.
     */
    public static Context appliContext;
    public static BaseApplication instance;
    public static String strAPIName;
    /**
     * CheckRedPointUtils dereferences this without a null check, so a user model must be in place
     * before its red-point methods run.
     */
    public static UserModel userModel;
    public static UserModel thirdUserModel;
    public static String qiniuToken;
    public static int count = 0;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenRealHeight;
    public static String trainNums;
    public static float progressCount = 0;
    public static float downLoadsize = 0;
    public static boolean isRefresh = false;
    /**
     * Keyed by the FitDex enum. A key that was never put gives null from get, not false.
     */
    public static HashMap<EnumConstant.FitDex, Boolean> dexMap = new HashMap<>();
    public static HashMap<String, ResponseModel> requestModelCache = new HashMap<>();
    public static HashMap<String, BaseData> dataCache = new HashMap<>();
    public static boolean isDoOppoAction = false;
    public static char[] typeFaceList = {};
    public static MonitorInterface monitorInterface;
    public static String versionCode;//版本号
    public static List<Object> cells;
    public static boolean growingIOInitSuccess = false;
    /**
     * Written only by the lifecycle callbacks in onCreate, so it stays false until the first
     * activity starts.
     */
    public static boolean isAppInForeground = false;
    public static QuestionnaireReformer quReformer;  //问卷信息

    @Override
    public void onCreate()
    {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks()
        {
            // Counts activities that are started but not yet stopped. For example, A starts (1,
            // foreground), B starts (2), A stops (1, still foreground), then B stops (0,
            // background).
            private int activityReferences = 0;
            // Updated only in onActivityStopped. A rotation stops the old instance with this flag
            // true, so the count briefly hitting 0 does not clear the foreground flag, and the new
            // instance's start does not need to set it again.
            private boolean isActivityChangingConfigurations = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {
            }

            @Override
            public void onActivityStarted(Activity activity)
            {
                ++activityReferences;
                // Only the transition from 0 to 1 marks the app as foreground. Later starts at
                // counts 2 and above change nothing.
                if (activityReferences == 1 && !isActivityChangingConfigurations)
                {
                    isAppInForeground = true;
                }
            }

            @Override
            public void onActivityResumed(Activity activity)
            {
                // Replaced on every resume. The weak reference lets a finished activity be
                // garbage-collected even though this static still points at it.
                resumedActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity)
            {
            }

            @Override
            public void onActivityStopped(Activity activity)
            {
                // Read before the decrement so the background check just below sees whether this
                // particular stop comes from a configuration change.
                isActivityChangingConfigurations = activity.isChangingConfigurations();
                --activityReferences;
                if (activityReferences == 0 && !isActivityChangingConfigurations)
                {
                    isAppInForeground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {
            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {
            }
        });
        // The monitor class is looked up by name, so it only has to be present at runtime. If
        // lookup, instantiation or the cast fails, the exception is logged and monitorInterface
        // stays null. If init itself throws, the field is already assigned.
        if (VersionUpdateCheck.BUGTAGS_ON)
        {
            try
            {
                MonitorInterface mi = (MonitorInterface) Class.forName("com.lorvelix.fit.monitorlib.MonitorApplication").newInstance();
                BaseApplication.monitorInterface = mi;
                if (null != mi)
                {
                    mi.init(this);
                }
            }
            catch (Exception e)
            {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Starts as an empty reference, so getResumedActivity returns null until some activity has
     * resumed.
     */
    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    /**
     * 最近一个回到前台的页面（已关闭时为null），供没有页面发起的弹窗使用
     */
    public static Activity getResumedActivity()
    {
        Activity activity = resumedActivity.get();
        // Finishing or destroyed activities are filtered out because a dialog attached to their
        // window would fail to show.
        return activity == null || activity.isFinishing() || activity.isDestroyed() ? null : activity;
    }
}
