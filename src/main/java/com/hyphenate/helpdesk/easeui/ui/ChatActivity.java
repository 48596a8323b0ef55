/*
 * Hosts a helpdesk chat screen. It pads the container below the status bar, adds a chat fragment
 * that receives the launch extras, and then either sends a product message or binds the chat to
 * the service number. The number read in onCreate is kept and compared on later intents. A
 * different number finishes this screen and starts a new one with that intent. Status bar styling
 * is done by hand, and the bar height is read by reflection, falling back to zero.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;

import java.lang.reflect.Field;

/**
 * chat activity，EaseChatFragment was used {@link CustomChatFragment}
 *
 */
public class ChatActivity extends BaseActivity {


    public static final String MESSAGE_TYPE = "message.type";
    protected CustomChatFragment chatFragment = null;
    protected String toChatUsername = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_activity_chat);
        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        // Top padding equals the status bar height, so content sits below the transparent bar that
        // applyImmersive sets up. If the height lookup fails, the padding is 0.
        container.setPadding(0, getStatusBarHeight(this), 0, 0);

        applyImmersive(true);
        //get user id or group id
        Bundle bundle = getIntent().getExtras();
        // The launch intent must carry extras for this call. The value is kept for onNewIntent,
        // which compares it with the number in later intents.
        toChatUsername = bundle.getString("extra_service_im_number");
        chatFragment = new CustomChatFragment();
        //pass parameters to chat fragment
        chatFragment.setArguments(bundle);
        // The fragment gets the same extras bundle as its arguments, so it reads the service
        // number and the other keys from there.
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

        //包含了商品信息的跳转
        Bundle extraBundle = getIntent().getBundleExtra("extra_bundle");
        // "0" marks a launch with product details, which are sent as a text message whose body is
        // the product title. Any other value, including a missing one, only binds the chat. The
        // intent must carry extra_bundle.
        if ("0".equals(extraBundle.getString(MESSAGE_TYPE))) {
            VisitorTrack track = ContentFactory.createVisitorTrack(null);
            track.title(extraBundle.getString("product.title"))
                    .price(extraBundle.getString("product.price"))
                    .desc(extraBundle.getString("product.desc"))
                    .imageUrl(extraBundle.getString("product.picture"))
                    .itemUrl(extraBundle.getString("product.url"));
            QueueIdentityInfo info = ContentFactory.createQueueIdentityInfo(null);
            // The chat.type entry of the extra bundle becomes the queue name of the message.
            info.queueName(extraBundle.getString("chat.type"));
            Message message = Message.createTxtSendMessage(extraBundle.getString("product.title"), toChatUsername);
            message.addContent(track);
            message.addContent(info);

            // The callback only logs, so neither success nor failure changes the screen.
            ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
                @Override
                public void onSuccess() {
                    Log.e("ChatActivity---", "success");
                }

                @Override
                public void onError(int error, String errorMsg) {
                    Log.e("ChatActivity---", "onError");
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.e("ChatActivity---", "status:" + status + "--onProgress：" + progress);
                }
            });

        } else {
            ChatClient.getInstance().chatManager().bindChat(toChatUsername);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first, then the default handling closes the activity.
        chatFragment.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Afterwards getIntent returns this new intent rather than the launch intent.
        setIntent(intent);

        String username = intent.getStringExtra("extra_service_im_number");

        // For the same number the current screen stays. For a different number this screen
        // finishes and a fresh one starts with the new intent, so a new fragment is built for that
        // number.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * currently need to manually implement immersive
     */
    public void applyImmersive(boolean isDarkFlg) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the translucent flag is set and then cleared, and the window draws
            // the system bar background itself, with a transparent bar color and the layout
            // extending under it.
            window.getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //clear translucent flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //change status bar color
            window.setStatusBarColor(Color.TRANSPARENT);
            // When true: below Marshmallow the bar gets the color_cc000000 color. From Marshmallow
            // on, the bar stays transparent and switches to dark icons through
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
            if (isDarkFlg) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_cc000000));
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                // When false, the bar keeps light icons, with a stable fullscreen layout.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    private int getStatusBarHeight(Context context) {
        try {
            // Reads the framework's internal status_bar_height resource id by reflection and
            // converts it to pixels for this context. Any exception, such as a missing class or
            // field, gives 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field value is turned into an int resource id through its string form.
            int resourceId = Integer.parseInt(field.get(dimenInstance).toString());
            return context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
