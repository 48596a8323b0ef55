/*
 * A plain holder: the constructor sets both public fields once, with no null checks, and receivers
 * read them directly.
 */
package com.lorvelix.fit.common.event;

import com.lorvelix.fit.common.model.response.ResponseModel;

/**
 * 动作收藏状态改变：actionData 是改过的动作，isLike "1" 收藏，"0" 取消
 */
public class ActionLikeEvent {
    public ResponseModel.ActionData actionData;
    public String isLike;

    public ActionLikeEvent(ResponseModel.ActionData actionData, String isLike) {
        this.actionData = actionData;
        this.isLike = isLike;
    }
}
