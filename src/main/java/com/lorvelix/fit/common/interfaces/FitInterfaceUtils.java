/*
 * Groups callback interfaces as nested types of one holder class, so callers name them as
 * FitInterfaceUtils.X. The holder has no fields or logic. Each interface only fixes the methods an
 * implementer must supply: UI setup steps, login, network and download outcomes, list clicks,
 * dialogs, database upgrades and banner navigation.
 */
package com.lorvelix.fit.common.interfaces;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.request.RequestModel;

import org.json.JSONObject;
import org.xutils.DbManager;

/**
 * Description:定义接口类
 */
public class FitInterfaceUtils {

    /**
     * 界面初始化管理类
     */
    public interface UIInitListener {
        /**
         * 1.初始化布局
         */
        void initLayout(Bundle savedInstanceState);

        /***
         * 2.使用骨架屏的页面使用
         */
        void showSkeletonView();

        /***
         * 3.UI事件监听
         */
        void fitOnClick(View v);

        /***
         * 4.数据处理
         */
        <T> void getDataSuccess(T one);

        <T> void getDataFail(T one);

        /***
         * 5.下拉刷新
         */
        <T> void onRefresh(T one);
    }

    public interface OnLoginListener {
        /**
         * Receives the request model and an Android Context together in one call.
         */
        void getUserModel(RequestModel requestModel, Context context);
    }

    public interface OnRequestNetworkListener {
        void onStart();
    }

    public interface OnNoticeTimeListener {
        /**
         * Both methods answer with a boolean, and updateTime also takes an int named offline
         * alongside the time string.
         */
        boolean checkTimeCopy(String time);

        boolean updateTime(String time, int offline);
    }

    /**
     * 列表页，点击其中的元素，执行某个操作（针对元素操作）
     */
    public interface NoticeDataBindingListener {

        /**
         * The second argument is typed Object, so an implementer must check and cast it before
         * use.
         */
        void onItemClick(NoticeModel one, Object three);
    }

    public interface WeekMoreClickListener {
        void onBackClick(String weekNum);

        void onRightClick(NoticeModel model);
    }

    public interface ShareUIFunctionListener {
        void clickEvent(int i);
    }

    public interface ShareDoListener {
        void readyFinish(String downloadNowUrl);
    }

    public interface DownLoadListener {
        void onLoading(float progress);

        void onFailure();

        void onSuccess();
    }

    public interface TrainFeedBcakListener {
        void onBtnClick(String feedback);
    }

    public interface DialogListener {
        /**
         * Has the same shape as DialogInterface.OnClickListener.onClick, taking the dialog and the
         * index of the clicked button or item.
         */
        void onDialogClick(DialogInterface dialog, int which);
    }

    /**
     * onComplete and onError each receive a JSONObject, while onNetWorkError carries no payload.
     */
    public interface APIRequestListener {

        void onComplete(JSONObject jsonObject);

        void onError(JSONObject o);

        void onNetWorkError();
    }

    public interface InitNoNetworkListener {
        void onRefreshTryAgain();
    }

    public interface AuthLoginListener {
        void authLoginFinish();

        void authLoginError();

        void cancelAuthLogin();
    }

    /**
     * 上传用户行为的操作
     */
    public interface UploadUserBehaviorListener {
        void uploadSuccess();
    }

    public interface onTextChangeListener {
        void onChangeResult(String string);
    }

    public interface UpdateXUtilsDbListListener {
        /**
         * Passes the xUtils DbManager with both version numbers, so one callback can handle any
         * step between them; it returns a boolean.
         */
        boolean updateXUtilsDb(DbManager dbManager, int oldVersion, int newVersion);
    }

    public interface IBannerManager {
        void init(Context context);

        /**
         * The two jumpTo overloads differ only by the extra equipType string, and an implementer
         * must provide both.
         */
        void jumpTo(String Url, String TrainUrl);

        void jumpTo(String Url, String TrainUrl, String equipType);
    }
}
