/*
 * Shows the background-music files found in a local album folder as a list, lets the user preview
 * one by tapping it, and locks VIP-flagged tracks for non-VIP users. On setup the folder is listed
 * and sorted into dMusicInfo. A saved on/off switch value then decides whether musicItemShow
 * reveals the list, which addItemView builds once, or shows a hint instead. Taps go through
 * onItemClickAction, which swaps the animated playing icon, to itemClick, which drives one shared
 * MediaPlayer. Tags on the toolbar and the list act as built-once flags that a VIP purchase event
 * clears so the title count and rows are rebuilt.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle.widget.CustomScrollView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：本地的背景音乐列表
 */
public class FitLocalMusicActivity extends BaseActivity {
    private LinearLayout layout_2;// 列表控件
    private LinearLayout empty_layout;// 列表空数据
    /**
     * Animation of the row last tapped; stopPlayMusic stops it if it is still running.
     */
    private AnimationDrawable itemAnimation;
    /**
     * Icon of the row whose animation was last started, or null before any tap; onItemClickAction
     * compares against it to tell a repeat tap from a switch to another row.
     */
    ImageView img01;
    /**
     * Path of the file currently playing; set only once the player has prepared, and cleared to ""
     * when playback is toggled off or fails.
     */
    private String isPlayUrl;
    Switch music_switch;
    private RelativeLayout local_music_layout;
    private TextView top_title;
    private TextView download_music_title;
    /**
     * File names from the music folder, sorted by their numeric prefix with the largest first; it
     * is empty when the folder is missing or holds no usable names.
     */
    private ArrayList<String> dMusicInfo;
    /**
     * Stays -1 until the folder exists and has been listed; timeSort reads it to decide whether
     * there is anything to sort.
     */
    private int fileLength = -1;
    private MediaPlayer mediaPlayer;
    private TextView music_setting_hint;
    CustomScrollView scrollview_layout;
    CustomToolBar toolbar;
    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fit_local_music_layout);
        // Registered here and unregistered in onDestroy, so VIP purchase events reach
        // onEventMainThread while the screen exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        music_setting_hint = findViewById(R.id.music_setting_hint);
        music_switch = findViewById(R.id.music_switch);
        layout_2 = findViewById(R.id.music_info_listview);
        top_title = findViewById(R.id.top_title);
        download_music_title = findViewById(R.id.download_music_title);
        empty_layout = findViewById(R.id.empty_view_layout);
        top_title.setOnClickListener(null);
        download_music_title.setOnClickListener(null);
        applyImmersive(true,toolbar);

        scrollview_layout = findViewById(R.id.scrollview_layout);
        scrollview_layout.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The sticky top title becomes visible once the in-page heading has scrolled up to
                // or above the title's window position, and is hidden again when it scrolls back
                // below it.
                int[] top = new int[2];
                int[] Ftop = new int[2];
                top_title.getLocationInWindow(top);
                download_music_title.getLocationInWindow(Ftop);
                if (Ftop[1] <= top[1]) {
                    top_title.setVisibility(View.VISIBLE);
                    top_title.setText(StringUtils.getStringResources(R.string.model8_045));
                } else {
                    top_title.setVisibility(View.INVISIBLE);
                }
            }
        });

        local_music_layout = findViewById(R.id.local_music_layout);
        // The list must be loaded before musicItemShow runs below, because musicItemShow reads
        // dMusicInfo.size().
        getLocalMusicInfo();

        music_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // A user toggle passes a 600 ms delay, which also turns on the fade-in and, when
                // switching off, stops playback; the initial call below passes 0 to skip both.
                musicItemShow(isCheck, 600);
            }
        });

        // Reads back the value that onPause saves, so the switch reopens in the state the user
        // left it.
        float mTag = PreferencesTools.getFloatValueToKey("tbl_volume_info", Constant.KEY_MUSIC_TOGGLE);
        music_switch.setChecked(mTag == Constant.MUSIC_ON);
        musicItemShow(mTag == Constant.MUSIC_ON, 0);
    }

    private void getLocalMusicInfo() {
        File file = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);
        dMusicInfo = new ArrayList<>();
        if (file.exists()) {
            String[] fileName = file.list();
            // A null listing counts as 0, so timeSort skips its loop instead of iterating a null
            // array.
            fileLength = fileName != null ? fileName.length : 0;
            timeSort(fileName);
        }
    }

    /**
     * A true isHide reveals the list and false shows the hint; the title count is refreshed in
     * both cases.
     */
    private void musicItemShow(final boolean isHide, final int delayTime) {
        if (isHide) {
            music_setting_hint.setVisibility(View.GONE);
            // The Handler posts to the current thread's looper, so the list appears after the
            // switch animation has had delayTime milliseconds to run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dMusicInfo.size() > 0) {
                        local_music_layout.setVisibility(View.VISIBLE);
                        if (delayTime != 0) {
                            AlphaAnimation animation = new AlphaAnimation(0, 1);
                            animation.setDuration(500);
                            local_music_layout.setAnimation(animation);
                        }
                    } else {
                        local_music_layout.setVisibility(View.GONE);
                    }
                    addItemView();
                }
            }, delayTime);
        } else {
            music_setting_hint.setVisibility(View.VISIBLE);
            local_music_layout.setVisibility(View.GONE);
            // With the switch off and no files, the empty view is shown as well as the hint.
            if (dMusicInfo.size() == 0) {
                empty_layout.setVisibility(View.VISIBLE);
                ImageView defaultImg = findViewById(R.id.empty_icon);
                defaultImg.setImageResource(R.mipmap.icn_music_empty);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) defaultImg.getLayoutParams();
                layoutParams.topMargin = CompDeviceInfoUtils.convertOfDip(this, 90);
                TextView tv = findViewById(R.id.empty_hint);
                tv.setText(getString(R.string.model8_046));
            }
        }

        showLocalNum();

        if (delayTime != 0) {
            // Only a real user toggle to off stops playback; the initial call with delay 0 leaves
            // the player alone.
            if (!isHide) stopPlayMusic();
        }
    }

    // 显示头部的音乐信息
    private void showLocalNum() {
        // A non-null tag means the title is already set; onEventMainThread clears it so the count
        // is recomputed after a purchase.
        if (toolbar.getTag() != null) return;

        // 本地音乐的获取个数
        int localMusicNum = 0;

        if (dMusicInfo.size() > 0) {
            for (String strInfo : dMusicInfo) {
                // Non-VIP users count only tracks that are not VIP; for example, three files of
                // which one is VIP give 2 for a non-VIP user and 3 for a VIP user.
                if (!"1".equals(BaseApplication.userModel.isVip)) {
                    if (!isVipMusic(strInfo)) {
                        localMusicNum++;
                    }
                } else {
                    localMusicNum++;
                }
            }
        }
        toolbar.setTitle(UseStringUtils.getStr(R.string.model8_047, new String[]{String.valueOf(localMusicNum)}));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        toolbar.setTag("have.data");
        setSupportActionBar(toolbar);
    }

    private void timeSort(String[] fileName) {
        // Only names containing "&" are kept, and names without it are deleted from disk. The text
        // before the first "&" is parsed as a Double, so a prefix that is not a number makes the
        // comparator throw.
        if (fileLength > 0) {
            ArrayList<String> numberList = new ArrayList<>();
            ArrayList<String> oldInfoList = new ArrayList<>();
            for (String dir : fileName) {
                if (dir.contains("&")) {
                    numberList.add(dir.split("&")[0]);
                    oldInfoList.add(dir);
                } else {
                    File file = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + dir);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            // Sorts with the largest prefix first; for example, "3.5&x" and "12&y" come out as 12
            // and then 3.5.
            Collections.sort(numberList, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    //倒序
                    return Double.valueOf(s2).compareTo(Double.valueOf(s1));
                }
            });

            // Each prefix is matched back to the full names. When two files share a prefix, both
            // are added on the first match, and the contains check stops them being added again on
            // the second.
            for (String strNum : numberList) {
                for (String strInfo : oldInfoList) {
                    if (strNum.equals(strInfo.split("&")[0]) && !dMusicInfo.contains(strInfo))
                        dMusicInfo.add(strInfo);
                }
            }
        }
    }

    private void addItemView() {
        // A non-null tag marks the rows as built, so later toggles reuse them. The empty branch
        // leaves the tag unset, so the empty view is set up again on each call.
        if (layout_2.getTag() != null) return;

        // 设置LinearLayout的权值总和
        layout_2.setWeightSum(dMusicInfo.size());
        layout_2.removeAllViews(); // 每次添加前，把所有的view都给清空

        // 动态加上Item布局
        int dateSize = dMusicInfo.size();
        if (dateSize == 0) {
            local_music_layout.setVisibility(View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
            ImageView defaultImg = findViewById(R.id.empty_icon);
            defaultImg.setImageResource(R.mipmap.icn_music_empty);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) defaultImg.getLayoutParams();
            layoutParams.topMargin = CompDeviceInfoUtils.convertOfDip(this, 90);
            TextView tv = findViewById(R.id.empty_hint);
            tv.setText(getString(R.string.model8_046));
            // 这里不设置tag特值
        } else {
            // 如果音乐数量大于0
            local_music_layout.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
            for (int i = 0; i < dateSize; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.music_item_info_layout, null);
                ImageView mImg1 = view.findViewById(R.id.music_icon);
                TextView mMusicName = view.findViewById(R.id.music_name);
                ImageView vipMusicFlag = view.findViewById(R.id.icn_vip_music);
                TextView openVipBtn = view.findViewById(R.id.open_vip_btn);
                ImageView auditionMusicFlag = view.findViewById(R.id.audition_music_icon);
                RelativeLayout itemLayout = view.findViewById(R.id.music_item_layout);
                itemLayout.setVisibility(View.VISIBLE);
                String musicName = FileUtils.convertBgMusicName(dMusicInfo.get(i));
                vipMusicFlag.setVisibility(isVipMusic(dMusicInfo.get(i)) ? View.VISIBLE : View.GONE);
                mMusicName.setText(musicName);
                auditionMusicFlag.setVisibility(View.GONE);

                // 是否是Vip音乐
                if (i != (dateSize - 1) && isVipMusic(dMusicInfo.get(i)) && !"1".equals(BaseApplication.userModel.isVip)) {
                    auditionMusicFlag.setVisibility(View.GONE);
                    openVipBtn.setVisibility(View.VISIBLE);
                    openVipBtn.setOnClickListener(new FitAction(null) {
                        @Override
                        public void onClick(View v) {
                            // 记录开通VIP的页面来源
                            SharePreferenceUtils.putBuyVipFromPage("2");
                            Intent intent = new Intent(FitLocalMusicActivity.this, VipCenterActivity.class);
                            FitLocalMusicActivity.this.startActivity(intent);
                            AnimationUtil.pageJumpAnim(FitLocalMusicActivity.this, 0);
                            super.onClick(v);
                        }
                    });
                } else {
                    openVipBtn.setVisibility(View.GONE);
                    // The index i is captured so the handler can later build the file path from
                    // dMusicInfo.
                    onItemClickAction(view, i, mImg1);
                }

                LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                layout_2.addView(view, layoutParams);
            }
            layout_2.setTag("have.data");
        }
    }

    /**
     * item点击事件
     */
    private void onItemClickAction(View view, final int position, final ImageView mImg1) {
        view.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                // This assumes the row icon's drawable is an AnimationDrawable; the cast fails
                // otherwise.
                itemAnimation = (AnimationDrawable) mImg1.getDrawable();
                // Tapping the same row toggles its icon and animation, and tapping another row
                // stops the previous row's animation first. Either way, the path goes to
                // itemClick, which decides whether playback starts or stops.
                if (img01 == mImg1) {
                    if (img01.getVisibility() == View.VISIBLE) {
                        mImg1.setVisibility(View.GONE);
                        itemAnimation.stop();
                    } else {
                        mImg1.setVisibility(View.VISIBLE);
                        itemAnimation.start();
                    }
                } else {
                    if (img01 != null) {
                        AnimationDrawable itemAnimation1 = (AnimationDrawable) img01.getDrawable();
                        itemAnimation1.stop();
                        img01.setVisibility(View.GONE);
                    }
                    mImg1.setVisibility(View.VISIBLE);
                    itemAnimation.start();
                }
                img01 = mImg1;
                // 绝对地址
                final String strPath = VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + dMusicInfo.get(position);
                itemClick(strPath);
            }
        });
    }

    /**
     * 播放音乐
     */
    private void itemClick(final String strPath) {
        try {
            // A second tap on the playing file releases the player and returns. Until the player
            // has prepared, isPlayUrl still holds the old value, so a quick repeat tap restarts
            // playback instead of stopping it.
            if (!StringUtils.isNull(isPlayUrl) && isPlayUrl.equals(strPath)) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlayUrl = "";
                    return;
                }
            }
            // stopPlayMusic nulls the player, so a new one is created after any stop. Otherwise
            // reset() returns the existing player to idle so it can take a new data source.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(strPath);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping is set and the path recorded only once preparation finishes, because
                    // prepareAsync returns before the file is ready.
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    isPlayUrl = strPath;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure, such as setDataSource throwing on an unreadable path, releases the
            // player so the next tap starts from a fresh one.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                isPlayUrl = "";
            }
            LogUtils.e(e);
        }
    }

    @Subscribe
    public void onEventMainThread(VipServiceEvent event) {
        if (event == null) return;
        // A completed VIP purchase clears both built-once tags, so the title count is recomputed
        // and the rows are rebuilt without locks, but the rows are rebuilt only while the switch
        // is on.
        if ("1".equals(event.isPayVip)) {
            // 数据改变加载
            toolbar.setTag(null);
            layout_2.setTag(null);
            if (music_switch.isChecked()) addItemView();
            showLocalNum();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Both the toolbar home button and the back key close the screen with the same exit
            // transition, and each still passes the event on to the superclass.
            finish();
            AnimationUtil.pageJumpAnim(FitLocalMusicActivity.this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(FitLocalMusicActivity.this, 1);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Playback stops whenever the screen leaves the foreground, and the switch state is saved
        // as MUSIC_ON or MUSIC_OFF for initView to restore.
        stopPlayMusic();
        PreferencesTools.saveFloatValueToTable("tbl_volume_info", Constant.KEY_MUSIC_TOGGLE, music_switch.isChecked() ? Constant.MUSIC_ON : Constant.MUSIC_OFF);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void stopPlayMusic() {
        // The player is released and nulled so itemClick builds a new one. isPlayUrl is left as it
        // is, but with no player the repeat-tap check falls through to playing again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (img01 != null)
            img01.setVisibility(View.GONE);
        if (itemAnimation != null && itemAnimation.isRunning())
            itemAnimation.stop();
    }

    private boolean isVipMusic(String strInfo) {
        try {
            String[] splitInfo = strInfo.split("&");
            // A name counts as VIP only when splitting on "&" gives exactly six fields and the
            // sixth is "1"; for example, "a&b&c&d&e&1" is VIP, while "a&b&1" is not.
            return splitInfo.length == 6 && "1".equals(splitInfo[5]);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return false;
    }
}
