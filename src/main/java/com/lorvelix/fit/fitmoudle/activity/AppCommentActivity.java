/*
 * A rating prompt whose layout is built in code in initLayout: a centered title and three buttons
 * that open the store listing, open the feedback page, or just close. Every button ends by
 * finishing this page.
 */
package com.lorvelix.fit.fitmoudle.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;

/**
 * 给应用评分：去应用市场评分、去吐槽（意见反馈，按类名打开）或以后再说。
 */
public class AppCommentActivity extends BaseActivity {

    /**
     * Opened by name through Intent.setClassName, so this module needs no compile-time reference
     * to that class.
     */
    private static final String FEEDBACK = "com.lorvelix.fit.business.mine.activity.Mine03FeedbackActivity";

    @Override
    public void initLayout(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("喜欢我们的训练吗？给个好评吧");
        layout.addView(title);
        layout.addView(button("去好评", () -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (Exception e) {
                // no app store on the device
                LogUtils.e(e);
            }
            finish();
        }));
        layout.addView(button("我要吐槽", () -> {
            startActivity(new Intent().setClassName(this, FEEDBACK));
            // Called right after startActivity, as pageJumpAnim expects, to slide the feedback
            // page in.
            AnimationUtil.pageJumpAnim(this, 0);
            finish();
        }));
        layout.addView(button("以后再说", this::finish));
        setContentView(layout);
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }
}
