package com.lorvelix.fit.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.push.EMPushConfig;
import com.hyphenate.util.EasyUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.LoginChatActivity;
import com.lorvelix.fit.uicommon.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide helper for the customer-service chat. It keeps the context passed to init, and the
 * message listener uses it.
 */
public class CustomerServiceHelper {
    private static final String TAG = "CustomerServiceHelper";
    private volatile static CustomerServiceHelper mSingleton = null;
    private Context mContext;
    private ChatManager.MessageListener messageListener;
    private UIProvider uiProvider;

    /**
     * Double-checked locking depends on mSingleton being volatile.
     */
    public static CustomerServiceHelper get() {
        if (mSingleton == null) {
            synchronized (CustomerServiceHelper.class) {
                if (mSingleton == null) {
                    mSingleton = new CustomerServiceHelper();
                }
            }
        }
        return mSingleton;
    }

    public void init(final Context context) {
        mContext = context;
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_KEFU_APPKEY");
        options.setTenantId("YOUR_TENANT_ID");

        options.showAgentInputState();//显示客服正在输入状态.
        options.showVisitorWaitCount();//显示访客排队人数.
        options.showMessagePredict();
        EMPushConfig.Builder builder = new EMPushConfig.Builder(context);
        builder.enableVivoPush().
                enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY").
                enableHWPush();
        // Push goes only through the vendor channels enabled on the builder above.
        options.setUseFCM(false);
        options.setPushConfig(builder.build());
        options.setConsoleLog(VersionUpdateCheck.BUGTAGS_ON);
        if (ChatClient.getInstance().init(context, options)) {
            // The UI provider and listeners are set up only when the client init succeeds.
            // uiProvider must be assigned before setEaseUIProvider, which reads it.
            uiProvider = UIProvider.getInstance();
            uiProvider.init(context);
            setEaseUIProvider(context);
        }
    }

    //客服
    public void openServiceActivityToKF(Context context) {
        Bundle bundle = new Bundle();
        // Type "1" opens a plain chat; openServiceActivity uses "0" and adds the product fields.
        // The chat.type value picks kefu or xiaoshou.
        bundle.putString("message.type", "1");
        bundle.putString("chat.type", "kefu");

        startChatActivity(context, bundle);
    }

    //带商品信息的客服
    public void openServiceActivity(Context context, String strTitle, String strInfo, String strNote, String pictureUrl, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("message.type", "0");
        bundle.putString("product.title", strTitle);
        bundle.putString("product.desc", strInfo);
        bundle.putString("product.price", strNote);
        bundle.putString("product.url", url);
        bundle.putString("product.picture", pictureUrl);
        bundle.putString("chat.type", "kefu");

        startChatActivity(context, bundle);
    }

    //销售客服
    public void openServiceActivityToSH(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("message.type", "1");
        bundle.putString("chat.type", "xiaoshou");

        startChatActivity(context, bundle);
    }

    private void startChatActivity(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, LoginChatActivity.class);
        intent.putExtra("extra_bundle", bundle);
        mContext.startActivity(intent);
        // The context must be an Activity. Otherwise the cast throws after the chat screen has
        // already been started.
        AnimationUtil.pageJumpAnim((Activity) mContext, 0);
    }

    public void login() {
        // Skipped while an earlier session is still held. Callback results are ignored and only
        // thrown exceptions are logged.
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            try {
                ChatClient.getInstance().login(BaseApplication.userModel.userId, "YOUR_CHAT_PASSWORD", new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String error) {

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    public void logout() {
        ChatClient.getInstance().logout(true, null);
    }

    public void onDestroy() {
        if (messageListener != null) {
            ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
    }

    //扩展事件
    private void setEaseUIProvider(final Context context) {
        //设置头像
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {
            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {
                // For received messages the agent's nickname replaces the sender id when it is
                // present. Sent messages always show the launcher icon.
                if (message.direct() == Message.Direct.RECEIVE) {
                    AgentInfo agentInfo = MessageHelper.getAgentInfo(message);
                    if (usernickView != null) {
                        usernickView.setText(message.from());
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
                            usernickView.setText(agentInfo.getNickname());
                        }
                    }
                    if (userAvatarView != null) {
                        boolean netAvatarController = false;
                        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getAvatar())) {
                            String avatarUrl = agentInfo.getAvatar();
                            if (!TextUtils.isEmpty(avatarUrl)) {
                                if (!avatarUrl.startsWith("http")) {
                                    avatarUrl = "http:" + avatarUrl;
                                }
                                netAvatarController = true;
                                GlideUtils.loadImgByCircle(avatarUrl, R.mipmap.ic_launcher, userAvatarView);
                            }

                        }
                        // Falls back to the launcher icon when there is no agent avatar URL.
                        if (!netAvatarController) {
                            userAvatarView.setImageResource(R.mipmap.ic_launcher);
                        }
                    }
                } else {
                    if (userAvatarView != null) {
                        userAvatarView.setImageResource(R.mipmap.ic_launcher);
                    }
                }
            }
        });

        //设置通知提示扩展信息
        uiProvider.getNotifier().setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {

            @Override
            public Intent getLaunchIntent(Message message) {
                LogUtils.e(TAG, "getLaunchIntent");
                return null;
            }

            @Override
            public String getDisplayedText(Message message) {
                return "";
            }

            @Override
            public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            //默认图标
            public int getSmallIcon(Message message) {
                return 0;
            }

            @Override
            //通知标题
            public String getTitle(Message message) {
                return "";

            }
        });

        // The null check keeps the message listener registered only once, even if init runs again.
        if (messageListener == null) {
            messageListener = new ChatManager.MessageListener() {
                @Override
                public void onMessage(List<Message> msgs) {
                    LogUtils.e(TAG, "onMessage");
                    LogUtils.e(TAG, "getTopActivityName" + EasyUtils.getTopActivityName(mContext));
                    LogUtils.e(TAG, "isAppRunningForeground：" + EasyUtils.isAppRunningForeground(mContext));
                    LogUtils.e(TAG, "msgs：" + msgs.get(0).toString());
                    // New messages raise the "chat.message" String event only when the library's
                    // chat screen is not on top. Subscribers must accept String.
                    if (EasyUtils.getTopActivityName(mContext).equals("com.hyphenate.helpdesk.easeui.ui.ChatActivity")) {

                    } else {
                        // 当前不在聊天页时通知新消息
                        EventBus.getDefault().post("chat.message");
                    }
                }

                @Override
                public void onCmdMessage(List<Message> msgs) {
                    LogUtils.e(TAG, "onCmdMessage");
                }

                @Override
                public void onMessageSent() {

                }

                @Override
                public void onMessageStatusUpdate() {

                }
            };
            ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        }

        ChatClient.getInstance().addConnectionListener(new ChatClient.ConnectionListener() {

            @Override
            public void onDisconnected(int errorCode) {
                // Only these four codes log the client out. Other disconnects leave the session in
                // place.
                if (errorCode == 204
                        || errorCode == 206
                        || errorCode == 202
                        || errorCode == 207) {
                    // The logout is handed to ThreadUtils.runOnUIThread instead of running inside
                    // the callback.
                    ThreadUtils.runOnUIThread(new ThreadUtils.ThreadTask() {
                        @Override
                        public void runBack() {
                            ChatClient.getInstance().logout(false, null);
                        }
                    });

                }
            }

            @Override
            public void onConnected() {

            }

        });
    }

    /**
     * Returns 0 when no session has been held or that conversation does not exist.
     */
    public int getUnReadMessageNum() {
        int unReadMessageCount = 0;
        if (ChatClient.getInstance().isLoggedInBefore()) {
            Conversation conversation = ChatClient.getInstance().chatManager().getConversation("kefuchannelimid_777044");
            if (conversation != null) {
                unReadMessageCount = conversation.unreadMessagesCount();
            }
        }
        return unReadMessageCount;
    }

}
