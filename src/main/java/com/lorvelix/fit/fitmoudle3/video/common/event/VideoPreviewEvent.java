/*
 * Event object holding a single public ActionModel field set by its constructor.
 */
package com.lorvelix.fit.fitmoudle3.video.common.event;

import com.lorvelix.fit.common.model.ActionModel;

/**
 * 训练列表中点了某个动作的预览
 */
public class VideoPreviewEvent {
    public ActionModel mActionModel;

    public VideoPreviewEvent(ActionModel actionModel) {
        this.mActionModel = actionModel;
    }
}
