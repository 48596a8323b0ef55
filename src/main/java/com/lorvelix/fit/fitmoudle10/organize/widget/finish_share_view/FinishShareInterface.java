/*
 * A callback that receives the display name of the share channel that was tapped.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view;

public interface FinishShareInterface {
    void clickDoing(String channelName);
}
