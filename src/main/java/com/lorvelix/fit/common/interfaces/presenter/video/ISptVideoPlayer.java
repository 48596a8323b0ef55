/*
 * Declares the voice and countdown steps of a training video player. Each playback step returns a
 * raw RxJava Observable that callers can combine or sequence, while resetState, playActionPreview,
 * hideActInfo and totalTime return void.
 */
package com.lorvelix.fit.common.interfaces.presenter.video;

import rx.Observable;

public abstract interface ISptVideoPlayer
{
  void resetState();
  // 播放起始4-3-2-1倒计时
  Observable playCountDown();
  Observable playAction(boolean paramBoolean);
  // 播放action标题
  Observable playActionTitle(int paramInt);
  // 播放休息
  Observable playRest();
  // 播放停留时间
  Observable playActionTime();
  // 播放运动结束时最后4-3-2-1的倒计时音效
  Observable backCountDown();
  // 播放本阶段动作预览
  void playActionPreview();
  // 播放本阶段结束时候的4-3-2-1数字音频
  Observable playActionPreviewCountDown();
  // 播放阶段数字音效
  Observable playStageAudio();
  // 播放今日训练开始音效
  Observable playToDayTrainStart();
  // 播放今日训练开始倒计时
  Observable playToDayTrainStartCountDown();
  Observable playFinish();
  void hideActInfo();
  void totalTime();

}
