/*
 * Runs the background music settings screen for one plan. The user can turn music on or off,
 * preview a recommended track and the tracks stored in the album music folder, pick one, open the
 * music library, or go to the VIP centre. init reads the intent extras and the saved toggle, and
 * musicItemShow loads the list on first use through initMusicData. initMusicData uses timeSort to
 * order the folder's names and to pull out the recommended file, and addItemView inflates one row
 * per track plus a trailing add row. Every tap goes through itemClick, which shares one
 * MediaPlayer and isPlayUrl to start or stop playback, while img01/img02 hold the highlighted
 * row's icons. onPause saves the choice and the toggle, onResume rebuilds the list when the folder
 * changes, and a VIP event redraws the rows.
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
import android.view.ViewGroup;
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
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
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
 * 背景音乐设置界面.
 */
public class FitMusicSettingActivity extends BaseActivity {
    CustomToolBar toolbar;
    Switch music_switch;
    TextView recommend_music_name;
    RelativeLayout recommend_music_info;
    private LinearLayout layout_2;
    /**
     * planId is the key under which the chosen file name is saved. strRecUrl starts as the
     * recommended URL from the intent, and fitOnClick replaces it with the local path once the
     * track has been downloaded.
     */
    private String planId, strRecUrl;
    private TextView music_setting_hint;
    private MediaPlayer mediaPlayer;
    private TextView top_title;
    private TextView recommend_music_title;
    private TextView download_music_title;
    private TextView download_music_title_other;
    private ArrayList<String> showList;
    /**
     * dMusicInfo holds every sorted '&'-named file, the recommended one included, and is passed to
     * the library screen. showList holds the same names without the recommended entry, and its
     * indices are the row positions.
     */
    private ArrayList<String> dMusicInfo;
    private ImageView music_icon;
    private AnimationDrawable animationDrawable;
    private AnimationDrawable itemAnimation;
    private ImageView recommend_music_state_icon;
    private RelativeLayout recommend_music_layout;
    /**
     * img01 is the animated icon and img02 the audition icon of the row that is currently
     * highlighted. Later clicks use them to hide the old highlight.
     */
    ImageView img01, img02;
    /**
     * isPlayUrl is the path of the track now playing. It is set only once preparation finishes and
     * is compared in itemClick to decide whether a tap stops or starts playback.
     */
    private String isPlayUrl;
    /**
     * fileLength is the file count from the last scan. The start value of -1 never equals a real
     * count, so onResume always rescans once the folder exists.
     */
    private int fileLength = -1;
    /**
     * count is the number of rows built, which is showList.size() + 1 because of the trailing add
     * row.
     */
    private int count = 0;
    /**
     * selectedPos is an index into showList. A value of -1 means the recommended track or no track
     * is selected.
     */
    private int selectedPos = -1;
    /**
     * strRecPlayUrl is the local file name whose fourth '&' field matches the recommended name. It
     * is left empty when that track is not in the folder.
     */
    private String strRecPlayUrl;
    CustomScrollView scrollview_layout;
    String strRecName;
    private String strDefaultBgName;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.music_setting);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A changed file count, for example after downloads made on the library screen, triggers a
        // rebuild. The selection is reset because indices move, and initMusicData then restores it
        // from the name that onPause has already saved.
        File file = new File
                (VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);
        if (!file.exists()) {
            return;
        }

        String[] fileName = file.list();//返回音乐文件夹下面的所有音乐的名字
        if (fileName != null && fileLength != fileName.length && fileName.length >= 0) {
            selectedPos = -1;
            initMusicData();
        }
    }

    private void init() {
        EventBus.getDefault().register(this);
        planId = getIntent().getStringExtra("plan.id");
        strRecUrl = getIntent().getStringExtra("recommend.url");
        strRecName = getIntent().getStringExtra("recommend.name");
        // The recommended URL must be present in the intent. Only its last segment is kept, so
        // "a/b/c.mp3" becomes "c.mp3", and timeSort compares this against field 4 of each file
        // name.
        strDefaultBgName = strRecUrl.substring(strRecUrl.lastIndexOf("/") + 1);
        toolbar = findViewById(R.id.toolbar);
        music_setting_hint = findViewById(R.id.music_setting_hint);
        music_switch = findViewById(R.id.music_switch);
        layout_2 = findViewById(R.id.music_info_listview);
        music_icon = findViewById(R.id.music_icon);

        top_title = findViewById(R.id.top_title);
        download_music_title_other = findViewById(R.id.download_music_title_other);
        recommend_music_title = findViewById(R.id.recommend_music_title);
        download_music_title = findViewById(R.id.download_music_title);

        // With the platform View, passing a null listener still marks these headers clickable, so
        // taps on them are taken without any action.
        top_title.setOnClickListener(null);
        download_music_title_other.setOnClickListener(null);
        recommend_music_title.setOnClickListener(null);
        download_music_title.setOnClickListener(null);
        scrollview_layout = findViewById(R.id.scrollview_layout);
        scrollview_layout.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The window y of each section header is compared with that of top_title, which
                // acts as a pinned header over the scroll view.
                int[] layoutLocation = new int[2];// 在整个窗口的绝对坐标值
                int[] contentLocation = new int[2];// 在整个窗口的绝对坐标值
                int[] lastTextLocation = new int[2];// 在整个窗口的绝对坐标值
                int[] getLastTextLocation = new int[2];// 在整个窗口的绝对坐标值
                top_title.getLocationInWindow(layoutLocation);
                recommend_music_title.getLocationInWindow(contentLocation);
                download_music_title.getLocationInWindow(lastTextLocation);
                download_music_title_other.getLocationInWindow(getLastTextLocation);
                // Until the recommended header scrolls up to the pinned header, the in-list header
                // shows and the pinned one hides. Past it, the pinned header shows model8_052
                // until the other download header arrives. Past both, the pinned header shows
                // model8_045 only once the download header also reaches the top; before that, the
                // in-list header stays visible.
                if (contentLocation[1] <= layoutLocation[1]) {
                    if (getLastTextLocation[1] <= layoutLocation[1]) {
                        if (lastTextLocation[1] <= layoutLocation[1]) {
                            top_title.setVisibility(View.VISIBLE);
                            top_title.setText(StringUtils.getStringResources(R.string.model8_045));
                            recommend_music_title.setVisibility(View.INVISIBLE);
                            download_music_title_other.setVisibility(View.INVISIBLE);
                        } else {
                            download_music_title_other.setVisibility(View.VISIBLE);
                            top_title.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        top_title.setVisibility(View.VISIBLE);
                        top_title.setText(StringUtils.getStringResources(R.string.model8_052));
                        recommend_music_title.setVisibility(View.INVISIBLE);
                        download_music_title_other.setVisibility(View.INVISIBLE);
                    }
                } else {
                    top_title.setVisibility(View.INVISIBLE);
                    recommend_music_title.setVisibility(View.VISIBLE);
                }
            }
        });
        recommend_music_name = findViewById(R.id.recommend_music_name);
        recommend_music_layout = findViewById(R.id.recommend_music_layout);
        recommend_music_info = findViewById(R.id.recommend_music_info);
        recommend_music_info.setOnClickListener(new FitAction(FitMusicSettingActivity.this));
        recommend_music_state_icon = findViewById(R.id.recommend_music_state_icon);
        music_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A user toggle uses a 600 ms delay and a fade-in. The call at the end of init
                // passes 0, so the first layout appears at once and is not animated.
                musicItemShow(isChecked, 600);
            }
        });

        toolbar.setTitle(getResources().getString(R.string.model8_053));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        recommend_music_name.setText(strRecName);
        // The toggle is stored as a float in the "tbl_volume_info" table and is on only when it
        // equals MUSIC_ON.
        float musicFlag = PreferencesTools.getFloatValueToKey("tbl_volume_info", Constant.KEY_MUSIC_TOGGLE);
        music_switch.setChecked(musicFlag == Constant.MUSIC_ON);
        musicItemShow(musicFlag == Constant.MUSIC_ON, 0);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.recommend_music_info) {
            // The highlight of any downloaded row is cleared and dropped so that only the
            // recommended track looks active.
            if (img01 != null) {
                img01.setVisibility(View.GONE);
                img01 = null;
            }
            if (img02 != null) {
                img02.setVisibility(View.GONE);
                img02 = null;
            }

            // animationDrawable has to be fetched before itemClick runs, because itemClick starts
            // or stops it for position -1.
            animationDrawable = (AnimationDrawable) music_icon.getDrawable();
            // Once the recommended file exists locally, the folder path is played in place of the
            // remote URL. strRecUrl keeps that path, and it is later passed to the library as
            // "default.url".
            strRecUrl = StringUtils.isNull(strRecPlayUrl) ? strRecUrl : VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + strRecPlayUrl;
            // When getAPNType returns "-1" and there is no local copy, a toast is shown and
            // nothing plays. In every other case the track is played with position -1, the marker
            // for the recommended track.
            if ("-1".equals(CompDeviceInfoUtils.getAPNType(this))) {
                if (StringUtils.isNull(strRecPlayUrl)) {
                    ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
                    return;
                } else {
                    itemClick(strRecUrl, -1);
                }
            } else {
                itemClick(strRecUrl, -1);
            }
        }
        super.fitOnClick(v);
    }

    /**
     * 背景音乐部分开关处理
     * delayTime  >>>>  0 :不延迟
     * >0 :  延迟显示背景音乐列表
     *
     * @param isOn 开关是否打开状态
     */
    private void musicItemShow(boolean isOn, final int delayTime) {
        if (isOn) {
            music_setting_hint.setVisibility(View.GONE);
            // The runnable is posted on the looper of the calling thread, which is the UI thread
            // here, so the views can be changed safely after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recommend_music_layout.setVisibility(View.VISIBLE);
                    if (delayTime != 0) {
                        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0, 1);
                        mAlphaAnimation.setDuration(500);
                        recommend_music_layout.setAnimation(mAlphaAnimation);
                    }
                    // The folder is scanned only the first time the list is shown. Later rescans
                    // come from onResume.
                    if (showList == null) {
                        initMusicData();
                    }
                }
            }, delayTime);
        } else {
            music_setting_hint.setVisibility(View.VISIBLE);
            recommend_music_layout.setVisibility(View.GONE);
        }
        // Playback is stopped only on a user switch-off, which has a non-zero delay. Setting up
        // with the switch off leaves the player alone.
        if (delayTime != 0 && !isOn) {
            stopPlayMusic();
        }
    }

    /**
     * 初始化音乐数据
     */
    private void initMusicData() {
        File file = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);
        // Both lists are rebuilt from scratch on each call, so rows never pile up across rescans.
        dMusicInfo = new ArrayList<>();
        showList = new ArrayList<>();
        if (file.exists()) {
            String[] fileName = file.list();//返回音乐文件夹下面的所有音乐的名字;同目录文件数
            fileLength = fileName == null ? 0 : fileName.length;
            timeSort(fileName);
        }
        // The saved name for this plan is searched in showList. If it is not found, selectedPos
        // keeps its previous value, which is -1 after onResume. An empty list skips this step.
        if (showList.size() > 0) {
            String musicName = SharePreferenceUtils.getCourseBgMusicName(planId);
            if (!StringUtils.isNull(musicName)) {
                for (int i = 0; i < showList.size(); i++) {
                    if (musicName.equals(showList.get(i))) {
                        selectedPos = i;
                        break;
                    }
                }
            } else {
                selectedPos = -1;
            }
        }
        // The recommended row's state icon shows only when no downloaded row is selected.
        recommend_music_state_icon.setVisibility(selectedPos == -1 ? View.VISIBLE : View.GONE);
        addItemView(selectedPos);
    }

    /**
     * 歌曲按照时间降序排序
     *
     * @param fileName 音乐文件名(含时间戳)
     */
    private void timeSort(String[] fileName) {
        // Names are split on '&'. Field 0 is a numeric time key, field 4 is the original file
        // name, and field 5, when present, is the VIP flag. Files without '&' are deleted from the
        // folder.
        if (fileLength > 0) {
            ArrayList timeKeys = new ArrayList();
            ArrayList musicFileNames = new ArrayList();
            for (String s : fileName) {
                if (s.contains("&")) {
                    timeKeys.add(s.split("&")[0]);
                    musicFileNames.add(s);
                } else {
                    File file = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + s);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            // Keys are parsed as Double and sorted in descending order, so "5", "20" and "13"
            // become 20, 13, 5 and the newest file comes first.
            Collections.sort(timeKeys, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    Double x = Double.valueOf(o2);
                    Double y = Double.valueOf(o1);
                    return x.compareTo(y);
                }
            });

            // File names are re-collected in sorted-key order by matching each name's field 0
            // against the key.
            for (String timeKey : (ArrayList<String>) timeKeys) {
                for (String s : (ArrayList<String>) musicFileNames) {
                    if (timeKey.equals(s.split("&")[0])) {
                        dMusicInfo.add(s);
                        showList.add(s);
                    }
                }
            }
            // The file matching the recommended name is moved out of showList into strRecPlayUrl,
            // so it shows under the recommended header and not as a row. dMusicInfo still keeps
            // it.
            strRecPlayUrl = "";
            for (String temp : showList) {
                if (strDefaultBgName.equals(temp.split("&")[4])) {
                    strRecPlayUrl = temp;
                    showList.remove(temp);
                    break;
                }
            }
        }
    }

    /**
     * @param selectedPos 选中文件位置
     */
    private void addItemView(int selectedPos) {
        // Old rows are removed before rebuilding, so calling this again after a VIP purchase does
        // not duplicate them.
        layout_2.setWeightSum(showList.size());
        layout_2.removeAllViews();
        count = showList.size() + 1;
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.music_item_info_layout, null);
            ImageView img1 = view.findViewById(R.id.music_icon);
            TextView mTextView = view.findViewById(R.id.music_name);
            ImageView icon_vip_music = view.findViewById(R.id.icn_vip_music);
            TextView open_vip_btn = view.findViewById(R.id.open_vip_btn);
            ImageView audition_icon = view.findViewById(R.id.audition_music_icon);
            RelativeLayout music_item_layout = view.findViewById(R.id.music_item_layout);
            RelativeLayout add_music_layout = view.findViewById(R.id.add_music_layout);
            // The last index is the add-music row. It has no track, so showList is never read for
            // it.
            if (i == count - 1) {
                add_music_layout.setVisibility(View.VISIBLE);
                music_item_layout.setVisibility(View.GONE);
            } else {
                add_music_layout.setVisibility(View.GONE);
                music_item_layout.setVisibility(View.VISIBLE);
                String showName = FileUtils.convertBgMusicName(showList.get(i));
                icon_vip_music.setVisibility(isVipMusic(showList.get(i)) ? View.VISIBLE : View.GONE);
                mTextView.setText(showName);
            }
            // The selected row shows its audition icon and records its icons in img01/img02 so
            // that the next click can clear them. The animated icon is not started here.
            if (selectedPos != -1) {
                if (selectedPos == i) {
                    audition_icon.setVisibility(View.VISIBLE);
                    img02 = audition_icon;
                    img01 = img1;
                } else {
                    audition_icon.setVisibility(View.GONE);
                }
            } else {
                audition_icon.setVisibility(View.GONE);
            }
            // A VIP track shown to a user whose isVip is not "1" gets an open-VIP button and no
            // row click listener, so it cannot be played.
            if (i != count - 1 && isVipMusic(showList.get(i)) && !"1".equals(BaseApplication.userModel.isVip)) {
                audition_icon.setVisibility(View.GONE);
                open_vip_btn.setVisibility(View.VISIBLE);
                open_vip_btn.setOnClickListener(new FitAction(null) {
                    @Override
                    public void onClick(View v) {
                        // The source page "2" is stored before opening the VIP centre.
                        SharePreferenceUtils.putBuyVipFromPage("2");
                        Intent intent = new Intent(FitMusicSettingActivity.this, VipCenterActivity.class);
                        startActivity(intent);
                        AnimationUtil.pageJumpAnim(FitMusicSettingActivity.this, 0);
                        super.onClick(v);
                    }
                });
            } else {
                open_vip_btn.setVisibility(View.GONE);
                onItemClickAction(view, i, img1, audition_icon);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            layout_2.addView(view, params);
        }
    }

    private void onItemClickAction(View view, final int position, final ImageView mImg1,
                                   final ImageView mImg2) {
        view.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                // The add row opens the library, passing the full downloaded list and the current
                // recommended path.
                if (position == count - 1) {
                    Intent intent = new Intent(FitMusicSettingActivity.this, FitMusicLibraryActivity.class);
                    intent.putStringArrayListExtra("download.music.list", dMusicInfo);
                    intent.putExtra("default.url", strRecUrl);
                    startActivity(intent);
                    AnimationUtil.pageJumpAnim(FitMusicSettingActivity.this, 0);
                } else {
                    itemAnimation = (AnimationDrawable) mImg1.getDrawable();
                    // A tap on the row that is already highlighted only toggles its animation.
                    // itemClick then stops or restarts playback by comparing the path with
                    // isPlayUrl.
                    if (img01 == mImg1 && img02 == mImg2) {
                        if (mImg1.getVisibility() == View.VISIBLE) {
                            mImg1.setVisibility(View.GONE);
                            itemAnimation.stop();
                        } else {
                            mImg1.setVisibility(View.VISIBLE);
                            itemAnimation.start();
                        }
                    } else {
                        // A tap on a different row stops the previous row's animation and hides
                        // its icons before the new row is highlighted.
                        if (img01 != null) {
                            AnimationDrawable animation = (AnimationDrawable) img01.getDrawable();
                            animation.stop();
                            img01.setVisibility(View.GONE);
                        }
                        if (img02 != null) {
                            img02.setVisibility(View.GONE);
                        }
                        mImg1.setVisibility(View.VISIBLE);
                        mImg2.setVisibility(View.VISIBLE);
                        itemAnimation.start();
                    }
                    img01 = mImg1;
                    img02 = mImg2;
                    // The folder constant is joined directly to the stored file name to form the
                    // local path.
                    String strPath = VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME + showList.get(position);
                    itemClick(strPath, position);
                }
            }
        });
    }

    private void itemClick(final String strPath, int position) {
        // The selection is updated even when the tap stops playback, so onPause saves the last
        // tapped track.
        selectedPos = position;
        try {
            // A repeat tap on the playing path stops and releases the player and clears isPlayUrl.
            // This branch runs only while a player exists.
            if (!StringUtils.isNull(isPlayUrl) && isPlayUrl.equals(strPath)) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlayUrl = "";
                    if (position == -1) {
                        music_icon.setVisibility(View.GONE);
                        animationDrawable.stop();
                    }
                    return;
                }
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to its idle state, which MediaPlayer requires before
            // setDataSource.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(strPath);
            // The music icon and the recommended state icon show only for position -1, the
            // recommended track.
            music_icon.setVisibility(position == -1 ? View.VISIBLE : View.GONE);
            recommend_music_state_icon.setVisibility(position == -1 ? View.VISIBLE : View.GONE);
            if (position == -1) {
                animationDrawable.start();
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // isPlayUrl is set only here. A second tap before preparation ends does not
                    // match it, so the track is prepared again instead of stopped.
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    isPlayUrl = strPath;
                }
            });
            // Preparation runs asynchronously because strPath may be a remote URL as well as a
            // local file.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure, such as a bad path or an I/O error while setting the source, releases
            // the player so the next tap starts from a new instance.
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
        if (event == null)
            return;
        // After a VIP purchase the rows are rebuilt, so VIP tracks get play listeners in place of
        // the open-VIP button. Registration happens in init and unregistration in onDestroy.
        if ("1".equals(event.isPayVip)) {
            addItemView(selectedPos);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // pageJumpAnim is called with 1 when leaving and with 0 when this screen opens others.
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The chosen file name is saved for the plan, or an empty string when selectedPos is -1.
        // Any index other than -1 comes from showList, so showList exists whenever it is read
        // here.
        SharePreferenceUtils.putCourseBgMusicName(planId, selectedPos != -1 ? showList.get(selectedPos) : "");
        stopPlayMusic();
        // The switch state is written back as MUSIC_ON or MUSIC_OFF, the float that init reads.
        PreferencesTools.saveFloatValueToTable("tbl_volume_info", Constant.KEY_MUSIC_TOGGLE, music_switch.isChecked() ? Constant.MUSIC_ON : Constant.MUSIC_OFF);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * isPlayUrl is not cleared. A later tap on the same path still plays, because the stop branch
     * in itemClick needs a non-null player.
     */
    private void stopPlayMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (img01 != null) {
            img01.setVisibility(View.GONE);
        }
        music_icon.setVisibility(View.GONE);
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (itemAnimation != null && itemAnimation.isRunning()) {
            itemAnimation.stop();
        }
    }

    /**
     * A name counts as VIP only with exactly six '&' fields and a last field of "1", so
     * "t&a&b&c&d&1" is VIP and a five-field name is not.
     */
    private boolean isVipMusic(String strInfo) {
        try {
            String[] array = strInfo.split("&");
            return array.length == 6 && "1".equals(array[5]);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return false;
    }

}
