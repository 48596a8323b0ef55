/*
 * Serializable holder for a single MessageModel, with no logic of its own.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.model.MessageModel;

import java.io.Serializable;

public class MineReformer implements Serializable {
    private static final long serialVersionUID = 1L;

    public MessageModel messageModel;
}
