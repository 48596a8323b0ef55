/*
 * Serializable holder that bundles a weight chart reformer, a body-fat reformer and a surround
 * reformer, with a flag (true by default) saying whether data must be reloaded before the UI
 * refreshes.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

/**
 * 包括肌围计算数据
 */
public class WeightReformer2 extends BaseReformer implements Serializable
{
	public boolean isNeedGetDataFromDB = true;//是否需要重新获取数据后在更新UI

	public WeightReformer3 weightReformer3;

	public BodyFastReformer bodyFastReformer;

	public SurroundReformer surroundReformer;
}
