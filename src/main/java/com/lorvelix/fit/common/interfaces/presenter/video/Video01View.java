/*
 * Callbacks from the presenter to the page. The two generic methods let the caller pick T at each
 * call, so implementations receive the value unchecked and must cast it to the type they expect.
 */
package com.lorvelix.fit.common.interfaces.presenter.video;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.reformer.TrainingReformer;

/**
 * 训练视频页，由Video01Presenter驱动。数据准备好或失败时回调getDataSuccess、getDataFail，
 * 其他方法都带着当前的训练状态TrainingReformer。
 */
public interface Video01View {

    /**
     * 训练数据准备完成，参数为TrainingReformer
     */
    <T> void getDataSuccess(T modelInfo);

    <T> void getDataFail(T error);

    /**
     * 用训练数据初始化播放器和背景音乐
     */
    void initVideoManager(TrainingReformer trainingReformer);

    /**
     * 按trainingReformer.currentPlayStage进入对应的播放阶段
     */
    void doStage(TrainingReformer trainingReformer);

    /**
     * 已跳到trainingReformer.curIndex的动作
     */
    void trainToPosition(TrainingReformer trainingReformer);

    /**
     * 上一个、下一个动作的界面切换，index为目标动作在列表中的位置
     */
    void turnPositionChangeUI(int index);

    /**
     * Hands over the page type along with the current TrainingReformer.
     */
    void setPageType(EnumConstant.PageType pageType, TrainingReformer trainingReformer);

    void showCloseDialog();

    void showVolumeDialog();
}
