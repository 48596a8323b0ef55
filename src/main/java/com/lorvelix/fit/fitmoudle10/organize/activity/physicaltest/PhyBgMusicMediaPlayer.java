/*
 * A single shared player that loops one background track for the physical test screens.
 * createPlayer reads the stored on/off setting and volume and takes the track URL from the
 * reformer, then initPlayer builds an Android MediaPlayer and prepares it asynchronously. When
 * onPrepared fires, isPrepared is set and the track starts only if isCanPlay allows it.
 * setPlayState flips isCanPlay and routes to resume or pause, and setDataSource swaps the track on
 * the same player. Setup failures in initPlayer, and errors reported by the player, post
 * EVENT_FILE_ERROR on the default EventBus.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import org.greenrobot.eventbus.EventBus;

public class PhyBgMusicMediaPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * Created lazily on the first getInstance call and then shared by every caller.
     */
    private static PhyBgMusicMediaPlayer instance;

    /**播放模版背景音乐资源路劲*/
    private String mUrl;
    /**背景音乐播放器*/
    private MediaPlayer bgMusicPlayer;
    /**背景音乐音量*/
    private float bgVolume;
    /**是否可以播放*/
    private boolean isCanPlay = true;
    /**播放器是否已准备完成*/
    private boolean isPrepared;

    public static final String EVENT_FILE_ERROR = "phy.bg.player.error";

    public static PhyBgMusicMediaPlayer getInstance(){
        if(null == instance){
            instance = new PhyBgMusicMediaPlayer();
        }
        return instance;
    }

    /**
     * 创建播放器
     * @param phyActReformer PhyActReformer模版包装类
     */
    public void createPlayer(PhyActReformer phyActReformer) {

        LogUtils.e("背景音乐createPlayer---", String.valueOf(System.currentTimeMillis()));

        // Overwritten from the stored music setting, so an earlier setPlayState(false) does not
        // carry over into a newly created player.
        isCanPlay = PhysicalPlayTools.isMusicOn();

        bgVolume = MinesecSharePreUtils.getPhysicalBgVolume();

        mUrl = phyActReformer.currentBgUrl;

        initPlayer();

    }

    private void initPlayer(){
        try {
            // Cleared before preparing so that resume cannot call start on a player that is still
            // preparing.
            isPrepared = false;
            bgMusicPlayer = new MediaPlayer();
            bgMusicPlayer.setOnErrorListener(this);
            bgMusicPlayer.setOnCompletionListener(this);
            bgMusicPlayer.setOnPreparedListener(this);
            bgMusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bgMusicPlayer.reset();
            bgMusicPlayer.setDataSource(mUrl);
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.setVolume(bgVolume,bgVolume);
            // Playback starts in onPrepared, not here. Setup exceptions post the error event and
            // drop the player.
            bgMusicPlayer.prepareAsync();
        }catch (Exception e){
            LogUtils.e(e);
            if (null != bgMusicPlayer) {
                bgMusicPlayer.release();
                bgMusicPlayer = null;
            }
            // The plain string constant is the event, so subscribers receive it as a String.
            EventBus.getDefault().post(EVENT_FILE_ERROR);
        }
    }

    /**
     * 更换声音
     *
     */
    public void setVolume(float currentVolume) {
        // Stored even when no player exists, so the next initPlayer applies it.
        bgVolume = currentVolume;
        if (null != bgMusicPlayer) {
            bgMusicPlayer.setVolume(bgVolume, bgVolume);
        }
    }

    /**
     * 更换资源
     * @param strUrl 资源地址
     */
    public void setDataSource(String strUrl) {

        this.mUrl = strUrl;

        // With no player (never created, or destroyed), a fresh one is built with the new URL
        // instead.
        if (null == bgMusicPlayer) {
            initPlayer();
            return;
        }
        try{
            // reset returns the player to idle, which a prepared or playing player needs before it
            // can take a new data source; looping is set again afterwards.
            bgMusicPlayer.reset();
            isPrepared = false;
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.setDataSource(this.mUrl);
            bgMusicPlayer.prepareAsync();
        }catch (Exception e){
            // Unlike initPlayer, a failure here is only logged: no error event is posted and the
            // player is not released.
            LogUtils.e(e);
        }
    }

    /**
     * 设置播放和暂停状态
     * @param isCanPlay boolean播放为true 暂停为false
     */
    public void setPlayState(boolean isCanPlay){

        // Repeating the current state does nothing, so repeated calls neither restart nor re-pause
        // playback.
        if(this.isCanPlay == isCanPlay){
            return;
        }

        this.isCanPlay = isCanPlay;

        if(isCanPlay){
            resume();
        } else {
            pause();
        }
    }

    public void resume(){

        // After destroy, resume rebuilds the player, and playback then begins in onPrepared if
        // isCanPlay is true.
        if(null == bgMusicPlayer){
            initPlayer();
            return;
        }

        // If preparation has not finished yet, nothing happens here, because onPrepared starts
        // playback itself once it completes.
        if(isPrepared && !bgMusicPlayer.isPlaying() && isCanPlay){
            bgMusicPlayer.start();
        }
    }

    public void pause(){

        if(null == bgMusicPlayer){
            return;
        }

        if(bgMusicPlayer.isPlaying()){
            // isCanPlay is left unchanged, so a direct pause can later be undone by resume.
            bgMusicPlayer.pause();
        }
    }

    public void destroy(){
        if(null != bgMusicPlayer){
            bgMusicPlayer.release();
            // Dropping the reference makes pause a no-op and makes resume or setDataSource build a
            // new player; the singleton itself stays.
            bgMusicPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * PREPARED回调
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        // Set even when playback is not allowed, so a later resume can start the prepared player.
        isPrepared = true;

        if(!isCanPlay){
            return;
        }

        mp.start();
    }

    /**
     * Error回调
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        EventBus.getDefault().post(EVENT_FILE_ERROR);

        // Returning false tells MediaPlayer the error was not handled, so it also calls
        // onCompletion, which does nothing here.
        return false;
    }
}
