/*
 * Sets up the process-wide state in BaseApplication before any screen runs, then starts the
 * libraries the screens depend on.
 */
package com.lorvelix.fit.business;

import android.util.DisplayMetrics;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.manager.accountmanager.MedalManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.supportlib.push.Push;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;

import com.liulishuo.filedownloader.FileDownloader;

import org.xutils.x;

/**
 * 应用入口：初始化全局上下文、屏幕尺寸与本地数据库，读出上次登录的用户，初始化下载器与推送
 */
public class FitApplication extends BaseApplication
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // instance and appliContext are static BaseApplication state that other classes read, so
        // they are set first.
        instance = this;
        appliContext = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenRealHeight = CompDeviceInfoUtils.getHasVirtualKey(this);
        // Both models are created empty before initLogin runs. Registration reads
        // thirdUserModel.uid without a null check, so it relies on these objects existing.
        userModel = new UserModel();
        thirdUserModel = new UserModel();
        x.Ext.init(this);
        FileDownloader.setup(this);
        MiddleManager.getInstance().getLoginPresenterImpl(null).initLogin();
        new Push().initOneSDK(this);
        ImageUtils.initSimpleDraweeView();
        MedalManager.init();
    }
}
