/*
 * Trigger interface with one method, onLoadMore, taking no arguments.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

public interface SwipeLoadMoreTrigger {

	void onLoadMore();

}
