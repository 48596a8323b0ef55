/*
 * Callers drive playback only through start, pause and seekTo. Each of the three nested listeners
 * declares one method, so a lambda can serve as any of them.
 */
package com.lorvelix.fit.common.interfaces.video;

/**
 * 播放器的公共接口，系统MediaPlayer和ijk播放器各有一个实现。
 * 回调接口都带回发出事件的播放器。
 */
public interface FitMediaPlayer {

    void start();

    void pause();

    /**
     * @param msec 跳转到的位置（毫秒）
     */
    void seekTo(long msec);

    /**
     * 播放完成
     */
    interface OnCompletionListener {
        void onCompletion(FitMediaPlayer mediaPlayer);
    }

    /**
     * 准备完成，可以开始播放
     */
    interface OnPreparedListener {
        void onPrepared(FitMediaPlayer mediaPlayer);
    }

    /**
     * 播放出错，返回true表示已处理
     */
    interface OnErrorListener {
        boolean onError(FitMediaPlayer mediaPlayer, int what, int extra);
    }
}
