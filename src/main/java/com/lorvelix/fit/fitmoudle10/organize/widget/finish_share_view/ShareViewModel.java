/*
 * A plain row model: the channel's display name and its drawable resource id.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view;

public class ShareViewModel {
    public  String channelName;
    public  int channelIcon;
}
