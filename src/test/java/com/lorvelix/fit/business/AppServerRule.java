package com.lorvelix.fit.business;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import rx.Subscriber;
import server.FitServer;

/**
 * The stand-in server for the app-level screen tests: started for each test class, the app
 * pointed at it, and a fresh user registered and signed in; the screens it opens are closed after each test.
 */
public class AppServerRule extends Screens {
    public FitServer server;
    private static int phone = 100;

    @Override
    protected void before() throws Throwable {
        super.before();
        server = FitServer.start();
        VersionUpdateCheck.setHost(server.url());
        RequestModel account = new RequestModel();
        account.phoneNumber = "1370000" + String.format("%04d", phone++);
        account.password = "pass12";
        account.userName = "tester";
        account.terrace = "8";
        ResponseModel[] registered = new ResponseModel[1];
        new ApiImpl().userRegister(account, null).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseModel model) {
                registered[0] = model;
            }
        });
        await(() -> registered[0] != null);
        BaseApplication.userModel = registered[0].mineinfo;
    }

    @Override
    protected void after() {
        super.after();
        server.stop();
    }

    /** The signed-in user's record on the server. */
    public Map<String, Object> user() {
        return server.users.get(BaseApplication.userModel.userId);
    }

    /**
     * Runs the main looper, where replies are delivered, until done holds (30 s at most). With
     * frames paused the clock moves on too: a pending layout's sync barrier holds replies back
     * until its frame runs.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            if (ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            else shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no reply in time", done.getAsBoolean());
    }

    /** A private field of a screen, for state it shows nowhere (e.g. the order id a pay handler got). */
    public static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays a list out and taps its row at position, as a finger would. */
    public static void tap(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A listener that keeps what a presenter hands back. */
    public static class Results implements FitInterfaceUtils.UIInitListener {
        public final List<Object> success = new ArrayList<>();
        public final List<Object> fail = new ArrayList<>();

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
        public <T> void getDataSuccess(T one) {
            success.add(one);
        }

        @Override
        public <T> void getDataFail(T one) {
            fail.add(one);
        }

        @Override
        public <T> void onRefresh(T one) {
        }
    }

    /** The texts a view shows, its hidden parts left out. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
