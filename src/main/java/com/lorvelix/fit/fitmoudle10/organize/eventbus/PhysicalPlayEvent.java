package com.lorvelix.fit.fitmoudle10.organize.eventbus;

/**
 * 体测播放状态, posted by PhysicalPresenter to PhysicalVideoActivity: "0" next action, "1" an
 * action's video starts, "2" paused, "3" resumed, "4" the test ended.
 */
public class PhysicalPlayEvent {
    public String type;

    public PhysicalPlayEvent(String type) {
        this.type = type;
    }
}
