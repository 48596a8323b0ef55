/*
 * Static helpers for Android device and system details: dp and sp to pixel sizes, the active
 * network, the app's version and install channel, screen and camera sizes, the soft keyboard,
 * system settings pages, and launching other apps by package name. Most of them read
 * BaseApplication.appliContext. The bitmap and camera size helpers read
 * BaseApplication.screenWidth and screenHeight, which getDeviceWidthHeight fills, so their results
 * depend on that call having run first. Runtime permissions go through applyPermission, which adds
 * a headless PermissionFragment to the caller's activity; the fragment asks the system, reports
 * through applyPerListener and then removes itself. saveApiArray keeps a bounded, locked list of
 * recent API calls.
 */
package com.lorvelix.fit.common.utils;

import android.view.inputmethod.InputMethodManager;
import android.view.View;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorvelix.fit.common.BaseApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 设备信息工具：尺寸换算、网络状态、版本、权限、跳转系统页面等
 */
public class CompDeviceInfoUtils {

    /**
     * Log tag that saveApiArray passes to LogUtils.d.
     */
    private static final String TAG = "CompDeviceInfoUtils";

    /**
     * 渠道名在AndroidManifest的meta-data中的键
     */
    private static final String CHANNEL_META_KEY = "FIT_CHANNEL";
    /**
     * getFitSource returns this when the meta-data entry is missing or empty, or when the lookup
     * throws.
     */
    private static final String DEFAULT_CHANNEL = "fit";

    /**
     * 最近调用的接口记录，最多保留API_ARRAY_MAX条，用于排查问题
     */
    private static final int API_ARRAY_MAX = 50;
    /**
     * Shared across threads: saveApiArray locks on the list itself, and trims it after each add so
     * it never holds more than API_ARRAY_MAX entries.
     */
    private static final LinkedList<String> apiArray = new LinkedList<>();

    /**
     * 权限申请结果
     */
    public interface applyPerListener {
        /**
         * true when every requested permission is granted, including when none needed asking;
         * false when the request cannot be made or any permission is refused.
         */
        void result(boolean isOpen);
    }

    /**
     * dp转px，四舍五入
     */
    public static int convertOfDip(Context context, float dipValue) {
        // Pixels per dp for this context's display, e.g. 3.0 on a 480 dpi screen.
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 5dp gives
        // 13.75 + 0.5 = 14.25, which becomes 14; at 3.0 it gives 15.5, which becomes 15.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * dp转px，用应用的context
     */
    public static int dipToPx(float dipValue) {
        // Uses the application context, so it works with no activity at hand;
        // BaseApplication.appliContext must already be set.
        return convertOfDip(BaseApplication.appliContext, dipValue);
    }

    /**
     * 网络是否可用
     */
    public static boolean checkNetwork() {
        NetworkInfo info = getActiveNetworkInfo(BaseApplication.appliContext);
        // A network that exists but is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 网络类型："wifi"、"mobile"，没有网络时为"none"
     */
    public static String getNetType() {
        NetworkInfo info = getActiveNetworkInfo(BaseApplication.appliContext);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * 网络类型："-1"没有网络，"1"wifi，"2"移动网络
     */
    public static String getAPNType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "-1";
        }
        // Same test as getNetType, but it answers in numeric codes and takes the caller's context.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Fetches the service through the application context. A null manager yields null, which
        // every caller here treats as no network.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 记录调用的接口及返回值
     */
    public static void saveApiArray(String apiInfo) {
        // Locks the list so concurrent callers can't interleave the add and the trim.
        synchronized (apiArray) {
            apiArray.add(DateUtils.getCurDateTime() + " " + apiInfo);
            // Drops from the head, so the oldest entries go first. Because each call adds one
            // entry, this normally removes at most one.
            while (apiArray.size() > API_ARRAY_MAX) {
                apiArray.removeFirst();
            }
        }
        // Logging happens outside the lock, so a slow log call doesn't block other writers.
        LogUtils.d(TAG, apiInfo);
    }

    /**
     * 应用版本名，如"1.1.1"；取不到时为""
     */
    public static String getVersionCode() {
        try {
            Context context = BaseApplication.appliContext;
            // Flags 0 fetch only the basic package info. versionName is null when the manifest
            // doesn't set it, so it is mapped to "".
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            return "";
        }
    }

    /**
     * 安装渠道，取AndroidManifest中meta-data FIT_CHANNEL的值，没有配置时为"fit"
     */
    public static String getFitSource() {
        try {
            Context context = BaseApplication.appliContext;
            // GET_META_DATA is needed; without it info.metaData is null and the default channel
            // would always be returned.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A value that StringUtils.isNull rejects, such as an unset key, falls through to
            // DEFAULT_CHANNEL.
            if (metaData != null && !StringUtils.isNull(metaData.getString(CHANNEL_META_KEY))) {
                return metaData.getString(CHANNEL_META_KEY);
            }
        } catch (Exception e) {
            // Any failure is only logged; control then reaches the default return below.
            LogUtils.e(e);
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * 是否华为渠道包
     */
    public static boolean isHuaweiChannel() {
        // Compares the channel ignoring case, so an upper-case meta-data value also matches.
        return "huawei".equalsIgnoreCase(getFitSource());
    }

    /**
     * 大屏设备（平板）判断
     */
    public static boolean isTabletDevice(Context context) {
        // screenLayout packs several fields, and the mask keeps only the size bits. Large and
        // xlarge screens pass; small and normal ones don't.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 状态栏高度（px），取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimen resource by name. getIdentifier returns 0 when it
        // doesn't exist, which yields a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 从context中找到所属的Activity，找不到时为null
     */
    public static Activity getActivity(Context context) {
        // Walks the base-context chain, so a themed wrapper around an activity still finds that
        // activity. The application context ends at a base that is not a wrapper, so it yields
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * MD5，32位小写十六进制
     */
    public static String generateMD5Encrypt(String str) {
        return MD5Util.MD5(str);
    }

    /**
     * 是否已获得权限
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 动态申请权限。全部已获得时直接回调true；否则在所属的FragmentActivity上申请，
     * 全部同意时回调true，有拒绝时回调false。context不属于FragmentActivity时无法申请，回调false。
     */
    public static void applyPermission(applyPerListener listener, Context context, String... permissions) {
        // Collects only the permissions not yet granted, so only those are requested.
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(context, permission)) {
                deniedList.add(permission);
            }
        }
        // An empty permissions array also lands here. The listener then runs synchronously, before
        // this method returns; in every other case it runs later, from the fragment.
        if (deniedList.isEmpty()) {
            listener.result(true);
            return;
        }
        Activity activity = getActivity(context);
        // Only a live FragmentActivity can host the request fragment, and getActivity returns null
        // for a non-activity context, so both cases report false at once.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            listener.result(false);
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        // The request travels through setRequest and not through fragment arguments, so it is not
        // restored if the system re-creates the fragment.
        fragment.setRequest(deniedList.toArray(new String[0]), listener);
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state. Adding it runs its onCreate, which starts the system request.
        fragmentManager.beginTransaction().add(fragment, PermissionFragment.TAG).commitAllowingStateLoss();
    }

    /**
     * 申请权限用的无界面Fragment，拿到结果后移除自身
     */
    public static class PermissionFragment extends Fragment {
        static final String TAG = "CompDeviceInfoUtils.PermissionFragment";
        /**
         * Identifies this fragment's request, so results for other request codes are ignored.
         */
        private static final int REQUEST_CODE = 0x0F17;
        private String[] permissions;
        private applyPerListener listener;

        void setRequest(String[] permissions, applyPerListener listener) {
            this.permissions = permissions;
            this.listener = listener;
        }

        /**
         * When the request is lost, the fragment is removed without calling the listener, so that
         * caller gets no result.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 界面重建后丢失了申请内容，直接移除
            if (permissions == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty grantResults, as when the request is interrupted, counts as refused;
            // otherwise one denial makes the whole result false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (listener != null) {
                listener.result(granted);
            }
            // Removing itself after reporting means the next applyPermission call adds a fresh
            // fragment.
            remove();
        }

        private void remove() {
            // getFragmentManager is null once the fragment is detached, and then there is nothing
            // to remove.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 跳转到应用商店的本应用页面，没有应用商店时提示
     */
    public static void AppJumpToMarket(Context context) {
        try {
            // The market: scheme opens whichever installed app store handles it, at this app's own
            // package.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, for example the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeToast("没有找到应用商店");
        }
    }

    /**
     * RelativeLayout的布局参数
     *
     * @param margins 左、上、右、下边距，可为null
     * @param verb    RelativeLayout的规则，如RelativeLayout.CENTER_IN_PARENT
     */
    public static RelativeLayout.LayoutParams setRelLayoutParams(int width, int height, int[] margins, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Margins are applied only when exactly four values are given; anything else keeps zero
        // margins.
        if (margins != null && margins.length == 4) {
            params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }
        // The verb is always added as a rule, with no anchor view.
        params.addRule(verb);
        return params;
    }

    /**
     * 打开QQ。isCopy为1时先把text复制到剪贴板；没有安装QQ时提示
     */
    public static void openQQ(Context context, int isCopy, String text) {
        // Only the value 1 copies text to the clipboard; any other value skips straight to the
        // launch.
        if (isCopy == 1) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            }
        }
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and then only a toast is shown.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        if (intent == null) {
            ToastUtils.makeToast("请先安装QQ");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开本应用的系统通知设置页，系统不支持时打开应用详情页
     */
    public static void jumpNotificationSettingActivity(Context context) {
        Intent intent = new Intent();
        // From API 26 the per-app notification settings page exists; below that, the package: URI
        // selects the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A device with no matching settings screen throws here, and the error is only logged.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(e);
        }
    }

    /**
     * sp 转 px
     */
    public static int spTopx(int spValue) {
        // scaledDensity includes the user's font-size setting, so 14sp at 3.3 gives 46.2 + 0.5,
        // which becomes 46 px.
        return (int) (spValue * BaseApplication.appliContext.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 读取屏幕宽高（像素）存入BaseApplication.screenWidth/screenHeight/screenRealHeight
     */
    public static void getDeviceWidthHeight(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        BaseApplication.screenWidth = metrics.widthPixels;
        BaseApplication.screenHeight = metrics.heightPixels;
        // screenHeight comes from the display metrics, which may leave out system bars;
        // screenRealHeight uses getRealMetrics, which includes them.
        BaseApplication.screenRealHeight = getHasVirtualKey(context);
    }

    /**
     * 复制一个字符串列表
     */
    public static ArrayList<String> deepCopy(ArrayList<String> list) {
        // Returns a new list holding the same elements, so changes to its membership don't touch
        // the source; null yields an empty list.
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    /**
     * 是否允许通知
     */
    public static boolean isNotificationEnabled(Context context) {
        // Reflects the user's app-level notification switch.
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void hideSoftInput(Activity activity, View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is keyed to the view's window token, so any view in the same window works.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Activity activity, View view) {
        // The view takes focus first because showSoftInput acts on the focused view.
        view.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 打开微信；没有安装微信时提示
     */
    public static void openWeixin(Context context) {
        // Same launch pattern as openQQ, without the clipboard step.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtils.makeToast("请先安装微信");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开微信的扫一扫（扫刚保存的二维码）；没有安装微信时提示
     */
    public static void openWeixinToQE_Code(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtils.makeToast("请先安装微信");
            return;
        }
        // Adds a boolean extra to the launch intent; otherwise identical to openWeixin.
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 系统版本号，如 Android 5.1 为 5.1
     */
    public static double getMobileVersion() {
        // Appending ".0" guarantees a second part: "11" becomes "11.0" and gives 11.0, and "8.1.0"
        // gives 8.1.
        String[] parts = (Build.VERSION.RELEASE + ".0").split("\\.");
        try {
            return Double.parseDouble(parts[0] + "." + parts[1]);
        } catch (NumberFormatException e) {
            // When the release string isn't numeric, the API level is returned instead, e.g. 30.0;
            // that is a different scale from the version numbers.
            return Build.VERSION.SDK_INT;
        }
    }

    /**
     * 收起软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        // Same as the Activity overload, but it accepts any Context.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * sp 转像素，fontScale 为屏幕密度（或字体缩放）
     */
    public static int sp2px(float spValue, float fontScale) {
        // The caller supplies the scale factor, unlike spTopx, which reads it from the app's
        // display.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 打开应用商店里 appPackageName 的页面；marketPackageName 指定用哪个商店，为空时由系统选
     */
    public static void openAppStore(Context context, String appPackageName, String marketPackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        // setPackage limits the intent to one store app. If that app isn't installed,
        // startActivity throws and the toast below is shown.
        if (!StringUtils.isNull(marketPackageName))
            intent.setPackage(marketPackageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeToast("没有找到应用商店");
        }
    }

    /**
     * 系统版本是否在 Android 5.0（API 21）及以上
     */
    public static boolean checkSDKThan21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * The power-of-two sample size that decodes a picture (options.outWidth x outHeight) no smaller
     * than reqWidth x reqHeight, and no larger than the screen.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Requested sizes are capped at the screen size, but only once getDeviceWidthHeight has
        // set a positive value.
        reqWidth = Math.min(reqWidth, BaseApplication.screenWidth > 0 ? BaseApplication.screenWidth : reqWidth);
        reqHeight = Math.min(reqHeight, BaseApplication.screenHeight > 0 ? BaseApplication.screenHeight : reqHeight);
        int sampleSize = 1;
        // Doubles only while both halved sides still meet the request. For a 4000x3000 source and
        // a 1000x750 request: 2 (2000x1500), then 4 (1000x750); 8 would give 500 < 1000, so the
        // result is 4.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** 拍照尺寸: the camera's largest picture size. */
    public static android.hardware.Camera.Size findBestPictureResolution(android.hardware.Camera camera) {
        // Starts from the current picture size, so the result is never smaller in area than the
        // current setting.
        android.hardware.Camera.Size best = camera.getParameters().getPictureSize();
        for (android.hardware.Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
            // Areas are computed as long so that large sizes can't overflow int.
            if ((long) size.width * size.height > (long) best.width * best.height) best = size;
        }
        return best;
    }

    /**
     * 预览尺寸: of the camera's preview sizes, the one whose shape (long side over short side) is
     * nearest the screen's, the largest of those.
     */
    public static android.hardware.Camera.Size findBestPreviewResolution(android.hardware.Camera camera) {
        // Passes the screen height, so the target shape is the full screen's.
        return findBestPreviewResolution(camera, BaseApplication.screenHeight);
    }

    /** 预览尺寸 for a view of the screen's width and this height (px): the nearest shape, the largest of those. */
    public static android.hardware.Camera.Size findBestPreviewResolution(android.hardware.Camera camera, int height) {
        return nearestShape(camera.getParameters().getSupportedPreviewSizes(), camera.getParameters().getPreviewSize(), height);
    }

    /** 拍照尺寸 for a view of the screen's width and this height (px): the nearest shape, the largest of those. */
    public static android.hardware.Camera.Size findBestPictureResolution(android.hardware.Camera camera, int height) {
        return nearestShape(camera.getParameters().getSupportedPictureSizes(), camera.getParameters().getPictureSize(), height);
    }

    private static android.hardware.Camera.Size nearestShape(List<android.hardware.Camera.Size> sizes, android.hardware.Camera.Size best, int height) {
        // Long side over short side. For 1080x1920 this is 1.778. Math.max(1, ...) avoids dividing
        // by zero when the width or height is still 0.
        float screen = (float) Math.max(BaseApplication.screenWidth, height) / Math.max(1, Math.min(BaseApplication.screenWidth, height));
        float bestGap = Float.MAX_VALUE;
        for (android.hardware.Camera.Size size : sizes) {
            // For a 1280x720 size the ratio is 1.778 and the gap 0; for 640x480 it is 1.333 and
            // the gap 0.444.
            float gap = Math.abs((float) Math.max(size.width, size.height) / Math.min(size.width, size.height) - screen);
            // Sizes within 0.01 of the best gap count as the same shape, and then the larger area
            // wins. bestGap starts at Float.MAX_VALUE, so the first listed size always replaces
            // the initial best.
            if (gap < bestGap - 0.01f || (Math.abs(gap - bestGap) <= 0.01f && (long) size.width * size.height > (long) best.width * best.height)) {
                best = size;
                // Keeps the smallest gap seen, so a same-shape pick never loosens the tolerance
                // baseline.
                bestGap = Math.min(gap, bestGap);
            }
        }
        return best;
    }

    /** 屏幕的实际高度（px），含虚拟按键 */
    public static int getHasVirtualKey(Context context) {
        // getRealMetrics reports the whole display, including any navigation bar area.
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** 竖屏拍照：预览转90度 */
    public static void setDisplay(android.hardware.Camera.Parameters parameters, android.hardware.Camera camera) {
        // Rotates the preview 90 degrees clockwise so a back camera's landscape frames appear
        // upright in portrait.
        camera.setDisplayOrientation(90);
    }

    /**
     * The EMUI version the system reports (ro.build.version.emui, e.g. "EmotionUI_11.0.0"); empty
     * on any other system.
     */
    public static String getEmuiVersion() {
        try {
            // Calls SystemProperties.get(key, default) by reflection, because that class is not
            // public API. The "" default comes back when the property is unset.
            Object version = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, "ro.build.version.emui", "");
            return version == null ? "" : version.toString();
        } catch (Exception e) {
            // Any reflection failure also yields "".
            return "";
        }
    }

    /** Whether the system is EMUI 11 or later (HarmonyOS TV casting needs it). */
    public static boolean isEmuiGreaterThan11() {
        // Reads the first run of digits: a value with text before "11.0.0" gives 11, so true. ""
        // finds nothing, so false.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("(\\d+)").matcher(getEmuiVersion());
        return matcher.find() && Integer.parseInt(matcher.group(1)) >= 11;
    }

    /** Shows the soft keyboard for view, giving it the focus. */
    public static void openKeyboard(Context context, View view) {
        // Focus first, so the input method attaches to this view.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
