/*
 * Hands out the app's presenters from a singleton that is created lazily. Each getter builds a
 * fresh presenter for the given listener, with its own new ApiImpl and, for login and register, a
 * new Push. Nothing is cached, so two calls give two separate presenters. closeInstance drops the
 * singleton, and the next getInstance creates another. The manager holds no other state, so
 * presenters handed out earlier are unaffected.
 */
package com.lorvelix.fit.middlelib;

import com.lorvelix.fit.accountpresenter.LoginPresenter;
import com.lorvelix.fit.accountpresenter.RegisterPresenterImpl;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.presenter.account.LoginPresenterInterface;
import com.lorvelix.fit.common.interfaces.presenter.train.TrainPresenterInterface;
import com.lorvelix.fit.middlelib.presenter.find.FindPresenterImpl;
import com.lorvelix.fit.middlelib.presenter.mine.MinePresenterImpl;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.push.Push;
import com.lorvelix.fit.trainpresenter.TrainPresenter;

/**
 * Hands out the presenters, each wired to the server through a new ApiImpl. Every call makes a
 * new presenter for the given listener.
 */
public class MiddleManager {

    /**
     * getInstance and closeInstance both synchronize on the class, so creating and dropping the
     * instance never interleave.
     */
    private static MiddleManager instance;

    public static synchronized MiddleManager getInstance() {
        if (instance == null) {
            instance = new MiddleManager();
        }
        return instance;
    }

    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private MiddleManager() {
    }

    /**
     * @param downLoadListener hears video downloads; null when the caller downloads nothing
     */
    public FindPresenterImpl getFindPresenterImpl(FitInterfaceUtils.UIInitListener uiInitListener, FitInterfaceUtils.DownLoadListener downLoadListener) {
        // downLoadListener may be null, and the presenter then has no one to report downloads to.
        return new FindPresenterImpl(uiInitListener, downLoadListener, new ApiImpl());
    }

    public LoginPresenterInterface getLoginPresenterImpl(FitInterfaceUtils.UIInitListener uiInitListener) {
        LoginPresenter loginPresenter = new LoginPresenter();
        // Login and register take the same parts in different orders: listener, Push, ApiImpl
        // here, but listener, ApiImpl, Push for register.
        loginPresenter.setLoginPresenter(uiInitListener, new Push(), new ApiImpl());
        return loginPresenter;
    }

    public TrainPresenterInterface getTrainPresenterImpl(FitInterfaceUtils.UIInitListener uiInitListener) {
        TrainPresenter trainPresenter = new TrainPresenter();
        trainPresenter.setTrainPresenter(uiInitListener, new ApiImpl());
        return trainPresenter;
    }

    public RegisterPresenterImpl getRegisterPresenterImpl(FitInterfaceUtils.UIInitListener uiInitListener) {
        RegisterPresenterImpl registerPresenter = new RegisterPresenterImpl();
        registerPresenter.setRegisterPresenter(uiInitListener, new ApiImpl(), new Push());
        return registerPresenter;
    }

    public MinePresenterImpl getMinePresenterImpl(FitInterfaceUtils.UIInitListener uiInitListener) {
        return new MinePresenterImpl(uiInitListener, new ApiImpl());
    }

    /**
     * 放下当前实例，下次getInstance重新建立（训练播放页进入时调用）
     */
    public static synchronized void closeInstance() {
        // Nothing else is torn down; the old instance is only forgotten, and the next getInstance
        // creates a new one.
        instance = null;
    }
}
