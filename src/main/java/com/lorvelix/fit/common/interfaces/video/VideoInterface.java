/*
 * Declares a deprecated video playback contract with play, pause, stop, init and lifecycle hooks.
 * resume alone returns an rx Observable, and onPageTurn passes the page type and the selected
 * TrainingReformer.
 */
package com.lorvelix.fit.common.interfaces.video;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.reformer.TrainingReformer;

import rx.Observable;

/**
 * 视频播放接口
 */
@Deprecated
public interface VideoInterface {
	/**
	 * 播放视频
	 */
	void play();
	void pause();
	void stop();
	void onPause();

	Observable resume();
	void onPageTurn(EnumConstant.PageType mPageType, TrainingReformer mSelectedReformer);
	void init();
}
