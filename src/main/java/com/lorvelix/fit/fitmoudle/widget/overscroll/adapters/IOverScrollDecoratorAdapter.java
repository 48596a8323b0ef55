package com.lorvelix.fit.fitmoudle.widget.overscroll.adapters;

import android.view.View;

/**
 * Lets an over-scroll decorator ask the wrapped view whether it is already at either end.
 */
public interface IOverScrollDecoratorAdapter {

    View getView();

    /**
     * true if scroll is absolute at corresponding end of given axis.
     * What it means to be "at the end" depends on implementation.
     */
    boolean isInAbsoluteStart();
    boolean isInAbsoluteEnd();
}
