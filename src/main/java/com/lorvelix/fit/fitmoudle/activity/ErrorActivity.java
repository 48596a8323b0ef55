/*
 * Shows one centred TextView carrying a fixed load-failure message as the whole content view, with
 * no other layout, state or logic.
 */
package com.lorvelix.fit.fitmoudle.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle.BaseActivity;

/**
 * 目标页面不存在时打开的错误页，返回即关闭。
 */
public class ErrorActivity extends BaseActivity {

    @Override
    public void initLayout(Bundle savedInstanceState) {
        TextView errorText = new TextView(this);
        errorText.setGravity(Gravity.CENTER);
        errorText.setText("页面加载失败");
        setContentView(errorText);
    }
}
