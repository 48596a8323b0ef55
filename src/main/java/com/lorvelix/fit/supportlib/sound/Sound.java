/*
 * Plays short sounds through one shared SoundPool, loading each sample lazily. A first call for a
 * resource id, path or asset name only starts a load and caches the returned sample id. The
 * load-complete listener plays the sample once loading succeeds, and later calls play the cached
 * sample directly. Each play stores its stream id, so pause, stop and resume act on the most
 * recently started stream.
 */
package com.lorvelix.fit.supportlib.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Sound {

	private Context pContext;
	public SoundPool sndPool;
	private float rate=1.0f;
	private float volume = 1.0f;     // 音量
	/**
	 * Holds the stream id from the last play call, which is 0 if that play failed; soundPuse,
	 * soundStop and soundResume act on it.
	 */
	private int streamId;
	private static final int maxStreams=16;
	private Map<Integer, Integer> soundArr = new HashMap<>();
	/**
	 * Sample ids keyed by string; soundPlay(String) and soundPlayAssetVoice share this map, so a
	 * key loaded through one is played from cache by the other.
	 */
	private Map<String, Integer> soundMap = new HashMap<>();

	public Sound(Context pContext, EnumConstant.VolumeType type){

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			SoundPool.Builder builder = new SoundPool.Builder();
			//传入最多播放音频数量
			builder.setMaxStreams(maxStreams);
			sndPool = builder.build();
		} else {
			sndPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		}

		switch (type) {
			case COUNT_VOLUME:
				volume = PreferencesTools.getFloatValueToKey("tbl_volume_info", "key_count_volume");
				// A stored -1 means nothing was saved and gives a gain of 0.8; any other value is
				// divided by Constant.MAX_VOLUME_VALUE and then by 100.
				volume = volume != -1 ? volume / Constant.MAX_VOLUME_VALUE / 100f : 0.8f;
				break;
			case ACTION_VOLUME:
				volume = PreferencesTools.getFloatValueToKey("tbl_volume_info", "key_action_volume");
				volume = volume != -1 ? volume / Constant.MAX_VOLUME_VALUE / 100f : 0.8f;
				break;
			default:
				break;
		}

		sndPool.setVolume(AudioManager.STREAM_MUSIC, volume, volume);

		this.pContext=pContext;
		sndPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
									   int status) {
				// play as soon as the sample has finished loading
				if(status == 0) {
					// Status 0 means the load succeeded, so the sample that just loaded plays at
					// once with the current volume and rate, at priority 1 and with no loop.
					streamId = soundPool.play(sampleId, volume,
							volume, 1, 0, rate);
				}

			}
		});
	}

	/**
	 * 根据url播放音频
	 */
	public void soundPlay(String sound){

		if(soundMap.get(sound) != null) {
			streamId = soundMap.get(sound);
			int result = sndPool.play(streamId, volume,
					volume, 1, 0, rate);
			if(result == 0) {
				LogUtils.e("根据url播放音频","播放失败:streamId=" + streamId);
			}
			// The field briefly held the sample id; it now holds the stream id returned by play,
			// which is 0 on failure.
			streamId = result;
		} else {
			soundMap.put(sound, sndPool.load(sound, 1));
		}
	}

	/**
	 * 根据资源文件播放音频
	 */
	public void soundPlay(int sound){

		if(soundArr.get(sound) != null) {
			streamId = soundArr.get(sound);
			int result = sndPool.play(streamId, volume,
					volume, 1, 0, rate);
			if(result == 0) {
				LogUtils.e("根据资源文件播放音频","播放失败:streamId=" + streamId);
			}
			streamId = result;
		} else {
			soundArr.put(sound, sndPool.load(pContext, sound, 1));
		}
	}

	public void soundPlayAssetVoice(String strFile){

		if(soundMap.get(strFile) != null) {
			streamId = soundMap.get(strFile);
			int result = sndPool.play(streamId, volume,
					volume, 1, 0, rate);
			if(result == 0) {
				LogUtils.e("根据url播放音频","播放失败:streamId=" + streamId);
			}
			streamId = result;
		} else {
			try {
				AssetFileDescriptor afd = pContext.getResources().getAssets().openFd(strFile);
				// If opening the asset throws IOException nothing is cached, so the next call
				// tries to open the asset again.
				soundMap.put(strFile, sndPool.load(afd, 1));
				afd.close();
			} catch (IOException e) {
				LogUtils.e(e);
			}
		}
	}

	public void soundPuse(){

		sndPool.pause(streamId);

	}

	public void soundStop(){

		sndPool.stop(streamId);

	}

	public void soundRelease(){

		sndPool.release();
	}

	public void soundResume(){

		sndPool.resume(streamId);

	}

	/**
	 * Only changes the gain used by later play calls; streams already playing keep their volume.
	 */
	public void setVolume(float volume){
		this.volume = volume;
	}
}
