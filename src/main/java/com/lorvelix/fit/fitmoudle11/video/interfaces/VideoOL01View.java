/*
 * Callback type the presenter reports to, through getDataSuccess and getDataFail inherited from
 * UIInitListener.
 */
package com.lorvelix.fit.fitmoudle11.video.interfaces;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

public interface VideoOL01View extends FitInterfaceUtils.UIInitListener {
}
