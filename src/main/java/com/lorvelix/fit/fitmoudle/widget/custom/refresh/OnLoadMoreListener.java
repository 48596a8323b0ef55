/*
 * Callback interface with one method, onLoadMore, taking no arguments.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

public interface OnLoadMoreListener {

	void onLoadMore();

}
