/*
 * Reports whether the signed-in user is a tourist, sends the user to login, and limits how often a
 * login dialog appears before joining a course. The dialog limit is kept as Gson JSON in its own
 * SharedPreferences file, holding the date of the current day plus one entry per showing, and it
 * is reset when the date changes.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description  是否游客工具类
 */
public class TouristUtils {

    // 游客登录标志
    public static final boolean IS_USE_TOURIST_LOGIN_FLG = true;
    // 课程加入前的登录弹框
    private static final String STR_COURSE_JOIN_LOGIN_DIALOG_NAME = "course.join.login.dialog.name";

    // 向外部提供的接口===================================================================================================
    /**
     * 是否游客登录
     */
    public static boolean loginByTourist(){
        // Only the exact string "1" counts as a tourist; null or any other value returns false.
        if("1".equals(BaseApplication.userModel.isTourist)){
            return true;
        }
        return false;
    }

    /**
     * 是否游客登录数字
     */
    public static String getIsTourist(){
        // Returns the raw value unchanged, unlike loginByTourist, which reduces it to a boolean.
        return BaseApplication.userModel.isTourist;
    }

    /**
     * 跳转登录
     * @param type 未使用
     */
    public static void jumpToLogin(Context mContext, int type){
        FitJumpImpl.getInstance().jumpToLoginActivity(mContext);
    }

    /**
     * 判断课程加入前的登录弹框显示条件 <功能点：【一天最多3次】+首次显示时，不出弹框>
     */
    public static boolean checkLoginDialogIsShow(boolean firstLoadFlg, String strCoursePlanId) {
        // 首次显示时，不出弹框
        if (firstLoadFlg) {
            // A first load returns false without reading or writing the stored data, so it does
            // not count toward the daily limit.
            return false;
        }

        // Dates are compared as strings from getCurDateTime01, so a new day is any change in that
        // string.
        String curDateTime01 = DateUtils.getCurDateTime01();
        String courseInfoStr = getCourseJoinLoginDialogShowJson();

        if (StringUtils.isNull(courseInfoStr)) {
            // 无数据进行存储数据
            CourseLoginDialogModel courseModel = new CourseLoginDialogModel();
            courseModel.strDate = curDateTime01;
            CourseLoginDialogItemModel courseItemModel = new CourseLoginDialogItemModel();
            courseItemModel.strPlanId = strCoursePlanId;
            courseModel.showNumList = new ArrayList<>();
            courseModel.showNumList.add(courseItemModel);
            LogUtils.e("存储Json", new Gson().toJson(courseModel));
            // 存取数据0次 -> 1次
            putCourseJoinLoginDialogShowJson(new Gson().toJson(courseModel));
            // 显示弹框
            return true;
        }else {
            // 根据Json的时间判断今天是否有存储
            CourseLoginDialogModel courseModel = new Gson().fromJson(courseInfoStr, CourseLoginDialogModel.class);
            // Same-day calls fall through to the else branch. Example: the first call of a day
            // stores one entry and shows; the second and third raise the list to 2 and 3; the
            // fourth finds 3 and returns false without saving, until the date changes.
            if (!courseModel.strDate.equals(curDateTime01)) {
                // 无数据进行存储数据
                CourseLoginDialogModel courseModelNew = new CourseLoginDialogModel();
                courseModelNew.strDate = curDateTime01;
                CourseLoginDialogItemModel courseItemModel = new CourseLoginDialogItemModel();
                courseItemModel.strPlanId = strCoursePlanId;
                courseModelNew.showNumList = new ArrayList<>();
                courseModelNew.showNumList.add(courseItemModel);
                LogUtils.e("存储Json", new Gson().toJson(courseModelNew));
                // 存取数据0次 -> 1次
                putCourseJoinLoginDialogShowJson(new Gson().toJson(courseModelNew));
                // 显示弹框
                return true;
            }else {
                // 显示次数达到3次时，不能继续显示弹框
                if (courseModel.showNumList != null && courseModel.showNumList.size() >= 3) {
                    return false;
                }

                // 存储课程信息
                CourseLoginDialogItemModel courseItemModel = new CourseLoginDialogItemModel();
                courseItemModel.strPlanId = strCoursePlanId;
                courseModel.showNumList.add(courseItemModel);
                LogUtils.e("存储Json", new Gson().toJson(courseModel));
                putCourseJoinLoginDialogShowJson(new Gson().toJson(courseModel));
                // 显示弹框
                return true;
            }
        }
    }

    // 一些方便使用的内部方法==============================================================================================
    /**
     * 存储：课程加入前的登录弹框
     */
    public static void putCourseJoinLoginDialogShowJson(String strCourseJson) {
        SharedPreferences.Editor sharedPreferences = BaseApplication.appliContext.getSharedPreferences(STR_COURSE_JOIN_LOGIN_DIALOG_NAME, Context.MODE_PRIVATE).edit();
        sharedPreferences.putString("course.join.login.dialog", strCourseJson);
        // apply writes to disk in the background but updates the in-memory value at once, so an
        // immediate get sees the new JSON.
        sharedPreferences.apply();
    }

    /**
     * 获取：课程加入前的登录弹框
     */
    public static String getCourseJoinLoginDialogShowJson() {
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(STR_COURSE_JOIN_LOGIN_DIALOG_NAME, Context.MODE_PRIVATE);
        // Returns "" when nothing was stored, which checkLoginDialogIsShow treats as the first
        // showing ever.
        return sharedPreferences.getString("course.join.login.dialog", "");
    }

    // 内部Model=========================================================================================================
    // 课程加入前的登录弹框
    private static class CourseLoginDialogModel implements Serializable{
        /**
         * Compared for equality against the current date string; a mismatch replaces the whole
         * record.
         */
        public String strDate; // 当前日期天
        public ArrayList<CourseLoginDialogItemModel> showNumList; // 当前日期显示列表哪些课程
    }

    private static class CourseLoginDialogItemModel implements Serializable{
        public String strPlanId;
    }
}
