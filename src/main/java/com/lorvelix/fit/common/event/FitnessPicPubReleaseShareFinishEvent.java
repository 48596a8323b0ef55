package com.lorvelix.fit.common.event;

/**
 * 训练照片发布并分享完成：训练完成页听到后关闭
 */
public class FitnessPicPubReleaseShareFinishEvent {
}
