/*
 * Reformer result pairing a text message with a single challenge entry; the class implements
 * Serializable.
 */
package com.lorvelix.fit.fitmoudle.task.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;

import java.io.Serializable;

public class ChallengesJoinReformer extends BaseReformer implements Serializable {
    public String message;
    public ChallengesModel challengesJoinData;
}
