/*
 * Callback through which image loads report a result object or a failure.
 */
package com.lorvelix.fit.common.utils.imageloader;

public interface QueueCallback {
	void onResponse(Object bitmap);
	void onErrorResponse();
}
