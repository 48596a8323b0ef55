package com.lorvelix.fit.fitmoudle3.video.common.constant;

import com.lorvelix.fit.common.constant.Constant;

/**
 * 视频模块的常量：音量和背景音乐开关，与Constant中的同名常量一致
 */
public class Constant3 extends Constant {
}
