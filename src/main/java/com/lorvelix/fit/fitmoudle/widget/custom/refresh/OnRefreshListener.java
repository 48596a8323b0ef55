/*
 * Callback interface with one method, onRefresh, taking no arguments.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

public interface OnRefreshListener {

	void onRefresh();

}
