// Stand-in for the Easemob customer-service SDK (not served): the chat client.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.push.EMPushConfig;

/**
 * The customer-service chat server can't be reached from here: the client sets up locally, but
 * registering and logging in fail with ERROR_NETWORK, so it never has a session and never
 * connects. Logging out only drops the local state.
 */
public class ChatClient {

    /** The chat server can't be reached. */
    public static final int ERROR_NETWORK = 2;
    /** The call needs a logged-in session. */
    public static final int ERROR_NOT_LOGGED_IN = 201;

    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private Context context;
    private Options options;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the context and options; returns true, as the local client needs nothing else.
     */
    public boolean init(Context context, Options options) {
        this.context = context.getApplicationContext();
        this.options = options;
        return true;
    }

    /**
     * Whether a session from an earlier login is held: never, as no login succeeds here.
     */
    public boolean isLoggedInBefore() {
        return false;
    }

    public void register(String username, String password, Callback callback) {
        callback.onError(ERROR_NETWORK, "chat server unreachable");
    }

    public void login(String username, String password, Callback callback) {
        callback.onError(ERROR_NETWORK, "chat server unreachable");
    }

    /**
     * Drops the local session state (there is none to tell the server about).
     */
    public void logout(boolean unbindToken, Callback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The client never connects, so the listener is never called.
     */
    public void addConnectionListener(ConnectionListener listener) {
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int errorCode);
    }

    /**
     * Settings of the client: app key, tenant, what the chat screen shows, and push.
     */
    public static class Options {
        private String appkey;
        private String tenantId;
        private boolean showAgentInputState;
        private boolean showVisitorWaitCount;
        private boolean showMessagePredict;
        private boolean useFCM = true;
        private EMPushConfig pushConfig;
        private boolean consoleLog;

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void showAgentInputState() {
            this.showAgentInputState = true;
        }

        public void showVisitorWaitCount() {
            this.showVisitorWaitCount = true;
        }

        public void showMessagePredict() {
            this.showMessagePredict = true;
        }

        public void setUseFCM(boolean useFCM) {
            this.useFCM = useFCM;
        }

        public void setPushConfig(EMPushConfig pushConfig) {
            this.pushConfig = pushConfig;
        }

        public void setConsoleLog(boolean consoleLog) {
            this.consoleLog = consoleLog;
        }
    }
}
