/*
 * Watches the device image library while an allowed Activity is in front and offers to share each
 * new screenshot. start checks storage permission and the Activity class, records the start time
 * in seconds, and registers two observers (internal and external image URIs) whose callbacks run
 * on the main-thread handler. Each change queries the newest image row, keeps it only if its path
 * has a screenshot keyword, it was added after start and within the last 10 seconds, and the path
 * has not been handled before. The image is then shown in a full-screen dialog under a 50dp white
 * logo banner, and each share button passes that composed bitmap to ShareManager. All state lives
 * in the single shared instance, and pause must be called from the same Activity class that called
 * start to unregister and reset it.
 */
package com.lorvelix.fit.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 截屏分享监听器
 * 主要功能:
 * --监听截屏事件;
 */
public class ScreenShotManager {

    private static final String TAG = "ScreenShotListenManager";

    /**
     * Matched by substring against the full class name in checkAllow, so any class name that
     * contains one of these entries passes.
     */
    private static final String[] ALLOW_ACTIVITY = new String[]{
            "NavMainActivity",//首页
            //以下为二级界面
            "BrowseArticleDetailsActivity",//资讯页
            "BrowseVideoDetailsActivity",//视频播放页
            "FindSpecialDetailActivity",// 专项计划
            "Task02ChallengeDetailsActivity",//新发布的挑战详情界面
            "TaskNewMyChallengesListActivity",//新版我的挑战界面
            "SaveTrainRecordActivity",//完成界面
            "Mine03WebUrlActivity",//webview
            "Mine02LevelActivity",//等级界面
            "Mine02FragmentMedalActivity",//成就界面
            "TrainRecordsActivity",//历史记录
            "TrainDetailInfoActivity",//训练详情
            "Mine02WeightActivity",//体重界面
            "FitnessTestResultActivity", //测试详情界面
            "Find04GenTrainInfoActivity"// 单次训练详情
    };

    /**
     * 读取媒体数据库时需要读取的列
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT,
    };

    /**
     * 截屏依据中的路径判断关键字
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };
    /**
     * Single shared instance, created lazily by get().
     */
    public static ScreenShotManager instance;

    //记录已回调过的图片地址,防止短时间内大量同类型回调
    private final List<String> sHasCallbackPaths = new ArrayList<>();
    /**
     * Both observers are non-null only between start and pause; pause unregisters them through
     * mContext's resolver and nulls them.
     */
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;
    /**
     * The context that called start. It is cast to Activity when the dialog is built, and pause
     * compares its class name with the caller's.
     */
    private Context mContext;
    //记录打开时间,判断是否检测时间内
    private long mStartListenTime;

    //分享弹窗
    private Dialog shareDialog;
    /**
     * Banner plus screenshot built by showScreenShotShareDialog; shareAction hands it to
     * ShareManager.
     */
    private Bitmap shareBitmap;
    /**
     * 运行在 UI 线程的 Handler, 用于运行监听器回调
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private ScreenShotManager() {
    }


    /**
     * The double-checked lock means concurrent first calls create only one instance.
     */
    public static ScreenShotManager get() {
        if (instance == null) {
            synchronized (ScreenShotManager.class) {
                if (instance == null) {
                    instance = new ScreenShotManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加数据库观察者
     *
     * @param context context
     */
    public void start(Context context) {

        //先判断是否有权限
        if (!CompDeviceInfoUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            // Without storage permission no observers are registered, so screenshots go undetected
            // for this screen.
            LogUtils.e(TAG,"没有存储权限，不开启截屏分享监听");
            return;
        }
        //再判断是不是当前Activity
        if (!checkAllow(context)){
            return;
        }
        // Set before the registration runs on the UI thread; a later start overwrites it.
        mContext = context;
        ThreadUtils.runOnUIThread(() -> {
            try {
                //每次开启监听时清空缓存
                sHasCallbackPaths.clear();
                //记录开始监听的时间戳
                mStartListenTime = System.currentTimeMillis() / 1000;
                //创建两个内容观察者
                mInternalObserver = new MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, mUiHandler);
                // Both observers post to mUiHandler, so onChange, the media query and the dialog
                // all run on the main thread.
                mExternalObserver = new MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mUiHandler);
                // 获取ContentResolver
                ContentResolver contentResolver = mContext.getContentResolver();
                // When the resolver is null the observers are created but never registered, so no
                // change is delivered.
                if (contentResolver != null) {
                    //开始注册他们的内容观察者
                    contentResolver.registerContentObserver(
                            MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
                    // notifyForDescendants is true, so changes to any item URI under the
                    // collection also fire the observer.
                    contentResolver.registerContentObserver(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        });
    }

    /**
     * 移除数据库观察者
     */
    public void pause(Context pContext) {
        // Only the class that last called start can stop listening; because class names are
        // compared, a new instance of the same Activity class also matches.
        ThreadUtils.runOnUIThread(() -> {
            if (mContext == null){
                return;
            }
            if (!mContext.getClass().getName().equals(pContext.getClass().getName())){
                return;
            }
            LogUtils.e(TAG,"关闭截屏监听");
            // Each unregister is wrapped separately, so a failure on one still lets the other run
            // and both fields get nulled.
            if (mInternalObserver != null) {
                try {
                    mContext.getContentResolver()
                            .unregisterContentObserver(mInternalObserver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mInternalObserver = null;
            }
            if (mExternalObserver != null) {
                try {
                    mContext.getContentResolver()
                            .unregisterContentObserver(mExternalObserver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mExternalObserver = null;
            }
            // With mContext null, any change callback still queued returns early in
            // handleMediaContentChange.
            mContext = null;
            mStartListenTime = 0;
            sHasCallbackPaths.clear();
        });
    }
    /**
     * 判断是否可以开启截屏监听
     */
    private boolean checkAllow(Context mContext) {
        // getName returns the fully qualified name, which checkAllow matches by substring against
        // ALLOW_ACTIVITY.
        String simpleName = mContext.getClass().getName();
        LogUtils.e(TAG,"当前类名："+simpleName);
        //判断当前activity名称在允许开启截屏监听的白名单内
        if (StringUtils.isNull(simpleName)){
            return false;
        }
        for (String mActivity : ALLOW_ACTIVITY) {
            if (simpleName.contains(mActivity)){
                LogUtils.e(TAG,"开启截屏监听");
                return true;
            }
        }
        LogUtils.e(TAG,"不开启截屏接听");
        return false;
    }

    /**
     * 媒体库变化时读取最新的一条图片记录并进行判断
     */
    private void handleMediaContentChange(Uri contentUri) {
        // Guards against changes delivered after pause.
        if (mContext == null){
            return;
        }
        Cursor cursor = null;
        try {
            // The LIMIT is carried in query arguments on Android 11+ and in the sort-order string
            // before that, so only the newest row by DATE_ADDED comes back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle queryArgs = new Bundle();
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        new String[]{MediaStore.Images.ImageColumns.DATE_ADDED});
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = mContext.getContentResolver().query(contentUri, MEDIA_PROJECTIONS, queryArgs, null);
            } else {
            cursor = mContext.getContentResolver().query(
                    contentUri,
                    MEDIA_PROJECTIONS,
                    null,
                    null,
                    // 按照添加时间倒序，取最新的一条
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1"
            );
            }
            if (cursor == null) {
                LogUtils.e(TAG,"cursor=null");
                return;
            }
            // An empty image table gives no row, and the change is ignored.
            if (!cursor.moveToFirst()) {
                LogUtils.e(TAG,"cursor.moveToFirst()=false");
                return;
            }
            //获取地址信息
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            //获取添加时间信息
            int dateAddIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);
            //根据图片的信息进行判断，如果返回true，则为截屏事件
            handleMediaRowData(cursor.getString(dataIndex), cursor.getLong(dateAddIndex));
        } catch (Exception e) {
            // Any query or column-read failure is logged, and that change is dropped.
            LogUtils.e(TAG,"handleMediaContentChange异常："+e.getMessage());
        } finally {
            // The finally block closes the cursor on every path, including the early returns.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Routes a newest-row result either to the share dialog or to a diagnostic log.
     */
    private void handleMediaRowData(String data, long dateAdded) {
        //判断是否是截屏
        if (checkScreenShot(data, dateAdded)) {
            LogUtils.e(TAG,"ScreenShot: path = " + data + ";  date = " + dateAdded);
            //判断该图片是否已回调过
            if (checkCallback(data)){
                return;
            }
            showScreenShotShareDialog(data);
        } else {
            // 如果在观察区间媒体数据库有数据改变，又不符合截屏规则，则输出到 log 待分析
            LogUtils.e(TAG,"Media content changed, but not screenshot: path = " + data + "; date = " + dateAdded);
        }
    }

    /**
     * 判断指定的数据行是否符合截屏条件
     */
    private boolean checkScreenShot(String data, long dateAdded) {
        // Images whose path contains the app's own package segment are never treated as
        // screenshots.
        if (data.contains("com.lorvelix.fit/")){
            return false;
        }
        // Both values are epoch seconds. Example: listening starts at 1000 and a row is added at
        // 1005. Checked at 1012, 1012-1005=7 passes; checked at 1015, the difference is 10 and it
        // is rejected. A row added at 998 is rejected because it predates start.
        if (dateAdded < mStartListenTime || System.currentTimeMillis() / 1000 - dateAdded >= 10) {
            LogUtils.e(TAG,"截屏生成时间不符合条件：dateAddTime:"+dateAdded+" mStartListenTime"+mStartListenTime+" 系统时间："+System.currentTimeMillis() / 1000+" 图片插入时间："+dateAdded);
            return false;
        }
        if (TextUtils.isEmpty(data)) {
            LogUtils.e(TAG,"图片路径为空不符合条件：");
            return false;
        }
        // Lowercasing lets a path such as "Screenshots" match the keyword "screenshot".
        data = data.toLowerCase();
        // 判断图片路径是否含有指定的关键字之一, 如果有, 则认为当前截屏了
        for (String keyWork : KEYWORDS) {
            if (data.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 判断是否已回调过
     */
    private boolean checkCallback(String imagePath) {
        // Returns true for a path already handled since the last start or pause.
        if (sHasCallbackPaths.contains(imagePath)){
            return true;
        }
        // 大概缓存15~20条记录便可
        if (sHasCallbackPaths.size() >= 20) {
            // At 20 entries the five oldest are dropped before adding, so the list goes 20 → 15 →
            // 16 and stays bounded.
            sHasCallbackPaths.subList(0, 5).clear();
        }
        sHasCallbackPaths.add(imagePath);
        return false;
    }

    /**
     * 展示分享弹框
     */
    private void showScreenShotShareDialog(String imgPath) {
        try {
            // A dialog whose owner Activity is destroyed is forgotten, so a new one can be built.
            if (shareDialog != null && shareDialog.getOwnerActivity() != null
                    && shareDialog.getOwnerActivity().isDestroyed()) {
                // 所属界面已销毁时丢弃旧弹窗
                shareDialog = null;
            }
            // Only one dialog at a time: a screenshot taken while one is open is ignored, and its
            // path is already recorded, so it will not reappear.
            if (mContext == null || ((Activity)mContext).isFinishing() || shareDialog!=null){
                return;
            }
            shareDialog = new Dialog(mContext);
            shareDialog.setOwnerActivity((Activity) mContext);
            shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            shareDialog.setCanceledOnTouchOutside(false);
            // Back and outside touches do not close it. Only the cancel button, a share action,
            // a failed decode or a destroyed owner Activity clear shareDialog.
            shareDialog.setCancelable(false);
            shareDialog.setContentView(R.layout.screen_shot_share_layout);
            WindowManager.LayoutParams layoutParams = shareDialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            shareDialog.getWindow().setAttributes(layoutParams);
            // The dialog is shown before the image is decoded; a failed decode dismisses it just
            // below.
            shareDialog.show();

            ImageView screenImageView = (ImageView) shareDialog.findViewById(R.id.screen_img);
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            if (bitmap == null){
                // 图片无法读取时关闭弹窗，避免留下无法关闭的空弹窗
                shareDialog.dismiss();
                shareDialog = null;
                return;
            }
            // Canvas is the screenshot's width by its height plus 50dp; e.g. a 1080x2340 image
            // with 50dp converting to 150px gives 1080x2490.
            shareBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight()+ CompDeviceInfoUtils.convertOfDip(mContext,50),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareBitmap);

            // White 50dp strip that becomes the top banner; the logo is scaled to 68x32dp and
            // drawn on it.
            Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                    CompDeviceInfoUtils.convertOfDip(mContext,50),
                    Bitmap.Config.ARGB_8888);
            Canvas tempBitmapCanvas = new Canvas(tempBitmap);
            tempBitmapCanvas.drawColor(mContext.getResources().getColor(R.color.white));
            Bitmap iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.screen_shot_share_icon);
            int bitmapWidth = CompDeviceInfoUtils.convertOfDip(mContext,68);
            int bitmapHeight = CompDeviceInfoUtils.convertOfDip(mContext,32);
            Bitmap logoBitmap = ImageUtils.createBitmapBySize(iconBitmap, bitmapWidth, bitmapHeight);
            // The logo is centred horizontally, e.g. (1080-204)/2 = 438 for a 204px-wide logo, and
            // placed 9dp from the strip's top.
            tempBitmapCanvas.drawBitmap(logoBitmap,
                    (bitmap.getWidth()-logoBitmap.getWidth())/2f,
                    CompDeviceInfoUtils.convertOfDip(mContext,9),
                    null);

            // Banner drawn at the top, with the screenshot placed directly below it at a y offset
            // of 50dp.
            canvas.drawBitmap(tempBitmap, 0, 0, null);
            canvas.drawBitmap(bitmap, 0, CompDeviceInfoUtils.convertOfDip(mContext,50), null);
            // Posted so the ImageView has its laid-out height; the width is set to keep the
            // composed aspect, e.g. height 1000 with a 1080x2490 bitmap gives width 433.
            screenImageView.post(() -> {
                int height = screenImageView.getHeight();
                float ration = (float) shareBitmap.getWidth() / (float) shareBitmap.getHeight();
                screenImageView.getLayoutParams().width = (int) (height * ration);
                screenImageView.setImageBitmap(shareBitmap);
            });
            // 分享渠道: 0 微信, 1 朋友圈, 2 新浪微博, 3 QQ
            shareDialog.findViewById(R.id.btn_share_wechatmoments).setOnClickListener(view -> {
                // The channel numbers follow the mapping in the comment above.
                shareAction(1);
            });
            shareDialog.findViewById(R.id.btn_share_wechat).setOnClickListener(view -> {
                shareAction(0);
            });
            shareDialog.findViewById(R.id.btn_share_sina).setOnClickListener(view -> {
                shareAction(2);
            });
            shareDialog.findViewById(R.id.btn_share_qq).setOnClickListener(view -> {
                shareAction(3);
            });
            shareDialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
                // Clearing the field lets the next screenshot open a new dialog.
                shareDialog.dismiss();
                shareDialog = null;
            });
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    /**
     * Shares the composed bitmap as cropBitmap on the chosen channel with a fixed type argument of
     * 34, then closes the dialog so another can open.
     */
    private void shareAction(int shareWxMoments) {
        //分享接口
        UseShareModel useShareModel = new UseShareModel();
        useShareModel.cropBitmap = shareBitmap;
        new ShareManager(mContext, new DialogManager()).shareFitData(useShareModel, 34, shareWxMoments);

        shareDialog.dismiss();
        shareDialog = null;
    }

    /**
     * 内容观察者
     */
    private class MediaContentObserver extends ContentObserver {
        /**
         * The collection URI this observer queries when a change arrives.
         */
        private final Uri mContentUri;

        public MediaContentObserver(Uri contentUri, Handler handler) {
            super(handler);
            mContentUri = contentUri;
        }

        /**
         * selfChange is ignored; every notification triggers a newest-row query on this observer's
         * own URI.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaContentChange(mContentUri);
        }
    }
}
