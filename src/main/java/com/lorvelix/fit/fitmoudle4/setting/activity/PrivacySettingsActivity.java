/*
 * Shows one switch for userModel.recomSwitch and saves its new value only when the user leaves the
 * page. The toggle listener records "1" or "0" in switchStatus, which stays null until the user
 * touches the switch. Both exit paths call uploadSettings before finish. It sends a request only
 * if the value differs from the stored one, and updates the local model at the same time.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.fitmoudle4.setting.presenter.Moudle4Presenter;

public class PrivacySettingsActivity extends BaseActivity {

    private Moudle4Presenter presenter;
    private String switchStatus;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.privacy_settings);
        presenter = new Moudle4Presenter(this);

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.fit_001_016);
        toolbar.setTitleTextColor(ContextCompat.getColor(PrivacySettingsActivity.this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(PrivacySettingsActivity.this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        Switch privacy_settings_switch = findViewById(R.id.privacy_settings_switch);
        // A null value or any value other than "0" shows the switch as on.
        privacy_settings_switch.setChecked(!"0".equals(BaseApplication.userModel.recomSwitch));
        privacy_settings_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching back to the starting position makes switchStatus equal the stored
                // value again, so nothing is uploaded.
                switchStatus = isChecked ? "1" : "0";
            }
        });
    }

    private void uploadSettings() {
        // Skips the request if the switch was never touched or ends where it began; for example,
        // stored "1", turned off then on again, gives "1", which matches, so no call is made.
        if (StringUtils.isNull(switchStatus) || switchStatus.equals(BaseApplication.userModel.recomSwitch))
            return;

        RequestModel requestModel = new RequestModel();
        requestModel.recomSwitch = switchStatus;
        presenter.uploadUserSwitch(PrivacySettingsActivity.this, requestModel);

        // The local model is updated right after the request is sent, not in a result callback, so
        // it shows the new value whatever the server returns.
        BaseApplication.userModel.recomSwitch = switchStatus;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            uploadSettings();
            finish();
            AnimationUtil.pageJumpAnim(PrivacySettingsActivity.this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            uploadSettings();
            finish();
            AnimationUtil.pageJumpAnim(PrivacySettingsActivity.this, 1);
        }
        return false;
    }
}
