/*
 * Connects the phone app to a fitness ability on a nearby HarmonyOS television and relays app
 * events to it. A connection runs in stages: initConnect sets up the distributed environment for a
 * device id, MyInitCallback on success calls connectAbility, which checks that the TV's service
 * ability exists and binds it, and AbilityConnectionImpl then wraps the binder as proxy, registers
 * a callback for TV status strings, saves the device id to preferences and posts a
 * HarmonyOSTVEvent. Mutable fields such as proxy, isConnecting, initDeviceId and connectDeviceId
 * drive every later call, and several restore methods reset different subsets of them on failure
 * or disconnect. A bottom dialog lists online televisions and starts this sequence when a row is
 * tapped, and a few methods also aggregate heart-rate samples.
 */
package com.lorvelix.fit.common.harmonyos;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.huawei.harmonyos.interwork.DeviceInfo;
import com.huawei.harmonyos.interwork.RemoteException;
import com.huawei.harmonyos.interwork.abilitykit.AbilityManager;
import com.huawei.harmonyos.interwork.abilitykit.DeviceManager;
import com.huawei.harmonyos.interwork.base.ability.IAbilityConnection;
import com.huawei.harmonyos.interwork.base.ability.IDeviceStateCallback;
import com.huawei.harmonyos.interwork.base.ability.IInitCallBack;
import com.huawei.harmonyos.interwork.base.bundle.ElementName;
import com.huawei.harmonyos.interwork.base.content.Intent;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.HarmonyOSTVEvent;
import com.lorvelix.fit.common.event_transmit.data.EventTransmitModel;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ThreadUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.uicommon.R;
import com.lorvelix.hm.fittv.IRegCallback;
import com.lorvelix.hm.fittv.IServiceInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Lazily created singleton reached through get(); all connection state lives in instance fields,
 * so every caller of get() shares one connection at a time.
 */
public class HarmonyOSManager {
    private final String TAG = getClass().getName();

    /**
     * Binder proxy to the TV service ability, assigned only in onAbilityConnectDone; sendEvent,
     * startAbility, isConnectSuccess and the device-state callbacks all check it before acting.
     */
    private IServiceInterface proxy;
    public static HarmonyOSManager instance;
    /**
     * Set when initConnect begins and cleared on success, failure or any restore; the
     * device-online callback and row clicks do not start a new connection while it is true.
     */
    private boolean isConnecting;
    private AbilityConnectionImpl abilityConnection;
    /**
     * Id reported by onInitSuccess; connectAbility targets it, and unInit only runs while it is
     * non-empty.
     */
    private String initDeviceId = "";
    /**
     * Copied from initDeviceId once the service ability is bound; startAbility launches the UI
     * ability on this id and the dialog marks the matching row as the current session.
     */
    private String connectDeviceId = "";
    private MyInitCallback mInitCallback;
    private OnInitListener onInitListener;
    private OnStartAbilityListener onStartAbilityListener;
    private OnTVDownloadListener onTVDownloadListener;
    private Gson gson;
    /**
     * Last TV download status, using the codes listed on OnTVDownloadListener; starts at "-2".
     */
    private String downloadState = "-2";
    /**
     * Samples collected by addHeartRate; null until the first valid sample, which getMaxHeartRate
     * and getAvgHeartRate treat the same as an empty list.
     */
    private ArrayList<String> heartRateList;
    private int maxHeartRate = 0;
    /**
     * When false, sendEvent drops messages and isConnectSuccess reports false even with a live
     * proxy; the TV reporting "2" clears it and startAbility sets it again.
     */
    private boolean isSelectUseDevice = true;
    private Subscription subscription;
    /**
     * Registered at most once by registerCallback; initRestore and onAbilityDisConnect unregister
     * and null it so a later registerCallback can register again.
     */
    private DeviceStateCallbackImpl mDeviceCallback; // 设备变化监听器
    /**
     * Context of the last selectHarmonyOSTV call, used to build the dialog and inflate its rows.
     */
    private Context mContext;

    /**
     * Created once and reused across selectHarmonyOSTV calls until onDestroy drops it.
     */
    private Dialog selectDialog;
    /**
     * Row of the device being connected or already connected; a tap on this same row is ignored,
     * and connectRestore reads its tagged DeviceInfo to reset its label.
     */
    private View selectView;
    
    /**
     * Double-checked locking creates the instance on first use; later calls return it without
     * taking the lock.
     */
    public static HarmonyOSManager get()
    {
        if(instance == null){
            synchronized (HarmonyOSManager.class){
                if(instance == null)
                    instance = new HarmonyOSManager();
            }
        }
        return instance;
    }
    
    /**
     * Keeps only television entries from the online device list and moves the one matching the
     * saved connection id to the front; for example online TVs A, B, C with B saved give B, A, C.
     * Any exception or error is logged and the entries collected so far are returned, so callers
     * get an empty list rather than a failure.
     */
    public ArrayList<DeviceInfo> getDeviceList() {
        ArrayList<DeviceInfo> devInfoList = new ArrayList<>();
        try{
            List<DeviceInfo> deviceInfoList = DeviceManager.getDeviceList(1);
            Log.e(TAG, "在线设备数："+deviceInfoList.size());
            String connId = SharePreferenceUtils.getHarmonyOSConnectDeviceId();
            for(DeviceInfo devInfo:deviceInfoList){
                Log.e(TAG, "在线设备信息：" + devInfo.getDeviceName() + ", " + devInfo.getDeviceId() + ", " + devInfo.getDeviceState() + ", " + devInfo.getDeviceType());
                if(DeviceInfo.DeviceType.TELEVISION.equals(devInfo.getDeviceType())){
                    if(devInfo.getDeviceId().equals(connId)){
                        devInfoList.add(0, devInfo);
                    }else{
                        devInfoList.add(devInfo);
                    }
                }
            }
        }catch(Exception e){
            Log.e(TAG,"getDeviceList exception: "+e.getMessage());
        }catch (Throwable e){
            Log.e(TAG,"getDeviceList error: "+e.getMessage());
        }
        return devInfoList;
    }

    /**
     * True for "-1" (set when the download event is sent) and "0" (reported by the TV), the
     * started and in-progress codes on OnTVDownloadListener.
     */
    public boolean isTVDownloading() {
        return "-1".equals(downloadState) || "0".equals(downloadState);
    }

    public void initConnect(String deviceId) {
        initConnect(deviceId, null);
    }

    /**
     * First stage of a connection; the outcome arrives asynchronously through MyInitCallback,
     * which continues to connectAbility on success. The listener is kept in a field and gets "0",
     * "1" or "2" once before being cleared, so a second call before the first finishes replaces
     * the earlier listener.
     */
    public void initConnect(String deviceId, OnInitListener onInitListener) {
        isConnecting = true;
        this.onInitListener = onInitListener;
        // The callback object is kept so unInit can pass the same instance when tearing the
        // environment down.
        if(mInitCallback == null)
            mInitCallback = new MyInitCallback();
        try{
            DeviceManager.initDistributedEnvironment(deviceId, mInitCallback);
        }catch (RemoteException e){
            Log.e(TAG, "init connect crash:" + e.getMessage());
            // A synchronous failure resets the connection fields and reports "1" at once to the
            // pending listener.
            errorRestore();
            if (this.onInitListener != null) {
                this.onInitListener.initResult("1");
                this.onInitListener = null;
            }
        }
    }

    public void startAbility() {
        this.startAbility(null);
    }

    /**
     * Launches the TV's main UI ability on the connected device. With no proxy it reports false
     * immediately; success is not reported here but later, when the TV callback sends "3". Calling
     * it re-enables isSelectUseDevice so sendEvent resumes.
     */
    public void startAbility(OnStartAbilityListener onStartAbilityListener) {
        this.onStartAbilityListener = onStartAbilityListener;
        if (proxy == null) {
            if(onStartAbilityListener != null)
                onStartAbilityListener.startResult(false);
            return;
        }
        isSelectUseDevice = true;
        Intent intent = new Intent();
        ElementName element = new ElementName();
        intent.setElement(element);
        // 使用connectId
        element.setDeviceId(connectDeviceId);
        element.setBundleName("com.lorvelix.hm.fittv");;
        element.setAbilityName("com.lorvelix.hm.fittv.MainAbility");
        try {
            AbilityManager.startAbility(intent);
        } catch (IllegalArgumentException | IllegalStateException | SecurityException | RemoteException e) {
            if (this.onStartAbilityListener != null) {
                this.onStartAbilityListener.startResult(false);
            }
            // After a launch failure proxy is cleared, so the TV has to be connected again before
            // sendEvent or startAbility do anything.
            errorRestore();
            Log.e(TAG, "failed to start ability:" + e.getMessage());
        }
    }

    /**
     * Second stage, run from onInitSuccess: binds the TV's service ability on initDeviceId. The
     * pending listener gets "2" when the query finds no matching ability and "1" when binding
     * throws; success is reported later from onAbilityConnectDone.
     */
    public void connectAbility() {
        Intent intent = new Intent();
        ElementName element = new ElementName();
        intent.setElement(element);
        element.setDeviceId(initDeviceId);
        element.setBundleName("com.lorvelix.hm.fittv");
        element.setAbilityName("com.lorvelix.hm.fittv.MainServiceAbility");

        // An empty query result is treated as the TV app not being installed; initRestore then
        // tears down the whole environment and unregisters the device callback, unlike the error
        // paths below, which only call errorRestore.
        if(AbilityManager.queryRemoteAbilityByIntent(intent).isEmpty()) {
            Log.e(TAG,"tv fit not install!");
            initRestore();
            if (this.onInitListener != null) {
                this.onInitListener.initResult("2");
                this.onInitListener = null;
            }
            return;
        }
        try {
            // The same connection object is kept so onDisConnect can pass it to disconnectAbility.
            if(abilityConnection == null)
                abilityConnection = new AbilityConnectionImpl();
            AbilityManager.connectAbility(intent, abilityConnection);
        } catch (IllegalArgumentException | IllegalStateException | SecurityException | RemoteException e) {
            errorRestore();
            if (this.onInitListener != null) {
                this.onInitListener.initResult("1");
                this.onInitListener = null;
            }
            Log.e(TAG, "failed to connect ability:" + e.getMessage());
        }catch (Exception e){
            errorRestore();
            if (this.onInitListener != null) {
                this.onInitListener.initResult("1");
                this.onInitListener = null;
            }
            Log.e(TAG, "failed to connect ability crash:" + e.getMessage());
        }
    }

    /**
     * Serializes the model with Gson and passes the JSON to the TV service. Nothing is sent
     * without a proxy or when the device has been deselected, and a remote failure is only logged,
     * leaving the connection state unchanged.
     */
    public void sendEvent( EventTransmitModel data) {
        if (proxy == null || !isSelectUseDevice) {
            return;
        }
        // An event whose eventFlg is "18" marks the download as started ("-1") before it is sent
        // and tells the download listener the same.
        if ("18".equals(data.eventFlg)) {
            downloadState = "-1";
            if (onTVDownloadListener != null)
                onTVDownloadListener.tvDownloadState("-1");
        }
        try {
            if (gson == null)
                gson = new Gson();
            String serializedString = gson.toJson(data);
            Log.e(TAG, "发送智慧屏消息json:" + serializedString);
            proxy.sendMsg(serializedString);
        } catch (android.os.RemoteException e) {
            Log.e(TAG, "send message fail:" + e.getMessage());
        }
    }

    /**
     * mDeviceCallback is assigned before registering, so once it is set later calls return early
     * even if registration threw, until initRestore or onAbilityDisConnect clears it.
     */
    public void registerCallback() {
        try {
            if (mDeviceCallback != null)
                return;
            mDeviceCallback = new DeviceStateCallbackImpl();
            boolean isRegister = DeviceManager.registerDeviceStateCallback(mDeviceCallback);
            Log.e(TAG, "registerDeviceStateCallback注册返回值：" + isRegister);
        } catch (Exception e) {
            Log.e(TAG, "registerDeviceStateCallback注册异常：" + e.getMessage());
        }
    }

    /**
     * Reacts only to the device whose id was saved as the last connection: going offline while
     * bound posts event "1" and tears everything down, and coming online while idle starts a fresh
     * initConnect with no listener.
     */
    class DeviceStateCallbackImpl implements IDeviceStateCallback
    {
        @Override
        public void onDeviceOffline(String id, int state) {
            Log.e(TAG, "onDeviceOffline id:" + id + "  state :" + state );
            // Offline events are ignored when no session is bound.
            if (proxy == null)
                return;
            String connId = SharePreferenceUtils.getHarmonyOSConnectDeviceId();
            if(!StringUtils.isNull(connId) && id.equals(connId)){
                EventBus.getDefault().post(new HarmonyOSTVEvent("1",id));
                // initRestore also unregisters this callback, so online events for this device
                // stop arriving until registerCallback runs again.
                initRestore();
            }
        }

        @Override
        public void onDeviceOnline(String id, int state) {
            Log.e(TAG, "onDeviceOnline id:" + id + "  state :" + state );
            // Skips reconnecting when already bound or while an attempt is underway, so repeated
            // online events do not start overlapping inits.
            if(proxy != null || isConnecting) {
                return;
            }
            String connId = SharePreferenceUtils.getHarmonyOSConnectDeviceId();
            if(!StringUtils.isNull(connId) && id.equals(connId)) {
                initConnect(id);
            }
        }
    }

    /**
     * Run from a row click before connecting to a different TV: selectView must be non-null and
     * tagged with a DeviceInfo. It gives the previous row the plain colors, shows fit_014 only
     * when that row matches the saved id, then unbinds and uninitializes. Unlike initRestore it
     * leaves the device-state callback registered.
     */
    public void connectRestore(){
        Log.e(TAG, "connectRestore");
        DeviceInfo deviceInfo = (DeviceInfo) selectView.getTag();
        String connId = SharePreferenceUtils.getHarmonyOSConnectDeviceId();
        RTextView deviceStateView = selectView.findViewById(R.id.device_state);
        TextView nameView = selectView.findViewById(R.id.tv_device_name);
        nameView.setTextColor(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_1d2023));
        deviceStateView.setTextColor(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_c8c8c8));
        deviceStateView.getHelper().setIconNormal(null);
        if(!StringUtils.isNull(connId) && connId.equals(deviceInfo.getDeviceId())){
            deviceStateView.setText(StringUtils.getStringResources(R.string.fit_014));
            deviceStateView.setVisibility(View.VISIBLE);
        }else{
            deviceStateView.setVisibility(View.GONE);
        }
        // onDisConnect and unInit run before the fields are cleared because they read
        // abilityConnection, mInitCallback and initDeviceId.
        onDisConnect();
        unInit();
        mInitCallback = null;
        isConnecting = false;
        proxy = null;
        abilityConnection = null;
        connectDeviceId = "";
        initDeviceId = "";
    }

    /**
     * Full teardown: unbinds, uninitializes, unregisters the device-state callback and clears
     * every connection field. Used when the saved device goes offline, when the TV app is missing,
     * and from onDestroy.
     */
    public void initRestore() {
        Log.e(TAG, "initRestore");
        onDisConnect();
        unInit();
        if (mDeviceCallback != null)
            DeviceManager.unregisterDeviceStateCallback(mDeviceCallback);
        isConnecting = false;
        proxy = null;
        abilityConnection = null;
        connectDeviceId = "";
        initDeviceId = "";
        mDeviceCallback = null;
        mInitCallback = null;
    }

    /**
     * Teardown run from onAbilityDisconnectDone; it does not call onDisConnect, and it
     * additionally cancels the heart-beat subscription.
     */
    public void onAbilityDisConnect() {
        unInit();
        if (mDeviceCallback != null)
            DeviceManager.unregisterDeviceStateCallback(mDeviceCallback);
        cancelHeartBeat();
        isConnecting = false;
        proxy = null;
        abilityConnection = null;
        connectDeviceId = "";
        initDeviceId = "";
        mDeviceCallback = null;
        mInitCallback = null;
    }

    /**
     * Dropping the dialog means the next selectHarmonyOSTV builds a new one with its current
     * context.
     */
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        initRestore();
        if(selectDialog != null){
            selectDialog.dismiss();
            selectDialog = null;
        }
    }

    /**
     * Light reset for failed attempts: clears only the flag, proxy and ids, leaving
     * abilityConnection, mInitCallback and the device callback in place for reuse.
     */
    private void errorRestore() {
        isConnecting = false;
        proxy = null;
        connectDeviceId = "";
        initDeviceId = "";
    }

    /**
     * Skipped when there is no init callback or no successful init, since only onInitSuccess sets
     * initDeviceId to a non-empty value.
     */
    public void unInit() {
        if (mInitCallback != null && !StringUtils.isNull(initDeviceId)) {
            try {
                DeviceManager.unInitDistributedEnvironment(initDeviceId, mInitCallback);
            } catch (RemoteException e) {
                Log.e(TAG, "failed to unInitDistributedEnvironment:" + e.getMessage());
            }
        }
    }

    /**
     * Receives the outcome of initDistributedEnvironment. Success records the device id and moves
     * straight to connectAbility; failure resets state and reports "1" to the pending listener.
     */
    class MyInitCallback implements IInitCallBack {
        @Override
        public void onInitSuccess(String deviceId) {
            Log.e(TAG, "connect init success");
            // Must be stored before connectAbility, which builds its target from initDeviceId.
            initDeviceId = deviceId;
            // 初始化完成后，就需要执行connectAbility
            connectAbility();
        }

        @Override
        public void onInitFailure(String deviceId, int errorCode) {
            errorRestore();
            if (onInitListener != null) {
                onInitListener.initResult("1");
                onInitListener = null;
            }
            Log.e(TAG, "connect init fail:" + errorCode);
        }
    }

    /**
     * Receives bind and unbind results for the TV service ability.
     */
    class AbilityConnectionImpl implements IAbilityConnection
    {
        @Override
        public void onAbilityConnectDone(ElementName elementName, IBinder iBinder, int i){
            Log.e(TAG, "connect ability success:" + i);
            try {
                proxy = IServiceInterface.Stub.asInterface(iBinder);
                // The TV reports status strings, handled on the UI thread: "3" confirms
                // startAbility, "4" posts event value "1" with an empty id, and any other value
                // becomes downloadState and goes to the download listener; "2" also clears
                // isSelectUseDevice so sendEvent stops.
                proxy.registerCallback(new IRegCallback.Stub() {
                    @Override
                    public void setCallback(String s) {
                        ThreadUtils.runOnUIThread(()->{
                            Log.e(TAG, "智慧屏回调返回值：" + s);
                            if("3".equals(s)){
                                if (onStartAbilityListener != null)
                                    onStartAbilityListener.startResult(true);
                            }else if("4".equals(s)){
                                EventBus.getDefault().post(new HarmonyOSTVEvent("1",""));
                            }else{
                                downloadState = s;
                                if ("2".equals(downloadState)) {
                                    isSelectUseDevice = false;
                                }
                                Log.e(TAG, "setCallBack:" + s);
                                if (onTVDownloadListener != null) {
                                    onTVDownloadListener.tvDownloadState(s);
                                }
                            }
                        });
                    }
                });
                isConnecting = false;
                if(selectDialog != null && selectDialog.isShowing()) {
                    selectDialog.dismiss();
                }
                if (onInitListener != null) {
                    onInitListener.initResult("0");
                    onInitListener = null;
                }
                connectDeviceId = initDeviceId;
                SharePreferenceUtils.putHarmonyOSConnectDeviceId(connectDeviceId);
                EventBus.getDefault().post(new HarmonyOSTVEvent("0",connectDeviceId));
            } catch (android.os.RemoteException e) {
                e.printStackTrace();
                onDisConnect();
                errorRestore();
                if (onInitListener != null) {
                    onInitListener.initResult("1");
                    onInitListener = null;
                }
                Log.e(TAG, "proxy crash:" + e.getMessage());
            }
        }
        @Override
        public void onAbilityDisconnectDone(ElementName elementName, int i) {
            Log.e(TAG, "disconnect ability:  connectDeviceId:" + connectDeviceId+ "  abilityName:" + elementName.getAbilityName() + "  bundleName:" + elementName.getBundleName());
            if (onInitListener != null) {
                onInitListener.initResult("1");
                onInitListener = null;
            }
            isConnecting = false;
            if (StringUtils.isNull(connectDeviceId))
                return;
            EventBus.getDefault().post(new HarmonyOSTVEvent("1",connectDeviceId));
            onAbilityDisConnect();
            if (onTVDownloadListener != null)
                onTVDownloadListener.tvDownloadState("2");
        }
    }

    /**
     * Unbinds through the stored connection object and does nothing if none exists; failures are
     * only logged. Callers clear abilityConnection afterwards.
     */
    public void onDisConnect() {
        if (abilityConnection != null) {
            try {
                int disS =  AbilityManager.disconnectAbility(abilityConnection);
                Log.e(TAG, "断开智慧屏连接返回结果：" + disS);
            } catch (IllegalArgumentException | IllegalStateException | RemoteException | SecurityException e) {
                Log.e(TAG, "failed to disconnectAbility:" + e.getMessage());
            }
        }
    }

    public String getLastConnectDeviceId() {
        return SharePreferenceUtils.getHarmonyOSConnectDeviceId();
    }

    /**
     * True only with a bound proxy and the device still selected for use.
     */
    public boolean isConnectSuccess() {
        return (proxy != null) && isSelectUseDevice;
    }

    /**
     * Checks the distributed data-sync permission that selectHarmonyOSTV requires before showing
     * the dialog.
     */
    public boolean hasPermission(Context context) {
        String permission = "com.huawei.permission.DISTRIBUTED_DATASYNC";
        return CompDeviceInfoUtils.checkPermission(context, permission);
    }

    public void setSelectUseDevice(boolean isUse) {
        isSelectUseDevice = isUse;
    }

    /**
     * Entry point for the picker: stores the context, then shows the dialog directly or after a
     * runtime permission request; if the request is denied nothing is shown and the dialog
     * listener is not called.
     */
    public void selectHarmonyOSTV(Context context, FitInterfaceUtils.DialogListener dialogListener) {
        mContext = context;
        if(hasPermission(context)){
            showSelectDialog(dialogListener);
        }else{
            String permission = "com.huawei.permission.DISTRIBUTED_DATASYNC";
            //动态权限申请
            CompDeviceInfoUtils.applyPermission(granted -> {
                if(granted){
                    showSelectDialog(dialogListener);
                }
            }, context, permission);
        }
    }

    /**
     * Builds the dialog once at full screen width and pinned to the bottom, wiring cancel, refresh
     * and dismiss; later calls reuse it and only rebuild the list. A call while it is showing
     * returns early and leaves the visible list unchanged.
     */
    private void showSelectDialog(FitInterfaceUtils.DialogListener dialogListener){
        if(selectDialog != null && selectDialog.isShowing())
            return;
        if(selectDialog == null){
            selectDialog = new Dialog(mContext);
            selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            selectDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            selectDialog.setContentView(R.layout.search_harmony_tv_layout);
            selectDialog.setCancelable(true);
            selectDialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams dialogParams = selectDialog.getWindow().getAttributes();
            dialogParams.width = BaseApplication.screenWidth; // 指定宽度
            dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 指定高度
            dialogParams.gravity = Gravity.BOTTOM;
            selectDialog.getWindow().setAttributes(dialogParams);

            // 初始化控件
            selectDialog.findViewById(R.id.btn_cancel).setOnClickListener(v->{
                selectDialog.dismiss();
            });
            // 重新加载鸿蒙tv列表
            ImageView imageView = selectDialog.findViewById(R.id.btn_refresh);
            // Refresh animates the icon and rebuilds the list from a fresh device query.
            imageView.setOnClickListener(v->{
                AnimationUtil.rotateAnim(null, imageView, 1000, 360.0F);
                initSearchResult();
            });
            // Every dismissal, including cancel, outside tap and the dismiss after a successful
            // connect, reports -1 to the listener given when the dialog was first built; listeners
            // passed on later calls are not attached.
            selectDialog.setOnDismissListener(dialog->{
                if(dialogListener!=null)
                    dialogListener.onDialogClick(dialog, -1);
            });
        }
        initSearchResult();
        selectDialog.show();
    }

    /**
     * Rebuilds the list from scratch on each call from getDeviceList. With no TVs a single
     * centered placeholder row is shown; otherwise there is one row per TV, each tagged with its
     * DeviceInfo for the click handler and connectRestore.
     */
    private void initSearchResult(){
        String connId = SharePreferenceUtils.getHarmonyOSConnectDeviceId();
        LinearLayout resultLayout = selectDialog.findViewById(R.id.search_result_layout);
        resultLayout.removeAllViews();
        ArrayList<DeviceInfo> deviceInfoList = getDeviceList();
        if(deviceInfoList.size() == 0){
            View searchResultItemView = LayoutInflater.from(mContext).inflate(R.layout.search_result_item_layout, new FrameLayout(mContext), false );
            searchResultItemView.findViewById(R.id.item_split_line).setVisibility(View.GONE);
            searchResultItemView.findViewById(R.id.device_state).setVisibility(View.GONE);
            searchResultItemView.findViewById(R.id.exit_throw_screen).setVisibility(View.GONE);
            TextView nameView = searchResultItemView.findViewById(R.id.tv_device_name);
            nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_1d2023));
            nameView.setText(mContext.getString(R.string.fit_001_066));
            nameView.setTextSize(14);
            nameView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // 设置 TextView 在父布局中居中
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // 将设置好的 LayoutParams 应用到 TextView 上
            nameView.setLayoutParams(layoutParams);
            resultLayout.addView(searchResultItemView);
        }else{
            for (DeviceInfo deviceInfo : deviceInfoList) {
                View searchResultItemView = LayoutInflater.from(mContext).inflate(R.layout.search_result_item_layout, new FrameLayout(mContext), false );
                searchResultItemView.setTag(deviceInfo);
                searchResultItemView.findViewById(R.id.item_split_line).setBackgroundResource(R.color.color_f2f3f4);
                TextView nameView = searchResultItemView.findViewById(R.id.tv_device_name);
                nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_1d2023));
                nameView.setText(deviceInfo.getDeviceName());
                RTextView deviceStateView = searchResultItemView.findViewById(R.id.device_state);
                deviceStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
                // Row states: the current session's device is shown in green with fit_013 and an
                // icon and becomes selectView; a device matching only the saved id shows fit_014;
                // the rest hide the label. The current session wins when both match.
                if(connectDeviceId.equals(deviceInfo.getDeviceId())){
                    selectView = searchResultItemView;
                    nameView.setTextColor(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_2ac77d));
                    deviceStateView.setTextColor(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_2ac77d));
                    deviceStateView.setText(StringUtils.getStringResources(R.string.fit_013));
                    deviceStateView.getHelper().setIconNormal(ContextCompat.getDrawable(BaseApplication.appliContext, R.drawable.tv_select_drawable));
                    deviceStateView.setVisibility(View.VISIBLE);
                }else if(!StringUtils.isNull(connId) && connId.equals(deviceInfo.getDeviceId())){
                    deviceStateView.setText(StringUtils.getStringResources(R.string.fit_014));
                    deviceStateView.setVisibility(View.VISIBLE);
                }else{
                    deviceStateView.setVisibility(View.GONE);
                }
                // This runs after layout so that the widths are real. The name gets the screen
                // width minus 90dp minus the state label. For example, 1080px - 270px (90dp at
                // density 3) - 200px leaves 610px. The prefix grows one character at a time until
                // prefix + "... " measures at least that width; a name that ends first stays whole.
                searchResultItemView.post(()->{
                    int nameValidWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(mContext, 90) - deviceStateView.getWidth();
                    if(nameView.getWidth() >= nameValidWidth){
                        Paint paint = nameView.getPaint();
                        String pjString;

                        // An empty name gives index 0, so the loop never runs and the name is left
                        // as it is.
                        int nameIndex = Math.min(1, deviceInfo.getDeviceName().length());
                        pjString = deviceInfo.getDeviceName().substring(0,nameIndex)+"... ";
                        while (paint.measureText(pjString) < nameValidWidth && nameIndex < deviceInfo.getDeviceName().length()) {
                            nameIndex++;
                            pjString = deviceInfo.getDeviceName().substring(0,nameIndex)+"... ";
                        }
                        if (nameIndex < deviceInfo.getDeviceName().length())
                            nameView.setText(pjString);
                    }
                });
                searchResultItemView.setOnClickListener(v->{
                    // Ignored for the row already selected and while any attempt is running.
                    // Otherwise the row shows fit_015, the previous selection is torn down by
                    // connectRestore, and initConnect sets isConnecting at once, so repeat taps
                    // are ignored.
                    if(selectView != v && !isConnecting) {
                        deviceStateView.setVisibility(View.VISIBLE);
                        deviceStateView.setText(StringUtils.getStringResources(R.string.fit_015));
                        deviceStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
                        if(selectView != null) {
                            connectRestore();
                        }
                        // Results come back on the UI thread: "0" only shows a toast because the
                        // dialog was already dismissed on success, while "1" and "2" rebuild the
                        // list to clear the pending label and show the toast matching the code.
                        initConnect(((DeviceInfo)v.getTag()).getDeviceId(), resultType -> ThreadUtils.runOnUIThread(()->{
                            if("0".equals(resultType)){
                                ToastUtils.makeToast(BaseApplication.appliContext.getString(R.string.fit_001_062));
                            }else if("1".equals(resultType) || "2".equals(resultType)){
                                initSearchResult();
                                ToastUtils.makeToast(BaseApplication.appliContext.getString("1".equals(resultType) ? R.string.fit_001_064 : R.string.fit_001_065));
                            }
                        }));
                        selectView = v;
                    }
                });
                resultLayout.addView(searchResultItemView);
            }
        }
    }

    public void startHeartBeat() {
        if (proxy == null)
            return;
    }

    /**
     * Calling it again does nothing once subscription is null.
     */
    public void cancelHeartBeat() {
        Log.e(TAG, "cancelHeartBeat");
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Clears samples so max and average return "--" until the next addHeartRate.
     */
    public void reSetHeartRate() {
        maxHeartRate = 0;
        heartRateList = null;
    }

    /**
     * "--" marks a missing reading and is skipped, so it affects neither max nor average; other
     * values are parsed with string2Int for the max and stored as text.
     */
    public void addHeartRate(String heartRate) {
        if ("--".equals(heartRate))
            return;
        if (heartRateList == null)
            heartRateList = new ArrayList<>();
        maxHeartRate = Math.max(maxHeartRate, StringUtils.string2Int(heartRate));
        heartRateList.add(heartRate);
    }

    public String getMaxHeartRate() {
        if (heartRateList == null || heartRateList.size() == 0) {
            return "--";
        } else {
            return String.valueOf(maxHeartRate);
        }
    }

    /**
     * Integer average with truncating division; for example "70", "71", "73" sum to 214, and 214 /
     * 3 gives "71".
     */
    public String getAvgHeartRate() {
        if (heartRateList == null || heartRateList.size() == 0) {
            return "--";
        } else {
            int sumHeart = 0;
            for (String heartRate : heartRateList) {
                sumHeart += StringUtils.string2Int(heartRate);
            }
            return String.valueOf(sumHeart / heartRateList.size());
        }
    }

    public void setOnTVDownloadListener(OnTVDownloadListener onTVDownloadListener) {
        this.onTVDownloadListener = onTVDownloadListener;
    }

    /**
     * Gets TV-reported codes on the UI thread through the registered callback, and "-1" and "2"
     * from sendEvent and onAbilityDisconnectDone on their callers' threads.
     */
    public interface OnTVDownloadListener {
        //-2：未知状态  -1：手机开始下载  0：下载中  1：下载完成  2：下载失败
        void tvDownloadState(String state);
    }

    /**
     * Each attempt's listener is called at most once, because every path that calls it then sets
     * the field to null.
     */
    public interface OnInitListener {
        //0:建立连接成功 1:建立连接失败 2:智慧屏端未安装Fit
        void initResult(String oper);
    }

    /**
     * false comes directly from startAbility; true only when the TV callback sends "3".
     */
    public interface OnStartAbilityListener {
        void startResult(boolean success);
    }
}
