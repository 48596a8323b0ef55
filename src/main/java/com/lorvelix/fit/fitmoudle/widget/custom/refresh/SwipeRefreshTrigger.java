/*
 * Trigger interface with one method, onRefresh, taking no arguments.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

public interface SwipeRefreshTrigger {
	
	void onRefresh();

}
