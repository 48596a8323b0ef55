/*
 * Shows the tracks of one music category, lets the user preview them in one looping MediaPlayer,
 * and downloads them for local use. On creation it reads the category id and the list of local
 * file names from the intent and requests the category's tracks through PresenterImpl.
 * getDataSuccess then marks tracks whose names match a local file, and addItemView builds one row
 * per track. Row taps pass a network check and an optional size prompt before reaching playMusic,
 * which uses mediaPlayer, playingIcon and isPlayUrl to keep a single track playing. Download taps
 * go to MusicDownLoadTool, whose callbacks update the row at the same index and rename the
 * finished file, and a VIP payment event rebuilds all rows.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.model.MusicModel;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.MusicReformer;
import com.lorvelix.fit.fitmoudle8.widget.CircleProgressbar;
import com.lorvelix.fit.fitmoudle.widget.CustomScrollView;
import com.lorvelix.fit.fitmoudle8.widget.MusicDownLoadTool;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Also acts as the download listener, so MusicDownLoadTool reports progress, success and failure
 * here by the row index passed to startDownLoadMusic.
 */
public class FitMusicClassifyDetailsActivity extends BaseActivity implements MusicDownLoadTool.MusicDownLoadListener {

    private LinearLayout view_layout;
    private MediaPlayer mediaPlayer;
    /**
     * The animated icon whose animation was last started; playMusic compares the tapped icon
     * against it to choose between toggling and switching tracks.
     */
    ImageView playingIcon;
    /**
     * Track list from the last MusicReformer; its indexes match the child indexes of view_layout
     * because addItemView adds one row per entry in list order.
     */
    private ArrayList<MusicModel> mList;
    private AnimationDrawable animationDrawable;
    /**
     * Source of the track that has finished preparing, set only in onPrepared, so a second tap
     * before preparation ends starts the track again instead of stopping it.
     */
    private String isPlayUrl;
    private MusicReformer musicReformer;
    private MusicDownLoadTool musicDownLoadTool;
    /**
     * Local file names in the form built by loaderFinish, for example
     * "123&Morning^Run&7&42&a.mp3&0", where the second field is the track name with spaces turned
     * into "^".
     */
    private ArrayList<String> localMusicList = new ArrayList<String>();
    private CustomToolBar toolbar;
    private ImageView classification_details_bg;
    private RelativeLayout toolbar_layout;
    private LottieAnimationView loader_icon;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // The EventBus registration here is paired with the unregister call in onDestroy.
        setContentView(R.layout.music_classify_details_layout);
        EventBus.getDefault().register(this);
        dialog = new DialogManager();
        init();
    }

    private void init() {
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        view_layout = (LinearLayout) findViewById(R.id.view_layout);
        classification_details_bg = (ImageView) findViewById(R.id.classification_details_bg);
        loader_icon =(LottieAnimationView) findViewById(R.id.loader_icon);

        // Sizes the header image to the full screen width and 0.5597 of that as height; with a
        // width of 1080 the height is 604.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) classification_details_bg.getLayoutParams();
        layoutParams.width = BaseApplication.screenWidth;
        layoutParams.height = (int) (BaseApplication.screenWidth * 0.5597);
        classification_details_bg.setLayoutParams(layoutParams);

        // 监听toolbar是否覆盖内容区域
        toolbar_layout = findViewById(R.id.toolbar_layout);
        CustomScrollView customScrollview = findViewById(R.id.custom_scrollview);
        // Fades in a white toolbar as the content scrolls over the header. With a width of 1080
        // and a toolbar 150 high, toolbarDistance is 604 - 150 = 454, so at y = 227 the alpha is
        // 0.5. Once view_layout has passed under the status bar and toolbar, the alpha stays at 1.
        customScrollview.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            int[] position = new int[2];
            view_layout.getLocationInWindow(position);
            // toolbar与状态栏的高度
            int statusHeight = toolbar_layout.getHeight() + CompDeviceInfoUtils.getStatusBarHeight(this);
            int toolbarDistance = (int) (BaseApplication.screenWidth * 0.5597) - toolbar_layout.getHeight();

            if (y > 0) {
                float percent = 1.0f;
                if (position[1] > statusHeight) {
                    percent = y / (float) toolbarDistance;
                }
                toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
                toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
                toolbar_layout.setBackgroundResource(R.color.white);
                toolbar_layout.setAlpha(percent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    toolbar_layout.setElevation(CompDeviceInfoUtils.convertOfDip(this, 3));
                }
                // The toolbar layout's second child is shown only while scrolled, and it is hidden
                // again at the top and in the initial setup below.
                toolbar_layout.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                toolbar.setNavIcon(R.mipmap.comm_btn_back_w);
                toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
                toolbar.setBackgroundResource(R.color.transparent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    toolbar_layout.setElevation(0);
                }
                toolbar_layout.setBackgroundResource(R.color.transparent);
                toolbar_layout.setAlpha(1);
                toolbar_layout.getChildAt(1).setVisibility(View.GONE);
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);// 去掉应用程序原来的标题
        }
        toolbar.setNavIcon(R.mipmap.comm_btn_back_w);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setBackgroundResource(R.color.transparent);
        toolbar_layout.setBackgroundResource(R.color.transparent);
        toolbar_layout.getChildAt(1).setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        applyImmersive(true,toolbar);
        // Each entry follows the "&"-separated format that loaderFinish writes, and getDataSuccess
        // reads its second field.
        localMusicList = this.getIntent().getStringArrayListExtra("down.load.list");
        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetMusicList);

        RequestModel requestModel = new RequestModel();
        requestModel.categoryId = getIntent().getStringExtra("categoryId");
        // The reply arrives in getDataSuccess or getDataFail, and both close the loading animation
        // started by showSkeletonView.
        new PresenterImpl(this).getMusicListInfo(this, requestModel);

        // Created after the request, and it must exist before any download tap, since
        // musicDownLoad calls it directly.
        musicDownLoadTool = new MusicDownLoadTool(this, this);
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        AnimationUtil.showLoadingUI(loader_icon);
    }

    @Override
    public <T> void getDataSuccess(T resultData) {
        if (resultData instanceof MusicReformer) {
            musicReformer = (MusicReformer) resultData;
            // The list is kept by reference, so later musicType changes here and in loaderFinish
            // change the reformer's list as well.
            mList = musicReformer.lstMusic;
            GlideUtils.loadImgByDefault(musicReformer.entMusicCategory.imageURL, R.mipmap.img_default, classification_details_bg);
            toolbar.setTitle(musicReformer.entMusicCategory.categoryName);//设置标题
            setSupportActionBar(toolbar);//建立ActionBar

            if (localMusicList.size() > 0) {
                for (int index = 0; index < localMusicList.size(); index++) {
                    // Restores the track name from a local entry; "123&Morning^Run&7&42&a.mp3&0"
                    // gives "Morning Run", and each track with that name is marked downloaded with
                    // musicType "2".
                    String musicName = localMusicList.get(index).split("&")[1].replace("^", " ");
                    for (MusicModel model : mList) {
                        // 已下载的本地音乐重新赋值
                        if (musicName.equals(model.musicName)) {
                            model.musicType = "2";
                        }
                    }
                }
            }
        }
        // Rows are built only after local matches have set musicType, so downloaded tracks show
        // the downloaded icon from the start.
        addItemView();
        AnimationUtil.closeInitLoadingUI(loader_icon);
        super.getDataSuccess(resultData);
    }

    @Override
    public <T> void getDataFail(T className) {
        super.getDataFail(className);
        AnimationUtil.closeInitLoadingUI(loader_icon);
    }

    private void addItemView() {
        // Each row gets weight 1 below, so the weight sum equals the row count. Existing rows are
        // removed first, so rebuilding after a VIP event keeps row indexes equal to list indexes.
        view_layout.setWeightSum(mList.size());
        view_layout.removeAllViews();
        for (int index = 0; index < mList.size(); index++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.music_item_info_layout, null);
            ImageView music_icon = itemView.findViewById(R.id.music_icon);
            TextView music_name = itemView.findViewById(R.id.music_name);
            ImageView audition_music_icon = itemView.findViewById(R.id.audition_music_icon);
            RelativeLayout music_item_layout = itemView.findViewById(R.id.music_item_layout);
            // 是否为VIP音乐
            ImageView icn_vip_music = itemView.findViewById(R.id.icn_vip_music);
            icn_vip_music.setVisibility("1".equals(mList.get(index).isVip) ? View.VISIBLE : View.GONE);
            // 开通VIP
            TextView open_vip_btn = itemView.findViewById(R.id.open_vip_btn);
            // The open-VIP button shows only for a VIP track when the current user is not VIP, and
            // the download icon below uses the opposite condition. The two are read from
            // BaseApplication.userModel at build time, which is why a payment event triggers a
            // rebuild.
            open_vip_btn.setVisibility(("1".equals(mList.get(index).isVip) && !"1".equals(BaseApplication.userModel.isVip))
                    ? View.VISIBLE : View.GONE);
            open_vip_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores "2" as the page the VIP purchase was started from before opening
                    // VipCenterActivity.
                    SharePreferenceUtils.putBuyVipFromPage("2");
                    startActivity(new Intent(FitMusicClassifyDetailsActivity.this,
                            VipCenterActivity.class));
                    AnimationUtil.pageJumpAnim(FitMusicClassifyDetailsActivity.this,0);
                }
            });

            music_name.setText(mList.get(index).musicName);
            // The download icon is visible for non-VIP tracks or for VIP users; downloaded tracks
            // keep it visible with the downloaded image, and it ignores taps.
            audition_music_icon.setVisibility(!"1".equals(mList.get(index).isVip) || "1".equals(BaseApplication.userModel.isVip)
                    ? View.VISIBLE : View.GONE);
            if ("2".equals(mList.get(index).musicType)) {
                audition_music_icon.setImageResource(R.mipmap.music_downloaded);
            } else {
                audition_music_icon.setImageResource(R.mipmap.music_btn_download);
            }
            onItemClickAction(music_item_layout, index, music_icon);
            final int pos = index;
            audition_music_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tracks already marked "2" are downloaded, so the tap does nothing.
                    if ("2".equals(mList.get(pos).musicType)) {
                        return;
                    }
                    String type = CompDeviceInfoUtils.getAPNType(FitMusicClassifyDetailsActivity.this);
                    // A network type of "-1" stops with a toast, and any type other than "1" asks
                    // for confirmation with the file size first.
                    if ("-1".equals(type)) {
                        ToastUtils.makeToast(FitMusicClassifyDetailsActivity.this, StringUtils.getStringResources(R.string.common_005));
                        return;
                    }
                    if (!"1".equals(type)) {
                        int musicSize = StringUtils.string2Int(mList.get(pos).musicSize);
                        String musicSizeStr;
                        // musicSize is in KB: 800 shows as "800KB", and anything over 1024 is
                        // formatted by getM with "MB".
                        if (musicSize > 1024) {
                            musicSizeStr = com.lorvelix.fit.common.utils.StringUtils.getM(musicSize) + "MB";
                        } else {
                            musicSizeStr = musicSize + "KB";
                        }
                        String hintText = String.format(StringUtils.getStringResources(R.string.model8_048), musicSizeStr);
                        // The dialog shows the size text with confirm and cancel labels, and the
                        // download starts only when its positive button is pressed.
                        dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                                // Only the confirm button goes on.
                                if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
                                    musicDownLoad(mList, pos);
                                }
                            }
                        }, FitMusicClassifyDetailsActivity.this, "", hintText,
                                StringUtils.getStringResources(R.string.common_002),
                                StringUtils.getStringResources(R.string.common_003));
                    } else {
                        musicDownLoad(mList, pos);
                    }
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1f;
            view_layout.addView(itemView, params);
        }
    }

    /**
     * Starts true and turns false after the user confirms the size prompt once; from then on, taps
     * to play skip the network-type check for the rest of this activity. Download taps are not
     * affected.
     */
    private boolean isNoWifiHint = true;

    /**
     * Binds a row tap to playback. A "-1" network type blocks only tracks that are not downloaded,
     * and the size prompt is skipped for downloaded tracks and for network type "1".
     */
    private void onItemClickAction(RelativeLayout view, int index, ImageView icon) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = CompDeviceInfoUtils.getAPNType(FitMusicClassifyDetailsActivity.this);
                if ("-1".equals(type) && !"2".equals(mList.get(index).musicType)) {
                    ToastUtils.makeToast(FitMusicClassifyDetailsActivity.this, StringUtils.getStringResources(R.string.common_005));
                    return;
                }
                if (!isNoWifiHint) {
                    playMusic(icon, index);
                } else {
                    if (!"1".equals(type) && !"2".equals(mList.get(index).musicType)) {
                        // Same KB and MB formatting as the download prompt, but it uses the play
                        // hint text.
                        int musicSize = StringUtils.string2Int(mList.get(index).musicSize);
                        String musicSizeStr;
                        if (musicSize > 1024) {
                            musicSizeStr = com.lorvelix.fit.common.utils.StringUtils.getM(musicSize) + "MB";
                        } else {
                            musicSizeStr = musicSize + "KB";
                        }
                        String hintText = String.format(StringUtils.getStringResources(R.string.model8_049), musicSizeStr);
                        dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                                if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
                                    // Clearing the flag before playing means later taps go
                                    // straight to playMusic without this dialog.
                                    isNoWifiHint = false;
                                    playMusic(icon, index);
                                }
                            }
                        }, FitMusicClassifyDetailsActivity.this, "", hintText,
                                StringUtils.getStringResources(R.string.common_002),
                                StringUtils.getStringResources(R.string.common_003));

                    } else {
                        playMusic(icon, index);
                    }
                }
            }
        });
    }

    /**
     * Toggles one preview. Tapping the same icon flips its animation, while tapping another icon
     * stops the previous one first. If the tapped source is the one already prepared, the player
     * is released and the method returns. Otherwise the existing player is reset or a new one is
     * created, and it is prepared asynchronously.
     */
    private void playMusic(final ImageView musicIcon, int index) {
        try {
            // The row icon's drawable must be an AnimationDrawable; a failed cast lands in the
            // catch below.
            animationDrawable = (AnimationDrawable) musicIcon.getDrawable();
            if (playingIcon == musicIcon) {
                if (musicIcon.getVisibility() == View.VISIBLE) {
                    musicIcon.setVisibility(View.GONE);
                    animationDrawable.stop();
                } else {
                    musicIcon.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                }
            } else {
                if (playingIcon != null) {
                    // 停掉上一个音频效果
                    ((AnimationDrawable) playingIcon.getDrawable()).stop();
                    playingIcon.setVisibility(View.GONE);
                }
                musicIcon.setVisibility(View.VISIBLE);
                playingIcon = musicIcon;
                animationDrawable.start();
            }
            final String strPath = getUrl(index);
            // After onPause the player is null, so even with isPlayUrl still set, a tap on that
            // track builds a new player instead of returning.
            if (!StringUtils.isNull(isPlayUrl) && isPlayUrl.equals(strPath) && mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                isPlayUrl = "";
                return;
            }

            mediaPlayer = mediaPlayer == null ? new MediaPlayer() : mediaPlayer;
            // Resetting lets one MediaPlayer be reused across tracks, and a new data source can be
            // set only after it has been reset.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(strPath);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer player) {
                    // Looping keeps the preview repeating until it is tapped again or the activity
                    // pauses.
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    isPlayUrl = strPath;
                }
            });
            // 监听音乐播放过程中的异常情况。
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    // Releases the player on a playback error so the next tap creates a new one.
                    // Returning false means the error is reported as not handled.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    return false;
                }
            });

            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure while setting up, such as a bad data source, releases the player so no
            // half-set-up instance is kept.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            LogUtils.e(e);
        }
    }

    /**
     * Downloaded tracks play from the album music folder when a local entry converts to the same
     * name. Otherwise, and for tracks not downloaded, the audition URL is used.
     */
    private String getUrl(int index) {
        if ("2".equals(mList.get(index).musicType)) {
            for (String localName : localMusicList) {
                if (mList.get(index).musicName.equals(FileUtils.convertBgMusicName(localName))) {
                    return VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + localName;
                }
            }
        }
        return mList.get(index).auditionURL;
    }

    @Subscribe
    public void onEventMainThread(VipServiceEvent vipServiceEvent) {
        // Only a completed payment ("1") rebuilds the rows, which shows the download icons and
        // hides the open-VIP buttons.
        if (vipServiceEvent == null) return;
        if ("1".equals(vipServiceEvent.isPayVip)) {// 付费vip完成
            addItemView();
        }
    }

    private void musicDownLoad(ArrayList<MusicModel> dataList, int index) {
        // Switches the row to its progress ring at 0 before the download starts, so progress
        // callbacks find the ring already visible.
        updateState(index, "1");// 下载状态：1下载中 2下载完成
        musicDownLoadTool.startDownLoadMusic(dataList.get(index).musicURL, index);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button and the back key both close the page with the exit animation, and they
        // still pass the event to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops and releases the player and clears the playing animation whenever the page leaves the
     * foreground. playingIcon is kept, so the next tap on it shows and restarts the animation.
     */
    @Override
    protected void onPause() {
        // 停掉上一个音频效果
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingIcon != null) {
            playingIcon.setVisibility(View.GONE);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        musicDownLoadTool = null;
        // Unregisters the EventBus subscriber registered in initLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void loaderFinish(int pos) {// 下载完成
        updateState(pos, "2");
        try {
            String url = mList.get(pos).musicURL;
            String musicFileName = url.substring(url.lastIndexOf("/") + 1);
            String newFileName = System.currentTimeMillis() + "&" + mList.get(pos).musicName.replace(" ", "^") + "&"
                    + musicReformer.entMusicCategory.categoryId + "&" + mList.get(pos).musicId + "&" + musicFileName + "&"
                    + (StringUtils.isNull(mList.get(pos).isVip) ? "0" : mList.get(pos).isVip);

            String newFilePath = VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + newFileName;// 新文件路径
            String filePath = VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + musicFileName;// 原始文件路径

            File file = new File(filePath);
            // The rename is attempted only when the downloaded file exists under its original
            // name, but the track is still marked downloaded either way.
            if (file.exists()) {
                file.renameTo(new File(newFilePath));
            }

            mList.get(pos).musicType = "2";// 音乐状态 2：已下载
            localMusicList.add(newFileName);

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void loaderFail(int pos) {// 下载失败：收起进度环，下载图标可再点
        View celViewGroup = view_layout.getChildAt(pos);
        celViewGroup.findViewById(R.id.circle_progressbar).setVisibility(View.INVISIBLE);
        celViewGroup.findViewById(R.id.audition_music_icon).setVisibility(View.VISIBLE);
    }

    @Override
    public void loaderPro(int pos, int progress) {
        updateProgress(pos,progress);
    }

    /**
     * Intentionally empty; this listener callback needs no action on this page.
     */
    @Override
    public void onLoad() {

    }

    public void updateProgress(int pos, int progress) {
        View celViewGroup = view_layout.getChildAt(pos);
        CircleProgressbar circle_progressbar = celViewGroup.findViewById(R.id.circle_progressbar);
        // Progress only moves forward; a report of 30 after 45 leaves the ring at 45.
        if (progress > circle_progressbar.getProgress()) {// 如果下载的进度大于之前的进度，则进行赋值，反之不赋值
            circle_progressbar.setProgress(progress);
        }
    }

    /**
     * Type "1" hides the download icon and shows a ring reset to 0, while "2" hides the ring and
     * shows the downloaded icon. Other values change nothing, and pos must be a row index built by
     * addItemView.
     */
    public void updateState(int pos, String type) {
        View celViewGroup = view_layout.getChildAt(pos);
        ImageView audition_music_icon = celViewGroup.findViewById(R.id.audition_music_icon);
        CircleProgressbar circle_progressbar = celViewGroup.findViewById(R.id.circle_progressbar);
        if ("1".equals(type)) { // 1下载中 2下载完成
            audition_music_icon.setVisibility(View.INVISIBLE);
            circle_progressbar.setVisibility(View.VISIBLE);
            circle_progressbar.setProgress(0);
        } else if ("2".equals(type)) {
            circle_progressbar.setVisibility(View.INVISIBLE);
            audition_music_icon.setImageResource(R.mipmap.music_downloaded);
            audition_music_icon.setVisibility(View.VISIBLE);
        }
    }

}
