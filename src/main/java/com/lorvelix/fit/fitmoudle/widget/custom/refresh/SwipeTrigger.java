/*
 * Callback set for swipe phases: prepare, swipe with offset, release, complete, reset.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

public interface SwipeTrigger {

	void onPrepare();

	void onSwipe(int y, boolean isComplete);

	void onRelease();

	void complete();

	void onReset();

}
