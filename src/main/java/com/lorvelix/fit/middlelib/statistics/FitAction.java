package com.lorvelix.fit.middlelib.statistics;

import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.LogUtils;

/**
 * The app's click listener: a click goes on to the listener's fitOnClick. The analytics service
 * is not part of this build, so clicks and error reports are recorded nowhere but the log.
 * Subclasses made with a null listener override onClick and may call super.onClick, which then
 * does nothing.
 */
public class FitAction implements View.OnClickListener {

    private final FitInterfaceUtils.UIInitListener listener;

    public FitAction(FitInterfaceUtils.UIInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.fitOnClick(v);
        }
    }

    /**
     * 上报异常
     *
     * @param where the class and method where the exception was caught, e.g. "PresenterImpl.addComment"
     */
    public static void upload_e(String where, Throwable e) {
        LogUtils.e("FitAction", where + ":" + e);
        LogUtils.e(e);
    }

    /**
     * 统计点击（只记入日志）
     */
    public static void temporaryPCC(String clickName) {
        LogUtils.e("FitAction", "click:" + clickName);
    }

    /**
     * 统计页面事件（只记入日志）
     */
    public static void temporaryPCB(String pageKey, String pageValue, boolean isUpload) {
        LogUtils.e("FitAction", "event:" + pageKey + " " + pageValue);
    }

    /**
     * 统计页面事件, uploaded: the form the older-era pages call
     */
    public static void temporaryPCB(String pageKey, String pageValue) {
        temporaryPCB(pageKey, pageValue, true);
    }
}
