package com.lorvelix.fit.fitmoudle3.video.common;

import com.lorvelix.fit.common.utils.NumberOffAudioUtils;

/**
 * 视频模块的报数语音，与NumberOffAudioUtils相同
 */
public class NumberOffAudioUtils3 extends NumberOffAudioUtils {
}
