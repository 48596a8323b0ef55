package com.lorvelix.fit.common.event;

import android.content.Context;

/**
 * Asks the main screen to offer the app-rating prompt (after a month of the plan was finished).
 */
public class AppCommentEvent {
    public Context context;

    public AppCommentEvent(Context context) {
        this.context = context;
    }
}
