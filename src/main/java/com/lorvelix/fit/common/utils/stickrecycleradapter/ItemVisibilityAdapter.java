/*
 * Contract that reports whether the item at an adapter position is visible.
 */
package com.lorvelix.fit.common.utils.stickrecycleradapter;

public interface ItemVisibilityAdapter {
    boolean isPositionVisible(final int position);
}
