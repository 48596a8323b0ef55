/*
 * Shows medals earned after an event, one dialog at a time. A ReceiveMedalEvent on the EventBus
 * records the sending page and asks the server through PresenterImpl, whose answer arrives as a
 * PlanRecommendReformer in getDataSuccess. Medals queue in a LinkedList and the coupon waits in
 * one field. showNext pops one dialog at a time, and each MainToastEvent of type 0 triggers the
 * next. Once the queue is empty, a waiting coupon shows once and is cleared.
 */
package com.lorvelix.fit.manager.accountmanager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.business.mine.widget.NewCouponDialog;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.MainToastEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.network.presenter.PresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 领取勋章：页面发出ReceiveMedalEvent后向服务器领取（S/receiveMedal），获得的勋章逐个弹出，
 * 上一个弹窗关闭（MainToastEvent 0）后弹出下一个，最后弹出获得的优惠券
 */
public class MedalManager implements FitInterfaceUtils.UIInitListener {
    /**
     * Set once by init, which also registers it on the EventBus.
     */
    private static MedalManager instance;
    /**
     * The presenter reports back to this manager, which is why the class implements
     * UIInitListener.
     */
    private final PresenterImpl presenter = new PresenterImpl(this);
    private final LinkedList<MedalModel> medals = new LinkedList<>();
    /**
     * Only one coupon is kept, so an answer carrying a coupon replaces one that has not been shown
     * yet.
     */
    private EntcouponDetData coupon;
    /**
     * The page is held weakly and starts empty, so until an event arrives showNext falls back to
     * the resumed activity.
     */
    private WeakReference<Context> context = new WeakReference<>(null);

    /**
     * 应用启动时调用一次
     */
    public static void init() {
        // The null check makes repeated calls register only once. EventBus would throw on a second
        // registration of the same subscriber.
        if (instance == null) {
            instance = new MedalManager();
            EventBus.getDefault().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiveMedalEvent event) {
        // Each event replaces the preferred page, including for medals still queued from an
        // earlier event.
        context = new WeakReference<>(event.context);
        RequestModel requestModel = new RequestModel();
        requestModel.medalType = event.medalType;
        requestModel.missionId = event.missionId;
        // The request uses the application context; the page is kept only for showing dialogs.
        presenter.getReceiveMedalsSuccess(BaseApplication.appliContext, requestModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainToastEvent event) {
        // Only type 0 moves the queue on. Without it, the remaining medals and the coupon stay
        // waiting.
        if (event.type == 0) {
            showNext();
        }
    }

    @Override
    public <T> void getDataSuccess(T one) {
        if (one instanceof PlanRecommendReformer) {
            PlanRecommendReformer reformer = (PlanRecommendReformer) one;
            // Medals that come while others still wait join the queue; otherwise the first shows now.
            boolean waiting = !medals.isEmpty();
            if (reformer.medalArray != null) {
                medals.addAll(reformer.medalArray);
            }
            if (reformer.entCouponDet != null) {
                coupon = reformer.entCouponDet;
            }
            // For example, two medals arrive on an empty queue: the first shows and one waits. A
            // third that arrives then joins behind it without opening a dialog.
            if (!waiting) {
                showNext();
            }
        }
    }

    @Override
    public <T> void getDataFail(T one) {
        // Failures are only logged, and the queue and coupon stay as they were.
        LogUtils.d("MedalManager.getDataFail", String.valueOf(one));
    }

    /**
     * 弹出下一个勋章，勋章都弹过后弹出优惠券；弹在发出事件的页面上，该页面已关闭时弹在前台页面上
     */
    private void showNext() {
        Context from = context.get();
        Activity activity = from instanceof Activity && !((Activity) from).isFinishing() ? (Activity) from : BaseApplication.getResumedActivity();
        // With no page to show on, nothing is taken from the queue. The medal waits until the next
        // MainToastEvent of type 0.
        if (activity == null) {
            return;
        }
        if (!medals.isEmpty()) {
            // poll removes the medal as it shows, so each medal appears once.
            new MedalDialog().showMedalDialog(activity, medals.poll());
        } else if (coupon != null) {
            new NewCouponDialog().create(activity, coupon);
            // The coupon is cleared after showing so it appears only once.
            coupon = null;
        }
    }

    /**
     * The remaining listener methods have no use here and are left empty.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
    }

    @Override
    public void showSkeletonView() {
    }

    @Override
    public void fitOnClick(View v) {
    }

    @Override
    public <T> void onRefresh(T one) {
    }
}
