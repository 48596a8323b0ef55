/*
 * Plays a physical test as a sequence of action videos. The constructor flattens the staged
 * actions that have a video URL into one ordered list, sizes a segmented progress bar from their
 * durations, and wires the video view's prepared and error callbacks. playCurrentVideo loads the
 * clip at currentIndex and prefetches the next file. onPrepared starts playback and a ticker that,
 * each running second, advances the elapsed clock and progress and counts down the action, posting
 * a PhysicalPlayEvent at zero. Callers step with addIndex before the next playCurrentVideo and
 * record chosen options through setPhyResult.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.PhysicalPlayEvent;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.LstUrlModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.OptJsonListModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActBaseModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.UserOptModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.FileDownloadManager;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;
import com.lorvelix.fit.fitmoudle10.organize.widget.PhyMediaController;
import com.lorvelix.fit.fitmoudle10.organize.widget.SptPhysicalVideoView;
import com.lorvelix.fit.fitmoudle10.organize.widget.VideoPlayerProgressBar;
import com.lorvelix.fit.fitmoudle10.organize.widget.custom_gallery.CustomNumView;
import com.lorvelix.fit.videopresenter.AndroidPlay;
import com.lorvelix.fit.videopresenter.VideoUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 体测播放指导帮助类
 */
public class PhysicalPresenter implements FitMediaPlayer.OnErrorListener, FitMediaPlayer.OnPreparedListener, FitMediaPlayer.OnCompletionListener {
    private Context mContext;
    private SptPhysicalVideoView videoView;//self视频播放控件
    /**
     * Index into videoInfoList of the action now playing; only addIndex raises it, and the
     * warm-up, result and stretch checks all read it.
     */
    private int currentIndex = 0;//当前视频下标
    private SoundPool soundPool;//提示音播放器
    /**
     * Actions with a non-empty video URL, in stage order and then action order; every index-based
     * method reads this list.
     */
    private ArrayList<PhyActModel> videoInfoList = new ArrayList();
    private LinearLayout total_train_time_layout;//正计时时间layout
    private TextView total_train_time;//正计时时间
    private Subscription totalTrainTimeSubscription;
    /**
     * Milliseconds counted by the 50 ms ticker for the current clip; playCurrentVideo resets it to
     * 0 so the once-per-second check starts fresh for each action.
     */
    private long allMilliseconds;
    /**
     * Sum of all listed durations in seconds, used as the progress bar maximum and as the divisor
     * for each segment's share.
     */
    private int allDuration;
    private int PLAY = 1;//点击准备时播放的音乐id
    private PhyMediaController phyMediaController;//自定义videoView的控制器
    private VideoPlayerProgressBar videoPlayerProgressBar;//视频进度条
    /**
     * Holds the sound id that SoundPool.load returned, keyed by PLAY.
     */
    private SparseIntArray sMap = new SparseIntArray();
    private Subscription countDownTimeSub;//动作倒计时订阅事件
    private LottieAnimationView loadingView;//loading
    private OptJsonListModel optJsonListModel = new OptJsonListModel();
    private float actionVolume = 1;//指导音量
    private float musicVolume = 1;//背景音量
    /**
     * Seconds left for the current action; set from its duration in playCurrentVideo and lowered
     * by one for each running second of the ticker.
     */
    private int currentDuration = 0;//当前播放视频时长
    /**
     * While true, play/pause, next, volume and resumePlay all return without acting.
     */
    private boolean isVolumeShow = false;//调音量时动作暂停

    public PhysicalPresenter(Context context, final View contentView, PhyActReformer reformer) {
        this.mContext = context;
        this.phyMediaController = contentView.findViewById(R.id.controller);
        this.phyMediaController.setMediaControllListener(mediaControlListener);
        this.total_train_time_layout = contentView.findViewById(R.id.total_train_time_layout);
        this.total_train_time = contentView.findViewById(R.id.total_train_time);
        this.total_train_time.setTypeface(TextUtils.getFontFaceImpact());
        this.videoPlayerProgressBar = contentView.findViewById(R.id.video_player_train_progress);
        this.loadingView = contentView.findViewById(R.id.loadingView);
        this.loadingView.setAnimation("loading_anim.json");
        this.loadingView.loop(true);

        // Only actions with a video URL enter the list and the total; an exception while adding
        // one is logged and the loop moves on.
        for (PhyActBaseModel baseModel : reformer.lstStag) {
            for (PhyActModel actModel : baseModel.lstAction) {
                if (StringUtils.isNull(actModel.actionVideoURL))
                    continue;
                try {
                    this.videoInfoList.add(actModel);
                    this.allDuration += StringUtils.string2Int(actModel.duration);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }
        // 单个时间占总视频的百分比
        ArrayList<Float> rectFList = new ArrayList<>();
        // Second pass with the same filter, so rectFList holds one fraction per entry of
        // videoInfoList in the same order; durations 30, 60 and 10 give allDuration 100 and
        // fractions 0.3, 0.6 and 0.1.
        for (PhyActBaseModel baseModel : reformer.lstStag) {
            for (PhyActModel actModel : baseModel.lstAction) {
                if (StringUtils.isNull(actModel.actionVideoURL))
                    continue;
                rectFList.add(Float.valueOf(actModel.duration) / allDuration);
            }
        }

        this.videoPlayerProgressBar.setRectFs(rectFList);
        this.videoPlayerProgressBar.requestLayout();
        // The maximum is in seconds, matching the ticker, which adds 1 to progress per running
        // second.
        this.videoPlayerProgressBar.setMax(allDuration);
        this.videoPlayerProgressBar.setProgress(0);
        this.videoPlayerProgressBar.setSecondaryProgress(1000000);
        this.videoView = contentView.findViewById(R.id.video_view);
        // Posting defers the size call until the content view has been laid out, so getWidth and
        // getHeight return measured values instead of 0.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    videoView.setCurrentSize(contentView.getWidth(), contentView.getHeight());
                }
            }
        });
        // A tap anywhere on the content view toggles the controller and restarts its hide timer.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMediaControlState();
            }
        });
        initSoundPool();
        initPlayer();
    }

    /**
     * Passing null turns off the view's own controller so only PhyMediaController is shown, and
     * makes this presenter the completion, error and prepared listener; any exception while wiring
     * is logged.
     */
    private void initPlayer(){
        try {
            //关闭videoView自带的mediaController
            this.videoView.setMediaController(null);
            this.videoView.setOnCompletionListener(this);
            this.videoView.setOnErrorListener(this);
            this.videoView.setOnPreparedListener(this);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Close pauses and posts event "3"; each of the other callbacks first returns early while the
     * volume panel is showing.
     */
    private PhyMediaController.MediaControlListener mediaControlListener = new PhyMediaController.MediaControlListener() {
        /** 关闭界面*/
        @Override
        public void onMediaCloseLayoutClick() {
            pausePlay();
            EventBus.getDefault().post(new PhysicalPlayEvent("3"));
        }

        // 控制Play或pause
        @Override
        public void onPlayTurn() {
            // 调节音量时状态暂停不能播放
            if(isVolumeShow)
                return;
            if (videoView != null) {
                // A playing video is paused together with the background music; otherwise
                // resumePlay restarts both, and any exception it throws is logged.
                if (videoView.isPlaying()) {
                    pausePlay();
                    PhyBgMusicMediaPlayer.getInstance().pause();
                } else {
                    try {
                        resumePlay();
                    } catch (Exception e)
                    {LogUtils.e(e);}
                }
            }
        }

        @Override
        public void next() {
            if(isVolumeShow)
                return;
            // Pausing first stops the ticker, so no countdown event can follow the "2" event
            // posted here.
            pausePlay();
            EventBus.getDefault().post(new PhysicalPlayEvent("2"));
        }

        // 音量
        @Override
        public void volumeController() {
            if(isVolumeShow)
                return;
            EventBus.getDefault().post(new PhysicalPlayEvent("4"));
        }
    };

    public void initSoundPool() {
        // Allows up to 10 streams on the music stream and loads the cue sound once. Both volumes
        // are reloaded from saved preferences, so the re-init in playPreviewJy after
        // releaseSoundPool also restores them.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        sMap.put(PLAY, soundPool.load(mContext, R.raw.jy2, 1));
        this.actionVolume = MinesecSharePreUtils.getPhysicalActionVolume();
        this.musicVolume = MinesecSharePreUtils.getPhysicalBgVolume();
    }

    // 利用反射，对videoView内部的mediaPlay声音控制
    public void setVolume(float volume) {
        // Reads the private mMediaPlayer field of SptPhysicalVideoView and sets both channels to
        // volume. When the field is still null, nothing changes. A failed lookup or cast is
        // logged.
        try{
            Class localClass = Class.forName("com.lorvelix.fit.fitmoudle10.organize.widget.SptPhysicalVideoView");
            Field field = localClass.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            AndroidPlay player = (AndroidPlay) field.get(videoView);
            if(player != null){
                player.setVolume(volume, volume);
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    /**
     * Returns at once if the video is already playing; otherwise it seeks back to the position
     * saved by pause, skipping the seek at 0, and starts.
     */
    public void resume() {
        LogUtils.e("恢复播放----", "resume");
        if (videoView == null) {
            initPlayer();
        }else{
            if (videoView.isPlaying())
                return;
            if(currentVideoPosition != 0){
                videoView.seekTo(currentVideoPosition);
            }
            videoView.start();
        }
    }

    /**
     * Playback position in ms saved by pause and reused by resume and onPrepared; playCurrentVideo
     * resets it to 0 for each new clip.
     */
    private int currentVideoPosition = 0;
    public void pause() {
        // Records the position only while playing, so pausing an already paused video keeps the
        // earlier position.
        if (videoView != null) {
            if (videoView.isPlaying()) {
                currentVideoPosition = videoView.getCurrentPosition();
                videoView.pause();
            }
        }
    }

    public void destroy() {
        // Stops playback and drops the view reference; pause and resume then see a null view.
        if (this.videoView != null) {
            this.videoView.stopPlayback();
            this.videoView = null;
        }
    }

    @Override
    public void onCompletion(FitMediaPlayer player) {
    }

    /**
     * 出现error时删除原文件,重新下载
     */
    @Override
    public boolean onError(FitMediaPlayer player, int what, int extra) {
    	// Deletes the current action's local file if it exists, stopping playback first so the
    	// player lets go of it. The finally block then always queues a fresh download of that URL,
    	// passing the context as the activity.
    	PhyActModel infoModel = videoInfoList.get(currentIndex);
        try {
            String mFileName = VideoUtils.getAlbumTrainPath(infoModel.actionVideoURL);
            File mFile = new File(mFileName);
            if (mFile.exists()) {
                videoView.stopPlayback();
                System.gc();
                mFile.delete();
            }
        }catch (Exception e){
            LogUtils.e(e);
        }finally {
            ArrayList<LstUrlModel> lstUrl = new ArrayList<>();//下载列表集合
            LstUrlModel userLevel = new LstUrlModel();
            userLevel.linkUrl = infoModel.actionVideoURL;
            userLevel.linkSize = infoModel.videoSize;
            lstUrl.add(userLevel);
            FileDownloadManager.getInstance().startDownload(lstUrl, mContext, (PhysicalVideoActivity) mContext, new DialogManager());
        }
        return false;
    }

    @Override
    public void onPrepared(FitMediaPlayer player) {
        LogUtils.e("视频准备状态---", "onPrepared");
        // The guidance volume is applied before start because each prepared clip has its own
        // player.
        setVolume(actionVolume);
        player.start();
        this.total_train_time_layout.setVisibility(View.VISIBLE);
        totalTrainTimeSubscriptionStart();

        // If the controller was set to PAUSE while the clip loaded, playback is halted again right
        // after start at the saved position; the ticker keeps running but counts nothing while in
        // PAUSE.
        if(isPause()){
            if(currentVideoPosition != 0)
                player.seekTo(currentVideoPosition);
            player.pause();
        }
        // mContext must be a PhysicalVideoActivity here. The start dialog is closed once the first
        // clip is ready.
        if (((PhysicalVideoActivity) mContext).startDialog != null && ((PhysicalVideoActivity) mContext).startDialog.isShowing())
        {
            ((PhysicalVideoActivity) mContext).startDialog.dismiss();
        }
    }

    /**
     * Pauses the video, marks the controller PAUSE and stops the ticker; background music is left
     * alone, and onPlayTurn pauses it separately.
     */
    public void pausePlay() {
        pause();
        this.phyMediaController.setPlayState(PhyMediaController.PlayState.PAUSE);
        totalTrainTimeSubscriptionStop();
    }

    public void resumePlay() {
        if(isVolumeShow)
            return;

        LogUtils.e("恢复播放---", "resumePlay");
        // PLAY is set before resume, so isPause already reads false if onPrepared runs next; the
        // ticker then restarts and allMilliseconds keeps counting from where it stopped.
        this.phyMediaController.setPlayState(PhyMediaController.PlayState.PLAY);
        resume();
        PhyBgMusicMediaPlayer.getInstance().resume();
        this.total_train_time_layout.setVisibility(View.VISIBLE);
        totalTrainTimeSubscriptionStart();
    }

    /**
     * Loads the clip for currentIndex from its local album path; playback itself begins in
     * onPrepared. Progress jumps to the sum of earlier durations: with 30, 60 and 10 and
     * currentIndex 2 it is 90. The next file is then prefetched.
     */
    public void playCurrentVideo() {
        currentVideoPosition = 0;
        this.phyMediaController.setPlayState(PhyMediaController.PlayState.PLAY);
        final PhyActModel infoModel = videoInfoList.get(this.currentIndex);
        String videoPath = VideoUtils.getAlbumTrainPath(infoModel.actionVideoURL);
        this.videoView.setVideoURI(getUri(videoPath));
        this.allMilliseconds = 0;
        this.currentDuration = StringUtils.string2Int(infoModel.duration);
        this.videoPlayerProgressBar.setProgress(getCurrentProgress(this.currentIndex));
        downloadNextVideo();
    }

    // 表示进入下一个动作
    public void addIndex() {
        // No bound check; getCurrentInfo and playCurrentVideo index the list with the new value.
        this.currentIndex++;
    }

    private Uri getUri(String strPath) {
        File f = new File(strPath);
        //适配7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 a content Uri is built through FileProvider with the app's authority;
            // older versions use a plain file Uri.
            return FileProvider.getUriForFile(mContext, "com.lorvelix.fit.fileprovider", f);
        } else {
            return Uri.fromFile(f);
        }
    }

    public void setMediaControlState() {
        this.phyMediaController.showOrHideController();
        this.phyMediaController.resetHideTimer();
    }

    public void loading(){
        if(this.loadingView != null){
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.playAnimation();
        }
    }

    public void stopLoading(){
        // Acts only when the view is visible, so repeated calls do nothing more.
        if(isLoading()){
            this.loadingView.setVisibility(View.GONE);
            this.loadingView.cancelAnimation();
        }
    }

    private boolean isLoading(){
        return this.loadingView != null && this.loadingView.getVisibility() == View.VISIBLE;
    }

    public boolean isPause() {
        // Reads the controller's state, not the player's, so it is true after pausePlay even
        // before a clip has prepared.
        return PhyMediaController.PlayState.PAUSE == phyMediaController.getCurrentPlayState();
    }

    public void totalTrainTimeSubscriptionStart() {
        // Any earlier ticker is stopped first so two never run at once. The interval emits off the
        // main thread, so each tick moves to the UI thread with runOnUiThread before touching
        // fields or views. Every 20th tick makes allMilliseconds a multiple of 1000 and counts one
        // second unless paused.
        totalTrainTimeSubscriptionStop();
        totalTrainTimeSubscription = Observable.interval(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(final Long aLong) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                allMilliseconds = allMilliseconds + 50;
                                if (allMilliseconds % 1000 == 0) {
                                    if(phyMediaController.getCurrentPlayState() != PhyMediaController.PlayState.PAUSE)
                                    {
                                        totalTime();
                                        videoPlayerProgressBar.setProgress(videoPlayerProgressBar.getProgress() + 1);
                                        currentDuration -= 1;
                                        // The action's time is up: the video pauses, the ticker
                                        // stops, and the event is "1" at index 0 or "0" otherwise.
                                        // A 3-second action reaches 0 after three running seconds.
                                        if(currentDuration == 0){
                                            videoView.pause();
                                            totalTrainTimeSubscriptionStop();
                                            EventBus.getDefault().post(new PhysicalPlayEvent(currentIndex == 0 ? "1" : "0"));
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
    }

    public void totalTime() {
        if (this.videoView != null) {
            if (this.videoView.isPlaying()) {
                // Reads the shown text back into seconds, adds one and writes it back; this counts
                // only while the video is actually playing.
                Long timeLong = PhysicalPlayTools.getTotalTimeStartTime(this.total_train_time.getText().toString());
                timeLong = timeLong + 1;
                //时间大于1小时，调整权重
                if (timeLong >= 3600) {
                    LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) this.total_train_time.getLayoutParams();
                    llParams.weight = (float) 1.5;
                }
                this.total_train_time.setText(StringUtils.timeLong2Str(timeLong));
            }
        }
    }

    public void playPreviewJy() {
        try {
            LogUtils.e("开始准备播放didi----", String.valueOf(System.currentTimeMillis()));
            // Re-creates the pool if releaseSoundPool ran; the cue then plays once at actionVolume
            // on both channels, priority 0, no loop, normal rate.
            if (soundPool == null) {
                initSoundPool();
            }
            soundPool.play(sMap.get(PLAY), actionVolume, actionVolume, 0, 0, 1);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void releaseSoundPool() {
        try {
            if (this.soundPool != null) {
                this.soundPool.release();
                this.soundPool = null;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    // 设置指导音量
    public void setActionVolume(float volume) {
        LogUtils.d("指导音量：", String.valueOf(volume));
        // The new value is kept only while the pool exists, so after releaseSoundPool the call is
        // ignored; it is applied to the video player as well.
        if (soundPool != null) {
            actionVolume = volume;
            setVolume(volume);
        }
    }

    // 设置背景音量
    public void setMusicVolume(float volume) {
        LogUtils.d("背景音量：", String.valueOf(volume));
        // Stored and passed straight to the shared background music player.
        musicVolume = volume;
        PhyBgMusicMediaPlayer.getInstance().setVolume(musicVolume);
    }

    public void totalTrainTimeSubscriptionStop() {
        if ((this.totalTrainTimeSubscription != null) && (!this.totalTrainTimeSubscription.isUnsubscribed())) {
            this.totalTrainTimeSubscription.unsubscribe();
        }
        // The field is cleared even if already unsubscribed, so the next start sees null.
        totalTrainTimeSubscription = null;
    }

    public void countDownTimeSubscriptionStop() {
        if ((this.countDownTimeSub != null) && (!this.countDownTimeSub.isUnsubscribed())) {
            this.countDownTimeSub.unsubscribe();
        }
        countDownTimeSub = null;
    }

    public void countDownTimeSubStart(final CustomNumView textView, final int countTime) {
        countDownTimeSubscriptionStop();
        textView.setNum(String.valueOf(countTime));
        // Shows countTime at once, then each second shows countTime minus ticks so far: 3 shows 3,
        // 2, 1, 0, and at 0 event "1" is posted. take(countTime) ends the stream there; with
        // countTime 0 there are no ticks and no event.
        this.countDownTimeSub = Observable.interval(1, TimeUnit.SECONDS)
                .take(countTime)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        textView.setNum(String.valueOf(countTime - aLong - 1));
                        if (countTime - aLong - 1 == 0) {
                            EventBus.getDefault().post(new PhysicalPlayEvent("1"));
                        }
                    }
                });
    }

    public int getCurrentProgress(int currentPosition) {
        // Sum of the durations of all entries before the given index, which is the bar position
        // where that action starts.
        int progress = 0;
        for (int i = 0; i < currentPosition; i++) {
            progress += StringUtils.string2Int(videoInfoList.get(i).duration);
        }
        return progress;
    }

    public PhyActModel getCurrentInfo() {
        return videoInfoList.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public boolean isHavePhyResult() {
        // True for any index strictly between the first and last entry: with 5 entries, indices 1
        // to 3.
        return currentIndex > 0 && currentIndex < videoInfoList.size() - 1;
    }

    public boolean isWarmUpStage() {
        return currentIndex == 0;
    }

    public boolean isStretchStage() {
        return currentIndex == videoInfoList.size() - 1;
    }

    public void setPhyResult(int option) {
        // The list is created on the first call. option indexes the current action's lstOption,
        // and each call appends, so two calls for one action add two entries.
        if (this.optJsonListModel.lstUserOpt == null) {
            this.optJsonListModel.lstUserOpt = new ArrayList<>();
        }
        UserOptModel userOptModel = new UserOptModel();
        userOptModel.actionId = this.getCurrentInfo().actionId;
        userOptModel.code = this.getCurrentInfo().lstOption.get(option).code;
        this.optJsonListModel.lstUserOpt.add(userOptModel);
    }

    public void checkAlreadyDownload(){
        ArrayList<LstUrlModel> lstUrl = new ArrayList<>();//下载列表集合
        // At the second-to-last index both remaining files are queued together; otherwise only the
        // current one. The activity is passed for download dialogs.
        if(currentIndex == videoInfoList.size() - 2){
            PhyActModel infoModel = videoInfoList.get(videoInfoList.size() - 2);
            LstUrlModel userLevel = new LstUrlModel();
            userLevel.linkUrl = infoModel.actionVideoURL;
            userLevel.linkSize = infoModel.videoSize;
            lstUrl.add(userLevel);

            infoModel = videoInfoList.get(videoInfoList.size() - 1);
            userLevel = new LstUrlModel();
            userLevel.linkUrl = infoModel.actionVideoURL;
            userLevel.linkSize = infoModel.videoSize;
            lstUrl.add(userLevel);
        }else{
            PhyActModel infoModel = videoInfoList.get(currentIndex);
            LstUrlModel userLevel = new LstUrlModel();
            userLevel.linkUrl = infoModel.actionVideoURL;
            userLevel.linkSize = infoModel.videoSize;
            lstUrl.add(userLevel);
        }
        FileDownloadManager.getInstance().startDownload(lstUrl, mContext, (PhysicalVideoActivity) mContext, new DialogManager());
    }

    public void downloadNextVideo(){
        // 校验网络环境
        if(CompDeviceInfoUtils.checkNetwork() && "1".equals(CompDeviceInfoUtils.getAPNType(BaseApplication.appliContext))){
            // 最后一个完成，无后续加载视频
            if(currentIndex == videoInfoList.size() - 1)
                return;
            ArrayList<LstUrlModel> lstUrl = new ArrayList<>();//下载列表集合
            if((currentIndex + 1) == videoInfoList.size() - 2){
                PhyActModel infoModel = videoInfoList.get(videoInfoList.size() - 2);
                LstUrlModel userLevel = new LstUrlModel();
                userLevel.linkUrl = infoModel.actionVideoURL;
                userLevel.linkSize = infoModel.videoSize;
                lstUrl.add(userLevel);

                infoModel = videoInfoList.get(videoInfoList.size() - 1);
                userLevel = new LstUrlModel();
                userLevel.linkUrl = infoModel.actionVideoURL;
                userLevel.linkSize = infoModel.videoSize;
                lstUrl.add(userLevel);
            }else{
                PhyActModel infoModel = videoInfoList.get(currentIndex + 1);
                LstUrlModel userLevel = new LstUrlModel();
                userLevel.linkUrl = infoModel.actionVideoURL;
                userLevel.linkSize = infoModel.videoSize;
                lstUrl.add(userLevel);
            }
            FileDownloadManager.getInstance().startDownload(lstUrl, mContext,  null, new DialogManager());
        }
    }

    public OptJsonListModel getResultList() {
        return optJsonListModel;
    }

    public void setVolumeShow(boolean volumeShow){
        this.isVolumeShow = volumeShow;
    }

    public void onDestroy() {
        // Releases the cue sounds, stops playback and stops the shared download manager's work.
        releaseSoundPool();
        destroy();
        FileDownloadManager.getInstance().stopDownload();
    }
}
