/*
 * Fills the reformer interface with methods that all return null. A delete-message response
 * therefore produces no reformer, and no URL or nested reformer, whatever key, JSON or flag the
 * caller passes.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;

public class DeleteMessageReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String s, BaseData baseData, boolean isLocalOrRunTime) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String s, String s1, boolean isLocalOrRunTime) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
